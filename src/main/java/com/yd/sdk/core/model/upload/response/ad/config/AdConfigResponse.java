/*
 * Holds the parsed ad-config reply by field name. Any list may be null when its key is absent: the
 * count getters turn that into 0, while the list getters return the field as it is.
 */
package com.yd.sdk.core.model.upload.response.ad.config;

import com.yd.sdk.utils.json.annotations.YsonRespKeep;

import java.util.List;

/**
 * The ad config the server answers: the position, its sources in two lists for the waterfall, and
 * the S2S ads of an S2S config request.
 */
@YsonRespKeep
public class AdConfigResponse {
    // "0" ok; "-1" or "4" no ad
    public String ret;
    public String ad_position;
    public List<AdPlacement> first_list;
    public List<AdPlacement> second_list;
    public List<S2sAdInfo> ad_sources;

    public String getRet() {
        return ret;
    }

    public String getAdPosition() {
        return ad_position;
    }

    /**
     * Example: a missing first_list gives 0, and three entries give 3.
     */
    public int getFirstCount() {
        return first_list == null ? 0 : first_list.size();
    }

    public int getSecondCount() {
        return second_list == null ? 0 : second_list.size();
    }

    public List<AdPlacement> getFirstList() {
        return first_list;
    }

    public List<AdPlacement> getSecondList() {
        return second_list;
    }

    public List<S2sAdInfo> getAdSources() {
        return ad_sources;
    }
}
