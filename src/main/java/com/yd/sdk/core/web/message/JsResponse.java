/*
 * Builds the reply sent back to the page for a JsRequest, copying its req and tag so the page can
 * match replies to calls.
 */
package com.yd.sdk.core.web.message;

import android.text.TextUtils;

import com.yd.sdk.utils.json.annotations.YsonReqKeep;

import org.json.JSONObject;

/**
 * js事件
 * <p>
 * 携带请求的 req、tag 等属性返回给js端
 */
@YsonReqKeep
public final class JsResponse {
    //请求事件
    public String req;
    //身份标识
    public String tag;

    public JSONObject data;

    //此轮事件是否为最终结果值，onAdClose 与 onError 事件中该值为true
    public boolean delFun;

    public String code;
    public String msg;

    public JsResponse(JsRequest request, JSONObject result, boolean delFun) {
        this.req = request.getRequest();
        // An empty tag stays null rather than being copied, and a null result leaves data null.
        if (!TextUtils.isEmpty(request.getTag())) {
            this.tag = request.getTag();
        }
        if (result != null) {
            this.data = result;
        }
        this.delFun = delFun;
    }

    /**
     * The error form always carries no data and delFun true, so code and msg are its only payload.
     */
    public JsResponse(JsRequest request, String code, String msg) {
        this(request, null, true);
        this.code = code;
        this.msg = msg;
    }
}
