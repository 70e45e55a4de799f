/*
 * Base for one ad source's strategy. The loader fills its fields through the chained setters, then
 * a subclass's start loads the ad and reports through the callback and the report methods.
 * Exposure, effective and click logs share one LogBase, built on first use from the fields set at
 * that time. An error is logged, passed to the callback, and ends with release.
 */
package com.yd.sdk.core.ad;

import com.yd.api.AdParm;
import com.yd.sdk.core.model.upload.log.AdLog;
import com.yd.sdk.core.model.upload.log.ErrorLog;
import com.yd.sdk.core.model.upload.log.LogBase;
import com.yd.sdk.core.model.upload.log.LogType;
import com.yd.sdk.core.model.upload.ad.AdPlatform;
import com.yd.sdk.core.model.upload.ad.AdSource;
import com.yd.sdk.core.model.upload.ad.AdType;
import com.yd.sdk.core.model.upload.response.ad.config.AdPlacement;
import com.yd.sdk.core.model.upload.response.ad.config.S2sAdInfo;
import com.yd.sdk.utils.RequestHelper;

public abstract class AdStrategy implements StrategyBuilder {
    // 广告数据
    public AdSource adInfo;
    public AdParm adParm;
    public StrategyCallback callback;
    public String positionId;
    public AdType adConfig;
    public LogBase eventReporter;

    public AdStrategy() {
    }

    public final StrategyCallback getCallback() {
        return callback;
    }

    public final AdParm getAdParm() {
        return adParm;
    }

    public final String getPositionId() {
        return positionId;
    }

    @Override
    public final StrategyBuilder setAdInfo(AdSource adInfo) {
        this.adInfo = adInfo;
        return this;
    }

    @Override
    public final StrategyBuilder setAdParm(AdParm adParm) {
        this.adParm = adParm;
        return this;
    }

    @Override
    public final StrategyBuilder setCallback(StrategyCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public final StrategyBuilder setPositionId(String adPosition) {
        this.positionId = adPosition;
        return this;
    }

    @Override
    public final StrategyBuilder setAdConfig(AdType adConfig) {
        this.adConfig = adConfig;
        return this;
    }

    @Override
    public void release() {
        callback = null;
    }

    public abstract String getAdType();

    /**
     * The LogBase is built once, from the fields as they are at the first report, so later setter
     * calls do not change it. adParm must be set before any report.
     */
    private LogBase getEventReporter() {
        if (eventReporter == null)
            eventReporter = new LogBase(adParm.getMediaId(), positionId, adInfo, adConfig);
        return eventReporter;
    }

    public final void reportExposure() {
        RequestHelper.getInstance().sendRequest(LogType.EXPOSED, getEventReporter());
    }

    public final void reportEffective() {
        RequestHelper.getInstance().sendRequest(LogType.EFFECTIVE, getEventReporter());
    }

    public final void reportClick() {
        RequestHelper.getInstance().sendRequest(LogType.CLICK, getEventReporter());
    }

    /**
     * Unlike the three methods above, this builds a new AdLog on each call.
     */
    public final void reportAdEvent() {
        RequestHelper.getInstance().sendRequest(new AdLog(adParm.getMediaId(), positionId, adInfo, adConfig));
    }

    /**
     * The callback may start the loader's next strategy, which releases this one; release here
     * then clears a callback that is already null. A second reportError still sends its log but
     * reaches no callback.
     */
    public final void reportError(int code, String msg) {
        RequestHelper.getInstance().sendRequest(new ErrorLog(adParm.getMediaId(), positionId, adInfo, adConfig, code, msg));
        if (callback != null) {
            callback.onError(code, msg);
        }
        release();
    }

    /**
     * Any non-S2S source is returned as an AdPlacement; an S2S source or a null adInfo gives null.
     */
    public final AdPlacement getNativeAd() {
        AdPlacement result = null;
        if (adInfo != null && adInfo.getPlatform() != AdPlatform.S2S) {
            result = (AdPlacement) adInfo;
        }
        return result;
    }

    public final S2sAdInfo getS2sAd() {
        S2sAdInfo result = null;
        // Both the S2S platform and the S2sAdInfo type are needed; otherwise the result is null.
        if (adInfo != null && adInfo.getPlatform() == AdPlatform.S2S && adInfo instanceof S2sAdInfo) {
            result = (S2sAdInfo) adInfo;
        }
        return result;
    }
}
