/*
 * Receives requests from page JavaScript, runs them on the native side, and sends encoded answers
 * back into the same WebView. Each call() message is XOR-decoded with XorCodec unless it mentions
 * onPageFinished, then parsed as a JsRequest and dispatched by its request name. Replies pass
 * through sendResult/sendError into dispatchCallback, which serializes them, encodes them and
 * posts a nativeCallback script to the main thread. The RewardVideoController is shared state:
 * initRewardVideo or createRewardVideo creates it lazily, and destroy() tears it down together
 * with the listener, WebView and activity reference, after which queued replies are dropped.
 */
package com.yd.sdk.core.web;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.yd.api.YdSDK;
import com.yd.sdk.core.model.upload.crash.CrashDeviceInfo;
import com.yd.sdk.core.web.rewardvideo.RewardVideoController;
import com.yd.sdk.core.web.message.JsRequest;
import com.yd.sdk.core.web.message.JsResponse;
import com.yd.sdk.utils.XorCodec;
import com.yd.sdk.utils.YdLogger;
import com.yd.sdk.utils.json.JsonMapper;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript交互类
 * <p>与CallWebView配合使用，WebView通过接口回调给当前类处理</p>
 *
 */
public final class JsBridge {


    /**
     * Fired from call() on whatever thread delivered the message; call() never switches threads,
     * so implementations that touch views must post to the main thread themselves.
     */
    interface PageListener {
        void onPageFinished(boolean isHttpUrl);
    }

    /**
     * Held weakly so the bridge does not keep the Activity alive; get() returns null once it is
     * collected or after destroy() clears it, and createRewardVideo and finish check for that.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Used by openNewPage when the activity reference is empty; WebActivity.start then adds
     * FLAG_ACTIVITY_NEW_TASK because this is not an Activity.
     */
    public Context appContext;
    /**
     * Set to null by destroy(); replies already posted by dispatchCallback check it when they run
     * and return early.
     */
    public WebView webView;
    public RewardVideoController rewardVideoController;
    public PageListener listener;

    public JsBridge(Activity aty, WebView wv) {
        appContext = aty.getApplicationContext();
        activityRef = new WeakReference<>(aty);
        webView = wv;

        //4.2及以上才注册JS接口，以下版本移除系统自带的JS接口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Exposes this object to page scripts as YDJSApi; only call() carries
            // @JavascriptInterface, so it is the only method reachable from JS on API 17 and
            // above.
            webView.addJavascriptInterface(this, "YDJSApi");
        } else {
            // Below API 17 the bridge is not registered at all; these built-in interfaces are
            // removed instead.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
    }

    public static JsBridge create(Activity aty, WebView wv) {
        return new JsBridge(aty, wv);
    }

    /**
     * 初始化激励视频管理对象
     *
     * @param rewardVideoJson json字符串
     */
    public void initRewardVideo(String rewardVideoJson) {
        // Only the first call builds the controller; later calls keep the existing one and ignore
        // their JSON.
        if (rewardVideoController == null) {
            rewardVideoController = new RewardVideoController(rewardVideoJson);
        }
    }

    /**
     * 设置页面加载回调接口
     */
    public void setListener(PageListener l) {
        this.listener = l;
    }

    private void sendError(JsRequest request, String errorCode, String errorMessage) {
        JsResponse response = new JsResponse(request, errorCode, errorMessage);
        dispatchCallback(response);
    }

    /**
     * The keep flag goes into the JsResponse and is also what createRewardVideo's callback uses to
     * decide whether to release the reward video.
     */
    private void sendResult(JsRequest request, JSONObject result, boolean keep) {
        JsResponse response = new JsResponse(request, result, keep);
        dispatchCallback(response);
    }

