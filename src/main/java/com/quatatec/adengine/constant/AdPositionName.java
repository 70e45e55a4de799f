/*
 * Holds the ad position id strings for the app's slots as named constants of one interface: pages,
 * launch, lock screen, desktop and out-of-app screens. The constants carry no behaviour. Because
 * they are fields of an interface, every one is implicitly public, static and final whatever
 * modifiers it is written with. So none can be reassigned, even those declared only as public
 * static String. Each is initialised with a string literal, which makes it a compile-time constant
 * that the compiler inlines into the code using it.
 */
package com.quatatec.adengine.constant;

/**
 * 广告位名称
 */
public interface AdPositionName {
    /**
     * This is the only field written with no modifiers at all, and it still behaves exactly like
     * the public static final ones below. Because its value is inlined at compile time, changing
     * the string means recompiling every class that reads it, not only this interface.
     */
    String WEATHER365_APPBACK = "xy_appback";
    /**
     * 进程保活广告位
     */
    String WEATHER365_KEEP_ALIVE = "xy_keep_alive";
    /**
     * 首页插屏广告位
     */
    String WEATHER365_HOME_INSERT = "xy_home_insert_324";
    /**
     * 桌面插屏广告位
     */
    String WEATHER365_LAUNCHER_INSERT = "xy_launcher_insert_324";
    /**
     * 锁屏广告位
     */
    String WEATHER365_LOCKSCREEN = "xy_lockscreen";
    /**
     * 锁屏广告位
     */
    String WEATHER365_LOCK_SCREENS = "xy_lock_screens";
    /**
     * 桌面顶部浮动广告位ID
     */
    public static final String  WEATHER365_DESK_TOP_FLOAT_PUSH = "xy_desktop";
    /**
     * 首页顶部浮动广告位ID
     */
    public static final String  WEATHER365_HOME_TOP_FLOAT_PUSH = "xy_hometop";

    /**
     * 添加城市 底部广告位
     */
    public static String WEATHER365_ADD_CITY_BOTTOM = "xy_add_city_bottom";

    /**
     * 编辑城市 底部广告位
     */
    public static String WEATHER365_EDITCITY_BOTTOM = "xy_editcity_bottom";

    /**
     * 首页顶部广告位
     */
    public static String WEATHER365_HOME_TOP_BANNER = "xy_home_topbanner";

    /**
     * 日常生活指数 广告位
     */
    public static String WEATHER365_HOME02_LIFEINDEX = "xy_home02_lifeindex";
    /**
     * 15日天气预报 广告位
     */
    public static String WEATHER365_HOME02_15DAY = "xy_home02_15day";
    /**
     * 24小时天气预报 广告位
     */
    public static String WEATHER365_HOME02_24H = "xy_home02_24H";

    /**
     * 空气质量详情页 头部大图广告位id
     */
    public static String WEATHER365_AIR_DETAIL_BANNER = "xy_airdetail_banner";

    /**
     * 空气质量详情页 15天广告位
     */
    public static String WEATHER365_AIRQUALITY_15DAY = "xy_airquality_15day";

    /**
     * 空气质量详情页 身体健康广告位
     */
    public static String WEATHER365_AIRQUALITY_HEALTHY = "xy_airquality_healthy";

    /**
     * 空气质量详情页 插屏广告位
     */
    public static String WEATHER365_AIR_INSERT = "xy_airquality_insertad";

    /**
     * 15日预报详情页 空气质量广告位
     */
    public static String WEATHER365_15DAY_AIRQUALITY = "xy_15day_airquality";
    /**
     * 15日预报详情页 日历广告位
     */
    public static String WEATHER365_15DAY_CALENDAR = "xy_15day_calendar";
    /**
     * 15日预报详情页 底部插屏广告位
     */
    public static String WEATHER365_15DAY_INSERT = "xy_15day_insertad";
    /**
     * 首页资讯底部广告位
     */
    public static String WEATHER365_HOME_NEWS_BOTTOM = "xy_home_news_bottom";
    /**
     * 添加城市 插屏广告位
     */
    public static String WEATHER365_ADD_CITY_INSERT = "xy_addcity_insertad";

    /**
     * 添加城市 顶部图标广告位
     */
    public static String WEATHER365_ADDCITY_TOP_ICON = "xy_addcity_top_icon";

    /**
     * 15日天气预报详情页广告位
     */
    public static String WEATHER365_15DETAIL_BANNER = "xy_15detail_banner";

    /**
     * 信息流广告
     */
    public static String WEATHER365_INFO_AD1 = "xy_info_ad1";
    /**
     * The numbered feed positions WEATHER365_INFO_AD2 to WEATHER365_INFO_AD5 share the single doc
     * comment written above WEATHER365_INFO_AD1. They are separate constants whose ids differ only
     * in the trailing digit, so each names its own slot rather than an alias of the first.
     */
    public static String WEATHER365_INFO_AD2 = "xy_info_ad2";
    public static String WEATHER365_INFO_AD3 = "xy_info_ad3";
    public static String WEATHER365_INFO_AD4 = "xy_info_ad4";
    public static String WEATHER365_INFO_AD5 = "xy_info_ad5";

    /**
     * 小视频插屏广告位
     */
    public static String WEATHER365_VIDEO_INSERT = "xy_smallvideo_insertad";

    /**
     * 清理效果页 底部广告位
     */
    public static final String WEATHER365_CLEANFINISH_BOTTOM = "xy_clean_guidance_AD2";

