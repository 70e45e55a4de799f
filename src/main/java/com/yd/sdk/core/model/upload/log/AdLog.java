/*
 * Ad event log body: all the common log fields from LogBase plus an ad count.
 */
package com.yd.sdk.core.model.upload.log;

import com.yd.sdk.core.model.upload.ad.AdSource;
import com.yd.sdk.core.model.upload.ad.AdType;
import com.yd.sdk.utils.json.annotations.YsonReqKeep;

/**
 * 发请求、成功、失败、曝光、点击
 */
@YsonReqKeep
public final class AdLog extends LogBase {

    /**
     * Starts at 1, and the constructor leaves it unchanged.
     */
    public int adCount = 1;

    public AdLog(String mediaId, String placementId, AdSource adSource, AdType adType) {
        super(mediaId, placementId, adSource, adType);
    }

}
