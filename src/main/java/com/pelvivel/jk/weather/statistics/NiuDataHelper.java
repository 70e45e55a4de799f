/*
 * Records analytics calls only as info-level log lines under one tag. Events, clicks, page starts
 * and page ends each produce one line, and nothing else is kept.
 */
package com.pelvivel.jk.weather.statistics;

import android.util.Log;

/**
 * The app's analytics facade: each event (code, name, params) is written to the log under one tag.
 */
public class NiuDataHelper {

    public static final String TAG = "NiuDataHelper";

    public static void trackEvent(String eventCode, String eventName, String json) {
        // Example: trackEvent("a1", "open", null) logs "event code=a1 name=open params=null",
        // since string concatenation prints null as the word null.
        Log.i(TAG, "event code=" + eventCode + " name=" + eventName + " params=" + json);
    }

    public static void trackClick(String eventCode, String eventName, String json) {
        Log.i(TAG, "click code=" + eventCode + " name=" + eventName + " params=" + json);
    }

    public static void onPageStart(String eventCode, String eventName) {
        Log.i(TAG, "pageStart code=" + eventCode + " name=" + eventName);
    }

    public static void onPageEnd(String eventCode, String eventName, String json) {
        Log.i(TAG, "pageEnd code=" + eventCode + " name=" + eventName + " params=" + json);
    }
}
