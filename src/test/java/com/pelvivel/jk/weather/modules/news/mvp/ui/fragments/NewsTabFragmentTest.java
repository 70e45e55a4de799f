/*
 * Runs the news tab fragment under Robolectric in a bare host activity, against a local news
 * server started once for the class. Each test opens a fresh fragment and uses Await to wait for
 * replies that arrive on network threads. It then checks the views, the fragment's public fields
 * and the tracking lines written to the log. The config switch is reset after every test, so one
 * test's setting never reaches the next.
 */
package com.pelvivel.jk.weather.modules.news.mvp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.config.AppConfig;
import com.pelvivel.jk.weather.server.NewsServer;
import com.pelvivel.xyweather.Await;
import com.pelvivel.xyweather.RunScreen;
import com.quatatec.statistic.NiuPlusBuriedPointUtils;
import com.quatatec.unitionadaction.lock.fragment.LockCategoryFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.RxTransformers;
import unnamed.TabApi;
import unnamed.TabListSubscriber;

@RunWith(RobolectricTestRunner.class)
public class NewsTabFragmentTest {

    private ActivityController<RunScreen.Host> host;

    @BeforeClass
    public static void startServer() throws Exception {
        NewsServer.start();
    }

    @AfterClass
    public static void stopServer() {
        NewsServer.stop();
    }

    @After
    public void configOff() {
        // AppConfig hands out a process-wide instance, so a switch left on would change the
        // screens of later tests.
        AppConfig.getInstance().setOpenBaiduInfo(false);
    }

