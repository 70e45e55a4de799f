// Stand-in for the Niu ad engine SDK (com.quatatec.adengine), which can't be had here.
// Only the members the app calls; no network.
package com.quatatec.adengine;

public class NiuAdEngine {

    /** The device OAID the engine reads at start; the stand-in has no device id provider. */
    public static String sOaid = "";
}
