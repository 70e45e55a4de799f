/*
 * Decides whether ads may be shown and keeps per-position and per-content display counters in
 * AdMmkvUtil storage. checkIsBlock and isFeedAd match a position string against fixed lists.
 * checkIsShow reads the daily counter that setSuccessTims writes under the same
 * CONFIG_SUCCESSTIMES_ and CONFIG_PREV_SUCCESS_DATE_ keys, so callers check first and record after
 * each success. checkZyyAdIsShow and setZyyAdSuccessTims share the CONFIG_ZYYSUCCESSTIMES_ counter
 * keyed by position and content id, and the static resetAdmap limits that counter to one increment
 * per key while the key stays in the map.
 */
package com.quatatec.adengine.ad;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.bean.ConfigSelfBean;
import com.quatatec.adengine.http.utils.LogUtils;
import com.quatatec.adengine.utils.AdMmkvUtil;

import java.util.HashMap;
import java.util.Map;

import unnamed.ur;

public class AdConfig {
    /**
     * Keys are position + "_" + content id. A present key means setZyyAdSuccessTims has already
     * counted that ad. It is a plain static HashMap shared by every caller.
     */
    public static Map<String, Boolean> resetAdmap = new HashMap<>();


    /**
     * 判断广告位是否属于需要阻塞跳转的广告位
     */
    public static boolean checkIsBlock(AdInfo adInfo) {
        // This is an exact, case-sensitive match of the position against a fixed set. A null
        // position matches none and gives false, because TextUtils.equals accepts null, but adInfo
        // itself must be non-null.
        return TextUtils.equals(adInfo.getPosition(), "xy_home_insert_324") || TextUtils.equals(adInfo.getPosition(), "xy_launcher_insert_324")
                || TextUtils.equals(adInfo.getPosition(), "xy_appback") || TextUtils.equals(adInfo.getPosition(), "xy_hometop")
                || TextUtils.equals(adInfo.getPosition(), "xy_desktop") || TextUtils.equals(adInfo.getPosition(), "xy_home_bottom_insert")
                || TextUtils.equals(adInfo.getPosition(), "xy_home_bottomfloat") || TextUtils.equals(adInfo.getPosition(), "xy_home_topbanner")
                || TextUtils.equals(adInfo.getPosition(), "xy_15day_insertad") || TextUtils.equals(adInfo.getPosition(), "xy_clean_insertad")
                || TextUtils.equals(adInfo.getPosition(), "xy_smallvideo_insertad") || TextUtils.equals(adInfo.getPosition(), "xy_addcity_insertad")
                || TextUtils.equals(adInfo.getPosition(), "xy_cleanend_insertad");
    }

    public static boolean checkIsShow(ConfigBean.AdListBean adListBean) {
        //上次的值
        String key = "CONFIG_PREV_SUCCESS_DATE_" + adListBean.getAdPosition();
        // A stored date of 0 means no success has been recorded yet, so the count is read as it
        // is.
        long prevSuccessDate = AdMmkvUtil.getLong(key, 0L);
        long successTimes;
        // When a date exists and ur.a returns false for it and the current time, both the count
        // and the date are cleared in storage, so the next setSuccessTims starts from zero.
        if (prevSuccessDate != 0L && !ur.a(prevSuccessDate, System.currentTimeMillis())) {
            AdMmkvUtil.saveLong("CONFIG_SUCCESSTIMES_" + adListBean.getAdPosition(), 0);
            AdMmkvUtil.saveLong("CONFIG_PREV_SUCCESS_DATE_" + adListBean.getAdPosition(), 0);
            successTimes = 0;
        } else {
            successTimes = AdMmkvUtil.getLong("CONFIG_SUCCESSTIMES_" + adListBean.getAdPosition(), 0);
        }
        // The comparison is strict. With showMaxTimesDay 3, counts 0 to 2 return true and 3
        // returns false, and a maximum of 0 or less never allows a show.
        if (adListBean.getShowMaxTimesDay() > successTimes) {
            return true;
        }
        return false;
    }

