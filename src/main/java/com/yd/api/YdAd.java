/*
 * Declares the public reward-video ad contract: a load call that reports progress through
 * RewardVideoAdListener, and a destroy call. onVideoPrepared hands the listener a RewardVedio, the
 * handle through which the ad is shown.
 */
package com.yd.api;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.yd.sdk.core.ad.ErrorCallback;

@Keep
public interface YdAd {
    @Keep
    void loadRewardVideoAd(@NonNull AdParm parm, @NonNull RewardVideoAdListener listener);

    @Keep
    void destroy();

    @Keep
    interface RewardVideoAdListener extends ErrorCallback {
        @Keep
        void onVideoCompleted();

        @Keep
        void onVideoPrepared(RewardVedio ad);

        @Keep
        void onVideoReward();

        @Keep
        void onAdShow();

        @Keep
        void onAdClick();

        @Keep
        void onAdClose();

        @Keep
        void onSkipVideo();
    }

    @Keep
    interface RewardVedio {
        @Keep
        void show();
    }
}
