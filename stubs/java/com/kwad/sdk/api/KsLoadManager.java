// Stand-in for the Kuaishou ad SDK's loader, which can't be had here.
package com.kwad.sdk.api;

import java.util.List;

public interface KsLoadManager {

    /**
     * Only reward-video loading here; the real loader also loads other ad types.
     */
    void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener);

    interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }
}
