package com.yd.event.callback;

import com.yd.api.channel.RewardvideoBridge;

/**
 * An event task as YdEventManager drives it: load its config, register a host's reward-video
 * bridge, report a click or a display, and show its page.
 */
public interface EventCallback {

    void load();
    void addRewardVideoBridge(String type,Class<? extends RewardvideoBridge> clazz);
    void reportClick();
    void reportDisplay();
    void show();
}
