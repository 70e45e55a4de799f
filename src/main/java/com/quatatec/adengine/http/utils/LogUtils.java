/*
 * Thin wrappers that pass a tag and message straight to Android's error and warning logs.
 */
package com.quatatec.adengine.http.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
