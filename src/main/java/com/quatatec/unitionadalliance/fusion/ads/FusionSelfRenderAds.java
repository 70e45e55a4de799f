/*
 * Loads one native ad from the Fusion SDK, copies its material into the shared adInfoModel, and
 * connects rendering, clicks and lifecycle events back to the SDK object. requestAd starts the
 * load with a FusionAdListener. On success, onNativeAdLoad fills the model through
 * setMaterielToAdInfoModel, stores the NativeAd in cacheObject and reports success. showAd is
 * meant to run after a load: it builds an event callback, stores it as adInfoModel.adEvent and
 * hands the model to ActionUtils.bindNativeView. The listener's click and show events reach the
 * model only once adEvent has been set.
 */
package com.quatatec.unitionadalliance.fusion.ads;

import android.app.Activity;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.touchxd.fusionsdk.FusionAdSDK;
import com.touchxd.fusionsdk.ads.nativ.NativeAd;
import com.touchxd.fusionsdk.ads.nativ.NativeAdListener;
import com.touchxd.fusionsdk.model.AdCode;
import com.touchxd.fusionsdk.model.VideoOption;
import com.quatatec.unitionadalliance.fusion.FusionBaseAd;
import com.quatatec.unitionadalliance.fusion.R;
import com.quatatec.unitionadbase.config.ViewBinder;
import com.quatatec.unitionadbase.impl.SimpleAdCallback;
import com.quatatec.unitionadbase.model.AdInfoModel;
import com.quatatec.unitionadbase.model.AdPatternType;
import com.quatatec.unitionadbase.model.ErrorCode;
import com.quatatec.unitionadbase.utils.ActionUtils;
import com.quatatec.unitionadbase.utils.ContextUtils;
import com.quatatec.unitionadbase.widget.logviewer.TraceAdLogger;

import java.util.ArrayList;
import java.util.List;

public class FusionSelfRenderAds extends FusionBaseAd {
    /**
     * Copies the loaded ad's text, images, size and creative kind into adInfoModel, filling gaps
     * with fallbacks so renderers always have an image, an icon and a gallery list.
     */
    private void setMaterielToAdInfoModel(NativeAd nativeAd) {
        ContextWrapper context = ContextUtils.getContext();
        List<String> urlList = new ArrayList<>();
        if (!TextUtils.isEmpty(nativeAd.getImageUrl())) {
            adInfoModel.imageUrl = nativeAd.getImageUrl();
        } else if (urlList.size() > 0){
            adInfoModel.imageUrl = urlList.get(0);
        }
        String url = nativeAd.getIconUrl();
        // The icon and main image fall back to each other. For example, with an empty image URL
        // and icon "x", iconUrl becomes "x" and the check below also sets imageUrl to "x".
        adInfoModel.iconUrl = !TextUtils.isEmpty(url) ? url: adInfoModel.imageUrl;
        if (TextUtils.isEmpty(adInfoModel.imageUrl)) {
            adInfoModel.imageUrl = url;
        }
        // The creative type picks the layout: 4 maps to video, 33554435 maps to three images, and
        // every other value, including 33554434, maps to a big image.
        int imageMode = nativeAd.getCreativeType();
        AdPatternType adPatternType;
        switch (imageMode) {
            case 4:
                adPatternType = AdPatternType.VIDEO_TYPE;
                adInfoModel.videoView=nativeAd.getVideoView();
                // Video creatives also expose the SDK's video view and are set to start muted. The
                // listener below only logs playback events.
                nativeAd.setVideoOption(new VideoOption.Builder()
                        .setAutoPlayPolicy(0)
                        .setAutoPlayMuted(true).build());
                nativeAd.setNativeVideoListener(new NativeAd.NativeVideoListener() {
                    @Override
                    public void onVideoClicked() {
                        TraceAdLogger.log("onVideoClicked");
                    }

                    @Override
                    public void onVideoComplete() {
                        TraceAdLogger.log("onVideoComplete");
                    }

                    @Override
                    public void onVideoError(int errorId, int errorCode, String errorMsg) {
                        TraceAdLogger.log("onVideoError" +errorMsg);
                    }

                    @Override
                    public void onVideoLoad() {
                        TraceAdLogger.log("onVideoLoad");
                    }

                    @Override
                    public void onVideoPause() {
                        TraceAdLogger.log("onVideoPause");
                    }

                    @Override
                    public void onVideoResume() {
                        TraceAdLogger.log("onVideoResume");
                    }

                    @Override
                    public void onVideoStart() {
                        TraceAdLogger.log("onVideoStart");
                    }

                    @Override
                    public void onVideoStop() {
                        TraceAdLogger.log("onVideoStop");
                    }
                });
                break;
            case 33554435:
                adPatternType = AdPatternType.THREE_IMG_TYPE;
                break;
            case 33554434:
            default:
                adPatternType = AdPatternType.BIG_IMG_TYPE;
                break;
        }
        // The logo bitmap is decoded from app resources on every load, using the shared
        // application context.
        adInfoModel.leagueLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.midas_fusion_league_logo);
        adInfoModel.materialWidth = nativeAd.getWidth();
        adInfoModel.materialHeight = nativeAd.getHeight();
        adInfoModel.adPatternType = adPatternType;

