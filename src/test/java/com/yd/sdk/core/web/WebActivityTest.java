/*
 * Drives WebActivity in Robolectric against the local YdServer that WithYdServer runs, with the
 * SDK re-initialised before every test. The open helper fires WebActivity.start and builds the
 * activity from the intent Robolectric recorded. Tests then work the activity's toolbar, error
 * view, WebView clients and the JsBridge registered as "YDJSApi". Requests go into the bridge as
 * JSON coded by XorCodec with the key "Y". The bridge answers by evaluating nativeCallback("...")
 * in the page, and answer decodes that back into JSON. The reward-video tests poll that last
 * answer through statusOf until data.status is 1 after a load and 5 after a show.
 */
package com.yd.sdk.core.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebViewClient;

import com.pelvivel.xyweather.Await;
import com.pelvivel.xyweather.XyWeatherApp;
import com.yd.R;
import com.yd.api.Manager.YdAdManager;
import com.yd.api.YdSDK;
import com.yd.api.channel.RewardvideoBridge;
import com.yd.sdk.core.manager.impl.reward.RewardVideoAdManager;
import com.yd.sdk.core.web.rewardvideo.RewardVideoBridgeImpl;
import com.yd.sdk.utils.XorCodec;
import com.yd.server.WithYdServer;
import com.yd.server.YdServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Extends WithYdServer, so the server is started once before this class runs and stopped after it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends WithYdServer {

    /** A host's own reward-video bridge: it loads at once and closes when shown. */
    public static class HostBridge implements RewardvideoBridge {
        /**
         * Static because WebActivity creates this bridge itself from the class name in the extras,
         * so the test has no instance to ask; loaded keeps the parm string the last load received.
         */
        static String loaded;
        /**
         * Set by destory; the test resets it before use, since a static value survives from one
         * test to the next.
         */
        static boolean destroyed;
        StatusLinener listener;

        @Override public void load(Activity context, String parm, StatusLinener listener) {
            loaded = parm;
            this.listener = listener;
            // Reports status 1 at once, inside load, which is what the test awaits before it asks
            // for a show.
            listener.onSuccess(1);
        }

        @Override public void destory() { destroyed = true; }

        /**
         * Status 5 is the final one; once it is reported the test expects destory to have been
         * called.
         */
        @Override public void show() { listener.onSuccess(5); }
    }

    private static final String PAGE = YdServer.BASE + "page/event.html";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshSdk() {
        initSdk();
    }

    /**
     * Robolectric records the intent that WebActivity.start fires instead of launching it, so the
     * activity is built from that intent, and setup takes it through create, start and resume.
     * isNative is passed on as given; the bridge tests open with true.
     */
    private WebActivity open(Bundle extras, boolean isNative) {
        WebActivity.start(app, PAGE, extras, isNative);
        return Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void browserPageGoesBackThroughHistoryThenClosesAndRefreshes() {
        WebActivity page = open(null, false);
        assertEquals(PAGE, shadowOf(page.webView).getLastLoadedUrl());
        // The toolbar is the first child of the WebView's parent, with back, close and refresh as
        // its first three children; the test depends on this layout.
        ViewGroup bar = (ViewGroup) ((ViewGroup) page.webView.getParent()).getChildAt(0);
        View back = bar.getChildAt(0), close = bar.getChildAt(1), refresh = bar.getChildAt(2);

        refresh.performClick();
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());
        page.webView.loadUrl(PAGE + "?next=1");
        // The shadow decides canGoBack; back goes back in history while it is true and finishes
        // the activity once it is false.
        shadowOf(page.webView).setCanGoBack(true);
        back.performClick();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(page.webView).setCanGoBack(false);
        back.performClick();
        assertTrue(page.isFinishing());

        // Close leaves the page even when it could go back, from the bar and from the error view.
        WebActivity other = open(null, false);
        other.webView.loadUrl(PAGE + "?next=1");
        shadowOf(other.webView).setCanGoBack(true);
        ((ViewGroup) ((ViewGroup) other.webView.getParent()).getChildAt(0)).getChildAt(1).performClick();
        assertTrue(other.isFinishing());
        WebActivity failed = open(null, false);
        shadowOf(failed.webView).setCanGoBack(true);
        // The close button inside errorView also finishes the page, even with history to go back
        // to.
        failed.errorView.findViewById(R.id.iv_close).performClick();
        assertTrue(failed.isFinishing());
    }

    @Test
    public void aConfirmDismissedWithoutAnswerCancelsIt() {
        WebActivity page = open(null, false);
        JsPromptResult result = new JsPromptResult(r -> { });
        shadowOf(page.webView).getWebChromeClient().onJsConfirm(page.webView, PAGE, "Leave?", result);
        ShadowDialog.getLatestDialog().cancel();
        // Runs what the cancel posted to the main looper, so the result is cancelled before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(result).wasCancelled());
    }

    @Test
    public void linksThatAreNotWebGoToAnOutsideAppWhenOneExists() {
        WebActivity page = open(null, false);
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // false means the WebView loads the URL itself; pages of the site and file URLs stay in
        // the view.
        assertFalse(client.shouldOverrideUrlLoading(page.webView, PAGE + "?a=1"));
        assertFalse(client.shouldOverrideUrlLoading(page.webView, "file:///android_asset/a.html"));
        // A tel link is always taken away from the WebView; while no app resolves it, nothing is
        // started.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "tel:10086"));
        assertNull(shadowOf(app).getNextStartedActivity());

        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "Dialer";
        // Makes the package manager resolve exactly this ACTION_VIEW intent, so the same link now
        // starts an activity that carries the URI.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:10086")), dialer);
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "tel:10086"));
        assertEquals(Uri.parse("tel:10086"), shadowOf(app).getNextStartedActivity().getData());

        // A download that no app opens is dropped and the page stays.
        shadowOf(app).checkActivities(true);
        shadowOf(page.webView).getDownloadListener().onDownloadStart("blob:" + PAGE, "", "", "video/mp4", 1);
        assertFalse(page.isFinishing());
    }

    /**
     * The bridge takes requests coded by XorCodec under the key "Y", the same key answer decodes
     * with.
     */
    private static void send(JsBridge bridge, String json) {
        bridge.call(XorCodec.encodeWithKey(json, "Y"));
    }

    private static JSONObject answer(WebActivity page) throws Exception {
        String js = shadowOf(page.webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("nativeCallback(\""));
        // Strips the 16 characters of nativeCallback(" and the trailing "): for
        // nativeCallback("abc"), of length 21, substring(16, 19) is abc.
        return new JSONObject(XorCodec.decodeWithKey(js.substring(16, js.length() - 2), "Y"));
    }

    @Test
    public void bridgeAnswersUserInfoAndRunsTheSdksRewardVideoToItsFinalStatus() throws Exception {
        WebActivity page = open(null, true);
        JsBridge bridge = (JsBridge) shadowOf(page.webView).getJavascriptInterface("YDJSApi");

        send(bridge, "{\"req\":\"getUesrInfo\",\"tag\":\"t1\"}");
        // The answer comes later, so the test waits until some JavaScript has been evaluated.
        Await.until(() -> shadowOf(page.webView).getLastEvaluatedJavascript() != null);
        JSONObject info = answer(page).getJSONObject("data");
        assertEquals(XyWeatherApp.CHANNEL, info.getString("channel"));
        assertEquals(YdSDK.getInstance().getUserInfo().getUserId(), info.getString("vuid"));
        assertEquals(1, info.getJSONObject("deviceInfo").getInt("osType"));

        // Type "0" with mediaId yd_gdt runs the SDK's own reward video; the cast below shows that
        // the controller then holds a RewardVideoBridgeImpl.
        send(bridge, "{\"req\":\"createRewardVideo\",\"tag\":\"v1\",\"parm\":{\"type\":\"0\",\"mediaId\":\"yd_gdt\"}}");
        Await.until(() -> js(page).contains("nativeCallback") && statusOf(page) == 1);
        // Taken before the show, because the final status clears the controller's bridge and this
        // reference could not be reached afterwards.
        YdAdManager ad = (YdAdManager) ((RewardVideoBridgeImpl) bridge.rewardVideoController.bridge).ad;
        send(bridge, "{\"req\":\"showRewardVideo\"}");
        Await.until(() -> statusOf(page) == 5);
        // The final answer carries delFun true and keeps the tag v1 from the create request, even
        // though the show request had no tag.
        assertTrue(answer(page).getBoolean("delFun"));
        assertEquals("v1", answer(page).getString("tag"));
        // The final status releases the bridge and, through it, the SDK's loader.
        assertNull(bridge.rewardVideoController.bridge);
        assertNull(((RewardVideoAdManager) ad.mananger).errorListener);
    }

    @Test
    public void aRegisteredHostBridgeIsCreatedForItsTypeAndReleasedAtItsFinalStatus() throws Exception {
        Bundle extras = new Bundle();
        // The extra maps a type to a bridge class name as a JSON object in a string, so a
        // createRewardVideo of type 9 gets a HostBridge.
        extras.putString("rewardVideoBridgeMap", "{\"9\":\"" + HostBridge.class.getName() + "\"}");
        WebActivity page = open(extras, true);
        JsBridge bridge = (JsBridge) shadowOf(page.webView).getJavascriptInterface("YDJSApi");
        HostBridge.destroyed = false;

        send(bridge, "{\"req\":\"createRewardVideo\",\"parm\":{\"type\":\"9\",\"mediaId\":\"host-1\",\"timeout\":3}}");
        Await.until(() -> statusOf(page) == 1);
        // HostBridge receives parm without its type key, as a JSON string.
        assertEquals("{\"mediaId\":\"host-1\",\"timeout\":3}", HostBridge.loaded);
        send(bridge, "{\"req\":\"showRewardVideo\"}");
        Await.until(() -> statusOf(page) == 5);
        assertTrue(HostBridge.destroyed);

        // No bridge is registered for type 7, and the answer then carries code "-1"; the test ends
        // only once that answer arrives.
        send(bridge, "{\"req\":\"createRewardVideo\",\"parm\":{\"type\":\"7\",\"mediaId\":\"x\"}}");
        Await.until(() -> "-1".equals(answerOrNull(page).optString("code")));
    }

    @Test
    public void pageFinishedSwitchesTheErrorViewAndPageCallsOpenAndFinish() throws Exception {
        WebActivity page = open(null, true);
        JsBridge bridge = (JsBridge) shadowOf(page.webView).getJavascriptInterface("YDJSApi");

        // Sent uncoded, since the bridge also takes plain JSON; isHttpUrl false shows the error
        // view and hides the WebView.
        bridge.call("{\"req\":\"onPageFinished\",\"parm\":{\"isHttpUrl\":false}}");
        Await.until(() -> page.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.webView.getVisibility());
        // isHttpUrl true brings the WebView back and hides the error view; both switches are
        // awaited rather than checked at once.
        bridge.call("{\"req\":\"onPageFinished\",\"parm\":{\"isHttpUrl\":true}}");
        Await.until(() -> page.webView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.errorView.getVisibility());

        send(bridge, "{\"req\":\"openNewPage\",\"parm\":{\"url\":\"" + PAGE + "?more=1\"}}");
        // openNewPage starts another activity and passes the URL as its "url" extra.
        assertEquals(PAGE + "?more=1", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        // Only a page of the site the view was opened with reaches native code.
        shadowOf(page.webView).pushEntryToHistory(PAGE);
        String finish = "ydjs://webview?" + XorCodec.encodeWithKey("{\"req\":\"finish\"}", "Y");
        // A request from another host is dropped, and the page stays open.
        shadowOf(page.webView).getWebChromeClient().onJsPrompt(page.webView, "http://other.example/a.html",
                finish, "", new JsPromptResult(result -> { }));
        assertFalse(page.isFinishing());
        // The same request from a URL of PAGE runs, and finish closes the activity.
        shadowOf(page.webView).getWebChromeClient().onJsPrompt(page.webView, PAGE + "?more=1",
                finish, "", new JsPromptResult(result -> { }));
        assertTrue(page.isFinishing());
    }

    private static String js(WebActivity page) {
        String js = shadowOf(page.webView).getLastEvaluatedJavascript();
        // Empty instead of null, so the Await predicates can call contains without a null check.
        return js == null ? "" : js;
    }

    private static JSONObject answerOrNull(WebActivity page) {
        try {
            // Gives an empty object while nothing has been evaluated yet, or when decoding throws
            // an exception, so a poll does not fail on an answer that has not arrived.
            return js(page).isEmpty() ? new JSONObject() : answer(page);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static int statusOf(WebActivity page) {
        JSONObject data = answerOrNull(page).optJSONObject("data");
        // Gives -1 when there is no data object or no status in it; for example
        // {"data":{"status":5}} gives 5 and {"code":"-1"} gives -1.
        return data == null ? -1 : data.optInt("status", -1);
    }
}
