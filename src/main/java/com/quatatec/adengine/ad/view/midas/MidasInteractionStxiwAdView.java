/*
 * Binds one self-rendered ad to an interstitial card with a large image, icon, title, description,
 * action button and close button. initView prepares Glide options with selectively rounded corners
 * and fixed logo layout params. parseAd passes the bean to bindData and returns its result, and
 * bindData sizes the image from the screen width, registers the clickable views with the SDK, then
 * loads images and text. Click and show callbacks forward the outer AdInfo to adClicked and
 * adExposed.
 */
package com.quatatec.adengine.ad.view.midas;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.agile.frame.utils.DeviceUtils;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.view.ylhview.YlhInteractionStxwCenterbBtn;
import com.quatatec.adengine.utils.RoundedCornersTransform;
import com.quatatec.libary.utils.DisplayUtil;
import com.quatatec.libary.utils.LogHelper;
import com.xnad.sdk.ad.entity.SelfRenderBean;
import com.xnad.sdk.ad.listener.AbsAdCallBack;

import java.util.ArrayList;
import java.util.List;

public class MidasInteractionStxiwAdView extends MidasAdView {
    /**
     * The tag is another class's simple name, so this view's logs appear under that name.
     */
    public static final String TAG = YlhInteractionStxwCenterbBtn.class.getSimpleName();

    public TextView tvAdDes;
    public TextView tvAdTitle;
    public ImageView ivAdIcon;
    public ImageView ivAdSrc;
    public ImageView ivCloseInteraction;
    public ImageView ivAdLogo;
    public Button btnLook;
    public LinearLayout llNativeAdRoot;

    public NativeAdContainer flNativeAdContainer;
    public RequestOptions requestOptions;
    public FrameLayout.LayoutParams adlogoParams;
    public List<View> clickViewList;

    public MidasInteractionStxiwAdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.interaction_midas_stxw2;
    }

    @Override
    public void initView() {
        llNativeAdRoot = (LinearLayout) findViewById(R.id.ll_native_ad_root);
        ivCloseInteraction = (ImageView) findViewById(R.id.iv_close_interaction);
        flNativeAdContainer = (NativeAdContainer) findViewById(R.id.fl_native_ad_container);
        ivAdIcon = (ImageView) findViewById(R.id.iv_ad_icon);
        tvAdTitle = (TextView) findViewById(R.id.tv_title);
        tvAdDes = (TextView) findViewById(R.id.tv_ad_des);
        ivAdSrc = (ImageView) findViewById(R.id.iv_ad_src);
        ivAdLogo = (ImageView) findViewById(R.id.iv_ad_logo);
        btnLook = (Button) findViewById(R.id.btn_look);
        // Radius is the interaction_ad_corner_12dp dimension in pixels.
        RoundedCornersTransform bitmapTransform = new RoundedCornersTransform(mContext, mContext.getResources().getDimension(R.dimen.interaction_ad_corner_12dp));
        // 是否需要指定圆角
        bitmapTransform.setNeedCorner(true, true, false, false);
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.interaction_ad_default_image_round)
                .fallback(R.mipmap.interaction_ad_default_image_round)
                .error(R.mipmap.interaction_ad_default_image_round);
        // The returned options are assigned back so the rounded-corner transform is kept together
        // with the placeholders.
        requestOptions = requestOptions.transform(bitmapTransform);

        // Logo box of 26 by 10 dp, anchored bottom-left 160 dp above the container's bottom; at
        // density 3 that is 78 by 30 px with a 480 px margin.
        int imgWidth = DisplayUtil.dp2px(mContext, 26);
        int imgHeight = DisplayUtil.dp2px(mContext, 10);
        int bottomMargin = DisplayUtil.dp2px(mContext, 160);
        adlogoParams = new FrameLayout.LayoutParams(imgWidth, imgHeight);
        adlogoParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        adlogoParams.bottomMargin = bottomMargin;
    }

    @Override
    public boolean parseAd(AdInfo adBenInfo) {
        super.parseAd(adBenInfo);
        SelfRenderBean selfRenderBean = adBenInfo.getSelfRenderBean();
        // False only for a null bean; every other path returns true.
        return bindData(selfRenderBean, adBenInfo);
    }

    public boolean bindData(@NonNull SelfRenderBean selfRenderBean, AdInfo adBenInfo) {
        LogHelper.d(TAG, TAG + "->setData(): ");
        // Still checked despite @NonNull, since that annotation does not stop a null at runtime.
        if (selfRenderBean == null) return false;
        // Image width is taken as screen width less 74 dp, at a 720/1280 aspect; e.g. 1080 px wide
        // at density 3 gives (1080 − 222) × 0.5625 = 482 px minimum and 858 × 831/1280 = 557 px
        // maximum.
        int imageHeight = (int) ((DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.dpToPixel(getContext(), 74)) * 720f / 1280f);
        ivAdSrc.setMinimumHeight(imageHeight);
        int maxHeight = (int) ((DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.dpToPixel(getContext(), 74)) * 831f / 1280f);
        ivAdSrc.setMaxHeight(maxHeight);
        // Built fresh on each bind and kept in a field; the same list is passed for both
        // click-view arguments.
        clickViewList = new ArrayList<>();
        clickViewList.add(ivAdSrc);
        clickViewList.add(flNativeAdContainer);
        clickViewList.add(ivAdIcon);
        clickViewList.add(tvAdDes);
        clickViewList.add(btnLook);

        try {
            selfRenderBean.registerViewForInteraction(flNativeAdContainer, clickViewList, clickViewList, adlogoParams, new AbsAdCallBack() {
                @Override
                public void onAdClicked(com.xnad.sdk.ad.entity.AdInfo adInfo) {
                    super.onAdClicked(adInfo);
                    adClicked(adBenInfo);
                }

                @Override
                public void onAdShow(com.xnad.sdk.ad.entity.AdInfo adInfo) {
                    super.onAdShow(adInfo);
                    if (adInfo != null) {
                        adExposed(adBenInfo);
                    }
                }

                @Override
                public void onAdError(com.xnad.sdk.ad.entity.AdInfo adInfo, int i, String s) {
                    super.onAdError(adInfo, i, s);
                }
            });
        } catch (Exception e) { e.printStackTrace(); }
        // Loading happens after registration and outside its try block, so a registration failure
        // does not stop the images and text from being set.
        loadAdImage(selfRenderBean);
        updateAdAction(btnLook, selfRenderBean);

        if (!TextUtils.isEmpty(selfRenderBean.getIconUrl())) {
            // Uses the application context, so the request follows the application lifecycle
            // rather than an activity's; the icon is hidden when there is no URL.
            Glide.with(mContext.getApplicationContext()).load(selfRenderBean.getIconUrl()).
                    transition(new DrawableTransitionOptions().crossFade()).into(ivAdIcon);
            ivAdIcon.setVisibility(View.VISIBLE);
        } else {
            ivAdIcon.setVisibility(View.GONE);
        }

        // An empty title or description leaves the previous text in place.
        if (!TextUtils.isEmpty(selfRenderBean.getTitle())) tvAdTitle.setText(selfRenderBean.getTitle());
        if (!TextUtils.isEmpty(selfRenderBean.getDescription())) tvAdDes.setText(selfRenderBean.getDescription());

        // Closing reports adClose only; this view does not hide itself here.
        ivCloseInteraction.setOnClickListener(view -> {
            adClose(adBenInfo);
        });

        // Without a logo bitmap the logo view becomes INVISIBLE, so it keeps its space in the
        // layout.
        if (selfRenderBean.getAdLogo() != null) {
            ivAdLogo.setVisibility(View.VISIBLE);
            ivAdLogo.setImageBitmap(selfRenderBean.getAdLogo());
        } else ivAdLogo.setVisibility(View.INVISIBLE);

        return true;
    }

    public void loadAdImage(@NonNull SelfRenderBean selfRenderBean) {
        String imgUrl = selfRenderBean.getImgUrl();
        // An empty URL skips the load and leaves ivAdSrc as it was.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(mContext.getApplicationContext()).load(imgUrl).
                    apply(requestOptions).into(ivAdSrc);
        }
    }

    public void updateAdAction(@NonNull TextView actionTxt, SelfRenderBean selfRenderBean) {
        // Download ads keep the layout's button text; others get the view-details label. A null
        // actionTxt is skipped, but selfRenderBean is not checked.
        if (actionTxt != null && !selfRenderBean.isDownloadType()) {
            actionTxt.setText("查看详情");
        }
    }

}
