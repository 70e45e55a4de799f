/*
 * Contract for a pluggable reward-video provider: it loads an ad into an activity for a placement
 * and reports through StatusLinener, then shows and destroys it.
 */
package com.yd.api.channel;

import android.app.Activity;

import androidx.annotation.Keep;

@Keep
public interface RewardvideoBridge {
    @Keep
    void load(Activity context, String placeid, StatusLinener baseVideoLinener);
    @Keep
    void destory();
    @Keep
    void show();
    @Keep
    interface StatusLinener {
        @Keep
        void onError(int code, final String errormsg);
        @Keep
        void onSuccess(int code);
    }
}
