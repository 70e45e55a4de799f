/*
 * Converts dp to pixels with the system display density.
 */
package com.yd.sdk.utils;

import android.content.res.Resources;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(int dp) {
        // The 0.5 rounds: 10 dp at density 2.75 gives 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
