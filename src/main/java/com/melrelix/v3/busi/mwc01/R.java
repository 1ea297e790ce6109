package com.melrelix.v3.busi.mwc01;

public final class R {
    private R() {
    }

    public static final class array {
        public static int busi_mwc01_filter_model_list = 2130903097;
        public static int busi_mwc01_repeater_tab_name_list = 2130903098;

        private array() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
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
        public static int ic_launcher_background = 2131231113;
        public static int ic_launcher_foreground = 2131231114;

        private drawable() {
        }
    }

    public static final class id {
        public static int add_mac_recyclerView = 2131296338;
        public static int adv_interval_seekbar = 2131296342;
        public static int adv_interval_tv = 2131296343;
        public static int adv_tx_power_seekbar = 2131296351;
        public static int adv_tx_power_tv = 2131296352;
        public static int attention_tv = 2131296391;
        public static int ble_firmware_upgrade_layout = 2131296417;
        public static int bottom_btn_layout = 2131296432;
        public static int broadcast_parameter_configuration_layout = 2131296449;
        public static int btn_add = 2131296457;
        public static int btn_confirm = 2131296458;
        public static int bv_battery = 2131296475;
        public static int circle_iv = 2131296519;
        public static int clean_icon = 2131296522;
        public static int common_tabLayout = 2131296573;
        public static int conditions_count_tv = 2131296580;
        public static int config_btn = 2131296581;
        public static int current_config_model_tv = 2131296615;
        public static int device_model_add_btn = 2131296650;
        public static int device_model_layout = 2131296652;
        public static int device_model_recyclerView = 2131296653;
        public static int device_model_title_layout = 2131296654;
        public static int device_scan_icon = 2131296660;
        public static int emergency_model_adv_duration_seekbar = 2131296707;
        public static int emergency_model_adv_duration_tv = 2131296708;
        public static int emergency_model_adv_interval_seekbar = 2131296709;
        public static int emergency_model_adv_interval_tv = 2131296710;
        public static int emergency_model_adv_tx_power_seekbar = 2131296711;
        public static int emergency_model_adv_tx_power_tv = 2131296712;
        public static int filter_edit = 2131296743;
        public static int filter_table_tv = 2131296749;
        public static int guideline = 2131296792;
        public static int iv_scan_signal = 2131296879;
        public static int mac_add_btn = 2131296942;
        public static int mac_layout = 2131296944;
        public static int mac_recyclerView = 2131296945;
        public static int mac_title_layout = 2131296949;
        public static int major_add_btn = 2131296952;
        public static int major_recyclerView = 2131296953;
        public static int minor_add_btn = 2131296989;
        public static int minor_recyclerView = 2131296990;
        public static int normal_model_adv_interval_seekbar = 2131297073;
        public static int normal_model_adv_interval_tv = 2131297074;
        public static int normal_model_adv_tx_power_seekbar = 2131297076;
        public static int normal_model_adv_tx_power_tv = 2131297077;
        public static int progressBarSimpleCustom = 2131297191;
        public static int progressBar_layout = 2131297192;
        public static int recyclerView = 2131297233;
        public static int rssi_item_layout = 2131297271;
        public static int rssi_progressbar_layout = 2131297273;
        public static int rssi_seekbar = 2131297274;
        public static int rssi_tv = 2131297276;
        public static int scan_interval_seekbar = 2131297304;
        public static int scan_interval_tv = 2131297305;
        public static int scan_mac_btn = 2131297309;
        public static int scan_parameter_configuration_layout = 2131297310;
        public static int scan_window_seekbar = 2131297324;
        public static int scan_window_tv = 2131297325;
        public static int sensor_mac_tv = 2131297392;
        public static int set_filter_condition_layout = 2131297411;
        public static int sleep_model_adv_interval_seekbar = 2131297437;
        public static int sleep_model_adv_interval_tv = 2131297438;
        public static int sleep_model_adv_tx_power_seekbar = 2131297439;
        public static int sleep_model_adv_tx_power_tv = 2131297440;
        public static int swipe_refresh_layout = 2131297489;
        public static int switch_rssi = 2131297497;
        public static int top_layout = 2131297582;
        public static int transfer_data_layout = 2131297586;
        public static int transfer_progress_tv = 2131297587;
        public static int tv_ble_firmware_version = 2131297600;
        public static int tv_item_del = 2131297634;
        public static int tv_item_mac = 2131297640;
        public static int tv_item_name = 2131297643;
        public static int tv_powerOff = 2131297657;
        public static int tv_reset_device = 2131297665;
        public static int tv_scan_device_battery = 2131297669;
        public static int tv_scan_device_mac = 2131297670;
        public static int tv_scan_device_rssi = 2131297672;
        public static int tv_sos_status = 2131297682;
        public static int uuid_add_btn = 2131297740;
        public static int uuid_recyclerView = 2131297741;
        public static int viewPager2 = 2131297751;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int busi_mwc01_activity_add_filter_condition = 2131493125;
        public static int busi_mwc01_activity_advertising_parameter_configuration = 2131493126;
        public static int busi_mwc01_activity_connected_mwc01_device = 2131493127;
        public static int busi_mwc01_activity_filter_device = 2131493128;
        public static int busi_mwc01_activity_firmware_upgrade = 2131493129;
        public static int busi_mwc01_activity_mwc01_scan_list = 2131493130;
        public static int busi_mwc01_activity_scan_parameters_configuration = 2131493131;
        public static int busi_mwc01_fragment_adv_parameters_configuration = 2131493132;
        public static int busi_mwc01_fragment_adv_parameters_configuration2 = 2131493133;
        public static int busi_mwc01_item_add_filter = 2131493134;
        public static int busi_mwc01_item_filter = 2131493135;
        public static int busi_mwc01_item_scan_mwc01_list = 2131493136;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int busi_mwc01_config_guide = 2131558421;
        public static int busi_mwc01_config_guide_en = 2131558422;
        public static int busi_mwc01_device_model_guide = 2131558423;
        public static int busi_mwc01_device_model_guide_en = 2131558424;
        public static int busi_mwc01_multiple_device_guide = 2131558425;
        public static int busi_mwc01_multiple_device_guide_en = 2131558426;
        public static int busi_mwc01_single_device_guide = 2131558427;
        public static int busi_mwc01_single_device_guide_en = 2131558428;
        public static int ic_launcher = 2131558450;
        public static int ic_launcher_round = 2131558451;

