/*
 * Reports whether any network is connected, as NetworkStateUtil sees it.
 */
package unnamed;

import android.content.Context;

public class NetworkChecker {

    public static boolean isNetworkConnected(Context context) {
        return NetworkStateUtil.getNetworkType(context) != NetworkStateUtil.NETWORK_NONE;
    }
}
