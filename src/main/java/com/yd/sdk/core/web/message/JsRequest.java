/*
 * Holds one request parsed from a page message: the event name in req, an optional tag that is
 * echoed back, and a parm object of arguments.
 */
package com.yd.sdk.core.web.message;

import com.yd.sdk.utils.json.annotations.YsonRespKeep;

import org.json.JSONObject;

@YsonRespKeep
public class JsRequest {
    //请求事件
    public String req;
    //身份标识
    public String tag;

    public JSONObject parm;

    public final String getRequest() {
        return req;
    }

    public final String getTag() {
        return tag;
    }

    public final JSONObject getParams() {
        return parm;
    }
}
