/*
 * Holds the ad position keys that StatisticUtils.getAdInfoFromSource switches on to derive a page
 * id and a position label. Interface fields are implicitly public static final constants, so they
 * can serve as case labels. Giving two constants the same value would make that switch fail to
 * compile.
 */
package com.quatatec.statistics;

public interface AdPositionNameUtil {
    String XIANGYUN_START_HOT = "xiangyun_start_hot";
    String XIANGYUN_START_COLD = "xiangyun_start_cold";
    String XIANGYUN_APPBACK = "xiangyun_appback";
    String XIANGYUN_HOME_INSERT = "xiangyun_home_insert_221";
    /**
     * Matching compares values, so callers must send this exact value, suffix included.
     */
    String XIANGYUN_LAUNCHER_INSERT = "xiangyun_launcher_insert_221";
    String XIANGYUN_LOCKSCREEN = "xiangyun_lockscreen";
    String XIANGYUN_24H_BELOW = "xiangyun_24h_below";
    /**
     * This key, XIANGYUN_HOME2_FLOAT_BOTTOM and XIANGYUN_REALTIME have no case in
     * getAdInfoFromSource, so each maps to an empty page id and an empty label there.
     */
    String XIANGYUN_HOME02_LIFEINDEX = "xiangyun_home02_lifeindex";
    String XIANGYUN_HOME02_15DAY = "xiangyun_home02_15day";
    String XIANGYUN_FORECAST_BELOW = "xiangyun_forecast_below";
    String XIANGYUN_WEATHER_VIDEO = "xiangyun_weathervideo";
    String XIANGYUN_SETCITY_BOTTOM = "xiangyun_setcity_bottom";
    String XIANGYUN_AIRQUALITY_HEALTHY = "xiangyun_airquality_healthy";
    String XIANGYUN_AIRQUALITY_15DAY = "xiangyun_airquality_15day";
    String XIANGYUN_AIR_DETAIL_ICON = "xiangyun_airdetail_icon";
    String XIANGYUN_15DETAIL = "xiangyun_15detail";
    String XIANGYUN_15DAY_CALENDAR = "xiangyun_15day_calendar";
    String XIANGYUN_15DETAIL_ICON = "xiangyun_15detail_icon";
    String XIANGYUN_LEFT_BOTTOM = "xiangyun_left_bottom";
    String XIANGYUN_INFO_AD1 = "xiangyun_info_ad1";
    String XIANGYUN_INFO_AD2 = "xiangyun_info_ad2";
    String XIANGYUN_INFO_AD3 = "xiangyun_info_ad3";
    String XIANGYUN_INFO_AD4 = "xiangyun_info_ad4";
    String XIANGYUN_INFO_AD5 = "xiangyun_info_ad5";
    String XIANGYUN_HOME_LEFT_ICON = "xiangyun_home_left_icon";
    String XIANGYUN_HOME_BOTTOM_ICON = "xiangyun_home_bottom_icon";
    String XIANGYUN_HOME_FLOAT_ICON = "xiangyun_home_float_icon";
    /**
     * The value differs from the constant name, and only the value matters to the switch.
     */
    String XIANGYUN_HOME_TOP_FLOAT_PUSH = "xiangyun_hometop";
    String XIANGYUN_HOME_ICON_TEXT_CHAIN = "xiangyun_home_txtlink";
    String XIANGYUN_HOME2_FLOAT_BOTTOM = "xiangyun_home2_float_bottom";
    String XIANGYUN_REALTIME = "xiangyun_realtime";
}
