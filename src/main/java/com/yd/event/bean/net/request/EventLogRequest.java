/*
 * Request payload for an event log: the base request fields plus log type, material id and a
 * snapshot of the device. The device fields are read once, when the request is built, not when it
 * is sent.
 */
package com.yd.event.bean.net.request;

import android.os.Build;

import com.yd.sdk.utils.DeviceInfo;
import com.yd.sdk.utils.json.annotations.YsonReqKeep;

@YsonReqKeep
public final class EventLogRequest extends EventRequest {
    public String logs_type;
    public String material_id;
    public Device device;

    /**
     * This constructor takes vuid before placeId, but passes them to the base constructor in that
     * constructor's own order: channel, placeId, vuid.
     */
    public EventLogRequest(String channel, String vuid, String placeId, String logs_type, String material_id) {
        super(channel, placeId, vuid);
        this.logs_type = logs_type;
        this.material_id = material_id;
        this.device = new Device();
    }


    /**
     * 设备信息
     */
    @YsonReqKeep
    public final static class Device {
        public int device_type, os_type, connection_type;
        public String os_version, vendor, brand, model;
        public String imei, android_id, mac, operate_type;

        public Device() {
            // 2 for a tablet and 1 otherwise; os_type is always 1.
            this.device_type = DeviceInfo.isTablet() ? 2 : 1;
            this.os_type = 1;
            this.os_version = Build.VERSION.RELEASE;
            this.vendor = Build.MANUFACTURER;
            this.brand = Build.BRAND;
            this.model = Build.MODEL;
            this.imei = DeviceInfo.getDeviceId();
            this.android_id = DeviceInfo.getAndroidId();
            this.connection_type = DeviceInfo.getNetworkTypeIndex();
            this.operate_type = DeviceInfo.getOperatorType();
            this.mac = DeviceInfo.getMacAddress();
        }


    }


}
