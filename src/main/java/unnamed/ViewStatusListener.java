/*
 * Relays the pager's shown state to the fragment's tab status listener.
 */
package unnamed;

import com.pelvivel.jk.weather.modules.news.mvp.ui.fragments.NewsTabFragment;

/** Shows the tab bar's shadow while the news pager is shown. */
public class ViewStatusListener {

    private final NewsTabFragment fragment;

    public ViewStatusListener(NewsTabFragment fragment) {
        this.fragment = fragment;
    }

    public void onViewStatus(boolean shown) {
        // The listener is fetched on every call, so a replacement takes effect at once.
        fragment.getCurrentTabStatus().onTabStatus(shown);
    }
}
