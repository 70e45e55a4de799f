/*
 * Shows short toasts through a context that the app sets once.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class WebViewCleaner {

    /** The application context, handed over by the app at its start. */
    public static Context appContext;

    public static void showTip(String message) {
        // Until appContext is set, tips are silently dropped.
        if (appContext != null) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
        }
    }
}
