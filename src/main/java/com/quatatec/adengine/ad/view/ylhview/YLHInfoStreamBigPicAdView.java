/*
 * Renders a big-picture native feed ad whose look depends on the position string in AdInfo.
 * parseAd runs the base parseAd, then setData, then wires both close icons to adClose. setData
 * first calls setDataCommon, which fills the texts, applies position-specific styling, binds every
 * current child of nativeAdContainer as clickable, sets the event listener and writes the action
 * label. Only afterwards is the big image loaded and lineAdlogoContainer hidden. The views come
 * from initView, so it must run before parseAd.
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
import com.quatatec.libary.widget.RatioImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 信息流 广点通 大图
 */
public class YLHInfoStreamBigPicAdView extends YlhAdView {

    /**
     * Receives the ad's description, not its title.
     */
    public TextView tvTitle;
    public TextView tvSource;
    public TextView tvSourceBottom;
    public TextView tvTime;
    public LinearLayout lineAdlogoContainer;
    public RatioImageView ivBigImg;
    public NativeAdContainer nativeAdContainer;
    public TextView tvCreativeContent;

    public RelativeLayout relAdDes, relTimeBottom;
    public RelativeLayout rlCreativeLayout;


    /**
     * One image serves as placeholder, fallback and error image, so a missing or failed picture
     * looks the same.
     */
    public RequestOptions requestOptions;
    /**
     * Rebuilt on every setDataCommon call from nativeAdContainer's children at that moment.
     */
    public List<View> clickableViews;

