/*
 * Lets a reward-video strategy receive the host's listener for reporting.
 */
package com.yd.sdk.core.api.loader.reward;

import com.yd.api.YdAd;

/** A reward-video strategy, which reports to the host's listener. */
public interface AdLoader {

    void setListener(YdAd.RewardVideoAdListener listener);
}
