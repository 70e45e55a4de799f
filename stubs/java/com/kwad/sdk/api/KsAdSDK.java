// Stand-in for the Kuaishou ad SDK, which can't be had here: loads answer on the main looper from
// the stand-in inventory, and a show plays through at once.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quatatec.unitionadproxy.Inventory;

import java.util.Collections;

public class KsAdSDK {

    private static SdkConfig sConfig;

    public static boolean init(Context context, SdkConfig config) {
        sConfig = config;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        Handler main = new Handler(Looper.getMainLooper());
        return (scene, listener) -> main.post(() -> {
            if (sConfig == null) {
                listener.onError(40001, "sdk not initialised");
            } else if (!Inventory.KS_REWARD_VIDEO.contains(scene.posId)) {
                listener.onError(40003, "no ad for position " + scene.posId);
            } else {
                listener.onRewardVideoAdLoad(Collections.singletonList(new PlayThroughAd(main)));
            }
        });
    }

    private static final class PlayThroughAd implements KsRewardVideoAd {
        private final Handler main;
        private RewardAdInteractionListener listener;

        PlayThroughAd(Handler main) {
            this.main = main;
        }

        @Override
        public boolean isAdEnable() {
            return true;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
            // Runs start, reward, end and dismiss in one main-looper post and never a click,
            // whereas the real ad first plays a video to the user.
            main.post(() -> {
                if (listener == null) return;
                listener.onVideoPlayStart();
                listener.onRewardVerify();
                listener.onVideoPlayEnd();
                listener.onPageDismiss();
            });
        }
    }
}
