/*
 * Low-level hook that a request reports to: the response info plus the raw body stream, or a
 * failure.
 */
package com.yd.sdk.utils.net.callback;

import com.yd.sdk.utils.net.response.NetResponse;

import java.io.InputStream;

public interface ResponseHandler<T> {

  void onFailure();

  void onResponse(NetResponse.ResponseInfo info, InputStream inputStream);
}
