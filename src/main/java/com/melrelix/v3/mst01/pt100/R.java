package com.melrelix.v3.mst01.pt100;

public final class R {
    private R() {
    }

    /**
     * Array types.
     */
    public static final class array {
        public static int busi_mst01_pt100_tab_name_list = 2130903092;
        public static int busi_mst01_pt100_temperature_unit_list = 2130903093;

        private array() {
        }
    }

    /**
     * Color types.
     */
    public static final class color {
        public static int black = 2131099681;
        public static int white = 2131100358;

        private color() {
        }
    }

    /**
     * Drawable types.
     */
    public static final class drawable {
        public static int busi_mst01_pt100_bg_linechart_marker = 2131230935;
        public static int ic_launcher_background = 2131231113;
        public static int ic_launcher_foreground = 2131231114;

        private drawable() {
        }
    }

    /**
     * ID types.
     */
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
        public static int bottom_btn = 2131296431;
        public static int bottom_btn_layout = 2131296432;
        public static int broadcast_parameter_configuration_layout = 2131296449;
        public static int button_layout = 2131296468;
        public static int bv_battery = 2131296475;
        public static int chart_describe_layout = 2131296503;
        public static int checked_status_iv = 2131296506;
        public static int common_tabLayout = 2131296573;
        public static int config_btn = 2131296581;
        public static int content_layout_1 = 2131296597;
        public static int data_count_tv = 2131296620;
        public static int day = 2131296632;
        public static int delay_record_group = 2131296638;
        public static int delay_record_label = 2131296639;
        public static int delay_record_tv = 2131296640;
        public static int delay_time_tv = 2131296641;
        public static int device_scan_icon = 2131296660;
        public static int end_time_label = 2131296721;
        public static int end_time_tv = 2131296722;
        public static int export_data_btn = 2131296733;
        public static int firmware_upgrade_layout = 2131296753;
        public static int highest_temperature_tv = 2131296803;
        public static int historical_data_layout = 2131296805;
        public static int hour = 2131296819;
        public static int ht_chart = 2131296820;
        public static int iv_cancel = 2131296866;
        public static int iv_marked = 2131296876;
        public static int iv_scan_signal = 2131296879;
        public static int line_mac = 2131296918;
        public static int linechart = 2131296920;
        public static int ll_exception_temperature_layout = 2131296926;
        public static int ll_normal_temperature_layout = 2131296929;
        public static int ll_normal_use = 2131296930;
        public static int low_temperature_range_tv = 2131296939;
        public static int lowest_temperature_tv = 2131296940;
        public static int mac_layout = 2131296944;
        public static int mac_tv = 2131296950;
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
        public static int sensor_temperature_unit_layout = 2131297395;
        public static int sensor_temperature_unit_tv = 2131297396;
        public static int share_by_excel = 2131297417;
        public static int share_by_png = 2131297418;
        public static int start_time_label = 2131297469;
        public static int start_time_tv = 2131297470;
        public static int swipe_refresh_layout = 2131297489;
        public static int switch_temperature1_alarm = 2131297500;
        public static int switch_temperature2_alarm = 2131297501;
        public static int temperature_alarm_count_tv = 2131297528;
        public static int temperature_alarm_group1 = 2131297530;
        public static int temperature_alarm_group2 = 2131297531;
        public static int temperature_unit_tv = 2131297533;
        public static int timepicker = 2131297566;
        public static int transfer_data_layout = 2131297586;
        public static int transfer_progress_tv = 2131297587;
        public static int tv_circle_temperature = 2131297604;
        public static int tv_exception_circle_temperature = 2131297625;
        public static int tv_exception_temp_title = 2131297626;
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
        public static int tv_temperature_unit = 2131297690;
        public static int unit_recyclerview = 2131297707;
        public static int viewPager2 = 2131297751;
        public static int view_line_2 = 2131297752;
        public static int year = 2131297832;

