/*
 * Request body that pairs a channel with a device snapshot taken when the constructor runs.
 */
package com.yd.sdk.core.model.upload.crash;

import com.yd.sdk.utils.json.annotations.YsonReqKeep;

/**
 * 携带渠道和设备信息的上报请求体
 */

@YsonReqKeep
public final class CrashUpload {

    // 渠道
    public String channel;
    // 设备状态
    public CrashDeviceInfo device_info;

    public CrashUpload(String channel) {
        this.channel = channel;
        device_info = new CrashDeviceInfo();
    }

}
