/*
 * Receives an error code and message; StrategyCallback extends it.
 */
package com.yd.sdk.core.ad;

public interface ErrorCallback {
    void onError(int code, String msg);
}
