/*
 * Binds one self-rendered ad to a floating icon with a close button. initView caches views and
 * reads pixel sizes from mContext, and parseAd extracts the SelfRenderBean and passes it to
 * bindData. bindData loads the bean's icon URL into ivYunying, wires the close button, registers
 * the icon as the only clickable view, and chooses between the ad's rounded logo and the
 * selfAdRemind text. SDK click and show events reach adClicked and adExposed with the outer
 * AdInfo.
 */
package com.quatatec.adengine.ad.view.midas;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.helps.BitmapHelper;
import com.quatatec.libary.helper.ResourceHelper;
import com.quatatec.libary.utils.DoubleClickUtils;
import com.quatatec.libary.utils.LogHelper;
import com.xnad.sdk.ad.entity.SelfRenderBean;
import com.xnad.sdk.ad.listener.AbsAdCallBack;

import d.g.a.c.d.a.r;

import java.util.ArrayList;
import java.util.List;

public class MidasFloatYunyingAdView extends MidasAdView {
    public NativeAdContainer flNativeAdContainer;
    public ImageView ivYunying;
    public ImageView iv_zixunying_close;
    public ImageView rightTopClose;
    public FrameLayout adLogoLayout;
    public ImageView iv_midas_ad_logo;
    public TextView selfAdRemind;
    /**
     * Declared above requestOptions so it is already set when RoundedCorners is built; field
     * initializers run in order, and placed below it this value would still be 0.
     */
    public int imageRoundedCorners = (int) ResourceHelper.getDimenById(R.dimen.ad_float_yunying_round);
    public int roundPx;
    public float iconLeftDistance;
    public float iconBottomDistance;
    public float adIconWidth;
    public int adlogoWidth;
    public int adlogoHeight;
    /**
     * Applies r and then rounded corners; placeholder and fallback use one image, while errors use
     * the default drawable that bindData also sets directly for an empty URL.
     */
    public RequestOptions requestOptions = new RequestOptions()
            .transforms(new r(), new RoundedCorners(imageRoundedCorners))
            .placeholder(R.mipmap.ad_ziyunying_default_img)
            .fallback(R.mipmap.ad_ziyunying_default_img)
            .error(R.drawable.icon_yunyingwei_default);

