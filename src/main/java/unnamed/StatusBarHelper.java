/*
 * Styles the window's status bar for pages that draw beneath it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class StatusBarHelper {

    /** A see-through status bar with dark icons over the page. */
    public static void applyStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // This replaces all system UI flags already set; LAYOUT_FULLSCREEN lets the page draw
        // under the bar and LIGHT_STATUS_BAR darkens its icons.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