    /**
     * 清理效果页 中部广告位
     */
    public static final String WEATHER365_CLEANFINISH_CENTER = "xy_clean_guidance_AD1";

    /**
     * This id has no doc comment and contains an upper-case word inside an otherwise lower-case
     * id. Java string comparison is case-sensitive, so the exact casing must be kept as written
     * for the id to stay the same value.
     */
    public static final String WEATHER365_CLEAN_HOMEBOTTOM = "xy_clean_Six_function";

    /**
     * Sibling of the constant above with no doc comment. Its id differs only in the middle word
     * and, unlike its neighbour, keeps that word in lower case.
     */
    public static final String WEATHER365_CLEAN_THREE_BOTTOM = "xy_clean_three_function";

    /**
     * 清理效果页 插屏广告位
     */
    public static final String WEATHER365_CLEAN_INSERT = "xy_clean_insertad";

    /**
     * 清理完成页 插屏广告位
     */
    public static final String WEATHER365_CLEAN_FINISH_INSERT = "xy_cleanend_insertad";

    /**
     * 天气视频广告位
     */
    public static final String WEATHER365_WEATHER_VIDEO = "xy_weathervideo";

    /**
     * 天气视频广告位1
     */
    public static final String WEATHER365_WEATHER_VIDEO_AD1 = "xy_weathervideo_AD1";

    /**
     * 天气视频广告位2
     */
    public static final String WEATHER365_WEATHER_VIDEO_AD2 = "xy_weathervideo_AD2";

    /**
     * 首页右侧固定图标位
     */
    public static final String WEATHER365_HOME_RIGHTTOP = "xy_home_right_activity";

    /**
     * 首页右侧互动广告位
     */
    public static final String WEATHER365_RIGHTTOP_INTERACTION = "xy_home_right_interaction";
    /**
     * 首页右侧固定互动广告位
     */
    public static final String WEATHER365_RIGHT_FIXEDINTERACTION = "xy_home_right_fixed_interaction";

    /**
     * 首页右侧固定活动广告位
     */
    public static final String WEATHER365_HOME_BOTTOM_ICON = "xy_home_right_fixed_activity";

    /**
     * 首页底部插屏广告位
     */
    public static final String WEATHER365_HOME_BOTTOM_INSERT = "xy_home_bottom_insert";

    /**
     * 首页底部浮动广告位
     */
    public static final String WEATHER365_HOME_BOTTOM_FLOAT = "xy_home_bottomfloat";

    /**
     * 首页左侧图标广告位
     */
    public static final String WEATHER365_HOME_LEFT_ICON = "xy_home_left_icon";

    /**
     * This constant has no doc comment. Its id lacks the home_ prefix that the surrounding
     * home-page position ids share, so it cannot be found by searching for that prefix.
     */
    public static final String WEATHER365_LEFT_BOTTOM = "xy_left_bottom";

    /**
     * 首页浮动横幅广告位
     */
    public static final String WEATHER365_HOME_FLOAT_BANNER = "xy_home_float_banner";

    /**
     * 冷启动广告位
     */
    public static final String WEATHER365_START_COLD = "xy_start_cold";

    /**
     * 冷启动广告位2
     */
    public static final String WEATHER365_START_COLD2 = "xy_start_cold2";

    /**
     * 热启动广告位
     */
    public static final String WEATHER365_START_HOT = "xy_start_hot";

    /**
     * 热启动广告位2
     */
    public static final String WEATHER365_START_HOT2 = "xy_start_hot2";

    /**
     * 详情页 顶部大图广告
     */
    public static final String WEATHER365_WATER_DETAIL_TOP = "xy_water_detail_top";

    /**
     * Two tab positions with no doc comment whose ids differ only in the final digit, 1 versus 2.
     * The constant names add a leading zero that the id strings do not have.
     */
    public static final String WEATHER365_TAB_KUAISHOU_01 = "xy_tab_kuaishou1";

    /**
     * The second of the pair, the one whose id ends in 2.
     */
    public static final String WEATHER365_TAB_KUAISHOU_02 = "xy_tab_kuaishou2";

    /**
     * 充电大图广告位
     */
    public static final String WEATHER365_RECHARGING = "xy_external_recharge";

    /**
     * 充电后大图广告位
     */
    public static final String WEATHER365_RECHARGOVER = "xy_external_recharge_over";

    /**
     * 安装后大图广告位
     */
    public static final String WEATHER365_OUT_INSTALL = "xy_external_install_over";

    /**
     * 卸载后大图广告位
     */
    public static final String WEATHER365_OUT_UNINSTALL = "xy_external_uninstall_over";

    /**
     * 外部天气广告位
     */
    public static final String WEATHER365_OUT_WEATHER = "xy_weather_external";

    /**
     * 外部天气预报广告位
     */
    public static final String WEATHER365_OUT_FORECAST = "xy_weather_forecast_external";

    /**
     * 清理效果大图广告
     */
    public static final String WEATHER365_OUT_CLEAN = "xy_external_memory_clean";

    /**
     * 温馨提示大图广告位
     */
    public static final String WEATHER365_OUT_UMBRELLA = "xy_external_umbrella";

    /**
     * 洗车大图广告位
     */
    public static final String WEATHER365_OUT_CAR_WASH= "xy_external_car";

    /**
     * 衣物大图广告位
     */
    public static final String WEATHER365_OUT_CLOTHES= "xy_external_cloth";

    /**
     * 紫外线广告位
     */
    public static final String WEATHER365_OUT_UV= "xy_external_uv";

}
