package com.fast.settings;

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

import java.lang.reflect.Field;

import unnamed.LockHelper;

public class OsJAct extends AppCompatActivity implements ILockClickCallback {

    public String currentPageId = "lock_screen_page";

    public Gson sGson = new Gson();

    public FrameLayout rightBottomLlyt;

    @SuppressLint("PrivateApi")
    public static int getStatusBarHeight(Context context) {
        int result = 0;

        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void initViews() {
        ViewGroup contentLayout = findViewById(R.id.midas_lock_content_layout);
        rightBottomLlyt = findViewById(com.pelvivel.xyweather.R.id.home_item_rightbottom_operate_llyt);
        contentLayout.setPadding(0, getStatusBarHeight(this), 0, 0);
        String config = "dfa5d91e";
        LockCategoryFragment lockFragment = MidasAdSdk.getLockFragment(config, NiuAdEngine.sOaid);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container_layout, lockFragment)
                .commitAllowingStateLoss();
        lockFragment.setILockListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelvivel.xyweather.R.layout.activity_midas_locker);
        LockHelper.launch(this, OsJAct.class);
        if (Build.BRAND.toLowerCase().contains("vivo")) {
            Intent intent = new Intent("com.action.tasktoback");
            sendBroadcast(intent);
        }
        initViews();

        MMKV sp = MMKV.mmkvWithID("com.pelvivel.xyweather", MMKV.MULTI_PROCESS_MODE);
        sp.encode("LOCKID", false);
        if (sp.containsKey("LOCKID")) {
            sp.decodeBool("LOCKID");
        }
        LogUtils.e("kaiL", "当前锁屏路径 ： " + this);

        StatisticEvent statisticEvent = new StatisticEvent();
        statisticEvent.current_page_id = currentPageId;
        statisticEvent.event_code = "lock_screen_show";
        statisticEvent.event_name = "锁屏页面展示";
        NiuDataHelper.onPageStart(statisticEvent.event_code, statisticEvent.event_name);

    }

    @Override
    public void onResume() {
        super.onResume();
        NiuPlusBuriedPointUtils.trackShow("lock_screen_show", "lock_screen_page");

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        StatisticEvent statisticEvent = new StatisticEvent();
        statisticEvent.current_page_id = currentPageId;
        statisticEvent.event_code = "lock_screen_show";
        statisticEvent.event_name = "锁屏页面展示";

        NiuDataHelper.onPageEnd(statisticEvent.event_code, statisticEvent.event_name, sGson.toJson(statisticEvent));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MMKV sp = MMKV.mmkvWithID("com.pelvivel.xyweather", MMKV.MULTI_PROCESS_MODE);
        sp.encode("LOCKID", false);
        boolean status = true;
        if (sp.containsKey("LOCKID")) {
            status = sp.decodeBool("LOCKID");
        }
        Log.e("kaiL", "状态333 ： " + status);
    }

    @Override
    public void onBackPressed() {
        Log.e("kaiL", "onBackPressed");
    }

    /**
     * 新闻item点击
     */
    @Override
    public void newsItemClick() {
        Log.e("kaiL", "newsItemClick");

        StatisticEvent statisticEvent = new StatisticEvent();
        statisticEvent.current_page_id = currentPageId;
        statisticEvent.event_code = "info_click";
        statisticEvent.event_name = "点击信息流";
        NiuDataHelper.trackClick(statisticEvent.event_code, statisticEvent.event_name, new Gson().toJson(statisticEvent));
    }

    @Override
    public void lockBottomClick() {
        Log.e("kaiL", "lockBottomClick");

        LockHelper.quit();
        StatisticEvent statisticEvent = new StatisticEvent();
        statisticEvent.current_page_id = currentPageId;
        statisticEvent.event_code = "lock_click_quit";
        statisticEvent.event_name = "点击退出";
        NiuDataHelper.trackClick(statisticEvent.event_code, statisticEvent.event_name, new Gson().toJson(statisticEvent));
    }

}
