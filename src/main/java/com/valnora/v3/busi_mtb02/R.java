package com.valnora.v3.busi_mtb02;

public final class R {
    private R() {}

    public static final class color {
        public static int black;
        public static int white;

        static {
            R.color.black = 2131099681;
            R.color.white = 2131100358;
        }

        private color() {}
    }


    public static final class drawable {
        public static int busi_mtb02_bg_edit_common;
        public static int busi_mtb02_item_selector_bg;
        public static int busi_mtb02_shape_vg_radius;
        public static int busi_mtb02_shape_vg_radius_unselect;
        public static int busi_mtb02_vector_drawable_bluetooth;
        public static int ic_launcher_background;
        public static int ic_launcher_foreground;

        static {
            R.drawable.busi_mtb02_bg_edit_common = 2131230937;
            R.drawable.busi_mtb02_item_selector_bg = 2131230938;
            R.drawable.busi_mtb02_shape_vg_radius = 2131230939;
            R.drawable.busi_mtb02_shape_vg_radius_unselect = 2131230940;
            R.drawable.busi_mtb02_vector_drawable_bluetooth = 2131230941;
            R.drawable.ic_launcher_background = 2131231113;
            R.drawable.ic_launcher_foreground = 2131231114;
        }

        private drawable() {}
    }


    public static final class id {
        public static int address_edit;
        public static int always_show_root_layout;
        public static int bluetooth_iv;
        public static int clean_btn;
        public static int copy_raw_data_btn;
        public static int counter_tv;
        public static int cte_flag_tv;
        public static int cte_length_layout;
        public static int cte_length_tv;
        public static int device_scan_icon;
        public static int encrypto_flag_tv;
        public static int filter_left_layout;
        public static int filter_root_layout;
        public static int hint_data_root_layout;
        public static int key_right_layout;
        public static int line_center;
        public static int measure_power_tv;
        public static int raw_data_label;
        public static int raw_data_tv;
        public static int recyclerView;
        public static int rssi_tv;
        public static int scan_device_name_tv;
        public static int seekbar;
        public static int select_rssi_show;
        public static int show_data_layout;
        public static int show_filter_data_tv;
        public static int swipe_refresh_layout;
        public static int temperature_layout;
        public static int text_tv;
        public static int tv_label;
        public static int tv_scan_device_mac;
        public static int tv_scan_device_rssi;
        public static int tv_temp_title;
        public static int tv_temperature;
        public static int tv_voltage;
        public static int tv_voltage_title;
        public static int voltage_layout;

        static {
            R.id.address_edit = 2131296339;
            R.id.always_show_root_layout = 2131296373;
            R.id.bluetooth_iv = 2131296429;
            R.id.clean_btn = 2131296521;
            R.id.copy_raw_data_btn = 2131296607;
            R.id.counter_tv = 2131296609;
            R.id.cte_flag_tv = 2131296611;
            R.id.cte_length_layout = 2131296612;
            R.id.cte_length_tv = 2131296613;
            R.id.device_scan_icon = 2131296660;
            R.id.encrypto_flag_tv = 2131296718;
            R.id.filter_left_layout = 2131296744;
            R.id.filter_root_layout = 2131296746;
            R.id.hint_data_root_layout = 2131296804;
            R.id.key_right_layout = 2131296888;
            R.id.line_center = 2131296916;
            R.id.measure_power_tv = 2131296977;
            R.id.raw_data_label = 2131297228;
            R.id.raw_data_tv = 2131297229;
            R.id.recyclerView = 2131297233;
            R.id.rssi_tv = 2131297276;
            R.id.scan_device_name_tv = 2131297288;
            R.id.seekbar = 2131297373;
            R.id.select_rssi_show = 2131297387;
            R.id.show_data_layout = 2131297426;
            R.id.show_filter_data_tv = 2131297427;
            R.id.swipe_refresh_layout = 2131297489;
            R.id.temperature_layout = 2131297532;
            R.id.text_tv = 2131297554;
            R.id.tv_label = 2131297645;
            R.id.tv_scan_device_mac = 2131297670;
            R.id.tv_scan_device_rssi = 2131297672;
            R.id.tv_temp_title = 2131297687;
            R.id.tv_temperature = 2131297689;
            R.id.tv_voltage = 2131297693;
            R.id.tv_voltage_title = 2131297694;
            R.id.voltage_layout = 2131297762;
        }

        private id() {}
    }


    public static final class layout {
        public static int busi_mtb02_activity_scan_devices_list;
        public static int busi_mtb02_dialog_filter_device;
        public static int busi_mtb02_item_scan_devices_list;

        static {
            R.layout.busi_mtb02_activity_scan_devices_list = 2131493119;
            R.layout.busi_mtb02_dialog_filter_device = 2131493120;
            R.layout.busi_mtb02_item_scan_devices_list = 2131493121;
        }

        private layout() {}
    }


    public static final class mipmap {
        public static int ic_launcher;
        public static int ic_launcher_round;

        static {
            R.mipmap.ic_launcher = 2131558450;
            R.mipmap.ic_launcher_round = 2131558451;
        }

        private mipmap() {}
    }


    public static final class string {
        public static int busi_mtb02_app_name;
        public static int busi_mtb02_copy_text_to_clipboard;
        public static int busi_mtb02_input_secret_key_32_text;
        public static int busi_mtb02_key_ishexadecimal;
        public static int busi_mtb02_key_length_error_32;
        public static int busi_mtb02_mtb02_device_list;

        static {
            R.string.busi_mtb02_app_name = 2131756852;
            R.string.busi_mtb02_copy_text_to_clipboard = 2131756853;
            R.string.busi_mtb02_input_secret_key_32_text = 2131756854;
            R.string.busi_mtb02_key_ishexadecimal = 2131756855;
            R.string.busi_mtb02_key_length_error_32 = 2131756856;
            R.string.busi_mtb02_mtb02_device_list = 2131756857;
        }

        private string() {}
    }


    public static final class style {
        public static int Base_Theme_V3Platform;
        public static int Theme_V3Platform;

        static {
            R.style.Base_Theme_V3Platform = 2131820655;
            R.style.Theme_V3Platform = 2131821158;
        }

        private style() {}
    }

}
