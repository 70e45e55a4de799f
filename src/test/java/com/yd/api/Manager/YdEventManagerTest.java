/*
 * Tests YdEventManager against the local YdServer. loadEventTask fetches an event for a place ID
 * and user ID and hands its title and image URL to the listener. reportDisplay and reportClick
 * then post reports carrying values from that load. show opens WebActivity with a URL and extras
 * built from the load, the channel and any registered reward-video bridges. Unknown or empty
 * events end in error 9000.
 */
package com.yd.api.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.pelvivel.xyweather.Await;
import com.pelvivel.xyweather.XyWeatherApp;
import com.yd.api.YdEvent;
import com.yd.api.channel.RewardvideoBridge;
import com.yd.sdk.core.web.WebActivity;
import com.yd.server.WithYdServer;
import com.yd.server.YdServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YdEventManagerTest extends WithYdServer {

    /** A host's own reward-video bridge. */
    public static class HostBridge implements RewardvideoBridge {
        /**
         * The methods are empty because only the class name matters here: show passes it to the
         * page inside rewardVideoBridgeMap.
         */
        @Override public void load(Activity context, String placeid, StatusLinener listener) { }
        @Override public void destory() { }
        @Override public void show() { }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    /**
     * Records a success as the title and image URL joined by a space, and an error by its code, in
     * arrival order.
     */
    private final YdEvent.EventListener listener = new YdEvent.EventListener() {
        @Override public void onEventLoad(String title, String imgUrl) { events.add(title + " " + imgUrl); }
        @Override public void onError(int code, String msg) { events.add("error " + code); }
    };

    @Before
    public void freshSdk() {
        // Clearing received makes the report count below start from zero.
        initSdk();
        YdServer.received.clear();
    }

    @Test
    public void eventLoadsReportsAndOpensItsPageWithTheHostBridge() throws Exception {
        YdEventManager manager = new YdEventManager();
        manager.loadEventTask("yd_event", "host-user-7", listener);
        Await.until(() -> !events.isEmpty());
        // The image URL comes back as a full address on the local server.
        assertEquals(List.of("Daily reward " + YdServer.BASE + "img/event.png"), events);

        manager.reportDisplay();
        manager.reportClick();
        // Waits for both the display and click reports, then parses the first one; its body is the
        // JSON after the method, the path and a space.
        Await.until(() -> new ArrayList<>(YdServer.received).stream().filter(r -> r.startsWith("POST /event/report ")).count() == 2);
        String report = new ArrayList<>(YdServer.received).stream().filter(r -> r.startsWith("POST /event/report ")).findFirst().get();
        JSONObject log = new JSONObject(report.substring("POST /event/report ".length()));
        assertEquals("yd_event", log.getString("place_id"));
        assertEquals("host-user-7", log.getString("vuid"));
        // material_id comes from the loaded event, not from anything the test passed in.
        assertEquals("m1", log.getString("material_id"));
        assertEquals(XyWeatherApp.CHANNEL, log.getString("channel"));

        // Registers the bridge class under key "9"; show serialises the map to JSON by class name.
        manager.addRewardVideoBridge("9", HostBridge.class);
        manager.show();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The page URL carries the channel, place, vuid, an osType and the SDK version as query
        // parameters.
        assertEquals(YdServer.BASE + "page/event.html?channel=xyweather-official&place=yd_event&vuid=host-user-7&osType=2&ver=1.0.5.1",
                page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("isNative", false));
        assertEquals(HostBridge.class.getName(), new JSONObject(page.getStringExtra("rewardVideoBridgeMap")).getString("9"));
    }

    @Test
    public void unknownOrEmptyEventAnswersTheError() {
        // Each load uses a new manager, and both the unknown and the empty event give 9000, in
        // that order.
        new YdEventManager().loadEventTask("yd_unknown", "host-user-7", listener);
        Await.until(() -> !events.isEmpty());
        new YdEventManager().loadEventTask("yd_event_empty", "host-user-7", listener);
        Await.until(() -> events.size() == 2);
        assertEquals(List.of("error 9000", "error 9000"), events);
    }
}
