package com.yd.sdk.core.reward.s2s;

import com.yd.sdk.core.ad.AdStrategy;

/**
 * Base type for the S2S strategies; it adds nothing to AdStrategy.
 */
public abstract class BaseS2SAd extends AdStrategy {

}
