/*
 * Receives the channel list reply on the main thread and updates the news tab fragment's views
 * directly. A good reply fills the pager and the tab bar. An empty or failed reply shows the
 * fragment's no-network view instead.
 */
package unnamed;

import android.view.View;

import com.pelvivel.jk.weather.modules.news.mvp.ui.fragments.NewsTabFragment;
import com.pelvivel.jk.weather.news.bean.ChannelListBean;

import io.reactivex.observers.DisposableObserver;

/** Puts the answered channels into the news tab: one tab and page each, or the empty or error view. */
public class TabListSubscriber extends DisposableObserver<ChannelListBean> {

    private final NewsTabFragment fragment;

    public TabListSubscriber(NewsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(ChannelListBean bean) {
        // Counted before any check, so good replies, empty replies and errors all raise
        // requestCount, which tests wait on.
        fragment.requestCount++;
        // A code other than 0, missing data and an empty list all count as empty.
        if (bean == null || bean.code != 0 || bean.data == null || bean.data.isEmpty()) {
            fragment.noNetWork.showEmptyView();
            fragment.noNetWork.setVisibility(View.VISIBLE);
            return;
        }
        fragment.channelListBean = bean;
        // Channels are set before the adapter is attached, so the pager reads the new page count.
        fragment.mNewsPagerAdapter.setChannels(bean.data);
        fragment.mViewPager.setAdapter(fragment.mNewsPagerAdapter);
        // The tab bar is bound only after the pager has its adapter.
        fragment.mSmartTabLayout.setViewPager(fragment.mViewPager);
        fragment.noNetWork.setVisibility(View.GONE);
        fragment.bindData();
    }

    @Override
    public void onError(Throwable e) {
        // Reached on network failures and HTTP error statuses; channels from an earlier reply stay
        // as they were.
        fragment.requestCount++;
        fragment.noNetWork.showErrorView();
        fragment.noNetWork.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
    }
}
