/*
 * Adds a network-state call and a deferred-loading call to the MVP view contract.
 */
package unnamed;

import com.jess.arms.mvp.IView;

/** The news tab page as its presenter and host see it. */
public interface NewsTabView extends IView {

    void updateNetwork(boolean isNetworkConnected, boolean isWifiConnected);

    void lazyFetchData();
}
