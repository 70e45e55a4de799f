package com.yd.sdk.core.ad;

import com.yd.api.AdParm;
import com.yd.sdk.core.model.upload.ad.AdSource;
import com.yd.sdk.core.model.upload.ad.AdType;

/**
 * Chained setters configure a strategy. AdLoader calls all of them and then start().
 */
public interface StrategyBuilder {

    StrategyBuilder setAdInfo(AdSource ad);

    StrategyBuilder setAdParm(AdParm adParm);

    StrategyBuilder setCallback(StrategyCallback callback);

    StrategyBuilder setPositionId(String adPosition);

    StrategyBuilder setAdConfig(AdType adConfig);

    void start();

    void release();

    /**
     * cancelTimeout and onSuccess stop the loader's config timeout. onError lets the loader move to the next
     * source.
     */
    interface StrategyCallback extends ErrorCallback {

        void cancelTimeout();

        /** The strategy's ad loaded: the loader's timeout stops. */
        void onSuccess();
    }
}
