/*
 * One global flag, false until something assigns it.
 */
package com.yd.sdk.utils;

/** The SDK's debug switch, set by YdSDK.init. */
public final class DebugConfig {

    public static boolean debug = false;

    private DebugConfig() {
    }
}
