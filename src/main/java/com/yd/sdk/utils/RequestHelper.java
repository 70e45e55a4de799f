/*
 * Gathers the SDK's outgoing HTTP calls behind static methods; each one either appends a path to
 * serverUrl or takes a full URL. Ad and s2s requests are wrapped in an EncodedPayload and posted
 * with NetRequests.postJson. Analytics and error logs go through NetRequests.getRequest using the
 * LogType urlPath, crash uploads and reports use postRawJson, and events use postJsonPlain.
 * sendGetRequest builds its request directly and queues it on NetworkQueue with retry. Results
 * reach callers through RequestCallback, and methods that pass a null callback ignore the
 * response.
 */
package com.yd.sdk.utils;

import com.yd.event.bean.net.request.EventRequest;
import com.yd.sdk.core.model.ApiResponse;
import com.yd.sdk.core.model.EncodedPayload;
import com.yd.sdk.core.model.upload.request.AdRequest;
import com.yd.sdk.core.model.upload.crash.CrashReport;
import com.yd.sdk.core.model.upload.crash.CrashUpload;
import com.yd.sdk.core.model.upload.log.AdLog;
import com.yd.sdk.core.model.upload.log.ErrorLog;
import com.yd.sdk.core.model.upload.log.LogBase;
import com.yd.sdk.core.model.upload.log.LogType;
import com.yd.sdk.core.model.upload.response.AdResponse;
import com.yd.sdk.core.model.upload.response.ad.config.AdConfigResponse;
import com.yd.sdk.s2s.model.request.S2SRequest;
import com.yd.sdk.utils.net.NetRequests;
import com.yd.sdk.utils.net.NetworkQueue;
import com.yd.sdk.utils.net.ResponseCallback;
import com.yd.sdk.utils.net.RetryRequest;
import com.yd.sdk.utils.net.callback.impl.StreamResponseHandler;
import com.yd.sdk.utils.net.request.HttpRequest;
import com.yd.sdk.utils.net.request.builder.HttpRequestBuilder;

import java.util.List;

public class RequestHelper {

    public static RequestHelper instance = null;

    /**
     * The base URL of the SDK's server; each request appends its own path.
     */
    public static String serverUrl = "http://127.0.0.1:18321/";

    /**
     *  获取单例请求数据大王(｀・ω・´)ゞ
     *
     * @return {@code RequestHelper}
     */
    public static RequestHelper getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists, and the inner
        // check stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (RequestHelper.class) {
                if (instance == null) {
                    instance = new RequestHelper();
                }
            }
        }
        return instance;
    }

    public static <T> void sendGetRequest(String url, RequestCallback<T> callback) {
        // The same handler is given to the request and to the RetryRequest wrapper, which
        // NetworkQueue then runs; the callback is reached through that handler.
        StreamResponseHandler responseHandler = new StreamResponseHandler<T>(callback);
        final HttpRequest request = new HttpRequestBuilder()
                .url(url)
                .method("GET")
                .build(responseHandler);
        final RetryRequest retryRequest = new RetryRequest(request,responseHandler);
        NetworkQueue.getInstance().enqueue(retryRequest);
    }

    //============================================================//
    // -------------------- 数据请求 ---------------//
    //============================================================//

    /**
     * 获取host广告请求
     *
     * @param callback {@code RequestCallback}
     */
    public static void sendRequest(AdRequest adRequest, RequestCallback<AdConfigResponse> callback) {
        // The AdRequest is wrapped in an EncodedPayload before posting; the s2s variant below does
        // the same under its own path.
        EncodedPayload payload = new EncodedPayload(adRequest);
        NetRequests.postJson(serverUrl + "ad",payload, callback);
    }

    /**
     * 获取s2s host广告请求
     *
     * @param callback {@code RequestCallback}
     */
    public static void sendS2SRequest(S2SRequest s2SRequest, RequestCallback<AdConfigResponse> callback) {
        EncodedPayload payload = new EncodedPayload(s2SRequest);
        NetRequests.postJson(serverUrl + "s2s",payload, callback);
    }

    /**
     * 发送数据采集
     *
     * @param log {@code AdLog}
     */
    public static void sendRequest(AdLog log) {
        // Log uploads carry no callback, so their responses and failures never reach the caller.
        NetRequests.getRequest(serverUrl + LogType.REQUEST.urlPath, log);
    }


    /**
     * 发送错误日志采集
     *
     * @param log {@code ErrorLog}
     */
    public static void sendRequest(ErrorLog log) {
        NetRequests.getRequest(serverUrl + LogType.ERROR.urlPath, log);
    }

    /**
     * General form of the two log senders above: the LogType chooses the path, so passing
     * LogType.ERROR matches sendRequest(ErrorLog).
     */
    public static void sendRequest(LogType logType, LogBase logBase) {
        NetRequests.getRequest(serverUrl + logType.urlPath, logBase);
    }

    /**
     * 上传前一次Crash
     * @param callback
     */
    public static void uploadCrash(String channel,RequestCallback<AdResponse> callback){
        CrashUpload crashUpload = new CrashUpload(channel);
        // The request body is built from the channel alone.
        NetRequests.postRawJson(serverUrl + "crash/upload", crashUpload, callback);
    }

    /**
     * 上报crash
     *
     * @param crashReport {@code CrashReport}
     */
    public static void sendCrashReport(CrashReport crashReport, RequestCallback<String> callback) {
        // LogUploader uses this method, and its callback deletes the local file only on success.
        NetRequests.postRawJson(serverUrl + "crash/report", crashReport, callback);
    }

    public static void pingUrls(List<String> urllist) {
        if (urllist != null && !urllist.isEmpty()) {
            for (String url : urllist) {
                // Each URL gets one fire-and-forget GET with no callback; a null or empty list
                // sends nothing.
                NetRequests.getRequest(url, null);
            }
        }
    }

    /**
     * Same as the one-argument form, except that each URL is first rewritten with replaceAll using
     * the decimal text of width.
     */
    public static void pingUrls(List<String> urllist, int width) {
        if (urllist != null && !urllist.isEmpty()) {
            for (String url : urllist) {
                NetRequests.getRequest(url.replaceAll("",
                        String.valueOf(width)), null);
            }
        }
    }

    //============================================================//
    // -------------------- event事件上报函数 ----------------//
    //============================================================//
    public static void sendRequest(EventRequest eventRequest, RequestCallback<ApiResponse> callback) {
        // Event requests go out as plain JSON, without the EncodedPayload wrapper used for ad
        // requests.
        NetRequests.postJsonPlain(serverUrl + "event", eventRequest, callback);
    }

    public static void sendEvent(String url, EventRequest eventRequest) {
        // Posts to a caller-supplied URL instead of serverUrl and ignores the response.
        NetRequests.postJsonPlain(url, eventRequest, null);
    }

    // ---------------------------------------

    public interface RequestCallback<T> extends ResponseCallback<T> {
    }
}
