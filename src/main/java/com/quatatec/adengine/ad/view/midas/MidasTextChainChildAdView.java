/*
 * Renders one entry of the text-link strip: a rounded icon loaded with Glide, one line of text and
 * a source logo, all inside a NativeAdContainer. parseAd only calls the base class. The real work
 * is in bindData, which the parent calls right after parseAd. bindData fills the views from a
 * SelfRenderBean, then registers the container and its child views through
 * registerViewForInteraction. The callbacks of that registration forward clicks and exposures to
 * adClicked and adExposed with the enclosing AdInfo. The dimensions read in the constructor feed
 * getYlhLayoutParamsForLogo, which positions the logo passed to that registration.
 */
package com.quatatec.adengine.ad.view.midas;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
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
import com.quatatec.adengine.helps.RadiusViewHelper;
import com.quatatec.libary.helper.ResourceHelper;
import com.quatatec.libary.utils.LogHelper;
import com.xnad.sdk.ad.entity.SelfRenderBean;
import com.xnad.sdk.ad.listener.AbsAdCallBack;

import d.g.a.c.d.a.r;

import java.util.ArrayList;
import java.util.List;

public class MidasTextChainChildAdView extends MidasAdView {

    public static final String TAG = "MidasTextChainChildAdVi";
    /**
     * Corner radius in pixels, used by the RoundedCorners transform and by RadiusViewHelper on the
     * icon view. As a field initializer placed above requestOptions, it is already set when
     * requestOptions reads it.
     */
    public int imageRoundedCorners = (int) ResourceHelper.getDimenById(R.dimen.ad_text_chain_round);
    public ImageView adIconIv;
    public ImageView adLogoIv;
    public FrameLayout adLogoLayout;

    public TextView adTitleTv;

    /**
     * Options for the icon load; the same bundled image is shown while loading, when the model is
     * null and when loading fails.
     */
    public RequestOptions requestOptions = new RequestOptions()
            .transforms(new r(), new RoundedCorners(imageRoundedCorners))
            .placeholder(R.mipmap.ad_text_chain_img)
            .fallback(R.mipmap.ad_text_chain_img)
            .error(R.mipmap.ad_text_chain_img);

    public NativeAdContainer flNativeAdContainer;

    /**
     * Shown only in the case where the entry has neither a NativeUnifiedADData object nor an ad
     * logo bitmap.
     */
    public TextView selfAdRemind; //广告来源

    //文字链定义的值
    public float iconLeftDistance;
    /**
     * Added to iconBottomDistance to form the logo's bottom margin.
     */
    public float textChainIconBottomDistance;
    public float iconBottomDistance;
    /**
     * Icon width in pixels, used only to centre the logo horizontally under the icon.
     */
    public float adIconWidth;
    public int adlogoWidth;
    public int adlogoHeight;
    /**
     * Corner radius for the logo bitmap, passed to BitmapHelper.fillet.
     */
    public int roundPx;

