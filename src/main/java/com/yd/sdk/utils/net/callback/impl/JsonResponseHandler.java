/*
 * Turns a raw response stream into a typed NetResponse for a ResponseCallback. onResponse reads
 * and logs the whole body, works out the target class from the callback, and converts the body
 * through parse, which subclasses may override. The result is then posted to the main looper or
 * delivered directly on the calling thread, depending on postToMain. Any exception along that path
 * becomes onFailure.
 */
package com.yd.sdk.utils.net.callback.impl;

import android.os.Handler;
import android.os.Looper;

import com.yd.sdk.utils.YdLogger;
import com.yd.sdk.utils.json.JsonMapper;
import com.yd.sdk.utils.net.ResponseCallback;
import com.yd.sdk.utils.net.callback.ResponseHandler;
import com.yd.sdk.utils.net.io.StreamUtils;
import com.yd.sdk.utils.net.response.NetResponse;

import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class JsonResponseHandler<T> implements ResponseHandler<T> {

  public Handler mainHandler = new Handler(Looper.getMainLooper());
  public ResponseCallback<T> callback;
  /**
   * Set at construction, and only the two-argument constructor turns it off.
   */
  public boolean postToMain = true;

  public JsonResponseHandler(ResponseCallback<T> callback) {
    this.callback = callback;
  }

  /**
   * 回调不切换到主线程
   */
  public JsonResponseHandler(ResponseCallback<T> callback, byte unused) {
    this.callback = callback;
    this.postToMain = false;
  }

  @Override
  public final void onResponse(NetResponse.ResponseInfo info, InputStream inputStream) {

    try {
      String body = StreamUtils.readString(inputStream).trim();
      YdLogger.logLong("YdSDK_NET_RESP", body);

      if (callback == null) {
        return;
      }

      Class<T> dataClazz = null;
      // Only the first interface declared by the callback's own class is read. An anonymous new
      // ResponseCallback<User>(){} resolves to User. A lambda, a type variable or a generic
      // argument such as List<User> leaves dataClazz null.
      Type[] interfaces = callback.getClass().getGenericInterfaces();
      if (interfaces.length > 0) {
        Type tempType = interfaces[0];
        if (tempType instanceof ParameterizedType) {
          Type[] types = ((ParameterizedType) tempType).getActualTypeArguments();
          if (types.length > 0 && types[0] instanceof Class<?>) {
            dataClazz = (Class<T>) types[0];
          }
        }
      }

      final NetResponse<T> respBean;

      // When no class is resolved, or String is requested, the trimmed body is handed over
      // unparsed.
      if (dataClazz != null && !dataClazz.equals(String.class)) {
        T bean;

        bean = parse(dataClazz, body);

        respBean = new NetResponse<T>(info, bean);
      } else {
        respBean = new NetResponse<T>(info, (T) body);
      }

      if (callback != null) {
        if (postToMain) {
          mainHandler.post(new Runnable() {
            @Override
            public final void run() {
              callback.onSuccess(respBean);
            }
          });
        } else {
          callback.onSuccess(respBean);
        }
      }
    } catch (Exception e) {
      onFailure();
      e.printStackTrace();
    }

  }

  public T parse(Class<T> dataClazz, String body) {
    return new JsonMapper().fromJson(dataClazz, body);
  }

  @Override
  public final void onFailure() {
    if (callback != null) {
      if (postToMain) {
        mainHandler.post(new Runnable() {
          @Override
          public final void run() {
            callback.onFailure();
          }
        });
      } else {
        callback.onFailure();
      }
    }
  }
}
