/*
 * Parses replies wrapped in an EncodedPayload. The outer JSON is read, its data is decoded into a
 * JSON string, and that string is mapped to the callback's type.
 */
package com.yd.sdk.utils.net.callback.impl;

import com.yd.sdk.core.model.EncodedPayload;
import com.yd.sdk.utils.json.JsonMapper;
import com.yd.sdk.utils.net.ResponseCallback;

/**
 * 信封响应处理器
 */
public final class EnvelopeResponseHandler<T> extends JsonResponseHandler<T> {

  public EnvelopeResponseHandler(ResponseCallback<T> callback) {
    super(callback);
  }

  @Override
  public final T parse(Class<T> dataClazz, String body) {
    JsonMapper jsonMapper = new JsonMapper();
    EncodedPayload protocolModel = jsonMapper.fromJson(EncodedPayload.class, body);
    body = protocolModel.decodeData();
    return jsonMapper.fromJson(dataClazz, body);
  }
}
