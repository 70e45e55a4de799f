/*
 * Binds a native ad into a layout with one large picture. The constructor looks up the title,
 * source, picture, logo, creative text, time, view-count and two layout views in the supplied item
 * view, registers most of them in clickViewList and prepares Glide options. bindData then fills
 * the texts, loads the first image URL, sizes the picture through setOneImageLayoutParams178 and
 * sets the logo. setCreativeContent and setNewsStyle can be called afterwards to change the
 * creative text, the text colors and whether the time is shown.
 */
package com.quatatec.adengine.ad.view.adholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.helps.AdLogoHelper;
import com.quatatec.adengine.utils.CollectionUtils;
import com.quatatec.adengine.utils.GlideUtil;
import com.quatatec.adengine.widget.AdLogoView;
import com.quatatec.libary.utils.DisplayUtil;

import java.util.List;

public class ZiXunBigPicAdViewHolder extends BaseAdViewHolder {

    public FrameLayout container;
    public TextView tvTitle;
    public TextView tvSource;
    public ImageView ivBigImg;
    public AdLogoView adLogoView;
    public ImageView ivClose;
    public TextView tvCreativeContent;
    public TextView tvTime;
    public TextView tvViewCount;
    //底部广告标识布局
    public RelativeLayout adBottomLayout;
    public RelativeLayout adDesLayout;

    /**
     * findViewById returns null for any id that itemView's layout lacks, which is why the methods
     * below test each view before setting it.
     */
    public ZiXunBigPicAdViewHolder(Context context, View itemView, AdInfo info) {
        super(context, info);

        container = (FrameLayout) itemView.findViewById(R.id.fl_native_ad_container);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvSource = (TextView) itemView.findViewById(R.id.tv_source);
        adLogoView = (AdLogoView) itemView.findViewById(R.id.ad_logo_view);
        ivBigImg = (ImageView) itemView.findViewById(R.id.iv_big_img);
        ivClose = (ImageView) itemView.findViewById(R.id.iv_close_bottom);
        tvCreativeContent = (TextView) itemView.findViewById(R.id.tv_creative_content);
        tvViewCount = itemView.findViewById(R.id.tv_view_count);
        tvTime = itemView.findViewById(R.id.tv_time);
        adBottomLayout = itemView.findViewById(R.id.rl_ad_bottom_layout);
        adDesLayout = itemView.findViewById(R.id.rl_ad_des_layout);

        // The view-count label is filled once here, from getRandowViewCount plus a fixed suffix,
        // so later bindData calls on this holder leave it as it is.
        if (tvViewCount != null) {
            tvViewCount.setText(getRandowViewCount() + "人浏览");
        }

        // Every view added here, including itemView itself, goes into the inherited clickViewList;
        // tvTime, ivClose and adLogoView are left out.
        clickViewList.add(tvTitle);
        clickViewList.add(tvSource);
        clickViewList.add(ivBigImg);
        clickViewList.add(tvViewCount);
        clickViewList.add(tvCreativeContent);
        clickViewList.add(adBottomLayout);
        clickViewList.add(adDesLayout);
        clickViewList.add(container);
        clickViewList.add(itemView);

        // CenterCrop fills the picture bounds and crops the overflow. The same default big-picture
        // drawable is shown while loading (placeholder), when the URL is null (fallback) and when
        // loading fails (error).
        requestOptions = new RequestOptions()
                .transforms(new CenterCrop())
                .placeholder(R.mipmap.img_infostream_ad_default_big_pic)
                .fallback(R.mipmap.img_infostream_ad_default_big_pic)
                .error(R.mipmap.img_infostream_ad_default_big_pic);
    }

    @Override
    public void bindData(List<String> imgsList, String title, String desc) {

        if (tvTitle != null) {
            tvTitle.setText(title);
        }

        if (tvSource != null) {
            tvSource.setText(desc);
        }

        // Only the first URL is used. If CollectionUtils.isEmpty judges the list empty, no load is
        // started and the image view is not changed.
        if (ivBigImg != null && !CollectionUtils.isEmpty(imgsList)) {
            String adImageUrl = imgsList.get(0);
            GlideUtil.loadAdImage(mContext, ivBigImg, adImageUrl, requestOptions);
        }

        // Runs whether or not an image was loaded, with the interval chosen by getIntervalWidth
        // for this ad's position.
        setOneImageLayoutParams178(ivBigImg, getIntervalWidth());
        if (adLogoView != null) {
            // The logo drawable is picked from mAdInfo by AdLogoHelper, so it follows the ad's own
            // data rather than the layout.
            adLogoView.setImageResource(AdLogoHelper.getLogoResourceId(mAdInfo));
        }

    }


    /**
     * Only the position xiangyun_appback gets 32 dp; every other position gets 16 dp. Because
     * equals is called on the literal, a null position also gets 16 dp. Both values are converted
     * with DisplayUtil.dp2px.
     */
    private int getIntervalWidth() {
        if ("xiangyun_appback".equals(mAdInfo.getPosition())) {
            return DisplayUtil.dp2px(mContext, 32);
        } else {
            return DisplayUtil.dp2px(mContext, 16);
        }
    }

    public AdLogoView getAdLogoView() {
        return adLogoView;
    }

    public ImageView getIvBigImg() {
        return ivBigImg;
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
     * true gives the source the color_999999 resource, gives the view count color_616161 and shows
     * the time. false gives both texts color_666666 and hides the time with GONE, so it takes no
     * space in the layout.
     */
    public void setNewsStyle(boolean isNewsStyle) {
        if (tvSource != null) {
            tvSource.setTextColor(mContext.getResources().getColor(isNewsStyle ? R.color.color_999999 : R.color.color_666666));
        }

        if (tvViewCount != null) {
            tvViewCount.setTextColor(mContext.getResources().getColor(isNewsStyle ? R.color.color_616161 : R.color.color_666666));
        }

        if (tvTime != null) {
            tvTime.setVisibility(isNewsStyle ? View.VISIBLE : View.GONE);
        }
    }

}
