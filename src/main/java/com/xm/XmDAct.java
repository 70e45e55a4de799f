/*
 * Full-screen lock page that hosts a LockCategoryFragment from MidasAdSdk and receives its click
 * callbacks. onCreate sets the layout, calls LockHelper.launch, pads the content below the status
 * bar, attaches the fragment, writes a flag to a multi-process MMKV store and opens a page
 * statistic. onDestroy closes that statistic with the same code and name, so the two must stay
 * matched. Quit and news-feed clicks are each tracked as click events, and the back key is
 * swallowed.
 */
package com.xm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelvivel.jk.weather.statistics.NiuDataHelper;
import com.pelvivel.share.R;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.http.utils.LogUtils;
import com.quatatec.adengine.utils.buried.StatisticEvent;
import com.quatatec.statistic.NiuPlusBuriedPointUtils;
import com.quatatec.unitionadaction.lock.face.ILockClickCallback;
import com.quatatec.unitionadaction.lock.fragment.LockCategoryFragment;
import com.quatatec.unitionadproxy.MidasAdSdk;

import unnamed.LockHelper;

public class XmDAct extends AppCompatActivity implements ILockClickCallback {

    public FrameLayout rightBottomLlyt;
    /**
     * Page id copied into every StatisticEvent sent from here.
     */
    public String currentPageId = "lock_screen_page";
    /**
     * Used only by onDestroy; the click handlers build their own Gson each time.
     */
    public Gson sGson = new Gson();

    /**
     * Resolves the status_bar_height dimension id by reflection and converts it to pixels, e.g.
     * 24dp at density 3.0 gives 72. Any failure (class, field, parse or lookup) is caught and
     * leaves the result at 0, so no top padding is applied.
     */
    @SuppressLint("PrivateApi")
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        java.lang.reflect.Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            // The field holds an int resource id; toString then parseInt turns the boxed value
            // into that id.
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    private void initViews() {
        ViewGroup group = findViewById(R.id.midas_lock_content_layout);
        rightBottomLlyt = findViewById(com.pelvivel.xyweather.R.id.home_item_rightbottom_operate_llyt);
        group.setPadding(0, getStatusBarHeight(this), 0, 0);
        LockCategoryFragment lockFragment = MidasAdSdk.getLockFragment("dfa5d91e", NiuAdEngine.sOaid);
        // commitAllowingStateLoss lets the transaction run even after state was saved, but it is
        // then not restored with the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_layout, lockFragment)
                .commitAllowingStateLoss();
        lockFragment.setILockListener(this);
    }

    @Override
    public void lockBottomClick() {
        // Here the quit is requested before the log line and before the lock_click_quit click is
        // tracked.
        LockHelper.quit();
        Log.e("jinP", "lockBottomClick");
        StatisticEvent event = new StatisticEvent();
        event.current_page_id = currentPageId;
        event.event_code = "lock_click_quit";
        event.event_name = "点击退出";
        NiuDataHelper.trackClick(event.event_code, event.event_name, new Gson().toJson(event));
    }

    @Override
    public void newsItemClick() {
        Log.e("jinP", "newsItemClick");
        StatisticEvent event = new StatisticEvent();
        event.current_page_id = currentPageId;
        event.event_code = "info_click";
        event.event_name = "点击信息流";
        NiuDataHelper.trackClick(event.event_code, event.event_name, new Gson().toJson(event));
    }

    /**
     * Not calling super means the back key never closes this page.
     */
    @Override
    public void onBackPressed() {
        //导航栏返回屏蔽返回键
        Log.e("jinP", "onBackPressed");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelvivel.xyweather.R.layout.activity_midas_locker);
        LockHelper.launch(this, XmDAct.class);
        // Build.BRAND is lowercased first, so the brand match ignores case; only matching devices
        // get the com.action.tasktoback broadcast.
        if (Build.BRAND.toLowerCase().contains("vivo")) {
            sendBroadcast(new Intent("com.action.tasktoback"));
        }
        // Must follow setContentView: before the layout is set, findViewById returns null and
        // setPadding would throw.
        initViews();

        // MULTI_PROCESS_MODE lets other processes opening the same store id see the LOCKID value
        // written here.
        MMKV mmkv = MMKV.mmkvWithID("com.pelvivel.xyweather", MMKV.MULTI_PROCESS_MODE);
        mmkv.encode("LOCKID", false);

        if (mmkv.containsKey("LOCKID")) {
            boolean status = mmkv.decodeBool("LOCKID");
        }

        LogUtils.e("jinP", "当前锁屏路径 ： "+this);


        StatisticEvent event = new StatisticEvent();
        event.current_page_id = currentPageId;
        event.event_code = "lock_screen_show";
        event.event_name = "锁屏页面展示";

        // Opens the lock_screen_show page record that onDestroy closes with onPageEnd.
        NiuDataHelper.onPageStart(event.event_code, event.event_name);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        StatisticEvent event = new StatisticEvent();
        event.current_page_id = currentPageId;
        event.event_code = "lock_screen_show";
        event.event_name = "锁屏页面展示";

        // The closing call also carries the whole event as JSON, while onCreate passed only code
        // and name.
        NiuDataHelper.onPageEnd(event.event_code, event.event_name, sGson.toJson(event));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Same store and key as onCreate, rewritten each time the running activity receives a new
        // intent.
        MMKV mmkv = MMKV.mmkvWithID("com.pelvivel.xyweather", MMKV.MULTI_PROCESS_MODE);
        mmkv.encode("LOCKID", false);

        boolean status = true;

        if (mmkv.containsKey("LOCKID")) {
            status = mmkv.decodeBool("LOCKID");
        }

        Log.e("jinP", "状态333 ： " + status);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so returning to the page counts again, while onPageStart runs once
        // per creation.
        NiuPlusBuriedPointUtils.trackShow("lock_screen_show", "lock_screen_page");

    }
}
