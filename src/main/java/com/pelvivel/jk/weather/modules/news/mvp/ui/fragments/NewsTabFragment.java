/*
 * Hosts the news screen, which shows either a tab strip over a view pager of news channels or an
 * embedded lock-category news fragment, depending on a config flag. setupView hands the inflated
 * view to initCurData. initCurData finds the views, builds the pager adapter and configures the
 * status view's retry actions. It then shows loading, checks the network, requests the tab list,
 * binds the pager, loads the bottom ad and embeds the lock news fragment. getTabList signs each
 * request with a fresh nonce and the caller's timestamp and passes the response to a
 * TabListSubscriber that holds this fragment. onResume re-applies which layout is visible and
 * starts page tracking, and onPause ends it.
 */
package com.pelvivel.jk.weather.modules.news.mvp.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.base.fragment.AppBaseFragment;
import com.pelvivel.jk.weather.config.AppConfig;
import com.pelvivel.jk.weather.main.adapter.NewsPagerAdapter;
import com.pelvivel.jk.weather.main.view.ChildRecyclerView;
import com.pelvivel.jk.weather.main.view.NewsViewPager;
import com.pelvivel.jk.weather.modules.news.mvp.presenter.NewsTabPresenter;
import com.pelvivel.jk.weather.news.bean.ChannelListBean;
import com.pelvivel.webpage.utils.NetkUtils;
import com.jess.arms.di.component.AppComponent;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.constant.NiuPlusConstants;
import com.quatatec.adengine.http.utils.LogUtils;
import com.quatatec.adengine.utils.YdInfoAdReportManager;
import com.quatatec.statistic.ErrorPageStatisticUtil;
import com.quatatec.statistic.HomePageStatisticUtil;
import com.quatatec.statistic.NiuPlusApi;
import com.quatatec.statistic.NiuPlusBuriedPointUtils;
import com.quatatec.statusview.StatusView;
import com.quatatec.statusview.StatusViewBuilder;
import com.quatatec.unitionadaction.lock.face.ILockClickCallback;
import com.quatatec.unitionadaction.lock.fragment.LockCategoryFragment;
import com.quatatec.unitionadaction.lock.model.InformationModel;
import com.quatatec.unitionadproxy.MidasAdSdk;

import unnamed.AdLoadCallback;
import unnamed.ActivityLauncher;
import unnamed.ClickGuard;
import unnamed.CryptoUtil;
import unnamed.NetworkChecker;
import unnamed.NewsContract;
import unnamed.NewsTabView;
import unnamed.PageChangeListener;
import unnamed.RxTransformers;
import unnamed.StatusBarHelper;
import unnamed.TabApi;
import unnamed.TabListSubscriber;
import unnamed.TabStatusListener;
import unnamed.ViewPagerListener;
import unnamed.ViewStatusListener;
import unnamed.WebViewCleaner;

/**
 * Of the callbacks this class takes from the lock fragment, newsItemClick records a click and
 * lockBottomClick does nothing; onScrollStateChanged is also empty.
 */
public class NewsTabFragment extends AppBaseFragment<NewsTabPresenter> implements NewsContract.OnNewsScrollListener, NewsTabView, ILockClickCallback {


    public Unbinder unbinder;
    public SmartTabLayout mSmartTabLayout = null;
    public LinearLayout lineContainar = null;
    public RelativeLayout relRootNews = null;
    public FrameLayout frameMidas = null;
    public FrameLayout adView;
    public NewsViewPager mViewPager = null;
    public ChildRecyclerView mCurrentRecyclerView = null;
    public NewsPagerAdapter mNewsPagerAdapter;
    public ChannelListBean channelListBean;
    /**
     * Default page id, handed to HomePageStatisticUtil in initCurData.
     */
    public String currentPageId = "home_newspage";
    /**
     * Rewritten by each getTabList call that gets through the network check.
     */
    public String secretKey = "";
    public int requestCount = 0;
    public View mShadowView;
    public StatusView noNetWork;


    /**
     * The cast requires the tab layout's parent to be a LinearLayout. The fraction is truncated,
     * so 12.7f becomes a 12 px margin. Call this only after initCurData, because mSmartTabLayout
     * is null before then.
     */
    public void setTabTopMargin(float dimension) {
        LinearLayout.LayoutParams layouParams = (LinearLayout.LayoutParams) mSmartTabLayout.getLayoutParams();
        layouParams.topMargin = (int) dimension;
        mSmartTabLayout.setLayoutParams(layouParams);
    }

