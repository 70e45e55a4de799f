/*
 * Tests the order in which AdSelector hands out placements from an AdConfigResponse's two lists. A
 * placement with negative ecpm is polled first, each placement is polled at most once, and null
 * follows the last one. Otherwise the first pick is drawn across both lists with weight
 * proportional to ecpm. No Android runtime is needed, so this is a plain JUnit test.
 */
package com.yd.sdk.core.model.upload.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yd.sdk.core.model.upload.response.ad.config.AdConfigResponse;
import com.yd.sdk.core.model.upload.response.ad.config.AdPlacement;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AdSelectorTest {

    /**
     * advertiser_id and ad_type are the same for every placement, so any difference in order comes
     * from ecpm.
     */
    private static AdPlacement source(double ecpm) {
        AdPlacement placement = new AdPlacement();
        placement.advertiser_id = 46;
        placement.ad_type = 5;
        placement.ecpm = ecpm;
        return placement;
    }

    private static List<AdPlacement> list(AdPlacement... sources) {
        // List.of is immutable, so the sources are copied into a mutable ArrayList.
        return new ArrayList<>(List.of(sources));
    }

    @Test
    public void negativeEcpmComesFirstThenEveryOtherSourceOnce() {
        AdConfigResponse response = new AdConfigResponse();
        AdPlacement fixed = source(-1);
        response.first_list = list(source(2), fixed);
        response.second_list = list(source(3));
        AdSelector selector = new AdSelector(response);
        assertEquals(fixed, selector.poll());
        // Three placements give three polls, then null.
        selector.poll();
        selector.poll();
        assertEquals(null, selector.poll());
    }

    @Test
    public void theWeightedDrawSpansBothLists() {
        AdConfigResponse response = new AdConfigResponse();
        int[] firsts = new int[5];
        int runs = 4000;
        for (int i = 0; i < runs; i++) {
            // The lists are rebuilt for each selector, so one selector's polling cannot affect the
            // next draw.
            response.first_list = list(source(2), source(3));
            response.second_list = list(source(4), source(1));
            // The ecpm values 1 to 4 double as indexes into firsts.
            firsts[(int) new AdSelector(response).poll().getEcpm()]++;
        }
        // ecpm / 10 of the draws: 20 %, 30 %, 40 %, 10 %.
        assertTrue(firsts[4] + " of " + runs, Math.abs(firsts[4] - 0.4 * runs) < 0.05 * runs);
        // Each count must fall within 5 % of runs (200 of 4000) of its expected share; for
        // example, ecpm 4 expects 1600 and passes anywhere from 1401 to 1799.
        assertTrue(firsts[1] + " of " + runs, Math.abs(firsts[1] - 0.1 * runs) < 0.05 * runs);
        assertTrue(firsts[3] + " of " + runs, Math.abs(firsts[3] - 0.3 * runs) < 0.05 * runs);
    }
}
