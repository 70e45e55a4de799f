/*
 * One waterfall entry parsed from JSON. The integer advertiser and ad-type codes are kept raw and
 * converted to AdPlatform and AdType on each call, while items carries the per-platform ids.
 */
package com.yd.sdk.core.model.upload.response.ad.config;

import com.yd.sdk.core.model.upload.ad.AdPlatform;
import com.yd.sdk.core.model.upload.ad.AdSource;
import com.yd.sdk.core.model.upload.ad.AdType;
import com.yd.sdk.utils.json.annotations.YsonRespKeep;

import java.util.List;

/**
 * An ad source of the waterfall: the advertiser (its platform code), the ad type, its ecpm weight and
 * the platform's app and position ids.
 */
@YsonRespKeep
public class AdPlacement implements AdSource {
    public int advertiser_id;
    public int ad_type;
    public double ecpm;
    public List<AdItem> items;

    @Override
    public AdPlatform getPlatform() {
        // Converted on every call; what an unknown code maps to is decided by AdPlatform.fromCode.
        return AdPlatform.fromCode(advertiser_id);
    }

    @Override
    public AdType getAdType() {
        return AdType.fromCode(ad_type);
    }

    @Override
    public double getEcpm() {
        return ecpm;
    }

    public int getAdvertiserId() {
        return advertiser_id;
    }

    /**
     * getItems and getAdItems return the same list, which is null when the JSON had no items.
     */
    public List<AdItem> getItems() {
        return items;
    }

    public List<AdItem> getAdItems() {
        return items;
    }

    @YsonRespKeep
    public static class AdItem {
        /**
         * Kept as parsed, so an id missing from the JSON is null.
         */
        public String ad_place_id;
        public String app_id;
        public String pos_id;

        public String getAdPlaceId() {
            return ad_place_id;
        }

        public String getAppId() {
            return app_id;
        }

        public String getPosId() {
            return pos_id;
        }
    }
}
