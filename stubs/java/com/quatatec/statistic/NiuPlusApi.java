// Stand-in for the Niu+ analytics SDK's API, which can't be had here.
package com.quatatec.statistic;

import com.quatatec.adengine.NiuAdEngine;

public class NiuPlusApi {

    private static final NiuPlusApi INSTANCE = new NiuPlusApi();

    public static NiuPlusApi getInstance() {
        return INSTANCE;
    }

    /** The device OAID, as the ad engine holds it. */
    public String getOaid() {
        return NiuAdEngine.sOaid;
    }
}
