/*
 * Exercises the adengine StatisticUtils. Events built with getStatisticEventNew or
 * getAdStatisticEvent are sent by adRequestResult and adClick. They appear under
 * NiuPlusBuriedPointUtils.TAG as a code, a name, a null page and a JSON params object, while null
 * events are dropped without logging. The second test pins the label helpers: position-to-page
 * mapping, source aliases, floor strings and the joined error text.
 */
package com.quatatec.adengine.utils.buried;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quatatec.statistic.NiuPlusBuriedPointUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticUtilsTest {

    private static List<ShadowLog.LogItem> logs() {
        return ShadowLog.getLogsForTag(NiuPlusBuriedPointUtils.TAG);
    }

    @Test
    public void eventsReachTheAnalyticsLogWithTheirCodeNameAndFields() {
        // Of the eight string arguments, this test relies only on the second, which becomes
        // ad_position_id in the params.
        StatisticEvent event = StatisticUtils.getStatisticEventNew("home_page", "xy_appback", "id1", "ylh",
                "1", "t:1", "ylh", "");
        StatisticUtils.adRequestResult(event, StatisticUtils.SUCCESS);
        // Reading index 0 assumes an empty log at the start of the test, which holds because
        // Robolectric resets ShadowLog between tests.
        String log = logs().get(0).msg;
        assertTrue(log, log.startsWith("code=ad_request_result name=广告请求状态 page=null params={"));
        assertTrue(log, log.contains("\"ad_position_id\":\"xy_appback\"") && log.contains("\"request_result\":\"成功\""));

        StatisticUtils.adClick(StatisticUtils.getAdStatisticEvent("home_page", "id1", "title", "csj", "2"));
        assertTrue(logs().get(1).msg.contains("code=ad_click name=广告点击"));
        assertTrue(logs().get(1).msg.contains("\"ad_order\":\"2\""));

        // Both calls pass null and must log nothing, so the count stays at the two entries from
        // the request result and the click.
        StatisticUtils.adShow(null);
        StatisticUtils.adSkip(null);
        assertEquals(2, logs().size());
    }

    @Test
    public void labelHelpersAnswerPagePositionSourceFloorAndError() {
        assertArrayEquals(new String[]{"start_page", "start_cold"}, StatisticUtils.getAdInfoFromSource("xy_start_cold", null, null));
        // When a second argument is given, it comes back as the position label next to the page
        // mapped from the code.
        assertArrayEquals(new String[]{"home_page", "home_bottom_float"}, StatisticUtils.getAdInfoFromSource("xy_appback", "home_bottom_float", null));
        // Unknown codes give two empty strings, not null.
        assertArrayEquals(new String[]{"", ""}, StatisticUtils.getAdInfoFromSource("xy_unknown", null, null));
        assertEquals("csj", StatisticUtils.getAdInfoFromSource("chuanshanjia"));
        assertEquals("syh", StatisticUtils.getAdInfoFromSource("midas"));
        assertEquals("other", StatisticUtils.getAdInfoFromSource("other"));
        // Several single-argument floors are pinned here; 3 gives 0_01, and the two-argument form
        // (0, 2) gives the same 1_02 as 5.
        assertEquals("2_01", StatisticUtils.getAdFloor(14));
        assertEquals("1_02", StatisticUtils.getAdFloor(5));
        assertEquals("2_03", StatisticUtils.getAdFloor(22));
        assertEquals("0_01", StatisticUtils.getAdFloor(3));
        assertEquals("1_02", StatisticUtils.getAdFloor(0, 2));
        // getErrorInfo joins its two arguments with a colon, in the order given.
        assertEquals("500:timeout", StatisticUtils.getErrorInfo("500", "timeout"));
    }
}
