package com.melrelix.busi.msp02;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131099681;
        public static int color_888888 = 2131099717;
        public static int purple_200 = 2131100327;
        public static int purple_500 = 2131100328;
        public static int purple_700 = 2131100329;
        public static int teal_200 = 2131100346;
        public static int teal_700 = 2131100347;
        public static int white = 2131100358;

        private color() {
        }
    }

    public static final class drawable {
        public static int busi_msp02_no_device_bg = 2131230920;
        public static int busi_msp02_vector_drawable_next_gray = 2131230921;
        public static int ic_launcher_background = 2131231113;
        public static int ic_launcher_foreground = 2131231114;

        private drawable() {
        }
    }

    public static final class id {
        public static int adv_interval_edit = 2131296341;
        public static int adv_interval_seekbar = 2131296342;
        public static int adv_interval_tv = 2131296343;
        public static int adv_interval_unit_tv = 2131296344;
        public static int adv_parameters = 2131296346;
        public static int adv_parameters_layout = 2131296347;
        public static int adv_parameters_next_icon = 2131296348;
        public static int adv_setting_layout = 2131296349;
        public static int adv_tx_power_dbm_seekbar = 2131296350;
        public static int adv_tx_power_tv_dbm = 2131296353;
        public static int adv_tx_power_tv_tip = 2131296354;
        public static int bottom_btn_layout = 2131296432;
        public static int busi_msp02_image_cardview = 2131296464;
        public static int busi_msp02_img = 2131296465;
        public static int busi_msp02_save = 2131296466;
        public static int bv_battery = 2131296475;
        public static int common_dialog_content_tv = 2131296571;
        public static int common_dialog_title_tv = 2131296572;
        public static int config_btn = 2131296581;
        public static int cooldown_time_extension_iv = 2131296600;
        public static int cooldown_time_extension_ly = 2131296601;
        public static int cooldown_time_extension_select = 2131296602;
        public static int cooldown_time_extension_tv = 2131296603;
        public static int device_scan_icon = 2131296660;
        public static int mac_tv = 2131296950;
        public static int no_device_tip = 2131297066;
        public static int no_device_tip_layout = 2131297067;
        public static int parent = 2131297123;
        public static int photo_cooldown_iv = 2131297159;
        public static int photo_cooldown_ly = 2131297160;
        public static int photo_cooldown_select = 2131297161;
        public static int photo_cooldown_tv = 2131297162;
        public static int photo_parameters_layout = 2131297163;
        public static int photo_sensitivity_iv = 2131297164;
        public static int photo_sensitivity_ly = 2131297165;
        public static int photo_sensitivity_select = 2131297166;
        public static int photo_sensitivity_tv = 2131297167;
        public static int progressBarSimpleCustom = 2131297191;
        public static int progressBar_layout = 2131297192;
        public static int pull_for_refresh = 2131297199;
        public static int recyclerView = 2131297233;
        public static int reset_layout = 2131297253;
        public static int rssi_iv = 2131297272;
        public static int scan_list_item = 2131297308;
        public static int swipe_refresh_layout = 2131297489;
        public static int timed_photo_capture_time_iv = 2131297562;
        public static int timed_photo_capture_time_ly = 2131297563;
        public static int timed_photo_capture_time_select = 2131297564;
        public static int timed_photo_capture_time_tv = 2131297565;
        public static int tip_image = 2131297571;
        public static int top_divider = 2131297581;

        private id() {
        }
    }

    public static final class layout {
        public static int busi_msp02_activity_adv_parameters = 2131493022;
        public static int busi_msp02_activity_device_detail = 2131493023;
        public static int busi_msp02_activity_image_acquisition = 2131493024;
        public static int busi_msp02_activity_msp02_scan_list = 2131493025;
        public static int busi_msp02_activity_photo_parameters = 2131493026;
        public static int busi_msp02_dialog_progress = 2131493027;
        public static int busi_msp02_item_scan_msp02 = 2131493028;
        public static int busi_msp02_no_device = 2131493029;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558450;
        public static int ic_launcher_round = 2131558451;

        private mipmap() {
        }
    }

    public static final class string {
        public static int busi_msp02_adv_parameter = 2131756142;
        public static int busi_msp02_app_name = 2131756143;
        public static int busi_msp02_bluetooth_close_tip = 2131756144;
        public static int busi_msp02_can_not_save_image = 2131756145;
        public static int busi_msp02_config_adv_data_tip = 2131756146;
        public static int busi_msp02_confirm_reset = 2131756147;
        public static int busi_msp02_cooldown_time_extension = 2131756148;
        public static int busi_msp02_cooldown_time_extension_text = 2131756149;
        public static int busi_msp02_cooldown_time_extension_text_bold_one = 2131756150;
        public static int busi_msp02_cooldown_time_extension_text_bold_two = 2131756151;
        public static int busi_msp02_cooldown_time_extension_tip = 2131756152;
        public static int busi_msp02_device_info_adv_error_tips = 2131756153;
        public static int busi_msp02_loading = 2131756154;
        public static int busi_msp02_loading_img = 2131756155;
        public static int busi_msp02_no = 2131756156;
        public static int busi_msp02_photo_cooldown_time = 2131756157;
        public static int busi_msp02_photo_cooldown_time_text = 2131756158;
        public static int busi_msp02_photo_cooldown_time_tip = 2131756159;
        public static int busi_msp02_photo_sensitivity = 2131756160;
        public static int busi_msp02_photo_sensitivity_text = 2131756161;
        public static int busi_msp02_photo_sensitivity_tip = 2131756162;
        public static int busi_msp02_pir_take_photo = 2131756163;
        public static int busi_msp02_reset = 2131756164;
        public static int busi_msp02_reset_failure = 2131756165;
        public static int busi_msp02_reset_success = 2131756166;
        public static int busi_msp02_save_image_fail = 2131756167;
        public static int busi_msp02_save_image_success = 2131756168;
        public static int busi_msp02_take_photo_parameter = 2131756169;
        public static int busi_msp02_timed_photo_capture = 2131756170;
        public static int busi_msp02_timed_photo_capture_time = 2131756171;
        public static int busi_msp02_timed_photo_capture_time_text = 2131756172;
        public static int busi_msp02_timed_photo_capture_time_tip = 2131756173;
        public static int busi_msp02_tip_pull_for_refresh = 2131756174;
        public static int busi_msp02_tip_scan_blue_device = 2131756175;
        public static int busi_msp02_tip_scan_no_blue_device = 2131756176;
        public static int busi_msp02_tip_search_blue_device_null = 2131756177;
        public static int busi_msp02_tips = 2131756178;
        public static int busi_msp02_yes = 2131756179;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_V3Platform = 2131821158;

        private style() {
        }
    }
}
