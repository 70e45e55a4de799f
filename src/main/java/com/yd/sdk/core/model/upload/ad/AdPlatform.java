/*
 * Maps ad platform names to the integer codes they carry, with ERROR for codes that match none.
 */
package com.yd.sdk.core.model.upload.ad;

/**
 * AdPlatform
 * 广告平台类型
 */
public enum AdPlatform {
    // 串行SDK
    S2S(0),
    // 广点通
    GDT(46),
    // 穿山甲
    CSJ(71),
    // 快手
    KS(104),
    // 聚众
    JZT(106),
    // 错误
    ERROR(-1);

    public final int code;

    AdPlatform(int code) {
        this.code = code;
    }

    /**
     * Scans every constant in order; for example 5 matches nothing and yields ERROR, and -1 also
     * yields ERROR.
     */
    public static AdPlatform fromCode(int code) {
        for (AdPlatform platform : AdPlatform.values()) {
            if (platform.code == code) {
                return platform;
            }
        }
        return ERROR;
    }
}
