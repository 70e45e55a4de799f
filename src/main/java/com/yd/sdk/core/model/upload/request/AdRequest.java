/*
 * Ad request body. Device, OS, screen and network details are captured by field initializers when
 * the object is built, and the constructor adds the media id, ad count and image size. ts
 * therefore records the moment of construction, and the screen size is read twice, once for width
 * at index 0 and once for height at index 1.
 */
package com.yd.sdk.core.model.upload.request;

import android.os.Build;

import com.yd.sdk.utils.DeviceInfo;
import com.yd.sdk.utils.SdkConstants;
import com.yd.sdk.utils.json.annotations.YsonReqKeep;

/**
 * 发起广告请求的外壳
 */
@YsonReqKeep
public class AdRequest {
    // 版本
    public String version = "4.2";
    // 包名信息，渠道写PackageName
    public String appid = DeviceInfo.getPackageName();

    // 设备ID
    public String imei = DeviceInfo.getDeviceId();
    // 移动设备国际识别码
    public String imsi = DeviceInfo.getSubscriberId();
    // 安卓设备id
    public String androidid = DeviceInfo.getAndroidId();
    // 安卓OAID
    public String oaid = SdkConstants.getOaid();
    // 时间戳
    public String ts = String.valueOf(System.currentTimeMillis());

    // 操作系统
    public String os = "ANDROID";
    // 操作系统的版本
    public String osv = Build.VERSION.RELEASE;
    // 屏幕宽度
    public int width = DeviceInfo.getScreenSize()[0];
    // 屏幕高度
    public int height = DeviceInfo.getScreenSize()[1];

    // 手机型号
    public String model = Build.MODEL;
    // 手机品牌
    public String brand = Build.BRAND;

    // 网络类型
    public int networktype = Integer.valueOf(DeviceInfo.getNetworkType());
    // 设备类型（1-手机 2-平板）
    public int devicetype = DeviceInfo.isTablet() ? 2 : 1;
    // 生产商
    public String make = Build.MANUFACTURER;
    // mac地址
    public String mac = DeviceInfo.getMacAddress();

    // 广告媒体ID
    public String mid;
    // 请求的广告数量
    public int adCount;
    // 图片尺寸
    public ImageSize image;

    /**
     * vuid is never assigned here and stays null unless a caller sets it.
     */
    public String vuid;

    /**
     * adWidth and adHeight describe the requested ad image, separate from the screen width and
     * height fields.
     */
    public AdRequest(String mediaId, int adCount, int adWidth, int adHeight) {
        this.mid = mediaId;
        this.adCount = adCount;
        this.image = new ImageSize(adWidth, adHeight);
    }

    /**
     * 广告图片尺寸
     */
    @YsonReqKeep
    public static final class ImageSize {
        // 广告位宽
        public int width;
        // 广告位高
        public int height;

        /**
         * Stores the ad slot size exactly as passed, with no range checks.
         */
        public ImageSize(int adWidth, int adHeight) {
            width = adWidth;
            height = adHeight;
        }
    }

}
