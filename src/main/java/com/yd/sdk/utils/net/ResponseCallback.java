/*
 * Receives a request's result: onSuccess with the wrapped response, otherwise onFailure.
 */
package com.yd.sdk.utils.net;

import com.yd.sdk.utils.net.response.NetResponse;

/**
 * 回调
 */
public interface ResponseCallback<T> {

  void onFailure();

  void onSuccess(NetResponse<T> response);
}
