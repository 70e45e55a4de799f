/*
 * Lists each upload log kind with the relative URL path it is sent to.
 */
package com.yd.sdk.core.model.upload.log;

/**
 * LogType
 * 上报地址和发送数据类型
 */
public enum LogType {
    /*
     * 错误日志
     * 即发生异常、错误时上报的接口地址
     */
    ERROR("log/newErrorLog/v3"),
    /*
     * 广告请求日志
     */
    REQUEST("yd3/log/v/3"),
    /*
     * 曝光日志
     */
    EXPOSED("log/newMimpr/v3"),
    /*
     * 有效曝光日志
     */
    EFFECTIVE("log/newImprEffect/v/3"),
    /*
     * 点击日志
     */
    CLICK("log/newMclick/v3");

    /**
     * Holds a relative path only, with no host and no leading slash.
     */
    public final String urlPath;

    LogType(String urlPath) {
        this.urlPath = urlPath;
    }
}
