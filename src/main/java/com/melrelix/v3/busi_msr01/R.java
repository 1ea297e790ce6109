package com.melrelix.v3.busi_msr01;

public final class R {

    public static final class array {
        public static int busi_msr01_radar_tab_name_list = 2130903081;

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
        public static int busi_msr01_bg_edit_text_input3 = 2131230922;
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
        public static int all_check_box = 2131296369;
        public static int ble_firmware_upgrade_layout = 2131296417;
        public static int bottom_btn_layout = 2131296432;
        public static int broadcast_parameter_configuration_layout = 2131296449;
        public static int bv_battery = 2131296475;
        public static int common_tabLayout = 2131296573;
        public static int config_btn = 2131296581;
        public static int device_scan_icon = 2131296660;
        public static int door1_check_box = 2131296669;
        public static int door1_label = 2131296670;
        public static int door1_point1_x1_edit = 2131296671;
        public static int door1_point1_y1_edit = 2131296672;
        public static int door1_point2_x1_edit = 2131296673;
        public static int door1_point2_y1_edit = 2131296674;
        public static int door2_check_box = 2131296675;
        public static int door2_label = 2131296676;
        public static int door2_point1_x1_edit = 2131296677;
        public static int door2_point1_y1_edit = 2131296678;
        public static int door2_point2_x1_edit = 2131296679;
        public static int door2_point2_y1_edit = 2131296680;
        public static int door3_check_box = 2131296681;
        public static int door3_label = 2131296682;
        public static int door3_point1_x1_edit = 2131296683;
        public static int door3_point1_y1_edit = 2131296684;
        public static int door3_point2_x1_edit = 2131296685;
        public static int door3_point2_y1_edit = 2131296686;
        public static int iv_scan_signal = 2131296879;
        public static int mac_layout = 2131296944;
        public static int other_functions_layout = 2131297113;
        public static int people_flow_params_all_check_box = 2131297139;
        public static int people_scan_setting_all_check_box = 2131297140;
        public static int people_scan_setting_layout = 2131297141;
        public static int progressBarSimpleCustom = 2131297191;
        public static int progressBar_layout = 2131297192;
        public static int radar_battery_tv = 2131297212;
        public static int radar_data_sum_tv = 2131297213;
        public static int radar_data_tv = 2131297214;
        public static int radar_firmware_upgrade_layout = 2131297215;
        public static int radar_icon = 2131297218;
        public static int radar_mac_tv = 2131297219;
        public static int radar_parameter_configuration_layout = 2131297220;
        public static int radar_rssi_tv = 2131297221;
        public static int recyclerView = 2131297233;
        public static int scan_height_check_box = 2131297295;
        public static int scan_height_clean = 2131297296;
        public static int scan_height_edit = 2131297297;
        public static int scan_height_label = 2131297298;
        public static int scan_height_unit = 2131297299;
        public static int scan_item_root = 2131297307;
        public static int scan_range_check_box = 2131297315;
        public static int scan_range_clean = 2131297316;
        public static int scan_range_edit = 2131297317;
        public static int scan_range_label = 2131297318;
        public static int scan_range_unit = 2131297319;
        public static int scan_x_forward_check_box = 2131297327;
        public static int scan_x_forward_clean = 2131297328;
        public static int scan_x_forward_edit = 2131297329;
        public static int scan_x_forward_label = 2131297330;
        public static int scan_x_forward_unit = 2131297331;
        public static int scan_x_negative_check_box = 2131297332;
        public static int scan_x_negative_clean = 2131297333;
        public static int scan_x_negative_edit = 2131297334;
        public static int scan_x_negative_label = 2131297335;
        public static int scan_x_negative_unit = 2131297336;
        public static int scan_y_forward_check_box = 2131297337;
        public static int scan_y_forward_clean = 2131297338;
        public static int scan_y_forward_edit = 2131297339;
        public static int scan_y_forward_label = 2131297340;
        public static int scan_y_forward_unit = 2131297341;
        public static int scan_y_negative_check_box = 2131297342;
        public static int scan_y_negative_clean = 2131297343;
        public static int scan_y_negative_edit = 2131297344;
        public static int scan_y_negative_label = 2131297345;
        public static int scan_y_negative_unit = 2131297346;
        public static int sensor_mac_tv = 2131297392;
        public static int start_self_learn = 2131297468;
        public static int statistical_time_check_box = 2131297475;
        public static int statistical_time_clean = 2131297476;
        public static int statistical_time_edit = 2131297477;
        public static int statistical_time_label = 2131297478;
        public static int statistical_time_unit = 2131297479;
        public static int swipe_refresh_layout = 2131297489;
        public static int transfer_data_layout = 2131297586;
        public static int transfer_progress_tv = 2131297587;
        public static int tv_ble_firmware_version = 2131297600;
        public static int tv_radar_firmware_version = 2131297664;
        public static int tv_reset_device = 2131297665;
        public static int tv_reset_radar = 2131297666;
        public static int vertical_height_check_box = 2131297745;
        public static int vertical_height_clean = 2131297746;
        public static int vertical_height_edit = 2131297747;
        public static int vertical_height_label = 2131297748;
        public static int vertical_height_unit = 2131297749;
        public static int viewPager2 = 2131297751;
        public static int window1_check_box = 2131297775;
        public static int window1_label = 2131297776;
        public static int window1_point1_x1_edit = 2131297777;
        public static int window1_point1_y1_edit = 2131297778;
        public static int window1_point2_x1_edit = 2131297779;
        public static int window1_point2_y1_edit = 2131297780;
        public static int window2_check_box = 2131297781;
        public static int window2_label = 2131297782;
        public static int window2_point1_x1_edit = 2131297783;
        public static int window2_point1_y1_edit = 2131297784;
        public static int window2_point2_x1_edit = 2131297785;
        public static int window2_point2_y1_edit = 2131297786;
        public static int window3_check_box = 2131297787;
        public static int window3_label = 2131297788;
        public static int window3_point1_x1_edit = 2131297789;
        public static int window3_point1_y1_edit = 2131297790;
        public static int window3_point2_x1_edit = 2131297791;
        public static int window3_point2_y1_edit = 2131297792;
        public static int x_forward_range_check_box = 2131297810;
        public static int x_forward_range_clean = 2131297811;
        public static int x_forward_range_edit = 2131297812;
        public static int x_forward_range_label = 2131297813;
        public static int x_forward_range_unit = 2131297814;
        public static int x_negative_range_check_box = 2131297816;
        public static int x_negative_range_clean = 2131297817;
        public static int x_negative_range_edit = 2131297818;
        public static int x_negative_range_label = 2131297819;
        public static int x_negative_range_unit = 2131297820;
        public static int y_forward_range_check_box = 2131297822;
        public static int y_forward_range_clean = 2131297823;
        public static int y_forward_range_edit = 2131297824;
        public static int y_forward_range_label = 2131297825;
        public static int y_forward_range_unit = 2131297826;
        public static int y_negative_range_check_box = 2131297827;
        public static int y_negative_range_clean = 2131297828;
        public static int y_negative_range_edit = 2131297829;
        public static int y_negative_range_label = 2131297830;
        public static int y_negative_range_unit = 2131297831;

