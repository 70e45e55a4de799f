/*
 * Wraps android.util.Log so that each message carries the thread name and the calling class,
 * method, file and line. logInfo and logError print only while debug is true, while logLong always
 * prints and splits long messages into chunks.
 */
package com.yd.sdk.utils;

import android.util.Log;

/**
 * 打印log日志统一封装
 */
public class YdLogger {

    public static boolean debug = false;

    /**
     * 获取调用处的栈信息,打印log日志时加入Java类名
     */
    public static String getCallerInfo() {
        StackTraceElement[] stElements = Thread.currentThread()
                .getStackTrace();
        if (stElements != null) {
            // The first frame that is not native and belongs to neither Thread nor YdLogger is the
            // code that called the logger.
            for (StackTraceElement stElement : stElements) {
                if (!stElement.isNativeMethod()
                        && !stElement.getClassName().equals(
                        Thread.class.getName())
                        && !stElement.getClassName().equals(
                        YdLogger.class.getName())) {
                    return "[ Thread:" + Thread.currentThread().getName()
                            + "" + stElement.getClassName() + "."
                            + stElement.getMethodName() + "("
                            + stElement.getFileName() + ":"
                            + stElement.getLineNumber() + ") ]";
                }
            }
        }
        // When no such frame exists, formatMessage appends the text null.
        return null;
    }

    private static final int max_length = 3 * 1024;

    public static void logLong(String TAG, String msg) {
        // A null or empty tag or message is dropped without logging anything.
        if (TAG == null || TAG.length() == 0
                || msg == null || msg.length() == 0)
            return;
        msg = formatMessage(msg);
        int strLength = msg.length();
        if (strLength <= max_length) {
            Log.d(TAG, msg);
            return;
        }
        // Chunks of max_length characters are printed in order, counted after formatMessage has
        // added the caller info. For example, a 7000-character message prints as chunks of 3072,
        // 3072 and 856 characters.
        while (msg.length() > max_length) {
            String logContent = msg.substring(0, max_length);
            msg = msg.substring(max_length);
            Log.d(TAG, logContent);
        }
        Log.d(TAG, msg);
    }

    public static void logInfo(String msg) {
        if (debug) {
            Log.d("YdSDK_LOG", formatMessage(msg));
        }
    }

    public static void logError(String TAG, String msg) {
        if (debug) {
            Log.e(TAG, formatMessage(msg));
        }
    }

    public static void e(String TAG, String msg) {
        logError(TAG, msg);
    }

    public static String formatMessage(String msg) {
        return msg + " ;" + getCallerInfo();
    }
}
