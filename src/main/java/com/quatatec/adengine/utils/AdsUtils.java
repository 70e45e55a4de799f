/*
 * Static helpers for the ad engine. They classify ad placements by their position string, derive a
 * title and an ad-type label from whichever SDK object an AdInfo carries, and answer timing
 * questions from persisted timestamps. Position checks are plain string equality against fixed
 * lists, so an unknown position simply gets the negative answer. The timing helpers read values
 * stored under string keys and compare them with the current clock or calendar day. The other
 * helpers keep no state and can be called in any order.
 */
package com.quatatec.adengine.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.bean.ConfigSelfBean;
import com.quatatec.adengine.http.utils.LogUtils;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import unnamed.SpUtils;

public class AdsUtils {
    public static final String TAG = "GeekSdk-->";

    /**
     * The limit is in seconds. With 30, this returns true once more than 30000 ms have passed
     * since the stored first-request time. A limit of zero or less, or a stored value of 0 (the
     * default when nothing is stored), gives false.
     */
    public static boolean requestAdOverTime(int maxRequestAdTime) {
        if (maxRequestAdTime > 0) {
            Long currentTime = System.currentTimeMillis();
            Long firstRequestAdTime = AdMmkvUtil.getLong("AD_SDK_FIRST_REQUEST_AD_TIME", 0l);
            if (firstRequestAdTime != 0 && currentTime - firstRequestAdTime > maxRequestAdTime * 1000) {
                LogUtils.d(TAG,"onADLoaded->请求广告超时");

                return true;
            }
        }
        return false;
    }

    /**
     * True only for the five fixed info-feed positions; a null info gives false.
     */
    public static boolean isUseNewsStyle(AdInfo info){
        if (info == null)return false;
        if (TextUtils.equals(info.getPosition(), "xy_info_ad1") ||
                TextUtils.equals(info.getPosition(), "xy_info_ad2") ||
                TextUtils.equals(info.getPosition(), "xy_info_ad3") ||
                TextUtils.equals(info.getPosition(), "xy_info_ad4") ||
                TextUtils.equals(info.getPosition(), "xy_info_ad5")){
            return true;
        }
        return false;
    }

    /**
     * True only for the two listed positions; a null info gives false.
     */
    public static boolean isUseUnNewsNoCornersStyle(AdInfo info){
        if (info == null)return false;
        String position = info.getPosition();
        if (TextUtils.equals("xy_editcity_bottom", position) || TextUtils.equals("xy_appback",position)){
            return true;
        }
        return false;

    }


    /**
     * There is no null check, so a null info throws NullPointerException when getPosition is
     * called.
     */
    public static boolean canDealAddCity(AdInfo info) {
        return TextUtils.equals(info.getPosition(), "xy_external_recharge") ||
                TextUtils.equals(info.getPosition(), "xy_external_recharge_over") ||
                TextUtils.equals(info.getPosition(), "xy_external_uv") ||
                TextUtils.equals(info.getPosition(), "xy_external_car") ||
                TextUtils.equals(info.getPosition(), "xy_external_umbrella") ||
                TextUtils.equals(info.getPosition(), "xy_external_cloth") ||
                TextUtils.equals(info.getPosition(), "xy_weather_forecast_external") ||
                TextUtils.equals(info.getPosition(), "xy_weather_external") ||
                TextUtils.equals(info.getPosition(), "xy_external_memory_clean") ||
                TextUtils.equals(info.getPosition(), "xy_home_news_bottom") ||
                TextUtils.equals(info.getPosition(), "xy_home_bottomfloat") ||
                TextUtils.equals(info.getPosition(), "xy_external_install_over") ||
                TextUtils.equals(info.getPosition(), "xy_external_uninstall_over");
    }

    /**
     * Calling equals on the literals lets a null position return false instead of throwing.
     */
    public static boolean isSplashAd(String position) {
        return "xy_start_cold".equals(position)
                || "xy_start_cold2".equals(position)
                || "xy_start_hot".equals(position)
                || "xy_start_hot2".equals(position);
    }

