/*
 * Keeps the app's feature switches in one shared instance; a switch reads false until something
 * calls its setter.
 */
package com.pelvivel.jk.weather.config;

/** The app's switches from its server config; each is off until set. */
public class AppConfig {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AppConfig INSTANCE = new AppConfig();

    private boolean openBaiduInfo;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** Whether the news tab shows the Midas (Baidu) news instead of the channel tabs. */
    public boolean isOpenBaiduInfo() {
        return openBaiduInfo;
    }

    public void setOpenBaiduInfo(boolean open) {
        this.openBaiduInfo = open;
    }
}