    public void setStatusBar() {
        StatusBarHelper.applyStatusBar(getActivity());
    }

    /**
     * The timestamp is seconds since the epoch as a string, as built by every caller here. When
     * offline, this shows the network error tip and sends no request.
     */
    public final void getTabList(String timestamp) {
        if (!NetworkChecker.isNetworkConnected(getContext())) {
            WebViewCleaner.showTip(getContext().getResources().getString(R.string.comm_network_error_tips));
            return;
        }
        // 秘钥拼接规则 盐+随机数+时间戳
        String nonce = YdInfoAdReportManager.getInstance().getRandomNonce(12);
        try {
            // If decrypt or encrypt throws, the trace is printed and the request below is still
            // sent with whatever secretKey already held.
            secretKey = CryptoUtil.encrypt(CryptoUtil.decrypt("JZKBmkU4w39l25aJrkQ8Ae9pXVqJwxSX") + nonce + timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TabApi tabApi = new TabApi(getContext());
        String pid = "YOUR_APP_ID";
        // The request carries the same timestamp and nonce that went into the key.
        tabApi.service().getTabs(pid, timestamp, nonce, secretKey)
                .compose(RxTransformers.apply()).subscribeWith(new TabListSubscriber(this));
    }

    /**
     * When offline, this switches the status view from loading to its error view. When online it
     * does nothing, so the loading view set just before stays up.
     */
    private void isNetworkAvailable() {
        if (!NetkUtils.isConnected(getContext())) {
            noNetWork.showErrorView();
            noNetWork.setVisibility(View.VISIBLE);
        }
    }



    /**
     * 配置 Fragment 所有的控件
     */
    @Override
    public void setupView(View view) {
        initCurData(view);
    }

    /**
     * Puts both values into the arguments under the keys "News_Tab_Entity" and "currentPageId".
     */
    public static NewsTabFragment newInstance(String param1, String pageId) {
        NewsTabFragment fragment = new NewsTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("News_Tab_Entity", param1);
        bundle.putString("currentPageId", pageId);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.zx_layout_item_news_tab;
    }

    /**
     * Does nothing unless the pager, adapter and tab layout are all set. Setting the current item
     * to itself re-selects the same page, and the recycler view of that page is cached in
     * mCurrentRecyclerView.
     */
    public void bindData() {
        if (mViewPager != null && mNewsPagerAdapter != null && mSmartTabLayout != null) {
            int i = mViewPager.getCurrentItem();
            mViewPager.setCurrentItem(i);
            mCurrentRecyclerView = mNewsPagerAdapter.getChildRecyclerView(i);
            mSmartTabLayout.setOnPageChangeListener(new PageChangeListener(this));
        }
    }

    /**
     * Looks up the current page's recycler view on each call without caching it, and returns null
     * before initCurData has run.
     */
    public ChildRecyclerView getCurrentChildRecyclerView() {
        if (mViewPager != null && mNewsPagerAdapter != null) {
            int i = mViewPager.getCurrentItem();
            return mNewsPagerAdapter.getChildRecyclerView(i);
        }
        return null;
    }

    /**
     * The returned listener shows the shadow for true and hides it for false. The null check
     * covers calls made before the shadow view is found.
     */
    public TabStatusListener getCurrentTabStatus() {
        return status -> {
            if (mShadowView != null) {
                mShadowView.setVisibility(status ? View.VISIBLE : View.GONE);
            }
        };
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

    }

    public ViewPager getCurrentViewPager() {
        return mViewPager;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        ActivityLauncher.launch(this, intent);
    }

    @Override
    public void killMyself() {

    }

    /**
     * The views must be found first, because everything after this point uses noNetWork,
     * mViewPager and the adapter.
     */
    public void initCurData(View mCurView) {
        mSmartTabLayout = mCurView.findViewById(R.id.weather_news_tablayout);
        lineContainar = mCurView.findViewById(R.id.line_containar);
        relRootNews = mCurView.findViewById(R.id.rel_root_news);
        frameMidas = mCurView.findViewById(R.id.frame_midas);
        mViewPager = mCurView.findViewById(R.id.weather_news_viewpager);
        mShadowView = mCurView.findViewById(R.id.view_shadow);
        noNetWork = mCurView.findViewById(R.id.comm_loading_statusview);
        adView = mCurView.findViewById(R.id.ad_view);
        LogUtils.w("dkk", "info--->>> 初始化信息流数据");
        // The child fragment manager keeps the pages nested inside this fragment. This fragment
        // receives their scroll callbacks.
        mNewsPagerAdapter = new NewsPagerAdapter(getChildFragmentManager());
        mNewsPagerAdapter.setOnNewsScrollListener(this);
        //设置首页的pageid
        HomePageStatisticUtil.setCurrentPageId(currentPageId);

        noNetWork.config(new StatusViewBuilder.Builder()
                .setOnEmptyRetryClickListener(v -> {
                    // Fast repeated taps are dropped before anything is reported or requested.
                    if (ClickGuard.isFastClick()) return;
                    ErrorPageStatisticUtil.errorRetry("home_page", "nodata");
                    // The current time is cut to whole seconds, so 12345678 ms becomes "12345".
                    getTabList(System.currentTimeMillis() / 1000 + "");

                })
                .setOnErrorRetryClickListener(v -> {
                    if (ClickGuard.isFastClick()) return;
                    ErrorPageStatisticUtil.errorRetry("home_page", "neterror");
                    getTabList(System.currentTimeMillis() / 1000 + "");
                })
                .build());
        // Loading is shown first so that isNetworkAvailable can replace it with the error view
        // when offline.
        noNetWork.showLoadingView();
        isNetworkAvailable();
        getTabList(System.currentTimeMillis() / 1000 + "");
        bindData();
        loadAd();
        initMidasNews();
    }


    public void loadAd() {
        // mContext is cast to Activity, so this fails unless the fragment is attached to an
        // Activity. The ad for the "xy_home_news_bottom" slot reports back to an AdLoadCallback
        // that holds this fragment.
        NiuAdEngine.getAdsManger().loadAd((Activity) mContext, "xy_home_news_bottom", new AdLoadCallback(this));
    }

    /**
     * Both listeners are given this fragment, and mViewPager must already be set by initCurData.
     */
    public void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPagerListener(this));
        mViewPager.setViewStatusListener(new ViewStatusListener(this));
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on each resume, so a change in the config flag takes effect the next time the
        // page is shown.
        showMidasNews();

        // The start of page tracking here is paired with trackPageEnd in onPause.
        NiuPlusBuriedPointUtils.trackPageStart("information_page");
        NiuPlusBuriedPointUtils.trackShow("info_show", "资讯页面展示", NiuPlusConstants.currentTab);
    }