        private mipmap() {
        }
    }

    public static final class string {
        public static int busi_mwc01_add = 2131756864;
        public static int busi_mwc01_add_filter_device = 2131756865;
        public static int busi_mwc01_add_mac_guide_message = 2131756866;
        public static int busi_mwc01_adv_duration_title = 2131756867;
        public static int busi_mwc01_adv_interval_title = 2131756868;
        public static int busi_mwc01_adv_power_title = 2131756869;
        public static int busi_mwc01_app_name = 2131756870;
        public static int busi_mwc01_combination_adv_attention = 2131756871;
        public static int busi_mwc01_combination_adv_error_tips = 2131756872;
        public static int busi_mwc01_condition_limit = 2131756873;
        public static int busi_mwc01_conditions_max = 2131756874;
        public static int busi_mwc01_config_combination_adv_parameters_message = 2131756875;
        public static int busi_mwc01_config_filter_conditions = 2131756876;
        public static int busi_mwc01_config_filter_conditions2 = 2131756877;
        public static int busi_mwc01_config_repeater_adv_parameters_message = 2131756878;
        public static int busi_mwc01_config_scan_parameters_message = 2131756879;
        public static int busi_mwc01_current_config_model = 2131756880;
        public static int busi_mwc01_delete_condition = 2131756881;
        public static int busi_mwc01_device_model = 2131756882;
        public static int busi_mwc01_device_name = 2131756883;
        public static int busi_mwc01_device_type_filter_condition_hind = 2131756884;
        public static int busi_mwc01_device_type_filter_condition_tip = 2131756885;
        public static int busi_mwc01_disabled_adv_scan = 2131756886;
        public static int busi_mwc01_emergency_model = 2131756887;
        public static int busi_mwc01_enable = 2131756888;
        public static int busi_mwc01_filter_condition = 2131756889;
        public static int busi_mwc01_filter_device = 2131756890;
        public static int busi_mwc01_know = 2131756891;
        public static int busi_mwc01_mac_filter = 2131756892;
        public static int busi_mwc01_mac_filter_condition_hind = 2131756893;
        public static int busi_mwc01_mac_filter_condition_hind2 = 2131756894;
        public static int busi_mwc01_mac_filter_condition_tip = 2131756895;
        public static int busi_mwc01_major_filter_condition_hind = 2131756896;
        public static int busi_mwc01_major_filter_condition_tip = 2131756897;
        public static int busi_mwc01_minor_filter_condition_hind = 2131756898;
        public static int busi_mwc01_minor_filter_condition_tip = 2131756899;
        public static int busi_mwc01_multiple_device_model = 2131756900;
        public static int busi_mwc01_normal_model = 2131756901;
        public static int busi_mwc01_not_duplicate = 2131756902;
        public static int busi_mwc01_repeater_adv_attention = 2131756903;
        public static int busi_mwc01_repeater_adv_error_tips = 2131756904;
        public static int busi_mwc01_scan_adv_attention = 2131756905;
        public static int busi_mwc01_scan_adv_attention_1 = 2131756906;
        public static int busi_mwc01_scan_interval_error_tips = 2131756907;
        public static int busi_mwc01_scan_window_error_tips = 2131756908;
        public static int busi_mwc01_scan_window_less_scan_interval = 2131756909;
        public static int busi_mwc01_set_filter_condition = 2131756910;
        public static int busi_mwc01_single_device_model = 2131756911;
        public static int busi_mwc01_sleep_model = 2131756912;
        public static int busi_mwc01_uuid_filter = 2131756913;
        public static int busi_mwc01_uuid_filter_condition_hind = 2131756914;
        public static int busi_mwc01_uuid_filter_condition_hind2 = 2131756915;
        public static int busi_mwc01_uuid_filter_condition_tip = 2131756916;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_V3Platform = 2131821158;

        private style() {
        }
    }
}
