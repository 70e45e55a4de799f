/*
 * Builds the S2S config request from the host's AdParm: media id, count and size go to the base
 * request, and the position id and vuid are set here.
 */
package com.yd.sdk.s2s.model.request;

import com.yd.api.AdParm;
import com.yd.sdk.core.model.upload.request.AdRequest;
import com.yd.sdk.utils.json.annotations.YsonReqKeep;

/**
 * The S2S config request: the ad request's device fields with the position id and the user.
 */
@YsonReqKeep
public class S2SRequest extends AdRequest {
    // 广告位ID
    public String pid;

    public S2SRequest(AdParm adParm, String positionId) {
        super(adParm.getMediaId(), adParm.getCount(), adParm.getWidth(), adParm.getHeight());
        this.pid = positionId;
        this.vuid = adParm.getVuid();
    }
}
