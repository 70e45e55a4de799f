package com.yd.sdk.core.reward.ks;

import com.yd.sdk.core.ad.AdStrategy;

/**
 * Base type for the Kuaishou strategies; it adds nothing to AdStrategy.
 */
public abstract class BaseKsAd extends AdStrategy {

}
