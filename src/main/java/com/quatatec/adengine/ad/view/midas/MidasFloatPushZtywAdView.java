/*
 * Binds one self-rendered ad to a floating push card with an image beside text. The constructor
 * reads pixel sizes from resources, initView caches the child views, and parseAd pulls the
 * SelfRenderBean out of the AdInfo and hands both to bindData. bindData fills the text, a view or
 * download count and the image, registers the clickable views and logo placement with the ad SDK,
 * then picks how the source logo is shown. SDK click and show callbacks are forwarded to adClicked
 * and adExposed with the outer AdInfo, not the SDK's own AdInfo.
 */
package com.quatatec.adengine.ad.view.midas;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.libary.utils.DoubleClickUtils;
import com.quatatec.libary.utils.LogHelper;
import com.xnad.sdk.ad.entity.SelfRenderBean;
import com.xnad.sdk.ad.listener.AbsAdCallBack;

import java.util.ArrayList;
import java.util.List;

public class MidasFloatPushZtywAdView extends MidasAdView {
    public static final String TAG = "MidasFloatPushZtywAdVie";
    public ConstraintLayout rootView;
    public TextView adTitleTv;
    public ImageView adImageIv;
    public ImageView adLogoIv;
    public FrameLayout adLogoLayout;
    public TextView seeMore;
    public TextView adBrowseCountTv;
    public TextView selfAdRemind;
    public NativeAdContainer nativeAdContainer;

    /**
     * Pixel sizes set once in the constructor; getDimension returns a float in pixels and each
     * cast truncates it toward zero.
     */
    public int adlogoWidth;
    public int adlogoHeight;
    public int innerDistance;
    public int iconBottomDistance;
    public int bottomDistance;
    public int floatPushLogoLeftDistance;
    public int bottomMargin;

    /**
     * Shared image options: crop to fill, then round corners by 1 px; the same image is shown
     * while loading, for a null URL and on error.
     */
    public RequestOptions requestOptions = new RequestOptions()
            .transforms(new CenterCrop(), new RoundedCorners(1))
            .placeholder(R.mipmap.float_push_left_img_right_text_img)
            .fallback(R.mipmap.float_push_left_img_right_text_img)
            .error(R.mipmap.float_push_left_img_right_text_img);


