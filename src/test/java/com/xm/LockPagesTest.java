/*
 * Runs one test per lock-screen activity class listed in pages(). Each run sets the LOCKID flag in
 * the MMKV store, launches the activity and checks four things: launch clears the flag, the
 * activity hosts a LockCategoryFragment, the content is padded below the status bar, and the show
 * event is logged to both analytics tags. It then checks that back and a news tap keep the page
 * open while the quit button finishes it. Finally, destroying the activity must log the page end.
 */
package com.xm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelvivel.jk.weather.statistics.NiuDataHelper;
import com.quatatec.statistic.NiuPlusBuriedPointUtils;
import com.quatatec.unitionadaction.lock.fragment.LockCategoryFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class LockPagesTest {

    /**
     * The "{0}" name template makes each run report the activity class it covers.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> pages() {
        // Each class is wrapped in a one-element array because the runner passes each array as the
        // constructor's arguments.
        return Arrays.stream(new Class<?>[]{XmBAct.class, XmDAct.class, XmJAct.class, XmWAct.class,
                        com.hw.BingAct.class, com.hw.DingAct.class, com.hw.JiaAct.class, com.hw.WuAct.class,
                        com.fast.charge.OcBAct.class, com.fast.charge.OcDAct.class, com.fast.charge.OcJAct.class,
                        com.fast.charge.OcWAct.class, com.fast.charge.OcYAct.class, com.fast.market.OmBAct.class,
                        com.fast.market.OmDAct.class, com.fast.market.OmJAct.class, com.fast.settings.OsJAct.class,
                        com.fast.settings.OsWAct.class, com.fast.settings.OsYAct.class})
                .map(c -> new Object[]{c}).collect(Collectors.toList());
    }

    private final Class<? extends AppCompatActivity> page;

    public LockPagesTest(Class<? extends AppCompatActivity> page) {
        this.page = page;
    }

    @Test
    public void showsLockNewsKeepsOpenOnBackAndNewsTapAndQuitsThroughItsControl() {
        // LOCKID is set to true before launch, so the later read of false can only come from the
        // page itself.
        MMKV store = MMKV.mmkvWithID("com.pelvivel.xyweather", MMKV.MULTI_PROCESS_MODE);
        store.encode("LOCKID", true);
        ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(page).setup();
        AppCompatActivity activity = controller.get();
        // Idling the main looper runs any work the activity posted during setup before the checks
        // read the store or the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.containsKey("LOCKID"));
        // The key must still exist but read false, so launch overwrites the flag rather than
        // removing it.
        assertFalse(store.decodeBool("LOCKID"));

        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentById(com.pelvivel.share.R.id.fragment_container_layout);
        assertTrue(fragment instanceof LockCategoryFragment);
        // The platform status_bar_height dimen is looked up by name; requiring it to be positive
        // keeps the padding check from passing against an unpadded layout.
        int statusBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(statusBar > 0);
        assertEquals(statusBar, activity.findViewById(com.pelvivel.share.R.id.midas_lock_content_layout).getPaddingTop());
        List<TextView> views = new ArrayList<>();
        collect(fragment.getView(), views);
        // The first Button found is taken as the quit control and the first other TextView as the
        // news entry, so the walk order of collect decides which views these are.
        Button quit = (Button) views.stream().filter(v -> v instanceof Button).findFirst().get();
        TextView news = views.stream().filter(v -> !(v instanceof Button)).findFirst().get();
        // Exactly four TextViews, buttons included, must be in the fragment's view tree.
        assertEquals(4, views.size());
        assertTrue(logged(NiuDataHelper.TAG, "pageStart code=lock_screen_show"));
        assertTrue(logged(NiuPlusBuriedPointUtils.TAG, "code=lock_screen_show"));

        // Back is swallowed, so the activity must not start finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        news.performClick();
        assertFalse(activity.isFinishing());
        assertTrue(logged(NiuDataHelper.TAG, "click code=info_click"));
        // Only the quit button finishes the page, and it logs lock_click_quit.
        quit.performClick();
        assertTrue(activity.isFinishing());
        assertTrue(logged(NiuDataHelper.TAG, "click code=lock_click_quit"));
        // Destroying the activity is what logs the pageEnd event, so this step comes after the
        // quit checks.
        controller.destroy();
        assertTrue(logged(NiuDataHelper.TAG, "pageEnd code=lock_screen_show"));
    }

    /**
     * Matches by substring across every entry for the tag, so log order and extra fields do not
     * matter.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    /**
     * Depth-first, pre-order walk that adds each view before its children; Button extends
     * TextView, so buttons are collected too.
     */
    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
