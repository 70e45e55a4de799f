/*
 * Pairs a parsed response body with its ResponseInfo, which carries only the status code that
 * getStatusCode returns.
 */
package com.yd.sdk.utils.net.response;

/**
 * 请求响应
 */
public final class NetResponse<T> {

  public ResponseInfo info;
  public T data;

  public NetResponse(ResponseInfo info, T data) {
    this.info = info;
    this.data = data;
  }

  public final int getStatusCode() {
    return info.code;
  }

  public final T getData() {
    return data;
  }

  public static final class ResponseInfo {
    public int code;

    public ResponseInfo(int code) {
      this.code = code;
    }
  }
}
