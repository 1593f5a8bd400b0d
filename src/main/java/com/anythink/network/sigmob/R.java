package com.anythink.network.sigmob;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int sig_close_args = 2131624110;
        public static final int sig_close_ad_cancel = 2131624106;
        public static final int sig_close_ad_message = 2131624107;
        public static final int sig_close_ad_ok = 2131624108;
        public static final int sig_close_ad_title = 2131624109;

        public static final int sig_skip_ad_args = 2131624111;

        public static final int sig_skip_args_1 = 2131624112;

        public static final int sig_skip_args_2 = 2131624113;

        public static final int sig_ad = 2131624103;

        public static final int sig_back = 2131624104;

        public static final int sig_close = 2131624105;

    }

    public static final class xml {
        private xml() {
        }

        public static final int anythink_bk_sigmob_file_path = 2131820547;
    }

}
