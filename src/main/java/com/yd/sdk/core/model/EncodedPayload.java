/*
 * Wraps a bean as XorCodec-encoded JSON text in one data field and decodes it back on request.
 */
package com.yd.sdk.core.model;

import com.yd.sdk.utils.XorCodec;
import com.yd.sdk.utils.json.JsonMapper;
import com.yd.sdk.utils.json.annotations.YsonRespKeep;

@YsonRespKeep
public class EncodedPayload {
    public String data;

    public EncodedPayload() {
    }

    public final String decodeData() {
        return XorCodec.decode(data);
    }

    /**
     * The bean is serialized with JsonMapper first, and that JSON string is then encoded.
     */
    public EncodedPayload(Object bean) {
        final String jsonStr = new JsonMapper().toJson(bean);
        data = XorCodec.encode(jsonStr);
    }
}
