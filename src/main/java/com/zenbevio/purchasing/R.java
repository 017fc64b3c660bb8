package com.zenbevio.purchasing;

public final class R {
    public static final class style {

        public static final int dialog_cv = 0x7f050000;

        public static final int dialogFull_cv = 0x7f050001;

        public static final int UnityThemeSelector = 0x7f050003;

        public static final int VrActivityTheme = 0x7f050002;
    }
    public static final class string {
        public static final int app_name = 0x7f060000;
    }
    public static final class layout {
        public static final int xlw_affiche_dialog_cv=0x7f030000;
        public static final int xlw_cdkey_dialog_cv=0x7f030001;
    }
    public static final class id {
        public static final int xlw_view_divider=0x7f070000;
        public static final int xlw_wv_cv=0x7f070001;
        public static final int xlw_pb_cv=0x7f070002;
        public static final int xlw_btn_ent_cv=0x7f070003;
        public static final int xlw_rl_user_psw_regist_title_cv=0x7f070004;
        public static final int xlw_ibtn_close_cv=0x7f070005;
        public static final int xlw_layout_title=0x7f070006;
        public static final int xlw_layout_login_account_cv=0x7f070007;
        public static final int xlw_iv_login_username_icon_cv=0x7f070008;
        public static final int xlw_et_cdkey_cv=0x7f070009;
        public static final int xlw_tv_hint_cv=0x7f07000a;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020001;

        public static final int app_banner=0x7f020000;

        public static final int xlw_btn_back_bg_cv=0x7f020002;
        public static final int xlw_btn_back_normal_cv=0x7f020003;
        public static final int xlw_btn_back_press_cv=0x7f020004;
        public static final int xlw_circle_loading_cv=0x7f020005;
        public static final int xlw_dialog_bg_cv=0x7f020006;
        public static final int xlw_img_dialog_foot_bg_cv=0x7f020007;
        public static final int xlw_img_dialog_title_bg_cv=0x7f020008;
        public static final int xlw_img_edittext_normal_bg_cv=0x7f020009;
        public static final int xlw_pic_rotate_cv=0x7f02000a;
        public static final int xlw_selector_btn_bg_cv=0x7f02000b;
    }
    public static final class color {
        public static final int xlw_color_primary_cv=0x7f040000;
        public static final int xlw_color_butn_pressed_cv=0x7f040001;
        public static final int xlw_color_butn_normal_cv=0x7f040002;
        public static final int xlw_color_text_msg_cv=0x7f040003;
        public static final int xlw_color_bg_cv=0x7f040004;
    }
    public static final class attr {

    }
}
