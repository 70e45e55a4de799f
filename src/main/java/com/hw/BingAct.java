package com.hw;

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

public class BingAct extends AppCompatActivity implements ILockClickCallback {
    public FrameLayout rightBottomLlyt;
    public Gson sGson;
    public String currentPageId = "lock_screen_page";
    public BingAct() {
        this.sGson = new Gson();
    }

    /** Reads the system status bar height through the internal dimen resource; 0 on failure. */
    @SuppressLint("PrivateApi")
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            statusBarHeight = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeight);
        } catch (Exception e) {
            e.printStackTrace();
            statusBarHeight = 0;
        }

        return statusBarHeight;
    }

    private void initViews() {
        ViewGroup constraintLayout = findViewById(R.id.midas_lock_content_layout);
        this.rightBottomLlyt = findViewById(com.pelvivel.xyweather.R.id.home_item_rightbottom_operate_llyt);

        constraintLayout.setPadding(0, getStatusBarHeight(this), 0, 0);

        LockCategoryFragment fragment = MidasAdSdk.getLockFragment("dfa5d91e", NiuAdEngine.sOaid);
        getSupportFragmentManager()
                .beginTransaction().replace(R.id.fragment_container_layout, fragment)
                .commitAllowingStateLoss();
        fragment.setILockListener(this);
    }

    @Override
    public void lockBottomClick() {
        Log.e("lockTag", "lockBottomClick");
        LockHelper.quit();

        StatisticEvent eventInfo = new StatisticEvent();
        eventInfo.current_page_id = this.currentPageId;
        eventInfo.event_code = "lock_click_quit";
        eventInfo.event_name = "点击退出";
        NiuDataHelper.trackClick(eventInfo.event_code, eventInfo.event_name, new Gson().toJson(eventInfo));
    }

    @Override
    public void newsItemClick() {
        Log.e("lockTag", "newsItemClick");
        StatisticEvent eventInfo = new StatisticEvent();
        eventInfo.current_page_id = this.currentPageId;
        eventInfo.event_code = "info_click";
        eventInfo.event_name = "点击信息流";
        NiuDataHelper.trackClick(eventInfo.event_code, eventInfo.event_name, new Gson().toJson(eventInfo));
    }

    @Override
    public void onBackPressed() {
        Log.e("lockTag", "onBackPressed");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelvivel.xyweather.R.layout.activity_midas_locker);

        LockHelper.launch(this, BingAct.class);

        if (Build.BRAND.toLowerCase().contains("vivo")) {
            Intent intent = new Intent("com.action.tasktoback");
            sendBroadcast(intent);
        }
        initViews();
        MMKV mmkv = MMKV.mmkvWithID("com.pelvivel.xyweather",
                MMKV.MULTI_PROCESS_MODE);
        mmkv.encode("LOCKID", false);
        if (mmkv.containsKey("LOCKID")) {
            boolean status = mmkv.decodeBool("LOCKID");
        }

        LogUtils.e("lockTag", "当前锁屏路径 ： " + this);
        StatisticEvent eventInfo = new StatisticEvent();
        eventInfo.current_page_id = this.currentPageId;
        eventInfo.event_code = "lock_screen_show";
        eventInfo.event_name = "锁屏页面展示";
        NiuDataHelper.onPageStart(eventInfo.event_code, eventInfo.event_name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatisticEvent eventInfo = new StatisticEvent();
        eventInfo.current_page_id = this.currentPageId;
        eventInfo.event_code = "lock_screen_show";
        eventInfo.event_name = "锁屏页面展示";
        NiuDataHelper.onPageEnd(eventInfo.event_code, eventInfo.event_name, sGson.toJson(eventInfo));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MMKV mmkv = MMKV.mmkvWithID("com.pelvivel.xyweather",
                MMKV.MULTI_PROCESS_MODE);
        mmkv.encode("LOCKID", false);
        boolean status = true;
        if (mmkv.containsKey("LOCKID")) {
            status = mmkv.decodeBool("LOCKID");
        }
        Log.e("lockTag", "状态333 ： " + status);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        NiuPlusBuriedPointUtils.trackShow("lock_screen_show", "lock_screen_page");
    }
}
