/*
 * Declares the public event-task contract. A task is loaded by position and user id, after which
 * display and clicks can be reported, the page shown and reward-video bridge classes registered by
 * key.
 */
package com.yd.api;

import androidx.annotation.Keep;

import com.yd.api.channel.RewardvideoBridge;
import com.yd.sdk.core.ad.ErrorCallback;

@Keep
public interface YdEvent {
    @Keep
    void loadEventTask(String posId,String vuid,EventListener eventListener);
    @Keep
    void reportDisplay();//上报展示   曝光时上报
    @Keep
    void reportClick();//上报
    @Keep
    void show();//显示
    @Keep
    void addRewardVideoBridge(String key, Class<? extends RewardvideoBridge> bridge);


    @Keep
    interface EventListener extends ErrorCallback {
        @Keep
        void onEventLoad(String title,String imgUrl);
    }
}
