package com.normelor.answer.tip.resources;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int round_rect = 2131165537;
        public static final int round_rect2 = 2131165538;
        public static final int round_rect3 = 2131165539;
        public static final int sweeper_loding_with_logo = 2131165543;
        public static final int ad_logo = 2131165274;
        public static final int ad_lookdetail = 2131165275;
    }

    public static final class layout {
        private layout() {
        }

        public static final int native_ad_item = 2131427470;
        public static final int splash_activity = 2131427489;
    }

    public static final class id {
        private id() {
        }

        public static final int contentView = 2131230867;
        public static final int skipView = 2131231266;
        public static final int game_logo = 2131230902;
        public static final int allBG = 2131230749;
        public static final int native_ad_content_image_area = 2131231205;
        public static final int native_ad_title = 2131231214;
        public static final int native_ad_logo = 2131231213;
        public static final int native_ad_install_btn2 = 2131231211;
        public static final int native_ad_content_image_Fill = 2131231204;
        public static final int native_ad_image = 2131231209;
        public static final int native_ad_desc2 = 2131231207;
        public static final int native_ad_desc = 2131231206;
        public static final int native_ad_install_btn = 2131231210;
        public static final int native_ad_from = 2131231208;
        public static final int native_ad_install_btnBG = 2131231212;
        public static final int native_self_adBG = 2131231215;
        public static final int native_self_adlogo = 2131231216;
    }

}
