/*
 * Implements YdAd by building a RewardVideoAdManager from the given parameters and listener and
 * loading it at once. Each load replaces the kept manager, so destroy reaches only the manager
 * from the most recent load.
 */
package com.yd.api.Manager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.yd.api.AdParm;
import com.yd.api.YdAd;
import com.yd.sdk.core.manager.AdManager;
import com.yd.sdk.core.manager.impl.reward.RewardVideoAdManager;

@Keep
public class YdAdManager implements YdAd {
    public AdManager mananger;

    @Override
    public void destroy() {
        if(mananger!=null){
            mananger.destroy();
        }


    }

    @Override
    public void loadRewardVideoAd(@NonNull AdParm parm, @NonNull RewardVideoAdListener rewardVideoAdListener) {
        mananger = new RewardVideoAdManager(parm, rewardVideoAdListener);
        mananger.load();

    }
}
