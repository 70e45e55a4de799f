/*
 * Starts an activity through the given fragment, which must be attached to its host.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class ActivityLauncher {

    public static void launch(Fragment fragment, Intent intent) {
        fragment.startActivity(intent);
    }
}
