/*
 * Tracks the single lock page on show through a weak reference, so the helper never keeps a
 * finished page alive, and closes it on request.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the lock page on show: each page registers itself with {@link #launch} and leaves through
 * {@link #quit}.
 */
public class LockHelper {

    private static WeakReference<Activity> sLockPage;

    /** Remembers the lock page now on show. */
    public static void launch(Activity activity, Class<? extends Activity> cls) {
        // A later page replaces the earlier one; quit closes only the newest.
        sLockPage = new WeakReference<>(activity);
    }

    /** Closes the lock page on show, the only way out of it. */
    public static void quit() {
        Activity activity = sLockPage == null ? null : sLockPage.get();
        if (activity != null) {
            activity.finish();
        }
        // Cleared even when the page is already gone, so a second quit does nothing.
        sLockPage = null;
    }
}