    /**
     * 除开屏和插屏广告位外，隐藏关闭视图
     */
    public static void statisticClose(String position, Context context, View closeView) {
        // A switch on a String throws NullPointerException for a null position, so only a null
        // closeView is guarded. The view stays as it is for the seven listed positions and is set
        // to GONE for every other position.
        if (closeView == null) {
            return;
        }
        switch (position) {
            case "xy_start_cold":
            case "xy_start_cold2":
            case "xy_start_hot":
            case "xy_start_hot2":
            case "xy_home_insert_324":
            case "xy_launcher_insert_324":
            case "xy_home_bottom_insert":
                break;

            default:
                closeView.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Returns {title, type}. Index 1 is an AdType value, or "" when the source is unrecognised or
     * its SDK object is missing. Index 0 is filled only in the first source branch when the feed
     * ad's title is non-empty, and is "" otherwise. adInfo must be non-null, because getAdSource
     * is called before the inner null checks.
     */
    public static String[] getAdRequestResultAdInfo(AdInfo adInfo) {

        String adType;
        String bannerText = "";

        if (TextUtils.equals(adInfo.getAdSource(), "chuanshanjia")) {
            if (adInfo != null && adInfo.getTtFeedAd() != null) {
                TTNativeAd feedAd = adInfo.getTtFeedAd();
                if (feedAd == null) {
                    return null;
                }
                if (!TextUtils.isEmpty(feedAd.getTitle())) {
                    bannerText = feedAd.getTitle();
                }
                adType = getCsjAdType(feedAd);
            } else {
                adType = "";
            }
        } else if (TextUtils.equals(adInfo.getAdSource(), "youlianghui")) {
            if (adInfo != null && adInfo.getNativeUnifiedADData() != null) {
                NativeUnifiedADData feedAd = adInfo.getNativeUnifiedADData();
                adType = getYlhAdType(feedAd);
            } else {
                adType = "";
            }
        } else if (TextUtils.equals(adInfo.getAdSource(), "baidu")) {
            if (adInfo != null && adInfo.getNativeResponse() != null) {
                NativeResponse dspInfo = adInfo.getNativeResponse();
                // A material type of exactly "video" maps to VIDEO; any other value, including
                // null, maps to H5.
                if (TextUtils.equals(dspInfo.getAdMaterialType(), "video")) {
                    adType = AdType.VIDEO;
                } else {
                    adType = AdType.H5;
                }
            } else {
                adType = "";
            }
        } else if (TextUtils.equals(adInfo.getAdSource(), "midas")) {
            adType = "";
        } else if (TextUtils.equals(adInfo.getAdSource(), "kuaishou")) {
            // Reports VIDEO with an empty title whenever a draw ad object is present.
            if (adInfo != null && adInfo.getKsDrawAd() != null) {
                bannerText = "";
                adType = AdType.VIDEO;
            } else {
                adType = "";
            }
        } else {
            adType = "";
        }
        return new String[]{bannerText, adType};
    }

    /**
     * Scans the running processes for the entry whose pid matches this process. Returns "" when
     * the list is null, when no entry matches, or when the matching entry has a null name.
     */
    public static String getProcessName(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        if (l == null) return "";
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            if (info.pid == android.os.Process.myPid()) {
                if (info.processName != null) return info.processName;
            }
        }
        return "";
    }

    public static boolean isListNullOrEmpty(List<?> list) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * The download interaction type maps to APK; every other interaction type maps to H5.
     */
    public static String getCsjAdType(TTNativeAd feedAd) {
        if (TTAdConstant.INTERACTION_TYPE_DOWNLOAD == feedAd.getInteractionType()) {
            return AdType.APK;
        } else {
            return AdType.H5;
        }
    }

    /**
     * A null ad counts as H5, as does any ad that is not an app ad.
     */
    public static String getYlhAdType(NativeUnifiedADData feedAd) {
        if (feedAd == null) {
            return AdType.H5;
        } else if (feedAd.isAppAd()) {
            return AdType.APK;
        } else {
            return AdType.H5;
        }
    }

    /**
     * String labels that the type helpers above return.
     */
    public interface AdType {
        String VIDEO = "video";
        String IMAGE = "image";
        String APK = "apk";
        String H5 = "h5";
    }

    /**
     * True when neither the title nor the description has text. For a known source, a null adInfo
     * or a missing SDK object also gives true. An unrecognised source gives false, so it is never
     * treated as empty. A null source throws NullPointerException from the switch.
     */
    public static boolean adBothTitleAndDesEmpty(AdInfo adInfo) {
        if (adInfo == null) {
            return true;
        }
        String title = "";
        String desc = "";
        switch (adInfo.getAdSource()) {
            case "chuanshanjia":
                TTNativeAd feedAd = adInfo.getTtFeedAd();
                if (feedAd == null) {
                    return true;
                }
                title = feedAd.getTitle();
                desc = feedAd.getDescription();
                break;
            case "youlianghui":
                NativeUnifiedADData feedAd1 = adInfo.getNativeUnifiedADData();
                if (feedAd1 == null) {
                    return true;
                }
                title = feedAd1.getTitle();
                desc = feedAd1.getDesc();
                break;
            case "baidu":
                NativeResponse dspInfo = adInfo.getNativeResponse();
                if (dspInfo == null) {
                    return true;
                }
                title = dspInfo.getTitle();
                desc = dspInfo.getDesc();
                break;
            case "ziyunying":
                ConfigSelfBean configSelfBean = adInfo.getConfigSelfBean();
                if (configSelfBean == null) {
                    return true;
                }
                title = configSelfBean.getTitle();
                desc = configSelfBean.getContentDesc();
                break;
            default:
                // 其他广告源不做判断
                return false;
        }
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(desc)) {
            return true;
        }
        return false;
    }

