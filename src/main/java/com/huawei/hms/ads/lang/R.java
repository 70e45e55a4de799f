package com.huawei.hms.ads.lang;

public final class R {
    public static final class color {
        public static final int emui_color_bg = 2131100007;
        public static final int hiad_activie_app_desc_color = 2131100039;
        public static final int hiad_open_btn_normal_bg = 2131100088;
        public static final int hiad_open_btn_pressed_bg = 2131100089;
        public static final int hiad_whythisad_root_bg = 2131100108;
    }
}
