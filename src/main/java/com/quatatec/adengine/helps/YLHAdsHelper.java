/*
 * Loads native ads and one shared interstitial through the com.qq.e ad SDK. requestAd stands alone
 * and forwards native load results to CommAdsListener. The interstitial path shares static state.
 * requestTemplateInterstitialAd clears mHasDismissAd, gets a fresh instance from getIAD and loads
 * it. onADReceive then reports onSuccess(null), after which showAD or showAsPopup may display the
 * ad. A click or a close sets mHasDismissAd, and both show methods then return false until the
 * next request.
 */
package com.quatatec.adengine.helps;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.quatatec.adengine.listener.CommAdsListener;
import com.quatatec.adengine.listener.InteractionYLHListener;
import com.quatatec.adengine.utils.GlobalConstant;

import java.util.List;

import unnamed.LogUtil;

/**
 * 优量汇插屏广告帮助类
 */
public class YLHAdsHelper {

    public static final String TAG = "YLHAdsHelper";


    /**
     * One interstitial per process, together with the position id and listener it was created for.
     * All are shared by all callers.
     */
    public static UnifiedInterstitialAD iad;
    public static String posId; //广告位id
    public static UnifiedInterstitialADListener listener;

    /**
     * Exceptions are printed and swallowed. iad is kept rather than set to null, so the show
     * methods can still find it afterwards.
     */
    public static void close() {
        try {
            if (iad != null) {
                /**
                 * 移除插屏广告
                 */
                iad.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取插屏广告对象，广告位相同时复用已有实例，否则销毁旧实例后重新创建
     */
    public static UnifiedInterstitialAD getIAD(@NonNull Activity activity,
                                               @NonNull String posId,
                                               UnifiedInterstitialADListener listener) {
        // iad is checked first because posId may still be null while no instance exists, and
        // equals would then throw. When the ids and the listener match, the existing instance is
        // returned; a new listener gets a new instance that reports to it.
        if (iad != null && YLHAdsHelper.posId.equals(posId) && YLHAdsHelper.listener == listener) {
            return iad;
        }
        // The new id and listener are stored before the old instance is released, so the next call
        // compares against them.
        YLHAdsHelper.posId = posId;
        YLHAdsHelper.listener = listener;
        if (iad != null) {
            // The old instance is closed, then destroyed, then dropped, before a replacement is
            // built.
            iad.close();
            iad.destroy();
            iad = null;
        }
        if (iad == null) {
            // Built from the app id in GlobalConstant plus the caller's position id and listener.
            // Loading is left to the caller.
            iad = new UnifiedInterstitialAD(activity, GlobalConstant.YouLiangHui_ADS_appId, posId, listener);
        }
        return iad;
    }

    /**
     * 请求优量汇原生自渲染广告
     *
     * @param adPosId 广告位id
     */
    public static void requestAd(final Context context, final String adPosId, final CommAdsListener commAdsListener) {
        // Each call creates its own NativeUnifiedAD and stores nothing, so the loaded data exists
        // only in the callback.
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(context, GlobalConstant.YouLiangHui_ADS_appId, adPosId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                LogUtil.i(TAG, "YLH onADLoaded success");
                // A null or empty list is reported as error 444, so onSuccess only receives a
                // non-empty list.
                if (list == null || list.isEmpty()) {
                    if (commAdsListener != null) {
                        commAdsListener.onError(444, "暂无广告");
                    }
                } else {
                    if (commAdsListener != null) {
                        commAdsListener.onSuccess(list);
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.d(TAG, "YLH AdError errorCode = " + adError.getErrorCode() + " errorMsg = " + adError.getErrorMsg());
                if (commAdsListener != null && adError != null) {
                    commAdsListener.onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }
        });
        nativeUnifiedAD.setMaxVideoDuration(60); //设置广告视频的最大时长
        nativeUnifiedAD.loadData(1); //加载广告
    }

    public static void requestTemplateInterstitialAd(@NonNull final Activity activity,
                                                     @NonNull final String adPosId,
                                                     final InteractionYLHListener commAdsListener
    ) {
        // Cleared first, so the ad from this request can be shown even if an earlier one was
        // clicked or closed.
        mHasDismissAd = false;
        // The listener built here is new on each request, so getIAD creates an instance that
        // reports to it.
        YLHAdsHelper.iad = getIAD(activity, adPosId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // eCPM is read from the static iad. Success is reported with null data, so the
                // caller must then call showAD or showAsPopup to display the loaded ad.
                LogUtil.e(TAG, "eCPM = " + iad.getECPM() + " , eCPMLevel = " + iad.getECPMLevel());
                try {
                    if (commAdsListener != null) {
                        commAdsListener.onSuccess(null);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "YLHAdsHelperxzb->->showAD Exception");
                    e.printStackTrace();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                // When adError is null the failure is only logged, and the caller is not notified.
                if (adError != null) {
                    LogUtil.d(TAG, "load error : " + adError.getErrorCode() + ", " + adError.getErrorMsg());
                    if (commAdsListener != null) {
                        commAdsListener.onError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                } else {
                    LogUtil.d(TAG, "onNoAD()->load error : ");
                }
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {
                // A click marks the ad dismissed before notifying the caller, so neither show
                // method will display it again.
                mHasDismissAd = true;
                Log.e("dkk", "模板广告点击-->>");
                if (commAdsListener != null) {
                    commAdsListener.onAdClick();
                }
                // Closes the interstitial after the click has been reported.
                close();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                // A user close blocks further shows in the same way as a click, but nothing is
                // forwarded to the caller.
                mHasDismissAd = true;

            }
        });
        // Loads the instance getIAD left in iad.
        iad.loadAD();
    }

    /**
     * 展示广告
     */
    public static boolean showAD() {
        try {
            // A dismissed ad is never shown. A true result only means show() was called without
            // throwing, not that the SDK displayed anything.
            if (mHasDismissAd) {
                return false;
            }
            //展示广告
            if (iad != null) {
                iad.show();
                return true;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, TAG + "->showAD(),Exception:" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 以悬浮窗形式展示广告
     */
    public static boolean showAsPopup() {
        try {
            // Same guard as showAD, but the ad is displayed as a popup window instead.
            if (mHasDismissAd) {
                return false;
            }
            //展示悬浮广告
            if (iad != null) {
                iad.showAsPopupWindow();
                return true;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, TAG + "->showAsPopup(),Exception:" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Read by both show methods and set by both dismissal callbacks. Only
     * requestTemplateInterstitialAd sets it back to false.
     */
    public static boolean mHasDismissAd = false;
}
