/*
 * Shows a native ad as a single floating image with a close button. parseAd runs the base parseAd
 * and then bindData. bindData loads the ad's icon URL into ivYunying, or sets a default drawable
 * when there is none, wires iv_zixunying_close, and binds ivYunying as the only clickable view
 * inside flNativeAdContainer. The SDK logo is placed using sizes that initView reads, so initView
 * must run first. Click, error and exposure callbacks go to the base-class handlers.
 */
package com.quatatec.adengine.ad.view.ylhview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.utils.GlideUtil;
import com.quatatec.libary.helper.ResourceHelper;
import com.quatatec.libary.utils.DoubleClickUtils;

import d.g.a.c.d.a.r;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 悬浮广点通广告
 */
public class YLHFloatYunyinAdView extends YlhAdView {

    public NativeAdContainer flNativeAdContainer;
    public ImageView ivYunying;
    public ImageView iv_zixunying_close;
    public ImageView rightTopClose;
    // 广告和运营位距离左侧的距离
    public float iconLeftDistance;

    // 广告和运营位距离底部的距离
    public float iconBottomDistance;

    // 广告图标的宽度
    public float adIconWidth;

    public int adlogoHeight;//广告logo高度
    public int adlogoWidth;//广告logo宽度

    /**
     * Field initializers run in textual order, so this must stay above requestOptions, which reads
     * it; the dimension is truncated to whole pixels.
     */
    public int imageRoundedCorners = (int)ResourceHelper.getDimenById(R.dimen.ad_float_yunying_round);

    /**
     * The corner radius comes from imageRoundedCorners. A failed load shows
     * icon_yunyingwei_default, the same drawable bindData sets when there is no URL, while
     * placeholder and fallback share a different image.
     */
    public RequestOptions requestOptions = new RequestOptions()
            .transforms(new r(), new RoundedCorners(imageRoundedCorners))
            .placeholder(R.mipmap.ad_ziyunying_default_img)
            .fallback(R.mipmap.ad_ziyunying_default_img)
            .error(R.drawable.icon_yunyingwei_default);

    public YLHFloatYunyinAdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ylh_ad_float_view_layout;
    }

    /**
     * Returns false for missing ad data or context, or when an icon URL exists but the host
     * Activity is no longer alive; in that case nothing is wired, not even the close button.
     * Otherwise it returns true, even if loading or binding threw.
     */
    private boolean bindData(final NativeUnifiedADData adData, final AdInfo adInfo) {
        if (adData == null) {
            return false;
        }
        if (mContext == null) {
            return false;
        }

        String iconUrl = adData.getIconUrl();

        try {
            if (!TextUtils.isEmpty(iconUrl)) {
                if (getContext() instanceof Activity && !GlideUtil.isActivityAlive((Activity) getContext())) {
                    return false;
                }

                Glide.with(mContext)
                        .load(iconUrl)
                        .apply(requestOptions)
                        .into(ivYunying);
            } else {
                ivYunying.setImageResource(R.drawable.icon_yunyingwei_default);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //关闭按钮
        iv_zixunying_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickClose(adInfo);
            }
        });

        List<View> views = new ArrayList<>();
        views.add(ivYunying);

        // A failed binding is only printed, and bindData carries on to set the listener.
        try {
            // 传入的 clickableViews 必须是 nativeAdContainer 的 ViewTree 下的 View
            adData.bindAdToView(mContext, flNativeAdContainer, getYlhLayoutParamsForLogo(), views);
        } catch (Exception e) {
            e.printStackTrace();
        }

        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                adClicked(adInfo);
            }

            @Override
            public void onADError(AdError adError) {
                if (adError != null) {
                    adError(adInfo, adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADExposed() {
                // Exposure is reported only with a non-null adInfo.
                if(adInfo != null){
                    adExposed(adInfo);
                }
            }

            // Status changes have no visible effect in this view.
            @Override
            public void onADStatusChanged() {
            }
        });
        return true;
    }

    @Override
    public void initView() {
        flNativeAdContainer = findViewById(R.id.fl_native_ad_container);
        ivYunying = findViewById(R.id.iv_yunying);
        iv_zixunying_close = findViewById(R.id.iv_zixunying_close);
        rightTopClose = findViewById(R.id.iv_zixunying_right_top_close);
        // The layout's own source-logo block is always hidden here.
        findViewById(R.id.ad_source_logo_layout).setVisibility(View.GONE);

        iconLeftDistance = 0;
        // getDimension returns pixels as a float; the logo sizes below are truncated to int.
        iconBottomDistance = mContext.getResources().getDimension(R.dimen.ad_icon_bottom_distance);
        adIconWidth = mContext.getResources().getDimension(R.dimen.ad_yunying_icon_width);
        adlogoWidth = (int) mContext.getResources().getDimension(R.dimen.ad_logo_width);
        adlogoHeight = (int) mContext.getResources().getDimension(R.dimen.ad_text_chain_ylh_logo_height);
    }

    @Override
    public boolean parseAd(AdInfo adInfo) {
        super.parseAd(adInfo);
        return bindData(adInfo.getNativeUnifiedADData(), adInfo);
    }

    private void clickClose(AdInfo mPositionItem) {
        // Fast repeated taps are ignored so adClose fires once per close; the view is hidden
        // before the close is reported.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        this.setVisibility(View.GONE);
        adClose(mPositionItem);
    }

    //设置广点通平台广告的 logo 位置：底部居中
    private FrameLayout.LayoutParams getYlhLayoutParamsForLogo() {
        // Builds a new params object on each call, sized adlogoWidth by adlogoHeight, centred
        // horizontally at the bottom and lifted by iconBottomDistance truncated to pixels. Before
        // initView runs, all three values are 0, which gives a zero-size logo.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(adlogoWidth, adlogoHeight);
        params = new FrameLayout.LayoutParams(adlogoWidth, adlogoHeight);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.bottomMargin = (int)iconBottomDistance;
        return params;
    }

}
