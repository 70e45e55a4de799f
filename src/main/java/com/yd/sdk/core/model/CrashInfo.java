/*
 * Carries one crash record, a time string and a message, both stored exactly as given.
 */
package com.yd.sdk.core.model;

import com.yd.sdk.utils.json.annotations.YsonRespKeep;

/**
 * CrashInfo
 * 异常信息
 */

@YsonRespKeep
public class CrashInfo {

    // 时间
    public String crashTime;
    // 描述
    public String crashMsg;

    /**
     * Leaves both fields null until they are assigned.
     */
    public CrashInfo() {
    }

    public final String getCrashTime() {
        return crashTime;
    }

    public final String getCrashMsg() {
        return crashMsg;
    }

    public CrashInfo(String crashTime, String crashMsg) {
        this.crashTime = crashTime;
        this.crashMsg = crashMsg;
    }
}
