/*
 * Common fields for every uploaded log: media and placement ids, ad type, and device details. The
 * device details are read from DeviceInfo, Build and SdkConstants when the object is built.
 * Advertiser and ad place ids are filled only when the source is an AdPlacement.
 */
package com.yd.sdk.core.model.upload.log;

import android.os.Build;

import com.yd.sdk.core.model.upload.ad.AdSource;
import com.yd.sdk.core.model.upload.ad.AdType;
import com.yd.sdk.core.model.upload.response.ad.config.AdPlacement;
import com.yd.sdk.utils.DeviceInfo;
import com.yd.sdk.utils.SdkConstants;
import com.yd.sdk.utils.json.annotations.YsonReqKeep;

import java.util.List;

/**
 * 上报业务接口的外壳
 */
@YsonReqKeep
public class LogBase {

    // 媒体注册APPID
    public String mid;
    // 媒体广告位ID
    public String pid;

    // 广告主ID
    public String advertiserId;
    // 广告位的ID
    public String adPlaceId;

    // 广告类型代码
    public int advtp;
    // 广告类型
    public int adKind;

    // 设备ID
    public String device_id = DeviceInfo.getDeviceId();
    // 时间戳
    public String ts;

    // 安卓设备id
    public String androidid = DeviceInfo.getAndroidId();

    // 操作系统
    public String os = "ANDROID";
    // 操作系统的版本
    public String osv = Build.VERSION.RELEASE;

    // 设备厂商
    public String make = Build.MANUFACTURER;
    // 设备型号
    public String model = Build.MODEL;

    // 联网方式
    public int ctype = Integer.valueOf(DeviceInfo.getNetworkType());

    // 安卓OAID
    public String oaid = SdkConstants.getOaid();

    /**
     * Both flags stay 0, and nothing in these classes changes them.
     */
    public int is_dd = 0;

    public int rf = 0;

    public LogBase(String mediaId, String placementId, AdSource adSource, AdType adType) {
        this.mid = mediaId;
        this.pid = placementId;
        // adPlaceId comes from the first item only, so an AdPlacement needs at least one item
        // here.
        if (adSource != null && adSource instanceof AdPlacement) {
            AdPlacement adPlacement = (AdPlacement) adSource;
            this.advertiserId = String.valueOf(adPlacement.getAdvertiserId());
            List<AdPlacement.AdItem> adItems = adPlacement.getItems();
            AdPlacement.AdItem adItem = adItems.get(0);
            this.adPlaceId = adItem.getAdPlaceId();
        }
        // adType must be non-null. advtp and adKind both get the same code, for example 5 for
        // REWARD_VIDEO.
        this.adKind = adType.code;
        this.advtp = adType.code;
    }

    /**
     * Returns the current time in milliseconds as text on each call; the ts field itself is never
     * assigned in this class.
     */
    @YsonReqKeep
    public String getTs() {
        return String.valueOf(System.currentTimeMillis());
    }
}