        // Title and description are only overwritten when non-empty, so values already in the
        // model survive blank ad text.
        if (!TextUtils.isEmpty(nativeAd.getTitle())) {
            adInfoModel.title = nativeAd.getTitle();
        }
        if (!TextUtils.isEmpty(nativeAd.getDesc())) {
            adInfoModel.description = nativeAd.getDesc();
        }

        // Interaction type 2 is treated as a download ad, which picks the second of the two fixed
        // button labels.
        adInfoModel.isDownloadType = nativeAd.getInteractionType() == 2;
        adInfoModel.buttonText = !adInfoModel.isDownloadType ? "查看详情" : "立即下载";
        adInfoModel.adUnion = adInfoModel.parallelStrategy.adUnion;

        // Pads the gallery list to exactly three entries so three-image layouts have a URL for
        // every slot. One entry becomes three copies, two entries repeat the second, and an empty
        // list gets imageUrl three times.
        if (urlList.size() > 0) {
            if (urlList.size() == 1) {
                String defaultUrl = urlList.get(0);
                urlList.add(defaultUrl);
                urlList.add(defaultUrl);
            }
            if (urlList.size() == 2) {
                urlList.add(urlList.get(1));
            }
        }else {
            urlList.add(adInfoModel.imageUrl);
            urlList.add(adInfoModel.imageUrl);
            urlList.add(adInfoModel.imageUrl);
        }
        adInfoModel.imageUrlList = urlList;
    }

    @Override
    public void bindAdToView(AdInfoModel adInfoModel, ViewGroup container, List<View> clickViews, ViewBinder viewBinder) {
        super.bindAdToView(adInfoModel, container, clickViews, viewBinder);
        if (adInfoModel == null || !(adInfoModel.cacheObject instanceof NativeAd)) {
            return;
        }
        NativeAd nativeAd = (NativeAd) adInfoModel.cacheObject;
        // The click target is the container itself when it is attached to a parent. Otherwise it
        // is the container's first child, cast to ViewGroup, or null when the container is empty.
        ViewGroup clickContainer = container.getParent() != null ? container : container.getChildCount() > 0 ?(ViewGroup)container.getChildAt(0) : null;
        // The video host is the click target's first child when that child is a ViewGroup, or the
        // outer container otherwise. It is null when the click target is null or has no children.
        ViewGroup videoContainer = clickContainer != null && clickContainer.getChildCount() > 0 ? (clickContainer.getChildAt(0) instanceof ViewGroup) ?(ViewGroup)clickContainer.getChildAt(0) : container : null;
        // A 0x0 layout is passed to the SDK along with both containers.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        nativeAd.registerViewForInteraction(clickContainer, videoContainer, layoutParams);
    }

    @Override
    public void onDestroy(AdInfoModel adInfoModel) {
        super.onDestroy(adInfoModel);
        // Any exception thrown while destroying the SDK object is printed and not rethrown, so
        // teardown continues.
        try {
            if (adInfoModel != null && adInfoModel.cacheObject instanceof NativeAd) {
                ((NativeAd) adInfoModel.cacheObject).destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onResume(AdInfoModel adInfoModel) {
        super.onResume(adInfoModel);
        if (adInfoModel != null && adInfoModel.cacheObject instanceof NativeAd) {
            ((NativeAd) adInfoModel.cacheObject).resume();
        }
    }

    @Override
    public void requestAd() {
        super.requestAd();
        // The adapter is attached to the model before loading, and only one ad is requested, so
        // onNativeAdLoad reads just the first result.
        adInfoModel.setAdapter(this);
        AdCode adCode = new AdCode.Builder().setCodeId(adInfoModel.parallelStrategy.adId).setAdCount(1).build();
        NativeAdListener nativeAdListener = new FusionAdListener();
        FusionAdSDK.loadNativeAd(ActionUtils.getCurrentActivity(), adCode, nativeAdListener);
    }

    @Override
    public void showAd() {
        super.showAd();
        final Activity activity = ActionUtils.getCurrentActivity();
        // Showing is skipped when there is no live foreground activity to bind into.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        SimpleAdCallback adEventBusinessCallback = new SimpleAdCallback() {
            @Override
            public void onDestroy(Activity activity) {
                super.onDestroy(activity);
                Activity eventActivity = null;
                try {
                    if (FusionSelfRenderAds.this.mExposureActivity != null) {
                        eventActivity = FusionSelfRenderAds.this.mExposureActivity;
                    }
                    if (eventActivity == null && this.mExposureActivity != null) {
                        eventActivity = this.mExposureActivity;
                    }

                    // The activity used for the match is found in order: this ad's exposure
                    // activity, then the callback's own, then the one on the model's current
                    // adEvent. The model is torn down only when the destroyed activity is that
                    // one. Exceptions here are swallowed.
                    if (activity == (eventActivity == null && adInfoModel.adEvent.mExposureActivity != null ?
                            adInfoModel.adEvent.mExposureActivity : eventActivity)) {
                        if (adInfoModel != null) {
                            adInfoModel.onDestroy();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onResume(Activity activity) {
                super.onResume(activity);
                if (adInfoModel != null) {
                    adInfoModel.onResume();
                }
            }

            @Override
            public void onClickView(ViewBinder viewBinder, View clickView, List<View> customClickViews) {
                super.onClickView(viewBinder, clickView, customClickViews);
                if (adInfoModel != null) {
                    // The clicked view is cast to ViewGroup and used as the binding container.
                    adInfoModel.bindAdToView((ViewGroup) clickView, customClickViews, viewBinder);
                }
            }

        };

        adEventBusinessCallback.setExtraInfo(adInfoModel, adBusinessCallback);
        // Storing the callback as adEvent is what lets FusionAdListener forward click and exposure
        // events. Before showAd runs, those events are dropped.
        adInfoModel.adEvent = adEventBusinessCallback;
        ActionUtils.bindNativeView(activity, null, adInfoModel, adEventBusinessCallback);

    }



    class FusionAdListener implements NativeAdListener{

        @Override
        public void onAdClicked(NativeAd ad, View view) {
            if (adInfoModel.adEvent != null) {
                adInfoModel.adEvent.onAdClick();
            }
        }

        @Override
        public void onAdShow(NativeAd ad) {
            if (adInfoModel.adEvent != null) {
                adInfoModel.adEvent.onAdShowExposure();
            }
        }

        @Override
        public void onError(int i, int extra, String s) {
            // Only the extra code and the message are reported. The first code is not used.
            onLoadError(extra + "", s);
        }

        @Override
        public void onNativeAdLoad(List<NativeAd> ads) {
            // A null or empty result, or a null first ad, is reported as AD_LOAD_EMPTY instead of
            // success.
            if (ads == null || ads.size() ==0 || ads.get(0) == null) {
                ErrorCode errorCode = ErrorCode.AD_LOAD_EMPTY;
                onLoadError(errorCode.errorCode, errorCode.errorMsg);
                return;
            }
            NativeAd ad = ads.get(0);
            if (ad != null) {
                // The material is copied and cacheObject is set before success is reported, so
                // code reacting to onLoadSuccess sees a filled model and bindAdToView finds the
                // NativeAd.
                setMaterielToAdInfoModel(ad);
                adInfoModel.cacheObject = ad;
                onLoadSuccess();
            }
        }
    }
}
