/*
 * Runs one HttpRequest on the pool. When execute throws, it reschedules itself through
 * NetworkQueue's delay queue, and it reports failure to its handler only once retries run out.
 */
package com.yd.sdk.utils.net;

import com.yd.sdk.utils.net.callback.ResponseHandler;
import com.yd.sdk.utils.net.request.HttpRequest;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

/**
 * 请求重试
 */
public final class RetryRequest implements Runnable, Delayed {

  public HttpRequest request;
  public ResponseHandler callback;
  public int maxRetries = 0;
  public long retryDelay = 1500;
  public int retryCount = 0;
  public long executeAt;

  public RetryRequest(HttpRequest request, ResponseHandler callback) {
    this.request = request;
    this.callback = callback;
  }

  @Override
  public final long getDelay(TimeUnit unit) {
    return unit.convert(executeAt - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
  }

  @Override
  public final int compareTo(Delayed o) {
    return 0;
  }

  @Override
  public final void run() {
    try {
      request.execute();
    } catch (Exception e) {
      // With the default maxRetries of 0, the first exception goes straight to onFailure. With
      // maxRetries 2, two reruns are scheduled 1500 ms apart, and the third failure is reported.
      if (retryCount < maxRetries) {
        executeAt = System.currentTimeMillis() + retryDelay;
        NetworkQueue.getInstance().enqueueDelayed(this);
        ++retryCount;
        return;
      }
      if (callback != null) {
        callback.onFailure();
      }
    }
  }
}
