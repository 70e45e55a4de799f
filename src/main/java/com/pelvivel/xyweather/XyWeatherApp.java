package com.pelvivel.xyweather;

import android.app.Application;

import com.tencent.mmkv.MMKV;

/** The app's start: hands the application context to the libraries that read it. */
public class XyWeatherApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
    }
}
