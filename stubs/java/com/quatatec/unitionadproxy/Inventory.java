// Stand-in data for the ad and news SDK stand-ins: the small inventory they answer from,
// in place of the SDKs' servers.
package com.quatatec.unitionadproxy;

import java.util.Arrays;
import java.util.List;

public final class Inventory {

    /** News items the lock and news pages list. */
    public static final List<String> NEWS = Arrays.asList(
            "Cold front brings rain to the north",
            "Weekend sunshine expected in the south",
            "How to read an air quality index");

    private Inventory() {
    }
}
