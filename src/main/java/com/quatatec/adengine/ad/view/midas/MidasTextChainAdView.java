/*
 * Shows a rotating text-link ad strip. parseAd takes the SelfRenderBean list from an AdInfo and
 * builds one MidasTextChainChildAdView for each entry that has a title or description. These
 * children are stacked in a ViewFlipper that cycles through them on a timer. The close icon hides
 * the whole strip and reports the close through adClose. startFlipping and stopFlipping let the
 * host pause and resume rotation, and both act only when the list holds more than one entry.
 * parseAd returns false while textChainFlipper is still null, so the views located in initView
 * must exist first.
 */
package com.quatatec.adengine.ad.view.midas;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.bean.AdsenseExtra;
import com.quatatec.adengine.utils.CollectionUtils;
import com.quatatec.libary.utils.DoubleClickUtils;
import com.xnad.sdk.ad.entity.SelfRenderBean;

import java.util.List;

public class MidasTextChainAdView extends MidasAdView {

    public static final String TAG = "MidasTextChainAdView";
    public ImageView adClose;
    public boolean adIconResult = false;
    public ViewFlipper textChainFlipper;
    /**
     * Entries from the last parseAd; startFlipping and stopFlipping check its size as well as the
     * flipper's child count.
     */
    public List<SelfRenderBean> selfRenderBeanList;
    /**
     * Pixel widths read from dimension resources in the constructor; getDimension returns a float
     * that the int cast truncates.
     */
    public int contentWidth;
    public int logoWidth;

    public MidasTextChainAdView(Context context) {
        super(context);

        contentWidth = (int) context.getResources().getDimension(R.dimen.ad_text_chain_content_width);
        logoWidth = (int) context.getResources().getDimension(R.dimen.ad_text_chain_logo_width);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_item_text_chain_layout;
    }

    @Override
    public void initView() {
        adClose = findViewById(R.id.ad_close_iv);
        textChainFlipper = findViewById(R.id.text_chain_flipper);

    }

    @Override
    public boolean parseAd(AdInfo adInfo) {
        // super.parseAd is called before the null checks, so the base class receives adInfo even
        // on the paths where this method returns false.
        super.parseAd(adInfo);
        Log.d(TAG, "MidasTextChainAdView->parseAd()");

        if(textChainFlipper == null){
            return false;
        }

        if (adInfo == null) {
            return false;
        }
        selfRenderBeanList = adInfo.getSelfRenderBeanList();
        if (CollectionUtils.isEmpty(selfRenderBeanList)) {
            return false;
        }
        // The listener is attached on every parseAd call, and setOnClickListener replaces the
        // earlier one, so repeated calls do not stack listeners.
        findViewById(R.id.ad_close_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickClose(adInfo);
            }
        });

        // Drops children from any earlier parseAd so the same entries are not added twice.
        textChainFlipper.removeAllViews();
        // Default interval of 3 seconds, replaced only by a positive configured value; a
        // configured 0 or -1 keeps 3, and a configured 5 gives 5000 ms.
        int txtChainTime = 3;
        AdsenseExtra adsenseExtra = adInfo.getAdsenseExtra();
        if(adsenseExtra != null){
            int seconds = adInfo.getAdsenseExtra().getShowTextChainSecond();
            txtChainTime = seconds > 0?seconds:txtChainTime;
        }
        textChainFlipper.setFlipInterval(txtChainTime * 1000);
        // Null entries and entries with both title and description empty get no child, so the
        // child count can be smaller than the list size.
        for (SelfRenderBean selfRenderBean : selfRenderBeanList) {
            if (selfRenderBean == null) {
                continue;
            }

            if(TextUtils.isEmpty(selfRenderBean.getTitle()) && TextUtils.isEmpty(selfRenderBean.getDescription())){
                continue;
            }
            // Each child shares this view's listener and AdInfo; parseAd runs on it before
            // bindData gives it its own entry.
            MidasTextChainChildAdView adChildView = new MidasTextChainChildAdView(mContext);
            adChildView.setAdListener(getAdListener());
            adChildView.parseAd(adInfo);
            adChildView.bindData(selfRenderBean, adInfo);
            textChainFlipper.addView(adChildView);
        }
        Log.d(TAG, "MidasTextChainAdView->parseAd()->size:" + selfRenderBeanList.size());
        // When every entry was skipped the strip hides itself, yet the method still returns true.
        if (textChainFlipper.getChildCount() <= 0) {
            setVisibility(View.GONE);
        } else {
            startFlipping();
        }

        return true;
    }
    private void bindData(SelfRenderBean selfRenderBean, AdInfo adInfo) {
        Log.d(TAG, "MidasTextChainAdView->bindData()");
        if (selfRenderBean == null) {
            return;
        }
        if (mContext == null) {
            return;
        }

    }

    private void clickClose(AdInfo adInfo) {
        // Returns early when DoubleClickUtils reports a fast repeat, so the strip is hidden and
        // adClose is called only for the accepted tap.
        if(DoubleClickUtils.isFastDoubleClick()){
            return;
        }
        setVisibility(View.GONE);
        adClose(adInfo);
    }

    public void startFlipping(){

        // Needs at least two list entries and at least two children, and skips a flipper that is
        // already running. For a list of three where two were skipped, the child count is 1 and
        // nothing starts.
        if(!CollectionUtils.isEmpty(selfRenderBeanList) && selfRenderBeanList.size() > 1){
            if(textChainFlipper != null && !textChainFlipper.isFlipping() && textChainFlipper.getChildCount() > 1){
                textChainFlipper.startFlipping();
            }
        }
    }

    public void stopFlipping(){

        // Pauses only under the same list-size condition as startFlipping, and only while the
        // flipper is actually running.
        if(!CollectionUtils.isEmpty(selfRenderBeanList) && selfRenderBeanList.size() > 1){
            if(textChainFlipper != null && textChainFlipper.isFlipping()){
                textChainFlipper.stopFlipping();
            }
        }
    }

    /**
     * 重新设置滚动view的宽度
     */
    private void resizeWidth(){
        if(textChainFlipper == null){
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)textChainFlipper.getLayoutParams();
        if(layoutParams != null){
            layoutParams.width = contentWidth + logoWidth;
            textChainFlipper.setLayoutParams(layoutParams);
        }
    }
}
