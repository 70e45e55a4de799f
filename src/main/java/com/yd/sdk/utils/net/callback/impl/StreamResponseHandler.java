/*
 * Hands a response body to a ResponseCallback without reading it, choosing by the type argument on
 * the first interface of the callback's class. Every callback call happens on the thread that
 * calls this handler, and nothing is posted to the main thread.
 */
package com.yd.sdk.utils.net.callback.impl;

import com.yd.sdk.utils.net.ResponseCallback;
import com.yd.sdk.utils.net.callback.ResponseHandler;
import com.yd.sdk.utils.net.response.NetResponse;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class StreamResponseHandler<T> implements ResponseHandler {

  public ResponseCallback callback;

  public StreamResponseHandler(ResponseCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onResponse(NetResponse.ResponseInfo info, InputStream inputStream) {

    try {
      Class dataClazz = null;
      Type[] interfaces = callback.getClass().getGenericInterfaces();
      if (interfaces.length > 0) {
        Type tempType = interfaces[0];
        if (tempType instanceof ParameterizedType) {
          Type[] types = ((ParameterizedType) tempType).getActualTypeArguments();
          if (types.length > 0 && types[0] instanceof Class<?>) {
            dataClazz = (Class) types[0];
          }
        }
      }
      // If no class was resolved, dataClazz is null, so this call throws and the catch closes the
      // stream and reports failure. For InputStream, the buffered stream is handed over still
      // open, so the callback must close it. Any other type gets the stream closed and a null
      // response.
      if (dataClazz.equals(InputStream.class)) {
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        NetResponse response = new NetResponse(info, bufferedInputStream);
        callback.onSuccess(response);
      } else {
        inputStream.close();
        callback.onSuccess(null);
      }
    } catch (Exception e) {
      // The body is closed here too, so a failed response does not hold its connection.
      try {
        inputStream.close();
      } catch (IOException ignored) {
      }
      callback.onFailure();
      e.printStackTrace();
    }
  }

  @Override
  public final void onFailure() {
    callback.onFailure();
  }
}