        private id() {
        }
    }

    public static final class layout {
        public static int busi_msr01_activity_advertising_parameter_configuration = 2131493030;
        public static int busi_msr01_activity_device_detail = 2131493031;
        public static int busi_msr01_activity_firmware_upgrade = 2131493032;
        public static int busi_msr01_activity_other_functions = 2131493033;
        public static int busi_msr01_activity_scan_devices_list = 2131493034;
        public static int busi_msr01_activity_set_radar_people_coordinates_parameters = 2131493035;
        public static int busi_msr01_activity_set_radar_people_flow_parameters = 2131493036;
        public static int busi_msr01_fragment_adv_parameters_configuration = 2131493037;
        public static int busi_msr01_item_scan_device_list = 2131493038;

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
        public static int busi_msr01_app_name = 2131756180;
        public static int busi_msr01_ble_firmware_upgrade = 2131756181;
        public static int busi_msr01_checked_all = 2131756182;
        public static int busi_msr01_config_radar_parameters_message = 2131756183;
        public static int busi_msr01_coordinate_cannot_null = 2131756184;
        public static int busi_msr01_coordinate_range_tips = 2131756185;
        public static int busi_msr01_coordinate_tips = 2131756186;
        public static int busi_msr01_device_info_adv_error_tips = 2131756187;
        public static int busi_msr01_device_title_radar_2 = 2131756188;
        public static int busi_msr01_door1_config = 2131756189;
        public static int busi_msr01_door2_config = 2131756190;
        public static int busi_msr01_door3_config = 2131756191;
        public static int busi_msr01_heart_beat_interval_cannot_null = 2131756192;
        public static int busi_msr01_heart_beat_interval_range = 2131756193;
        public static int busi_msr01_heartbeat_interval = 2131756194;
        public static int busi_msr01_monitor_time_cannot_null = 2131756195;
        public static int busi_msr01_monitor_time_range = 2131756196;
        public static int busi_msr01_monitoring_interval = 2131756197;
        public static int busi_msr01_need_checked_tip = 2131756198;
        public static int busi_msr01_other_functions = 2131756199;
        public static int busi_msr01_people_coordinate_text = 2131756200;
        public static int busi_msr01_people_flow_params_setting = 2131756201;
        public static int busi_msr01_people_flow_scan_range_setting = 2131756202;
        public static int busi_msr01_people_flow_sum_text = 2131756203;
        public static int busi_msr01_people_flow_text = 2131756204;
        public static int busi_msr01_point1 = 2131756205;
        public static int busi_msr01_point2 = 2131756206;
        public static int busi_msr01_radar_adv_error_tips = 2131756207;
        public static int busi_msr01_radar_firmware_upgrade = 2131756208;
        public static int busi_msr01_radar_parameter_configuration = 2131756209;
        public static int busi_msr01_radial_distance = 2131756210;
        public static int busi_msr01_radial_distance_cannot_null = 2131756211;
        public static int busi_msr01_radial_distance_range = 2131756212;
        public static int busi_msr01_reset_ble = 2131756213;
        public static int busi_msr01_reset_radar = 2131756214;
        public static int busi_msr01_sampl_interval_max_limit = 2131756215;
        public static int busi_msr01_scan_height = 2131756216;
        public static int busi_msr01_scan_height_cannot_null = 2131756217;
        public static int busi_msr01_scan_height_range = 2131756218;
        public static int busi_msr01_scan_interval = 2131756219;
        public static int busi_msr01_scan_interval_cannot_null = 2131756220;
        public static int busi_msr01_scan_interval_range = 2131756221;
        public static int busi_msr01_scan_range = 2131756222;
        public static int busi_msr01_scan_range_cannot_null = 2131756223;
        public static int busi_msr01_scan_range_range = 2131756224;
        public static int busi_msr01_scan_x_forward = 2131756225;
        public static int busi_msr01_scan_x_forward_cannot_null = 2131756226;
        public static int busi_msr01_scan_x_forward_range = 2131756227;
        public static int busi_msr01_scan_x_forward_range2 = 2131756228;
        public static int busi_msr01_scan_x_negative = 2131756229;
        public static int busi_msr01_scan_x_negative_cannot_null = 2131756230;
        public static int busi_msr01_scan_x_negative_range = 2131756231;
        public static int busi_msr01_scan_x_negative_range2 = 2131756232;
        public static int busi_msr01_scan_y_forward = 2131756233;
        public static int busi_msr01_scan_y_forward_cannot_null = 2131756234;
        public static int busi_msr01_scan_y_forward_range = 2131756235;
        public static int busi_msr01_scan_y_forward_range2 = 2131756236;
        public static int busi_msr01_scan_y_negative = 2131756237;
        public static int busi_msr01_scan_y_negative_cannot_null = 2131756238;
        public static int busi_msr01_scan_y_negative_range = 2131756239;
        public static int busi_msr01_scan_y_negative_range2 = 2131756240;
        public static int busi_msr01_select_item = 2131756241;
        public static int busi_msr01_send_self_learning_cmd = 2131756242;
        public static int busi_msr01_send_self_learning_fail = 2131756243;
        public static int busi_msr01_send_self_learning_success = 2131756244;
        public static int busi_msr01_sensitivity = 2131756245;
        public static int busi_msr01_sensitivity_cannot_null = 2131756246;
        public static int busi_msr01_sensitivity_range = 2131756247;
        public static int busi_msr01_set_radar_params = 2131756248;
        public static int busi_msr01_start_self_learning = 2131756249;
        public static int busi_msr01_statistical_time = 2131756250;
        public static int busi_msr01_statistical_time_cannot_null = 2131756251;
        public static int busi_msr01_statistical_time_range = 2131756252;
        public static int busi_msr01_vertical_height = 2131756253;
        public static int busi_msr01_vertical_height_cannot_null = 2131756254;
        public static int busi_msr01_vertical_height_range = 2131756255;
        public static int busi_msr01_window1_config = 2131756624;
        public static int busi_msr01_window2_config = 2131756625;
        public static int busi_msr01_window3_config = 2131756626;
        public static int busi_msr01_x_forward_range = 2131756627;
        public static int busi_msr01_x_forward_range_cannot_null = 2131756628;
        public static int busi_msr01_x_forward_range_range = 2131756629;
        public static int busi_msr01_x_forward_range_range2 = 2131756630;
        public static int busi_msr01_x_negative_range = 2131756631;
        public static int busi_msr01_x_negative_range_cannot_null = 2131756632;
        public static int busi_msr01_x_negative_range_range = 2131756633;
        public static int busi_msr01_x_negative_range_range2 = 2131756634;
        public static int busi_msr01_y_forward_range = 2131756635;
        public static int busi_msr01_y_forward_range_cannot_null = 2131756636;
        public static int busi_msr01_y_forward_range_range = 2131756637;
        public static int busi_msr01_y_forward_range_range2 = 2131756638;
        public static int busi_msr01_y_negative_range = 2131756639;
        public static int busi_msr01_y_negative_range_cannot_null = 2131756640;
        public static int busi_msr01_y_negative_range_range = 2131756641;
        public static int busi_msr01_y_negative_range_range2 = 2131756642;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_V3Platform = 2131820655;
        public static int Theme_V3Platform = 2131821158;

        private style() {
        }
    }

    private R() {
    }
}
