/*
 * Loads a reward video through the GDT RewardVideoAD and relays its callbacks to the host's
 * RewardVideoAdListener and to the reporting methods inherited from AdStrategy. start validates
 * the placement, builds the SDK ad with an inline listener and calls loadAD; each SDK event then
 * reports and forwards in turn. The listener field is read when each event fires, so setListener
 * must run before the video is cached or the prepared handle is never delivered. release nulls
 * both fields, after which later events reach no host listener.
 */
package com.yd.sdk.core.reward.gdt;

import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.yd.api.YdAd;
import com.yd.sdk.core.api.loader.reward.AdLoader;
import com.yd.sdk.core.model.upload.ad.AdPlatform;
import com.yd.sdk.core.model.upload.ad.AdType;
import com.yd.sdk.core.model.upload.response.ad.config.AdPlacement;
import com.yd.sdk.utils.YdLogger;

import java.util.Map;

public class GdtRewardVideoAd extends BaseRewardVideoAd implements AdLoader {

    /**
     * Also returned by getAdType, so log and error messages from the callbacks carry this platform
     * and type prefix.
     */
    public String tag = "YdSDK_" + AdPlatform.GDT.name() + "_" + AdType.REWARD_VIDEO.name();

    public RewardVideoAD rewardVideoAd;
    public YdAd.RewardVideoAdListener listener;


    @Override
    public final void start() {
        AdPlacement adPlacement = getNativeAd();
        Context context = getAdParm().getContext();
        // Without a placement or context nothing can be loaded, so error 2400 is reported and no
        // SDK object is created.
        if (adPlacement == null || context == null) {
            //错误上报
            reportError(2400, tag + ": Operating environment error");
            return;
        }

        // Only the first ad item is used; an empty item list makes get(0) throw before anything is
        // reported.
        String appID = adPlacement.getAdItems().get(0).getAppId();
        String codeId = adPlacement.getAdItems().get(0).getPosId();


        YdLogger.e(tag, "loadAd");
        // The ad request event is reported before loading starts, so it is counted even when the
        // load later fails.
        reportAdEvent();

        rewardVideoAd = new RewardVideoAD(getAdParm().getContext(), appID, codeId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                YdLogger.e(getAdType(), "onADLoad");
                if (getCallback() != null) {
                    // Load success goes to the internal callback only; the host listener hears
                    // nothing until the video is cached.
                    getCallback().onSuccess();
                }
            }

            @Override
            public void onVideoCached() {
                YdLogger.e(getAdType(), "onVideoCached");
                //视频缓存成功 现在可以播放了
                if (listener != null) {
                    // The host gets a handle whose show() plays the cached ad through the same
                    // RewardVideoAD instance.
                    listener.onVideoPrepared(new YdAd.RewardVedio() {
                        @Override
                        public void show() {
                            rewardVideoAd.showAD();
                        }
                    });
                }
            }

            @Override
            public void onADShow() {
                YdLogger.e(getAdType(), "onADShow");
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onADExpose() {
                YdLogger.e(getAdType(), "onADExpose");
                // Exposure is counted from the SDK's expose event, not from the host calling
                // show().
                handleExpose();
            }

            @Override
            public void onReward(Map<String, Object> map) {
                YdLogger.e(getAdType(), "onReward");
                //激励条件
                handleReward();
                if (listener != null) {
                    listener.onVideoReward();
                }
            }

            @Override
            public void onADClick() {
                YdLogger.e(getAdType(), "onADClick");
                //广告点击
                handleClick();
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onVideoComplete() {
                YdLogger.e(getAdType(), "onVideoComplete");
                //播放结束
                if (listener != null) {
                    listener.onVideoCompleted();
                }
            }

            @Override
            public void onADClose() {
                YdLogger.e(getAdType(), "onADClose");
                //关闭
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onError(AdError adError) {
                YdLogger.e(getAdType(), "onError: code:" + adError.getErrorCode() + ",msg:" + adError.getErrorMsg());
                // The SDK's own error code is reported as is, unlike the fixed 24xx codes used for
                // setup failures.
                reportError(adError.getErrorCode(), getAdType() + ": " + adError.getErrorMsg());
            }
        });
        rewardVideoAd.loadAD();
    }

    @Override
    public final void setListener(YdAd.RewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final String getAdType() {
        return tag;
    }

    @Override
    public final void release() {
        super.release();
        rewardVideoAd = null;
        listener = null;
    }

    /**
     * 处理激励
     */
    private void handleReward() {
        reportEffective();
    }

    /**
     * 处理点击
     */
    private void handleClick() {
        reportClick();
    }

    /**
     * 处理曝光
     */
    private void handleExpose() {
        reportExposure();
    }
}
