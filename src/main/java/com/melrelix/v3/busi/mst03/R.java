package com.melrelix.v3.busi.mst03;

public final class R {

    public static final class string {
        public static int busi_mst03_app_name = 2131756812;
        public static int busi_mst03_below_limit = 2131756813;
        public static int busi_mst03_data_collection_interval = 2131756814;
        public static int busi_mst03_data_collection_interval_title = 2131756815;
        public static int busi_mst03_delay_record_time_title = 2131756816;
        public static int busi_mst03_delay_time = 2131756817;
        public static int busi_mst03_delay_time2 = 2131756818;
        public static int busi_mst03_delayed_temperature_measurement = 2131756819;
        public static int busi_mst03_device_info_adv_error_tips = 2131756820;
        public static int busi_mst03_end_time = 2131756821;
        public static int busi_mst03_end_time2 = 2131756822;
        public static int busi_mst03_highest_temperature = 2131756823;
        public static int busi_mst03_highest_temperature2 = 2131756824;
        public static int busi_mst03_interval_temperature_change = 2131756825;
        public static int busi_mst03_is_get_all_data = 2131756826;
        public static int busi_mst03_is_query_history_data = 2131756827;
        public static int busi_mst03_low_temperature_range = 2131756828;
        public static int busi_mst03_low_temperature_range2 = 2131756829;
        public static int busi_mst03_lowest_temperature = 2131756830;
        public static int busi_mst03_lowest_temperature2 = 2131756831;
        public static int busi_mst03_no_history_ht_data = 2131756832;
        public static int busi_mst03_no_history_temp_data = 2131756833;
        public static int busi_mst03_normal_temperature_range = 2131756834;
        public static int busi_mst03_normal_temperature_range2 = 2131756835;
        public static int busi_mst03_sampl_interval_max_limit = 2131756836;
        public static int busi_mst03_sampl_interval_zone = 2131756837;
        public static int busi_mst03_sampling_interval_time = 2131756838;
        public static int busi_mst03_sampling_interval_time2 = 2131756839;
        public static int busi_mst03_start_time = 2131756840;
        public static int busi_mst03_start_time2 = 2131756841;
        public static int busi_mst03_temperature_alarm_count = 2131756842;
        public static int busi_mst03_temperature_alarm_count2 = 2131756843;
        public static int busi_mst03_temperature_data = 2131756844;
        public static int busi_mst03_temperature_data_report = 2131756845;
        public static int busi_mst03_temperature_data_tag_info = 2131756846;
        public static int busi_mst03_temperature_measurement_records = 2131756847;
        public static int busi_mst03_temperature_measurement_report = 2131756848;
        public static int busi_mst03_temperature_measurement_temperature_curve = 2131756849;
        public static int busi_mst03_temperature_measurement_time = 2131756850;
        public static int busi_mst03_upper_limit = 2131756851;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_V3Platform = 2131820655;
        public static int Theme_V3Platform = 2131821158;

        private style() {
        }
    }

    public static final class array {
        public static int busi_mst03_tab_name_list = 2130903096;

        private array() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int white = 2131100358;

        private color() {
        }
    }

    public static final class drawable {
        public static int busi_mst03_bg_linechart_marker = 2131230936;
        public static int ic_launcher_background = 2131231113;
        public static int ic_launcher_foreground = 2131231114;

        private drawable() {
        }
    }