    public MidasTextChainChildAdView(Context context) {
        super(context);
        // All dimensions are resolved once per child in pixels; the float ones stay unrounded
        // until getYlhLayoutParamsForLogo casts the sums.
        iconLeftDistance = context.getResources().getDimension(R.dimen.ad_text_chain_icon_left_distance);
        textChainIconBottomDistance = context.getResources().getDimension(R.dimen.ad_text_chain_icon_bottom_distance);
        iconBottomDistance = context.getResources().getDimension(R.dimen.ad_icon_bottom_distance);
        adIconWidth = context.getResources().getDimension(R.dimen.ad_text_chain_icon_width);
        adlogoWidth = (int)context.getResources().getDimension(R.dimen.ad_text_chain_logo_width);
        adlogoHeight = (int) context.getResources().getDimension(R.dimen.ad_text_chain_ylh_logo_height);
        roundPx = (int) mContext.getResources().getDimension(R.dimen.ad_logo_bg_corner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_ylh_text_chain_child_layout;
    }

    @Override
    public void initView() {
        flNativeAdContainer = findViewById(R.id.ad_navive_container);
        adTitleTv = findViewById(R.id.ad_title_tv);
        adIconIv = findViewById(R.id.ad_icon_iv);
        adLogoLayout = findViewById(R.id.ad_source_logo_layout);
        adLogoIv = findViewById(R.id.ad_source_logo_iv);
        selfAdRemind = findViewById(R.id.self_ad_remind);
    }

    @Override
    public boolean parseAd(AdInfo adInfo) {
        super.parseAd(adInfo);
        Log.d(TAG, "MidasTextChainChildAdVi->parseAd()");
        // Always true, so the parent never skips a child because of this result.
        return true;
    }

    public void bindData(SelfRenderBean selfRenderBean, AdInfo adInfo) {
        Log.d(TAG, "MidasTextChainChildAdVi->bindData()");
        if (selfRenderBean == null) {
            return;
        }
        if (mContext == null) {
            return;
        }
        RadiusViewHelper.setRadius(adIconIv, imageRoundedCorners, 0);
        // The description is preferred, and the title is used only when the description is empty.
        String titleText = selfRenderBean.getDescription();
        if (TextUtils.isEmpty(titleText)) {
            titleText = selfRenderBean.getTitle();
        }
        // With both texts empty, the text view is hidden rather than left showing an earlier
        // value.
        if (!TextUtils.isEmpty(titleText)) {
            adTitleTv.setVisibility(VISIBLE);
            adTitleTv.setText(titleText);
            // Texts shorter than 18 characters get the single-line size, and longer ones get the
            // other size. A 17-character text uses ad_text_chain_single_line_text_size, while an
            // 18-character one uses ad_text_chain_size.
            if (titleText.length() < 18) {
                adTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.ad_text_chain_single_line_text_size));
            } else {
                adTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.ad_text_chain_size));
            }
        } else {
            adTitleTv.setVisibility(GONE);
        }

        // Exceptions from the Glide call are caught and printed, so the logo and click
        // registration below still run.
        try {
            // An empty icon URL is passed as null rather than as an empty string, and a null model
            // makes Glide show the fallback image.
            String iconUrl = null;
            if (!TextUtils.isEmpty(selfRenderBean.getIconUrl())) {
                iconUrl = selfRenderBean.getIconUrl();
            }
            Glide.with(mContext).load(iconUrl)
                    .apply(requestOptions)
                    .into(adIconIv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Three logo cases follow. A NativeUnifiedADData entry hides the logo layout, since its
        // logo is placed through the layout params given to registerViewForInteraction. An entry
        // with an ad logo bitmap shows it as the layout's rounded background and hides the image
        // view. Any other entry hides the layout and shows the text source label.
        if (selfRenderBean.object != null && selfRenderBean.object instanceof NativeUnifiedADData) {//广点通
            adLogoLayout.setVisibility(View.GONE);
        } else if (selfRenderBean.getAdLogo() != null) {
            adLogoIv.setVisibility(View.GONE);
            adLogoLayout.setVisibility(View.VISIBLE);
            adLogoLayout.setBackground(new BitmapDrawable(adLogoLayout.getResources(),BitmapHelper.fillet(selfRenderBean.getAdLogo(), roundPx, 0)));

        } else {
            adLogoLayout.setVisibility(View.GONE);
            selfAdRemind.setVisibility(View.VISIBLE);
        }

        // The same list of five views is passed as both list arguments of
        // registerViewForInteraction.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(adIconIv);
        clickViewList.add(adTitleTv);
        clickViewList.add(adLogoIv);
        clickViewList.add(adLogoLayout);
        clickViewList.add(flNativeAdContainer);

        try {
            // Callbacks report with the outer AdInfo captured by bindData, not the SDK's adInfo1.
            // Exposure is reported only when the SDK passes a non-null adInfo1, and show errors
            // are only logged. Exceptions thrown by the registration are caught and printed.
            selfRenderBean.registerViewForInteraction(flNativeAdContainer, clickViewList, clickViewList, getYlhLayoutParamsForLogo(), new AbsAdCallBack() {
                @Override
                public void onAdClicked(com.xnad.sdk.ad.entity.AdInfo adInfo1) {
                    super.onAdClicked(adInfo1);
                    adClicked(adInfo);
                }

                @Override
                public void onAdShow(com.xnad.sdk.ad.entity.AdInfo adInfo1) {
                    super.onAdShow(adInfo1);
                    if (adInfo1 != null) {
                        adExposed(adInfo);
                    }
                }

                @Override
                public void onShowError(int code, String message) {
                    super.onShowError(code, message);
                    LogHelper.d("zz--error" + message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //广点通的logo需要再这里设置，离父布局左下角的位置
    private FrameLayout.LayoutParams getYlhLayoutParamsForLogo() {
        // The logo is anchored to the container's bottom-left and centred under the icon. Its left
        // margin is the icon's left distance plus half the width difference. With iconLeftDistance
        // 10, adIconWidth 40 and adlogoWidth 20, the margin is 10 + (40 - 20) / 2 = 20 px. The
        // bottom margin is the sum of the two bottom distances.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adlogoWidth, adlogoHeight);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        layoutParams.leftMargin = (int) (iconLeftDistance +( adIconWidth-adlogoWidth)/2);
        layoutParams.bottomMargin = (int) (textChainIconBottomDistance + iconBottomDistance);
        return layoutParams;
    }
}
