// Stand-in data for the ad and news SDK stand-ins (ad engine, Midas, GDT, Kuaishou): the small inventory
// they answer from, in place of the SDKs' servers.
package com.quatatec.unitionadproxy;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Inventory {

    /** News items the lock and news pages list. */
    public static final List<String> NEWS = Arrays.asList(
            "Cold front brings rain to the north",
            "Weekend sunshine expected in the south",
            "How to read an air quality index");

    /** Ad texts of the ad engine, per ad position. */
    public static final Map<String, String> ADS = Map.of(
            "xy_home_news_bottom", "Ad: rain jackets, 20% off this week");

    /** GDT reward-video position ids that have an ad. */
    public static final Set<String> GDT_REWARD_VIDEO = Set.of("8000001");

    /** Kuaishou reward-video position ids that have an ad. */
    public static final Set<Long> KS_REWARD_VIDEO = Set.of(9000001L);

    private Inventory() {
    }
}
