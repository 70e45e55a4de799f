/*
 * Debounces taps with one process-wide timestamp shared by every caller.
 */
package unnamed;

import android.os.SystemClock;

/** Drops a tap that follows the last one too closely. */
public class ClickGuard {

    public static final long INTERVAL_MS = 500;

    private static long lastClick;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Taps at 1000, 1300 and 1600 ms: the second is fast and leaves lastClick at 1000, so the
        // third, 600 ms later, passes.
        boolean fast = lastClick != 0 && now - lastClick < INTERVAL_MS;
        if (!fast) {
            lastClick = now;
        }
        return fast;
    }
}
