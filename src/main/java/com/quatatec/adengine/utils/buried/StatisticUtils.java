/*
 * Builds StatisticEvent objects that describe an ad's page, position and source, and reports them
 * as custom tracking events. Callers first fill an event with one of the builders, then pass it to
 * one of the ad* methods. That method stamps an event code and name onto the event, serializes the
 * whole object to JSON with the shared Gson instance, and hands the code, name and JSON to
 * trackCustom. Helper methods turn raw source keys into page/position pairs, shorten agency names,
 * compute floor labels from list positions and format error text for those event fields. All
 * methods are static, and the only shared state is the two static fields.
 */
package com.quatatec.adengine.utils.buried;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quatatec.statistic.NiuPlusBuriedPointUtils;

/**
 * Holds no per-call state: each builder returns a fresh StatisticEvent, and each tracking method
 * works only on the event it is given.
 */
public class StatisticUtils {

    public static String SUCCESS = "成功";
    /**
     * One shared Gson instance serializes every event in the tracking methods below.
     */
    public static Gson sGson = new Gson();

    /**
     * Shortcut for events with no position or result. It delegates to the six-argument builder
     * with an empty ad_position_id and an empty request_result, so request_result is left
     * untouched.
     */
    public static StatisticEvent getStatisticEvent(String current_page_id, String ad_id, String ad_title,
                                                   String ad_agency) {
        return getStatisticEvent(current_page_id, "", ad_id, ad_title, ad_agency, "");
    }

    /**
     * Records request metadata (source, request type, priority) instead of ad_title. Every
     * argument except request_result is copied as given, nulls included.
     */
    public static StatisticEvent getStatisticEventNew(String current_page_id, String ad_position_id,
                                                      String ad_id, String ad_from_source,
                                                      String ad_request_type, String ad_priority,
                                                      String ad_agency, String request_result) {
        StatisticEvent statisticEvent = new StatisticEvent();
        statisticEvent.current_page_id = current_page_id;
        statisticEvent.ad_position_id = ad_position_id;
        statisticEvent.ad_id = ad_id;
        statisticEvent.ad_from_source = ad_from_source;
        statisticEvent.ad_request_type = ad_request_type;
        statisticEvent.ad_priority = ad_priority;
        statisticEvent.ad_agency = ad_agency;
        // A null or empty result is skipped, so the event keeps whatever request_result it starts
        // with instead of being overwritten by an empty value.
        if (!TextUtils.isEmpty(request_result)) {
            statisticEvent.request_result = request_result;
        }

        return statisticEvent;
    }

    /**
     * Passes an empty request_result, so the full builder leaves that field at its initial value.
     */
    public static StatisticEvent getStatisticEvent(String current_page_id, String ad_position_id,
                                                   String ad_id, String ad_title, String ad_agency) {
        return getStatisticEvent(current_page_id, ad_position_id, ad_id, ad_title, ad_agency, "");
    }

    /**
     * Minimal event carrying only the page id; every other field stays at whatever StatisticEvent
     * starts it with.
     */
    public static StatisticEvent getStatisticEvent(String current_page_id) {
        StatisticEvent statisticEvent = new StatisticEvent();
        statisticEvent.current_page_id = current_page_id;
        return statisticEvent;
    }

    /**
     * Unlike the other builders, this one sets ad_order and leaves ad_position_id and
     * request_result unset.
     */
    public static StatisticEvent getAdStatisticEvent(String current_page_id, String ad_id,
                                                     String ad_title, String ad_agency,
                                                     String ad_order) {
        StatisticEvent statisticEvent = new StatisticEvent();
        statisticEvent.current_page_id = current_page_id;
        statisticEvent.ad_id = ad_id;
        statisticEvent.ad_title = ad_title;
        statisticEvent.ad_agency = ad_agency;
        statisticEvent.ad_order = ad_order;

        return statisticEvent;
    }

