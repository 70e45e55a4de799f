/*
 * Fills a one-picture native ad layout from the SDK's NativeUnifiedADData and styles it according
 * to the ad's placement string. parseAd wires both close buttons and then calls setData. setData
 * checks for data and context, hands text, layout, binding and listener setup to setDataCommon,
 * and then loads the picture with Glide. setDataCommon picks a news-style look, an
 * app-back/lock-screen look or a default white-text look, then applies extra tweaks for the
 * bottom-float placement and for non-news layouts. The views found in initView must exist before
 * parseAd runs, and the action label is refreshed at bind time and on every SDK status change.
 */
package com.quatatec.adengine.ad.view.ylhview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.agile.frame.utils.DeviceUtils;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.helps.YouLiangHuiHelp;
import com.quatatec.adengine.utils.AdsUtils;
import com.quatatec.adengine.utils.GlideUtil;
import com.quatatec.adengine.utils.RoundedCornersTransform;
import com.quatatec.libary.helper.ResourceHelper;
import com.quatatec.libary.utils.DisplayUtil;
import com.quatatec.libary.widget.RatioImageView;

import java.util.ArrayList;
import java.util.List;

public class YLHInfoStreamZtywAdView extends YlhAdView {
    public NativeAdContainer nativeAdContainer;
    public RatioImageView ivBigImg;
    public TextView tvTitle;
    public TextView tvSource;
    public TextView tvSourceBottom;
    public TextView tvTime;
    public LinearLayout lineAdlogoContainer;
    public RelativeLayout rlCreativeLayout;
    public RelativeLayout relTimeBottom;
    public TextView tvCreativeContent;
    public List<View> clickableViews;
    /**
     * Placeholder, fallback and error all use the same group-picture drawable, so a loading, null
     * or failed URL looks the same.
     */
    public RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.mipmap.img_infostream_ad_default_group_pic)
            .fallback(R.mipmap.img_infostream_ad_default_group_pic)
            .error(R.mipmap.img_infostream_ad_default_group_pic);
    /**
     * Built in the constructor rather than inline, because the corner radius needs the context to
     * resolve a dimension resource.
     */
    public RequestOptions requestOptionsCorner;

    public YLHInfoStreamZtywAdView(Context context) {
        super(context);
        // The radius comes from getDimension, so it is already in pixels.
        RoundedCornersTransform glideRoundTranform = new RoundedCornersTransform(mContext, mContext.getResources().getDimension(R.dimen.ad_home_float_single_image_corner));
        // Rounds only the corners enabled by the first and third flags; the other two stay square.
        glideRoundTranform.setNeedCorner(true, false, true, false);
        // CenterCrop runs before the rounding, so the corners are cut from the cropped image.
        requestOptionsCorner = new RequestOptions()
                .placeholder(R.mipmap.img_infostream_ad_default_left_pic_round)
                .fallback(R.mipmap.img_infostream_ad_default_left_pic_round)
                .error(R.mipmap.img_infostream_ad_default_left_pic_round)
                .transforms(new CenterCrop(), glideRoundTranform);
    }


    /**
     * Builds a 33x11 dp logo slot anchored bottom-left in the native ad container. In news style
     * it gets an 8 dp left margin and a 32 dp bottom margin; inside this branch the condition is
     * true, so 32 dp is chosen. The bottom-float placement then forces the bottom margin to 8 dp
     * whatever the style.
     */
    public FrameLayout.LayoutParams getBigPicLogoLayoutParam(AdInfo adInfo) {
        FrameLayout.LayoutParams adLogoParam = new FrameLayout.LayoutParams((int) DeviceUtils.dpToPixel(mContext, 33f), (int) DeviceUtils.dpToPixel(mContext, 11f));
        adLogoParam.gravity = Gravity.LEFT | Gravity.BOTTOM;
        boolean useNewsStyle = AdsUtils.isUseNewsStyle(adInfo, findViewById(R.id.iv_close_bottom));
        if (useNewsStyle) {
            adLogoParam.leftMargin = (int) DeviceUtils.dpToPixel(mContext, 8f);
            adLogoParam.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, useNewsStyle ? 32 : 9);
        }
        // This check runs after the style branch so it wins, and it reads mAdInfo rather than the
        // adInfo argument.
        if (TextUtils.equals(mAdInfo.getPosition(), "xiangyun_home2_float_bottom")) {
            adLogoParam.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, 8f);
        }
        return adLogoParam;
    }

    @Override
    public int getLayoutId() {
        return R.layout.infostream_ylh_one_pic;
    }

    @Override
    public void initView() {

        // Any id missing from the layout leaves its field null; of these fields, only
        // lineAdlogoContainer and nativeAdContainer are null-checked later.
        tvTitle = findViewById(R.id.tv_title);
        tvSource = findViewById(R.id.tv_source);
        tvSourceBottom = findViewById(R.id.tv_source_bottom);
        lineAdlogoContainer = findViewById(R.id.line_adlogo_container);
        rlCreativeLayout = findViewById(R.id.rl_creative_layout);
        relTimeBottom = findViewById(R.id.rel_time_bottom);
        tvCreativeContent = findViewById(R.id.tv_creative_content);
        nativeAdContainer = findViewById(R.id.fl_native_ad_container);
        ivBigImg = findViewById(R.id.img_one);
        tvTime = findViewById(R.id.tv_time);
    }


    @Override
    public boolean parseAd(AdInfo adInfo) {
        super.parseAd(adInfo);
        // Both close controls report the same close event for this ad.
        findViewById(R.id.iv_close_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo != null) {
                    adClose(adInfo);
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo != null) {
                    adClose(adInfo);
                }
            }
        });
        // The result tells whether the ad was shown: false when the SDK data or the context is
        // missing, or when the hosting activity is no longer alive.
        return setData(adInfo, adInfo.getNativeUnifiedADData());
    }

    /**
     * 注册广告事件监听，
     * 状态变化时刷新按钮文案
     *
     * @param adInfo
     * @param unifiedADData
     */
    public void setAdListener(final AdInfo adInfo, final NativeUnifiedADData unifiedADData) {
        // Exposure and click go to the base-class reporting, errors pass the SDK code and message
        // along, and status changes rewrite the action label on tvCreativeContent.
        unifiedADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if (adInfo != null) {
                    adExposed(adInfo);
                }

            }

            @Override
            public void onADStatusChanged() {
                updateAdAction(tvCreativeContent, unifiedADData);
            }

            @Override
            public void onADError(AdError adError) {
                // An error callback that arrives without an AdError object is dropped, so nothing
                // is reported for it.
                if (adError != null) {
                    adError(adInfo, adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADClicked() {
                adClicked(adInfo);
            }
        });
    }


    /**
     * Order matters: setDataCommon binds the ad and registers its listener before the picture
     * loads, so a later false return for a dead activity still leaves the ad bound.
     */
    public boolean setData(AdInfo adInfo, NativeUnifiedADData unifiedADData) {
        if (unifiedADData == null) return false;
        if (getContext() == null) return false;
        // The in-layout logo container is hidden; the logo position is passed to bindAdToView
        // through getBigPicLogoLayoutParam instead.
        if (lineAdlogoContainer != null) lineAdlogoContainer.setVisibility(View.GONE);
        setDataCommon(adInfo, unifiedADData);
        String imgUrl = YouLiangHuiHelp.getImageUrl(unifiedADData);
        if (!TextUtils.isEmpty(imgUrl)) {
            // Glide must not load into a destroyed activity, so the whole setup reports failure
            // instead.
            if (getContext() instanceof Activity && !GlideUtil.isActivityAlive((Activity) getContext())) {
                return false;
            }
            // The lock-screen placement first shows the rounded default picture and swaps the logo
            // background to a rounded drawable, then loads with the corner options; every other
            // placement uses the plain options.
            if ("xiangyun_lockscreen".equals(mAdInfo.getPosition())) {
                ivBigImg.setImageResource(R.mipmap.img_infostream_ad_default_left_pic_round);
                findViewById(R.id.line_adlogo_container).setBackgroundResource(R.drawable.ads_logo_bg_round);
                GlideUtil.loadAdImage(getContext(), ivBigImg, imgUrl, requestOptionsCorner);
            } else {
                GlideUtil.loadImg(getContext(), ivBigImg, imgUrl, requestOptions);
            }
        } else {
            // With no image URL, a big-picture default drawable is shown and the call still
            // returns true.
            ivBigImg.setImageResource(R.mipmap.img_infostream_ad_default_big_pic);
        }
        return true;
    }

    public void setDataCommon(AdInfo adInfo, NativeUnifiedADData unifiedADData) {
        if (unifiedADData == null) return;
        if (unifiedADData == null) {
            return;
        }
        // The SDK description fills the headline and the SDK title fills both source lines, so an
        // empty title leaves whatever text the layout or an earlier bind put there.
        tvTitle.setText(unifiedADData.getDesc());
        if (!TextUtils.isEmpty(unifiedADData.getTitle())) {
            tvSource.setText(unifiedADData.getTitle());
            tvSourceBottom.setText(unifiedADData.getTitle());
        }

        // News style shows the bottom time row and overwrites the source text with a random view
        // count and a random minutes-ago value from the base helpers. App-back and lock-screen use
        // dark text and hide the time row; lock-screen also hides the top close button. All other
        // placements show the close button with white text.
        boolean useNewsStyle = AdsUtils.isUseNewsStyle(adInfo, findViewById(R.id.iv_close_bottom));
        if (useNewsStyle) {
            relTimeBottom.setVisibility(View.VISIBLE);
            tvSource.setText(getRandowViewCount() + "人浏览");
            tvTime.setText(getRandowTime() + "分钟前");
        } else if (TextUtils.equals(adInfo.getPosition(), "xiangyun_appback")
                || TextUtils.equals(adInfo.getPosition(), "xiangyun_lockscreen")) {
            relTimeBottom.setVisibility(View.GONE);
            tvTitle.setTextColor(getResources().getColor(R.color.color_262626));
            tvSource.setTextColor(getResources().getColor(R.color.color_616161));
            if (TextUtils.equals(mAdInfo.getPosition(), "xiangyun_lockscreen")) {
                ((ImageView) findViewById(R.id.iv_close)).setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.iv_close)).setImageResource(R.mipmap.guanbi_info);
            }
        } else {
            findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
            relTimeBottom.setVisibility(View.GONE);
            // The city-setting bottom placement uses a different close icon.
            if (TextUtils.equals(mAdInfo.getPosition(), "xiangyun_setcity_bottom")) {
                ((ImageView) findViewById(R.id.iv_close)).setImageResource(R.mipmap.ad_text_lint_close);
            }
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            tvSource.setTextColor(getResources().getColor(R.color.white_a70));
        }
        //首页draw底部的自适应
        if (TextUtils.equals(mAdInfo.getPosition(), "xiangyun_home2_float_bottom")) {
            // Runs after the style branch, so it overrides that branch: the SDK title replaces any
            // random view count, and the picture gets an 8 dp bottom margin.
            relTimeBottom.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(unifiedADData.getTitle())) {
                tvSource.setText(unifiedADData.getTitle());
            }
            RelativeLayout.LayoutParams layoutparam = (RelativeLayout.LayoutParams) ivBigImg.getLayoutParams();
            layoutparam.bottomMargin = (int) DeviceUtils.dpToPixel(getContext(), 8f);
        }

        // The same test is repeated with mAdInfo. Outside news style, the picture shrinks to the
        // left-picture size from resources with zero left and top margins, and the source,
        // creative row and title block get 5 dp spacing.
        if (!AdsUtils.isUseNewsStyle(mAdInfo, findViewById(R.id.iv_close_bottom))) {
            // 文字加左图，不使用资讯流列表样式
            RelativeLayout.LayoutParams layoutparam = (RelativeLayout.LayoutParams) ivBigImg.getLayoutParams();
            layoutparam.width = (int) ResourceHelper.getDimenById(R.dimen.ad_left_pic_text_width);
            layoutparam.height = (int) ResourceHelper.getDimenById(R.dimen.ad_left_pic_text_height);
            layoutparam.leftMargin = 0;

            layoutparam.topMargin = 0;

            RelativeLayout.LayoutParams layoutparamTvSource = (RelativeLayout.LayoutParams) tvSource.getLayoutParams();
            layoutparamTvSource.bottomMargin = DisplayUtil.dp2px(getContext(), 5);

            RelativeLayout.LayoutParams layoutparamTvDefine = (RelativeLayout.LayoutParams) rlCreativeLayout.getLayoutParams();
            layoutparamTvDefine.bottomMargin = DisplayUtil.dp2px(getContext(), 5);

            RelativeLayout.LayoutParams layoutParamsTopMargin = (RelativeLayout.LayoutParams) findViewById(R.id.layout_ad_title).getLayoutParams();
            layoutParamsTopMargin.topMargin = DisplayUtil.dp2px(getContext(), 5);
        }

        // 可点击的view
        clickableViews = new ArrayList<>();
        // Every direct child of the ad container becomes clickable, so a tap anywhere in the card
        // goes to the SDK; an empty container gives an empty list.
        if (nativeAdContainer != null && nativeAdContainer.getChildCount() > 0) {
            for (int i = 0; i < nativeAdContainer.getChildCount(); i++) {
                clickableViews.add(nativeAdContainer.getChildAt(i));
            }
        }

        // Binding comes after all text and layout changes; then the listener is attached and the
        // label is set once for the current status.
        unifiedADData.bindAdToView(mContext, nativeAdContainer, getBigPicLogoLayoutParam(adInfo), clickableViews);
        setAdListener(adInfo, unifiedADData);
        updateAdAction(tvCreativeContent, unifiedADData);
    }

    /**
     * Non-app ads always get the details label. For app ads the SDK status picks the label: 0, 4
     * and 16 show the download label, 1 launch, 2 update, 8 install, and any other value falls
     * back to details.
     */
    public void updateAdAction(TextView adsButton, NativeUnifiedADData data) {
        if (!data.isAppAd()) {
            adsButton.setText("查看详情");
            return;
        }
        switch (data.getAppStatus()) {
            case 0:
                adsButton.setText("立即下载");
                break;
            case 1:
                adsButton.setText("立即启动");
                break;
            case 2:
                adsButton.setText("立即更新");
                break;
            case 4:
                adsButton.setText("立即下载");
                break;
            case 8:
                adsButton.setText("立即安装");
                break;
            case 16:
                adsButton.setText("立即下载");
                break;
            default:
                adsButton.setText("查看详情");
        }
    }

}
