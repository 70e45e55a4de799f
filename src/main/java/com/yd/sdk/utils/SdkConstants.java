/*
 * Holds the oaid as a mutable static string, empty until something assigns it.
 */
package com.yd.sdk.utils;

public final class SdkConstants {
    public static String oaid = "";

    public static String getOaid() {
        return oaid;
    }
}
