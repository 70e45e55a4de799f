/*
 * Serves a reward video from the server-to-server ad source and plays it in
 * S2SRewardVideoActivity. start fetches the ad config when no ad is held, stores its first ad
 * source and runs again to continue with it; with an ad whose video URL is set it signals success
 * and gives the host a show handle that launches the activity with the ad serialized as JSON.
 * Events reach the host through a static wrapper listener that the activity obtains via
 * getListener.
 */
package com.yd.sdk.core.reward.s2s;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yd.api.YdAd;
import com.yd.sdk.core.api.loader.reward.AdLoader;
import com.yd.sdk.core.model.upload.ad.AdPlatform;
import com.yd.sdk.core.model.upload.ad.AdType;
import com.yd.sdk.core.model.upload.response.ad.config.AdConfigResponse;
import com.yd.sdk.s2s.model.request.S2SRequest;
import com.yd.sdk.s2s.reward.S2SRewardVideoActivity;
import com.yd.sdk.utils.RequestHelper;
import com.yd.sdk.utils.json.JsonMapper;
import com.yd.sdk.utils.net.response.NetResponse;

public class S2SRewardVideoAd extends BaseS2SAd implements AdLoader {

    public String tag = "YdSDK_" + AdPlatform.S2S.name() + "_" + AdType.REWARD_VIDEO.name();

    /**
     * This field is static so S2SRewardVideoActivity can reach it through getListener. The
     * latest setListener call on any instance replaces it for all instances.
     */
    public static YdAd.RewardVideoAdListener listener;


    @Override
    public final void start() {
        Context context = getAdParm().getContext();
        if (context == null) {
            // Without a context neither the request nor the later activity launch can happen, so
            // 2400 ends start at once.
            reportError(2400, tag + "Operating environment error");
            return;
        }
        if (getS2sAd() == null) {
            // No ad held yet: fetch the config for this position; start returns right after
            // sending and the callback drives the rest.
            S2SRequest request = new S2SRequest(getAdParm(), getPositionId());
            RequestHelper.sendS2SRequest(request, new RequestHelper.RequestCallback<AdConfigResponse>() {
                @Override
                public void onSuccess(NetResponse<AdConfigResponse> response) {
                    AdConfigResponse config = response.getData();
                    if (config == null) {
                        // A response without data is treated exactly like a network failure and
                        // reported as 2102.
                        onFailure();
                        return;
                    }
                    if (TextUtils.equals(config.getRet(), "0")) {
                        if (config.getAdSources() != null && config.getAdSources().size() > 0) {
                            setAdInfo(config.getAdSources().get(0));
                            // Re-entering start continues with the stored source, repeating the
                            // context check.
                            start();
                        } else {

                            reportError(2101, getAdType() + ": AdInfo is empty");
                        }
                    } else {
                        // An empty or missing ret is shown as the text null, e.g. ret "" gives ":
                        // ret = null" while ret "5" gives ": ret = 5".
                        String ret = TextUtils.isEmpty(config.getRet()) ? "null" : config.getRet();
                        reportError(2100, getAdType() + ": ret = " + ret);
                    }
                }

                @Override
                public void onFailure() {
                    reportError(2102, getAdType() + ": fetchAdConfig is onFailure");
                }
            });
            return;
        }
        if (!TextUtils.isEmpty(getS2sAd().getVideoUrl())) {
            if (getCallback() != null) {
                // The internal callback is signalled as soon as a video URL exists, before
                // anything is played.
                getCallback().onSuccess();
            }
            if (listener != null) {
                listener.onVideoPrepared(new YdAd.RewardVedio() {
                    @Override
                    public void show() {
                        Context context = getAdParm().getContext();
                        // An ad that has gone null by show time yields an empty string and error
                        // 2401 instead of a launch.
                        String json = getS2sAd() == null ? "" : new JsonMapper().toJson(getS2sAd());
                        if (context != null && !TextUtils.isEmpty(json)) {
                            Intent intent = new Intent(context, S2SRewardVideoActivity.class);
                            intent.putExtra("CONFIG", json);
                            // The flag lets the launch work from a context that is not an
                            // Activity, which Android otherwise rejects.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            if (getCallback() != null) {
                                // The internal callback is signalled a second time once the
                                // activity is launched.
                                getCallback().onSuccess();
                            }
                        } else {
                            reportError(2401, getAdType() + ": context or config is null");
                        }
                    }
                });
            }
        } else {
            // An ad without a video URL cannot be played, so it is reported as 2402 and no handle
            // is given.
            reportError(2402, tag + ": vedio is empty");
        }
    }

    public static YdAd.RewardVideoAdListener getListener() {
        return listener;
    }

    @Override
    public final void setListener(YdAd.RewardVideoAdListener listener) {
        // Inside this wrapper the name listener resolves to the parameter, which shadows the
        // static field; each event is forwarded to the caller's listener behind a null check, so
        // passing null still installs a wrapper that drops every event.
        S2SRewardVideoAd.listener = new YdAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onError(int videoCode, String error) {
                if (listener != null) {
                    listener.onError(videoCode,error);
                }
            }

            @Override
            public void onVideoCompleted() {
                if (listener != null) {
                    listener.onVideoCompleted();
                }
            }

            @Override
            public void onVideoReward() {
                if (listener != null) {
                    listener.onVideoReward();
                }
            }

            @Override
            public void onSkipVideo() {
                if (listener != null) {
                    listener.onSkipVideo();
                }
            }

            @Override
            public void onVideoPrepared(YdAd.RewardVedio vedio) {
                if (listener != null) {
                    listener.onVideoPrepared(vedio);
                }
            }
        };
    }

    @Override
    public final String getAdType() {
        return tag;
    }

    @Override
    public final void release() {
        super.release();
        // The field is static, so releasing any instance clears the listener for all of them and
        // for the activity.
        listener = null;
    }

}
