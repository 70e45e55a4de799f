/*
 * Points the fragment's current list at the selected page's RecyclerView whenever the pager
 * changes page.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.pelvivel.jk.weather.modules.news.mvp.ui.fragments.NewsTabFragment;

/** Keeps the news tab's current list in step with the selected channel. */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final NewsTabFragment fragment;

    public PageChangeListener(NewsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // The adapter's lookup for that position alone decides the list; the previous one is
        // simply replaced.
        fragment.mCurrentRecyclerView = fragment.mNewsPagerAdapter.getChildRecyclerView(position);
    }
}
