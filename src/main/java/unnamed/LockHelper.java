package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the lock page on show. The pages call "open" under four names and "quit" under four;
 * each other name delegates to {@link #launch} or {@link #quit}.
 */
public class LockHelper {

    private static WeakReference<Activity> sLockPage;
    private static Class<? extends Activity> sLockClass;

    /** Remembers the lock page now on show. */
    public static void launch(Activity activity, Class<? extends Activity> cls) {
        sLockPage = new WeakReference<>(activity);
        sLockClass = cls;
    }

    public static void bindAct(Activity activity, Class<? extends Activity> cls) {
        launch(activity, cls);
    }

    public static void onLockCreate(Activity activity, Class<? extends Activity> cls) {
        launch(activity, cls);
    }

    public static void init(Activity activity, Class<? extends Activity> cls) {
        launch(activity, cls);
    }

    /** Closes the lock page on show, the only way out of it. */
    public static void quit() {
        Activity activity = sLockPage == null ? null : sLockPage.get();
        if (activity != null) {
            activity.finish();
        }
        sLockPage = null;
        sLockClass = null;
    }

    public static void unlockNow() {
        quit();
    }

    public static void onLockQuit() {
        quit();
    }

    public static void onLockAction() {
        quit();
    }
}
