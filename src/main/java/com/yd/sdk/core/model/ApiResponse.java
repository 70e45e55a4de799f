/*
 * Outer response shell: a numeric code, a message, and a data payload kept as unparsed text for
 * later handling.
 */
package com.yd.sdk.core.model;

import com.yd.sdk.utils.json.annotations.YsonRespKeep;

/**
 * 固定协议外壳响应体
 */
@YsonRespKeep
public final class ApiResponse {
    public int code;
    public String data;
    public String msg;

    public final int getCode() {
        return code;
    }

    public final String getData() {
        return data;
    }
}
