/*
 * Reward video ad base; adds nothing to AdStrategy beyond being abstract.
 */
package com.yd.sdk.core.reward.gdt;

import com.yd.sdk.core.ad.AdStrategy;

public abstract class BaseRewardVideoAd extends AdStrategy {

}
