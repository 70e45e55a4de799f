/*
 * Renders one self-rendered feed ad inside a root RelativeLayout, using one of four reusable
 * layouts: big image, left image, three images or video. parseAd stores the AdInfo and sets isYlh
 * from the bean's source. It then picks a builder by ad style string or, failing that, by the
 * bean's pattern type through initAdData. Each builder empties the root, attaches its layout
 * (wrapped in a NativeAdContainer when isYlh), loads images through GlideUtil, passes shared
 * wiring to setCommonImgData, then restyles text, backgrounds and close buttons by placement
 * string. The layouts are inflated once in initView and reused on every call, and an EventBus
 * subscription forwards resume events to the current ad's bean.
 */
package com.quatatec.adengine.ad.view.midas;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.agile.frame.utils.DeviceUtils;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.utils.AdsUtils;
import com.quatatec.adengine.utils.DisplayUtil;
import com.quatatec.adengine.utils.GlideUtil;
import com.quatatec.adengine.utils.RoundedCornersTransform;
import com.quatatec.adengine.utils.YLHMideaAdEvent;
import com.quatatec.libary.helper.ResourceHelper;
import com.quatatec.libary.widget.RatioImageView;
import com.xnad.sdk.ad.entity.AdPatternType;
import com.xnad.sdk.ad.entity.SelfRenderBean;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * @desp： 信息流广告布局
 */
public class MidasInfoStreamAdView extends MidasAdView {