        private id() {
        }
    }

    /**
     * Layout types.
     */
    public static final class layout {
        public static int busi_mst01_pt100_activity_advertising_parameter_configuration = 2131493092;
        public static int busi_mst01_pt100_activity_device_detail = 2131493093;
        public static int busi_mst01_pt100_activity_firmware_upgrade = 2131493094;
        public static int busi_mst01_pt100_activity_ht_history_chart = 2131493095;
        public static int busi_mst01_pt100_activity_ht_history_data = 2131493096;
        public static int busi_mst01_pt100_activity_scan_devices_list = 2131493097;
        public static int busi_mst01_pt100_activity_sensor_configuration = 2131493098;
        public static int busi_mst01_pt100_custom_marker_view = 2131493099;
        public static int busi_mst01_pt100_custom_t_marker_view = 2131493100;
        public static int busi_mst01_pt100_dialog_temperature = 2131493101;
        public static int busi_mst01_pt100_fragment_adv_parameters_configuration = 2131493102;
        public static int busi_mst01_pt100_ht_activity_ht_history_data = 2131493103;
        public static int busi_mst01_pt100_item_scan_pt100_list = 2131493104;
        public static int busi_mst01_pt100_item_temperature_unit = 2131493105;
        public static int busi_mst01_pt100_pickerview_customer_time = 2131493106;
        public static int mst01_pt100_dialog_ht_history_chart = 2131493250;

        private layout() {
        }
    }

    /**
     * Mipmap types.
     */
    public static final class mipmap {
        public static int ic_launcher = 2131558450;
        public static int ic_launcher_round = 2131558451;

        private mipmap() {
        }
    }

    /**
     * String types.
     */
    public static final class string {
        public static int busi_mst01_pt100_alarm_temperature1 = 2131756714;
        public static int busi_mst01_pt100_alarm_temperature1_up_down = 2131756715;
        public static int busi_mst01_pt100_alarm_temperature1_up_down_title = 2131756716;
        public static int busi_mst01_pt100_alarm_temperature2 = 2131756717;
        public static int busi_mst01_pt100_alarm_temperature2_up_down = 2131756718;
        public static int busi_mst01_pt100_alarm_temperature2_up_down_title = 2131756719;
        public static int busi_mst01_pt100_all_exception = 2131756720;
        public static int busi_mst01_pt100_app_name = 2131756721;
        public static int busi_mst01_pt100_below_limit = 2131756722;
        public static int busi_mst01_pt100_cannot_greater_than = 2131756723;
        public static int busi_mst01_pt100_data = 2131756724;
        public static int busi_mst01_pt100_data_collection_interval = 2131756725;
        public static int busi_mst01_pt100_data_collection_interval_title = 2131756726;
        public static int busi_mst01_pt100_data_count = 2131756727;
        public static int busi_mst01_pt100_data_count_tip = 2131756728;
        public static int busi_mst01_pt100_delay_record_cannot_greater_than = 2131756729;
        public static int busi_mst01_pt100_delay_record_time = 2131756730;
        public static int busi_mst01_pt100_delay_record_time_title = 2131756731;
        public static int busi_mst01_pt100_delay_record_zone = 2131756732;
        public static int busi_mst01_pt100_delay_time = 2131756733;
        public static int busi_mst01_pt100_delay_time2 = 2131756734;
        public static int busi_mst01_pt100_delay_time_tip = 2131756735;
        public static int busi_mst01_pt100_delay_time_tip2 = 2131756736;
        public static int busi_mst01_pt100_delayed_temperature_measurement = 2131756737;
        public static int busi_mst01_pt100_device_info_adv_error_tips = 2131756738;
        public static int busi_mst01_pt100_end_time = 2131756739;
        public static int busi_mst01_pt100_end_time2 = 2131756740;
        public static int busi_mst01_pt100_endtime_more_then_starttime = 2131756741;
        public static int busi_mst01_pt100_endtime_not_more_then_systemtime = 2131756742;
        public static int busi_mst01_pt100_highest_temperature = 2131756743;
        public static int busi_mst01_pt100_highest_temperature2 = 2131756744;
        public static int busi_mst01_pt100_ht_adv_error_tips = 2131756745;
        public static int busi_mst01_pt100_interval_temperature_change = 2131756746;
        public static int busi_mst01_pt100_is_get_all_data = 2131756747;
        public static int busi_mst01_pt100_is_query_history_data = 2131756748;
        public static int busi_mst01_pt100_low_temperature_range = 2131756749;
        public static int busi_mst01_pt100_low_temperature_range2 = 2131756750;
        public static int busi_mst01_pt100_lowest_temperature = 2131756751;
        public static int busi_mst01_pt100_lowest_temperature2 = 2131756752;
        public static int busi_mst01_pt100_mac = 2131756753;
        public static int busi_mst01_pt100_modify_temp_unit_message = 2131756754;
        public static int busi_mst01_pt100_modify_temp_unit_message_failed = 2131756755;
        public static int busi_mst01_pt100_no_history_ht_data = 2131756756;
        public static int busi_mst01_pt100_no_history_ht_data_2 = 2131756757;
        public static int busi_mst01_pt100_no_history_temp_data = 2131756758;
        public static int busi_mst01_pt100_normal_temperature_range = 2131756759;
        public static int busi_mst01_pt100_normal_temperature_range2 = 2131756760;
        public static int busi_mst01_pt100_sampl_interval_cannot_greater_than = 2131756761;
        public static int busi_mst01_pt100_sampl_interval_max_limit = 2131756762;
        public static int busi_mst01_pt100_sampl_interval_zone = 2131756763;
        public static int busi_mst01_pt100_sampling_interval_time = 2131756764;
        public static int busi_mst01_pt100_sampling_interval_time2 = 2131756765;
        public static int busi_mst01_pt100_screen_exception = 2131756766;
        public static int busi_mst01_pt100_select_end_date = 2131756767;
        public static int busi_mst01_pt100_select_start_date = 2131756768;
        public static int busi_mst01_pt100_sensor_exception = 2131756769;
        public static int busi_mst01_pt100_set_device_name_fail_message = 2131756770;
        public static int busi_mst01_pt100_set_device_name_success_message = 2131756771;
        public static int busi_mst01_pt100_show_ht_history_message = 2131756772;
        public static int busi_mst01_pt100_start_time = 2131756773;
        public static int busi_mst01_pt100_start_time2 = 2131756774;
        public static int busi_mst01_pt100_starttime_small_then_endtime = 2131756775;
        public static int busi_mst01_pt100_temperature = 2131756776;
        public static int busi_mst01_pt100_temperature_alarm_count = 2131756777;
        public static int busi_mst01_pt100_temperature_alarm_count2 = 2131756778;
        public static int busi_mst01_pt100_temperature_alarm_over = 2131756779;
        public static int busi_mst01_pt100_temperature_alarm_over_count = 2131756780;
        public static int busi_mst01_pt100_temperature_alarm_over_count2 = 2131756781;
        public static int busi_mst01_pt100_temperature_data = 2131756782;
        public static int busi_mst01_pt100_temperature_data_report = 2131756783;
        public static int busi_mst01_pt100_temperature_data_tag_info = 2131756784;
        public static int busi_mst01_pt100_temperature_detail_data = 2131756785;
        public static int busi_mst01_pt100_temperature_history_title = 2131756786;
        public static int busi_mst01_pt100_temperature_measurement_records = 2131756787;
        public static int busi_mst01_pt100_temperature_measurement_report = 2131756788;
        public static int busi_mst01_pt100_temperature_measurement_temperature_curve = 2131756789;
        public static int busi_mst01_pt100_temperature_measurement_time = 2131756790;
        public static int busi_mst01_pt100_temperature_sampling_interval = 2131756791;
        public static int busi_mst01_pt100_temperature_time = 2131756792;
        public static int busi_mst01_pt100_temperature_timestamp = 2131756793;
        public static int busi_mst01_pt100_temperature_unit = 2131756794;
        public static int busi_mst01_pt100_two_alarm_temperature_is_error = 2131756795;
        public static int busi_mst01_pt100_two_groups_temp_do_not_intersect = 2131756796;
        public static int busi_mst01_pt100_upper_limit = 2131756797;

        private string() {
        }
    }

    /**
     * Style types.
     */
    public static final class style {
        public static int Base_Theme_V3Platform = 2131820655;
        public static int Theme_V3Platform = 2131821158;

        private style() {
        }
    }
}
