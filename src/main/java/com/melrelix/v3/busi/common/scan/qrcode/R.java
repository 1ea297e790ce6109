package com.melrelix.v3.busi.common.scan.qrcode;

public final class R {

    private R() {}

    public static final class drawable {
        public static int ic_launcher_background = 2131231113;
        public static int ic_launcher_foreground = 2131231114;
        public static int vector_drawable_deletion = 2131231194;

        private drawable() {}
    }

    public static final class layout {
        public static int busi_scan_activity_scan_zxing = 2131493170;
        public static int busi_scan_item_scan_mac = 2131493171;

        private layout() {}
    }

    public static final class id {
        public static int previewView = 2131297187;
        public static int rim = 2131297262;
        public static int scan_filter_btn = 2131297292;
        public static int scan_filter_recycler = 2131297293;
        public static int scan_filter_title = 2131297294;
        public static int tv_item_del = 2131297634;
        public static int tv_item_mac = 2131297640;
        public static int viewfinderView = 2131297759;

        private id() {}
    }

    public static final class string {
        public static int busi_scan_qrcode_app_name = 2131757065;
        public static int busi_scan_qrcode_condition_limit = 2131757066;
        public static int busi_scan_qrcode_data_format_incorrect = 2131757067;
        public static int busi_scan_qrcode_filter_condition = 2131757068;
        public static int busi_scan_qrcode_not_duplicate = 2131757069;
        public static int busi_scan_qrcode_scan = 2131757070;

        private string() {}
    }
    
    public static final class mipmap {
        public static int ic_launcher = 2131558450;
        public static int ic_launcher_round = 2131558451;

        private mipmap() {}
    }

    public static final class style {
        public static int Theme_V3Platform = 2131821158;

        private style() {}
    }

    public static final class color {
        public static int black = 2131099681;
        public static int purple_200 = 2131100327;
        public static int purple_500 = 2131100328;
        public static int purple_700 = 2131100329;
        public static int teal_200 = 2131100346;
        public static int teal_700 = 2131100347;
        public static int white = 2131100358;

        private color() {}
    }

}
