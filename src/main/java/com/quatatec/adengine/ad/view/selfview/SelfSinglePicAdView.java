/*
 * Shows one ad picture with up to two close buttons. initView looks up the image, logo and close
 * views and builds the Glide options. bindData then loads the first URL and decides from the ad's
 * position string which close button is visible and how the image is laid out. initView must run
 * before bindData or loadSelfAdImage, because the views and selfRequestOptions are only assigned
 * there.
 */
package com.quatatec.adengine.ad.view.selfview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.quatatec.adengine.R;
import com.quatatec.adengine.helps.AdLogoHelper;

import java.util.List;

import unnamed.ls;
import unnamed.ol;

public class SelfSinglePicAdView extends BaseSelfAdView {

    public static final String TAG = "SelfSinglePicAdView";

    /**
     * Built in initView and applied by loadSelfAdImage; it stays null until initView has run.
     */
    public RequestOptions selfRequestOptions;
    public Activity mActivity;
    public ImageView ivYunying;
    public ImageView iv_zixunying_close;
    public ImageView adImageLogo;
    public ImageView ivClose;
    public String style;

    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    public SelfSinglePicAdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_self_yunying_view;
    }

    @Override
    public void initView() {
        super.initView();
        Log.d(TAG, "SelfSinglePicAdView->initView()");
        ivYunying = findViewById(R.id.iv_yunying);
        iv_zixunying_close = findViewById(R.id.iv_zixunying_close);
        adImageLogo = findViewById(R.id.ad_source_logo_iv);
        ivClose = findViewById(R.id.iv_close);
        // Glide applies the transforms in the order given: ol first, then rounded corners with a
        // radius taken from ls.b with 12f.
        selfRequestOptions = new RequestOptions().transform(new ol(), new RoundedCorners(ls.b(getContext(), 12f)))
                .placeholder(R.mipmap.img_default_ad_pure_big)//站位图：加载过程中显示的图片
                .error(R.mipmap.img_default_ad_pure_big);//错误图：加载失败显示的图片

    }

    @Override
    public void bindData(List<String> imgs, String adDesc, String title, String desc, int adSpaceType) {
        Log.d(TAG, "SelfSinglePicAdView->parseAd()");
        // Only the first entry is used and any later URLs are ignored; a blank one stops binding
        // and reports error code 1000 through adError.
        final String imgUrl = imgs.get(0);
        if (TextUtils.isEmpty(imgUrl)) {
            adError(mAdInfo, 1000, "运营位图片数据异常");
            return;
        }
        // Both close views get the close listener up front, so the visibility branches below alone
        // decide which one the user can tap.
        setOnAdCloseClickListener(iv_zixunying_close);
        setOnAdCloseClickListener(ivClose);
        loadSelfAdImage(ivYunying, imgUrl);
        // The logo is only replaced when AdLogoHelper allows it; otherwise the layout's own logo
        // image stays.
        if (AdLogoHelper.canshowYYLogo(mAdInfo)) {
            adImageLogo.setImageResource(R.mipmap.ad_yy_dark_coner_4);//适配对角
        }
        // Positions fall into four groups. Cold start, hot start and app-back hide both close
        // buttons. The insert and left-bottom slots show only the corner close. Info slots show
        // only ivClose with an inset image. Any other position also shows only ivClose.
        if ("xy_start_cold".equals(mAdInfo.getPosition())
                || "xy_start_hot".equals(mAdInfo.getPosition())
                || "xy_appback".equals(mAdInfo.getPosition())) {
            ivClose.setVisibility(View.GONE);
            iv_zixunying_close.setVisibility(View.GONE);
        } else if ("xy_home_insert_324".equals(mAdInfo.getPosition())
                || "xy_launcher_insert_324".equals(mAdInfo.getPosition())
                || "xy_left_bottom".equals(mAdInfo.getPosition())) {
            ivClose.setVisibility(View.GONE);
            iv_zixunying_close.setVisibility(View.VISIBLE);
            // For xy_left_bottom the corner close gets its own icon, a 15-unit square size and a
            // negative right margin, all from ls.a. The image gains a right margin of 12 from ls.a
            // so the button lands beside it rather than over it.
            if ("xy_left_bottom".equals(mAdInfo.getPosition())) {
                iv_zixunying_close.setImageResource(R.mipmap.icon_operate_close);
                RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) iv_zixunying_close.getLayoutParams();
                closeParams.rightMargin = ls.a(getContext(), -12);
                closeParams.bottomMargin = 0;
                closeParams.width = ls.a(getContext(), 15);
                closeParams.height = ls.a(getContext(), 15);
                RelativeLayout.LayoutParams iamgeParams = (RelativeLayout.LayoutParams) ivYunying.getLayoutParams();
                iamgeParams.rightMargin = ls.a(getContext(), 12);
            }
        } else if ("xy_info_ad1".equals(mAdInfo.getPosition())
                || "xy_info_ad2".equals(mAdInfo.getPosition())
                || "xy_info_ad3".equals(mAdInfo.getPosition())
                || "xy_info_ad4".equals(mAdInfo.getPosition())
                || "xy_info_ad5".equals(mAdInfo.getPosition())) {
            ivClose.setVisibility(View.VISIBLE);
            iv_zixunying_close.setVisibility(View.GONE);

            // Info slots inset the image by the same ls.a value of 8 on all four sides.
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) ivYunying.getLayoutParams();
            imageParams.leftMargin = ls.a(getContext(), 8);
            imageParams.rightMargin = ls.a(getContext(), 8);
            imageParams.topMargin = ls.a(getContext(), 8);
            imageParams.bottomMargin = ls.a(getContext(), 8);
        } else {
            ivClose.setVisibility(View.VISIBLE);
            iv_zixunying_close.setVisibility(View.GONE);
        }
    }

    /**
     * Repeats the blank-URL check so that callers other than bindData also get error 1000 instead
     * of an empty load.
     */
    public void loadSelfAdImage(ImageView imageView, String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            adError(mAdInfo, 1000, "运营位图片数据异常");
            return;
        }
        // Using the application context ties the Glide request to the app's lifecycle, not to the
        // Activity hosting this view.
        Glide.with(getContext().getApplicationContext()).load(imgUrl).apply(selfRequestOptions).into(imageView);
    }

}
