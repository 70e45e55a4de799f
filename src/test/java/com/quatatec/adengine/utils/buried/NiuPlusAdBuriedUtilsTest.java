/*
 * Drives NiuPlusAdBuriedUtils from a position code through getEventDataByCode into the track
 * methods. It then reads back the message logged under NiuPlusBuriedPointUtils.TAG through
 * Robolectric's ShadowLog. The logged line begins with code, name and page and also carries the
 * position and extra fields, which the tests match by prefix and substring.
 */
package com.quatatec.adengine.utils.buried;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quatatec.statistic.NiuPlusBuriedPointUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NiuPlusAdBuriedUtilsTest {

    /**
     * Takes the newest entry for the tag, so each assertion sees the event just tracked; it throws
     * if nothing was logged.
     */
    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(NiuPlusBuriedPointUtils.TAG);
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void knownPositionReachesTheLogWithItsPageAndPosition() {
        NiuPlusAdBuriedUtils.INSTANCE.trackAdShow(NiuPlusAdBuriedUtils.INSTANCE.getEventDataByCode("xy_lockscreen"));
        String log = lastLog();
        assertTrue(log, log.startsWith("code=AD_SHOW name=Android_祥云_锁屏 page=lockscreen_page"));
        assertTrue(log, log.contains("ad_position_id=xy_lockscreen"));

        // The second argument to trackAdRequestResult shows up in the log as tag_id.
        NiuPlusAdBuriedUtils.INSTANCE.trackAdRequestResult(NiuPlusAdBuriedUtils.INSTANCE.getEventDataByCode("xy_info_ad1"), "fail");
        assertTrue(lastLog().startsWith("code=AD_REQUEST_RESULT name=Android_祥云_资讯_AD1 page=info_page"));
        assertTrue(lastLog().contains("tag_id=fail"));
    }

    @Test
    public void unknownPositionFallsBackToTheHomePage() {
        // The lookup is case-sensitive: "xy_info_AD1" differs from the known "xy_info_ad1" only in
        // case, yet it still gets the unknown-position name and HOME_PAGE.
        AdEventData data = NiuPlusAdBuriedUtils.INSTANCE.getEventDataByCode("xy_info_AD1");
        assertEquals(new AdEventData("xy_info_AD1", "Android_祥云_未知广告位", CurrentPage.HOME_PAGE), data);
        NiuPlusAdBuriedUtils.INSTANCE.trackAdClick(data);
        assertTrue(lastLog().startsWith("code=AD_CLICK name=Android_祥云_未知广告位 page=home_page"));
    }
}
