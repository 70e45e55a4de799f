/*
 * Fills a compact native ad card with a large picture, a brand icon, a title, a description and an
 * action button, all taken from the SDK's NativeUnifiedADData. initView finds the views and
 * prepares the logo placement and the rounded picture options that bindData later uses. parseAd
 * runs the base parse, then bindData loads the images, sets the texts and the button label,
 * registers the picture as the only clickable view and attaches the event callbacks. The button
 * forwards its taps to the picture so they reach the view registered with the SDK.
 */
package com.quatatec.adengine.ad.view.ylhview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.utils.DisplayUtil;
import com.quatatec.adengine.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通 简约样式 大图特写 组合类型
 */
public class YlhBigImgIcTvBtAdView extends YlhAdView {
    public ImageView adIm;//广告图片大图显示
    public ImageView brandIconIm;//广告图标显示
    public TextView adTitleTv;//广告标题显示
    public TextView adDescribeTv;//广告描述显示
    public TextView downTb;//广告点击显示（判断是否是下载类）
    public RelativeLayout nativeAdContainer;
    public NativeUnifiedADData mNativeADData = null;
    public NativeAdContainer adImIayout;
    public RequestOptions requestOptions;
    /**
     * Built in initView; it stays null when mContext is null and is then passed to bindAdToView as
     * null.
     */
    public FrameLayout.LayoutParams adlogoParams;

    public YlhBigImgIcTvBtAdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ylh_ad_big_ic_tv_bt_layout;
    }

    @Override
    public void initView() {
        nativeAdContainer = (RelativeLayout) findViewById(R.id.rl_ad_item_root);
        adImIayout = (NativeAdContainer) findViewById(R.id.ad_im_layout);
        brandIconIm = (ImageView) findViewById(R.id.brand_icon_im);
        adTitleTv = (TextView) findViewById(R.id.ad_title_tv);
        adDescribeTv = (TextView) findViewById(R.id.ad_describe_tv);
        adIm = (ImageView) findViewById(R.id.ad_im);
        downTb = (TextView) findViewById(R.id.down_bt);


        // Without a context, the logo params and the picture options are both left unset.
        if (mContext == null) return;
        int width = DisplayUtil.dp2px(mContext, 30);
        int height = DisplayUtil.dp2px(mContext, 12);
        adlogoParams = new FrameLayout.LayoutParams(width, height);
        adlogoParams.gravity = Gravity.BOTTOM;
        adlogoParams.bottomMargin = DisplayUtil.dp2px(mContext, 8);
        // The left margin is the picture-width dimension minus the 30 dp logo width, so the logo's
        // right edge lines up with the picture's right edge; with a 98 dp width that gives 68 dp.
        adlogoParams.leftMargin = (int) (getContext().getResources().getDimension(R.dimen.common_ad_img_width_98dp) - width);

        // Corners are rounded by 3 dp; a failed load shows a color resource instead.
        requestOptions = new RequestOptions().transform(new RoundedCorners(DisplayUtil.dp2px(mContext, 3))).error(R.color.returncolor);
    }

    @Override
    public boolean parseAd(AdInfo adInfo) {
        super.parseAd(adInfo);
        return initAdData(adInfo);
    }

    private boolean initAdData(AdInfo adInfo) {
        return bindData(adInfo.getNativeUnifiedADData(), adInfo);
    }

    /**
     * Returns false only when the hosting activity is gone before the picture load or when
     * bindAdToView throws; other exceptions from the big-picture load are caught and ignored.
     */
    private boolean bindData(NativeUnifiedADData mNativeADData, AdInfo adInfo) {

        /**
         * 1: 设置广告的图标和图片，
         * 2：绑定点击该广告的view
         * 3：设置广告交互的事件监听
         */

        String adSignImea = mNativeADData.getImgUrl();
        try {
            if (!TextUtils.isEmpty(adSignImea)) {
                if (getContext() instanceof Activity && !GlideUtil.isActivityAlive((Activity) getContext())) {
                    return false;
                }
                // The cross-fade fades the loaded picture in over whatever the view showed before.
                Glide.with(mContext).load(adSignImea).transition(new DrawableTransitionOptions().crossFade())
                        .apply(requestOptions).into(adIm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adTitleTv.setText(mNativeADData.getTitle());//广告标题
        adDescribeTv.setText(mNativeADData.getDesc());//广告描述
        // The icon is loaded without the dead-activity check used for the big picture.
        Glide.with(mContext).load(mNativeADData.getIconUrl()).into(brandIconIm);//广告图标


        if (mNativeADData.isAppAd())//判断是否是下载类广告，如果为false，按钮可设置其他文案。
        {
            updateAdAction(downTb, mNativeADData);
        } else {
            downTb.setText("详情");
        }
        // 点击按钮时转交给广告大图触发


        downTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the picture's click listener, so a button tap is handled like a tap on the
                // registered clickable view.
                adIm.callOnClick();
            }
        });
        // Only the picture is registered, so taps on the title or the icon are not passed to the
        // SDK.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adIm);
        // A failed bind leaves the ad unshown, so the parse reports false.
        try {
            mNativeADData.bindAdToView(nativeAdContainer.getContext(), adImIayout, adlogoParams, clickableViews);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Attached only after a successful bind; exposure and click go to the base-class
        // reporting, and errors pass the SDK code and message along.
        mNativeADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                adExposed(adInfo);
            }

            @Override
            public void onADStatusChanged() {//状态变化时刷新按钮文案
                updateAdAction(downTb, mNativeADData);
            }

            @Override
            public void onADError(AdError adError) {
                adError(adInfo, adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADClicked() {
                adClicked(adInfo);
            }
        });

        return true;
    }

    /**
     * Uses shorter labels than the one-picture view. Status 4 shows the download percentage from
     * getProgress, so 37 gives "37%", and status 16 shows a retry-download label.
     */
    public void updateAdAction(TextView adsButton, NativeUnifiedADData data) {
        if (!data.isAppAd()) {
            adsButton.setText("详情");
            return;
        }
        switch (data.getAppStatus()) {
            case 0:
                adsButton.setText("下载");
                break;
            case 1:
                adsButton.setText("启动");
                break;
            case 2:
                adsButton.setText("更新");
                break;
            case 4:
                adsButton.setText(data.getProgress() + "%");
                break;
            case 8:
                adsButton.setText("安装");
                break;
            case 16:
                adsButton.setText("下载失败，重新下载");
                break;
            default:
                adsButton.setText("详情");
        }
    }
}
