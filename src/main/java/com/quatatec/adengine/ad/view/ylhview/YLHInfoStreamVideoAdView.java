/*
 * Renders a native unified ad from the Tencent ad SDK into a feed-style layout, with an optional
 * media view. initView looks up the views and registers with EventBus, and it must run before
 * parseAd because setData and setDataCommon use those views. parseAd wires both close buttons and
 * passes the ad data to setData, which shows the media view, fills and styles the text through
 * setDataCommon, and binds media only for pattern type 2. setDataCommon binds the ad to the
 * container and installs an event listener that reports exposure, clicks and errors and refreshes
 * the action label. A resume event delivered on the main thread resumes the ad that was clicked
 * last.
 */
package com.quatatec.adengine.ad.view.ylhview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.agile.frame.utils.DeviceUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.utils.AdsUtils;
import com.quatatec.adengine.utils.YLHMideaAdEvent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 广点通广告-视频广告
 *
 */
public class YLHInfoStreamVideoAdView extends YlhAdView {

    /**
     * These views are filled by initView; setDataCommon toggles relTimeBottom and restyles
     * relAdDes for each placement.
     */
    public RelativeLayout relTimeBottom, rlCreativeLayout,relAdDes;
    public FrameLayout frameVideoCsj;
    public TextView tvTitle, tvSource, tvTime, tvSourceBottom,tvCreativeContent;
    public NativeUnifiedADData mAdData;

    public NativeAdContainer nativeAdContainer;
    public MediaView gdtMediaView;

    /**
     * Set only when an ad is clicked, so it stays null until the first click and then holds the
     * latest clicked ad; refreshYLHMediaAdState resumes this ad's data.
     */
    public AdInfo adInfoClicked;

    public List<View> clickableViews;

    /**
     * Sound flags read by getVideoOption; any other value leaves muting at the builder's default.
     */
    public static final int PLAY_SOUND_NOT_MUTE = 1;
    public static final int PLAY_SOUND_MUTE = 0;

    /**
     * Network flags read by getVideoOption; any other value leaves the autoplay policy at the
     * builder's default.
     */
    public static final int PLAY_NETWORK_WIFI = 0;
    public static final int PLAY_NETWORK_ALWAYS = 1;


    /**
     * Defaults are autoplay on Wi-Fi only, muted. setData reads both at bind time, so a change
     * must come before parseAd to affect that ad.
     */
    public int mPlayNetwork = PLAY_NETWORK_WIFI;
    public int mPlayMute = PLAY_SOUND_MUTE;
    //是否不传VideoOption
    public boolean mNoneOption = false;

    public YLHInfoStreamVideoAdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.infostream_ylh_video;
    }




    /**
     * Gives the SDK logo a 33x11 dp box at the container's bottom-left with an 8 dp left margin.
     * The bottom margin is 75 dp when withInfoPrivate is true and 40 dp otherwise; setDataCommon
     * passes whether relTimeBottom is visible.
     */
    public FrameLayout.LayoutParams getLogoLayoutParam2(boolean withInfoPrivate) {
        int width = (int) DeviceUtils.dpToPixel(mContext, 33);
        int height = (int) DeviceUtils.dpToPixel(mContext, 11);
        FrameLayout.LayoutParams relativeLayoutParams = new FrameLayout.LayoutParams(width, height);
        //定义Gravity
        relativeLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        relativeLayoutParams.leftMargin = (int) DeviceUtils.dpToPixel(mContext, 8);

        relativeLayoutParams.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, withInfoPrivate ? 75 : 40);
        return relativeLayoutParams;
    }


    /**
     * 构造VideoOption，none为true时返回null
     */
    public VideoOption getVideoOption(boolean none, int network, int sound) {
        // A null result means bindMediaView gets no option. For example, none false, network 1 and
        // sound 0 give ALWAYS autoplay, muted.
        VideoOption videoOption = null;
        if (!none) {
            VideoOption.Builder builder = new VideoOption.Builder();
            if (network == PLAY_NETWORK_WIFI) {
                builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI);
            } else if (network == PLAY_NETWORK_ALWAYS) {
                builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
            }

            if (sound == PLAY_SOUND_MUTE) {
                builder.setAutoPlayMuted(true);
            } else if (sound == PLAY_SOUND_NOT_MUTE) {
                builder.setAutoPlayMuted(false);
            }

            videoOption = builder.build();
        }
        return videoOption;
    }


    @Override
    public void initView() {
        // Registers this view so that refreshYLHMediaAdState receives YLHMideaAdEvent posts.
        EventBus.getDefault().register(this);
        tvTitle = findViewById(R.id.tv_title);
        tvSource = findViewById(R.id.tv_source);
        tvTime = findViewById(R.id.tv_time);
        frameVideoCsj = findViewById(R.id.frame_video_csj);
        relAdDes = findViewById(R.id.rel_ad_des);
        tvSourceBottom = findViewById(R.id.tv_source_bottom);

        relTimeBottom = findViewById(R.id.rel_time_bottom);
        rlCreativeLayout = findViewById(R.id.rl_creative_layout);
        tvCreativeContent = findViewById(R.id.tv_creative_content);
        // Apart from frameVideoCsj, setData and setDataCommon use these views without null checks.
        nativeAdContainer = findViewById(R.id.fl_native_ad_container);
        gdtMediaView = findViewById(R.id.gdt_media_view);
    }

    @Override
    public boolean parseAd(final AdInfo adInfo) {
        // Base parsing runs first; each close listener captures adInfo and reports through
        // adClose.
        super.parseAd(adInfo);
        findViewById(R.id.iv_close_bottom).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo != null) {
                    adClose(adInfo);
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo != null) {
                    adClose(adInfo);
                }
            }
        });
        // Returns false only when the AdInfo carries no unified ad data; the cast assumes any such
        // object is a NativeUnifiedADData.
        return setData(adInfo, (NativeUnifiedADData) adInfo.getNativeUnifiedADData());
    }




    /**
     * Acts only on events whose isResume is true, and only if an ad with data has been clicked.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void refreshYLHMediaAdState(YLHMideaAdEvent YLiuHeMideaAdEvent) {
        if (YLiuHeMideaAdEvent.getIsResume()) {
            if (adInfoClicked != null && adInfoClicked.getNativeUnifiedADData() != null) {
                adInfoClicked.getNativeUnifiedADData().resume();
            }
        }

    }

    /**
     * The callbacks forward to the base reporting methods with the AdInfo captured here.
     */
    public void setAdListener(final AdInfo adInfo, final NativeUnifiedADData ad) {
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if (adInfo != null) {
                    adExposed(adInfo);
                }


            }

            @Override
            public void onADClicked() {
                adClicked(adInfo);

                // Recorded after reporting, so a later resume event targets this ad.
                adInfoClicked = adInfo;




            }

            @Override
            public void onADError(AdError adError) {
                // An error callback with a null AdError is dropped without being reported.
                if (adError != null) {
                    adError(adInfo, adError.getErrorCode(), adError.getErrorMsg());
                }

            }



            @Override
            public void onADStatusChanged() {
                // Recomputes the action label from the ad's current app status.
                updateAdAction(tvCreativeContent, ad);
            }
        });
    }


    public boolean setData(final AdInfo adInfo, final NativeUnifiedADData ad) {
        if (ad == null) {
            return false;
        }
        // frameVideoCsj is hidden and gdtMediaView is shown for every non-null ad, even when no
        // media is bound below.
        if (frameVideoCsj != null) {
            frameVideoCsj.setVisibility(GONE);
        }
        gdtMediaView.setVisibility(VISIBLE);
        mAdData = ad;
        // Text, styling, container binding and the event listener are all set before any media
        // binding.
        setDataCommon(adInfo, ad);
        // Media is bound only for pattern type 2, with options built from the current mNoneOption,
        // mPlayNetwork and mPlayMute.
        if (ad.getAdPatternType() == 2) {
            VideoOption videoOption = getVideoOption(mNoneOption, mPlayNetwork, mPlayMute);
            // This media listener only logs playback stages under the GeekSdk tag and changes no
            // state.
            ad.bindMediaView(gdtMediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    Log.d("GeekSdk", "onVideoInit: ");
                }

                @Override
                public void onVideoLoading() {
                    Log.d("GeekSdk", "onVideoLoading: ");
                }

                @Override
                public void onVideoReady() {
                    Log.d("GeekSdk", "onVideoReady: duration:" + ad.getVideoDuration());
                }

                @Override
                public void onVideoLoaded(int i) {
                    Log.d("GeekSdk", "onVideoLoaded: ");
                }

                @Override
                public void onVideoStart() {
                    Log.d("GeekSdk", "onVideoStart: duration:" + ad.getVideoDuration());

                }

                @Override
                public void onVideoPause() {
                    Log.d("GeekSdk", "onVideoPause: ");

                }

                @Override
                public void onVideoResume() {
                    Log.d("GeekSdk", "onVideoResume: ");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d("GeekSdk", "onVideoCompleted: ");
                }

                @Override
                public void onVideoStop() {
                    Log.d("GeekSdk", "onVideoStop");
                }

                @Override
                public void onVideoError(AdError adError) {
                    Log.d("GeekSdk", "onVideoError: ");
                }

                @Override
                public void onVideoClicked() {
                    Log.d("GeekSdk", "onVideoClicked");
                }
            });
        }
        return true;
    }

    public void setDataCommon(AdInfo adInfo, NativeUnifiedADData nativeUnifiedADData) {
        // With null data, no view is touched and nothing is bound.
        if (nativeUnifiedADData == null) {
            return;
        }
        if (nativeUnifiedADData == null) {
            return;
        }
        // Text failures are caught and printed so that the styling and binding below still run; an
        // empty title leaves the previous source texts.
        try
        {
            tvTitle.setText(nativeUnifiedADData.getDesc());
            if (!TextUtils.isEmpty(nativeUnifiedADData.getTitle())) {
                tvSource.setText(nativeUnifiedADData.getTitle());
                tvSourceBottom.setText(nativeUnifiedADData.getTitle());

            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // When AdsUtils picks the news style, the bottom time row is shown with a random view
        // count and minutes-ago text, which replaces the source text set above.
        boolean showCloseBottom = AdsUtils.isUseNewsStyle(adInfo, findViewById(R.id.iv_close_bottom));
        if (showCloseBottom) {
            relTimeBottom.setVisibility(VISIBLE);
            tvSource.setText(getRandowViewCount() + "人浏览");
            tvTime.setText(getRandowTime() + "分钟前");
            relAdDes.setBackgroundResource(R.drawable.ads_rect_dark_bg);

        } else {

            // App-back and lock-screen placements hide the time row and use dark text on a white
            // background; lock-screen also hides the top close button.
            if (TextUtils.equals(adInfo.getPosition(), "xiangyun_appback") || TextUtils.equals(adInfo.getPosition(), "xiangyun_lockscreen")) {
                relTimeBottom.setVisibility(GONE);
                relAdDes.setBackgroundResource(R.drawable.ads_rect_padding8_white_bg);
                tvTitle.setTextColor(getResources().getColor(R.color.color_262626));
                tvSource.setTextColor(getResources().getColor(R.color.color_616161));


                if (TextUtils.equals(mAdInfo.getPosition(), "xiangyun_lockscreen")) {
                    findViewById(R.id.iv_close).setVisibility(GONE);
                    (((ImageView) findViewById(R.id.iv_close))).setImageResource(R.mipmap.guanbi_info);

                }

            } else {
                // All other placements show the top close button and use white text;
                // setcity_bottom also swaps the close icon.
                findViewById(R.id.iv_close).setVisibility(VISIBLE);
                relTimeBottom.setVisibility(GONE);

                if (TextUtils.equals(mAdInfo.getPosition(), "xiangyun_setcity_bottom")) {
                    (((ImageView) findViewById(R.id.iv_close))).setImageResource(R.mipmap.ad_text_lint_close);
                }
                relAdDes.setBackgroundResource(R.drawable.ads_rect_padding8_white_bg);
                tvTitle.setTextColor(getResources().getColor(R.color.white));
                tvSource.setTextColor(getResources().getColor(R.color.white_a70));
            }
        }

        // Runs after the branches above, so it overrides them for this placement: it hides the
        // bottom close button and time row, shows a view count in tv_looks and puts the title back
        // as the source text.
        if (TextUtils.equals(adInfo.getPosition(), "xiangyun_home2_float_bottom")) {
            findViewById(R.id.iv_close_bottom).setVisibility(GONE);
            relTimeBottom.setVisibility(GONE);
            ((TextView) findViewById(R.id.tv_looks)).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.tv_looks)).setText(getRandowViewCount() + "人浏览");
            relAdDes.setBackgroundResource(R.drawable.ads_rect_white_bg);
            tvTitle.setTextColor(getResources().getColor(R.color.color_262626));
            tvSource.setTextColor(getResources().getColor(R.color.color_616161));
            tvSource.setText(nativeUnifiedADData.getTitle());
        }

        clickableViews = new ArrayList<>();
        clickableViews.add(rlCreativeLayout);
        clickableViews.add(tvCreativeContent);
        clickableViews.add(tvTitle);
        clickableViews.add(tvSource);
        clickableViews.add(nativeAdContainer);

        // Only the container's current children become click targets for the SDK; an empty
        // container passes an empty list.
        List<View> clickViews = new ArrayList<>();
        //容器内的所有子View都作为可点击View绑定
        if (nativeAdContainer != null && nativeAdContainer.getChildCount() > 0) {
            for (int i = 0; i < nativeAdContainer.getChildCount(); i++) {
                clickViews.add(nativeAdContainer.getChildAt(i));
            }
        }
        // The time row's visibility, decided above, sets the logo's bottom margin: 75 dp when
        // visible, 40 dp otherwise.
        nativeUnifiedADData.bindAdToView(mContext, nativeAdContainer, getLogoLayoutParam2(relTimeBottom.getVisibility() == VISIBLE), clickViews);
        setAdListener(adInfo, nativeUnifiedADData);

        // Sets the label once at bind time; onADStatusChanged refreshes it later.
        updateAdAction(tvCreativeContent, nativeUnifiedADData);


    }

    /**
     * Non-app ads always get the details label. For app ads, statuses 0, 4 and 16 share the
     * download label, 1, 2 and 8 each get their own label, and any other value falls back to the
     * details label.
     */
    public void updateAdAction(TextView actionView, NativeUnifiedADData ad) {
        if (!ad.isAppAd()) {
            actionView.setText("查看详情");
            return;
        }
        switch (ad.getAppStatus()) {
            case 0:
                actionView.setText("立即下载");
                break;
            case 1:
                actionView.setText("立即启动");
                break;
            case 2:
                actionView.setText("立即更新");
                break;
            case 4:
                actionView.setText("立即下载");
                break;
            case 8:
                actionView.setText("立即安装");
                break;
            case 16:
                actionView.setText("立即下载");
                break;
            default:
                actionView.setText("查看详情");
        }
    }

}
