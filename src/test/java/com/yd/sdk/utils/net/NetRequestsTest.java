/*
 * Sends the SDK's requests to YdServer and checks both ends: what the callbacks get back, and what
 * the server logged in YdServer.received, one line per request starting with method and path. Ad
 * requests go out as an envelope whose body carries the coded bean in a "data" field. Event
 * requests go out plain, and click logs go out as a GET whose query is the coded bean.
 * RetryRequest, EncodedPayload and XorCodec are also checked on their own.
 */
package com.yd.sdk.utils.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelvivel.xyweather.Await;
import com.yd.event.bean.net.request.EventRequest;
import com.yd.sdk.core.model.ApiResponse;
import com.yd.sdk.core.model.upload.ad.AdPlatform;
import com.yd.sdk.core.model.upload.ad.AdType;
import com.yd.sdk.core.model.upload.log.LogBase;
import com.yd.sdk.core.model.upload.log.LogType;
import com.yd.sdk.core.model.upload.request.AdRequest;
import com.yd.sdk.core.model.upload.response.ad.config.AdConfigResponse;
import com.yd.sdk.core.model.upload.response.ad.config.AdPlacement;
import com.yd.sdk.core.model.EncodedPayload;
import com.yd.sdk.utils.RequestHelper;
import com.yd.sdk.utils.XorCodec;
import com.yd.sdk.utils.json.JsonMapper;
import com.yd.sdk.utils.net.callback.ResponseHandler;
import com.yd.sdk.utils.net.request.builder.HttpRequestBuilder;
import com.yd.sdk.utils.net.response.NetResponse;
import com.yd.server.WithYdServer;
import com.yd.server.YdServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class NetRequestsTest extends WithYdServer {

    @Test
    public void envelopedPostAnswersTheDecodedAdConfig() {
        AtomicReference<AdConfigResponse> got = new AtomicReference<>();
        // The callback answers later; onFailure does nothing, so a failed request shows up as the
        // wait below never ending.
        RequestHelper.sendRequest(new AdRequest("yd_gdt", 1, 640, 360), new RequestHelper.RequestCallback<AdConfigResponse>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(NetResponse<AdConfigResponse> response) {
                got.set(response.getData());
            }
        });
        Await.until(() -> got.get() != null);

        assertEquals("0", got.get().getRet());
        assertEquals("yd_gdt_pos", got.get().getAdPosition());
        AdPlacement source = got.get().getFirstList().get(0);
        assertEquals(AdPlatform.GDT, source.getPlatform());
        assertEquals(AdType.REWARD_VIDEO, source.getAdType());
        assertEquals("8000001", source.getAdItems().get(0).getPosId());
        // Searches a copy of the log for the line starting "POST /ad ".
        String sent = new ArrayList<>(YdServer.received).stream().filter(r -> r.startsWith("POST /ad ")).findFirst().get();
        // The body holds a data string and yd_gdt never appears in clear text, so the bean went
        // out coded.
        assertTrue(sent.contains("\"data\":\""));
        assertTrue(sent, !sent.contains("yd_gdt"));
    }

    @Test
    public void plainPostKeepsAnObjectAnsweredIntoAStringAsItsJson() throws Exception {
        AtomicReference<ApiResponse> got = new AtomicReference<>();
        RequestHelper.sendRequest(new EventRequest("xyweather-official", "yd_event", "v1"), new RequestHelper.RequestCallback<ApiResponse>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(NetResponse<ApiResponse> response) {
                got.set(response.getData());
            }
        });
        Await.until(() -> got.get() != null);
        assertEquals(200, got.get().getCode());
        // The server answered an object where ApiResponse has a String; getData keeps that object
        // as its JSON text, which parses back here.
        assertEquals("Daily reward", new JSONObject(got.get().getData()).getString("title"));
    }

    @Test
    public void logGetCarriesTheEncodedBeanWithItsKeptGetterAsTheQuery() throws Exception {
        // A CLICK log goes to /log/newMclick/v3, and this overload takes no callback, so the test
        // waits for the server to log the request.
        RequestHelper.sendRequest(LogType.CLICK, new LogBase("yd_gdt", "pos1", null, AdType.REWARD_VIDEO));
        Await.until(() -> new ArrayList<>(YdServer.received).stream().anyMatch(r -> r.startsWith("GET /log/newMclick/v3?")));
        String line = new ArrayList<>(YdServer.received).stream().filter(r -> r.startsWith("GET /log/newMclick/v3?")).findFirst().get();
        // The query runs from after '?' to the next space, searched from index 4 to skip the space
        // after GET: in "GET /log/newMclick/v3?ab HTTP/1.1" it is ab, which XorCodec.decode turns
        // back into the bean's JSON.
        JSONObject sent = new JSONObject(XorCodec.decode(line.substring(line.indexOf('?') + 1, line.indexOf(' ', 4))));
        assertEquals("yd_gdt", sent.getString("mid"));
        // REWARD_VIDEO is sent as advtp 5, and ts is a positive number sent as a string.
        assertEquals(5, sent.getInt("advtp"));
        assertTrue(Long.parseLong(sent.getString("ts")) > 0);
    }

    @Test
    public void failedRequestIsRetriedThenReportedOnce() {
        AtomicInteger failures = new AtomicInteger();
        ResponseHandler<String> handler = new ResponseHandler<String>() {
            @Override
            public void onFailure() {
                failures.incrementAndGet();
            }

            @Override
            public void onResponse(NetResponse.ResponseInfo info, InputStream inputStream) {
            }
        };
        // Port 1 on the loopback address, where the connection is expected to fail.
        RetryRequest retry = new RetryRequest(new HttpRequestBuilder().url("http://127.0.0.1:1/").method("GET").build(handler), handler);
        retry.maxRetries = 1;
        retry.retryDelay = 10;
        retry.run();
        // Right after run nothing has been reported, because a failure with a retry left is not
        // passed to the handler.
        assertEquals(0, failures.get());
        // Only after the retry also fails does onFailure run, exactly once, with retryCount at 1.
        Await.until(() -> failures.get() == 1);
        assertEquals(1, retry.retryCount);
    }

    @Test
    public void encodingRoundTrips() {
        AdRequest bean = new AdRequest("m1", 1, 2, 3);
        EncodedPayload payload = new EncodedPayload(bean);
        // EncodedPayload decodes back to exactly what JsonMapper writes for the same bean.
        assertEquals(new JsonMapper().toJson(bean), payload.decodeData());
        String coded = XorCodec.encodeWithKey("{\"title\":\"天气\"}", "Y");
        // The key changes the output: coding with "Y" differs from plain encode, yet decoding with
        // the same key gives the text back, non-ASCII characters included.
        assertNotEquals(XorCodec.encode("{\"title\":\"天气\"}"), coded);
        assertEquals("{\"title\":\"天气\"}", XorCodec.decodeWithKey(coded, "Y"));
        // Text that can't be decoded gives null instead of throwing.
        assertNull(XorCodec.decode("not hex"));
    }
}
