/*
 * Builds the crash upload body from one CrashInfo, plus app details and a fresh device snapshot.
 */
package com.yd.sdk.core.model.upload.crash;

import com.yd.sdk.core.model.CrashInfo;
import com.yd.sdk.utils.DeviceInfo;
import com.yd.sdk.utils.json.annotations.YsonReqKeep;

/**
 * 崩溃信息上报请求体
 */
@YsonReqKeep
public final class CrashReport {

    // 渠道
    public String channel;
    // 发生崩溃时间
    public String crash_time;
    // 崩溃原因
    public String message;
    // 应用名称
    public String app_name = DeviceInfo.getAppName();
    // 应用版本
    public String app_version = DeviceInfo.getVersionName() + "_" + DeviceInfo.getVersionCode();
    // SDK版本
    public String sdk_version = "1.0.5.1";

    // 应用包名
    public String package_name = DeviceInfo.getPackageName();
    // 设备信息
    public CrashDeviceInfo device_info;

    /**
     * crashInfo must be non-null. app_version joins version name and code, so name 1.2 with code
     * 12 gives 1.2_12.
     */
    public CrashReport(String channel, CrashInfo crashInfo) {
        this.channel = channel;
        crash_time = crashInfo.getCrashTime();
        message = crashInfo.getCrashMsg();
        device_info = new CrashDeviceInfo();
    }

}
