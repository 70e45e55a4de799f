/*
 * Turns a list of news channels into swipeable pages. setChannels rebuilds two index-aligned
 * lists, one of channels for the titles and one of page fragments for the pager. Each page builds
 * its own list and forwards that list's scroll-state changes through the adapter to one shared
 * listener. Callers reach a page's list by position through getChildRecyclerView.
 */
package com.pelvivel.jk.weather.main.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.jk.weather.main.view.ChildRecyclerView;
import com.pelvivel.jk.weather.news.bean.ChannelListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.NewsContract;

/** One page per news channel, each holding its own list. */
public class NewsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Entry i here and entry i of pages belong to the same channel; getPageTitle and getItem rely
     * on that alignment.
     */
    private final List<ChannelListBean.Channel> channels = new ArrayList<>();
    private final List<ChannelPage> pages = new ArrayList<>();
    private NewsContract.OnNewsScrollListener onNewsScrollListener;

    public NewsPagerAdapter(FragmentManager fm) {
        // With this behavior only the page on screen is resumed, and the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setOnNewsScrollListener(NewsContract.OnNewsScrollListener listener) {
        this.onNewsScrollListener = listener;
    }

    /**
     * The list must not be null, or the loop throws. Each call discards the old pages and makes a
     * new ChannelPage for every channel.
     */
    public void setChannels(List<ChannelListBean.Channel> list) {
        channels.clear();
        pages.clear();
        for (ChannelListBean.Channel channel : list) {
            channels.add(channel);
            pages.add(ChannelPage.of(channel, this));
        }
        notifyDataSetChanged();
    }

    /** The list of the page at that position, or null when there is no such page yet. */
    public ChildRecyclerView getChildRecyclerView(int position) {
        if (position < 0 || position >= pages.size()) {
            return null;
        }
        // list stays null until that page's onCreateView has run, so a page the pager has not
        // built yet also yields null.
        return pages.get(position).list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment rather than making a new one.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).name;
    }

    /** The page of one channel. */
    public static class ChannelPage extends Fragment {
        ChildRecyclerView list;
        NewsPagerAdapter adapter;

        static ChannelPage of(ChannelListBean.Channel channel, NewsPagerAdapter adapter) {
            ChannelPage page = new ChannelPage();
            Bundle args = new Bundle();
            // The channel id goes into the arguments, which the framework keeps when it recreates
            // the fragment; the adapter set next is a plain field and is not kept.
            args.putString("channelId", channel.id);
            page.setArguments(args);
            page.adapter = adapter;
            return page;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            list = new ChildRecyclerView(inflater.getContext());
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // adapter is null on a page the framework recreated through the no-argument
                    // constructor, and the listener may never be set, so both are checked before
                    // forwarding.
                    if (adapter != null && adapter.onNewsScrollListener != null) {
                        adapter.onNewsScrollListener.onScrollStateChanged(recyclerView, newState);
                    }
                }
            });
            return list;
        }
    }
}