    public MidasFloatPushZtywAdView(Context context){
        super(context);
        adlogoWidth = (int) context.getResources().getDimension(R.dimen.ad_text_chain_logo_width);
        adlogoHeight = (int) context.getResources().getDimension(R.dimen.dimen_7dp);
        innerDistance = (int) context.getResources().getDimension(R.dimen.ad_inner_distance);
        iconBottomDistance = (int) context.getResources().getDimension(R.dimen.ad_icon_bottom_distance);
        bottomDistance = (int) context.getResources().getDimension(R.dimen.ad_home_float_push_inner_distance);
        floatPushLogoLeftDistance = (int) context.getResources().getDimension(R.dimen.ad_float_push_logo_left_distance);
        // Each term is truncated before adding, e.g. innerDistance 12.0 plus 2dp at density 3
        // (6.0) gives 18.
        bottomMargin = innerDistance + (int) context.getResources().getDimension(R.dimen.dimen_2dp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_item_ylh_float_push_left_img_right_text_layout;
    }

    @Override
    public void initView() {
        // Views found here are used without null checks in bindData and getClickViewList, so this
        // must run before parseAd.
        Log.d(TAG,"MidasFloatPushZtywAdVie->initView()");
        adTitleTv = (TextView) findViewById(R.id.tv_title);
        adBrowseCountTv = (TextView) findViewById(R.id.ad_browse_count_tv);
        adImageIv = (ImageView) findViewById(R.id.ad_image_iv);
        adLogoIv = (ImageView) findViewById(R.id.ad_source_logo_iv);
        adLogoLayout = (FrameLayout) findViewById(R.id.ad_source_logo_layout);
        selfAdRemind = (TextView) findViewById(R.id.self_ad_remind);
        // 查看详情
        seeMore = (TextView) findViewById(R.id.btn_see_more);

        nativeAdContainer = (NativeAdContainer) findViewById(R.id.ad_navive_container);
        rootView = (ConstraintLayout) findViewById(R.id.cl_ad_root_layout);
    }

    @Override
    public boolean parseAd(AdInfo adBenInfo) {

        // Returns true even when bindData returns early for a null bean or context.
        super.parseAd(adBenInfo);
        Log.d(TAG,"MidasFloatPushZtywAdVie->parseAd()");

        SelfRenderBean selfRenderBean = adBenInfo.getSelfRenderBean();
        bindData(selfRenderBean, adBenInfo);
        return true;
    }


    private void bindData(SelfRenderBean bean, AdInfo adBenInfo) {
        Log.d(TAG,"MidasFloatPushZtywAdVie->bindData()");
        if (bean == null) return;
        if (mContext == null) return;
        String url = bean.getImgUrl();
        String content = bean.getDescription();
        // Description wins and the title is the fallback; when both are empty the title view keeps
        // its current text and visibility.
        if (TextUtils.isEmpty(content)) {
            content = bean.getTitle();
        }

        if (!TextUtils.isEmpty(content)) {
            adTitleTv.setVisibility(View.VISIBLE);
            adTitleTv.setText(content);
        }

        // The count comes from getRandowViewCount and gets a download suffix for download-type ads
        // and a browse suffix otherwise.
        int randowViewCount = getRandowViewCount();
        if (bean.isDownloadType()) {
            adBrowseCountTv.setText(randowViewCount + "人下载");
        } else {
            adBrowseCountTv.setText(randowViewCount + "人浏览");
        }

        // Image and logo loading share one try block, so a failure here is printed and the SDK
        // registration below still runs.
        try{
            Glide.with(mContext).load(url)
                    .apply(requestOptions)
                    .into(adImageIv);
            // 如果有自己的logo图片， 覆盖sdk的logo图片
            if (bean.getAdLogo() != null) {
                adLogoIv.setVisibility(View.GONE);//隐藏

                // Visibility of the layout itself is left to the logo branch at the end of
                // bindData.
                adLogoLayout.setBackground(new BitmapDrawable(adLogoLayout.getResources(),bean.getAdLogo()));
            }
        }catch (Exception e){e.printStackTrace();}

        try{
            // getClickViewList builds a new list per call, so both click-view arguments receive
            // equal but separate lists; the logo layout params from getLayoutParamsForLogo are
            // passed along with them.
            bean.registerViewForInteraction(nativeAdContainer, getClickViewList(), getClickViewList(),
                    getLayoutParamsForLogo(), new AbsAdCallBack() {
                        @Override
                        public void onAdClicked(com.xnad.sdk.ad.entity.AdInfo adInfo) {
                            super.onAdClicked(adInfo);
                            adClicked(adBenInfo);
                        }

                        @Override
                        public void onAdShow(com.xnad.sdk.ad.entity.AdInfo adInfo) {
                            super.onAdShow(adInfo);
                            // Exposure is reported only when the SDK supplies a non-null AdInfo.
                            if (adInfo != null) {
                                adExposed(adBenInfo);
                            }
                        }

                        @Override
                        public void onShowError(int i, String s) {
                            super.onShowError(i, s);
                            // Show errors are only logged; nothing is hidden or reported.
                            LogHelper.d("zz--error" + s);
                        }
                    });
        }catch (Exception e){e.printStackTrace();}

        // 如果非聚合广告，【必须是自渲染广告】，设置自己的图标
        if (bean.object != null && bean.object instanceof NativeUnifiedADData) {
            adLogoLayout.setVisibility(View.GONE);
        } else {
            // 聚合广告
            if (bean.getAdLogo() != null) {
                adLogoIv.setVisibility(View.GONE);
                adLogoLayout.setVisibility(View.VISIBLE);
                // Sets the same background as the try block above, now also making the layout
                // visible.
                adLogoLayout.setBackground(new BitmapDrawable(adLogoLayout.getResources(), bean.getAdLogo()));
            } else {
                adLogoLayout.setVisibility(View.GONE);
                selfAdRemind.setVisibility(View.VISIBLE);
            }
        }


    }


    private void clickClose(AdInfo adBenInfo) {
        // A fast repeat tap is ignored, so adClose fires once per close; the view is hidden before
        // the close is reported.
        if (DoubleClickUtils.isFastDoubleClick()) return;
        setVisibility(GONE);
        adClose(adBenInfo);
    }

    private FrameLayout.LayoutParams getLayoutParamsForLogo() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adlogoWidth, adlogoHeight);
        // Anchors the logo bottom-left; e.g. bottomDistance 30 plus iconBottomDistance 6 gives a
        // 36 px bottom margin, and floatPushLogoLeftDistance is the left inset.
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        layoutParams.bottomMargin = bottomDistance + iconBottomDistance;
        layoutParams.leftMargin = floatPushLogoLeftDistance;
        return layoutParams;
    }

    public List<View> getClickViewList() {
        // A new list per call holding the title, count, image, logo, see-more button and the root
        // layout, so the root layout is registered as clickable too.
        List<View> list = new ArrayList<>();
        list.add(adTitleTv);
        list.add(adBrowseCountTv);
        list.add(adImageIv);
        list.add(adLogoIv);
        list.add(seeMore);
        list.add(rootView);
        return list;
    }
}
