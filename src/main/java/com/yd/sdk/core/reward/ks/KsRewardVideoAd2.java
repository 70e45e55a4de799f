/*
 * Loads a Kuaishou reward video and bridges it to the host's RewardVideoAdListener and the
 * inherited reporting methods. start validates the placement, initialises KsAdSDK with the
 * placement's app id, then requests ads for a scene built from the position id. On a usable result
 * it signals the internal callback, attaches an interaction listener that reports and forwards
 * play events, and hands the host a show handle; any other result is reported as 2201. Unlike the
 * GDT path, exposure is counted when the host calls show() rather than from an SDK event.
 */
package com.yd.sdk.core.reward.ks;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.yd.api.YdAd;
import com.yd.sdk.core.api.loader.reward.AdLoader;
import com.yd.sdk.core.model.upload.ad.AdPlatform;
import com.yd.sdk.core.model.upload.ad.AdType;
import com.yd.sdk.core.model.upload.response.ad.config.AdPlacement;
import com.yd.sdk.utils.YdLogger;

import java.util.List;

public class KsRewardVideoAd2 extends BaseKsAd implements AdLoader {

    public String tag = "YdSDK_" + AdPlatform.KS.name() + "_" + AdType.REWARD_VIDEO.name();

    public KsRewardVideoAd ksAd;
    public YdAd.RewardVideoAdListener listener;


    @Override
    public final void start() {
        AdPlacement adPlacement = getNativeAd();
        Context context = getAdParm().getContext();
        if (adPlacement == null || context == null) {
            //错误上报
            reportError(2200, tag + "Operating environment error");
            return;
        }
        YdLogger.e(tag, "loadAd");

        // Reported before initialisation, so the request is counted even when loading fails.
        reportAdEvent();

        String appId = adPlacement.getAdItems().get(0).getAppId();
        String posId = adPlacement.getAdItems().get(0).getPosId();

        YdLogger.e(getAdType(), "KSInit");
        // KsAdSDK is initialised on every start with this placement's app id; its debug output
        // follows YdLogger.debug.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId)
                .showNotification(true)
                .debug(YdLogger.debug)
                .build());

        // posId must be numeric: Long.parseLong turns "123" into 123L but throws
        // NumberFormatException for "a1", aborting start.
        KsScene scene = new KsScene.Builder(Long.parseLong(posId))
                .build();

        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                YdLogger.e(tag, "onError: code:" + code + ", message:" + msg);
                reportError(code, getAdType() + ":" + msg);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                YdLogger.e(tag, "onRewardVideoAdLoad");
                if (list != null && list.size() > 0) {
                    // Only the first returned ad is used, and it must also report isAdEnable to
                    // count as loaded.
                    ksAd = list.get(0);
                    if (ksAd != null && ksAd.isAdEnable()) {
                        //加载成功
                        if (getCallback() != null) {
                            getCallback().onSuccess();
                        }
                        // The interaction listener is attached before the host gets the show
                        // handle, so no play event can fire unobserved.
                        ksAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                YdLogger.e(tag, "onAdClicked");
                                handleClick();
                                //点击回调
                                if (listener != null) {
                                    listener.onAdClick();
                                }
                            }

                            @Override
                            public void onPageDismiss() {
                                //关闭
                                YdLogger.e(tag, "onPageDismiss");
                                if (listener != null) {
                                    listener.onAdClose();
                                }
                            }

                            @Override
                            public void onVideoPlayError(int i, int i1) {
                                YdLogger.e(tag, "onVideoPlayError:i:" + i + ",i1:" + i1);
                                //播放错误
                                if (listener != null) {
                                    // The SDK's first value becomes the error code and the second
                                    // becomes the message text, e.g. (3, 7) arrives as onError(3,
                                    // "7").
                                    listener.onError(i, String.valueOf(i1));
                                }
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                //播放完成
                                YdLogger.e(tag, "onVideoPlayEnd");
                                if (listener != null) {
                                    listener.onVideoCompleted();
                                }
                            }


                            @Override
                            public void onVideoPlayStart() {
                                YdLogger.e(tag, "onVideoPlayStart");
                                //开始视频
                                if (listener != null) {
                                    // Video playback start is what the host receives as onAdShow.
                                    listener.onAdShow();
                                }
                            }

                            @Override
                            public void onRewardVerify() {
                                //获得激励
                                YdLogger.e(tag, "onRewardVerify");
                                // Reward is reported before the host is notified.
                                handleReward();
                                if (listener != null) {
                                    listener.onVideoReward();
                                }
                            }
                        });
                        if (listener != null) {
                            listener.onVideoPrepared(new YdAd.RewardVedio() {
                                @Override
                                public void show() {
                                    // Exposure is counted as soon as show() is called, before the
                                    // activity is checked.
                                    handleExpose();
                                    YdLogger.e(tag, "onVideoPrepared");
                                    Activity activity = getAdParm().getActivity();
                                    if (ksAd != null && activity != null) {
                                        // The SDK shows the ad over an Activity, which is taken
                                        // from the ad parameters at show time rather than at load
                                        // time.
                                        ksAd.showRewardVideoAd(activity, null);
                                    } else {
                                        reportError(2202, getAdType() + "activity is null");
                                    }
                                }
                            });
                        }
                        // Returning here is what keeps a successful load from also reporting 2201
                        // below.
                        return;
                    }
                }

                //加载失败
                reportError(2201, getAdType() + "RewardVideo is null");
            }
        });
    }

    @Override
    public final void setListener(YdAd.RewardVideoAdListener listener) {
        this.listener = listener;
    }

    private void handleReward() {
        reportEffective();
    }

    private void handleExpose() {
        reportExposure();
    }

    private void handleClick() {
        reportClick();
    }

    @Override
    public final void release() {
        super.release();
        // After release, callbacks still delivered by the SDK find a null listener and only log
        // and report.
        listener = null;
        ksAd = null;
    }


    @Override
    public final String getAdType() {
        return tag;
    }
}
