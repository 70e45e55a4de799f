/*
 * Gives the webpage code a connectivity check by delegating to NetworkChecker.
 */
package com.pelvivel.webpage.utils;

import android.content.Context;

import unnamed.NetworkChecker;

public class NetkUtils {

    public static boolean isConnected(Context context) {
        return NetworkChecker.isNetworkConnected(context);
    }
}
