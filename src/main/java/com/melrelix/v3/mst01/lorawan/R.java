package com.melrelix.v3.mst01.lorawan;

public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }

        public static int busi_mst01_lorawan_tab_name_list = 2130903091;
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131099681;
        public static int white = 2131100358;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int busi_mst01_lorawan_bg_linechart_marker = 2131230934;
        public static int ic_launcher_background = 2131231113;
        public static int ic_launcher_foreground = 2131231114;
    }

    public static final class id {
        private id() {
        }

        public static int alarm_humidity = 2131296355;
        public static int alarm_humidity_tv = 2131296356;
        public static int alarm_samplingInterval = 2131296357;
        public static int alarm_samplingInterval_tv = 2131296358;
        public static int alarm_temperature = 2131296359;
        public static int alarm_temperature_tv = 2131296364;
        public static int bottom_btn_layout = 2131296432;
        public static int button_layout = 2131296468;
        public static int bv_battery = 2131296475;
        public static int chart_describe_layout = 2131296503;
        public static int config_btn = 2131296581;
        public static int content_layout_1 = 2131296597;
        public static int data_reporting_cycle = 2131296627;
        public static int data_reporting_cycle_group = 2131296628;
        public static int data_reporting_cycle_tv = 2131296629;
        public static int day = 2131296632;
        public static int delay_time_tv = 2131296641;
        public static int device_scan_icon = 2131296660;
        public static int end_time_label = 2131296721;
        public static int end_time_tv = 2131296722;
        public static int firmware_upgrade_layout = 2131296753;
        public static int highest_temperature_tv = 2131296803;
        public static int historical_data_layout = 2131296805;
        public static int hour = 2131296819;
        public static int ht_chart = 2131296820;
        public static int humidity_alarm_group = 2131296825;
        public static int iv_cancel = 2131296866;
        public static int iv_scan_signal = 2131296879;
        public static int line_center = 2131296916;
        public static int ll_normal_humi_layout = 2131296927;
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
        public static int sensor_name_layout = 2131297393;
        public static int sensor_name_tv = 2131297394;
        public static int share_by_excel = 2131297417;
        public static int share_by_png = 2131297418;
        public static int start_time_label = 2131297469;
        public static int start_time_tv = 2131297470;
        public static int swipe_refresh_layout = 2131297489;
        public static int switch_humidity_alarm = 2131297494;
        public static int switch_temperature_alarm = 2131297502;
        public static int switch_temperature_unit = 2131297503;
        public static int tag_tv = 2131297523;
        public static int temperature_alarm_count_tv = 2131297528;
        public static int temperature_alarm_group = 2131297529;
        public static int temperature_unit_tv = 2131297533;
        public static int timepicker = 2131297566;
        public static int transfer_data_layout = 2131297586;
        public static int transfer_progress_tv = 2131297587;
        public static int tv_circle_humidity = 2131297603;
        public static int tv_circle_temperature = 2131297604;
        public static int tv_finish = 2131297627;
        public static int tv_firmware_version = 2131297628;
        public static int tv_humi_title = 2131297632;
        public static int tv_marker_date = 2131297646;
        public static int tv_marker_humi = 2131297647;
        public static int tv_marker_temp = 2131297648;
        public static int tv_power_off = 2131297658;
        public static int tv_scan_device_mac = 2131297670;
        public static int tv_scan_device_name = 2131297671;
        public static int tv_temp_title = 2131297687;
        public static int view_line_2 = 2131297752;
        public static int year = 2131297832;
    }

    public static final class layout {
        private layout() {
        }

        public static int busi_mst01_lorawan_activity_device_detail = 2131493081;
        public static int busi_mst01_lorawan_activity_firmware_upgrade = 2131493082;
        public static int busi_mst01_lorawan_activity_ht_history_chart = 2131493083;
        public static int busi_mst01_lorawan_activity_ht_history_data = 2131493084;
        public static int busi_mst01_lorawan_activity_sensor_configuration = 2131493085;
        public static int busi_mst01_lorawan_custom_marker_view = 2131493086;
        public static int busi_mst01_lorawan_custom_t_marker_view = 2131493087;
        public static int busi_mst01_lorawan_item_scan_lorawan_list = 2131493088;
        public static int busi_mst01_lorawan_pickerview_customer_time = 2131493089;
        public static int busi_mst01_lorawanscan_activity_devices_list = 2131493090;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131558450;
        public static int ic_launcher_round = 2131558451;
    }

    public static final class string {
        private string() {
        }

        public static int busi_mst01_lorawan_app_name = 2131756656;
        public static int busi_mst01_lorawan_below_limit = 2131756657;
        public static int busi_mst01_lorawan_data_collection_interval = 2131756658;
        public static int busi_mst01_lorawan_data_collection_interval_title = 2131756659;
        public static int busi_mst01_lorawan_data_reporting_cycle = 2131756660;
        public static int busi_mst01_lorawan_data_reporting_cycle_max_limit = 2131756661;
        public static int busi_mst01_lorawan_data_reporting_cycle_min_limit = 2131756662;
        public static int busi_mst01_lorawan_data_reporting_cycle_min_max_limit_1 = 2131756663;
        public static int busi_mst01_lorawan_data_reporting_cycle_min_max_limit_2 = 2131756664;
        public static int busi_mst01_lorawan_data_reporting_cycle_title = 2131756665;
        public static int busi_mst01_lorawan_data_reporting_cycle_zone = 2131756666;
        public static int busi_mst01_lorawan_delay_record_time_title = 2131756667;
        public static int busi_mst01_lorawan_delay_time = 2131756668;
        public static int busi_mst01_lorawan_delay_time2 = 2131756669;
        public static int busi_mst01_lorawan_delayed_temperature_measurement = 2131756670;
        public static int busi_mst01_lorawan_device_info_adv_error_tips = 2131756671;
        public static int busi_mst01_lorawan_end_time = 2131756672;
        public static int busi_mst01_lorawan_end_time2 = 2131756673;
        public static int busi_mst01_lorawan_highest_temperature = 2131756674;
        public static int busi_mst01_lorawan_highest_temperature2 = 2131756675;
        public static int busi_mst01_lorawan_humidity_range = 2131756676;
        public static int busi_mst01_lorawan_humidity_range2 = 2131756677;
        public static int busi_mst01_lorawan_interval_temperature_change = 2131756678;
        public static int busi_mst01_lorawan_is_get_all_data = 2131756679;
        public static int busi_mst01_lorawan_is_query_history_data = 2131756680;
        public static int busi_mst01_lorawan_low_limit_cannot_equare_upper_limit = 2131756681;
        public static int busi_mst01_lorawan_low_limit_cannot_greater_than_upper_limit = 2131756682;
        public static int busi_mst01_lorawan_lowest_temperature = 2131756683;
        public static int busi_mst01_lorawan_lowest_temperature2 = 2131756684;
        public static int busi_mst01_lorawan_no_history_ht_data = 2131756685;
        public static int busi_mst01_lorawan_no_history_temp_data = 2131756686;
        public static int busi_mst01_lorawan_sampl_interval_max_limit = 2131756687;
        public static int busi_mst01_lorawan_sampl_interval_zone = 2131756688;
        public static int busi_mst01_lorawan_sampling_interval = 2131756689;
        public static int busi_mst01_lorawan_sampling_interval_time = 2131756690;
        public static int busi_mst01_lorawan_sampling_interval_time2 = 2131756691;
        public static int busi_mst01_lorawan_sampling_interval_title = 2131756692;
        public static int busi_mst01_lorawan_set_device_name_fail_message = 2131756693;
        public static int busi_mst01_lorawan_set_device_name_success_message = 2131756694;
        public static int busi_mst01_lorawan_start_time = 2131756695;
        public static int busi_mst01_lorawan_start_time2 = 2131756696;
        public static int busi_mst01_lorawan_temperature_alarm_count = 2131756697;
        public static int busi_mst01_lorawan_temperature_alarm_count2 = 2131756698;
        public static int busi_mst01_lorawan_temperature_data = 2131756699;
        public static int busi_mst01_lorawan_temperature_data_report = 2131756700;
        public static int busi_mst01_lorawan_temperature_data_tag_info = 2131756701;
        public static int busi_mst01_lorawan_temperature_measurement_records = 2131756702;
        public static int busi_mst01_lorawan_temperature_measurement_report = 2131756703;
        public static int busi_mst01_lorawan_temperature_measurement_temperature_curve = 2131756704;
        public static int busi_mst01_lorawan_temperature_measurement_time = 2131756705;
        public static int busi_mst01_lorawan_temperature_range = 2131756706;
        public static int busi_mst01_lorawan_temperature_range2 = 2131756707;
        public static int busi_mst01_lorawan_upper_limit = 2131756708;
    }

    public static final class style {
        private style() {
        }

        public static int Base_Theme_V3Platform = 2131820655;
        public static int Theme_V3Platform = 2131821158;
    }
}
