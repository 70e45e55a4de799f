/*
 * Rotates a set of text-link ad items in a ViewFlipper. parseAd builds one child view per usable
 * image URL and sets the flip interval. bindData wires the close button and starts rotation.
 * startFlipping and stopFlipping do nothing unless more than one image URL exists, so a single
 * item stays still. parseAd must run before bindData, since it fills images and the flipper's
 * children.
 */
package com.quatatec.adengine.ad.view.selfview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.bumptech.glide.request.RequestOptions;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.bean.AdsenseExtra;
import com.quatatec.adengine.utils.CollectionUtils;

import java.util.List;

/**
 * desc ： 自运营文字链flipper广告View
 */
@Deprecated
public class SelfTextChainAdView extends BaseSelfAdView {

    public static final String TAG = "SelfTextChainAdView";

    public ViewFlipper textChainFlipper;
    /**
     * Set from the config bean in parseAd. It gates flipping by its size, not by how many children
     * were actually added.
     */
    public List<String> images;
    public FrameLayout adLogoLayout;
    public ImageView adSourceLogo;

    public SelfTextChainAdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_item_text_chain_layout;
    }

    @Override
    public void initView() {
        adSourceLogo = findViewById(R.id.ad_source_logo_iv);
        textChainFlipper = findViewById(R.id.text_chain_flipper);
        adLogoLayout = findViewById(R.id.ad_source_logo_layout);
        requestOptions = new RequestOptions().error(R.color.transparent);
    }

    @Override
    public boolean parseAd(AdInfo adInfo) {
        Log.d(TAG, "SelfTextChainAdView->parseAd()");
        // Returns the base result even when no children are added below, unless images is empty or
        // the flipper is missing, in which case false is returned.
        boolean result = super.parseAd(adInfo);
        images = mConfigBean.getImgUrls();
        Log.d(TAG, "SelfTextChainAdView->bindData()->images.size:" + (images == null ? 0 : images.size()));
        if (CollectionUtils.isEmpty(images)) return false;
        if (textChainFlipper == null) return false;
        // Clears children from an earlier parseAd so that repeated calls do not stack duplicates.
        textChainFlipper.removeAllViews();
        int second = 3;
        AdsenseExtra extra = adInfo.getAdsenseExtra();
        if (extra != null) {
            // The interval defaults to 3 seconds and is replaced only by a positive configured
            // value; for example, 5 gives setFlipInterval(5000).
            int tempSecond = adInfo.getAdsenseExtra().getShowTextChainSecond();
            if (tempSecond > 0) second = tempSecond;
        }
        textChainFlipper.setFlipInterval(second * 1000);
        for (String url : images) {
            if (url == null) continue;
            // This test does not depend on url. When the title and description are both empty,
            // every URL is skipped and the flipper stays empty. Otherwise each non-null URL gets a
            // child that shares the same title and description.
            if (TextUtils.isEmpty(mConfigBean.getTitle()) && TextUtils.isEmpty(mConfigBean.getContentDesc()))
                continue;
            SelfTextChainChildAdView childAdView = new SelfTextChainChildAdView(mContext);
            childAdView.setAdListener(getAdListener());
            // The child's own parseAd binds its first usable URL, and bindChildData then rebinds
            // it with this loop's URL.
            childAdView.parseAd(adInfo);
            childAdView.bindChildData(url, mConfigBean.getTitle(), mConfigBean.getContentDesc());
            textChainFlipper.addView(childAdView);
        }
        return result;
    }

    @Override
    public void bindData(List<String> imgs, String adDesc, String title, String desc, int adSpaceType) {
        Log.d(TAG, "SelfTextChainAdView->bindData()->imgs.size:" + imgs.size());
        if (CollectionUtils.isEmpty(imgs)) return;
        setOnAdCloseClickListener(findViewById(R.id.ad_close_iv));
        startFlipping();
    }

    @Override
    public void startFlipping() {
        if (CollectionUtils.isEmpty(images) || images.size() <= 1) return;
        // At least two children are needed, so one usable URL among several gives no rotation.
        if (textChainFlipper != null && !textChainFlipper.isFlipping() && textChainFlipper.getChildCount() > 1) {
            textChainFlipper.startFlipping();
        }
    }

    @Override
    public void stopFlipping() {
        if (CollectionUtils.isEmpty(images) || images.size() <= 1) return;
        if (textChainFlipper != null && textChainFlipper.isFlipping()) {
            textChainFlipper.stopFlipping();
        }
    }
}
