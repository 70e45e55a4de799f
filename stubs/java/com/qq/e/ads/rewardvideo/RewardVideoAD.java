// Stand-in for the GDT (Tencent ad union) SDK's reward video, which can't be had here: loads
// answer on the main looper from the stand-in inventory, and a show plays through at once (shown,
// exposed, clicked, rewarded, completed, closed).
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;
import com.quatatec.unitionadproxy.Inventory;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {

    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        main.post(() -> {
            if (!Inventory.GDT_REWARD_VIDEO.contains(posId)) {
                listener.onError(new AdError(5004, "no ad for position " + posId));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        // Fires every callback in one post, onADClick included, whereas the real SDK plays the
        // video first and calls onADClick only when the user taps.
        main.post(() -> {
            if (!loaded) {
                listener.onError(new AdError(4014, "ad not loaded"));
                return;
            }
            listener.onADShow();
            listener.onADExpose();
            listener.onADClick();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", posId);
            listener.onReward(reward);
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
