package com.melrelix.v3.busi_s4;

public final class R {

    public static final class array {
        public static int busi_s4_tab_name_list = 2130903104;

        private array() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int busi_s4_tag = 2131099703;
        public static int busi_s4_unselect = 2131099704;
        public static int white = 2131100358;

        private color() {
        }
    }

    public static final class drawable {
        public static int busi_s4_bg_door_record = 2131230968;
        public static int busi_s4_bg_tag = 2131230969;
        public static int ic_launcher_background = 2131231113;
        public static int ic_launcher_foreground = 2131231114;

        private drawable() {
        }
    }

    public static final class id {
        public static int adv_interval_edit = 2131296341;
        public static int adv_interval_seekbar = 2131296342;
        public static int adv_interval_unit_tv = 2131296344;
        public static int adv_parameter_configuration_layout = 2131296345;
        public static int adv_setting_layout = 2131296349;
        public static int adv_tx_power_seekbar = 2131296351;
        public static int adv_tx_power_tv = 2131296352;
        public static int bottom_btn_layout = 2131296432;
        public static int bv_battery = 2131296475;
        public static int circle_iv = 2131296519;
        public static int common_tabLayout = 2131296573;
        public static int config_btn = 2131296581;
        public static int data_store_layout = 2131296630;
        public static int day = 2131296632;
        public static int device_name_arrow = 2131296656;
        public static int device_name_layout = 2131296657;
        public static int device_name_tv = 2131296658;
        public static int device_scan_icon = 2131296660;
        public static int empty_layout = 2131296714;
        public static int end_time_tv = 2131296722;
        public static int end_time_wheel_view1 = 2131296723;
        public static int end_time_wheel_view2 = 2131296724;
        public static int export_data_btn = 2131296733;
        public static int firmware_upgrade_layout = 2131296753;
        public static int guide_mid = 2131296791;
        public static int hour = 2131296819;
        public static int iv_cancel = 2131296866;
        public static int iv_door_state = 2131296867;
        public static int iv_empty_device = 2131296868;
        public static int iv_scan_signal = 2131296879;
        public static int light_effect_layout = 2131296912;
        public static int ll_normal_layout = 2131296928;
        public static int ll_normal_use = 2131296930;
        public static int mac_layout = 2131296944;
        public static int mid_label = 2131296985;
        public static int min = 2131296987;
        public static int month = 2131296993;
        public static int normal_model_adv_config_layout = 2131297071;
        public static int normal_model_adv_interval_edit = 2131297072;
        public static int normal_model_adv_interval_seekbar = 2131297073;
        public static int normal_model_adv_interval_unit_tv = 2131297075;
        public static int normal_model_adv_tx_power_seekbar = 2131297076;
        public static int normal_model_adv_tx_power_tv = 2131297077;
        public static int normal_model_card_layout = 2131297078;
        public static int normal_model_label_tv = 2131297079;
        public static int normal_model_tag = 2131297080;
        public static int power_saving_model_adv_config_layout = 2131297173;
        public static int power_saving_model_adv_duration_edit = 2131297174;
        public static int power_saving_model_adv_duration_seekbar = 2131297175;
        public static int power_saving_model_adv_duration_tv = 2131297176;
        public static int power_saving_model_adv_interval_edit = 2131297177;
        public static int power_saving_model_adv_interval_seekbar = 2131297178;
        public static int power_saving_model_adv_interval_unit_tv = 2131297179;
        public static int power_saving_model_adv_tx_power_seekbar = 2131297180;
        public static int power_saving_model_adv_tx_power_tv = 2131297181;
        public static int power_saving_model_card_layout = 2131297182;
        public static int power_saving_model_label_tv = 2131297183;
        public static int power_saving_model_tag = 2131297184;
        public static int progressBarSimpleCustom = 2131297191;
        public static int progressBar_layout = 2131297192;
        public static int recyclerView = 2131297233;
        public static int room_name_layout = 2131297263;
        public static int room_name_tv = 2131297264;
        public static int room_tv_arrow = 2131297265;
        public static int rv_device_list = 2131297277;
        public static int save_btn = 2131297283;
        public static int scan_item_root = 2131297307;
        public static int second = 2131297370;
        public static int select_show_tv = 2131297388;
        public static int sensor_mac_tv = 2131297392;
        public static int set_work_time_layout = 2131297412;
        public static int shape_circle_1 = 2131297413;
        public static int shape_circle_2 = 2131297414;
        public static int shape_circle_3 = 2131297415;
        public static int shape_circle_4 = 2131297416;
        public static int start_time_tv = 2131297470;
        public static int start_time_wheel_view1 = 2131297471;
        public static int start_time_wheel_view2 = 2131297472;
        public static int swipe_refresh_layout = 2131297489;
        public static int switch_data_store = 2131297493;
        public static int switch_light_effect = 2131297496;
        public static int switch_work_period1_alarm = 2131297504;
        public static int switch_work_period2_alarm = 2131297505;
        public static int switch_work_period3_alarm = 2131297506;
        public static int sync_data_btn = 2131297507;
        public static int timepicker = 2131297566;
        public static int transfer_data_layout = 2131297586;
        public static int transfer_progress_tv = 2131297587;
        public static int trigger_status_layout = 2131297596;
        public static int tv_door_state = 2131297620;
        public static int tv_door_time = 2131297621;
        public static int tv_empty_device_tip_1 = 2131297622;
        public static int tv_empty_device_tip_2 = 2131297623;
        public static int tv_finish = 2131297627;
        public static int tv_firmware_version = 2131297628;
        public static int tv_history_date = 2131297629;
        public static int tv_history_week = 2131297630;
        public static int tv_power_off = 2131297658;
        public static int tv_reset_device = 2131297665;
        public static int tv_s4_status = 2131297667;
        public static int tv_s4_title = 2131297668;
        public static int tv_scan_device_mac = 2131297670;
        public static int tv_set_th_cancel = 2131297679;
        public static int tv_set_th_ok = 2131297680;
        public static int tv_tamper_proof_state = 2131297686;
        public static int viewPager2 = 2131297751;
        public static int view_line_2 = 2131297752;
        public static int work_period1_group = 2131297795;
        public static int work_period1_label = 2131297796;
        public static int work_period1_time_tv = 2131297797;
        public static int work_period2_group = 2131297798;
        public static int work_period2_label = 2131297799;
        public static int work_period2_time_tv = 2131297800;
        public static int work_period3_group = 2131297801;
        public static int work_period3_label = 2131297802;
        public static int work_period3_time_tv = 2131297803;
        public static int work_period_configuration_layout = 2131297804;
        public static int work_periods_layout = 2131297805;
        public static int year = 2131297832;

