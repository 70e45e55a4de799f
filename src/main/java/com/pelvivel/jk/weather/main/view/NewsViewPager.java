/*
 * A ViewPager that reports whether it is really on screen. Each visibility change of itself or of
 * an ancestor passes isShown to one listener, and isShown is true only when the pager and all its
 * ancestors are visible and attached.
 */
package com.pelvivel.jk.weather.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import unnamed.ViewStatusListener;

/** The news channel pager; it tells its view-status listener when it is shown or hidden. */
public class NewsViewPager extends ViewPager {

    private ViewStatusListener viewStatusListener;

    public NewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewStatusListener(ViewStatusListener listener) {
        this.viewStatusListener = listener;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Null until setViewStatusListener is called.
        if (viewStatusListener != null) {
            viewStatusListener.onViewStatus(isShown());
        }
    }
}
