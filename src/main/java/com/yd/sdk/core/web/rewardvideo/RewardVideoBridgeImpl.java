/*
 * Runs one reward-video ad through YdAdManager for the controller. load parses the JSON parm,
 * starts the request and keeps the status listener. RewardVideoListener then stores the prepared
 * video and reports numbered statuses through dispatchStatus, and show plays the stored video
 * once. destory drops the video and releases the ad.
 */
package com.yd.sdk.core.web.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yd.api.AdParm;
import com.yd.api.Manager.YdAdManager;
import com.yd.api.YdAd;
import com.yd.api.channel.RewardvideoBridge;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励视频对外提供的接口实现类
 */
public final class RewardVideoBridgeImpl implements RewardvideoBridge {
    /**
     * Held weakly so a pending ad does not keep the Activity alive.
     */
    public WeakReference<Activity> activityRef;
    public StatusLinener listener;
    public YdAd.RewardVedio rewardVedio;
    public YdAd ad;
    @Override
    public void destory() {
        rewardVedio = null;
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    @Override
    public void load(Activity activity, String parm, StatusLinener listener) {
        activityRef = new WeakReference<Activity>(activity);
        this.listener = listener;
        try {
            JSONObject jsonObject = new JSONObject(parm);
            String posId = jsonObject.optString("mediaId");
            // The timeout defaults to 5 when the parm omits it, which the controller does when its
            // own timeout is 0.
            int timeout = jsonObject.optInt("timeout", 5);
            // When a listener is set, an empty mediaId is reported as error -1 before any ad is
            // created.
            if (TextUtils.isEmpty(posId) && listener != null) {
                listener.onError(-1, "mediaId Parm is null");
                return;
            }
            if (activityRef == null ||  activityRef.get() == null) {
                dispatchError(-1,"Execution Environment Exception");
                return;
            }
            ad = new YdAdManager();
            ad.loadRewardVideoAd(new AdParm().setaRef(activityRef).setDelayTime(timeout).setMediaId(posId), new RewardVideoListener(this));

        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(-1, "mediaId Parm is error");
            }
        }
    }

    @Override
    public void show() {
        // Posted to the main looper so the ad is shown on the UI thread whatever thread calls
        // show.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (rewardVedio != null) {
                    rewardVedio.show();
                    // The video is cleared after showing, so a second show without a new load
                    // reports "AD Adpter is null".
                    rewardVedio = null;
                } else {
                    dispatchError(-1, "AD Adpter is null");
                }
            }
        });
    }

    void dispatchStatus(int status){
        StatusLinener listener = this.listener;
        if (listener != null) {
            listener.onSuccess(status);
        }
    }

    void dispatchError(int errCode, String message){
        StatusLinener listener = this.listener;
        if (listener != null) {
            listener.onError(errCode, message);
        }
    }
}