        private id() {
        }
    }

    public static final class layout {
        public static int busi_s4_activity_advertising_parameter_configuration = 2131493156;
        public static int busi_s4_activity_detail = 2131493157;
        public static int busi_s4_activity_firmware_upgrade = 2131493158;
        public static int busi_s4_activity_s4_history_data = 2131493159;
        public static int busi_s4_activity_scan_devices_list = 2131493160;
        public static int busi_s4_activity_work_periods = 2131493161;
        public static int busi_s4_dialog_fragment_work_periods = 2131493162;
        public static int busi_s4_fragment_adv_parameters_configuration = 2131493163;
        public static int busi_s4_fragment_combination_adv_parameters_config = 2131493164;
        public static int busi_s4_include_empty_records = 2131493165;
        public static int busi_s4_item_decoration_door_history = 2131493166;
        public static int busi_s4_item_s4_record = 2131493167;
        public static int busi_s4_item_scan_s4_list = 2131493168;
        public static int busi_s4_pickerview_customer_time = 2131493169;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int busi_s4_menci_default0228 = 2131558430;
        public static int busi_s4_menci_open0228 = 2131558431;
        public static int busi_s4_tamper_proof_normal = 2131558432;
        public static int busi_s4_tamper_proof_trigger = 2131558433;
        public static int ic_launcher = 2131558450;
        public static int ic_launcher_round = 2131558451;

        private mipmap() {
        }
    }

    public static final class string {
        public static int busi_s4_app_name = 2131757025;
        public static int busi_s4_can_do = 2131757026;
        public static int busi_s4_combination_adv_duration_error_tips = 2131757027;
        public static int busi_s4_combination_adv_error_tips = 2131757028;
        public static int busi_s4_config_work_period = 2131757029;
        public static int busi_s4_current_model = 2131757030;
        public static int busi_s4_data = 2131757031;
        public static int busi_s4_device_info_adv_error_tips = 2131757032;
        public static int busi_s4_door_close = 2131757033;
        public static int busi_s4_door_open = 2131757034;
        public static int busi_s4_hint_door_name = 2131757035;
        public static int busi_s4_hint_door_room = 2131757036;
        public static int busi_s4_light_effect = 2131757037;
        public static int busi_s4_no_history_data = 2131757038;
        public static int busi_s4_no_history_data2 = 2131757039;
        public static int busi_s4_normal_model = 2131757040;
        public static int busi_s4_normal_model_tips = 2131757041;
        public static int busi_s4_power_saving_model = 2131757042;
        public static int busi_s4_power_saving_model_hint = 2131757043;
        public static int busi_s4_power_saving_model_tips = 2131757044;
        public static int busi_s4_record_time = 2131757045;
        public static int busi_s4_select_time_error = 2131757046;
        public static int busi_s4_storage_switch = 2131757047;
        public static int busi_s4_switch_turn_off = 2131757048;
        public static int busi_s4_switch_turn_on = 2131757049;
        public static int busi_s4_sync_data = 2131757050;
        public static int busi_s4_tamper_proof_state = 2131757051;
        public static int busi_s4_to = 2131757052;
        public static int busi_s4_week_1 = 2131757053;
        public static int busi_s4_week_2 = 2131757054;
        public static int busi_s4_week_3 = 2131757055;
        public static int busi_s4_week_4 = 2131757056;
        public static int busi_s4_week_5 = 2131757057;
        public static int busi_s4_week_6 = 2131757058;
        public static int busi_s4_week_7 = 2131757059;
        public static int busi_s4_word_period1 = 2131757060;
        public static int busi_s4_word_period2 = 2131757061;
        public static int busi_s4_word_period3 = 2131757062;
        public static int busi_s4_work_period_tips = 2131757063;
        public static int busi_s4_working_hours = 2131757064;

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
