/*
 * Response model for the config call: status code, message, error text, and a nested ConfigData
 * carrying switches and timing settings.
 */
package com.yd.sdk.core.model.upload.response;

import com.yd.sdk.utils.json.annotations.YsonRespKeep;

/**
 * 配置响应模型
 */
@YsonRespKeep
public final class AdResponse {
    public int code;
    public String msg;
    public String error;
    public ConfigData data;

    public final int getCode() {
        return code;
    }

    public final ConfigData getData() {
        return data;
    }

    @YsonRespKeep
    public static final class ConfigData {
        // 应用的平台标识
        public String app_code;

        // 上报的错误日志的条数
        public int error_num;
        // 任务类型
        public int task_type;
        // 采集的超时时间
        public int timeout;
        public int find_type;
        // 策略配置成功后，返回的动作类型
        public int jump_type;
        // 唤醒渠道
        public String awaken_channel_id;
        // 是否收集crashReport
        public int crash_switch;
        // 是否上报数据
        public int upload_switch;

        /**
         * crash_switch and upload_switch are returned as raw ints, and interpreting their values
         * is left to callers.
         */
        public final int getCrashSwitch() {
            return crash_switch;
        }

        /**
         * Reads upload_switch, despite the different name.
         */
        public final int getUploadFlag() {
            return upload_switch;
        }
    }
}
