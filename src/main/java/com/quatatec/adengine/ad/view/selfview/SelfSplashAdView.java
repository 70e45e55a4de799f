/*
 * Shows a splash ad as one picture with a caption. The caption is filled from the ad title and,
 * when that leaves the text blank, from the ad description; if both are missing the caption is
 * hidden.
 */
package com.quatatec.adengine.ad.view.selfview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.comm.libary.widget.RatioImageView;
import com.quatatec.adengine.R;

import java.util.List;

public class SelfSplashAdView extends BaseSelfAdView {

    public RatioImageView ivYunying;
    public TextView tvTitle;

    public SelfSplashAdView(Context context) {
        super(context);
        // Sets the inherited requestOptions so that a failed load shows a transparent colour.
        requestOptions = new RequestOptions().error(R.color.transparent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.self_splash_ad_view;
    }

    @Override
    public void initView() {
        ivYunying = findViewById(R.id.iv_yunying);
        tvTitle = findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(List<String> imgs, String adDesc, String title, String desc, int adSpaceType) {
        final String imgUrl = imgs.get(0);
        if (TextUtils.isEmpty(imgUrl)) {
            adError(mAdInfo, 1000, "运营位图片数据异常");
            return;
        }
        loadAdImage(ivYunying, imgUrl);
        // A title of only spaces is still set here, because TextUtils.isEmpty does not trim. For
        // example, "  " passes this check, then trims to empty on the next line, so adDesc
        // replaces it.
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
        // The check reads back the view's text, so a non-blank text already in the view also
        // counts as a title and is kept.
        if (TextUtils.isEmpty(tvTitle.getText().toString().trim())) {
            if (!TextUtils.isEmpty(adDesc)) {
                tvTitle.setText(adDesc);
            } else {
                tvTitle.setVisibility(GONE);
            }
        }
    }

}
