/*
 * Checks the app-level StatisticUtils, which logs through NiuDataHelper under its TAG. adShow goes
 * out as an "event" line with JSON params, adClose goes out as a "click" line, and null events
 * passed to adRequest and adClick log nothing. The label helpers are also checked; here
 * getAdInfoFromSource takes a position name from AdPositionNameUtil and returns a page and
 * position pair.
 */
package com.quatatec.statistics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvivel.jk.weather.statistics.NiuDataHelper;
import com.quatatec.adengine.utils.buried.StatisticEvent;
import com.quatatec.statistics.homepage.HomeStatisticEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticUtilsTest {

    private static List<ShadowLog.LogItem> logs() {
        return ShadowLog.getLogsForTag(NiuDataHelper.TAG);
    }

    @Test
    public void eventsReachTheAppFacadeAsEventsOrClicks() {
        // Of the six arguments, the fourth ("title") lands in params as ad_title.
        StatisticEvent event = StatisticUtils.getStatisticEvent("home_page", "xiangyun_appback", "id1", "title", "ylh", "");
        StatisticUtils.adShow(event);
        assertTrue(logs().get(0).msg.startsWith("event code=ad_show name=广告展示 params={"));
        assertTrue(logs().get(0).msg.contains("\"ad_title\":\"title\""));
        // Reusing the same event shows that the method, not the event, picks between the event and
        // click log forms.
        StatisticUtils.adClose(event);
        assertTrue(logs().get(1).msg.startsWith("click code=ad_close"));
        StatisticUtils.adRequest(null);
        StatisticUtils.adClick(null);
        assertEquals(2, logs().size());
    }

    @Test
    public void labelHelpersAnswerPageAndPositionForKnownInfoAndUnknownKeys() {
        assertArrayEquals(new String[]{"desk_page", "desk_insert"},
                StatisticUtils.getAdInfoFromSource(AdPositionNameUtil.XIANGYUN_LAUNCHER_INSERT, null));
        // staFromType is shared static state that the info-position lookup returns as the page,
        // next to the passed "3" as the position, so it must be set before the call.
        HomeStatisticEvent.staFromType = "info_page";
        assertArrayEquals(new String[]{"info_page", "3"},
                StatisticUtils.getAdInfoFromSource(AdPositionNameUtil.XIANGYUN_INFO_AD3, "3"));
        // A position without a mapping gives two empty strings.
        assertArrayEquals(new String[]{"", ""},
                StatisticUtils.getAdInfoFromSource(AdPositionNameUtil.XIANGYUN_REALTIME, null));
        assertEquals("ylh", StatisticUtils.getAdInfoFromSource("youlianghui"));
        assertEquals("1_03", StatisticUtils.getAdFloor(9));
        assertEquals("0_01", StatisticUtils.getAdFloor(2));
        assertEquals("timeout:3", StatisticUtils.getErrorInfo("timeout", "3"));
    }
}