    public static boolean checkZyyAdIsShow(ConfigBean.AdListBean.AdsInfosBean adListBean, AdInfo adInfo) {
        LogUtils.e("PINKONG", adInfo.getPosition()+"频控逻辑开始 :111");
        // The JSON is looked up by trimmed content id only, and a missing or empty string ends the
        // check with false. getAdContentId must not be null, since trim is called on it.
        String configInfo = AdMmkvUtil.getString("AD_SDK_CONFIG_INFO_SELF_" + adInfo.getAdContentId().trim(), "");
        if (TextUtils.isEmpty(configInfo)) {
            LogUtils.e("PINKONG",adInfo.getPosition() + "取不到自运营配置 :11100");
            return false;
        }
        // The parsed bean is only tested for null, and none of its fields are read here.
        ConfigSelfBean configSelfBean = new Gson().fromJson(configInfo, ConfigSelfBean.class);
        if (configSelfBean == null) {
            LogUtils.e("PINKONG", adInfo.getPosition() + "取不到自运营配置 :11112");
            return false;
        }
        LogUtils.e("PINKONG", adInfo.getPosition() + "频控逻辑进行中 :222");
        long successTimes = AdMmkvUtil.getLong("CONFIG_ZYYSUCCESSTIMES_" + adInfo.getPosition() + "_" + adInfo.getAdContentId(), 0);
        long lastConfigTime = AdMmkvUtil.getLong("AD_SDK_CONFIG_INFO_SELF_LASTTIME_" + adInfo.getPosition() + "_" + adInfo.getAdContentId().trim(), 0L);
        long currentConfigTime = AdMmkvUtil.getLong("AD_SDK_CONFIG_INFO_SELF_CURRENTTIME_" + adInfo.getPosition() + "_" + adInfo.getAdContentId().trim(), 0L);
        boolean checkResult = false;
        // Example: with lastConfigTime 100 and currentConfigTime 200, the counter is zeroed and
        // the show is allowed whatever successTimes held before.
        if (lastConfigTime < currentConfigTime) {
            LogUtils.e("PINKONG", adInfo.getPosition() + "后台重置此广告，计数从头开始 :333" + "lastConfigTime:" +lastConfigTime+ "currentConfigTime:" + currentConfigTime);
            checkResult = true;
            //后台重置此广告，计数从头开始
            AdMmkvUtil.saveLong("CONFIG_ZYYSUCCESSTIMES_" + adInfo.getPosition() + "_" + adInfo.getAdContentId(), 0);

        } else if (successTimes < adListBean.getMaxTimes()) {
            // This branch is reached only when no reset applies. With getMaxTimes 5, counts 0 to 4
            // allow the show, and 5 or more fall to the else branch, leaving checkResult false.
            checkResult = true;
            LogUtils.e("PINKONG", adInfo.getPosition() + "本地请求计数小于配置最大次数 :444");
        } else {
            LogUtils.e("PINKONG", adInfo.getPosition() + "本地请求计数大于配置最大次数 :555");
        }
        // The log re-reads the stored counter, so after a reset it shows 0 rather than
        // successTimes.
        LogUtils.e("PINKONG", adInfo.getPosition() + "频控逻辑结束 :666" + "本地计数:" + AdMmkvUtil.getLong("CONFIG_ZYYSUCCESSTIMES_" + adInfo.getPosition() + "_" + adInfo.getAdContentId(), 0) +"后台总数:" +adListBean.getMaxTimes());

        return checkResult;
    }


    public static boolean isFeedAd(String adPosition) {
        // These are exact matches against fixed names, and a null position gives false because
        // equals is called on the literals.
        if ("insert_pic_big_178".equals(adPosition)
                || "insert_pure_pic_big".equals(adPosition)
                || "home_pic_left_small".equals(adPosition)
                || "feed_pic_left_small_152".equals(adPosition)
                || "feed_self_adaption".equals(adPosition)
                || "feed_pic_left_small_152".equals(adPosition)
                || "feed_pic_big_178".equals(adPosition)
                || "feed_pic_3small_152".equals(adPosition)
                || "feed_video_big_178".equals(adPosition)
                || "float_home_top_self".equals(adPosition)
                || "float_notification_self".equals(adPosition)
                || "icon_text_chain".equals(adPosition)
                || "home_bottom_float".equals(adPosition)
                || "banner_pure_pic".equals(adPosition)
                || "float_yunying_pic".equals(adPosition)
                || "float_yunying_banner".equals(adPosition)
                || "home_top_banner".equals(adPosition)
                || "home_insert_yunying".equals(adPosition)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called after a successful show, it always rewrites the date to now, which checkIsShow later
     * passes to ur.a.
     */
    public static void setSuccessTims(AdInfo adInfo) {
        long prevSuccessDate = AdMmkvUtil.getLong("CONFIG_PREV_SUCCESS_DATE_" + adInfo.getPosition(), 0L);
        // On a new day the count starts again at 1, counting the success that triggered this call.
        if (prevSuccessDate != 0 && !ur.a(prevSuccessDate, System.currentTimeMillis())) {
            AdMmkvUtil.saveLong("CONFIG_SUCCESSTIMES_" + adInfo.getPosition(), 1);
        } else {
            // Otherwise, including the very first success when the date is still 0, the stored
            // count (default 0) is incremented.
            long successTimes = AdMmkvUtil.getLong("CONFIG_SUCCESSTIMES_" + adInfo.getPosition(), 0);
            AdMmkvUtil.saveLong("CONFIG_SUCCESSTIMES_" + adInfo.getPosition(), successTimes + 1);
        }
        AdMmkvUtil.saveLong("CONFIG_PREV_SUCCESS_DATE_" + adInfo.getPosition(), System.currentTimeMillis());
    }

    public static void setZyyAdSuccessTims(AdInfo adInfo) {
        LogUtils.e("PINKONG", adInfo.getPosition() + "_" + adInfo.getAdContentId() + "计数器准备加一 :000");
        // Only the first call per key increments the counter. Three calls for the same ad in a row
        // raise it from 2 to 3, not 5, while the key stays in resetAdmap.
        if (!resetAdmap.containsKey(adInfo.getPosition() + "_" + adInfo.getAdContentId())) {
            long successTimes = AdMmkvUtil.getLong("CONFIG_ZYYSUCCESSTIMES_" + adInfo.getPosition() + "_" + adInfo.getAdContentId(), 0);
            AdMmkvUtil.saveLong("CONFIG_ZYYSUCCESSTIMES_" + adInfo.getPosition() + "_" + adInfo.getAdContentId(), successTimes + 1);
            resetAdmap.put(adInfo.getPosition() + "_" + adInfo.getAdContentId(), true);
            LogUtils.e("PINKONG", adInfo.getPosition() + "_" + adInfo.getAdContentId() + "计数器加一 :111");
        }


    }

}
