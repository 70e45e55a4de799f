package com.fast.charge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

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

import java.lang.reflect.Field;

import unnamed.LockHelper;

/**
 * Lock-screen page that hosts the MidasAdSdk lock fragment and receives its clicks through
 * ILockClickCallback.
 */
public class OcWAct extends AppCompatActivity implements ILockClickCallback {

    public FrameLayout rightBottomLlyt;
    public String currentPageId = "lock_screen_page";
    public Gson sGson = new Gson();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate the layout before initViews, or its findViewById calls return null.
        setContentView(com.pelvivel.xyweather.R.layout.activity_midas_locker);


       // The class literal passed here must name this activity, so keep it in step if the class is
       // copied or renamed.
       LockHelper.launch(this, OcWAct.class);


        if (Build.BRAND.toLowerCase().contains("vivo")) {
            Intent intent = new Intent("com.action.tasktoback");
            sendBroadcast(intent);
        }

        initViews();

        MMKV mmkv = MMKV.mmkvWithID("com.pelvivel.xyweather", MMKV.MULTI_PROCESS_MODE);
        // Other processes opening this multi-process ID read LOCKID as false after this write.
        mmkv.encode("LOCKID", false);
        if (mmkv.containsKey("LOCKID")) {
            boolean status = mmkv.decodeBool("LOCKID");
        }

        LogUtils.e("lockLog", "当前锁屏路径 ： " + this);
        StatisticEvent event = new StatisticEvent();
        event.current_page_id = currentPageId;
        event.event_code = "lock_screen_show";
        event.event_name = "锁屏页面展示";
        // Paired with onPageEnd in onDestroy by the same code and name, so change both together.
        NiuDataHelper.onPageStart(event.event_code, event.event_name);

    }

    /**
     * Returns the status bar height in pixels, read from a hidden system resource. Any reflective
     * failure is caught and yields 0, which leaves no top padding.
     */
    @SuppressLint("PrivateApi")
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            Object value = field.get(obj);
            int resourceId = Integer.parseInt(value.toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }


    private void initViews() {

        ConstraintLayout contentLayout = findViewById(R.id.midas_lock_content_layout);
        rightBottomLlyt = findViewById(com.pelvivel.xyweather.R.id.home_item_rightbottom_operate_llyt);
        contentLayout.setPadding(0, getStatusBarHeight(OcWAct.this), 0, 0);
        LockCategoryFragment lockCategoryFragment = MidasAdSdk.getLockFragment("dfa5d91e", NiuAdEngine.sOaid);
        // Allowing state loss avoids a throw when the activity state is already saved, but then
        // the transaction may not survive a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_layout,
                lockCategoryFragment).commitAllowingStateLoss();
        // The commit runs later on the main thread, so this listener is in place before the
        // fragment attaches.
        lockCategoryFragment.setILockListener(this);


    }

    /**
     * Without a call to super, back only logs and the page stays open; it is left through
     * lockBottomClick.
     */
    @Override
    public void onBackPressed() {
        Log.e("lockLog", "onBackPressed");
    }


    @Override
    public void lockBottomClick() {
        Log.e("lockLog", "lockBottomClick");

        LockHelper.quit();

        StatisticEvent event = new StatisticEvent();
        event.current_page_id = currentPageId;
        event.event_code = "lock_click_quit";
        event.event_name = "点击退出";
        NiuDataHelper.trackClick(event.event_code, event.event_name, new Gson().toJson(event));
    }

    @Override
    public void newsItemClick() {

        Log.e("lockLog", "newsItemClick");

        StatisticEvent event = new StatisticEvent();
        event.current_page_id = currentPageId;
        event.event_code = "info_click";
        event.event_name = "点击信息流";
        NiuDataHelper.trackClick(event.event_code, event.event_name, new Gson().toJson(event));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MMKV mmkv = MMKV.mmkvWithID("com.pelvivel.xyweather", MMKV.MULTI_PROCESS_MODE);
        mmkv.encode("LOCKID", false);
        if (mmkv.containsKey("LOCKID")) {
            boolean status = mmkv.decodeBool("LOCKID");
            Log.e("lockLog", "状态333 ： " + status);
        } else {
            Log.e("lockLog", "状态333 ： " + true);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, unlike the page-start event, which is sent once per creation.
        NiuPlusBuriedPointUtils.trackShow("lock_screen_show", "lock_screen_page");

    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        StatisticEvent event = new StatisticEvent();
        event.current_page_id = currentPageId;
        event.event_code = "lock_screen_show";
        event.event_name = "锁屏页面展示";
        NiuDataHelper.onPageEnd(event.event_code, event.event_name, sGson.toJson(event));
    }


}
