/*
 * Plays one S2S reward video full screen. It parses the ad from the launching intent and builds a
 * video view with a skip button in code. The player's click, completion and error callbacks and
 * the button each become calls on the listener held by S2SRewardVideoAd. Every callback re-reads
 * that listener and skips the call when it is null.
 */
package com.yd.sdk.s2s.reward;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.yd.api.YdAd;
import com.yd.sdk.core.model.upload.response.ad.config.S2sAdInfo;
import com.yd.sdk.core.reward.s2s.S2SRewardVideoAd;
import com.yd.sdk.utils.json.JsonMapper;

/**
 * Plays an S2S reward video (the ad JSON in the "CONFIG" extra) and reports its stages to the S2S
 * strategy's listener: shown, clicked, completed with the reward, skipped, closed or failed.
 */
public class S2SRewardVideoActivity extends Activity {

    public VideoView videoView;
    public Button closeButton;
    /**
     * Set by the completion callback; it decides whether closing counts as a skip.
     */
    public boolean completed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        S2sAdInfo ad = new JsonMapper().fromJson(S2sAdInfo.class, getIntent().getStringExtra("CONFIG"));
        // Read once here for the start-up reports; the callbacks below fetch the listener again
        // when they fire.
        YdAd.RewardVideoAdListener reporter = S2SRewardVideoAd.getListener();
        if (ad == null || ad.getVideoUrl() == null) {
            // Missing JSON, unparsable JSON and a missing URL all end here: error 2401 is reported
            // and the activity closes before any view is set.
            if (reporter != null) reporter.onError(2401, "S2S reward video: config is null");
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        closeButton = new Button(this);
        closeButton.setText("Skip");
        root.addView(closeButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);

        videoView.setOnClickListener(v -> {
            if (S2SRewardVideoAd.getListener() != null) S2SRewardVideoAd.getListener().onAdClick();
        });
        videoView.setOnCompletionListener(mp -> {
            completed = true;
            closeButton.setText("Close");
            if (S2SRewardVideoAd.getListener() != null) {
                // The reward is reported before completion, and the relabelled button now closes
                // without a skip.
                S2SRewardVideoAd.getListener().onVideoReward();
                S2SRewardVideoAd.getListener().onVideoCompleted();
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (S2SRewardVideoAd.getListener() != null) {
                S2SRewardVideoAd.getListener().onError(2403, "S2S reward video: play error " + what);
            }
            finish();
            // Returning true marks the error handled, so VideoView shows no dialog and the
            // completion callback, which would grant the reward, is not called.
            return true;
        });
        closeButton.setOnClickListener(v -> {
            if (S2SRewardVideoAd.getListener() != null) {
                if (!completed) S2SRewardVideoAd.getListener().onSkipVideo();
                S2SRewardVideoAd.getListener().onAdClose();
            }
            finish();
        });
        videoView.setVideoURI(Uri.parse(ad.getVideoUrl()));
        videoView.start();
        // Reported as soon as playback is requested, not when the first frame appears.
        if (reporter != null) reporter.onAdShow();
    }
}
