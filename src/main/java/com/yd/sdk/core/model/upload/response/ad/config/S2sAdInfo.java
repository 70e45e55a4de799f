/*
 * One server-to-server ad parsed from JSON: the platform is always S2S whatever the payload holds,
 * and the type and ecpm come from its fields.
 */
package com.yd.sdk.core.model.upload.response.ad.config;

import com.yd.sdk.core.model.upload.ad.AdPlatform;
import com.yd.sdk.core.model.upload.ad.AdSource;
import com.yd.sdk.core.model.upload.ad.AdType;
import com.yd.sdk.utils.json.annotations.YsonRespKeep;

/**
 * A server-to-server ad: the video the SDK plays itself.
 */
@YsonRespKeep
public class S2sAdInfo implements AdSource {
    public int ad_type;
    public double ecpm;
    public String video_url;

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.S2S;
    }

    @Override
    public AdType getAdType() {
        return AdType.fromCode(ad_type);
    }

    @Override
    public double getEcpm() {
        return ecpm;
    }

    /**
     * Null when the JSON lacks it, and then S2SRewardVideoActivity fails at start.
     */
    public String getVideoUrl() {
        return video_url;
    }
}