    public MidasFloatYunyingAdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ylh_ad_float_view_layout;
    }

    @Override
    public void initView() {
        flNativeAdContainer = (NativeAdContainer) findViewById(R.id.fl_native_ad_container);
        ivYunying = (ImageView) findViewById(R.id.iv_yunying);
        iv_zixunying_close = (ImageView) findViewById(R.id.iv_zixunying_close);
        rightTopClose = (ImageView) findViewById(R.id.iv_zixunying_right_top_close);
        adLogoLayout = (FrameLayout) findViewById(R.id.ad_source_logo_layout);
        iv_midas_ad_logo = (ImageView) findViewById(R.id.ad_source_logo_iv);
        selfAdRemind = (TextView) findViewById(R.id.self_ad_remind);
        iconLeftDistance = 0;
        // Sizes are read from mContext here; getYlhLayoutParamsForLogo and the logo rounding rely
        // on them, so initView must run before bindData.
        iconBottomDistance = mContext.getResources().getDimension(R.dimen.ad_icon_bottom_distance);
        adIconWidth = mContext.getResources().getDimension(R.dimen.ad_yunying_icon_width);
        adlogoWidth = (int) mContext.getResources().getDimension(R.dimen.ad_logo_width);
        adlogoHeight = (int) mContext.getResources().getDimension(R.dimen.ad_text_chain_ylh_logo_height);
        roundPx = (int) mContext.getResources().getDimension(R.dimen.ad_logo_bg_corner);
    }

    @Override
    public boolean parseAd(AdInfo adBenInfo) {
        super.parseAd(adBenInfo);
        SelfRenderBean selfRenderBean = adBenInfo.getSelfRenderBean();
        bindData(selfRenderBean, adBenInfo);
        return true;
    }


    private void bindData(SelfRenderBean bean, AdInfo adBenInfo) {
        if (bean == null) {
            return;
        }
        if (mContext == null) return;
        // Uses the icon URL, not the large image URL.
        String imgUrl = bean.getIconUrl();

        try {
            // An empty URL skips load entirely and shows the default drawable.
            if (!TextUtils.isEmpty(imgUrl)) {
                // The catch covers exceptions thrown synchronously by the call; a failed load
                // shows the error image instead.
                Glide.with(mContext).load(imgUrl).apply(requestOptions).into(ivYunying);
            } else {
                ivYunying.setImageResource(R.drawable.icon_yunyingwei_default);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each bindData call replaces the close listener; clickClose ignores fast repeat taps.
        iv_zixunying_close.setOnClickListener(v -> {
            clickClose(adBenInfo);
        });
        // Only the icon is registered, and the same list is passed for both click-view arguments.
        List<View> list = new ArrayList<>();
        list.add(ivYunying);
        try{
            bean.registerViewForInteraction(flNativeAdContainer, list, list, getYlhLayoutParamsForLogo(), new AbsAdCallBack() {
                @Override
                public void onAdClicked(com.xnad.sdk.ad.entity.AdInfo adInfo) {
                    super.onAdClicked(adInfo);
                    adClicked(adBenInfo);
                }

                @Override
                public void onAdShow(com.xnad.sdk.ad.entity.AdInfo adInfo) {
                    super.onAdShow(adInfo);
                    // The outer AdInfo is counted as exposed only if the SDK's AdInfo is non-null.
                    if (adInfo != null) {
                        adExposed(adBenInfo);
                    }
                }

                @Override
                public void onShowError(int i, String s) {
                    super.onShowError(i, s);
                    LogHelper.d("zz--error" + s);
                }
            });
        }catch (Exception e){e.printStackTrace();}

        // 如果非聚合广告，【必须是自渲染广告】，设置自己的图标
        try{
            // NativeUnifiedADData ads hide both the logo layout and the reminder text; otherwise
            // the bean's logo bitmap or, lacking one, selfAdRemind is shown, never both.
            if (bean.object != null && bean.object instanceof NativeUnifiedADData) {
                adLogoLayout.setVisibility(View.GONE);
                selfAdRemind.setVisibility(View.GONE);
            } else {
                // 聚合广告
                if (bean.getAdLogo() != null) {
                    iv_midas_ad_logo.setVisibility(View.GONE);
                    adLogoLayout.setVisibility(View.VISIBLE);
                    selfAdRemind.setVisibility(View.GONE);
                    // The logo bitmap goes through BitmapHelper.fillet with roundPx before
                    // becoming the background, and the plain logo ImageView is hidden.
                    adLogoLayout.setBackground(new BitmapDrawable(adLogoLayout.getResources(), BitmapHelper.fillet(bean.getAdLogo(), roundPx, 0)));
                } else {
                    adLogoLayout.setVisibility(View.GONE);
                    selfAdRemind.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){e.printStackTrace();}

    }

    private void clickClose(AdInfo adBenInfo) {
        if (DoubleClickUtils.isFastDoubleClick()) return;
        // Hides this view before reporting the close to adClose.
        setVisibility(GONE);
        adClose(adBenInfo);
    }

    private FrameLayout.LayoutParams getYlhLayoutParamsForLogo() {
        FrameLayout.LayoutParams layoutParams1 = null;
        layoutParams1 = new FrameLayout.LayoutParams(adlogoWidth, adlogoHeight);
        layoutParams1 = new FrameLayout.LayoutParams(adlogoWidth, adlogoHeight);
        // Centred horizontally at the bottom of the container; the float margin is truncated, e.g.
        // 6.75 becomes 6.
        layoutParams1.gravity = Gravity.CENTER | Gravity.BOTTOM;
        layoutParams1.bottomMargin = (int) iconBottomDistance;
        return layoutParams1;
    }
}
