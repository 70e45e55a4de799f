/*
 * Binds one native ad from NativeUnifiedADData into a left-image, right-text card. parseAd runs
 * the base parseAd and then bindData. bindData fills the title, description, browse-count line and
 * image, wires the close icon, and registers llNativeAdLayout as the clickable area inside
 * flNativeAdContainer. The SDK listener it sets forwards exposure, click and error callbacks to
 * the base-class handlers and refreshes the tvDownload label on status changes. bindData uses the
 * views, adlogoParams and requestOptions that initView creates, so initView has to run before
 * parseAd.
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
import com.quatatec.adengine.helps.YouLiangHuiHelp;
import com.quatatec.adengine.utils.GlideUtil;
import com.quatatec.libary.utils.DisplayUtil;
import com.quatatec.libary.utils.DoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 广点通 广告 左图 右文
 */
public class YLHFeedSmallZtywAdView extends YlhAdView {

    /**
     * Logo placement passed to bindAdToView, built by initAdlogoParams as 13 by 5 dp at the
     * bottom-left corner with 2 dp bottom and left margins.
     */
    public FrameLayout.LayoutParams adlogoParams;
    public RelativeLayout rlAdItemRoot;
    public NativeAdContainer flNativeAdContainer;
    public ImageView ivImg;
    public TextView tvTitle;
    public TextView tvSubTitle;
    public TextView tvDownload;
    public ImageView ivAdClose;
    public TextView tvAdBrowseCount;

    /**
     * Glide options created in initView: 1 dp rounded corners, with the returncolor resource shown
     * when the load fails.
     */
    public RequestOptions requestOptions;
    /**
     * The one view registered as clickable with the SDK; it has to sit inside
     * flNativeAdContainer's view tree.
     */
    public LinearLayout llNativeAdLayout;

    public YLHFeedSmallZtywAdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_small_ylh_left_img_right_text_layout;
    }

    /**
     * Returns false when there is no ad data, the views are not inflated yet (tvTitle null) or
     * there is no context. It also returns false when an image URL exists but the host Activity is
     * no longer alive; that check comes after the card is made visible and its texts are set. It
     * returns true otherwise.
     */
    private boolean bindData(NativeUnifiedADData adData, final AdInfo adInfo) {
        if (adData == null) {
            return false;
        }
        if (tvTitle == null || mContext == null) {
            return false;
        }
        setVisibility(VISIBLE);
        long downloadCount = adData.getDownloadCount();
        String title = adData.getTitle();
        String desc = adData.getDesc();
        String imageUrl = YouLiangHuiHelp.getImageUrl(adData);
        // An empty title or description keeps whatever text the view already had.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            tvSubTitle.setText(desc);
        }
        String browseDesc = getBrowseDesc(downloadCount);
        tvAdBrowseCount.setText(browseDesc);
        try {
            if (!TextUtils.isEmpty(imageUrl)) {
                // Glide is not started for an Activity that is no longer alive; returning here
                // also skips the close listener, the click binding and the event listener.
                if (getContext() instanceof Activity && !GlideUtil.isActivityAlive((Activity) getContext())) {
                    return false;
                }
                Glide
                        .with(mContext)
                        .load(imageUrl)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .apply(requestOptions)
                        .into(ivImg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ivAdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickClose(adInfo);
            }
        });

        List<View> views = new ArrayList<>();
        views.add(llNativeAdLayout);

        // A failed binding is only printed; the event listener is still set and bindData still
        // returns true.
        try {
            // 传入的 clickableViews 必须是 nativeAdContainer 的 ViewTree 下的 View
            adData.bindAdToView(mContext, flNativeAdContainer, adlogoParams, views);
        } catch (Exception e) {
            e.printStackTrace();
        }

        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // Exposure is reported only with a non-null adInfo, while clicks pass adInfo
                // through unchecked.
                if(adInfo != null){
                    adExposed(adInfo);
                }
            }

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
            public void onADStatusChanged() {
                // The download label is written only here, so it keeps its layout text until the
                // SDK first reports a status change.
                updateClickDesc(tvDownload, adData);
            }
        });

        return true;
    }

    /**
     * Taps that DoubleClickUtils counts as a fast double click are ignored, so adClose is not
     * fired twice; the view is hidden before the close is reported.
     */
    private void clickClose(AdInfo adInfo) {
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        setVisibility(GONE);
        adClose(adInfo);
    }

    /**
     * 规定值域[2000,10000)
     */
    private int getRandowNum() {
        double random = Math.random();
        // Math.random lies in [0,1), so a draw of 0.5 gives 2000 + 4000 = 6000, and the cast
        // truncates any fraction.
        return (int) (2000 + 8000 * random);
    }

    /**
     * Counts from 1 to 9999 are shown exactly, so 350 gives 350人浏览. Counts of 10000 and above are
     * shown in whole ten-thousands by integer division, so 25300 gives 2w+人浏览. Zero or negative
     * counts get a fresh random number on every bind.
     */
    private String getBrowseDesc(long downloadCount) {
        String str;
        if (downloadCount <= 0) {
            str = getRandowNum() + "人浏览";
        } else if (0 < downloadCount && downloadCount < 10000) {
            str = downloadCount + "人浏览";
        } else {
            str = downloadCount / 10000 + "w+人浏览";
        }
        return str;
    }

    /**
     * Looks up the layout's views and builds the logo params and Glide options that bindData
     * depends on.
     */
    @Override
    public void initView() {
        rlAdItemRoot = findViewById(R.id.rl_ad_item_root);
        flNativeAdContainer = findViewById(R.id.fl_native_ad_container);
        llNativeAdLayout = findViewById(R.id.ll_native_ad_layout);
        ivImg = findViewById(R.id.iv_img);
        tvTitle = findViewById(R.id.tv_title);
        tvSubTitle = findViewById(R.id.tv_subTitle);
        tvDownload = findViewById(R.id.tv_download);
        ivAdClose = findViewById(R.id.iv_ad_close);
        tvAdBrowseCount = findViewById(R.id.tv_ad_browse_count);
        initAdlogoParams(mContext);
        requestOptions = new RequestOptions()
                .transforms(new RoundedCorners(DisplayUtil.dp2px(mContext, 1)))
                .error(R.color.returncolor);
    }

    public void initAdlogoParams(Context context) {
        int adLogoWidth = DisplayUtil.dp2px(context, 13);
        int adLogoHeight = DisplayUtil.dp2px(context, 5);
        adlogoParams = new FrameLayout.LayoutParams(adLogoWidth, adLogoHeight);
        adlogoParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        adlogoParams.bottomMargin = DisplayUtil.dp2px(context, 2);
        adlogoParams.leftMargin = DisplayUtil.dp2px(context, 2);
    }

    /**
     * Non-app ads always get the view-details label. For app ads the SDK status picks the label:
     * 0, 4 and 16 give the download label, 1 launch, 2 update and 8 install, and any other value
     * falls back to view details.
     */
    private void updateClickDesc(TextView tvClickDesc, NativeUnifiedADData mAd) {
        if (!mAd.isAppAd()) {
            tvClickDesc.setText("查看详情");
        } else {//应用下载
            int appStatus = mAd.getAppStatus();//app下载状态
            switch (appStatus) {
                case 0:
                    tvClickDesc.setText("立即下载");
                    break;
                case 1:
                    tvClickDesc.setText("立即启动");
                    break;
                case 2:
                    tvClickDesc.setText("立即更新");
                    break;
                case 4:
                    tvClickDesc.setText("立即下载");
                    break;
                case 8:
                    tvClickDesc.setText("立即安装");
                    break;
                case 16:
                    tvClickDesc.setText("立即下载");
                    break;
                default:
                    tvClickDesc.setText("查看详情");
                    break;
            }
        }
    }

    public boolean initAdData(AdInfo adInfo) {
        // adInfo is dereferenced here, so a null adInfo throws instead of returning false.
        return bindData(adInfo.getNativeUnifiedADData(), adInfo);
    }

    @Override
    public boolean parseAd(AdInfo adInfo) {
        // The base result is ignored; only the outcome of binding is returned.
        super.parseAd(adInfo);
        return initAdData(adInfo);
    }

}
