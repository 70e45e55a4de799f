/*
 * Checks JsonMapper both ways. toJson writes public fields, inherited and nested ones too, under
 * their own names, and carries JSONObject fields as JSON. fromJson gives null for input that it
 * can't read into an object.
 */
package com.yd.sdk.utils.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.yd.event.bean.net.request.EventLogRequest;
import com.yd.sdk.core.model.CrashInfo;
import com.yd.sdk.core.web.message.JsRequest;
import com.yd.sdk.core.web.message.JsResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonMapperTest {

    private final JsonMapper mapper = new JsonMapper();

    @Test
    public void writesInheritedAndNestedPublicFieldsByTheirNames() throws Exception {
        // The arguments fill channel, vuid, place_id and logs_type, and device is a nested object
        // that the request fills itself, with os_type 1.
        JSONObject json = new JSONObject(mapper.toJson(new EventLogRequest("ch-1", "v1", "place1", "click", "m1")));
        assertEquals("ch-1", json.getString("channel"));
        assertEquals("place1", json.getString("place_id"));
        assertEquals("v1", json.getString("vuid"));
        assertEquals("click", json.getString("logs_type"));
        assertEquals(1, json.getJSONObject("device").getInt("os_type"));
        // A null bean maps to an empty string.
        assertEquals("", mapper.toJson(null));
    }

    @Test
    public void readsAndWritesJsonObjectFields() throws Exception {
        JsRequest request = mapper.fromJson(JsRequest.class, "{\"req\":\"getUesrInfo\",\"tag\":\"t1\",\"parm\":{\"type\":\"0\"}}");
        assertEquals("0", request.getParams().getString("type"));
        // The response keeps the tag of the request it was built from, and its data object is
        // written as nested JSON.
        JSONObject answer = new JSONObject(mapper.toJson(new JsResponse(request, new JSONObject().put("vuid", "v1"), true)));
        assertEquals("v1", answer.getJSONObject("data").getString("vuid"));
        assertEquals("t1", answer.getString("tag"));
    }

    @Test
    public void badOrEmptyInputReadsAsNull() {
        // Broken JSON, an empty string and a top-level array all give null instead of throwing.
        assertNull(mapper.fromJson(CrashInfo.class, "{crashTime:"));
        assertNull(mapper.fromJson(CrashInfo.class, ""));
        assertNull(mapper.fromJson(CrashInfo.class, "[1,2]"));
    }
}
