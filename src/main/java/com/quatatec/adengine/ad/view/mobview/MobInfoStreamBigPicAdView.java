/*
 * Shows a Mob native ad in the infostream_big_pic layout. initView finds the container. parseAd
 * creates an InfoStreamBigPicAdViewHolder, then hands off to MobAdView.parseAd, which calls back
 * into the setMobData override here. That override copies the title, the description and the
 * non-null image URLs into the holder, runs the base binding, then wires the close button to
 * adClose.
 */
package com.quatatec.adengine.ad.view.mobview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mob.adsdk.nativ.feeds.MobNativeAd;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.view.adholder.InfoStreamBigPicAdViewHolder;
import com.quatatec.adengine.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobInfoStreamBigPicAdView extends MobAdView {

    public MobInfoStreamBigPicAdView(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.infostream_big_pic;
    }

    @Override
    public void initView() {
        super.initView();
        container = findViewById(R.id.fl_native_ad_container);
    }

    @Override
    public boolean parseAd(final AdInfo adInfo) {
        // The holder must exist before super.parseAd, because the base setMobData reads its click
        // view list.
        mBaseAdViewHolder = new InfoStreamBigPicAdViewHolder(getContext(), this, adInfo);
        return super.parseAd(adInfo);
    }

    @Override
    public void setMobData(final AdInfo adInfo, MobNativeAd mobNativeAd) {
        if (mobNativeAd == null) {
            return;
        }
        String desc = mobNativeAd.getDesc();
        // The title defaults to an empty string, while desc is passed as the SDK returns it and
        // may be null.
        String title = "";
        if (!TextUtils.isEmpty(mobNativeAd.getTitle())) {
            title = mobNativeAd.getTitle();
        }
        // Copied into a new list so null entries can be removed without changing the SDK's list;
        // [a, null, b] becomes [a, b].
        List<String> imgUrls = new ArrayList<>();
        if (!CollectionUtils.isEmpty(mobNativeAd.getImgUrls())) {
            imgUrls.addAll(mobNativeAd.getImgUrls());
            imgUrls.removeAll(Collections.singleton(null));
        }
        mBaseAdViewHolder.bindData(imgUrls, desc, title);

        // Binding to the SDK happens only after the holder has received its texts and images.
        super.setMobData(adInfo, mobNativeAd);

        // Attached on every setMobData call, replacing the previous listener, and skipped entirely
        // when mobNativeAd is null.
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo != null) {
                    adClose(adInfo);
                }
            }
        });
    }
}
