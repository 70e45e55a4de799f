/*
 * Ties a reward-video request to the SDK's loader base. load and destroy map to the base's
 * requestAd and release, and the ad type is fixed to reward video. Each strategy the base binds
 * gets the host's listener if it can take one.
 */
package com.yd.sdk.core.manager.impl.reward;

import com.yd.api.AdParm;
import com.yd.api.YdAd;
import com.yd.sdk.core.ad.AdLoader;
import com.yd.sdk.core.ad.StrategyBuilder;
import com.yd.sdk.core.manager.AdManager;
import com.yd.sdk.core.model.upload.ad.AdType;

/** Loads a reward video through the SDK's waterfall and hands each strategy the host's listener. */
public class RewardVideoAdManager extends AdLoader implements AdManager {

    public YdAd.RewardVideoAdListener listener;

    public RewardVideoAdManager(AdParm adParm, YdAd.RewardVideoAdListener listener) {
        super(adParm, listener);
        this.listener = listener;
    }

    @Override
    public void bindStrategy(StrategyBuilder strategy) {
        // The fully qualified name is needed because the simple name AdLoader here means the base
        // class; a strategy without that interface gets no listener.
        if (strategy instanceof com.yd.sdk.core.api.loader.reward.AdLoader) {
            ((com.yd.sdk.core.api.loader.reward.AdLoader) strategy).setListener(listener);
        }
    }

    @Override
    public AdType buildAdConfig() {
        return AdType.REWARD_VIDEO;
    }

    @Override
    public void load() {
        requestAd();
    }

    @Override
    public void destroy() {
        release();
    }
}
