/*
 * Error log body: the LogBase fields plus the response code and error message.
 */
package com.yd.sdk.core.model.upload.log;

import com.yd.sdk.core.model.upload.ad.AdSource;
import com.yd.sdk.core.model.upload.ad.AdType;
import com.yd.sdk.utils.json.annotations.YsonReqKeep;

/**
 * 错误日志上报
 */
@YsonReqKeep
public final class ErrorLog extends LogBase {
    // 响应code
    public String code;
    // 错误消息
    public String message;

    public ErrorLog(String mediaId, String placementId, AdSource adSource, AdType adType, int code, String message) {
        super(mediaId, placementId, adSource, adType);
        // The numeric code is stored as decimal text, so 404 becomes the string 404.
        this.code = String.valueOf(code);
        this.message = message;
    }
}
