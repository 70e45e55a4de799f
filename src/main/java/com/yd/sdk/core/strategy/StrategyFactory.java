/*
 * Maps each ad platform to the constructor of its reward-video strategy. init fills the map, and
 * both create methods look up a supplier and call it, so every call returns a new strategy or
 * null.
 */
package com.yd.sdk.core.strategy;

import com.yd.sdk.core.ad.StrategyBuilder;
import com.yd.sdk.core.model.upload.ad.AdPlatform;
import com.yd.sdk.core.model.upload.ad.AdSource;
import com.yd.sdk.core.model.upload.ad.AdType;
import com.yd.sdk.core.reward.gdt.GdtRewardVideoAd;
import com.yd.sdk.core.reward.ks.KsRewardVideoAd2;
import com.yd.sdk.core.reward.s2s.S2SRewardVideoAd;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

/** Makes the strategy that loads an ad source: one per platform, for reward video. */
public final class StrategyFactory {

    private static final Map<AdPlatform, Supplier<StrategyBuilder>> REWARD_VIDEO = new EnumMap<>(AdPlatform.class);

    private StrategyFactory() {
    }

    /**
     * Must run before create, since until then the map is empty and every create returns null.
     * Calling it again just puts the same suppliers back.
     */
    public static void init() {
        REWARD_VIDEO.put(AdPlatform.GDT, GdtRewardVideoAd::new);
        REWARD_VIDEO.put(AdPlatform.KS, KsRewardVideoAd2::new);
        REWARD_VIDEO.put(AdPlatform.S2S, S2SRewardVideoAd::new);
    }

    /** The strategy for the source's platform and type; null when none fits. */
    public static StrategyBuilder create(AdSource source) {
        if (source.getAdType() != AdType.REWARD_VIDEO) {
            return null;
        }
        Supplier<StrategyBuilder> strategy = REWARD_VIDEO.get(source.getPlatform());
        // Example: a KS source of type REWARD_VIDEO gives a new KsRewardVideoAd2; any other type,
        // or a platform without a supplier, gives null.
        return strategy == null ? null : strategy.get();
    }

    /** The built-in fallback for the type: the S2S strategy, which fetches its own config. */
    public static StrategyBuilder create(AdType type) {
        if (type != AdType.REWARD_VIDEO) {
            return null;
        }
        Supplier<StrategyBuilder> strategy = REWARD_VIDEO.get(AdPlatform.S2S);
        return strategy == null ? null : strategy.get();
    }
}