    /**
     * Looked up in initView. Every builder empties it and adds exactly one child: either the
     * chosen layout itself or a NativeAdContainer that wraps it.
     */
    public RelativeLayout mStreamRootView;
    /**
     * Created once in initView (MATCH_PARENT wide, WRAP_CONTENT tall) and shared by every addView
     * into mStreamRootView.
     */
    public RelativeLayout.LayoutParams lpCommon;
    /**
     * Set by each parseAd call. setAdClicked, setAdClosed, setAdExposed and the resume subscriber
     * do nothing while it is still null.
     */
    public AdInfo adInfo = null;
    /**
     * True only when the bean's getAdFrom() equals "youlianghui". It is assigned in parseAd before
     * any builder runs, because builders read it to decide on wrapping, and setCommonImgData reads
     * it to choose the parent it passes on.
     */
    public boolean isYlh = false;
    /**
     * The big default picture serves as placeholder while loading, as fallback for a null URL and
     * as error image. Both loadImg and loadImgThreePic use these options.
     */
    public RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.mipmap.img_infostream_ad_default_big_pic)
            .fallback(R.mipmap.img_infostream_ad_default_big_pic)
            .error(R.mipmap.img_infostream_ad_default_big_pic);

    /**
     * Built in the instance initializer below; only the xiangyun_lockscreen branch of
     * initSmallPicAdData loads with it.
     */
    public RequestOptions requestOptionsCorner;

    /**
     * The four layouts are inflated once in initView and reattached for each ad, so visibility,
     * colours, margins and text set for an earlier ad stay in place unless the current branch sets
     * them again.
     */
    public View commonBigImgView;//大图布局
    public View commonSmallImgView;//左图布局
    public View commonThreeImgView;//三图布局
    public View commonVideoAdView;//视频布局

    {
        // Instance initializers run after super(context) returns, so mContext must already have
        // been set by the superclass constructor; the corner radius comes from a dimension
        // resource.
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(mContext,
                mContext.getResources().getDimension(R.dimen.ad_home_float_single_image_corner));
        //设置是否需要四个角的弧度
        roundedCornersTransform.setNeedCorner(true, false, true, false);
        // Glide applies the transforms in the order given, so CenterCrop fills the target first
        // and the corner transform then cuts the cropped bitmap.
        requestOptionsCorner = new RequestOptions()
                .placeholder(R.mipmap.img_infostream_ad_default_left_pic_round)
                .fallback(R.mipmap.img_infostream_ad_default_left_pic_round)
                .error(R.mipmap.img_infostream_ad_default_left_pic_round).transforms(new CenterCrop(), roundedCornersTransform);
    }

    public MidasInfoStreamAdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_info_stream_midas;
    }

    /**
     * Dispatches on the bean's pattern type. A type other than the four handled leaves
     * mStreamRootView as it was. parseAd calls this for video ads and for any ad style it does not
     * match by name.
     */
    public void initAdData(AdInfo adInfo) {
        SelfRenderBean selfRenderBean = adInfo.getSelfRenderBean();
        if (selfRenderBean.getAdPatternType() == AdPatternType.BIG_IMG_TYPE) {//大图
            initBigPicAdData(adInfo);
        } else if (selfRenderBean.getAdPatternType() == AdPatternType.SMALL_IMG_TYPE) {
            //小图
            initSmallPicAdData(adInfo);
        } else if (selfRenderBean.getAdPatternType() == AdPatternType.THREE_IMG_TYPE) {
            //三图
            initThreePicAdData(adInfo);
        } else if (selfRenderBean.getAdPatternType() == AdPatternType.VIDEO_TYPE) {
            //视频
            FrameLayout.LayoutParams params = null;
            // Only the wrapper, if any, is removed here; a layout held inside an old
            // NativeAdContainer keeps that parent, which the next lines detach.
            mStreamRootView.removeAllViews();
            // The reused layout may still sit in the container of an earlier wrapped ad.
            if (commonVideoAdView.getParent() instanceof ViewGroup) {
                ((ViewGroup) commonVideoAdView.getParent()).removeView(commonVideoAdView);
            }
            // Only the isYlh path computes box params; otherwise params stays null when passed to
            // setCommonImgData.
            if (isYlh) {
                // With news style the 33×11 dp box sits 75 dp above the bottom instead of 40 dp;
                // see initVideoAdParam.
                params = initVideoAdParam(AdsUtils.isUseNewsStyle(adInfo, commonVideoAdView.findViewById(R.id.iv_close_bottom)));
                // A fresh wrapper is made on every call. The layout had to be detached above,
                // because ViewGroup.addView throws IllegalStateException for a child that already
                // has a parent.
                NativeAdContainer nativeAdContainer = new NativeAdContainer(getContext());
                nativeAdContainer.addView(commonVideoAdView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mStreamRootView.addView(nativeAdContainer, lpCommon);
            } else {
                mStreamRootView.addView(commonVideoAdView, lpCommon);
            }

            FrameLayout flVideoLayout = commonVideoAdView.findViewById(R.id.fl_video_layout);
            //修改视频展示布局的高度
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flVideoLayout.getLayoutParams();
            // The video frame is forced to 200 dp tall whatever the layout file says; at density
            // 3.0 that is 600 px.
            layoutParams.height = (int) DeviceUtils.dpToPixel(getContext(), 200);
            flVideoLayout.setLayoutParams(layoutParams);

            if (flVideoLayout != null) {
                // The bean supplies the player view for this frame. It is attached only when it
                // has no parent yet; a view already placed elsewhere is left there and the frame
                // is not cleared.
                View videoView = selfRenderBean.getVideoView(flVideoLayout);
                if (videoView != null) {
                    if (videoView.getParent() == null) {
                        flVideoLayout.removeAllViews();
                        flVideoLayout.addView(videoView);
                    }
                    //加载成功 隐藏背景图
                    View viewById = commonVideoAdView.findViewById(R.id.iv_video_bg);
                    if (viewById != null) {
                        // The background picture is hidden whenever a video view came back,
                        // whether or not it was newly attached.
                        viewById.setVisibility(View.GONE);
                    }
                }
            }
            TextView tvTime = (TextView) commonVideoAdView.findViewById(R.id.tv_time);
            RelativeLayout rel_time_bottom = commonVideoAdView.findViewById(R.id.rel_time_bottom);
            RelativeLayout rel_ad_des = commonVideoAdView.findViewById(R.id.rel_ad_des);
            // There are three style families. News style shows the time row with generated count
            // and minutes text on a dark background. xiangyun_appback and xiangyun_lockscreen get
            // a light background with dark text. Every other placement shows iv_close with white
            // text.
            if (AdsUtils.isUseNewsStyle(adInfo, commonVideoAdView.findViewById(R.id.iv_close_bottom))) {
                //是否新版展示布局
                rel_time_bottom.setVisibility(View.VISIBLE);
                ((TextView) commonVideoAdView.findViewById(R.id.tv_source)).setText(getRandowViewCount() + "人浏览");
                // The text is the value from getRandowTime followed by the suffix; tv_source on
                // the line above likewise takes getRandowViewCount plus its suffix.
                tvTime.setText(getRandowTime() + "分钟前");
                rel_ad_des.setBackgroundResource(R.drawable.ads_rect_dark_bg);

            } else {
                //样式区分
                if (TextUtils.equals(adInfo.getPosition(), "xiangyun_appback")
                        || TextUtils.equals(adInfo.getPosition(), "xiangyun_lockscreen")) {
                    rel_time_bottom.setVisibility(View.GONE);
                    rel_ad_des.setBackgroundResource(R.drawable.ads_rect_padding8_white_bg);
                    ((TextView) commonVideoAdView.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.color_262626));
                    ((TextView) commonVideoAdView.findViewById(R.id.tv_source)).setTextColor(getResources().getColor(R.color.color_616161));

                    //判断广告来源是否为锁屏推荐广告
                    if (TextUtils.equals(adInfo.getPosition(), "xiangyun_lockscreen")) {
                        // iv_close is hidden, yet its icon is still swapped. The icon stays on the
                        // reused layout, since other branches only change it for
                        // xiangyun_setcity_bottom.
                        commonVideoAdView.findViewById(R.id.iv_close).setVisibility(View.GONE);
                        ((ImageView) commonVideoAdView.findViewById(R.id.iv_close)).setImageResource(R.mipmap.guanbi_info);
                    }

                } else {
                    // Makes iv_close visible again, which undoes a hide left on this reused layout
                    // by an earlier lockscreen ad.
                    commonVideoAdView.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
                    rel_time_bottom.setVisibility(View.GONE);
                    //判断广告来源是否为设置城市广告
                    if (TextUtils.equals(mAdInfo.getPosition(), "xiangyun_setcity_bottom")) {
                        ((ImageView) commonVideoAdView.findViewById(R.id.iv_close)).setImageResource(R.mipmap.ad_text_lint_close);
                    }
                    rel_ad_des.setBackgroundResource(R.drawable.ads_rect_padding8_white_bg);
                    ((TextView) commonVideoAdView.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.white));
                    ((TextView) commonVideoAdView.findViewById(R.id.tv_source)).setTextColor(getResources().getColor(R.color.white_a70));
                }
            }

            // This runs after the style branches but before the xiangyun_home2_float_bottom block.
            // Anything that block sets on these views wins over what setCommonImgData or the
            // branches set.
            setCommonImgData(this, params, selfRenderBean, commonVideoAdView);
            //首页悬浮广告新流量赛道的广告
            if (TextUtils.equals(adInfo.getPosition(), "xiangyun_home2_float_bottom")) {
                // The xiangyun_home2_float_bottom placement overrides the branches above. It hides
                // the bottom close button and time row, shows tv_looks with a generated count, and
                // applies a white background with dark title and source text.
                commonVideoAdView.findViewById(R.id.iv_close_bottom).setVisibility(View.GONE);
                rel_time_bottom.setVisibility(View.GONE);
                ((TextView) commonVideoAdView.findViewById(R.id.tv_looks)).setVisibility(View.VISIBLE);
                ((TextView) commonVideoAdView.findViewById(R.id.tv_looks)).setText(getRandowViewCount() + "人浏览");
                rel_ad_des.setBackgroundResource(R.drawable.ads_rect_white_bg);
                ((TextView) commonVideoAdView.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.color_262626));
                // The source text is preferred and the title is the fallback. If both are empty,
                // the view keeps whatever text it already had.
                TextView tvSource = commonVideoAdView.findViewById(R.id.tv_source);
                if (tvSource != null) {
                    tvSource.setTextColor(getResources().getColor(R.color.color_616161));
                    if (!TextUtils.isEmpty(selfRenderBean.getSource())) {
                        tvSource.setText(selfRenderBean.getSource());
                    } else if (!TextUtils.isEmpty(selfRenderBean.getTitle())) {
                        tvSource.setText(selfRenderBean.getTitle());
                    }
                }
            }
        }
    }

    /**
     * Attaches the left-image layout and loads its picture. After the common wiring it sets the
     * source text, styles the view by placement, resizes the image when not in news style, and
     * applies the home2 float tweaks last.
     */
    public void initSmallPicAdData(AdInfo adInfo) {
        SelfRenderBean selfRenderBean = adInfo.getSelfRenderBean();
        mStreamRootView.removeAllViews();
        // The reused layout may still sit in the container of an earlier wrapped ad.
        if (commonSmallImgView.getParent() instanceof ViewGroup) {
            ((ViewGroup) commonSmallImgView.getParent()).removeView(commonSmallImgView);
        }
        FrameLayout.LayoutParams params = null;
        if (isYlh) {
            // For non-news style this returns a box with zero margins, except that
            // xiangyun_home2_float_bottom gives an 8 dp bottom margin.
            params = initSmallImgParam(adInfo);
            NativeAdContainer nativeAdContainer = new NativeAdContainer(getContext());
            nativeAdContainer.addView(commonSmallImgView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mStreamRootView.addView(nativeAdContainer, lpCommon);
        } else {
            mStreamRootView.addView(commonSmallImgView, lpCommon);
        }
        // The lockscreen test reads the inherited mAdInfo, while most later checks in this method
        // use the adInfo argument.
        if ("xiangyun_lockscreen".equals(mAdInfo.getPosition())) {
            //小圆角图片
            ((RatioImageView) commonSmallImgView.findViewById(R.id.img_one)).setImageResource(
                    R.mipmap.img_infostream_ad_default_left_pic_round);
            // The rounded default is set directly before the load so it shows at once. The logo
            // container also switches to its round background.
            commonSmallImgView.findViewById(R.id.line_adlogo_container).setBackgroundResource(R.drawable.ads_logo_bg_round);
            // The load uses requestOptionsCorner, so the placeholder, fallback and error images
            // are the rounded default, with CenterCrop and rounded corners applied.
            GlideUtil.loadAdImage(getContext(), (RatioImageView) commonSmallImgView.findViewById(R.id.img_one), selfRenderBean.getImgUrl(),
                    requestOptionsCorner);
        } else {
            // Other placements load with the square-cornered requestOptions through loadImg.
            loadImg(selfRenderBean.getImgUrl(), (RatioImageView) commonSmallImgView.findViewById(R.id.img_one));
        }
        setCommonImgData(this, params, selfRenderBean, commonSmallImgView);
        //展示样式区分
        TextView tvSource = commonSmallImgView.findViewById(R.id.tv_source_bottom);
        RelativeLayout rel_time_bottom = commonSmallImgView.findViewById(R.id.rel_time_bottom);
        TextView tvTime = commonSmallImgView.findViewById(R.id.tv_time);
        // tv_source_bottom takes the source, else the title. With both empty, its previous text
        // remains.
        if (!TextUtils.isEmpty(selfRenderBean.getSource())) {
            tvSource.setText(selfRenderBean.getSource());
        } else if (!TextUtils.isEmpty(selfRenderBean.getTitle())) {
            tvSource.setText(selfRenderBean.getTitle());
        }
        // In news style the time row is shown, tv_source gets a generated viewer count and tv_time
        // a generated minutes value.
        if (AdsUtils.isUseNewsStyle(adInfo, commonSmallImgView.findViewById(R.id.iv_close_bottom))) {
            //是否新版展示布局
            rel_time_bottom.setVisibility(View.VISIBLE);
            ((TextView) commonSmallImgView.findViewById(R.id.tv_source)).setText(getRandowViewCount() + "人浏览");
            tvTime.setText(getRandowTime() + "分钟前");
        } else {
            //样式区分
            if (TextUtils.equals(adInfo.getPosition(), "xiangyun_appback") || TextUtils.equals(adInfo.getPosition(), "xiangyun_lockscreen")) {
                // xiangyun_appback and xiangyun_lockscreen hide the time row and use dark title
                // and grey source colours.
                rel_time_bottom.setVisibility(View.GONE);

                ((TextView) commonSmallImgView.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.color_262626));
                ((TextView) commonSmallImgView.findViewById(R.id.tv_source)).setTextColor(getResources().getColor(R.color.color_616161));

                //判断广告来源是否为锁屏推荐广告
                if (TextUtils.equals(adInfo.getPosition(), "xiangyun_lockscreen")) {
                    commonSmallImgView.findViewById(R.id.iv_close).setVisibility(View.GONE);
                    ((ImageView) commonSmallImgView.findViewById(R.id.iv_close)).setImageResource(R.mipmap.guanbi_info);
                }
            } else {
                // Other placements show iv_close and hide the time row. They use white title and
                // translucent white source text, and xiangyun_setcity_bottom swaps the close icon.
                commonSmallImgView.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
                rel_time_bottom.setVisibility(View.GONE);
                //判断广告来源是否为设置城市广告
                if (TextUtils.equals(mAdInfo.getPosition(), "xiangyun_setcity_bottom")) {
                    ((ImageView) commonSmallImgView.findViewById(R.id.iv_close)).setImageResource(R.mipmap.ad_text_lint_close);
                }
                ((TextView) commonSmallImgView.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.white));
                ((TextView) commonSmallImgView.findViewById(R.id.tv_source)).setTextColor(getResources().getColor(R.color.white_a70));
            }
        }
        // Outside news style the image gets fixed width and height from dimension resources with
        // zero left and top margins. tv_source, rl_creative_layout and layout_ad_title get 5 dp
        // margins. These changes stay on the reused layout, so a later news-style ad inherits
        // them.
        if (!AdsUtils.isUseNewsStyle(mAdInfo, commonSmallImgView.findViewById(R.id.iv_close_bottom))) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) commonSmallImgView.findViewById(R.id.img_one).getLayoutParams();
            lp.width = (int) ResourceHelper.getDimenById(R.dimen.ad_left_pic_text_width);
            lp.height = (int) ResourceHelper.getDimenById(R.dimen.ad_left_pic_text_height);
            lp.leftMargin = 0;
            lp.topMargin = 0;
            ((RelativeLayout.LayoutParams) commonSmallImgView.findViewById(R.id.tv_source).getLayoutParams()).bottomMargin = DisplayUtil.dp2px(getContext(), 5);
            ((RelativeLayout.LayoutParams) commonSmallImgView.findViewById(R.id.rl_creative_layout).getLayoutParams()).bottomMargin = DisplayUtil.dp2px(getContext(), 5);
            ((RelativeLayout.LayoutParams) commonSmallImgView.findViewById(R.id.layout_ad_title).getLayoutParams()).topMargin = DisplayUtil.dp2px(getContext(), 5);
        }
        //首页悬浮广告新流量赛道的广告
        if (TextUtils.equals(adInfo.getPosition(), "xiangyun_home2_float_bottom")) {
            // For xiangyun_home2_float_bottom the time row is hidden regardless of the branches
            // above.
            rel_time_bottom.setVisibility(View.GONE);
            //新流量赛道布局更改
            TextView source = commonSmallImgView.findViewById(R.id.tv_source);
            // Here tv_source, not tv_source_bottom, gets the source or title, replacing any
            // generated count set above.
            if (source != null) {
                if (!TextUtils.isEmpty(selfRenderBean.getSource())) {
                    source.setText(selfRenderBean.getSource());
                } else if (!TextUtils.isEmpty(selfRenderBean.getTitle())) {
                    source.setText(selfRenderBean.getTitle());
                }
            }

            RelativeLayout.LayoutParams lp_img = (RelativeLayout.LayoutParams) commonSmallImgView.findViewById(R.id.img_one).getLayoutParams();
            // The 8 dp bottom margin persists on the reused image view for later ads as well.
            lp_img.bottomMargin = (int) DeviceUtils.dpToPixel(getContext(), 8);
        }


    }

    /**
     * 三小图
     */
    public void initThreePicAdData(AdInfo adInfo) {
        // Attaches the three-image layout before the Activity check. That check returns before
        // sizing, loading and common wiring, so a dead Activity leaves the layout attached with
        // whatever images it held before.
        SelfRenderBean selfRenderBean = adInfo.getSelfRenderBean();
        mStreamRootView.removeAllViews();
        // The reused layout may still sit in the container of an earlier wrapped ad.
        if (commonThreeImgView.getParent() instanceof ViewGroup) {
            ((ViewGroup) commonThreeImgView.getParent()).removeView(commonThreeImgView);
        }
        FrameLayout.LayoutParams params = null;
        if (isYlh) {
            params = initThreeImgParam();
            NativeAdContainer nativeAdContainer = new NativeAdContainer(getContext());
            nativeAdContainer.addView(commonThreeImgView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mStreamRootView.addView(nativeAdContainer, lpCommon);
        } else {
            mStreamRootView.addView(commonThreeImgView, lpCommon);
        }
        //context有效性校验
        if (getContext() instanceof Activity
                && !GlideUtil.isActivityAlive((Activity) getContext())) {
            // Stops before any Glide load when GlideUtil.isActivityAlive reports the Activity is
            // gone. A non-Activity context skips the check.
            return;
        }
        // All three images are sized from the screen width before loading starts; see
        // setImageLayoutParams.
        setImageLayoutParams((RatioImageView) commonThreeImgView.findViewById(R.id.img_one));
        setImageLayoutParams((RatioImageView) commonThreeImgView.findViewById(R.id.img_two));
        setImageLayoutParams((RatioImageView) commonThreeImgView.findViewById(R.id.img_three));
        // Image choice works as follows. A null or empty list uses imgUrl for all three, if it is
        // non-empty. One or two entries repeat the first. Three or more take the first three.
        // Example: [a, b] gives a, a, a, and [a, b, c, d] gives a, b, c.
        if (selfRenderBean.getImgList() != null) {
            if (selfRenderBean.getImgList().size() == 0) {
                // When imgUrl is empty as well, no load starts and the reused views keep their
                // earlier pictures.
                if (!TextUtils.isEmpty(selfRenderBean.getImgUrl())) {
                    loadImgThreePic(selfRenderBean.getImgUrl(), (RatioImageView) commonThreeImgView.findViewById(R.id.img_one));
                    loadImgThreePic(selfRenderBean.getImgUrl(), (RatioImageView) commonThreeImgView.findViewById(R.id.img_two));
                    loadImgThreePic(selfRenderBean.getImgUrl(), (RatioImageView) commonThreeImgView.findViewById(R.id.img_three));
                }
            } else if (selfRenderBean.getImgList().size() == 1 ||selfRenderBean.getImgList().size() == 2){
                loadImgThreePic(selfRenderBean.getImgList().get(0), (RatioImageView) commonThreeImgView.findViewById(R.id.img_one));
                loadImgThreePic(selfRenderBean.getImgList().get(0), (RatioImageView) commonThreeImgView.findViewById(R.id.img_two));
                loadImgThreePic(selfRenderBean.getImgList().get(0), (RatioImageView) commonThreeImgView.findViewById(R.id.img_three));
            }else {
                loadImgThreePic(selfRenderBean.getImgList().get(0), (RatioImageView) commonThreeImgView.findViewById(R.id.img_one));
                loadImgThreePic(selfRenderBean.getImgList().get(1), (RatioImageView) commonThreeImgView.findViewById(R.id.img_two));
                loadImgThreePic(selfRenderBean.getImgList().get(2), (RatioImageView) commonThreeImgView.findViewById(R.id.img_three));
            }
        } else {
            if (!TextUtils.isEmpty(selfRenderBean.getImgUrl())) {
                loadImgThreePic(selfRenderBean.getImgUrl(), (RatioImageView) commonThreeImgView.findViewById(R.id.img_one));
                loadImgThreePic(selfRenderBean.getImgUrl(), (RatioImageView) commonThreeImgView.findViewById(R.id.img_two));
                loadImgThreePic(selfRenderBean.getImgUrl(), (RatioImageView) commonThreeImgView.findViewById(R.id.img_three));
            }
        }

        setCommonImgData(this, params, selfRenderBean, commonThreeImgView);
        TextView tvTime = commonThreeImgView.findViewById(R.id.tv_time);
        TextView tvViewCount = commonThreeImgView.findViewById(R.id.tv_view_count);
        // News style shows tvTime and tvViewCount with generated values and greys the source text.
        if (AdsUtils.isUseNewsStyle(adInfo, commonThreeImgView.findViewById(R.id.iv_close_bottom))) {
            //是否新版展示布局
            tvTime.setText(getRandowTime() + "分钟前");
            tvTime.setVisibility(View.VISIBLE);
            ((TextView) commonThreeImgView.findViewById(R.id.tv_source)).setTextColor(getResources().getColor(R.color.color_B7B7B7));
            tvViewCount.setText(getRandowViewCount() + "人浏览");
            tvViewCount.setVisibility(View.VISIBLE);
        } else {
            //样式区分
            if (TextUtils.equals(adInfo.getPosition(), "xiangyun_appback") || TextUtils.equals(adInfo.getPosition(), "xiangyun_lockscreen")) {
                // xiangyun_appback and xiangyun_lockscreen hide the bottom close button, time and
                // count, and use dark title and grey source.
                commonThreeImgView.findViewById(R.id.iv_close_bottom).setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                ((TextView) commonThreeImgView.findViewById(R.id.tv_source)).setTextColor(getResources().getColor(R.color.color_616161));
                tvViewCount.setVisibility(View.GONE);
                ((TextView) commonThreeImgView.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.color_262626));
                ((TextView) commonThreeImgView.findViewById(R.id.tv_source)).setTextColor(getResources().getColor(R.color.color_616161));

                //判断广告来源是否为锁屏推荐广告
                if (TextUtils.equals(adInfo.getPosition(), "xiangyun_lockscreen")) {
                    commonThreeImgView.findViewById(R.id.iv_close).setVisibility(View.GONE);
                    ((ImageView) commonThreeImgView.findViewById(R.id.iv_close)).setImageResource(R.mipmap.guanbi_info);
                }
            } else {
                // Other placements show iv_close, hide the bottom close button, time and count,
                // and end with white title and translucent white source. The grey set first on
                // tv_source is overwritten.
                commonThreeImgView.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
                commonThreeImgView.findViewById(R.id.iv_close_bottom).setVisibility(View.GONE);
                //判断广告来源是否为设置城市广告
                if (TextUtils.equals(mAdInfo.getPosition(), "xiangyun_setcity_bottom")) {
                    ((ImageView) commonThreeImgView.findViewById(R.id.iv_close)).setImageResource(R.mipmap.ad_text_lint_close);
                }
                tvTime.setVisibility(View.GONE);
                ((TextView) commonThreeImgView.findViewById(R.id.tv_source)).setTextColor(getResources().getColor(R.color.color_616161));
                tvViewCount.setVisibility(View.GONE);
                ((TextView) commonThreeImgView.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.white));
                ((TextView) commonThreeImgView.findViewById(R.id.tv_source)).setTextColor(getResources().getColor(R.color.white_a70));
            }
        }
        //首页悬浮广告新流量赛道的广告
        if (TextUtils.equals(mAdInfo.getPosition(), "xiangyun_home2_float_bottom")) {
            // This hide uses mAdInfo and runs last, so it overrides the news-style visibility set
            // above.
            commonThreeImgView.findViewById(R.id.tv_time).setVisibility(View.GONE);
        }
    }




    /**
     * 设置广告通用布局参数
     */
    public void setCommonImgData(MidasInfoStreamAdView adView, FrameLayout.LayoutParams params, SelfRenderBean selfRenderBean, View commonView) {
        // With isYlh, the first child of mStreamRootView is the NativeAdContainer the calling
        // builder just added, so this must run after that addView; otherwise the root itself is
        // used.
        ViewGroup parent = mStreamRootView;
        if (isYlh) {
            parent = (ViewGroup) mStreamRootView.getChildAt(0);
        }
        // Passes the stored adInfo field rather than the builder's argument. Through parseAd both
        // are the same object.
        AbsMidasView.getInstance().setCommonData(adInfo, adView, getContext(), commonView, selfRenderBean, params, parent);
    }

    /**
     * Returns a 33×11 dp box at bottom-left, 8 dp from the left edge. The bottom margin is 75 dp
     * for news style and 40 dp otherwise, and always 40 dp for xiangyun_home2_float_bottom. At
     * density 2.0: 66×22 px, left 16 px, bottom 150 or 80 px.
     */
    public FrameLayout.LayoutParams initBigImgParam(boolean isNewsStyle) {
        //初始化布局参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                DisplayUtil.dp2px(getContext(), 33),
                DisplayUtil.dp2px(getContext(), 11));
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        params.leftMargin = (int) DeviceUtils.dpToPixel(mContext, 8);
        params.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, isNewsStyle ? 75 : 40);
        //首页悬浮广告新流量赛道的广告
        if (TextUtils.equals(adInfo.getPosition(), "xiangyun_home2_float_bottom")) {
            params.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, 40);
        }
        return params;
    }

    /**
     * isUseNewsStyle is called with a null view here. Only news style sets margins (8 dp left, 32
     * dp bottom); otherwise FrameLayout.LayoutParams keeps zero margins, except that
     * xiangyun_home2_float_bottom then sets an 8 dp bottom margin.
     */
    public FrameLayout.LayoutParams initSmallImgParam(AdInfo adInfo) {
        //是否新版展示布局
        boolean isNewsStyle = AdsUtils.isUseNewsStyle(adInfo, null);
        //初始化布局参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                DisplayUtil.dp2px(getContext(), 33),
                DisplayUtil.dp2px(getContext(), 11));
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        if (isNewsStyle) {
            params.leftMargin = (int) DeviceUtils.dpToPixel(mContext, 8);
            params.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, isNewsStyle ? 32 : 8);
        }

        //首页悬浮广告新流量赛道的广告
        if (TextUtils.equals(adInfo.getPosition(), "xiangyun_home2_float_bottom")) {
            params.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, 8);
        }
        return params;
    }

    /**
     * Fixed box: 33×11 dp at bottom-left, 8 dp left and 39 dp bottom, independent of style and
     * placement.
     */
    public FrameLayout.LayoutParams initThreeImgParam() {
        //初始化布局参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                DisplayUtil.dp2px(getContext(), 33),
                DisplayUtil.dp2px(getContext(), 11));
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        params.leftMargin = (int) DeviceUtils.dpToPixel(mContext, 8);
        params.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, 39);
        return params;
    }

    /**
     * Same numbers as initBigImgParam, but the width and height also come from
     * DeviceUtils.dpToPixel cast to int, not DisplayUtil.dp2px.
     */
    public FrameLayout.LayoutParams initVideoAdParam(boolean isNewsStyle) {
        //初始化布局参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) DeviceUtils.dpToPixel(mContext, 33),
                (int) DeviceUtils.dpToPixel(mContext, 11));
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        params.leftMargin = (int) DeviceUtils.dpToPixel(mContext, 8);
        params.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, isNewsStyle ? 75 : 40);
        //首页悬浮广告新流量赛道的广告
        if (TextUtils.equals(adInfo.getPosition(), "xiangyun_home2_float_bottom")) {
            params.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, 40);
        }
        return params;
    }

    @Override
    public void initView() {
        // Registration lets refreshYLHMediaAdState receive YLHMideaAdEvent posts.
        EventBus.getDefault().register(this);
        mStreamRootView = (RelativeLayout) findViewById(R.id.midas_stream_root_view);
        // Inflating with a null root gives detached views whose root layout attributes are
        // dropped. That is why every addView passes explicit params.
        commonBigImgView = LayoutInflater.from(getContext()).inflate(R.layout.item_midas_ad_big_img, null, false);
        commonSmallImgView = LayoutInflater.from(getContext()).inflate(R.layout.item_midas_ad_small_img, null, false);
        commonThreeImgView = LayoutInflater.from(getContext()).inflate(R.layout.item_midas_ad_three_img, null, false);
        commonVideoAdView = LayoutInflater.from(getContext()).inflate(R.layout.item_midas_ad_video_layout, null, false);
        lpCommon = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Loads through GlideUtil with the square-cornered default options.
     */
    public void loadImg(String mUrl, RatioImageView imageView) {
        GlideUtil.loadImg(getContext(), imageView, mUrl, requestOptions);
    }

    public void loadImgThreePic(String mUrl,RatioImageView imageView){
        // Same options as loadImg, plus an extra false argument to GlideUtil.loadImg.
        GlideUtil.loadImg(getContext(), imageView, mUrl, requestOptions,false);
    }

    @Override
    public boolean parseAd(AdInfo adInfo) {
        // The superclass handles the ad first. Then the field and isYlh are set, because every
        // builder and setCommonImgData read them.
        super.parseAd(adInfo);
        this.adInfo = adInfo;

        SelfRenderBean selfRenderBean = adInfo.getSelfRenderBean();
        isYlh = TextUtils.equals("youlianghui", selfRenderBean.getAdFrom());
        // Video is checked before the Activity check. A video ad is therefore built even when that
        // check would fail, and the method returns false after building it.
        if (selfRenderBean != null &&
                selfRenderBean.getAdPatternType() == AdPatternType.VIDEO_TYPE) {
            //视频布局独立处理
            initAdData(adInfo);
            return false;
        }

        //context有效性校验
        if (getContext() instanceof Activity
                && !GlideUtil.isActivityAlive((Activity) getContext())) {
            // A dead Activity returns false with nothing rebuilt.
            return false;
        }
        // Style strings map in pairs: feed_pic_3small_152 and float_pic_3small_152 to three
        // images, feed_pic_big_178 and float_pic_big_178 to big image, feed_pic_left_small_152 and
        // float_pic_small_152 to left image.
        if (TextUtils.equals("feed_pic_3small_152", adInfo.getAdStyle())
                || TextUtils.equals("float_pic_3small_152", adInfo.getAdStyle())) {
            //三小图
            initThreePicAdData(adInfo);
        } else if (TextUtils.equals("feed_pic_big_178", adInfo.getAdStyle())
                ||TextUtils.equals("float_pic_big_178", adInfo.getAdStyle())) {
            //大图
            initBigPicAdData(adInfo);
        } else if (TextUtils.equals("feed_pic_left_small_152", adInfo.getAdStyle())
                ||TextUtils.equals("float_pic_small_152", adInfo.getAdStyle())) {
            //小图
            initSmallPicAdData(adInfo);
        } else {
            // Unmatched styles fall back to pattern type. The method still returns true even if
            // initAdData matches no type either.
            initAdData(adInfo);
        }
        return true;
    }

    /**
     * Attaches the big-image layout, loads the picture, runs the common wiring, then sets the
     * source text and styles the layout by placement. The xiangyun_home2_float_bottom block runs
     * last.
     */
    public void initBigPicAdData(AdInfo adInfo) {
        SelfRenderBean selfRenderBean = adInfo.getSelfRenderBean();
        mStreamRootView.removeAllViews();
        // The reused layout may still sit in the container of an earlier wrapped ad.
        if (commonBigImgView.getParent() instanceof ViewGroup) {
            ((ViewGroup) commonBigImgView.getParent()).removeView(commonBigImgView);
        }
        FrameLayout.LayoutParams params = null;
        if (isYlh) {
            params = initBigImgParam(AdsUtils.isUseNewsStyle(adInfo, commonBigImgView.findViewById(R.id.iv_close_bottom)));
            NativeAdContainer nativeAdContainer = new NativeAdContainer(getContext());
            nativeAdContainer.addView(commonBigImgView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mStreamRootView.addView(nativeAdContainer, lpCommon);
        } else {
            mStreamRootView.addView(commonBigImgView, lpCommon);
        }

        RatioImageView bigImage = commonBigImgView.findViewById(R.id.iv_big_img);
        loadImg(selfRenderBean.getImgUrl(), bigImage);
        // This runs before all styling below, so the placement branches override anything it sets
        // on these views.
        setCommonImgData(this, params, selfRenderBean, commonBigImgView);
        //展示样式区分
        TextView tvSource = commonBigImgView.findViewById(R.id.tv_source_bottom);
        RelativeLayout rel_time_bottom = commonBigImgView.findViewById(R.id.rel_time_bottom);
        TextView tvTime = commonBigImgView.findViewById(R.id.tv_time);
        RelativeLayout rel_ad_des = commonBigImgView.findViewById(R.id.rel_ad_des);
        // tv_source_bottom takes the source, else the title. With both empty, its previous text
        // stays.
        if (!TextUtils.isEmpty(selfRenderBean.getSource())) {
            tvSource.setText(selfRenderBean.getSource());
        } else if (!TextUtils.isEmpty(selfRenderBean.getTitle())) {
            tvSource.setText(selfRenderBean.getTitle());
        }

        // News style shows the time row with generated values on a dark background.
        if (AdsUtils.isUseNewsStyle(adInfo, commonBigImgView.findViewById(R.id.iv_close_bottom))) {
            //是否新版展示布局
            rel_time_bottom.setVisibility(View.VISIBLE);
            ((TextView) commonBigImgView.findViewById(R.id.tv_source)).setText(getRandowViewCount() + "人浏览");
            tvTime.setText(getRandowTime() + "分钟前");
            rel_ad_des.setBackgroundResource(R.drawable.ads_rect_dark_bg);
        } else {
            //样式区分
            if (TextUtils.equals(adInfo.getPosition(), "xiangyun_appback") || TextUtils.equals(adInfo.getPosition(), "xiangyun_lockscreen")) {
                // xiangyun_appback and xiangyun_lockscreen hide the bottom close button and time
                // row, and use a white background with dark text.
                commonBigImgView.findViewById(R.id.iv_close_bottom).setVisibility(View.GONE);
                rel_time_bottom.setVisibility(View.GONE);
                rel_ad_des.setBackgroundResource(R.drawable.ads_rect_white_bg);
                ((TextView) commonBigImgView.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.color_262626));
                ((TextView) commonBigImgView.findViewById(R.id.tv_source)).setTextColor(getResources().getColor(R.color.color_616161));

                //判断广告来源是否为锁屏推荐广告
                if (TextUtils.equals(adInfo.getPosition(), "xiangyun_lockscreen")) {
                    commonBigImgView.findViewById(R.id.iv_close).setVisibility(View.GONE);
                    ((ImageView) commonBigImgView.findViewById(R.id.iv_close)).setImageResource(R.mipmap.guanbi_info);
                }
            } else {
                // Other placements show iv_close again, which undoes a lockscreen hide left on the
                // reused layout. Title and source text become white.
                commonBigImgView.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
                //新样式关闭按钮显示处理
                commonBigImgView.findViewById(R.id.iv_close_bottom).setVisibility(View.GONE);
                //判断广告来源是否为设置城市广告
                if (TextUtils.equals(mAdInfo.getPosition(), "xiangyun_setcity_bottom")) {

                    ((ImageView) commonBigImgView.findViewById(R.id.iv_close)).setImageResource(R.mipmap.ad_text_lint_close);
                }
                rel_time_bottom.setVisibility(View.GONE);
                rel_ad_des.setBackgroundResource(R.drawable.ads_rect_white_bg);
                ((TextView) commonBigImgView.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.white));
                ((TextView) commonBigImgView.findViewById(R.id.tv_source)).setTextColor(getResources().getColor(R.color.white_a70));

            }

        }

        //首页悬浮广告新流量赛道的广告
        if (TextUtils.equals(adInfo.getPosition(), "xiangyun_home2_float_bottom")) {
            //新流量赛道布局更改
            commonBigImgView.findViewById(R.id.iv_close_bottom).setVisibility(View.GONE);
            ((TextView) commonBigImgView.findViewById(R.id.tv_looks)).setVisibility(View.VISIBLE);
            ((TextView) commonBigImgView.findViewById(R.id.tv_looks)).setText(getRandowViewCount() + "人浏览");
            // Within the xiangyun_home2_float_bottom block, after tv_looks is shown, the
            // background and colours set here replace those from every branch above.
            rel_time_bottom.setVisibility(View.GONE);
            rel_ad_des.setBackgroundResource(R.drawable.ads_rect_white_bg);
            ((TextView) commonBigImgView.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.color_262626));
            ((TextView) commonBigImgView.findViewById(R.id.tv_source)).setTextColor(getResources().getColor(R.color.color_616161));
            // Within that block, tv_source gets the source, else the title, replacing news-style
            // count text; with both empty, it keeps its earlier text.
            TextView tvSource1 = commonBigImgView.findViewById(R.id.tv_source);
            if (tvSource1 != null) {
                if (!TextUtils.isEmpty(selfRenderBean.getSource())) {
                    tvSource1.setText(selfRenderBean.getSource());
                } else if (!TextUtils.isEmpty(selfRenderBean.getTitle())) {
                    tvSource1.setText(selfRenderBean.getTitle());
                }
            }
        }

    }

    public void setAdClicked() {
        // This forwards to the inherited handler only after parseAd has stored an ad. The close
        // and exposure wrappers below follow the same rule.
        if (adInfo != null) {
            adClicked(adInfo);
        }
    }

    public void setAdClosed() {
        if (adInfo != null) {
            adClose(adInfo);
        }
    }

    public void setAdExposed() {
        if (adInfo != null) {
            adExposed(adInfo);
        }
    }

    /**
     * 设置三图布局图片宽高
     */
    public void setImageLayoutParams(ImageView img) {
        //处理图片展示
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        //图片两侧及间隔的总margin
        float margin = DeviceUtils.dpToPixel(getContext(), 26);
        // 26 dp covers the outer margins plus the gaps, and the remaining width is split in three.
        // Example: 1080 px screen at density 3.0 gives (1080 − 78) / 3 = 334 px wide. The height
        // is then 334 / 1.78 ≈ 187 px.
        imgParams.width = (int) ((DeviceUtils.getScreenWidth(getContext()) - margin) / 3);
        imgParams.height = (int) (imgParams.width / 1.78D);
        img.setLayoutParams(imgParams);
    }


    /**
     * 收到EventBus事件时，对优量汇媒体广告调用onResume
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void refreshYLHMediaAdState(YLHMideaAdEvent event) {
        // Runs on the main thread. Events whose getIsResume() is false are ignored, and only the
        // current ad's bean receives onResume.
        if (event.getIsResume()) {
            if (adInfo != null && adInfo.getSelfRenderBean() != null) {
                Log.e("QQQ","refreshYLHMediaAdState::onResume****" + adInfo.getPosition());
                adInfo.getSelfRenderBean().onResume();
            }
        }
    }

}
