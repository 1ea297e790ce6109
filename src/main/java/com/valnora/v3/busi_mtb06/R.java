package com.valnora.v3.busi_mtb06;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131099681;
        public static int white = 2131100358;

        private color() {}
    }

    public static final class drawable {
        public static int busi_mtb06_bg_edit_common = 2131230942;
        public static int busi_mtb06_item_selector_bg = 2131230943;
        public static int busi_mtb06_shape_vg_radius = 2131230944;
        public static int busi_mtb06_shape_vg_radius_unselect = 2131230945;
        public static int busi_mtb06_vector_drawable_bluetooth = 2131230946;
        public static int ic_launcher_background = 2131231113;
        public static int ic_launcher_foreground = 2131231114;

        private drawable() {}
    }

    public static final class id {
        public static int address_edit = 2131296339;
        public static int always_show_root_layout = 2131296373;
        public static int bluetooth_iv = 2131296429;
        public static int clean_btn = 2131296521;
        public static int copy_raw_data_btn = 2131296607;
        public static int counter_tv = 2131296609;
        public static int cte_flag_tv = 2131296611;
        public static int cte_length_layout = 2131296612;
        public static int cte_length_tv = 2131296613;
        public static int device_scan_icon = 2131296660;
        public static int encrypto_flag_tv = 2131296718;
        public static int filter_left_layout = 2131296744;
        public static int filter_root_layout = 2131296746;
        public static int hint_data_root_layout = 2131296804;
        public static int key_right_layout = 2131296888;
        public static int line_center = 2131296916;
        public static int measure_power_tv = 2131296977;
        public static int raw_data_label = 2131297228;
        public static int raw_data_tv = 2131297229;
        public static int recyclerView = 2131297233;
        public static int rssi_tv = 2131297276;
        public static int scan_device_name_tv = 2131297288;
        public static int seekbar = 2131297373;
        public static int select_rssi_show = 2131297387;
        public static int show_data_layout = 2131297426;
        public static int show_filter_data_tv = 2131297427;
        public static int swipe_refresh_layout = 2131297489;
        public static int temperature_layout = 2131297532;
        public static int text_tv = 2131297554;
        public static int tv_label = 2131297645;
        public static int tv_scan_device_mac = 2131297670;
        public static int tv_scan_device_rssi = 2131297672;
        public static int tv_temp_title = 2131297687;
        public static int tv_temperature = 2131297689;
        public static int tv_voltage = 2131297693;
        public static int tv_voltage_title = 2131297694;
        public static int voltage_layout = 2131297762;

        private id() {}
    }

    public static final class layout {
        public static int busi_mtb06_activity_scan_devices_list = 2131493122;
        public static int busi_mtb06_dialog_filter_device = 2131493123;
        public static int busi_mtb06_item_scan_devices_list = 2131493124;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558450;
        public static int ic_launcher_round = 2131558451;

        private mipmap() {}
    }

    public static final class string {
        public static int busi_mtb06_app_name = 2131756858;
        public static int busi_mtb06_copy_text_to_clipboard = 2131756859;
        public static int busi_mtb06_device_list = 2131756860;
        public static int busi_mtb06_input_secret_key_32_text = 2131756861;
        public static int busi_mtb06_key_ishexadecimal = 2131756862;
        public static int busi_mtb06_key_length_error_32 = 2131756863;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_V3Platform = 2131820655;
        public static int Theme_V3Platform = 2131821158;

        private style() {}
    }
}
