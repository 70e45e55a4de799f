/*
 * Listens for one ad load and moves the loaded view into the fragment's ad container, logging
 * failures.
 */
package unnamed;

import android.view.View;

import com.pelvivel.jk.weather.modules.news.mvp.ui.fragments.NewsTabFragment;
import com.quatatec.adengine.http.utils.LogUtils;
import com.quatatec.adengine.listener.AdListener;

/** Puts the ad the engine answers into the news tab's ad slot. */
public class AdLoadCallback implements AdListener {

    private final NewsTabFragment fragment;

    public AdLoadCallback(NewsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void adSuccess(View adView) {
        // Without a container the ad is dropped; otherwise it replaces whatever the slot held.
        if (fragment.adView != null) {
            fragment.adView.removeAllViews();
            fragment.adView.addView(adView);
        }
    }

    @Override
    public void adError(int code, String msg) {
        // Only logged; the slot keeps its previous content.
        LogUtils.w("AdLoadCallback", "ad error " + code + ": " + msg);
    }
}
