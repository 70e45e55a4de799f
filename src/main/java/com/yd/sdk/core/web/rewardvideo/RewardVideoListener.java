package com.yd.sdk.core.web.rewardvideo;

import com.yd.api.YdAd;

public final class RewardVideoListener implements YdAd.RewardVideoAdListener {
    public final RewardVideoBridgeImpl owner;

    public RewardVideoListener(RewardVideoBridgeImpl bridgeImpl) {
        owner = bridgeImpl;
    }

    @Override
    public void onError(int errCode, String message) {
        RewardVideoBridgeImpl.notifyError(owner, errCode, message);
    }

    @Override
    public void onVideoPrepared(YdAd.RewardVedio rewardVedio) {
        RewardVideoBridgeImpl.setRewardVedio(owner, rewardVedio);
        RewardVideoBridgeImpl.notifySuccess(owner, 1);
    }

    @Override
    public void onAdShow() {
        RewardVideoBridgeImpl.notifySuccess(owner, 2);
    }

    @Override
    public void onAdClick() {
        RewardVideoBridgeImpl.notifySuccess(owner, 3);
    }

    @Override
    public void onVideoReward() {
        RewardVideoBridgeImpl.notifySuccess(owner, 4);
    }

    @Override
    public void onAdClose() {
        RewardVideoBridgeImpl.notifySuccess(owner, 5);
    }

    @Override
    public void onVideoCompleted() {
        RewardVideoBridgeImpl.notifySuccess(owner, 6);
    }

    @Override
    public void onSkipVideo() {
    }
}
