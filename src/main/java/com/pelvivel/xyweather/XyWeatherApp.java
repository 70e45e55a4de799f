/*
 * Runs once at process start, before any activity, and passes the application context to the
 * web-view helper, the key-value store and the ad SDK.
 */
package com.pelvivel.xyweather;

import android.app.Application;

import com.tencent.mmkv.MMKV;
import com.yd.api.YdSDK;

import unnamed.WebViewCleaner;

/** The app's start: hands the application context to the libraries that read it. */
public class XyWeatherApp extends Application {

    /** The channel the app reports to the ad SDK. */
    public static final String CHANNEL = "xyweather-official";

    @Override
    public void onCreate() {
        super.onCreate();
        WebViewCleaner.appContext = this;
        // MMKV must be initialized before any MMKV instance is used.
        MMKV.initialize(this);
        YdSDK.init(this, CHANNEL, false);
    }
}
