package com.melrelix.v3.busi_mst01;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }
        public static int adv_interval_edit=2131296341;
        public static int adv_interval_seekbar=2131296342;
        public static int adv_interval_unit_tv=2131296344;
        public static int adv_setting_layout=2131296349;
        public static int adv_tx_power_seekbar=2131296351;
        public static int adv_tx_power_tv=2131296352;
        public static int alarm_humidity=2131296355;
        public static int alarm_humidity_tv=2131296356;
        public static int alarm_samplingInterval=2131296357;
        public static int alarm_samplingInterval_tv=2131296358;
        public static int alarm_temperature1=2131296360;
        public static int alarm_temperature1_tv=2131296361;
        public static int alarm_temperature2=2131296362;
        public static int alarm_temperature2_tv=2131296363;
        public static int bottom_btn=2131296431;
        public static int bottom_btn_layout=2131296432;
        public static int broadcast_parameter_configuration_layout=2131296449;
        public static int bv_battery=2131296475;
        public static int chart_describe_layout=2131296503;
        public static int checked_status_iv=2131296506;
        public static int cl_exception=2131296520;
        public static int common_tabLayout=2131296573;
        public static int config_btn=2131296581;
        public static int content_layout_1=2131296597;
        public static int day=2131296632;
        public static int device_scan_icon=2131296660;
        public static int end_time_label=2131296721;
        public static int end_time_tv=2131296722;
        public static int firmware_upgrade_layout=2131296753;
        public static int historical_data_layout=2131296805;
        public static int hour=2131296819;
        public static int humidity_alarm_group=2131296825;
        public static int iv_cancel=2131296866;
        public static int iv_marked=2131296876;
        public static int iv_scan_signal=2131296879;
        public static int line_center=2131296916;
        public static int line_center1=2131296917;
        public static int line_mac=2131296918;
        public static int linechart=2131296920;
        public static int ll_normal_humi_layout=2131296927;
        public static int ll_normal_temperature_layout=2131296929;
        public static int ll_normal_use=2131296930;
        public static int mac_layout=2131296944;
        public static int min=2131296987;
        public static int month=2131296993;
        public static int obtain_all_data_btn=2131297090;
        public static int obtain_btn=2131297091;
        public static int progressBarSimpleCustom=2131297191;
        public static int progressBar_layout=2131297192;
        public static int recyclerView=2131297233;
        public static int samplingInterval_alarm_group=2131297281;
        public static int scan_item_root=2131297307;
        public static int second=2131297370;
        public static int sensor_configuration_layout=2131297391;
        public static int sensor_mac_tv=2131297392;
        public static int sensor_name_layout=2131297393;
        public static int sensor_name_tv=2131297394;
        public static int sensor_temperature_unit_layout=2131297395;
        public static int sensor_temperature_unit_tv=2131297396;
        public static int show_btn=2131297425;
        public static int start_time_label=2131297469;
        public static int start_time_tv=2131297470;
        public static int swipe_refresh_layout=2131297489;
        public static int switch_humidity_alarm=2131297494;
        public static int switch_samplingInterval_alarm=2131297498;
        public static int switch_temperature1_alarm=2131297500;
        public static int switch_temperature2_alarm=2131297501;
        public static int temperature_alarm_group1=2131297530;
        public static int temperature_alarm_group2=2131297531;
        public static int temperature_unit_tv=2131297533;
        public static int timepicker=2131297566;
        public static int transfer_data_layout=2131297586;
        public static int transfer_progress_tv=2131297587;
        public static int tv_circle_exception=2131297602;
        public static int tv_circle_humidity=2131297603;
        public static int tv_circle_temperature=2131297604;
        public static int tv_finish=2131297627;
        public static int tv_firmware_version=2131297628;
        public static int tv_humi_title=2131297632;
        public static int tv_humi_title1=2131297633;
        public static int tv_marker_date=2131297646;
        public static int tv_marker_humi=2131297647;
        public static int tv_marker_temp=2131297648;
        public static int tv_power_off=2131297658;
        public static int tv_reset_device=2131297665;
        public static int tv_scan_device_mac=2131297670;
        public static int tv_scan_device_name=2131297671;
        public static int tv_temp_title=2131297687;
        public static int tv_temp_title1=2131297688;
        public static int tv_temperature_unit=2131297690;
        public static int unit_recyclerview=2131297707;
        public static int viewPager2=2131297751;
        public static int view_line_2=2131297752;
        public static int year=2131297832;
    }

    public static final class drawable {
        private drawable() {
        }
        public static int busi_mst01_bg_linechart_marker=2131230932;
        public static int busi_mst01_bg_scan_item_th_exception=2131230933;
        public static int ic_launcher_background=2131231113;
        public static int ic_launcher_foreground=2131231114;
    }

    public static final class layout {
        private layout() {
        }
        public static int busi_mst01_activity_advertising_parameter_configuration=2131493069;
        public static int busi_mst01_activity_device_detail=2131493070;
        public static int busi_mst01_activity_firmware_upgrade=2131493071;
        public static int busi_mst01_activity_ht_history_data=2131493072;
        public static int busi_mst01_activity_scan_devices_list=2131493073;
        public static int busi_mst01_activity_sensor_configuration=2131493074;
        public static int busi_mst01_custom_marker_view=2131493075;
        public static int busi_mst01_custom_t_marker_view=2131493076;
        public static int busi_mst01_dialog_temperature=2131493077;
        public static int busi_mst01_fragment_adv_parameters_configuration=2131493078;
        public static int busi_mst01_item_scan_devices_list=2131493079;
        public static int busi_mst01_item_temperature_unit=2131493080;
        public static int busi_mst01_pickerview_customer_time=2131493091;
        public static int mst01_dialog_ht_history_chart=2131493249;
    }

    public static final class array {
        private array() {
        }
        public static int busi_mst01_tab_name_list=2130903094;
        public static int busi_mst01_temperature_unit_list=2130903095;
    }

    public static final class string {
        private string() {
        }
        public static int busi_mst01_alarm_humidity=2131756643;
        public static int busi_mst01_alarm_temperature1=2131756644;
        public static int busi_mst01_alarm_temperature2=2131756645;
        public static int busi_mst01_all_exception=2131756646;
        public static int busi_mst01_app_name=2131756647;
        public static int busi_mst01_device_info_adv_error_tips=2131756648;
        public static int busi_mst01_endtime_more_then_starttime=2131756649;
        public static int busi_mst01_endtime_not_more_then_systemtime=2131756650;
        public static int busi_mst01_export_data_catalog=2131756651;
        public static int busi_mst01_ht_adv_error_tips=2131756652;
        public static int busi_mst01_ht_history_title=2131756653;
        public static int busi_mst01_is_get_all_data=2131756654;
        public static int busi_mst01_is_query_history_data=2131756655;
        public static int busi_mst01_modify_temp_unit_message=2131756709;
        public static int busi_mst01_modify_temp_unit_message_failed=2131756710;
        public static int busi_mst01_mst01_data=2131756711;
        public static int busi_mst01_no_history_ht_data=2131756712;
        public static int busi_mst01_no_history_ht_data_2=2131756713;
        public static int busi_mst01_sampl_interval_cannot_greater_than=2131756798;
        public static int busi_mst01_sampl_interval_zone=2131756799;
        public static int busi_mst01_sampling_interval_time2=2131756800;
        public static int busi_mst01_screen_exception=2131756801;
        public static int busi_mst01_select_end_date=2131756802;
        public static int busi_mst01_select_start_date=2131756803;
        public static int busi_mst01_sensor_exception=2131756804;
        public static int busi_mst01_set_device_name_fail_message=2131756805;
        public static int busi_mst01_set_device_name_success_message=2131756806;
        public static int busi_mst01_show_ht_history_message=2131756807;
        public static int busi_mst01_starttime_small_then_endtime=2131756808;
        public static int busi_mst01_temperature_and_humidity_sampling_interval=2131756809;
        public static int busi_mst01_temperature_unit=2131756810;
        public static int busi_mst01_two_groups_temp_do_not_intersect=2131756811;
    }

    public static final class style {
        private style() {
        }
        public static int Base_Theme_V3Platform=2131820655;
        public static int Theme_V3Platform=2131821158;
    }

    public static final class color {
        private color() {
        }
        public static int black=2131099681;
        public static int white=2131100358;
    }

    public static final class mipmap {
        private mipmap() {
        }
        public static int busi_mst01_mark=2131558420;
        public static int ic_launcher=2131558450;
        public static int ic_launcher_round=2131558451;
    }

}
