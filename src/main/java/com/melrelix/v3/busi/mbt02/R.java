package com.melrelix.v3.busi.mbt02;

public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }

        public static int busi_mbt02_filter_model_list = 2130903046;
        public static int busi_mbt02_led_buzzer_value_list = 2130903047;
        public static int busi_mbt02_repeater_tab_name_list = 2130903048;
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131099681;
        public static int busi_mbt02_select = 2131099700;
        public static int busi_mbt02_tag = 2131099701;
        public static int busi_mbt02_unselect = 2131099702;
        public static int purple_200 = 2131100327;
        public static int purple_500 = 2131100328;
        public static int purple_700 = 2131100329;
        public static int teal_200 = 2131100346;
        public static int teal_700 = 2131100347;
        public static int white = 2131100358;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int busi_mbt01_bg_tag = 2131230861;
        public static int ic_launcher_background = 2131231113;
        public static int ic_launcher_foreground = 2131231114;
    }

    public static final class id {
        private id() {
        }

        public static int add_mac_recyclerView = 2131296338;
        public static int adv_enable_layout = 2131296340;
        public static int adv_interval_edit = 2131296341;
        public static int adv_interval_seekbar = 2131296342;
        public static int adv_interval_unit_tv = 2131296344;
        public static int adv_setting_layout = 2131296349;
        public static int adv_tx_power_seekbar = 2131296351;
        public static int adv_tx_power_tv = 2131296352;
        public static int attention_tv = 2131296391;
        public static int ble_firmware_upgrade_layout = 2131296417;
        public static int bottom_btn_layout = 2131296432;
        public static int broadcast_parameter_configuration_layout = 2131296449;
        public static int btn_add = 2131296457;
        public static int btn_confirm = 2131296458;
        public static int buzzer_duration_edit = 2131296469;
        public static int buzzer_duration_seekbar = 2131296470;
        public static int buzzer_frequency_tv = 2131296471;
        public static int buzzer_layout = 2131296472;
        public static int buzzer_setting_layout = 2131296473;
        public static int buzzer_unit_tv = 2131296474;
        public static int bv_battery = 2131296475;
        public static int cancel_button = 2131296483;
        public static int circle_iv = 2131296519;
        public static int clean_icon = 2131296522;
        public static int combination_adv_interval_edit = 2131296560;
        public static int combination_adv_interval_seekbar = 2131296561;
        public static int combination_adv_interval_unit_tv = 2131296562;
        public static int combination_adv_setting_layout = 2131296563;
        public static int combination_adv_tx_power_seekbar = 2131296564;
        public static int combination_adv_tx_power_tv = 2131296565;
        public static int combination_attention_tv = 2131296566;
        public static int common_tabLayout = 2131296573;
        public static int conditions_count_tv = 2131296580;
        public static int config_btn = 2131296581;
        public static int current_config_model_tv = 2131296615;
        public static int device_battery_layout = 2131296649;
        public static int device_model_add_btn = 2131296650;
        public static int device_model_layout = 2131296652;
        public static int device_model_recyclerView = 2131296653;
        public static int device_model_title_layout = 2131296654;
        public static int device_rssi_layout = 2131296659;
        public static int device_scan_icon = 2131296660;
        public static int filter_condition_content_layout = 2131296742;
        public static int filter_edit = 2131296743;
        public static int filter_table_tv = 2131296749;
        public static int guideline = 2131296792;
        public static int iv_scan_signal = 2131296879;
        public static int led_buzzer_layout = 2131296900;
        public static int led_duration_edit = 2131296902;
        public static int led_duration_seekbar = 2131296903;
        public static int led_duration_unit_tv = 2131296904;
        public static int led_frequency_tv = 2131296905;
        public static int led_layout = 2131296906;
        public static int led_setting_layout = 2131296908;
        public static int mac_add_btn = 2131296942;
        public static int mac_layout = 2131296944;
        public static int mac_recyclerView = 2131296945;
        public static int mac_title_layout = 2131296949;
        public static int major_add_btn = 2131296952;
        public static int major_recyclerView = 2131296953;
        public static int menu_checked_status_iv = 2131296979;
        public static int menu_name_tv = 2131296980;
        public static int menu_recyclerView = 2131296981;
        public static int minor_add_btn = 2131296989;
        public static int minor_recyclerView = 2131296990;
        public static int motion_scan_model_attention_tv = 2131297001;
        public static int motion_scan_model_card_layout = 2131297002;
        public static int motion_scan_model_content = 2131297003;
        public static int motion_scan_model_detection_sensitivity_edit = 2131297004;
        public static int motion_scan_model_detection_sensitivity_seekbar = 2131297005;
        public static int motion_scan_model_detection_sensitivity_unit_tv = 2131297006;
        public static int motion_scan_model_label_tv = 2131297007;
        public static int motion_scan_model_scan_timeout_duration_edit = 2131297008;
        public static int motion_scan_model_scan_timeout_duration_question = 2131297009;
        public static int motion_scan_model_scan_timeout_duration_seekbar = 2131297010;
        public static int motion_scan_model_scan_timeout_duration_unit_tv = 2131297011;
        public static int motion_scan_model_tag = 2131297012;
        public static int periodic_scan_model_attention_tv = 2131297144;
        public static int periodic_scan_model_card_layout = 2131297145;
        public static int periodic_scan_model_content = 2131297146;
        public static int periodic_scan_model_label_tv = 2131297147;
        public static int periodic_scan_model_scan_cycle_edit = 2131297148;
        public static int periodic_scan_model_scan_cycle_seekbar = 2131297149;
        public static int periodic_scan_model_scan_cycle_unit_tv = 2131297150;
        public static int periodic_scan_model_scan_timeout_duration_edit = 2131297151;
        public static int periodic_scan_model_scan_timeout_duration_seekbar = 2131297152;
        public static int periodic_scan_model_scan_timeout_duration_unit_tv = 2131297153;
        public static int periodic_scan_model_scan_timeout_question = 2131297154;
        public static int periodic_scan_model_tag = 2131297155;
        public static int progressBarSimpleCustom = 2131297191;
        public static int progressBar_layout = 2131297192;
        public static int recyclerView = 2131297233;
        public static int repeater_adv_interval_edit = 2131297235;
        public static int repeater_adv_interval_seekbar = 2131297236;
        public static int repeater_adv_interval_unit_tv = 2131297237;
        public static int repeater_adv_setting_layout = 2131297238;
        public static int repeater_adv_title_tv = 2131297239;
        public static int repeater_adv_tx_power_seekbar = 2131297240;
        public static int repeater_adv_tx_power_tv = 2131297241;
        public static int repeater_attention_tv = 2131297242;
        public static int rssi_item_layout = 2131297271;
        public static int rssi_progressbar_layout = 2131297273;
        public static int rssi_seekbar = 2131297274;
        public static int rssi_tv = 2131297276;
        public static int scan_enable_card_layout = 2131297289;
        public static int scan_enable_label_tv = 2131297290;
        public static int scan_enable_switch = 2131297291;
        public static int scan_mac_btn = 2131297309;
        public static int scan_parameter_configuration_layout = 2131297310;
        public static int scan_parameter_filter_model_tv = 2131297311;
        public static int scan_parameter_filter_next_iv = 2131297312;
        public static int scan_parameter_next_iv = 2131297313;
        public static int scan_parameter_scan_model_tv = 2131297314;
        public static int sensor_mac_tv = 2131297392;
        public static int set_filter_condition_layout = 2131297411;
        public static int swipe_refresh_layout = 2131297489;
        public static int switch_adv_enable = 2131297490;
        public static int switch_buzzer_enable = 2131297491;
        public static int switch_led_enable = 2131297495;
        public static int switch_rssi = 2131297497;
        public static int switch_tamper_alarm = 2131297499;
        public static int tamper_alarm_layout = 2131297527;
        public static int top_layout = 2131297582;
        public static int transfer_data_layout = 2131297586;
        public static int transfer_progress_tv = 2131297587;
        public static int tv_ble_firmware_version = 2131297600;
        public static int tv_item_del = 2131297634;
        public static int tv_item_mac = 2131297640;
        public static int tv_item_name = 2131297643;
        public static int tv_powerOff = 2131297657;
        public static int tv_reset_device = 2131297665;
        public static int tv_scan_device_mac = 2131297670;
        public static int tv_scan_device_name = 2131297671;
        public static int tv_scan_device_rssi = 2131297672;
        public static int tv_tamper_proof_layout = 2131297685;
        public static int tv_tamper_proof_state = 2131297686;
        public static int uuid_add_btn = 2131297740;
        public static int uuid_recyclerView = 2131297741;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_main = 2131492892;
        public static int busi_mbt02_activity_add_filter_condition = 2131492916;
        public static int busi_mbt02_activity_advertising_parameter_configuration = 2131492917;
        public static int busi_mbt02_activity_device_detail = 2131492918;
        public static int busi_mbt02_activity_filter_device = 2131492919;
        public static int busi_mbt02_activity_firmware_upgrade = 2131492920;
        public static int busi_mbt02_activity_led_buzzer_config = 2131492921;
        public static int busi_mbt02_activity_mbt02_scan_list = 2131492922;
        public static int busi_mbt02_activity_mtb02_scan_parameters_configuration = 2131492923;
        public static int busi_mbt02_dialog_bottom_menu_cancel = 2131492932;
        public static int busi_mbt02_fragment_mtb02_adv_parameters_configuration = 2131492933;
        public static int busi_mbt02_item_add_filter = 2131492934;
        public static int busi_mbt02_item_filter = 2131492935;
        public static int busi_mbt02_item_menu_checked = 2131492936;
        public static int busi_mbt02_item_scan_mbt02_list = 2131492937;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int busi_mbt02_config_guide = 2131558400;
        public static int busi_mbt02_config_guide_en = 2131558401;
        public static int busi_mbt02_device_model_guide = 2131558402;
        public static int busi_mbt02_device_model_guide_en = 2131558403;
        public static int busi_mbt02_ic_launcher = 2131558404;
        public static int busi_mbt02_multiple_device_guide = 2131558405;
        public static int busi_mbt02_multiple_device_guide_en = 2131558406;
        public static int busi_mbt02_single_device_guide = 2131558407;
        public static int busi_mbt02_single_device_guide_en = 2131558408;
        public static int ic_launcher = 2131558450;
        public static int ic_launcher_round = 2131558451;
    }

    public static final class string {
        private string() {
        }

        public static int busi_mbt02_add = 2131755131;
        public static int busi_mbt02_add_filter_device = 2131755132;
        public static int busi_mbt02_add_mac_guide_message = 2131755133;
        public static int busi_mbt02_adv_duration_title = 2131755134;
        public static int busi_mbt02_adv_interval_title = 2131755135;
        public static int busi_mbt02_adv_power_title = 2131755136;
        public static int busi_mbt02_app_name = 2131755137;
        public static int busi_mbt02_buzzer = 2131755138;
        public static int busi_mbt02_buzzer_duration = 2131755139;
        public static int busi_mbt02_buzzer_error_tips = 2131755140;
        public static int busi_mbt02_buzzer_frequency = 2131755141;
        public static int busi_mbt02_combination = 2131755142;
        public static int busi_mbt02_combination_adv_attention = 2131755143;
        public static int busi_mbt02_combination_adv_error_tips = 2131755144;
        public static int busi_mbt02_condition_limit = 2131755145;
        public static int busi_mbt02_conditions_max = 2131755146;
        public static int busi_mbt02_config_combination_adv_parameters_message = 2131755147;
        public static int busi_mbt02_config_filter_conditions = 2131755148;
        public static int busi_mbt02_config_filter_conditions2 = 2131755149;
        public static int busi_mbt02_config_repeater_adv_parameters_message = 2131755150;
        public static int busi_mbt02_config_scan_parameters_message = 2131755151;
        public static int busi_mbt02_current_config_model = 2131755163;
        public static int busi_mbt02_current_model = 2131755164;
        public static int busi_mbt02_delete_condition = 2131755165;
        public static int busi_mbt02_device_model = 2131755166;
        public static int busi_mbt02_device_name = 2131755167;
        public static int busi_mbt02_device_name_filter_condition_tip = 2131755168;
        public static int busi_mbt02_device_type_filter_condition_hind = 2131755169;
        public static int busi_mbt02_device_type_filter_condition_tip = 2131755170;
        public static int busi_mbt02_disable_scan_option_config_tips = 2131755171;
        public static int busi_mbt02_disabled_adv_scan = 2131755172;
        public static int busi_mbt02_emergency_model = 2131755173;
        public static int busi_mbt02_enable = 2131755174;
        public static int busi_mbt02_enable_repeater_scan_switch = 2131755175;
        public static int busi_mbt02_filter_condition = 2131755176;
        public static int busi_mbt02_filter_device = 2131755177;
        public static int busi_mbt02_high = 2131755178;
        public static int busi_mbt02_know = 2131755179;
        public static int busi_mbt02_led = 2131755180;
        public static int busi_mbt02_led_buzzer = 2131755181;
        public static int busi_mbt02_led_buzzer_parameters_message = 2131755182;
        public static int busi_mbt02_led_duration = 2131755183;
        public static int busi_mbt02_led_error_tips = 2131755184;
        public static int busi_mbt02_led_frequency = 2131755185;
        public static int busi_mbt02_low = 2131755186;
        public static int busi_mbt02_mac_filter = 2131755187;
        public static int busi_mbt02_mac_filter_condition_hind = 2131755188;
        public static int busi_mbt02_mac_filter_condition_hind2 = 2131755189;
        public static int busi_mbt02_mac_filter_condition_tip = 2131755190;
        public static int busi_mbt02_major_filter_condition_hind = 2131755191;
        public static int busi_mbt02_major_filter_condition_tip = 2131755192;
        public static int busi_mbt02_medium = 2131755193;
        public static int busi_mbt02_minor_filter_condition_hind = 2131755194;
        public static int busi_mbt02_minor_filter_condition_tip = 2131755195;
        public static int busi_mbt02_motion_detection_sensitivity = 2131755196;
        public static int busi_mbt02_motion_scan_config_tips = 2131755197;
        public static int busi_mbt02_motion_scan_detection_sensitivity_error_tips = 2131755198;
        public static int busi_mbt02_motion_scan_interval_error_tips = 2131755199;
        public static int busi_mbt02_motion_scan_model = 2131755200;
        public static int busi_mbt02_motion_scan_model_attention = 2131755201;
        public static int busi_mbt02_motion_scan_model_dialog_message = 2131755202;
        public static int busi_mbt02_motion_scan_scan_timeout_duration_error_tips = 2131755203;
        public static int busi_mbt02_motion_scan_timeout_error_tips = 2131755204;
        public static int busi_mbt02_motion_scan_tips = 2131755205;
        public static int busi_mbt02_motion_scan_window_error_tips = 2131755206;
        public static int busi_mbt02_multiple_device_model = 2131755207;
        public static int busi_mbt02_none_filter_conditions = 2131755208;
        public static int busi_mbt02_none_model = 2131755209;
        public static int busi_mbt02_normal_model = 2131755210;
        public static int busi_mbt02_not_duplicate = 2131755211;
        public static int busi_mbt02_periodic_scan_config_tips = 2131755212;
        public static int busi_mbt02_periodic_scan_model = 2131755213;
        public static int busi_mbt02_periodic_scan_model_attention = 2131755214;
        public static int busi_mbt02_periodic_scan_model_dialog_message = 2131755215;
        public static int busi_mbt02_periodic_scan_scan_timeout_duration_error_tips = 2131755216;
        public static int busi_mbt02_periodic_tamper_alarm = 2131755217;
        public static int busi_mbt02_repeater = 2131755218;
        public static int busi_mbt02_repeater_adv_attention = 2131755219;
        public static int busi_mbt02_repeater_adv_error_tips = 2131755220;
        public static int busi_mbt02_repeater_adv_useable_attention = 2131755221;
        public static int busi_mbt02_scan_adv_attention_1 = 2131755222;
        public static int busi_mbt02_scan_cycle_error_tips = 2131755223;
        public static int busi_mbt02_scan_enable = 2131755224;
        public static int busi_mbt02_scan_interval_error_tips = 2131755225;
        public static int busi_mbt02_scan_timeout_duration = 2131755226;
        public static int busi_mbt02_scan_timeout_duration_attention = 2131755227;
        public static int busi_mbt02_scan_timeout_duration_less_than_scan_cycler = 2131755228;
        public static int busi_mbt02_scan_timeout_error_tips = 2131755229;
        public static int busi_mbt02_scan_timeout_grater_than_scan_interval = 2131755230;
        public static int busi_mbt02_scan_timeout_less_than_scan_interval = 2131755231;
        public static int busi_mbt02_scan_window_error_tips = 2131755232;
        public static int busi_mbt02_scan_window_less_scan_interval = 2131755233;
        public static int busi_mbt02_scan_window_less_than_scan_interval = 2131755234;
        public static int busi_mbt02_set_filter_condition = 2131755235;
        public static int busi_mbt02_single_device_model = 2131755236;
        public static int busi_mbt02_sleep_model = 2131755237;
        public static int busi_mbt02_tamper_proof_state = 2131755238;
        public static int busi_mbt02_ultra_high = 2131755239;
        public static int busi_mbt02_ultra_low = 2131755240;
        public static int busi_mbt02_uuid_filter = 2131755241;
        public static int busi_mbt02_uuid_filter_condition_hind = 2131755242;
        public static int busi_mbt02_uuid_filter_condition_hind2 = 2131755243;
        public static int busi_mbt02_uuid_filter_condition_tip = 2131755244;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_V3Platform = 2131821158;
    }
}
