package com.quatatec.adengine.constant;

/** Niu+ tracking state shared across pages. */
public class NiuPlusConstants {

    /** The page id of the bottom tab now on show. */
    public static String currentTab;
}
