package com.yd.sdk.utils;

public final class SdkConstants {
    public static String value = "";

    public static String getValue() {
        return value;
    }
}
