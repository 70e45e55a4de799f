/*
 * Snapshots device, network and app details when an instance is created, since every field is
 * filled by its initializer from DeviceInfo or Build.
 */
package com.yd.sdk.core.model.upload.crash;

import android.os.Build;

import com.yd.sdk.utils.DeviceInfo;
import com.yd.sdk.utils.json.annotations.YsonReqKeep;

/**
 * deviceType is 2 for a tablet and 1 otherwise; osType is fixed at 1.
 */
@YsonReqKeep
public final class CrashDeviceInfo {
    /**
     * 设备类型
     */
    public int deviceType = DeviceInfo.isTablet() ? 2 : 1;

    /**
     * 操作系统类型
     */
    public int osType = 1;

    /**
     * 操作系统版本
     */
    public String osVersion = Build.VERSION.RELEASE;

    /**
     * 设备制造商
     */
    public String vendor = Build.MANUFACTURER;

    /**
     * 设备型号
     */
    public String model = Build.MODEL;

    /**
     * 设备id
     */
    public String imei = DeviceInfo.getDeviceId();

    /**
     * android id
     */
    public String androidId = DeviceInfo.getAndroidId();

    /**
     * 网络类型
     */
    public int connectionType = DeviceInfo.getNetworkTypeIndex();

    /**
     * ip地址
     */
    public String ipv4 = DeviceInfo.getIpAddress();

    /**
     * 运营商类型
     */
    public String operateType = DeviceInfo.getOperatorType();

    /**
     * A fresh AppInfo is built with each instance, so package, version name and label reflect the
     * moment of creation.
     */
    public AppInfo app = new AppInfo();

    @YsonReqKeep
    public static final class AppInfo {
        //  包名，渠道写PackageName
        public String applicationId = DeviceInfo.getPackageName();

        // 版本编号。 渠道写VersionName
        public String versionName = DeviceInfo.getVersionName();
        // app名字
        public String label = DeviceInfo.getAppName();
    }
}
