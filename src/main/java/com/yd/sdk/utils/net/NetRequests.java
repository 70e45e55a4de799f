/*
 * Convenience entry points that serialize a request object to JSON, build a POST or GET
 * HttpRequest, wrap it in a RetryRequest and enqueue it on the shared NetworkQueue, whose thread
 * pool runs it. The chosen handler decides how the reply is parsed and on which thread the
 * ResponseCallback runs. postJson expects an encoded envelope and postJsonPlain expects plain
 * JSON, and both deliver on the main thread, while postRawJson delivers on the request thread.
 */
package com.yd.sdk.utils.net;

import android.text.TextUtils;

import com.yd.sdk.utils.XorCodec;
import com.yd.sdk.utils.YdLogger;
import com.yd.sdk.utils.json.JsonMapper;
import com.yd.sdk.utils.net.callback.ResponseHandler;
import com.yd.sdk.utils.net.callback.impl.EnvelopeResponseHandler;
import com.yd.sdk.utils.net.callback.impl.JsonResponseHandler;
import com.yd.sdk.utils.net.request.HttpRequest;
import com.yd.sdk.utils.net.request.builder.HttpRequestBuilder;

import java.io.UnsupportedEncodingException;

/**
 * 网络请求调用方便类
 */
public final class NetRequests {

  /**
   * Goes through sendRequest with needEncode true, so EnvelopeResponseHandler unwraps the reply
   * before it is mapped to the callback's type.
   */
  public static <T> void postJson(final String url, final Object requestBean, ResponseCallback<T> callback) {
    String json = new JsonMapper().toJson(requestBean);
    sendRequest(url, json, true, callback);
  }

  public static <T> void postJsonPlain(final String url, final Object requestBean, ResponseCallback<T> callback) {
    String json = new JsonMapper().toJson(requestBean);
    sendRequest(url, json, false, callback);
  }

  public static <M> void postRawJson(String url, Object requestBean, ResponseCallback<M> callback) {
    String json = new JsonMapper().toJson(requestBean);
    YdLogger.logLong("YdSDK_NET_REQ", json);
    // 回调直接在请求线程中执行
    JsonResponseHandler<M> handler = new JsonResponseHandler<M>(callback, (byte) 0);
    // The body stays null when the JSON is null or empty, so the POST is sent without content.
    // UTF-8 is always supported, so the catch only satisfies the checked exception.
    byte[] bytes = null;
    try {
      if (!TextUtils.isEmpty(json)) {
        bytes = json.getBytes("UTF-8");
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    HttpRequest httpRequest = new HttpRequestBuilder()
            .header("task-version", "1.4")
            .contentTypes(new String[]{"application/json"})
            .url(url)
            .body(bytes)
            .method("POST")
            .build(handler);
    RetryRequest request = new RetryRequest(httpRequest, handler);
    NetworkQueue.getInstance().enqueue(request);
  }

  public static <M> void sendRequest(String url, String requestBody, boolean needEncode, ResponseCallback<M> callback) {
    YdLogger.logLong("YdSDK_NET_REQ", requestBody);
    JsonResponseHandler<M> handler;

    if (needEncode) {
      handler = new EnvelopeResponseHandler<M>(callback);
    } else {
      handler = new JsonResponseHandler<M>(callback);
    }

    byte[] bytes = null;

    try {
      if(!TextUtils.isEmpty(requestBody)) {
        bytes = requestBody.getBytes("UTF-8");
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    HttpRequest httpRequest = new HttpRequestBuilder()
            .header("apiVersion", "4.4")
            .header("sdkVersion", "1.0.5.1")
            .url(url)
            .body(bytes)
            .method("POST")
            .build(handler);

    RetryRequest request = new RetryRequest(httpRequest, handler);
    NetworkQueue.getInstance().enqueue(request);
  }

  /**
   * Fire-and-forget. The object's JSON is encoded by XorCodec and appended raw after a question
   * mark as the whole query string. No handler is attached, so neither the reply nor a final
   * failure reaches any caller.
   */
  public static <M> void getRequest(String url, Object object) {
    String json = new JsonMapper().toJson(object);
    String sign = XorCodec.encode(json);

    if(!TextUtils.isEmpty(sign)) {
      url = url.concat("?".concat(sign));
    }
    YdLogger.logLong("YdSDK_NET_REQ", url);
    HttpRequest httpRequest = new HttpRequestBuilder()
            .header("apiVersion", "4.4")
            .header("sdkVersion", "0.0.1_N")
            .url(url)
            .method("GET")
            .build((ResponseHandler) null);
    RetryRequest request = new RetryRequest(httpRequest, null);
    NetworkQueue.getInstance().enqueue(request);
  }
}
