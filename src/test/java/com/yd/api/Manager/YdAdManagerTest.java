/*
 * Drives YdAdManager's reward-video loading against the local YdServer set up by WithYdServer,
 * where different media IDs lead to different outcomes. A Recorder listener turns each callback
 * into a string, so tests can compare the whole callback sequence. YdServer.received records every
 * request, so tests can wait for the log calls that each stage sends. Loading is asynchronous, so
 * Await.until polls for the expected state before asserting.
 */
package com.yd.api.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelvivel.xyweather.Await;
import com.yd.api.AdParm;
import com.yd.api.YdAd;
import com.yd.sdk.core.ad.AdLoader;
import com.yd.sdk.s2s.reward.S2SRewardVideoActivity;
import com.yd.sdk.utils.RequestHelper;
import com.yd.server.WithYdServer;
import com.yd.server.YdServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YdAdManagerTest extends WithYdServer {

    /**
     * events holds callbacks in arrival order, and video keeps the prepared ad so a test can call
     * show() on it once loading has finished.
     */
    static class Recorder implements YdAd.RewardVideoAdListener {
        final List<String> events = new ArrayList<>();
        YdAd.RewardVedio video;

        @Override public void onError(int code, String msg) { events.add("error " + code); }
        @Override public void onVideoPrepared(YdAd.RewardVedio ad) { video = ad; events.add("prepared"); }
        @Override public void onAdShow() { events.add("show"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onVideoReward() { events.add("reward"); }
        @Override public void onVideoCompleted() { events.add("completed"); }
        @Override public void onAdClose() { events.add("close"); }
        @Override public void onSkipVideo() { events.add("skip"); }
    }

    /**
     * These fields are built per test instance, so each test gets its own activity, listener and
     * manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Recorder listener = new Recorder();
    private final YdAdManager manager = new YdAdManager();

    @Before
    public void freshSdk() {
        // Re-initialises the SDK and clears the request log before each test, so request checks
        // see only that test's traffic.
        initSdk();
        YdServer.received.clear();
    }

    private void load(String mediaId) {
        manager.loadRewardVideoAd(new AdParm().setActivity(activity).setMediaId(mediaId).setDelayTime(3), listener);
    }

    /**
     * Copies received before streaming because the server may still be appending; a match needs
     * the exact path followed by a query string.
     */
    private static boolean logged(String path) {
        return new ArrayList<>(YdServer.received).stream().anyMatch(r -> r.startsWith("GET " + path + "?"));
    }

    @Test
    public void gdtSourceLoadsPlaysAndSendsEachStagesLog() {
        load("yd_gdt");
        // Waits until the listener has received the prepared ad, then plays it.
        Await.until(() -> listener.video != null);
        listener.video.show();
        Await.until(() -> listener.events.contains("close"));

        // Playback runs through to close without any action from the test, click included, and the
        // full order is asserted.
        assertEquals(List.of("prepared", "show", "click", "reward", "completed", "close"), listener.events);
        // The stage logs are sent asynchronously, so they are awaited after the callbacks rather
        // than asserted at once.
        Await.until(() -> logged("/yd3/log/v/3") && logged("/log/newMimpr/v3")
                && logged("/log/newMclick/v3") && logged("/log/newImprEffect/v/3"));
        manager.destroy();
    }

    @Test
    public void kuaishouSourceLoadsAndPlays() {
        load("yd_ks");
        Await.until(() -> listener.video != null);
        listener.video.show();
        Await.until(() -> listener.events.contains("close"));
        // Unlike the previous source, this one reports no click.
        assertEquals(List.of("prepared", "show", "reward", "completed", "close"), listener.events);
    }

    @Test
    public void s2sSourceFetchesItsConfigAndPlaysInItsOwnPage() {
        load("yd_s2s");
        Await.until(() -> listener.video != null);
        listener.video.show();
        // show() starts S2SRewardVideoActivity with its config as a string extra that names the
        // video file.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(S2SRewardVideoActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("CONFIG").contains("video/yd_s2s.mp4"));

        // Two pages are built from the same intent: the first plays to completion and is then
        // closed, the second is closed without completing, which yields show, skip and close.
        S2SRewardVideoActivity page = Robolectric.buildActivity(S2SRewardVideoActivity.class, started).setup().get();
        // Calling the video view's completion listener directly simulates the end of playback.
        shadowOf(page.videoView).getOnCompletionListener().onCompletion(null);
        page.closeButton.performClick();
        S2SRewardVideoActivity skipped = Robolectric.buildActivity(S2SRewardVideoActivity.class, started).setup().get();
        skipped.closeButton.performClick();

        // The first page contributes show, reward, completed and close; the skipped page
        // contributes show, skip and close.
        assertEquals(List.of("prepared", "show", "reward", "completed", "close", "show", "skip", "close"), listener.events);
        assertTrue(page.isFinishing() && skipped.isFinishing());
    }

    @Test
    public void aFailingSourceFallsThroughToTheNext() {
        load("yd_fallthrough");
        // Only prepared reaches the listener; the failing source shows up as an error log request,
        // not as a listener error.
        Await.until(() -> listener.video != null);
        assertEquals(List.of("prepared"), listener.events);
        Await.until(() -> logged("/log/newErrorLog/v3"));
    }

    @Test
    public void noAdOrAnEmptyConfigAnswersTheLoadersError() {
        load("yd_none");
        Await.until(() -> !listener.events.isEmpty());
        // The second load reuses the same manager and listener, so the list holds both errors in
        // load order: 1004 for yd_none, then 1000 for yd_empty.
        load("yd_empty");
        Await.until(() -> listener.events.size() == 2);
        assertEquals(List.of("error 1004", "error 1000"), listener.events);
    }

    @Test
    public void aConfigThatComesAfterTheTimeoutStartsNoSource() {
        // The load is followed at once by firing the loader's timeout, reached through the
        // manager's loader, before any config reply can arrive.
        load("yd_gdt");
        ((AdLoader) manager.mananger).timeoutTimer.onFinish();
        // After the config request has been sent, the test allows half a second for any source to
        // start, then asserts that only the timeout error arrived.
        Await.until(() -> new ArrayList<>(YdServer.received).stream().anyMatch(r -> r.startsWith("POST /ad ")));
        long end = System.currentTimeMillis() + 500;
        Await.until(() -> System.currentTimeMillis() > end);
        assertEquals(List.of("error 1002"), listener.events);
    }

    @Test
    public void aLoadThatNeverAnswersEndsInTheTimeoutError() throws Exception {
        String server = RequestHelper.serverUrl;
        // A bound socket that is never read from leaves the request without an answer, so only the
        // timeout can end the load.
        try (ServerSocket silent = new ServerSocket(0)) {
            RequestHelper.serverUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            load("yd_gdt");
            // Two seconds of main-looper time bring no callback; two more bring error 1002, so the
            // timeout fires between 2 and 4 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(listener.events.isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(List.of("error 1002"), listener.events);
        } finally {
            // The URL is static, so it is restored even when an assertion fails, keeping other
            // tests pointed at the local server.
            RequestHelper.serverUrl = server;
        }
    }
}
