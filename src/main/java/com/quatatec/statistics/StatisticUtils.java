/*
 * Builds StatisticEvent objects that describe ad requests, shows and clicks, and reports them as
 * JSON through NiuDataHelper. Callers create an event with one of the builders, optionally taking
 * page and position from getAdInfoFromSource and slot labels from getAdFloor. They then pass it to
 * an ad* reporter, which stamps its own event code and name on the object and serializes it with
 * the shared Gson. Request, request result and show go to trackEvent, while click, close and skip
 * go to trackClick.
 */
package com.quatatec.statistics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvivel.jk.weather.statistics.NiuDataHelper;
import com.quatatec.adengine.utils.buried.StatisticEvent;
import com.quatatec.statistics.homepage.HomeStatisticEvent;

public class StatisticUtils {

    /**
     * One Gson instance, created when the class loads, is shared by every reporter.
     */
    public static Gson sGson = new Gson();
    /**
     * Result text that callers can pass as request_result; nothing in this class reads it.
     */
    public static String SUCCESS = "成功";

    public static void adRequest(StatisticEvent statistic) {
        if (statistic == null) return;
        // The code and name are written into the caller's object, so an event reused in a later
        // call carries the values of whichever reporter ran last.
        statistic.event_code = "ad_request";
        statistic.event_name = "广告请求";
        // A failure while serializing or tracking is printed and not rethrown to the caller.
        try {
            String json = sGson.toJson(statistic);
            NiuDataHelper.trackEvent(statistic.event_code, statistic.event_name, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void adRequestResult(StatisticEvent statistic, String reuqest_result) {
        if (statistic == null) return;
        statistic.event_code = "ad_request_result";
        statistic.event_name = "广告请求状态";
        // Unlike the builders, this sets request_result even when the argument is null or empty,
        // overwriting any earlier value.
        statistic.request_result = reuqest_result;
        try {
            String json = sGson.toJson(statistic);
            NiuDataHelper.trackEvent(statistic.event_code, statistic.event_name, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void adShow(StatisticEvent statistic) {
        if (statistic == null) return;
        statistic.event_code = "ad_show";
        statistic.event_name = "广告展示";
        try {
            String json = sGson.toJson(statistic);
            NiuDataHelper.trackEvent(statistic.event_code, statistic.event_name, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void adClick(StatisticEvent statistic) {
        if (statistic == null) return;
        statistic.event_code = "ad_click";
        statistic.event_name = "广告点击";
        try {
            String json = sGson.toJson(statistic);
            NiuDataHelper.trackClick(statistic.event_code, statistic.event_name, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void adClose(StatisticEvent statistic) {
        if (statistic == null) return;
        statistic.event_code = "ad_close";
        statistic.event_name = "广告关闭";
        try {
            String json = sGson.toJson(statistic);
            NiuDataHelper.trackClick(statistic.event_code, statistic.event_name, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void adSkip(StatisticEvent statistic) {
        if (statistic == null) return;
        statistic.event_code = "ad_skip";
        statistic.event_name = "广告跳过";
        try {
            String json = sGson.toJson(statistic);
            NiuDataHelper.trackClick(statistic.event_code, statistic.event_name, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param current_page_id 当前页面id
     * @param ad_position_id  广告位ID
     * @param ad_id           广告ID
     * @param ad_from_source  广告来源
     * @param ad_request_type 请求方式
     * @param ad_priority     广告模板（模板 id:优先级）
     * @param ad_agency       广告机构（广告商）
     * @param request_result  请求结果，为空时不设置
     */
    public static StatisticEvent getStatisticEventNew(String current_page_id, String ad_position_id, String ad_id, String ad_from_source, String ad_request_type, String ad_priority, String ad_agency, String request_result) {
        StatisticEvent statisticEvent = new StatisticEvent();
        statisticEvent.current_page_id = current_page_id;
        statisticEvent.ad_position_id = ad_position_id;
        statisticEvent.ad_id = ad_id;
        statisticEvent.ad_from_source = ad_from_source;
        statisticEvent.ad_request_type = ad_request_type;
        statisticEvent.ad_priority = ad_priority;
        statisticEvent.ad_agency = ad_agency;
        // A null or empty result leaves request_result as the new StatisticEvent had it.
        if (!TextUtils.isEmpty(request_result)) {
            statisticEvent.request_result = request_result;
        }
        return statisticEvent;
    }

    public static StatisticEvent getStatisticEvent(String current_page_id, String ad_position_id, String ad_id, String ad_title, String type) {
        // Passes an empty result, so request_result stays unset.
        return getStatisticEvent(current_page_id, ad_position_id, ad_id, ad_title, type, "");
    }

    public static StatisticEvent getStatisticEvent(String current_page_id, String ad_position_id, String ad_id, String ad_title, String type, String request_result) {
        StatisticEvent statisticEvent = new StatisticEvent();
        statisticEvent.current_page_id = current_page_id;
        statisticEvent.ad_position_id = ad_position_id;
        statisticEvent.ad_id = ad_id;
        statisticEvent.ad_title = ad_title;
        // The type argument is stored as the agency; this builder does not set ad_from_source,
        // ad_request_type or ad_priority.
        statisticEvent.ad_agency = type;
        if (!TextUtils.isEmpty(request_result)) {
            statisticEvent.request_result = request_result;
        }

        return statisticEvent;
    }

    public static StatisticEvent getStatisticEvent(String current_page_id, String ad_id, String ad_title, String type) {
        // The position id is the empty string here, and no result is set.
        return getStatisticEvent(current_page_id, "", ad_id, ad_title, type, "");
    }

    /**
     * Maps a source name to its short code, for example "youlianghui" gives "ylh". "baidu" keeps
     * its own name, and any unlisted value, null included, is returned unchanged because
     * TextUtils.equals accepts nulls.
     */
    public static String getAdInfoFromSource(String from_sourse) {

        String string = from_sourse;

        if (TextUtils.equals(from_sourse, "chuanshanjia")) {
            string = "csj";
        } else if (TextUtils.equals(from_sourse, "youlianghui")) {
            string = "ylh";
        } else if (TextUtils.equals(from_sourse, "midas")) {
            string = "syh";
        } else if (TextUtils.equals(from_sourse, "baidu")) {
            string = "baidu";
        }
        return string;
    }

    /**
     * @return 0 current_page_id, 1 AdPos
     */
    public static String[] getAdInfoFromSource(String str, String ad_info) {
        // Starts from an empty label on the home page. Each case sets the label, and changes the
        // page id only when the position belongs to another page.
        String string = "";
        String current_page_id = "home_page";
        // A null str throws NullPointerException from the String switch.
        switch (str) {
            case AdPositionNameUtil.XIANGYUN_START_COLD:
                string = "start_cold";
                current_page_id = "start_page";
                break;
            case AdPositionNameUtil.XIANGYUN_START_HOT:
                string = "start_hot";
                current_page_id = "start_page";
                break;
            case AdPositionNameUtil.XIANGYUN_APPBACK:
                string = "home_back";
                break;
            case AdPositionNameUtil.XIANGYUN_HOME_INSERT:
                string = "home_insert";
                break;
            case AdPositionNameUtil.XIANGYUN_LAUNCHER_INSERT:
                string = "desk_insert";
                current_page_id = "desk_page";
                break;
            case AdPositionNameUtil.XIANGYUN_LOCKSCREEN:
                string = "desk_lock";
                current_page_id = "desk_page";
                break;
            case AdPositionNameUtil.XIANGYUN_24H_BELOW:
                string = "home02_24H";
                break;
            case AdPositionNameUtil.XIANGYUN_HOME02_15DAY:
                string = "home02_15day";
                break;
            case AdPositionNameUtil.XIANGYUN_FORECAST_BELOW:
                string = "home02_forecast";
                break;
            case AdPositionNameUtil.XIANGYUN_WEATHER_VIDEO:
                string = "forecast_video";
                current_page_id = "forecast_video";
                break;
            case AdPositionNameUtil.XIANGYUN_SETCITY_BOTTOM:
                string = "editcity_bottom";
                current_page_id = "addcity_page";
                break;
            case AdPositionNameUtil.XIANGYUN_AIRQUALITY_HEALTHY:
                string = "airquality_healthy";
                current_page_id = "airquality_page";
                break;
            case AdPositionNameUtil.XIANGYUN_AIRQUALITY_15DAY:
                string = "airquality_15day";
                current_page_id = "airquality_page";
                break;
            case AdPositionNameUtil.XIANGYUN_AIR_DETAIL_ICON:
                string = "airquality_icon";
                current_page_id = "airquality_page";
                break;
            case AdPositionNameUtil.XIANGYUN_15DETAIL:
                string = "15day_airquality";
                current_page_id = "15day_page";
                break;
            case AdPositionNameUtil.XIANGYUN_15DAY_CALENDAR:
                string = "15day_calendar";
                current_page_id = "15day_page";
                break;
            case AdPositionNameUtil.XIANGYUN_15DETAIL_ICON:
                string = "15day_icon";
                current_page_id = "15day_page";
                break;
            case AdPositionNameUtil.XIANGYUN_LEFT_BOTTOM:
                string = "left_bottom";
                break;
            case AdPositionNameUtil.XIANGYUN_INFO_AD1:
            case AdPositionNameUtil.XIANGYUN_INFO_AD2:
            case AdPositionNameUtil.XIANGYUN_INFO_AD3:
            case AdPositionNameUtil.XIANGYUN_INFO_AD4:
            case AdPositionNameUtil.XIANGYUN_INFO_AD5:
                // The five info positions all use the caller's ad_info as their label;
                // concatenating it with "" turns a null ad_info into "null".
                string = "" + ad_info;
                // The page id is read from the static HomeStatisticEvent.staFromType as it stands
                // at call time.
                current_page_id = HomeStatisticEvent.staFromType;
                break;
            case AdPositionNameUtil.XIANGYUN_HOME_LEFT_ICON:
            case AdPositionNameUtil.XIANGYUN_HOME_BOTTOM_ICON:
            case AdPositionNameUtil.XIANGYUN_HOME_FLOAT_ICON:
                string = "home_icon";
                break;
            case AdPositionNameUtil.XIANGYUN_HOME_TOP_FLOAT_PUSH:
                string = "home_topbanner";
                break;
            case AdPositionNameUtil.XIANGYUN_HOME_ICON_TEXT_CHAIN:
                string = "home_text";
                break;
            // An unlisted key yields {"", ""} because the home page default is cleared here.
            default:
                current_page_id = "";
                break;
        }

        // Index 0 holds the page id and index 1 the label, for example xiangyun_lockscreen gives
        // {"desk_page", "desk_lock"}.
        return new String[]{current_page_id, string};
    }

    /**
     * Maps an index in repeating blocks of 13 to "floor_slot": positions 1, 5 and 9 of each block
     * are slots 01, 02 and 03; any other index gives "0_01".
     */
    public static String getAdFloor(int index) {
        // Worked examples: index 14 gives (14-1)/13+1 = 2, so "2_01"; index 18 gives (18-5)/13+1 =
        // 2, so "2_02"; index 9 gives "1_03"; index 2 matches no check and falls through to
        // "0_01".
        int floorCent;
        int floor;
        // The checks run in order and at most one can match, because 1, 5 and 9 differ modulo 13.
        if ((index - 1) % 13 == 0) {
            floorCent = index - 1;
            floor = (int) floorCent / 13 + 1;
            return floor + "_01";
        } else if ((index - 5) % 13 == 0) {
            floorCent = index - 5;
            floor = (int) floorCent / 13 + 1;
            return floor + "_02";
        } else if ((index - 9) % 13 == 0) {
            floorCent = index - 9;
            floor = (int) floorCent / 13 + 1;
            return floor + "_03";
        }
        // Index 0 also lands here, since Java's % keeps the sign and -1, -5 and -9 leave nonzero
        // remainders.
        return "0_01";
    }

    /**
     * Turns the zero-based index into a one-based one and puts a fixed 0 before the floor: index 0
     * with floor 2 gives "1_02", while floor 12 gives "1_012".
     */
    public static String getAdFloor(int index, int floor) {
        return (index + 1) + "_0" + floor;
    }

    /**
     * Joins the two parts with a colon, for example ("csj", "timeout") gives "csj:timeout"; a null
     * part appears as "null".
     */
    public static String getErrorInfo(String str, String error) {
        return str + ":" + error;
    }

    /**
     * Returns the error unchanged, without a prefix.
     */
    public static String getErrorInfo(String error) {
        return error;
    }

    /**
     * Sets ad_order from the request order and leaves ad_position_id and request_result unset.
     */
    public static StatisticEvent getAdStatisticEvent(String current_page_id, String ad_id, String ad_title, String type, String ad2_request_order) {
        StatisticEvent statisticEvent = new StatisticEvent();
        statisticEvent.current_page_id = current_page_id;
        statisticEvent.ad_id = ad_id;
        statisticEvent.ad_title = ad_title;
        statisticEvent.ad_agency = type;
        statisticEvent.ad_order = ad2_request_order;
        return statisticEvent;
    }
}
