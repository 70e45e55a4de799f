/*
 * Base view for native ads from the Mob SDK. parseAd stores the AdInfo and passes it, with its
 * MobNativeAd, to setMobData. setMobData binds the ad to container using the click views from
 * mBaseAdViewHolder and forwards SDK clicks to adClicked. container and mBaseAdViewHolder must be
 * set before setMobData runs; the shown subclasses assign them in initView and parseAd.
 */
package com.quatatec.adengine.ad.view.mobview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.mob.adsdk.nativ.feeds.AdInteractionListener;
import com.mob.adsdk.nativ.feeds.MobNativeAd;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.view.CommAdView;
import com.quatatec.adengine.ad.view.adholder.BaseAdViewHolder;
import com.quatatec.adengine.http.utils.LogUtils;

public class MobAdView extends CommAdView {
    /**
     * Added as a child only when non-null at the time the five-argument constructor runs.
     */
    public CommAdView mAdView = null;
    public Activity mActivity;
    public FrameLayout container;
    public BaseAdViewHolder mBaseAdViewHolder;
    public String style;
    public int orientation = 1;


    public MobAdView(Context context, String style, String appId, String posId) {
        // Delegates with a null activity, so mActivity is null for views built this way.
        this(context, null, style, appId, posId);
    }

    public MobAdView(Context context, Activity activity, String style, String appId, String posId) {
        super(context, style, posId);
        mAdId = posId;
        mContext = context;
        mActivity = activity;
        this.style = style;
        mAppId = appId;
        LogUtils.d("GeekSdk", "广告样式------->style:" + style);
        if (mAdView != null) {
            addView(mAdView);
        }
    }

    /**
     * Sets only mActivity; style and ids stay unset, and the subclass supplies container itself.
     */
    public MobAdView(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public boolean parseAd(AdInfo adInfo) {
        mAdInfo = adInfo;
        // adInfo is dereferenced without a null check, so callers must pass a non-null AdInfo.
        MobNativeAd mobNativeAd = adInfo.getMobNativeAd();
        setMobData(adInfo, mobNativeAd);

        return true;
    }


    /**
     * mBaseAdViewHolder is dereferenced without a check, which is why subclasses create it before
     * calling super.parseAd.
     */
    public void setMobData(final AdInfo adInfo, MobNativeAd mobNativeAd) {
        //获取广告类型
        int nativeAdType = mobNativeAd.getAdPatternType();
        //获取广告交互类型
        int interactionType = mobNativeAd.getInteractionType();

        //绑定广告数据
        mobNativeAd.bindAdToView(mActivity, container,
                mBaseAdViewHolder.getClickViewList(),
                new AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        Log.d("GeekSdk", "onAdClicked: 广告被点击");
                        // Clicks are reported only when the AdInfo captured from setMobData was
                        // non-null.
                        if (adInfo != null) {
                            adClicked(adInfo);
                        }
                    }
                });
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
