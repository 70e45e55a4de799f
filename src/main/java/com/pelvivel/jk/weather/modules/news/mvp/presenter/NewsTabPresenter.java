package com.pelvivel.jk.weather.modules.news.mvp.presenter;

import com.jess.arms.mvp.IPresenter;

/** The news tab's presenter; the tab list request runs in the fragment. */
public class NewsTabPresenter implements IPresenter {
}