    public static final class id {
        public static int adv_interval_edit = 2131296341;
        public static int adv_interval_seekbar = 2131296342;
        public static int adv_interval_unit_tv = 2131296344;
        public static int adv_setting_layout = 2131296349;
        public static int adv_tx_power_seekbar = 2131296351;
        public static int adv_tx_power_tv = 2131296352;
        public static int alarm_samplingInterval = 2131296357;
        public static int alarm_samplingInterval_tv = 2131296358;
        public static int alarm_temperature1 = 2131296360;
        public static int alarm_temperature1_tv = 2131296361;
        public static int alarm_temperature2 = 2131296362;
        public static int alarm_temperature2_tv = 2131296363;
        public static int bottom_btn_layout = 2131296432;
        public static int broadcast_parameter_configuration_layout = 2131296449;
        public static int button_layout = 2131296468;
        public static int bv_battery = 2131296475;
        public static int chart_describe_layout = 2131296503;
        public static int common_tabLayout = 2131296573;
        public static int config_btn = 2131296581;
        public static int content_layout_1 = 2131296597;
        public static int day = 2131296632;
        public static int delay_record_group = 2131296638;
        public static int delay_record_label = 2131296639;
        public static int delay_record_tv = 2131296640;
        public static int delay_time_tv = 2131296641;
        public static int device_scan_icon = 2131296660;
        public static int end_time_label = 2131296721;
        public static int end_time_tv = 2131296722;
        public static int firmware_upgrade_layout = 2131296753;
        public static int highest_temperature_tv = 2131296803;
        public static int historical_data_layout = 2131296805;
        public static int hour = 2131296819;
        public static int ht_chart = 2131296820;
        public static int iv_cancel = 2131296866;
        public static int iv_scan_signal = 2131296879;
        public static int line_mac = 2131296918;
        public static int ll_normal_temperature_layout = 2131296929;
        public static int ll_normal_use = 2131296930;
        public static int low_temperature_range_tv = 2131296939;
        public static int lowest_temperature_tv = 2131296940;
        public static int mac_layout = 2131296944;
        public static int min = 2131296987;
        public static int month = 2131296993;
        public static int nested_scroll_view = 2131297054;
        public static int normal_temperature_range_tv = 2131297081;
        public static int obtain_all_data_btn = 2131297090;
        public static int obtain_btn = 2131297091;
        public static int progressBarSimpleCustom = 2131297191;
        public static int progressBar_layout = 2131297192;
        public static int recyclerView = 2131297233;
        public static int samplingInterval_alarm_group = 2131297281;
        public static int sampling_interval_tv = 2131297282;
        public static int scan_item_root = 2131297307;
        public static int second = 2131297370;
        public static int sensor_configuration_layout = 2131297391;
        public static int sensor_mac_tv = 2131297392;
        public static int share_by_excel = 2131297417;
        public static int share_by_png = 2131297418;
        public static int start_time_label = 2131297469;
        public static int start_time_tv = 2131297470;
        public static int swipe_refresh_layout = 2131297489;
        public static int switch_temperature1_alarm = 2131297500;
        public static int switch_temperature2_alarm = 2131297501;
        public static int switch_temperature_unit = 2131297503;
        public static int temperature_alarm_count_tv = 2131297528;
        public static int temperature_alarm_group1 = 2131297530;
        public static int temperature_alarm_group2 = 2131297531;
        public static int temperature_unit_tv = 2131297533;
        public static int timepicker = 2131297566;
        public static int transfer_data_layout = 2131297586;
        public static int transfer_progress_tv = 2131297587;
        public static int tv_circle_temperature = 2131297604;
        public static int tv_finish = 2131297627;
        public static int tv_firmware_version = 2131297628;
        public static int tv_marker_date = 2131297646;
        public static int tv_marker_humi = 2131297647;
        public static int tv_marker_temp = 2131297648;
        public static int tv_power_off = 2131297658;
        public static int tv_reset_device = 2131297665;
        public static int tv_scan_device_mac = 2131297670;
        public static int tv_scan_device_name = 2131297671;
        public static int tv_temp_title = 2131297687;
        public static int viewPager2 = 2131297751;
        public static int view_line_2 = 2131297752;
        public static int year = 2131297832;

        private id() {
        }
    }

    public static final class layout {
        public static int busi_mst03_activity_advertising_parameter_configuration = 2131493107;
        public static int busi_mst03_activity_device_detail = 2131493108;
        public static int busi_mst03_activity_firmware_upgrade = 2131493109;
        public static int busi_mst03_activity_ht_history_chart = 2131493110;
        public static int busi_mst03_activity_ht_history_data = 2131493111;
        public static int busi_mst03_activity_scan_device_list = 2131493112;
        public static int busi_mst03_activity_sensor_configuration = 2131493113;
        public static int busi_mst03_custom_marker_view = 2131493114;
        public static int busi_mst03_custom_t_marker_view = 2131493115;
        public static int busi_mst03_fragment_adv_parameters_configuration = 2131493116;
        public static int busi_mst03_item_scan_mst03_list = 2131493117;
        public static int busi_mst03_pickerview_customer_time = 2131493118;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558450;
        public static int ic_launcher_round = 2131558451;

        private mipmap() {
        }
    }

    private R() {
    }
}
