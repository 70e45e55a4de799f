package com.yd.sdk.core.model.upload.ad;

/**
 * AdType
 * 广告类型
 */
public enum AdType {
    // 横幅
    BANNER(1),
    // 插屏
    INTERSTITIAL(2),
    // Feed流
    FLOW(3),
    // 激励视频
    REWARD_VIDEO(5),
    // 开屏
    SPREAD(7),
    // 小图标
    ICON(8),
    // 模板
    TEMPLATE(10),
    // 沉浸式视频
    DRAW_VIDEO(12),
    // 全屏视频
    FULL_VIDEO(13),
    // 视频内容
    VIDEO_CONTENT(14),

    // 错误广告类型
    ERROR(-1);

    public final int code;

    AdType(int code) {
        this.code = code;
    }

    /**
     * Unknown codes yield ERROR, never null; -1 also maps to ERROR.
     */
    public static AdType fromCode(int code) {
        for (AdType type : AdType.values()) {
            if (type.code == code) {
                return type;
            }
        }
        return ERROR;
    }
}