    /**
     * Reads the millisecond timestamp stored under rsKey (default 0) and reports whether it falls
     * in today's calendar year and day of year, in the default time zone. result is set to false
     * before anything can throw, so any exception, such as the stored value not being a Long, is
     * printed and yields false rather than null. For example, a time stored at 08:00 today gives
     * true; the same date last year gives false because the years differ.
     */
    public static Boolean isTodayAds(Context context, String rsKey) {
        Boolean result = null;
        try {
            result = false;
            Calendar today = Calendar.getInstance();
            Calendar cData = Calendar.getInstance();
            Long val = (Long) SpUtils.get(context, rsKey, 0L);

            if (!TextUtils.isEmpty(val + "")) {
                long timeStamp = val.longValue();
                cData.setTimeInMillis(timeStamp);
                if (today.get(Calendar.YEAR) == cData.get(Calendar.YEAR)) {
                    // The difference in day of year; only zero counts as the same day.
                    int week = today.get(Calendar.DAY_OF_YEAR) - cData.get(Calendar.DAY_OF_YEAR);
                    result = week == 0 ? true : false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same year and day-of-year test applied to a given timestamp. A value of 0 is 1 January 1970,
     * which gives false in any later year.
     */
    public static Boolean isTodayByTimeStamp(long dataTime) {
        Boolean result = null;
        try {
            result = false;
            Calendar today = Calendar.getInstance();
            Calendar cData = Calendar.getInstance();
            if (!TextUtils.isEmpty(dataTime + "")) {
                long timeStamp = dataTime;
                cData.setTimeInMillis(timeStamp);
                if (today.get(Calendar.YEAR) == cData.get(Calendar.YEAR)) {
                    int week = today.get(Calendar.DAY_OF_YEAR) - cData.get(Calendar.DAY_OF_YEAR);
                    result = week == 0 ? true : false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getCloseKey(String adPosition) {
        // For example, "xy_home" becomes "xy_home_clickad"; string concatenation turns a null
        // position into "null_clickad".
        return adPosition + "_clickad";
    }

    /**
     * Returns a uniform value in [0, maxNum), so 5 gives 0 to 4. A maxNum of zero or less makes
     * Random.nextInt throw IllegalArgumentException, which is not caught here.
     */
    public static int getRandomNum(int maxNum) {
        int result;
        Random random = new Random();
        result = random.nextInt(maxNum);
        return result;
    }

}
