/*
 * Sets up ad configuration and the ad SDK. readlocalData loads the bundled "ad_config_zg.json"
 * asset and passes it to AdsConfig unless an ad list of at least equal size is already stored.
 * openAdTimeOut derives a per-placement load timeout from stored settings. initMidas reads two
 * placements from AdsConfig, then builds an AdConfig and initialises MidasAdSdk with it. The
 * singleton and the throttle timestamp are the shared in-memory state, while persisted values go
 * through AdMmkvUtil.
 */
package com.quatatec.adengine.config;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jess.arms.utils.DeviceUtils;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.bean.ConfigBean.AdListBean;
import com.quatatec.adengine.http.utils.ApiManage;
import com.quatatec.adengine.http.utils.AppEnvironment;
import com.quatatec.adengine.http.utils.LogUtils;
import com.quatatec.adengine.utils.AdMmkvUtil;
import com.quatatec.adengine.utils.CollectionUtils;
import com.quatatec.adengine.utils.JsonUtils;
import com.quatatec.unitionadbase.config.AdConfig;
import com.quatatec.unitionadbase.config.WebViewConfig;
import com.quatatec.unitionadproxy.MidasAdSdk;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class InitBaseConfig {
    public static final String TAG = "MainApp";
    public static InitBaseConfig instance;
    public final String SERVER_ENVIRONMENT = "server_environment";
    public final String TEST_MODE_IS_OPEN = "test_is_open";
    /**
     * Elapsed-realtime millis of the last readlocalData pass, used to drop calls that arrive
     * within 500 ms of it; it starts at 0 so the first call goes through.
     */
    public long mLastClickTime = 0;

    /**
     * Builds the instance on the first call, checking for null again inside the class lock before
     * creating it.
     */
    public static InitBaseConfig getInstance() {
        if (instance == null) {
            synchronized (InitBaseConfig.class) {
                if (instance == null) {
                    instance = new InitBaseConfig();
                }
            }
        }
        return instance;
    }

    public void readlocalData(Context context){
        try {
            // Throttle: a call within 500 ms of the previous pass returns at once. The timestamp
            // is set before parsing, so a pass that fails on bad JSON still blocks repeats for the
            // next 500 ms.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            ConfigBean configBean =  new Gson().fromJson(JsonUtils.readJSONFromAsset(context,"ad_config_zg.json"), ConfigBean.class);
            // Compares with the ad config already stored under "AD_SDK_CONFIG_INFO": if its ad
            // list has at least as many entries as the asset's, the asset is not applied. For
            // example, 5 stored entries against 4 in the asset returns here, while 3 stored
            // against 4 falls through and applies the asset; an empty or missing stored list also
            // lets the asset through.
            String adParams = AdMmkvUtil.getString("AD_SDK_CONFIG_INFO", "");
            if (!TextUtils.isEmpty(adParams) && configBean != null) {
                ConfigBean params = new Gson().fromJson(adParams, ConfigBean.class);
                if(params!=null&&!CollectionUtils.isEmpty(params.getAdList())){
                    if(configBean!=null&&!CollectionUtils.isEmpty(configBean.getAdList())){
                        if(params.getAdList().size()>=configBean.getAdList().size()){
                            return;
                        }
                    }
                }
            }

            // Reached when the asset could not be parsed into a bean, so nothing is passed to
            // AdsConfig.
            if(configBean==null){
                return;
            }
            AdsConfig.setAdsInfoslist(configBean);
        }catch (JsonSyntaxException e){
            e.printStackTrace();
        }


    }

    @Deprecated
    private void initNetWork() {
        String architecture = System.getProperty("os.arch");
        //初始化RetrofitUrlManager
        try {
            // Any failure while registering the "weather" domain is logged and printed, not
            // thrown.
            RetrofitUrlManager.getInstance().setDebug(true);
            RetrofitUrlManager.getInstance().putDomain("weather", ApiManage.getWeatherURL());
        } catch (Exception e) {
            LogUtils.d(TAG, "onCreate()->" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 初始化测试环境和对应的存储实现
     *
     */
    @Deprecated
    private void initServerEnvironmentStub() {
        // 初始化测试环境和对应的存储实现
        AppEnvironment.init(new AppEnvironment.ServerEnvironmentStub() {
            @Override
            public void setServerEnvironmentOrdinal(int ordinal) {
                // Saves the chosen environment ordinal under SERVER_ENVIRONMENT; the getter below
                // falls back to the Product ordinal when none is saved.
                AdMmkvUtil.saveInt(SERVER_ENVIRONMENT, ordinal);
            }
            @Override
            public int getServerEnvironment() {
                return AdMmkvUtil.getInt(SERVER_ENVIRONMENT,
                        AppEnvironment.ServerEnvironment.Product.ordinal());
            }
        }, new AppEnvironment.TestModeStub() {
            @Override
            public boolean isTestMode() {
                // Test mode reads as off when nothing has been saved under TEST_MODE_IS_OPEN.
                return AdMmkvUtil.getBool(TEST_MODE_IS_OPEN, false);
            }

            @Override
            public void setIsTestMode(boolean isTestMode) {
                AdMmkvUtil.saveBool(TEST_MODE_IS_OPEN, isTestMode);
            }
        });
    }


    /**
     * Derives the load timeout in ms for one placement from the settings stored under
     * "AD_SDK_CONFIG_INFO_" plus its id. The timeouts of its ad entries are added up and capped at
     * 6000, and 5000 is used when nothing is stored, the list is empty or the sum is not positive.
     * For example, 2000 and 2500 give 4500, 3000 and 4000 give 7000 and so 6000, and all zeros
     * give 5000.
     */
    public static int openAdTimeOut(String placeId) {
        String adParams = AdMmkvUtil.getString("AD_SDK_CONFIG_INFO_" + placeId, "");
        int adTimeOut = 5000;
        if (!TextUtils.isEmpty(adParams)) {
            // A malformed stored string makes Gson throw here, and this method does not catch it.
            AdListBean params = new Gson().fromJson(adParams, AdListBean.class);
            if (params != null && !CollectionUtils.isEmpty(params.getAdsInfos())) {
                int timeOut = 0;
                for (int i = 0; i < params.getAdsInfos().size(); i ++) {
                    timeOut += params.getAdsInfos().get(i).getTimeout();
                }
                if (timeOut > 6000) {
                    return 6000;
                } else if (timeOut > 0) {
                    adTimeOut = timeOut;
                }
            }
        }
        return adTimeOut;
    }

    public void initChjAd(Context context,String appid) {
        // Passes the context and app id straight to TTAdManagerHolder.init, with no checks in this
        // method.
        TTAdManagerHolder.init(context,appid);
    }

    public static void initMidas(Context context,String appId,String productId,String channel,String serverUrl,
            String businessUrl,boolean online,String progressColor,String titleColor) {
        Log.d(TAG, "MainApp->initMidas()->isProduct:" + online);
        boolean kuaishou1Check = false;
        String kuaishou1Id = "";
        boolean kuaishou2Check = false;
        String kuaishou2Id = "";
        // A placement counts as enabled only when it exists and its isOpen equals 1. Its id is
        // then the first ad entry's id; otherwise the id stays an empty string.
        AdListBean kuaishou1Bean = AdsConfig.getInstance(context).getConfig("xy_tab_kuaishou1");
        if (kuaishou1Bean != null && kuaishou1Bean.getIsOpen() == 1) {
            kuaishou1Check = true;
        }

        if (kuaishou1Check && kuaishou1Bean.getAdsInfos().size() > 0) {
            kuaishou1Id = kuaishou1Bean.getAdsInfos().get(0).getAdId();
        }
        AdListBean kuaishou2Bean = AdsConfig.getInstance(context).getConfig("xy_tab_kuaishou2");
        if (kuaishou2Bean != null && kuaishou2Bean.getIsOpen() == 1) {
            kuaishou2Check = true;
        }

        if (kuaishou2Check && kuaishou2Bean.getAdsInfos().size() > 0) {
            kuaishou2Id = kuaishou2Bean.getAdsInfos().get(0).getAdId();
        }


        // Key-to-app-id map handed to the builder through setEntrustInitMap.
        Map<String, String> params = new HashMap<>();
        params.put("chuanshanjia","YOUR_CHUANSHANJIA_APP_ID");
        params.put("youlianghui","YOUR_YOULIANGHUI_APP_ID");
        params.put("kuaishou","YOUR_KUAISHOU_APP_ID");
        params.put("meishu","YOUR_MEISHU_APP_ID");

        // Styling for the SDK's web view screens, with colors given as #AARRGGBB strings.
        WebViewConfig webViewConfig = new WebViewConfig();
        webViewConfig.statusBarColor = "#FFFFA93D";
        webViewConfig.titleBarColor = "#FFFFA93D";
        webViewConfig.isStatusBarDarkFont = false;
        webViewConfig.backImageViewRes = android.R.drawable.ic_menu_report_image;
        webViewConfig.titleTextViewColor = "#FFFFFFFF";


        AdConfig adConfig = new AdConfig.Build()
                .setAppId(appId)
                .setProductId(productId)
                //设置渠道号
                .setChannel(channel)
                .setServerUrl(serverUrl)
                .setBusinessUrl(businessUrl)
                //设置是否为正式环境
                .setIsFormal(online)
                .setEntrustInitMap(params)
                .setCompliance(true)
                .setDrawFeedWidthPx((int) DeviceUtils.getScreenWidth(context))
                .setDrawFeedHeightPx((int) DeviceUtils.getScreenHeight(context))
                .setSplashBottomHeightDp(108)
                .setWebViewConfig(webViewConfig)
                .setPrimaryColor("#1E9DFF")
                //设置开屏点击跳转后关闭按钮是否可显示，true为可显示。
                .setCloseMode(true)
                .build();
        // MidasAdSdk.init takes an Application, so the application context is cast to one before
        // the call.
        MidasAdSdk.init((Application) context.getApplicationContext(), adConfig);
    }


}
