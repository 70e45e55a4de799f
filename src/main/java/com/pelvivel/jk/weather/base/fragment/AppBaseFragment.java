/*
 * Gives the app's fragments one view-building path: initView inflates the layout id a subclass
 * returns, then hands the new root to that subclass's setupView before returning it. A subclass
 * therefore supplies only those two methods and gets a ready view back.
 */
package com.pelvivel.jk.weather.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;

/**
 * The app's base fragment: inflates {@link #getLayoutId()} and sets the page up with
 * {@link #setupView(View)}.
 */
public abstract class AppBaseFragment<P extends IPresenter> extends BaseFragment<P> {

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves the view unattached, so the container only supplies layout params
        // for it.
        View view = inflater.inflate(getLayoutId(), container, false);
        setupView(view);
        return view;
    }

    public abstract int getLayoutId();

    public abstract void setupView(View view);
}
