/*
 * Wraps two Baidu ad requests behind static methods with no shared state between calls. requestAd
 * loads native feed ads for a position id and reports the outcome through CommAdsListener.
 * requestData loads content-feed items through NativeCPUManager and forwards each SDK callback to
 * a BaiduListener. Each method builds its SDK object, attaches an anonymous listener and starts
 * the request, then returns at once, so results arrive later through the callbacks.
 */
package com.quatatec.adengine.helps;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.nativecpu.CPUAdRequest;
import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.baidu.mobads.nativecpu.NativeCPUManager;
import com.quatatec.adengine.listener.BaiduListener;
import com.quatatec.adengine.listener.CommAdsListener;

import java.util.List;

import unnamed.LogUtil;

public class BDAdsHelper {

    /**
     * Log tag for both requests; this file writes under it through both LogUtil and
     * android.util.Log.
     */
    public static final String TAG = "dkk";

    /**
     * Returns as soon as the request has started. When listener is null the outcome is only logged
     * and nothing else is told.
     */
    public static void requestAd(Context context, String posId, final CommAdsListener listener) {
        BaiduNative.BaiduNativeNetworkListener baiduNativeNetworkListener = new BaiduNative.BaiduNativeNetworkListener() {

            /**
             * 请求广告失败
             */
            @Override
            public void onNativeFail(NativeErrorCode reason) {
                LogUtil.d(TAG, "onNativeFail reason:" + reason.name());
                if (listener != null) {
                    // 444 is a local code that is also used for an empty result below. A caller
                    // therefore cannot tell an SDK failure from an empty load by the code; only
                    // the message differs.
                    listener.onError(444, reason.toString());
                }
            }

            /**
             * 广告加载成功
             */
            @Override
            public void onNativeLoad(List<NativeResponse> responses) {
                LogUtil.i(TAG, "onNativeLoad success");
                // A null or empty response list is turned into an error, so onSuccess only ever
                // receives at least one response.
                if (responses != null && responses.size() > 0) {
                    if (listener != null) {
                        listener.onSuccess(responses);
                    }
                } else {
                    LogUtil.d(TAG, "onNativeFail 暂无广告");
                    if (listener != null) {
                        listener.onError(444, "暂无广告");
                    }
                }
            }
        };
        BaiduNative baiduNative = new BaiduNative(context, posId, baiduNativeNetworkListener);
        // Every request sends the same options: download confirm policy 1 and a fixed set of
        // key-value extras. None of them depend on posId.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .addExtra("sex", "1")
                .addExtra("fav_book", "这是小说的名称1/这是小说的名称2/这是小说的名称3")
                .addExtra("page_title", "测试书名")
                .addExtra("page_content_id", "10930484090")
                .addExtra("page_content_category", "一级分类/二级分类")
                .addExtra("page_content_label", "标签1/标签2/标签3")
                .build();
        // Starts the network load; the listener built above receives the result.
        baiduNative.makeRequest(requestParameters);
    }

    /**
     * categthId and requestCount are passed unchanged to loadAd, in the order count first, then
     * category.
     */
    public static void requestData(Activity activity, int categthId, int requestCount , final BaiduListener baiduListener){
        NativeCPUManager cpuManager = new NativeCPUManager(activity, "", new NativeCPUManager.CPUAdListener() {
            @Override
            public void onAdError(String message, int i) {
                Log.w(TAG, "onAdError reason:" + message);
                if(baiduListener != null){
                    baiduListener.onAdError(message,i);
                }
            }

            @Override
            public void onNoAd(String s, int i) {
                Log.w(TAG, "onNoAd reason:" + s);
                if(baiduListener != null){
                    baiduListener.onNoAd(s,i);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                if(baiduListener != null){
                    baiduListener.onVideoDownloadSuccess();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                if(baiduListener != null) {
                    baiduListener.onVideoDownloadFailed();
                }
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClick");
                if(baiduListener != null) {
                    baiduListener.onAdClick();
                }
            }

            /**
             * 点击下载或拨打后的状态回调
             */
            @Override
            public void onAdStatusChanged(String appPackageName) {
                Log.w(TAG, "appPackageName = " + appPackageName);
                if(baiduListener != null) {
                    baiduListener.onAdStatusChanged(appPackageName);
                }
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                // A null or empty list triggers no callback at all, so in that case baiduListener
                // hears nothing for this load.
                if (null != list && !list.isEmpty()) {
                    if(baiduListener != null) {
                        baiduListener.onAdLoaded(list);
                    }
                }
            }
        });

        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        CPUAdRequest request = builder.build();
        cpuManager.setRequestParameter(request);
        // 10000 ms gives the load 10 seconds. It is set before loadAd so that this request uses
        // it.
        cpuManager.setRequestTimeoutMillis(10000);
        Log.w(TAG, "开始请求广告...");
        cpuManager.loadAd(requestCount, categthId, true);
    }
}
