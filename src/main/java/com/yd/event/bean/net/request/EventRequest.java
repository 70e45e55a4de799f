/*
 * Base fields that every event request carries; request_type is "0" unless a caller changes it.
 */
package com.yd.event.bean.net.request;

import com.yd.sdk.utils.json.annotations.YsonReqKeep;

@YsonReqKeep
public class EventRequest {
    public String request_type = "0";
    public String channel;
    public String vuid;

    /**
     * 广告id
     */
    public String place_id;

    public EventRequest(String channel, String placeId, String vuid) {
        this.channel = channel;
        this.vuid = vuid;
        this.place_id = placeId;
    }
}
