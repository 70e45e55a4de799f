/*
 * Binds a native ad into a layout with a title, a source and one picture. The constructor finds
 * the views, fills the time and view-count labels once, registers the clickable and creative views
 * and builds Glide options. bindData then sets the texts, loads the first image URL and sets the
 * logo. setCreativeContent can update the creative text afterwards.
 */
package com.quatatec.adengine.ad.view.adholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.helps.AdLogoHelper;
import com.quatatec.adengine.utils.CollectionUtils;
import com.quatatec.adengine.utils.GlideUtil;
import com.quatatec.adengine.utils.RoundedCornersTransform;
import com.quatatec.adengine.widget.AdLogoView;

import java.util.List;

public class ZiXunZtywAdViewHolder extends BaseAdViewHolder {

    public FrameLayout container;
    public TextView tvTitle;
    public TextView tvSource;
    public ImageView ivAdImage;
    public AdLogoView adLogoView;
    public TextView tvCreativeContent;
    public TextView tvTime;
    public TextView tvViewCount;

    public ZiXunZtywAdViewHolder(Context context, View itemView, AdInfo info) {
        super(context, info);

        container = (FrameLayout) itemView.findViewById(R.id.fl_native_ad_container);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvSource = (TextView) itemView.findViewById(R.id.tv_source);
        adLogoView = (AdLogoView) itemView.findViewById(R.id.ad_logo_view);
        // The picture is found by the ril_ad_image id and is held as a plain ImageView, so only
        // ImageView methods are used on it.
        ivAdImage = (ImageView) itemView.findViewById(R.id.ril_ad_image);
        tvCreativeContent = (TextView) itemView.findViewById(R.id.tv_creative_content);
        tvTime = itemView.findViewById(R.id.tv_time);
        // Both labels are filled once here, from getRandowTime and getRandowViewCount plus fixed
        // suffixes, and are not refreshed by bindData.
        if (tvTime != null) {
            tvTime.setText(getRandowTime() + "分钟前");
        }
        tvViewCount = itemView.findViewById(R.id.tv_view_count);
        if (tvViewCount != null) {
            tvViewCount.setText(getRandowViewCount() + "人浏览");
        }

        // The title, source, picture, creative text and container are clickable; the time, view
        // count and logo are not registered.
        clickViewList.add(tvTitle);
        clickViewList.add(tvSource);
        clickViewList.add(ivAdImage);
        clickViewList.add(tvCreativeContent);

        clickViewList.add(container);

        // The creative text is the only view in the inherited creativeViewList, so it also appears
        // in clickViewList.
        creativeViewList.add(tvCreativeContent);

        RoundedCornersTransform transform = new RoundedCornersTransform(
                mContext,
                mContext.getResources().getDimension(R.dimen.ad_home_float_single_image_corner));

        transform.setNeedCorner(false,
                false, false, false);
        // The img_infostream_ad_default_left_pic drawable serves as placeholder, as fallback for a
        // null URL and as the error image, with CenterCrop filling the bounds.
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.img_infostream_ad_default_left_pic)
                .fallback(R.mipmap.img_infostream_ad_default_left_pic)
                .error(R.mipmap.img_infostream_ad_default_left_pic).transforms(new CenterCrop());
    }

    @Override
    public void bindData(List<String> imgsList, String title, String desc) {

        if (tvTitle != null) {
            tvTitle.setText(title);
        }

        if (tvSource != null) {
            tvSource.setText(desc);
        }

        // Only the first URL is loaded and further URLs are ignored; an empty list, as judged by
        // CollectionUtils.isEmpty, skips the load.
        if (ivAdImage != null && !CollectionUtils.isEmpty(imgsList)) {
            String adImageUrl = imgsList.get(0);
            GlideUtil.loadAdImage(mContext, ivAdImage, adImageUrl, requestOptions);
        }

        // The logo drawable is picked from mAdInfo by AdLogoHelper, the same way as in the other
        // holders.
        if (adLogoView != null) {
            adLogoView.setImageResource(AdLogoHelper.getLogoResourceId(mAdInfo));
        }
    }

    public AdLogoView getAdLogoView() {
        return adLogoView;
    }

    public ImageView getIvAdImage() {
        return ivAdImage;
    }

    public TextView getTvCreativeContent() {
        return tvCreativeContent;
    }

    public void setCreativeContent(String creativeContent) {
        if (tvCreativeContent != null) {
            tvCreativeContent.setText(creativeContent);
        }
    }


}
