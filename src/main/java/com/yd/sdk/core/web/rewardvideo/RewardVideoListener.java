/*
 * Translates ad SDK callbacks into the numeric statuses the controller forwards: 1 prepared, 2
 * shown, 3 clicked, 4 rewarded, 5 closed (the final one), 6 completed. Skips report nothing.
 */
package com.yd.sdk.core.web.rewardvideo;

import com.yd.api.YdAd;

public final class RewardVideoListener implements YdAd.RewardVideoAdListener {
    public final RewardVideoBridgeImpl owner;

    public RewardVideoListener(RewardVideoBridgeImpl bridgeImpl) {
        owner = bridgeImpl;
    }

    @Override
    public void onError(int errCode, String message) {
        owner.dispatchError(errCode, message);
    }

    @Override
    public void onVideoPrepared(YdAd.RewardVedio rewardVedio) {
        // The video is stored before status 1 is reported, so a show started by that status finds
        // it.
        owner.rewardVedio = rewardVedio;
        owner.dispatchStatus(1);
    }

    @Override
    public void onAdShow() {
        owner.dispatchStatus(2);
    }

    @Override
    public void onAdClick() {
        owner.dispatchStatus(3);
    }

    @Override
    public void onVideoReward() {
        owner.dispatchStatus(4);
    }

    @Override
    public void onAdClose() {
        owner.dispatchStatus(5);
    }

    @Override
    public void onVideoCompleted() {
        owner.dispatchStatus(6);
    }

    @Override
    public void onSkipVideo() {
    }
}
