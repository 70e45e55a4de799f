/*
 * Shows a native feed ad with three images. parseAd stores the AdInfo, fills the views through
 * setData and setDataCommon, and wires both close buttons to adClose. setData sizes the three
 * image slots to a third of the screen width and loads their URLs. setDataCommon sets the texts,
 * picks a style from the ad position, binds the ad data to the container with its direct children
 * clickable, and registers the event listener. The fields set in initView must be filled before
 * parseAd, since every data step writes to those views.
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

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.agile.frame.utils.DeviceUtils;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.utils.AdsUtils;
import com.quatatec.adengine.utils.GlideUtil;
import com.quatatec.libary.utils.DisplayUtil;
import com.quatatec.libary.widget.RatioImageView;

import java.util.ArrayList;
import java.util.List;

public class YLHInfoStreamThreePicAdView extends YlhAdView {

    public TextView adTitleTv;
    public RatioImageView adImageOneIv;
    public RatioImageView adImageTwoIv;
    public RatioImageView adImageThreeIv;
    public NativeAdContainer rootView;
    public RelativeLayout rlCreativeLayout;
    public TextView tvCreativeContent;
    public LinearLayout lineAdlogoContainer;
    public TextView tvTime;
    public TextView tvSource;
    public TextView tvViewCount;
    /**
     * Rebuilt on every setDataCommon call from the container's direct children, then handed to
     * bindAdToView.
     */
    public List<View> clickableViews;
    /**
     * Assigned in parseAd and read by the event callbacks and by setDataCommon, which dereferences
     * it when choosing a position style.
     */
    public AdInfo adInfo = null;

    /**
     * Rounds corners by 1dp and uses the same default picture while loading, for a null URL and on
     * load failure.
     */
    public RequestOptions requestOptions = new RequestOptions().transforms(new RoundedCorners(DisplayUtil.dp2px(getContext(), 1)))
            .placeholder(R.mipmap.img_infostream_ad_default_big_pic)
            .fallback(R.mipmap.img_infostream_ad_default_big_pic)
            .error(R.mipmap.img_infostream_ad_default_big_pic);

    public YLHInfoStreamThreePicAdView(Context context) {
        super(context);
    }

    /**
     * An empty or null URL shows the default picture. If the Context is an Activity that GlideUtil
     * reports as not alive, the method returns without touching the view, so the slot keeps
     * whatever it showed before.
     */
    private void initAdImage(String imgUrl, RatioImageView imageView) {

        if (!TextUtils.isEmpty(imgUrl)) {
            if (getContext() instanceof Activity) {
                if (!GlideUtil.isActivityAlive((Activity) getContext())) {
                    return;
                }
            }
            GlideUtil.loadImg(getContext(), imageView, imgUrl, requestOptions, false);
        } else {
            imageView.setImageResource(R.mipmap.img_infostream_ad_default_big_pic);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.infostream_ylh_three_pic;
    }

    @Override
    public FrameLayout.LayoutParams getLogoLayoutParam() {
        // The logo is 33dp by 11dp, pinned bottom-left with an 8dp left margin and a bottom margin
        // of 8dp plus 31dp, so 39dp in all.
        FrameLayout.LayoutParams ylhLogoParam = new FrameLayout.LayoutParams((int) DeviceUtils.dpToPixel(mContext, 33), (int)
                DeviceUtils.dpToPixel(mContext, 11));
        ylhLogoParam.gravity = Gravity.BOTTOM | Gravity.LEFT;
        ylhLogoParam.leftMargin = (int) DeviceUtils.dpToPixel(mContext, 8);
        ylhLogoParam.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, 8 + 31);
        return ylhLogoParam;
    }

    @Override
    public void initView() {
        rlCreativeLayout = findViewById(R.id.rl_creative_layout);
        tvCreativeContent = findViewById(R.id.tv_creative_content);
        lineAdlogoContainer = findViewById(R.id.line_adlogo_container);
        tvSource = findViewById(R.id.tv_source);
        adTitleTv = findViewById(R.id.tv_title);
        adImageOneIv = findViewById(R.id.img_one);
        adImageTwoIv = findViewById(R.id.img_two);
        adImageThreeIv = findViewById(R.id.img_three);
        tvTime = findViewById(R.id.tv_time);
        rootView = findViewById(R.id.fl_native_ad_container);
        tvViewCount = findViewById(R.id.tv_view_count);
    }

    @Override
    public boolean parseAd(AdInfo adInfo) {
        // The superclass call comes first, before the field is stored and the views are filled.
        super.parseAd(adInfo);

        // Must be assigned before setData, because setDataCommon reads this field rather than the
        // parameter.
        this.adInfo = adInfo;

        setData(adInfo);

        // Both close icons call adClose with the same AdInfo. The null check uses the captured
        // parameter.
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
        // Returns true whether or not setData found usable ad data.
        return true;
    }

    public void setAdListener(NativeUnifiedADData nativeUnifiedADData) {
        // Callbacks forward to the base class only while the stored adInfo is non-null.
        nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {

            @Override
            public void onADClicked() {
                if (adInfo != null) {
                    adClicked(adInfo);
                }
            }

            @Override
            public void onADError(AdError error) {
                // An error with no AdError object is dropped and not reported.
                if (error == null) {
                    return;
                }
                if (adInfo != null) {
                    adError(adInfo, error.getErrorCode(), error.getErrorMsg());
                }
            }

            @Override
            public void onADExposed() {
                if (adInfo != null) {
                    adExposed(adInfo);
                }
            }

            @Override
            public void onADStatusChanged() {
                // Re-reads the app status each time the SDK signals a change, so the action label
                // follows the ad's state.
                updateAdAction(tvCreativeContent, nativeUnifiedADData);
            }
        });
    }

    /**
     * Returns quietly when either the AdInfo or its native data is null, leaving the views
     * unfilled and unbound.
     */
    public void setData(AdInfo adInfo) {
        if (adInfo == null) {
            return;
        }
        NativeUnifiedADData nativeUnifiedADData = adInfo.getNativeUnifiedADData();
        if (nativeUnifiedADData == null) {
            return;
        }
        setDataCommon(nativeUnifiedADData);

        // 设置图片尺寸
        setImageLayoutParams(adImageOneIv);
        setImageLayoutParams(adImageTwoIv);
        setImageLayoutParams(adImageThreeIv);
        List<String> imageList = nativeUnifiedADData.getImgList();

        // With three or more URLs, the first three go to the three slots in order. With one or
        // two, or with a null or empty list, getImgUrl is loaded into all three. For example, a
        // list of two URLs shows the single main image three times.
        if (imageList != null && !imageList.isEmpty()) {
            if (imageList.size() >= 3) {
                String imgUrlOne = imageList.get(0);
                String imgUrlTwo = imageList.get(1);
                String imgUrlThree = imageList.get(2);
                initAdImage(imgUrlOne, adImageOneIv);
                initAdImage(imgUrlTwo, adImageTwoIv);
                initAdImage(imgUrlThree, adImageThreeIv);
            } else {
                String imgUrl = nativeUnifiedADData.getImgUrl();
                initAdImage(imgUrl, adImageOneIv);
                initAdImage(imgUrl, adImageTwoIv);
                initAdImage(imgUrl, adImageThreeIv);
            }
        } else {
            String imgUrl = nativeUnifiedADData.getImgUrl();
            initAdImage(imgUrl, adImageOneIv);
            initAdImage(imgUrl, adImageTwoIv);
            initAdImage(imgUrl, adImageThreeIv);
        }

        lineAdlogoContainer.setVisibility(View.GONE);
    }

    /**
     * Sets texts and style, then binds the data and listener. The calls must run in this order so
     * the label update sees a bound ad.
     */
    public void setDataCommon(NativeUnifiedADData nativeUnifiedADData) {
        if (nativeUnifiedADData == null) {
            return;
        }
        if (nativeUnifiedADData == null) {
            return;
        }
        try {
            // The description goes into the title view and the title into the source view. An
            // empty title leaves the source text as it was, and any exception here is only
            // printed.
            adTitleTv.setText(nativeUnifiedADData.getDesc());
            if (!TextUtils.isEmpty(nativeUnifiedADData.getTitle())) {
                tvSource.setText(nativeUnifiedADData.getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AdsUtils.isUseNewsStyle(adInfo, findViewById(R.id.iv_close_bottom))) {
            // News style adds a random "minutes ago" time and a random "people viewed" count, and
            // greys the source text.
            tvTime.setText(getRandowTime() + "分钟前");
            tvTime.setVisibility(View.VISIBLE);
            tvSource.setTextColor(getResources().getColor(R.color.color_B7B7B7));
            tvViewCount.setText(getRandowViewCount() + "人浏览");
            tvViewCount.setVisibility(View.VISIBLE);
        } else {
            // 应用返回与锁屏位置使用单独样式
            if(TextUtils.equals(adInfo.getPosition(),"xiangyun_appback") || TextUtils.equals(adInfo.getPosition(),"xiangyun_lockscreen")){
                findViewById(R.id.iv_close_bottom).setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                tvViewCount.setVisibility(View.GONE);
                adTitleTv.setTextColor(getResources().getColor(R.color.color_262626));
                tvSource.setTextColor(getResources().getColor(R.color.color_616161));
                if(TextUtils.equals(mAdInfo.getPosition(),"xiangyun_lockscreen")){
                    findViewById(R.id.iv_close).setVisibility(View.GONE);
                    ((ImageView) findViewById(R.id.iv_close)).setImageResource(R.mipmap.guanbi_info);
                }
            }else{
                // Every other position shows the top close icon and white text. The set-city
                // bottom position also swaps the close icon's image.
                findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_close_bottom).setVisibility(View.GONE);
                if(TextUtils.equals(mAdInfo.getPosition(),"xiangyun_setcity_bottom")){
                    ((ImageView) findViewById(R.id.iv_close)).setImageResource(R.mipmap.ad_text_lint_close);
                }
                tvTime.setVisibility(View.GONE);
                tvSource.setTextColor(getResources().getColor(R.color.color_616161));
                tvViewCount.setVisibility(View.GONE);
                adTitleTv.setTextColor(getResources().getColor(R.color.white));
                tvSource.setTextColor(getResources().getColor(R.color.white_a70));
            }
        }

        // 悬浮窗
        if(TextUtils.equals(mAdInfo.getPosition(),"xiangyun_home2_float_bottom")){
            findViewById(R.id.tv_time).setVisibility(View.GONE);
        }

        // 将所有元素添加到集合里, 可实现任意部位点击
        clickableViews = new ArrayList<>();
        // If rootView is null the loop does not run and the list stays empty.
        for (int index = 0; rootView != null && index < rootView.getChildCount(); index++) {
            clickableViews.add(rootView.getChildAt(index));
        }

        // Binds the ad to the container with the logo placed by getLogoLayoutParam and every
        // collected child clickable.
        nativeUnifiedADData.bindAdToView(mContext, rootView, getLogoLayoutParam(), clickableViews);

        setAdListener(nativeUnifiedADData);

        // Sets the initial label. Later changes arrive through onADStatusChanged.
        updateAdAction(tvCreativeContent, nativeUnifiedADData);
    }

    public void setImageLayoutParams(ImageView imageView) {
        // The cast requires the image view's parent to be a LinearLayout, or a ClassCastException
        // is thrown.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // 根据屏幕的实际宽度设置
        layoutParams.width = (int) ((DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.dpToPixel(getContext(), 26) - (TextUtils.equals(mAdInfo.getPosition(),"xiangyun_home2_float_bottom") ? DeviceUtils.dpToPixel(getContext(), 24): 0)) / 3);
        layoutParams.height = (int) (layoutParams.width / 1.78);
        imageView.setLayoutParams(layoutParams);

    }

    /**
     * Non-app ads always read "View details". App ads get a label chosen from getAppStatus.
     */
    public void updateAdAction(TextView button, NativeUnifiedADData data) {
        if (!data.isAppAd()) {
            button.setText("查看详情");
            return;
        }
        int status = data.getAppStatus();
        switch (status) {
            // Statuses 0, 4 and 16 all read "Download now". Any status not listed falls to "View
            // details".
            case 0:
            case 4:
                button.setText("立即下载");
                break;
            case 1:
                button.setText("立即启动");
                break;
            case 2:
                button.setText("立即更新");
                break;
            case 8:
                button.setText("立即安装");
                break;
            case 16:
                button.setText("立即下载");
                break;
            default:
                button.setText("查看详情");
        }
    }


}
