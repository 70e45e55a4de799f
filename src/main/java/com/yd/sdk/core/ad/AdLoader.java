/*
 * Loads an ad for an AdParm. requestAd starts a timeout and fetches the ad config, then
 * runStrategy tries the configured sources one strategy at a time, falling back to the subclass's
 * buildAdConfig once none is left. One StrategyCallback is shared by all strategies of a loader:
 * its onError moves on to the next source while the queue remains and reports through
 * errorListener once the queue is gone. Any reported error releases the loader, clearing the
 * listener, timer, queue and strategy, so at most one error reaches the listener.
 */
package com.yd.sdk.core.ad;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.yd.api.AdParm;
import com.yd.api.YdSDK;
import com.yd.sdk.core.model.upload.request.AdRequest;
import com.yd.sdk.core.model.upload.log.ErrorLog;
import com.yd.sdk.core.model.upload.ad.AdSelector;
import com.yd.sdk.core.model.upload.ad.AdSource;
import com.yd.sdk.core.model.upload.ad.AdType;
import com.yd.sdk.core.model.upload.response.ad.config.AdConfigResponse;
import com.yd.sdk.core.strategy.StrategyFactory;
import com.yd.sdk.utils.RequestHelper;
import com.yd.sdk.utils.YdLogger;
import com.yd.sdk.utils.net.response.NetResponse;

public abstract class AdLoader {

    public AdParm adParm;
    public ErrorCallback errorListener;
    public CountDownTimer timeoutTimer;
    public AdSelector adDeque;
    public String adPosition;
    public StrategyBuilder strategy;
    public StrategyBuilder.StrategyCallback callback;

    public abstract void bindStrategy(StrategyBuilder strategy);

    public abstract AdType buildAdConfig();

    public AdLoader(AdParm adParm, ErrorCallback listener) {
        this.adParm = adParm;
        this.errorListener = listener;
        // The delay is in seconds: a delay time of 5 gives 5000 ms. Ticks do nothing; only
        // onFinish matters, and it fails the load with 1002 if nothing cancelled the timer first.
        timeoutTimer = new CountDownTimer(adParm.getDelayTime() * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                notifyError(1002, "Ad config timeout");
            }
        };
    }

    private void releaseStrategy() {
        if (strategy != null) {
            strategy.release();
            strategy = null;
        }
    }

    public final void release() {
        // The listener is cleared first, so a strategy error that arrives after release reaches no
        // one.
        errorListener = null;
        if (null != timeoutTimer)
            timeoutTimer.cancel();
        timeoutTimer = null;
        adDeque = null;
        releaseStrategy();
    }

    public final void requestAd() {
        Context context = YdSDK.getContext();
        if (YdSDK.getInstance() == null || context == null) {
            YdLogger.logError("YdSDK-AD", "YdSDK is not initialized");
            return;
        }

        // requestAd needs a loader that has not been released, since release drops the timer
        // started here.
        timeoutTimer.start();

        AdRequest request = new AdRequest(adParm.getMediaId(), adParm.getCount(),
                adParm.getWidth(), adParm.getHeight());

        RequestHelper.getInstance().sendRequest(request, new RequestHelper.RequestCallback<AdConfigResponse>() {
            @Override
            public void onSuccess(NetResponse<AdConfigResponse> response) {
                // The timeout already reported its error and released the loader.
                if (timeoutTimer == null) {
                    return;
                }
                AdConfigResponse data = response.getData();
                // A response with no data counts as a failed request, code 1000.
                if (data == null) {
                    onFailure();
                    return;
                }

                adPosition = data.getAdPosition();
                // A ret of "-1" or "4" ends the load with 1004; any other value goes on to the
                // sources.
                if (TextUtils.equals(data.getRet(), "-1") || TextUtils.equals(data.getRet(), "4")) {
                    notifyError(1004, "ret = " + data.getRet());
                } else {
                    adDeque = new AdSelector(data);
                    runStrategy(AdLoader.this);
                }
            }

            @Override
            public void onFailure() {
                notifyError(1000, "getAdInfo is onFailure");
            }
        });
    }

    public final void notifyError(int code, String msg) {
        if (errorListener != null)
            errorListener.onError(code, msg);
        release();
    }

    public static void runStrategy(AdLoader loader) {
        if (null == loader.adDeque) {
            loader.notifyError(1001, "ad deque is null");
            return;
        }
        AdSource ad = null;
        // The previous strategy is released first, so only one strategy per loader is live.
        loader.releaseStrategy();

        if (loader.adDeque.hasSelected()) {
            ad = loader.adDeque.poll();
            if (null != ad)
                loader.strategy = StrategyFactory.create(ad);
        }

        // When no source is left, the queue is cleared and one last strategy is built from
        // buildAdConfig with a null ad. Because the queue is now null, that strategy's error goes
        // straight to notifyError instead of starting another round.
        if (null == ad) {
            loader.adDeque = null;
            loader.strategy = StrategyFactory.create(loader.buildAdConfig());
        }

        // The callback is built once and reused, so every strategy of this loader reports to the
        // same callback.
        if (loader.callback == null) {
            loader.callback = new StrategyBuilder.StrategyCallback() {
                @Override
                public void cancelTimeout() {
                    if (null != loader.timeoutTimer) {
                        loader.timeoutTimer.cancel();
                    }
                }

                @Override
                public void onSuccess() {
                    cancelTimeout();
                }

                @Override
                public void onError(int code, String msg) {
                    // If the queue yields sources A then B, an error from A runs B, an error from
                    // B runs the fallback, and only the fallback's error reaches the listener.
                    if (null != loader.adDeque) {
                        runStrategy(loader);
                    } else {
                        loader.notifyError(code, msg);
                    }
                }
            };
        }
        final StrategyBuilder strategy = loader.strategy;
        if (strategy == null) {
            // A missing strategy is treated like a failed one, so the next source is tried.
            loader.callback.onError(1003, "strategy is null");
        } else {
            // The subclass gets the strategy before start, so it can hook in before any callback
            // fires.
            loader.bindStrategy(strategy);
            try {
                strategy.setAdParm(loader.adParm)
                        .setPositionId(loader.adPosition)
                        .setAdInfo(ad)
                        .setCallback(loader.callback)
                        .setAdConfig(loader.buildAdConfig())
                        .start();

            } catch (Throwable e) {
                // This may already start the next strategy before the error log below is sent. The
                // log names this strategy's ad.
                loader.callback.onError(1004, "strategy Exception msg: " + e.getMessage());
                RequestHelper.getInstance().sendRequest(new ErrorLog(loader.adParm.getMediaId(), loader.adPosition, ad, loader.buildAdConfig(), 1004, "strategy throwable msg: " + e.getMessage()));
            }
        }
    }
}
