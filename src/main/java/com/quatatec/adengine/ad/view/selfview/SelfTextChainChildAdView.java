/*
 * Renders one item of the text-link flipper: an icon image, a text line and an ad-source logo.
 * parseAd picks the first usable image URL from the config and passes it to bindChildData. The
 * parent flipper calls bindChildData again with a URL of its own. bindData is left empty, so all
 * binding goes through bindChildData.
 */
package com.quatatec.adengine.ad.view.selfview;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.helps.AdLogoHelper;

import java.util.List;

import unnamed.Lr;
import unnamed.yl;

public class SelfTextChainChildAdView extends BaseSelfAdView {

    public static final String TAG = "SelfTextChainAdView";

    public ImageView ivYunying;
    public TextView adTitleTv;
    public ImageView adLogoView;

    public SelfTextChainChildAdView(Context context) {
        super(context);
        // Rounded-corner options with a default image for placeholder, fallback and error states;
        // the radius comes from Lr.b on ad_float_yunying_round.
        requestOptions = new RequestOptions().transforms(new yl(), new RoundedCorners((int) Lr.b(R.dimen.ad_float_yunying_round)))
                .placeholder(R.mipmap.ad_ziyunying_default_img)
                .fallback(R.mipmap.ad_ziyunying_default_img)
                .error(R.mipmap.ad_ziyunying_default_img);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_ylh_text_chain_child_layout;
    }

    @Override
    public void initView() {
        ivYunying = findViewById(R.id.ad_icon_iv);
        adTitleTv = findViewById(R.id.ad_title_tv);
        adLogoView = findViewById(R.id.iv_ad_logo);
        // Reassigns requestOptions to options that only show a transparent colour on error.
        requestOptions = new RequestOptions().error(R.color.transparent);
    }

    @Override
    public void bindData(List<String> imgs, String adDesc, String title, String desc, int adSpaceType) {

    }

    @Override
    public boolean parseAd(AdInfo adInfo) {
        boolean result = super.parseAd(adInfo);
        String adImgUrl = "";
        // The loop stops at the first non-null URL. When both the title and the description are
        // empty it skips every URL, adImgUrl stays empty, and bindChildData reports error 1000.
        for (String url : mConfigBean.getImgUrls()) {
            if (url == null) continue;
            if (TextUtils.isEmpty(mConfigBean.getTitle()) && TextUtils.isEmpty(mConfigBean.getContentDesc()))
                continue;
            adImgUrl = url;
            break;
        }
        bindChildData(adImgUrl, mConfigBean.getTitle(), mConfigBean.getContentDesc());
        return result;
    }

    public void bindChildData(String imgUrl, String adTitle, String adDesc) {
        if (TextUtils.isEmpty(imgUrl)) {
            adError(mAdInfo, 1000, "运营位图片数据异常");
            return;
        }
        // The description wins over the title; the title is used only when the description is
        // empty.
        String titleContent = !TextUtils.isEmpty(adDesc) ? adDesc : adTitle;
        if (!TextUtils.isEmpty(titleContent)) {
            adTitleTv.setVisibility(View.VISIBLE);
            adTitleTv.setText(titleContent);
            // Texts under 21 characters use the single-line size; for example, 20 characters get
            // ad_text_chain_single_line_text_size and 21 get ad_text_chain_size.
            if (titleContent.length() < 21) {
                adTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.ad_text_chain_single_line_text_size));
            } else {
                adTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.ad_text_chain_size));
            }
        } else {
            adTitleTv.setVisibility(View.GONE);
        }
        loadAdImage(ivYunying, imgUrl);
        // The logo image comes from AdLogoHelper for this ad and is made visible whenever the view
        // exists.
        if (adLogoView != null) {
            adLogoView.setImageResource(AdLogoHelper.getLogoResourceId(mAdInfo));
            adLogoView.setVisibility(VISIBLE);
        }
    }

}
