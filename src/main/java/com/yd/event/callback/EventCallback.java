package com.yd.event.callback;

import com.yd.api.channel.RewardvideoBridge;

/**
 * Callback for event-ad lifecycle notifications; onLoad also carries a message and a bridge class.
 */
public interface EventCallback {

    void onShow();
    void onLoad(String msg,Class<? extends RewardvideoBridge> clazz);
    void onClick();
    void onFinish();
    void onClose();
}