    /**
     * Full builder that both shorter getStatisticEvent overloads delegate to.
     */
    public static StatisticEvent getStatisticEvent(String current_page_id, String ad_position_id,
                                                   String ad_id, String ad_title, String ad_agency,
                                                   String request_result) {
        StatisticEvent statisticEvent = new StatisticEvent();
        statisticEvent.current_page_id = current_page_id;
        statisticEvent.ad_position_id = ad_position_id;
        statisticEvent.ad_id = ad_id;
        statisticEvent.ad_title = ad_title;
        statisticEvent.ad_agency = ad_agency;
        if (!TextUtils.isEmpty(request_result)) {
            statisticEvent.request_result = request_result;
        }

        return statisticEvent;
    }


    /**
     * Overwrites event_code and event_name on the caller's object, so an event later reused for a
     * click or close call carries the newer code. The whole object, including those two fields, is
     * serialized into params and sent alongside them.
     */
    public static void adShow(StatisticEvent statisticEvent) {
        // A null event is silently ignored rather than tracked.
        if (statisticEvent == null) return;
        statisticEvent.event_code = "ad_show";
        statisticEvent.event_name = "广告展示";
        // Serialization or tracking failures are printed and swallowed, so the caller never sees
        // an exception from reporting.
        try {
            String params = sGson.toJson(statisticEvent);
            NiuPlusBuriedPointUtils.trackCustom(statisticEvent.event_code, statisticEvent.event_name, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow as adShow with the click code and name; the event object is mutated in the same
     * way.
     */
    public static void adClick(StatisticEvent statisticEvent) {
        if (statisticEvent == null) return;
        statisticEvent.event_code = "ad_click";
        statisticEvent.event_name = "广告点击";
        try {
            String params = sGson.toJson(statisticEvent);
            NiuPlusBuriedPointUtils.trackCustom(statisticEvent.event_code, statisticEvent.event_name, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as adShow, stamping the close code before sending.
     */
    public static void adClose(StatisticEvent statisticEvent) {
        if (statisticEvent == null) return;
        statisticEvent.event_code = "ad_close";
        statisticEvent.event_name = "广告关闭";
        try {
            String params = sGson.toJson(statisticEvent);
            NiuPlusBuriedPointUtils.trackCustom(statisticEvent.event_code, statisticEvent.event_name, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as adShow, stamping the skip code before sending.
     */
    public static void adSkip(StatisticEvent statisticEvent) {
        if (statisticEvent == null) return;
        statisticEvent.event_code = "ad_skip";
        statisticEvent.event_name = "广告跳过";
        try {
            String params = sGson.toJson(statisticEvent);
            NiuPlusBuriedPointUtils.trackCustom(statisticEvent.event_code, statisticEvent.event_name, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as adShow, stamping the request code; any request_result already on the event is
     * serialized with it.
     */
    public static void adRequest(StatisticEvent statisticEvent) {
        if (statisticEvent == null) return;
        statisticEvent.event_code = "ad_request";
        statisticEvent.event_name = "广告请求";
        try {
            String params = sGson.toJson(statisticEvent);
            NiuPlusBuriedPointUtils.trackCustom(statisticEvent.event_code, statisticEvent.event_name, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the builders, this assigns result even when it is null or empty, replacing any
     * earlier request_result before serializing.
     */
    public static void adRequestResult(StatisticEvent statisticEvent, String result) {
        if (statisticEvent == null) return;
        statisticEvent.event_code = "ad_request_result";
        statisticEvent.event_name = "广告请求状态";
        statisticEvent.request_result = result;
        try {
            String params = sGson.toJson(statisticEvent);
            NiuPlusBuriedPointUtils.trackCustom(statisticEvent.event_code, statisticEvent.event_name, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取广告信息，page, position;
     */
    public static String[] getAdInfoFromSource(String source, String type, String adInfoPosition) {
        // Both start empty, so an unrecognized source yields empty strings rather than null.
        String page = "";
        String position = "";
        // source must not be null, because switching on a null String throws NullPointerException.
        // Several keys share one position; for example, the left icon, bottom icon and float
        // banner keys all map to home_icon.
        switch (source) {
            case "xy_start_cold":// 冷启动开屏
                page = "start_page";
                position = "start_cold";
                break;
            case "xy_start_hot":
                page = "start_page";
                position = "start_hot";
                break;
            case "xy_weathervideo_AD1":
                page = "forecast_video";
                position = "xy_weathervideo_AD1";
                break;
            case "xy_weathervideo_AD2":
                page = "forecast_video";
                position = "xy_weathervideo_AD2";
                break;
            case "xy_appback":
                page = "home_page";
                position = "home_back";
                break;
            case "xy_launcher_insert_324":
                page = "desk_page";
                position = "desk_insert";
                break;
            case "xy_home_insert_324":
                page = "home_page";
                position = "home_insert";
                break;
            case "xy_home_left_icon":
                page = "home_page";
                position = "home_icon";
                break;
            case "xy_home02_24H":
                page = "home_page";
                position = "home02_24H";
                break;
            case "xy_home_bottom_icon":
                page = "home_page";
                position = "home_icon";
                break;
            case "xy_home02_15day":
                page = "home_page";
                position = "home02_15day";
                break;
            case "xy_home_float_banner":
                page = "home_page";
                position = "home_icon";
                break;
            case "xy_home02_lifeindex":
                page = "home_page";
                position = "home02_lifeindex";
                break;
            case "xy_editcity_bottom":
                page = "addcity_page";
                position = "editcity_bottom";
                break;
            case "xy_airquality_healthy":
                page = "airquality_page";
                position = "airquality_healthy";
                break;
            case "xy_airquality_15day":
                page = "airquality_page";
                position = "airquality_15day";
                break;
            case "xy_15day_airquality":
                page = "15day_page";
                position = "15day_airquality";
                break;
            case "xy_15day_calendar":
                page = "15day_page";
                position = "15day_calendar";
                break;
            case "xy_left_bottom":
                page = "home_page";
                position = "left_bottom";
                break;
            case "xy_smallvideo_insertad":
                page = "page_insertad";
                // For this key and the others written the same way, the raw source key itself
                // becomes the position.
                position = source;
                break;
            case "xy_cleanend_insertad":
                page = "cleanend_page";
                position = source;
                break;
            case "xy_addcity_insertad":
                page = "page_insertad";
                position = source;
                break;
            case "xy_clean_insertad":
                page = "page_insertad";
                position = source;
                break;
            case "xy_15day_insertad":
                page = "page_insertad";
                position = source;
                break;
            case "xy_clean_Six_function":
                page = "clean_page";
                position = source;
                break;
            case "xy_clean_guidance_AD1":
                page = "clean_page";
                position = source;
                break;
            case "xy_home_bottom_insert":
                page = "home_page";
                position = "home_bottom_insert";
                break;
            case "xy_clean_guidance_AD2":
                page = "clean_page";
                position = source;
                break;
            case "xy_lockscreen":
                page = "desk_page";
                position = "desk_lock";
                break;
            case "xy_hometop":
                page = "home_page";
                position = "home_topbanner";
                break;
            case "xy_home_bottomfloat":
                page = "home_page";
                position = "home_text";
                break;
            case "xy_home_topbanner":
                page = "home_page";
                position = "home_fixed_topbanner";
                break;
            // The five info slots share one case, and the position comes from adInfoPosition. For
            // example, "2" gives "info_2", and null gives "info_null" through string
            // concatenation.
            case "xy_info_ad1":
            case "xy_info_ad2":
            case "xy_info_ad3":
            case "xy_info_ad4":
            case "xy_info_ad5":
                page = "home_page";
                position = "info_" + adInfoPosition;
                break;
            case "xy_addcity_top_icon":
                page = "addcity_page";
                position = source;
                break;
            case "xy_15detail_banner":
                page = "15day_page";
                position = "15day_icon";
                break;
            case "xy_airdetail_banner":
                page = "airquality_page";
                position = "airquality_icon";
                break;
            case "xy_weathervideo":
                page = "forecast_video";
                // position copies the page name, so both entries come out as forecast_video.
                position = page;
                break;
            case "xy_tab_kuaishou1":
                page = "video_page";
                position = "365_tab_kuaishou1";
                break;
            case "xy_tab_kuaishou2":
                page = "video_page";
                position = "365_tab_kuaishou2";
                break;
            case "xy_home_news_bottom":
                page = "home02_page";
                position = source;
                break;
            case "xy_add_city_bottom":
                page = "addcity_page";
                position = source;
                break;
            case "xy_external_recharge":
                page = "external_recharge_page";
                position = source;
                break;
            case "xy_weather_external":
                page = "external_weather_page";
                position = source;
                break;
            case "xy_clothing_external":
                page = "clothing_external_page";
                position = source;
                break;
            case "xy_umbrella_external":
                page = "umbrella_external_page";
                position = source;
                break;
            case "xy_weather_forecast_external":
                page = "weather_forecast_page";
                position = source;
                break;
            case "xy_car_external":
                page = "car_external_page";
                position = source;
                break;
            case "xy_ultraviolet_external":
                page = "ultraviolet_external_page";
                position = source;
                break;
            case "xy_external_memory_clean":
                page = "external_memory_clean_page";
                position = source;
                break;
            case "xy_external_recharge_over":
                page = "external_recharge_over_page";
                position = source;
                break;
            case "xy_external_install_over":
                page = "external_install_page";
                position = source;
                break;
            case "xy_external_uninstall_over":
                page = "external_uninstall_page";
                position = source;
                break;
            case "xy_launcherdouble11_insert_324":
                page = "desk";
                position = "xy_launcherdouble11_insert_324";
                break;
            case "xy_desktop":
                page = "desk";
                position = "desk_topbanner";
                break;
        }
        String adPosition = "";
        // A type of home_bottom_float overrides the switch's position for every source. Even an
        // unknown source then returns an empty page with position home_bottom_float.
        // TextUtils.equals tolerates a null type.
        if (TextUtils.equals("home_bottom_float", type)) {
            adPosition = "home_bottom_float";
        } else {
            adPosition = position;
        }
        // Index 0 is the page and index 1 the position.
        return new String[]{page, adPosition};
    }

    /**
     * 广告源
     * csj, ylh，baidu，syh
     */
    public static String getAdInfoFromSource(String source) {
        // Any value other than the four recognized keys, including null, is returned unchanged.
        // One recognized key maps to the same string, so only three inputs actually change.
        String ad_agency = source;
        if (TextUtils.equals(source, "chuanshanjia")) {
            ad_agency = "csj";
        } else if (TextUtils.equals(source, "youlianghui")) {
            ad_agency = "ylh";
        } else if (TextUtils.equals(source, "baidu")) {
            ad_agency = "baidu";
        } else if (TextUtils.equals(source, "midas")) {
            ad_agency = "syh";
        }
        return ad_agency;
    }

    /**
     * Java evaluates position + 1 as integer addition before concatenating, so position 2 and
     * group 3 give "3_03". The "_0" prefix is fixed, so group 12 gives "3_012".
     */
    public static String getAdFloor(int position, int group) {
        return position + 1 + "_0" + group;
    }

    // Each cycle of 13 positions holds ad slots at offsets 1, 5 and 9
    public static String getAdFloor(int position) {
        int group;
        int[] chains = new int[]{1, 5, 9};
        // 3 * 4 + 1 = 13, the cycle length the offsets repeat in.
        int cycle = chains.length * 4 + 1;
        String name = "_01";

        // Offsets are tried in the order 1, 5, 9. The first whose distance from position is a
        // multiple of 13 fixes the 1-based group number and the suffix. Example: position 18 gives
        // series 17, which is not a multiple; the next offset gives 13, so group 2 with name _02
        // yields "2_02".
        int series = position - chains[0];
        if (series % cycle == 0) {
            group = series / cycle + 1;
        } else {
            series = position - chains[1];
            if (series % cycle == 0) {
                group = series / cycle + 1;
                name = "_02";
            } else {
                series = position - chains[2];
                if (series % cycle == 0) {
                    group = series / cycle + 1;
                    name = "_03";
                } else {
                    // Positions that land on no slot yield group 0 with the default suffix. For
                    // example, position 2 tests 1, -3 and -7, none a multiple of 13, giving
                    // "0_01".
                    group = 0;
                }
            }
        }

        return group + name;
    }


    /**
     * Returns the message unchanged, keeping the same call shape as the two-argument form below.
     */
    public static String getErrorInfo(String errorMsg){
        return errorMsg;
    }
    /**
     * Joins the parts with a colon: "40001" and "timeout" give "40001:timeout". A null part
     * appears as "null" through string concatenation.
     */
    public static String getErrorInfo(String code, String msg) {
        return code + ":" + msg;
    }
}