    private NewsTabFragment open() {
        // setup takes the host through create, start and resume before the fragment is added.
        host = Robolectric.buildActivity(RunScreen.Host.class).setup();
        NewsTabFragment fragment = NewsTabFragment.newInstance("news", "home_newspage");
        // commitNow attaches the fragment at once, so its views exist when this returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the work the fragment posted to the main thread while it started.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static boolean logged(String text) {
        // Tracking is checked through log lines under the tracker's tag; any line containing the
        // text counts.
        return ShadowLog.getLogsForTag(NiuPlusBuriedPointUtils.TAG).stream().anyMatch(l -> l.msg.contains(text));
    }

    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, NetworkStateUtil reports NETWORK_NONE.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void newsTabShowsOneTabAndPagePerChannelWithTheAdAndTracksThePage() {
        NewsTabFragment fragment = open();
        // TabListSubscriber sets channelListBean only on a good reply, so this waits for the first
        // channel list.
        Await.until(() -> fragment.channelListBean != null);

        // The tab bar keeps its tabs in its first child; the server answers with three channels.
        ViewGroup tabs = (ViewGroup) fragment.mSmartTabLayout.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("天气", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(3, fragment.mViewPager.getAdapter().getCount());
        // Before any page change, the current list is the first page's.
        assertSame(fragment.mNewsPagerAdapter.getChildRecyclerView(0), fragment.getCurrentChildRecyclerView());
        assertEquals("Ad: rain jackets, 20% off this week", ((TextView) fragment.adView.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, fragment.lineContainar.getVisibility());
        // With the switch off, the tab area shows and the other news frame stays hidden, though
        // its fragment is already added.
        assertEquals(View.GONE, fragment.frameMidas.getVisibility());
        assertTrue(fragment.getChildFragmentManager().findFragmentById(R.id.frame_midas) instanceof LockCategoryFragment);
        assertTrue(logged("code=page_start name=null page=information_page"));
        assertTrue(logged("code=info_show name=资讯页面展示"));
        // Pausing the host ends the page, which writes the page_end line.
        host.pause();
        assertTrue(logged("code=page_end name=资讯页面展示 page=information_page"));
    }

    @Test
    public void theConfigSwitchShowsTheMidasNewsInsteadAndItsTapIsTracked() {
        NewsTabFragment fragment = open();
        // The switch flips after opening; the pause and resume that follow make the fragment apply
        // it.
        AppConfig.getInstance().setOpenBaiduInfo(true);
        host.pause().resume();
        assertEquals(View.VISIBLE, fragment.frameMidas.getVisibility());
        assertEquals(View.GONE, fragment.lineContainar.getVisibility());
        assertEquals(View.GONE, fragment.adView.getVisibility());

        // The item tapped is the first child of the first view in that frame's fragment.
        ViewGroup news = (ViewGroup) ((ViewGroup) fragment.getChildFragmentManager().findFragmentById(R.id.frame_midas).getView()).getChildAt(0);
        news.getChildAt(0).performClick();
        assertTrue(logged("code=baidu_info_click name=资讯页面点击 page=information_page"));
    }

    @Test
    public void offlineTheTabKeepsTheErrorAndATipAfterResumeAndItsRetryFillsTheTabsOncePerTap() {
        // Going offline before open makes the first network check fail and show a tip toast.
        offline();
        NewsTabFragment fragment = open();
        assertEquals("网络异常，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        host.pause().resume();
        assertEquals(View.VISIBLE, fragment.noNetWork.getVisibility());
        assertEquals(View.VISIBLE, fragment.noNetWork.errorView.getVisibility());
        // No request was made while offline, so requestCount stays 0.
        assertEquals(0, fragment.requestCount);

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network comes back over wifi before the retry taps.
        shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // Moves the main looper's clock an hour ahead before the taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        // Two taps at the same moment; the test expects only one tracked retry and one request
        // from them.
        fragment.noNetWork.errorRetry.performClick();
        fragment.noNetWork.errorRetry.performClick();
        Await.until(() -> fragment.channelListBean != null);
        // Exactly one retry line must be logged for the two taps.
        assertEquals(1, ShadowLog.getLogsForTag(NiuPlusBuriedPointUtils.TAG).stream().filter(l -> l.msg.contains("code=error_retry name=neterror page=home_page")).count());
        assertEquals(1, fragment.requestCount);
        // The retry filled three tabs and hid the no-network view.
        assertEquals(3, ((ViewGroup) fragment.mSmartTabLayout.getChildAt(0)).getChildCount());
        assertEquals(View.GONE, fragment.noNetWork.getVisibility());
    }

    @Test
    public void aBadSignatureShowsTheErrorView() {
        NewsTabFragment fragment = open();
        Await.until(() -> fragment.channelListBean != null);
        // A second request with a wrong secret key, sent through the same scheduler and subscriber
        // the fragment uses.
        new TabApi(fragment.getContext()).service().getTabs("YOUR_APP_ID", "1700000000", "abcdefghijkl", "bad")
                .compose(RxTransformers.apply()).subscribeWith(new TabListSubscriber(fragment));
        // requestCount rises on good replies, empty replies and errors alike, so 2 marks the
        // arrival of the second reply.
        Await.until(() -> fragment.requestCount == 2);
        assertEquals(View.VISIBLE, fragment.noNetWork.getVisibility());
        assertEquals(View.VISIBLE, fragment.noNetWork.errorView.getVisibility());
    }

    @Test
    public void hostFacingCallsWorkOnTheBuiltPage() {
        NewsTabFragment fragment = open();
        Await.until(() -> fragment.channelListBean != null);

        assertSame(fragment.mViewPager, fragment.getCurrentViewPager());
        // false hides the tab bar's shadow.
        fragment.getCurrentTabStatus().onTabStatus(false);
        assertEquals(View.GONE, fragment.mShadowView.getVisibility());
        // A top margin of 12f ends up as 12 in the tab bar's layout params.
        fragment.setTabTopMargin(12f);
        assertEquals(12, ((LinearLayout.LayoutParams) fragment.mSmartTabLayout.getLayoutParams()).topMargin);
        fragment.setStatusBar();
        assertEquals(Color.TRANSPARENT, host.get().getWindow().getStatusBarColor());

        // Listeners are attached before the page change, so the selection below reaches them.
        fragment.initListener();
        // Selecting page 2 updates the current list and tracks a tab click with that page's title.
        fragment.mViewPager.setCurrentItem(2);
        assertSame(fragment.mNewsPagerAdapter.getChildRecyclerView(2), fragment.mCurrentRecyclerView);
        assertTrue(logged("code=info_tab_click name=生活"));
        // Hiding and showing the pager hides and shows the shadow in step.
        fragment.mViewPager.setVisibility(View.GONE);
        assertEquals(View.GONE, fragment.mShadowView.getVisibility());
        fragment.mViewPager.setVisibility(View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.mShadowView.getVisibility());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        fragment.launchActivity(intent);
        // The host's shadow records the started intent, which shows that the fragment launched it
        // through its host.
        assertSame(intent, shadowOf(host.get()).getNextStartedActivity());
    }
}
