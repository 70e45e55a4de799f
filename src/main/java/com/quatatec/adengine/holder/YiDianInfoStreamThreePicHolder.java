/*
 * Binds one news item into a RecyclerView row: its title, source, relative publish time and three
 * thumbnail images, plus its tap and delete actions. The constructor fills the annotated view
 * fields and builds one Glide RequestOptions. setData must run after that, and runs again each
 * time the row is reused, reloading text, images and listeners. A tap records two click events and
 * routes to a web page screen with the item's title and URL. The delete icon hands the item and
 * its bound position back to the owning adapter.
 */
package com.quatatec.adengine.holder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.pelvivel.webpage.entity.WebPageEntity;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.ThirdViewUtil;
import com.quatatec.adengine.R;
import com.quatatec.adengine.R2;
import com.quatatec.adengine.adapter.YdInfoStreamAdapter;
import com.quatatec.adengine.bean.ResultBean;
import com.quatatec.adengine.constant.NiuPlusConstants;
import com.quatatec.adengine.utils.CommonUtils;
import com.quatatec.statistic.BuriedPointUtils;
import com.quatatec.statistic.NiuPlusBuriedPointUtils;

import java.util.List;

import unnamed.PageRouter;
import unnamed.DisplayUtils;
import unnamed.DateTimeUtils;

public class YiDianInfoStreamThreePicHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.ll_item)
    public LinearLayout llItem;

    @BindView(R2.id.tv_title)
    public TextView tvTitle;

    @BindView(R2.id.tv_source_time)
    public TextView tvSourceTime;

    @BindView(R2.id.img_one)
    public ImageView imgOne;

    @BindView(R2.id.img_two)
    public ImageView imgTwo;

    @BindView(R2.id.img_three)
    public ImageView imgThree;

    @BindView(R2.id.tv_gtime)
    public TextView tvGtime;

    @BindView(R2.id.iv_delete)
    public ImageView ivDelete;

    /**
     * Built once per holder and reused for all three image loads. It center-crops, then rounds the
     * corners by 5dp, and shows the same default image while loading, when the model is null and
     * when loading fails.
     */
    public RequestOptions requestOptions;
    public YdInfoStreamAdapter adapter;

    public YiDianInfoStreamThreePicHolder(@NonNull View itemView, YdInfoStreamAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        // Fills the @BindView fields from itemView, so it must run before any field is used;
        // setData dereferences them without null checks.
        ThirdViewUtil.bindTarget(this, itemView);

        requestOptions = new RequestOptions()
                .transforms(new CenterCrop(),new RoundedCorners(DisplayUtils.dp2px(itemView.getContext(), 5)))
                .placeholder(R.mipmap.interaction_ad_default_pure_image)
                .fallback(R.mipmap.interaction_ad_default_pure_image)
                .error(R.mipmap.interaction_ad_default_pure_image);
    }

    /**
     * A null entity returns at once, so a reused row keeps the texts, images and click listeners
     * of the item bound before it.
     */
    public void setData(ResultBean infoStreamEntity, int position) {
        if (infoStreamEntity == null) {
            return;
        }

        tvTitle.setText(infoStreamEntity.getTitle());
        tvSourceTime.setText(infoStreamEntity.getSource());
        List<String> imgList = infoStreamEntity.getImage_urls();
        if (!CommonUtils.isListNullOrEmpty(infoStreamEntity.getImage_urls())) {
            String imgUrlOne = imgList.get(0);
            // The date string must match "yyyy-MM-dd HH:mm:ss" to be parsed, and the time label is
            // refreshed only when the image list is non-empty.
            tvGtime.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseToMillis(infoStreamEntity.getDate(), "yyyy-MM-dd HH:mm:ss")));
            // A null URL skips the load, so that view keeps whatever drawable it showed before.
            if (imgUrlOne != null) {
                Glide.with(itemView.getContext())
                        .load(imgUrlOne)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .apply(requestOptions)
                        .into(imgOne);
            }

            String imgUrlTwo = imgList.get(1);
            if (imgUrlTwo != null) {
                Glide.with(itemView.getContext())
                        .load(imgUrlTwo)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .apply(requestOptions)
                        .into(imgTwo);
            }

            String imgUrlThree = imgList.get(2);
            if (imgUrlThree != null) {
                Glide.with(itemView.getContext())
                        .load(imgUrlThree)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .apply(requestOptions)
                        .into(imgThree);
            }

        }
        // Listeners are replaced on every bind, so each closure refers to the entity of the
        // current binding.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedPointUtils.trackClick("info_click", "资讯页面点击", "");
                NiuPlusBuriedPointUtils.trackClick("yidian_info_click", "资讯页面点击", NiuPlusConstants.currentTab, adapter.getChannelName());
                WebPageEntity entity = new WebPageEntity();
                entity.url = infoStreamEntity.getUrl();
                entity.title = infoStreamEntity.getTitle();
                entity.isDarkFont = false;
                entity.isBlueStyle = true;
                // The routed page receives the keys title, url, isDarkFont and isBlueStyle; the
                // two style flags are always false and true here.
                Bundle bundle = new Bundle();
                bundle.putString("title", infoStreamEntity.getTitle());
                bundle.putString("url", infoStreamEntity.getUrl());
                bundle.putBoolean("isDarkFont", false);
                bundle.putBoolean("isBlueStyle", true);
                PageRouter.navigate(itemView.getContext(), "/app/WebpageActivity", bundle);
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound, not one read again when the
                // icon is tapped.
                adapter.requestYdInfo(infoStreamEntity, position);
            }
        });
        setImageLayoutParams(imgOne);
        setImageLayoutParams(imgThree);
        setImageLayoutParams(imgTwo);
    }

    public void setImageLayoutParams(View imageView) {
        // The cast requires each image's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Splits the screen width minus 22dp into three equal columns, then applies a 1.78:1
        // aspect ratio. For example, at 1080px wide and density 3, 22dp is 66px, so the width is
        // (1080-66)/3 = 338 and the height is 338/1.78 ≈ 189.9, truncated to 189.
        layoutParams.width = (int) ((DeviceUtils.getScreenWidth(itemView.getContext()) - DeviceUtils.dpToPixel(itemView.getContext(), 22.0f)) / 3.0f);
        layoutParams.height = (int) (layoutParams.width / 1.78);
        imageView.setLayoutParams(layoutParams);
    }

}
