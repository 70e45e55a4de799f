/*
 * Turns a page's reward-video JsRequest into a bridge call and relays the bridge's statuses and
 * errors to a Callback as JSON. A JSON config given at construction maps type keys to bridge class
 * names. load picks the built-in RewardVideoBridgeImpl for type "0" or a configured class,
 * replacing any earlier bridge, and show then plays it. Only one bridge, request and callback are
 * held at a time, so a new load sends all later events to the newest request.
 */
package com.yd.sdk.core.web.rewardvideo;

import android.app.Activity;
import android.text.TextUtils;

import com.yd.api.channel.RewardvideoBridge;
import com.yd.sdk.core.web.message.JsRequest;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardVideoController {
    /**
     * Stays null until the config yields at least one usable class.
     */
    public HashMap<String, Class<? extends RewardvideoBridge>> bridgeClasses;
    public RewardVideoController.Callback callback;
    public RewardvideoBridge bridge;
    public JsRequest request;

    public RewardVideoController(String ydRewardvideoBridges) {
        initBridgeClasses(ydRewardvideoBridges);
    }

    private void dispatchError(int errCode, String message) {
        if (callback != null) {
            // Errors are tagged with the current request, and the numeric code becomes a string.
            callback.onError(request, String.valueOf(errCode), message);
        }
    }

    public final void destroyBridge() {
        if (bridge != null) {
            bridge.destory();
            bridge = null;
        }
    }

    public final void reset() {
        destroyBridge();
        // Clearing the callback after destroying the bridge means late events from it reach no
        // one.
        callback = null;
    }

    public final void show() {
        if (bridge != null) {
            bridge.show();
        } else {
            dispatchError(-1, "rewardvideo bridge is null");
        }
    }

    // 解析 key -> 类名 的配置，只保留实现了 RewardvideoBridge 的类
    private void initBridgeClasses(String ydRewardvideoBridges) {
        // With a config of {"1":"a.b.Bridge"}, key "1" maps to that class only if it loads and
        // implements RewardvideoBridge. Empty names and unloadable classes are skipped one by one,
        // and invalid JSON leaves the map null.
        if (!TextUtils.isEmpty(ydRewardvideoBridges)) {
            try {
                JSONObject jsonObject = new JSONObject(ydRewardvideoBridges);
                String key;
                Iterator keys = jsonObject.keys();
                while (keys.hasNext()) {
                    key = (String) keys.next();
                    String className = jsonObject.optString(key);
                    if (TextUtils.isEmpty(className)) {
                        continue;
                    }
                    try {
                        Class<?> cls = Class.forName(className);
                        // This check makes the unchecked cast below hold, so newInstance yields a
                        // RewardvideoBridge.
                        if (RewardvideoBridge.class.isAssignableFrom(cls)) {
                            if (bridgeClasses == null) {
                                bridgeClasses = new HashMap<>();
                            }
                            bridgeClasses.put(key, (Class<? extends RewardvideoBridge>) cls);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Type "0" is built in; other types are created by reflection through a no-argument
     * constructor. Any failure returns null, which load reports as an error.
     */
    private RewardvideoBridge createBridge(String mediaType) {
        if (TextUtils.equals(mediaType, "0")) {
            return new RewardVideoBridgeImpl();
        } else {
            Class<? extends RewardvideoBridge> bridgeClass;
            if (bridgeClasses != null && (bridgeClass = bridgeClasses.get(mediaType)) != null) {
                try {
                    RewardvideoBridge bridge = bridgeClass.newInstance();
                    return bridge;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    final public void load(final Activity activity, final JsRequest request, final RewardVideoController.Callback callback) {
        this.callback = callback;
        this.request = request;
        JSONObject parm = request.getParams();
        // The type defaults to "0". A timeout of 0 is left out of parmSend so the bridge applies
        // its own default.
        String mediaType = parm.optString("type", "0");
        String mediaId = parm.optString("mediaId");
        int timeout = parm.optInt("timeout", 0);

        JSONObject parmSend = new JSONObject();
        try {
            parmSend.put("mediaId", mediaId);
            if (timeout != 0) {
                parmSend.put("timeout", timeout);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The previous bridge is destroyed first, so its ad is released before the new one loads.
        destroyBridge();
        bridge = createBridge(mediaType);
        if (bridge != null) {
            bridge.load(activity, parmSend.toString(), new RewardvideoBridge.StatusLinener() {
                @Override
                public void onSuccess(int status) {
                    // Status 5, the ad closing, is the only one passed on as final.
                    dispatchStatus(status, status == 5);
                }

                @Override
                public void onError(int errCode, String message) {
                    dispatchError(errCode, message);
                }
            });
        } else {
            dispatchError(-1, "rewardvideo bridge is null");
        }
    }

    private void dispatchStatus(int status, boolean isLast) {
        JSONObject statusObj = new JSONObject();
        try {
            statusObj.put("status", status);
            if (callback != null) {
                callback.onResult(request, statusObj, isLast);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public interface Callback {
        void onResult(JsRequest request, JSONObject data, boolean isFinish);

        void onError(JsRequest request, String code, String message);
    }
}
