/*
 * Binds a native ad into a layout with a title and three pictures. The constructor finds the
 * views, fills the time and view-count labels once, registers the clickable and creative views,
 * and prepares Glide options shared by all three pictures. bindData fills the title and source and
 * spreads the image URLs over the three pictures, reusing the first URL when fewer than three are
 * given. setCreativeContent and setNewsStyle change the creative text and the source color after
 * binding.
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
import com.quatatec.adengine.widget.RatioImageView;

import java.util.List;

public class ZiXunThreePicAdViewHolder extends BaseAdViewHolder {

    public FrameLayout container;
    public TextView tvTitle;
    public TextView tvSource;
    public TextView tvTime;
    public TextView tvViewCount;
    public RatioImageView rivAdImageOne;
    public RatioImageView rivAdImageTwo;
    public RatioImageView rivAdImageThree;
    public AdLogoView adLogoView;
    public ImageView ivClose;
    public TextView tvCreativeContent;

    public ZiXunThreePicAdViewHolder(Context context, View itemView, AdInfo info) {
        super(context, info);

        container = itemView.findViewById(R.id.fl_native_ad_container);
        tvTitle = itemView.findViewById(R.id.tv_title);
        ivClose = itemView.findViewById(R.id.iv_close);
        tvSource = itemView.findViewById(R.id.tv_source);
        tvTime = itemView.findViewById(R.id.tv_time);
        // The time and view-count labels are set once at construction, from getRandowTime and
        // getRandowViewCount plus fixed suffixes; bindData never touches them.
        if (tvTime != null) {
            tvTime.setText(getRandowTime() + "分钟前");
        }
        tvViewCount = itemView.findViewById(R.id.tv_view_count);
        if (tvViewCount != null) {
            tvViewCount.setText(getRandowViewCount() + "人浏览");
        }
        adLogoView = itemView.findViewById(R.id.ad_logo_view);
        rivAdImageOne = itemView.findViewById(R.id.ril_ad_image_one);
        rivAdImageTwo = itemView.findViewById(R.id.ril_ad_image_two);
        rivAdImageThree = itemView.findViewById(R.id.ril_ad_image_three);
        tvCreativeContent = itemView.findViewById(R.id.tv_creative_content);

        // The title, source, three pictures, creative text and container go into clickViewList.
        // Unlike the big-picture holder, itemView, time, view count, close button and logo are not
        // added.
        clickViewList.add(tvTitle);
        clickViewList.add(tvSource);
        clickViewList.add(rivAdImageOne);
        clickViewList.add(rivAdImageTwo);
        clickViewList.add(rivAdImageThree);
        clickViewList.add(tvCreativeContent);

        clickViewList.add(container);

        // tvCreativeContent is the only entry added to the inherited creativeViewList, so it sits
        // in both lists.
        creativeViewList.add(tvCreativeContent);

        RoundedCornersTransform transform = new RoundedCornersTransform(
                mContext,
                mContext.getResources().getDimension(R.dimen.ad_home_float_single_image_corner));

        transform.setNeedCorner(false,
                false, false, false);
        // The group-picture default drawable covers loading, a null URL and a failed load for each
        // of the three pictures, and CenterCrop is applied to each.
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.img_infostream_ad_default_group_pic)
                .fallback(R.mipmap.img_infostream_ad_default_group_pic)
                .error(R.mipmap.img_infostream_ad_default_group_pic).transforms(new CenterCrop());
    }
    @Override
    public void bindData(List<String> imgsList, String title, String desc) {

        if (tvTitle != null) {
            tvTitle.setText(title);
        }

        if (tvSource != null) {
            tvSource.setText(desc);
        }

        // Nothing is loaded when the list is empty; otherwise slots two and three fall back to the
        // first URL. Example: [a, b] loads a, b, a; [a] loads a, a, a; [a, b, c, d] loads a, b, c
        // and ignores d.
        if (!CollectionUtils.isEmpty(imgsList)) {
            if (rivAdImageOne != null) {
                String adImageUrlOne = imgsList.get(0);
                GlideUtil.loadAdImage(mContext, rivAdImageOne, adImageUrlOne, requestOptions);
            }
            // The size check guards imgsList.get(1). The else branch runs only when the view
            // exists, so a missing second picture view skips both branches.
            if (rivAdImageTwo != null && imgsList.size() > 1) {
                String adImageUrlTwo = imgsList.get(1);
                GlideUtil.loadAdImage(mContext, rivAdImageTwo, adImageUrlTwo, requestOptions);
            } else if (rivAdImageTwo != null) {
                String adImageUrlTwo = imgsList.get(0);
                GlideUtil.loadAdImage(mContext, rivAdImageTwo, adImageUrlTwo, requestOptions);
            }
            if (rivAdImageThree != null && imgsList.size() > 2) {
                String adImageUrlThree = imgsList.get(2);
                GlideUtil.loadAdImage(mContext, rivAdImageThree, adImageUrlThree, requestOptions);
            } else if (rivAdImageThree != null) {
                String adImageUrlThree = imgsList.get(0);
                GlideUtil.loadAdImage(mContext, rivAdImageThree, adImageUrlThree, requestOptions);
            }
        }

        if (adLogoView != null) {
            adLogoView.setImageResource(AdLogoHelper.getLogoResourceId(mAdInfo));
        }
    }

    public AdLogoView getAdLogoView() {
        return adLogoView;
    }


    public TextView getTvCreativeContent() {
        return tvCreativeContent;
    }

    public void setCreativeContent(String creativeContent) {
        if (tvCreativeContent != null) {
            tvCreativeContent.setText(creativeContent);
        }
    }


    /**
     * Only the source color changes here: color_999999 for the news style, color_666666 otherwise.
     * The time and view count keep their colors and visibility, unlike in the big-picture holder.
     */
    public void setNewsStyle(boolean isNewsStyle) {
        if (tvSource != null) {
            tvSource.setTextColor(mContext.getResources().getColor(isNewsStyle ? R.color.color_999999 : R.color.color_666666));
        }
    }

}
