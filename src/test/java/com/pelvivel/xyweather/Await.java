/*
 * Polls a condition for up to ten seconds of wall-clock time. Between checks it runs the main
 * looper, so results posted to the main thread get delivered.
 */
package com.pelvivel.xyweather;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work on the SDK's network threads, running the main looper meanwhile. */
public final class Await {

    private Await() {
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // A timeout throws an AssertionError, which fails the calling test.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last run delivers work posted just as the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
