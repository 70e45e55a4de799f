/*
 * Sends a tracking click for each page the pager selects, named by that page's title.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.pelvivel.jk.weather.modules.news.mvp.ui.fragments.NewsTabFragment;

/** Tracks each news channel the reader turns to. */
public class ViewPagerListener extends ViewPager.SimpleOnPageChangeListener {

    private final NewsTabFragment fragment;

    public ViewPagerListener(NewsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        CharSequence channel = fragment.mNewsPagerAdapter.getPageTitle(position);
        // String.valueOf turns a missing title into the text null instead of failing.
        com.quatatec.statistic.NiuPlusBuriedPointUtils.trackClick("info_tab_click", String.valueOf(channel), "information_page");
    }
}
