package com.melrelix.v3.busi_mbt02_connectable_asset_tag;

public final class R {
    private R() {
    }

    public static final class array {
        public static int busi_mbt02_connectable_asset_tag_led_buzzer_value_list = 0x7f030005;

        private array() {
        }
    }

    public static final class color {
        public static int black = 0x7f060021;
        public static int purple_200 = 0x7f0602a7;
        public static int purple_500 = 0x7f0602a8;
        public static int purple_700 = 0x7f0602a9;
        public static int teal_200 = 0x7f0602ba;
        public static int teal_700 = 0x7f0602bb;
        public static int white = 0x7f0602c6;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 0x7f080189;
        public static int ic_launcher_foreground = 0x7f08018a;

        private drawable() {
        }
    }

    public static final class id {
        public static int ble_firmware_upgrade_layout = 0x7f0900a1;
        public static int buzzer_duration_edit = 0x7f0900d5;
        public static int buzzer_duration_seekbar = 0x7f0900d6;
        public static int buzzer_frequency_tv = 0x7f0900d7;
        public static int buzzer_layout = 0x7f0900d8;
        public static int buzzer_setting_layout = 0x7f0900d9;
        public static int buzzer_unit_tv = 0x7f0900da;
        public static int bv_battery = 0x7f0900db;
        public static int cancel_button = 0x7f0900e3;
        public static int config_btn = 0x7f090145;
        public static int device_battery_layout = 0x7f090189;
        public static int device_rssi_layout = 0x7f090193;
        public static int device_scan_icon = 0x7f090194;
        public static int iv_scan_signal = 0x7f09026f;
        public static int led_buzzer_layout = 0x7f090284;
        public static int led_duration_edit = 0x7f090286;
        public static int led_duration_seekbar = 0x7f090287;
        public static int led_duration_unit_tv = 0x7f090288;
        public static int led_frequency_tv = 0x7f090289;
        public static int led_layout = 0x7f09028a;
        public static int led_setting_layout = 0x7f09028c;
        public static int mac_layout = 0x7f0902b0;
        public static int menu_arrow_iv = 0x7f0902d2;
        public static int menu_checked_status_iv = 0x7f0902d3;
        public static int menu_name_tv = 0x7f0902d4;
        public static int menu_recyclerView = 0x7f0902d5;
        public static int progressBarSimpleCustom = 0x7f0903a7;
        public static int progressBar_layout = 0x7f0903a8;
        public static int recyclerView = 0x7f0903d1;
        public static int scan_parameter_filter_next_iv = 0x7f090420;
        public static int sensor_mac_tv = 0x7f090470;
        public static int swipe_refresh_layout = 0x7f0904d1;
        public static int switch_buzzer_enable = 0x7f0904d3;
        public static int switch_led_enable = 0x7f0904d7;
        public static int transfer_data_layout = 0x7f090532;
        public static int transfer_progress_tv = 0x7f090533;
        public static int tv_ble_firmware_version = 0x7f090540;
        public static int tv_powerOff = 0x7f090579;
        public static int tv_scan_device_battery = 0x7f090585;
        public static int tv_scan_device_mac = 0x7f090586;
        public static int tv_scan_device_name = 0x7f090587;
        public static int tv_scan_device_rssi = 0x7f090588;

        private id() {
        }
    }

    public static final class layout {
        public static int busi_mbt02_connectable_asset_tag_activity_device_detail = 0x7f0c003c;
        public static int busi_mbt02_connectable_asset_tag_activity_firmware_upgrade = 0x7f0c003d;
        public static int busi_mbt02_connectable_asset_tag_activity_led_buzzer_config = 0x7f0c003e;
        public static int busi_mbt02_connectable_asset_tag_activity_scan_devices_list = 0x7f0c003f;
        public static int busi_mbt02_connectable_asset_tag_dialog_bottom_menu_cancel = 0x7f0c0040;
        public static int busi_mbt02_connectable_asset_tag_item_menu = 0x7f0c0041;
        public static int busi_mbt02_connectable_asset_tag_item_menu_checked = 0x7f0c0042;
        public static int busi_mbt02_connectable_asset_tag_item_scan_mbt02_list = 0x7f0c0043;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0032;
        public static int ic_launcher_round = 0x7f0d0033;

        private mipmap() {
        }
    }

    public static final class string {
        public static int busi_mbt02_connectable_asset_tag_app_name = 0x7f100090;
        public static int busi_mbt02_connectable_asset_tag_buzzer = 0x7f100091;
        public static int busi_mbt02_connectable_asset_tag_buzzer_duration = 0x7f100092;
        public static int busi_mbt02_connectable_asset_tag_buzzer_error_tips = 0x7f100093;
        public static int busi_mbt02_connectable_asset_tag_buzzer_frequency = 0x7f100094;
        public static int busi_mbt02_connectable_asset_tag_led = 0x7f100095;
        public static int busi_mbt02_connectable_asset_tag_led_buzzer = 0x7f100096;
        public static int busi_mbt02_connectable_asset_tag_led_buzzer_parameters_message = 0x7f100097;
        public static int busi_mbt02_connectable_asset_tag_led_duration = 0x7f100098;
        public static int busi_mbt02_connectable_asset_tag_led_error_tips = 0x7f100099;
        public static int busi_mbt02_connectable_asset_tag_led_frequency = 0x7f10009a;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_V3Platform = 0x7f11006f;
        public static int Theme_V3Platform = 0x7f110266;

        private style() {
        }
    }
}