    public YLHInfoStreamBigPicAdView(Context context) {
        super(context);
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.img_infostream_ad_default_big_pic)
                .fallback(R.mipmap.img_infostream_ad_default_big_pic)
                .error(R.mipmap.img_infostream_ad_default_big_pic);
    }

    /**
     * Always returns true, even when the ad data is null and setData returns without binding.
     * adInfo must be non-null, because its ad data is read before the close listeners are set.
     */
    @Override
    public boolean parseAd(final AdInfo adInfo) {
        super.parseAd(adInfo);
        setData(adInfo, adInfo.getNativeUnifiedADData());
        findViewById(R.id.iv_close_bottom).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != adInfo) {
                            adClose(adInfo);
                        }
                    }
                }
        );
        findViewById(R.id.iv_close).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != adInfo) {
                            adClose(adInfo);
                        }
                    }
                }
        );
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.infostream_ylh_big_pic;
    }

    /**
     * tv_looks, iv_close and iv_close_bottom are not cached; setDataCommon and parseAd look them
     * up each time.
     */
    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSource = (TextView) findViewById(R.id.tv_source);
        tvSourceBottom = (TextView) findViewById(R.id.tv_source_bottom);
        lineAdlogoContainer = (LinearLayout) findViewById(R.id.line_adlogo_container);

        relAdDes = (RelativeLayout) findViewById(R.id.rel_ad_des);
        relTimeBottom = (RelativeLayout) findViewById(R.id.rel_time_bottom);

        rlCreativeLayout = findViewById(R.id.rl_creative_layout);
        tvCreativeContent = (TextView) findViewById(R.id.tv_creative_content);
        nativeAdContainer = (NativeAdContainer) findViewById(R.id.fl_native_ad_container);

        ivBigImg = (RatioImageView) findViewById(R.id.iv_big_img);
        tvTime = (TextView) findViewById(R.id.tv_time);
    }

    public void setData(AdInfo adInfo, NativeUnifiedADData adData) {
        if (adData == null) return;
        setDataCommon(adInfo, adData);
        String imageUrl = YouLiangHuiHelp.getImageUrl(adData);
        if (!TextUtils.isEmpty(imageUrl)) {
            // When the host Activity is no longer alive the image load is skipped and
            // lineAdlogoContainer keeps its visibility, but binding and listeners are already in
            // place from setDataCommon.
            if (getContext() instanceof Activity && !GlideUtil.isActivityAlive((Activity) getContext())){
                return;
            }
            GlideUtil.loadImg(getContext(), ivBigImg, imageUrl, requestOptions);
        } else {
            // Without an image URL the default big picture is set directly, without Glide.
            ivBigImg.setImageResource(R.mipmap.img_infostream_ad_default_big_pic);
        }
        if (lineAdlogoContainer != null) {
            lineAdlogoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The logo is 33 by 11 dp at the bottom-left with an 8 dp left margin. Its bottom margin is 75
     * dp when the time row is visible and 40 dp otherwise, so the news style, which shows that
     * row, gets 75 dp.
     */
    public FrameLayout.LayoutParams getBigPicLogoLayoutParam(boolean hasTimeBottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) DeviceUtils.dpToPixel(mContext, 33), (int) DeviceUtils.dpToPixel(mContext, 11));
        params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        params.leftMargin = (int) DeviceUtils.dpToPixel(mContext, 8);
        if(hasTimeBottom){
            params.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, 75);
        }else {
            params.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, 40);
        }
        return params;
    }

    /**
     * Exposure is forwarded only with a non-null adInfo, errors without an AdError are dropped,
     * and status changes rewrite tvCreativeContent through updateAdAction.
     */
    public void setAdListener(final AdInfo adInfo, NativeUnifiedADData adData) {
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if(adInfo != null){
                    adExposed(adInfo);
                }
            }

            @Override
            public void onADClicked() {
                adClicked(adInfo);
            }

            @Override
            public void onADError(AdError e) {
                if (e != null) {
                    adError(adInfo, e.getErrorCode(), e.getErrorMsg());
                }
            }

            @Override
            public void onADStatusChanged() {//监听status变化逻辑。
                updateAdAction(tvCreativeContent, adData);
            }
        });
    }

    /**
     * 填充广告内容，绑定点击区域以及曝光、点击事件监听
     *
     * @param adData
     */
    public void setDataCommon(AdInfo nativeInfo, NativeUnifiedADData adData) {
        if (adData == null) {
            return;
        }
        if (adData == null) return;

        // tvTitle shows the description, while tvSource and tvSourceBottom show the title; an
        // empty title leaves them unchanged.
        tvTitle.setText(adData.getDesc());
        if (!TextUtils.isEmpty(adData.getTitle())) {
            tvSource.setText(adData.getTitle());
            if(tvSourceBottom != null){
                tvSourceBottom.setText(adData.getTitle());
            }
        }

        // News style shows the time row and replaces the source text with an inherited random view
        // count and minutes-ago value.
        if (AdsUtils.isUseNewsStyle(nativeInfo, findViewById(R.id.iv_close_bottom))) {//新闻
            relTimeBottom.setVisibility(View.VISIBLE);
            tvSource.setText(getRandowViewCount() + "人浏览");
            tvTime.setText(getRandowTime() + "分钟前");
            relAdDes.setBackgroundResource(R.drawable.ads_rect_dark_bg);
        } else {
            // Background and lock-screen positions hide the bottom close icon and the time row.
            // The lock-screen position also hides the top close icon, leaving neither of the two
            // close icons visible.
            if (TextUtils.equals(nativeInfo.getPosition(), "xiangyun_appback")
                    || TextUtils.equals(nativeInfo.getPosition(), "xiangyun_lockscreen")) {//后台和锁屏
                findViewById(R.id.iv_close_bottom).setVisibility(View.GONE);
                relTimeBottom.setVisibility(View.GONE);

                relAdDes.setBackgroundResource(R.drawable.ads_rect_padding8_white_bg);
                tvTitle.setTextColor(getResources().getColor(R.color.color_262626));
                tvSource.setTextColor(getResources().getColor(R.color.color_616161));
                if (TextUtils.equals(nativeInfo.getPosition(), "xiangyun_lockscreen")) {
                    findViewById(R.id.iv_close).setVisibility(View.GONE);
                    ((ImageView)findViewById(R.id.iv_close)).setImageResource(R.mipmap.guanbi_info);
                }
            } else {
                // Every other position shows only the top close icon; the setcity-bottom check
                // reads the inherited mAdInfo to choose a different close image.
                findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_close_bottom).setVisibility(View.GONE);
                if(TextUtils.equals(mAdInfo.getPosition(), "xiangyun_setcity_bottom")){
                    ((ImageView)findViewById(R.id.iv_close)).setImageResource(R.mipmap.ad_text_lint_close);
                }
                relTimeBottom.setVisibility(View.GONE);

                relAdDes.setBackgroundResource(R.drawable.ads_rect_padding8_white_bg);
                tvTitle.setTextColor(getResources().getColor(R.color.white));
                tvSource.setTextColor(getResources().getColor(R.color.white_a70));
            }
        }

        // Runs after the branches above and overrides them for this position. It hides the bottom
        // close and time row, shows tv_looks with a random view count, and resets tvSource to the
        // title, undoing the news-style count.
        if (TextUtils.equals(nativeInfo.getPosition(), "xiangyun_home2_float_bottom")) {//首页浮动底部广告
            findViewById(R.id.iv_close_bottom).setVisibility(View.GONE);
            relTimeBottom.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_looks)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_looks)).setText(getRandowViewCount() + "人浏览");
            relAdDes.setBackgroundResource(R.drawable.ads_rect_white_bg);
            tvTitle.setTextColor(getResources().getColor(R.color.color_262626));
            tvSource.setTextColor(getResources().getColor(R.color.color_616161));
            tvSource.setText(adData.getTitle());
        }

        // Every direct child present at bind time becomes clickable; an empty container yields an
        // empty list.
        clickableViews = new ArrayList<>();
        if (null != nativeAdContainer && nativeAdContainer.getChildCount() > 0) {
            for (int i = 0; i < nativeAdContainer.getChildCount(); i++) {
                clickableViews.add(nativeAdContainer.getChildAt(i));
            }
        }
        // Comes after the styling because the logo margin follows relTimeBottom's final
        // visibility. An exception from this call propagates out of parseAd.
        adData.bindAdToView(mContext, nativeAdContainer, getBigPicLogoLayoutParam(relTimeBottom.getVisibility() == View.VISIBLE), clickableViews);
        setAdListener(nativeInfo, adData);

        // Sets the label at bind time; later status changes refresh it through the listener.
        updateAdAction(tvCreativeContent, adData);
    }

    /**
     * 创意展示形式
     */
    public void updateAdAction(TextView tvCreativeContent, NativeUnifiedADData adData) {
        // Non-app ads always get the view-details label. For app ads, status 0, 4 or 16 gives the
        // download label, 1 launch, 2 update and 8 install, and any other value falls back to view
        // details.
        if (!adData.isAppAd()) {
            tvCreativeContent.setText("查看详情");
        } else {
            int status = adData.getAppStatus();
            switch (status) {
                case 0:
                    tvCreativeContent.setText("立即下载");
                    break;
                case 1:
                    tvCreativeContent.setText("立即启动");
                    break;
                case 2:
                    tvCreativeContent.setText("立即更新");
                    break;
                case 4:
                    tvCreativeContent.setText("立即下载");
                    break;
                case 8:
                    tvCreativeContent.setText("立即安装");
                    break;
                case 16:
                    tvCreativeContent.setText("立即下载");
                    break;
                default:
                    tvCreativeContent.setText("查看详情");
                    break;
            }
        }
    }
}
