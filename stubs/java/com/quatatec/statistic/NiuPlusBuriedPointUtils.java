// Stand-in for the Niu+ analytics SDK, which can't be had here: each event is written to
// android.util.Log under one tag instead of being uploaded.
package com.quatatec.statistic;

import android.util.Log;

import java.util.Map;

public class NiuPlusBuriedPointUtils {

    public static final String TAG = "NiuPlusBuriedPoint";

    static void log(String code, String name, String page, Object params) {
        Log.i(TAG, "code=" + code + " name=" + name + " page=" + page + " params=" + params);
    }

    public static void trackShow(String eventCode, String pageId) {
        log(eventCode, null, pageId, null);
    }

    public static void trackShow(String eventCode, String eventName, String pageId) {
        log(eventCode, eventName, pageId, null);
    }

    public static void trackPageStart(String pageId) {
        log("page_start", null, pageId, null);
    }

    public static void trackPageEnd(String eventName, String pageId) {
        log("page_end", eventName, pageId, null);
    }

    public static void trackClick(String eventCode, String eventName, String pageId) {
        log(eventCode, eventName, pageId, null);
    }

    public static void trackCustom(String eventCode, String eventName, String params) {
        log(eventCode, eventName, null, params);
    }

    public static void trackAd(BuriedAdType type, Map<String, Object> params) {
        log(type.name(), String.valueOf(params.get("event_name")), String.valueOf(params.get("page_id")), params);
    }
}