    /**
     * Runs the same way for results and errors: serialize to JSON, XOR-encode with key "Y", log
     * it, then hand it to the page's nativeCallback function.
     */
    private void dispatchCallback(JsResponse response) {
        JsonMapper mapper = new JsonMapper();
        String original = mapper.toJson(response);
        final String encoded = XorCodec.encodeWithKey(original, "Y");
        YdLogger.logLong("YdSDK_JSBridge_CB", encoded);
        // WebView methods must run on the main thread, and call() may arrive on another thread, so
        // the injection is always posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (webView == null) {
                    return;
                }
                String js = String.format("nativeCallback(\"%s\")", encoded);
                // evaluateJavascript exists from API 19; its result is ignored. Older versions run
                // the same script through a javascript: URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(js, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                } else {
                    webView.loadUrl("javascript:" + js);
                }
            }
        });

    }

    /**
     * 释放激励视频相关资源
     */
    private void releaseRewardVideo() {
        if (rewardVideoController != null) {
            rewardVideoController.destroyBridge();
        }
    }

    /**
     * 来自JS调用的接口
     *
     * @param message 调用参数
     */
    @JavascriptInterface
    public void call(String message) {
        YdLogger.logLong("YdSDK_JSBridge_CALL", message);

        // Empty messages are dropped without any reply.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Messages containing the text onPageFinished are treated as plain JSON; every other
        // message is decoded first, so a plain-text request with any other name would not parse.
        if (TextUtils.indexOf(message, "onPageFinished") == -1) {
            message = XorCodec.decodeWithKey(message, "Y");
        }
        // Decoding can yield an empty string, which is also dropped silently.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        JsonMapper mapper = new JsonMapper();
        JsRequest request = mapper.fromJson(JsRequest.class, message);
        // Requests without a name get no reply.
        if (TextUtils.isEmpty(request.getRequest())) {
            return;
        }
        String requestName = request.getRequest();
        switch (requestName) {
            // Replies with channel, vuid and marker from the SDK user info, a fixed ver string,
            // and the CrashDeviceInfo serialized into a nested object. If a JSONException occurs,
            // the partly filled object is still sent.
            case "getUesrInfo":// 获取native用户信息：安卓设备信息、渠道号
                JSONObject userInfo = new JSONObject();
                try {
                    JsonMapper jsonMapper = new JsonMapper();
                    CrashDeviceInfo deviceInfo = new CrashDeviceInfo();
                    JSONObject j = new JSONObject(jsonMapper.toJson(deviceInfo));
                    userInfo.put("channel", YdSDK.getInstance().getUserInfo().getChannel());
                    userInfo.put("vuid", YdSDK.getInstance().getUserInfo().getUserId());
                    userInfo.put("marker", YdSDK.getInstance().getUserInfo().getMarker());
                    userInfo.put("ver", "1.0.5.1");
                    userInfo.put("deviceInfo", j);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                sendResult(request, userInfo, true);
                break;
            case "showRewardVideo":
                // Needs a controller made earlier by initRewardVideo or createRewardVideo;
                // otherwise the page gets error code -1.
                if (rewardVideoController != null) {
                    rewardVideoController.show();
                } else {
                    sendError(request, "-1", "rewardVideoFactory is null");
                }
                break;
            case "createRewardVideo":
                // Loading needs a live Activity; without one the page gets error -1 and nothing is
                // created.
                Activity aty = activityRef.get();
                if (aty == null) {
                    sendError(request, "-1", "evn is error");
                    return;
                }
                if (rewardVideoController == null) {
                    // With no JSON from initRewardVideo, the controller is built with null.
                    rewardVideoController = new RewardVideoController(null);
                }
                // A result is always forwarded; with keep true the controller's bridge is also
                // released. An error is forwarded and always releases it. The controller object
                // itself stays set, so a later show or load reuses it.
                rewardVideoController.load(aty, request, new RewardVideoController.Callback() {
                    @Override
                    public void onResult(JsRequest request, JSONObject result, boolean keep) {
                        JsBridge.this.sendResult(request, result, keep);
                        if (keep) {
                            JsBridge.this.releaseRewardVideo();
                        }
                    }

                    @Override
                    public void onError(JsRequest request, String code, String msg) {
                        JsBridge.this.sendError(request, code, msg);
                        JsBridge.this.releaseRewardVideo();
                    }
                });
                break;
            case "finish":
                // Closes the host activity if it is still alive; no reply is sent.
                aty = activityRef.get();
                if (null != aty) {
                    aty.finish();
                }
                break;
            case "openNewPage":
                String url = "";
                // Uses the activity when available, else the application context; the url comes
                // from params, and a missing or empty url opens nothing. No reply is sent.
                Context ctx = activityRef != null ? activityRef.get() : null;
                if (ctx == null) {
                    ctx = appContext;
                }
                if (request.getParams() != null) {
                    url = request.getParams().optString("url");
                    Log.e("YDJSBridge", url);
                    if (!TextUtils.isEmpty(url)) {
                        WebActivity.start(ctx, url);
                    }
                }
                break;
            case "onPageFinished":
                boolean isHttpUrl = false;
                if (request.getParams() != null) {
                    // A missing isHttpUrl param counts as false, so the listener treats the page
                    // as not an http page.
                    isHttpUrl = request.getParams().optBoolean("isHttpUrl", false);
                }
                if (this.listener != null) {
                    this.listener.onPageFinished(isHttpUrl);
                }
                break;
            // Unknown request names are ignored without a reply.
            default:
                break;
        }
    }

    /**
     * 彻底销毁接口，不再使用时务必调用，防止内存泄露
     */
    public void destroy() {
        // Order matters: the reward video bridge is released before the controller is reset and
        // dropped, and the listener is cleared so no page events reach the activity afterwards.
        releaseRewardVideo();
        if (rewardVideoController != null) {
            rewardVideoController.reset();
            rewardVideoController = null;
        }
        setListener(null);
        releaseRewardVideo();
        // Clearing the WebView makes any reply still queued on the main thread return without
        // running script.
        webView = null;
        // After this, finish and createRewardVideo see an empty reference.
        activityRef.clear();
    }
}