    public void initMidasNews() {
        // The model carries the device OAID and asks for lock information only.
        LockCategoryFragment fragment = MidasAdSdk.getLockNewsFragment(new InformationModel()
                .setBaiDuInformationAppId("YOUR_BAIDU_APP_ID")
                .setOAid(NiuPlusApi.getInstance().getOaid())
                .setOnlyShowLockInformation(true)
        );
        // commitAllowingStateLoss lets the transaction go through even after the host has saved
        // its state, at the cost of the transaction being lost if that state is later restored.
        getChildFragmentManager().beginTransaction().replace(R.id.frame_midas, fragment).commitAllowingStateLoss();
        // Registering this fragment routes the lock fragment's newsItemClick and lockBottomClick
        // callbacks here.
        fragment.setILockListener(this);
    }

    /**
     * frame_midas and the tab content are mutually exclusive. The status view is hidden only
     * where the Midas news takes the place of the tabs, so the offline error view stays.
     */
    public void showMidasNews() {
        // The flag is read again on every call rather than cached.
        boolean isMidasNes = AppConfig.getInstance().isOpenBaiduInfo();
        frameMidas.setVisibility(isMidasNes ? View.VISIBLE : View.GONE);
        lineContainar.setVisibility(isMidasNes ? View.GONE : View.VISIBLE);
        mShadowView.setVisibility(isMidasNes ? View.GONE : View.VISIBLE);
        if (isMidasNes) noNetWork.setVisibility(View.GONE);
        adView.setVisibility(isMidasNes ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateNetwork(boolean isNetworkConnected, boolean isWifiIsConnected) {

    }

    @Override
    public void lazyFetchData() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the tracking started in onResume.
        NiuPlusBuriedPointUtils.trackPageEnd("资讯页面展示", "information_page");
    }

    @Override
    public void newsItemClick() {
        // Fired by the embedded lock news fragment when one of its items is tapped.
        NiuPlusBuriedPointUtils.trackClick("baidu_info_click", "资讯页面点击", "information_page");
    }

    @Override
    public void lockBottomClick() {

    }
}
