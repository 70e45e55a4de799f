/*
 * Loads native interstitial ads through the bytedance open ad SDK and drives one template
 * (express) interstitial held in static state. requestNativeInteractionAd stands alone and only
 * forwards load results to CommAdsListener. The template path needs an order: mTTNativeExpressAd
 * must hold an ad, and bindAdListener must attach callbacks that record render success and
 * dismissal in static flags. showTemplateInteractionAd then shows the ad only if it rendered and
 * was not clicked or closed, and destroyTemplateInteractionAd releases it. All state is static, so
 * every caller shares one ad and one set of flags.
 */
package com.quatatec.adengine.helps;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quatatec.adengine.config.TTAdManagerHolder;
import com.quatatec.adengine.listener.CSJListener;
import com.quatatec.adengine.listener.CommAdsListener;

import java.util.List;

import unnamed.LogUtil;

/**
 * 穿山甲插屏广告帮助类
 */
public class CSJAdsHelper {

    public static final String TAG = "CSJAdsHelper";

    public static TTInteractionAd sTTInteractionAd;

    /**
     * The constructor does nothing, because every member is static.
     */
    public CSJAdsHelper() {

    }


    /**
     * 请求原生信息流插屏广告
     *
     * @param codeId                  广告位id
     * @param commAdsListener 回调
     */
    public static void requestNativeInteractionAd(Context context, String codeId, int width, int height, final CommAdsListener commAdsListener) {
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .setNativeAdType(2)
                .build();

        //step5:请求广告
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        // The AdSlot asks for native ad type 2 at the caller's image size; results come back
        // through this listener.
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                if (commAdsListener != null) {
                    commAdsListener.onError(code, message);
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null or empty list is reported as error 444 and returns early, so onSuccess
                // never receives an empty list.
                if (ads == null || ads.size() == 0) {
                    if (commAdsListener != null) {
                        commAdsListener.onError(444, "暂无广告");
                    }
                    return;
                }
                if (commAdsListener != null) {
                    commAdsListener.onSuccess(ads);
                }
            }
        });
    }

    /**
     * Private listener whose callbacks all do nothing; it only stores the position id it is given.
     */
    private static class InteractionCSJListener implements CSJListener {

        public String adPositoinId = "";

        public InteractionCSJListener(String adPositoinId) {
            this.adPositoinId = adPositoinId;
        }

        @Override
        public void onAdClicked(View view, int type) {

        }

        @Override
        public void onAdShow(View view, int type) {

        }

        @Override
        public void onRenderFail(View view, String msg, int code) {

        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {

        }

        @Override
        public void onAdDismiss() {

        }
    }


    /**
     * The single template interstitial that show and destroy act on. No method of this class
     * assigns an ad to it; destroyTemplateInteractionAd only sets it to null.
     */
    public static TTNativeExpressAd mTTNativeExpressAd;


    /**
     * 设置广告交互及下载回调监听
     */
    public static void bindAdListener(TTNativeExpressAd ad, final CSJListener csjListener) {
        // Besides forwarding to csjListener when one is given, these callbacks write the static
        // flags that showTemplateInteractionAd checks.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.d(TAG, "广告被点击");
                // A click counts as a dismissal, so after it showTemplateInteractionAd returns
                // false.
                mHasDismissAd = true;
                if (csjListener != null) {
                    csjListener.onAdClicked(view, type);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtil.d(TAG, "广告展示");
                if (csjListener != null) {
                    csjListener.onAdShow(view, type);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Logs the milliseconds since startTime. If startTime is still 0, the figure is
                // simply the current epoch time, for example about 1.7e12, and not an elapsed
                // time.
                Log.e(TAG, "render fail:" + (System.currentTimeMillis() - startTime));
                LogUtil.d(TAG, msg + " code:" + code);
                // Recorded so that showTemplateInteractionAd refuses an ad whose render failed.
                renderTemplateSuccess = false;
                if (csjListener != null) {
                    csjListener.onRenderFail(view, msg, code);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, "render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高
                LogUtil.d("渲染成功");
                // The only place that makes renderTemplateSuccess true, and a show requires it.
                renderTemplateSuccess = true;
                if (csjListener != null) {
                    csjListener.onRenderSuccess(view, width, height);
                }
            }

            @Override
            public void onAdDismiss() {
                LogUtil.d(TAG, "广告关闭");
                // Sets the same flag as a click, so the closed ad is not shown again.
                mHasDismissAd = true;
                if (csjListener != null) {
                    csjListener.onAdDismiss();
                }
            }

        });
        // 只有下载类广告才需要下载监听
        if (ad.getInteractionType() != 4) {
            // Ads of any interaction type other than 4 stop here and get no download listener.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogUtil.d("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Logs only the first active-download callback. The flag is static and this class
                // never resets it, so later downloads in the same process log nothing here.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    LogUtil.d(TAG, "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.i(TAG, "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.i(TAG, "下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtil.i(TAG, "点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtil.i(TAG, "安装完成，点击图片打开");
            }
        });
    }


    /**
     * Static flags shared by every ad bound through bindAdListener, so binding a second ad
     * overwrites the state of the first.
     */
    public static boolean mHasShowDownloadActive = false;
    public static boolean renderTemplateSuccess = false;
    /**
     * Set by a click or a dismissal and never cleared within this class. Once it is set, every
     * later show returns false until other code clears it.
     */
    public static boolean mHasDismissAd = false;
    public static long startTime = 0;

    /**
     * 销毁广告
     */
    public static void destroyTemplateInteractionAd() {
        try {
            if (mTTNativeExpressAd != null) {
                mTTNativeExpressAd.destroy();
                // Set to null after destroy, so a repeat call does nothing and a later show
                // returns false.
                mTTNativeExpressAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("dkk", "销毁插屏广告异常");
        }
    }

    /**
     * 展示穿山甲插屏广告
     */
    public static boolean showTemplateInteractionAd(Activity activity) {
        try {
            // The checks run in order: dismissed, then not rendered, then no ad. The first one
            // that fails decides the false result.
            if (mHasDismissAd) {
                LogUtil.d(TAG, TAG + "->showTemplateInteractionAd():要显示的插屏广告已经销毁");
                return false;
            }
            if (!renderTemplateSuccess) {
                LogUtil.d(TAG, TAG + "->showTemplateInteractionAd():要显示的插屏广告还没渲染完成，不能显示");
                return false;
            }
            if (mTTNativeExpressAd != null) {
                mTTNativeExpressAd.showInteractionExpressAd(activity);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("dkk", "显示插屏广告异常");
        }
        // Reached when mTTNativeExpressAd is null or when showing threw.
        return false;
    }
}
