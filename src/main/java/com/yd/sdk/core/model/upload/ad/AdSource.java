/*
 * Ad source contract: platform, ad type, and the ecpm used as draw weight.
 */
package com.yd.sdk.core.model.upload.ad;

/**
 * 广告源
 */
public interface AdSource {
    AdPlatform getPlatform();

    AdType getAdType();

    double getEcpm();
}
