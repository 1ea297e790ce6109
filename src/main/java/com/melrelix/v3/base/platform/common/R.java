package com.melrelix.v3.base.platform.common;

public final class R {
  private R() {}

  public static final class attr {
    public static int RadiusImageViewStyle = 0x7f040000;

    public static int batteryColor = 0x7f040058;

    public static int batteryOrientation = 0x7f040059;

    public static int batteryPower = 0x7f04005a;

    public static int borderColor = 0x7f040067;

    public static int borderWidth = 0x7f04006a;

    public static int cornerRadius = 0x7f040129;

    public static int isCircle = 0x7f040215;

    public static int isOval = 0x7f040219;

    public static int isTouchSelectModeEnabled = 0x7f04021a;

    public static int lowBatteryColor = 0x7f0402ac;

    public static int placeholderImage = 0x7f04033d;

    public static int roundBottomLeft = 0x7f040390;

    public static int roundBottomRight = 0x7f040391;

    public static int roundTopLeft = 0x7f040393;

    public static int roundTopRight = 0x7f040394;

    public static int selectedBorderColor = 0x7f0403a4;

    public static int selectedBorderWidth = 0x7f0403a5;

    public static int selectedMaskColor = 0x7f0403a6;

    private attr() {}
  }

  public static final class color {
    public static int black = 0x7f060021;

    public static int common_blue = 0x7f06004b;

    public static int common_color_000000 = 0x7f06004c;

    public static int common_color_0078d4 = 0x7f06004d;

    public static int common_color_00B0B9 = 0x7f06004e;

    public static int common_color_00BCD4 = 0x7f06004f;

    public static int common_color_222222 = 0x7f060050;

    public static int common_color_26C87E = 0x7f060051;

    public static int common_color_333333 = 0x7f060052;

    public static int common_color_3664ED = 0x7f060053;

    public static int common_color_3696ed = 0x7f060054;

    public static int common_color_36D1DC = 0x7f060055;

    public static int common_color_3d80f6 = 0x7f060056;

    public static int common_color_5691E4 = 0x7f060057;

    public static int common_color_5BD4E7 = 0x7f060058;

    public static int common_color_666666 = 0x7f060059;

    public static int common_color_888888 = 0x7f06005a;

    public static int common_color_8A8A8A = 0x7f06005b;

    public static int common_color_999999 = 0x7f06005c;

    public static int common_color_AAAAAA = 0x7f06005d;

    public static int common_color_BBBBBB = 0x7f06005e;

    public static int common_color_C8C9CC = 0x7f06005f;

    public static int common_color_CCCCCC = 0x7f060060;

    public static int common_color_D4F4E5 = 0x7f060061;

    public static int common_color_D9D9D9 = 0x7f060062;

    public static int common_color_E10C0C = 0x7f060063;

    public static int common_color_E2FEFF = 0x7f060064;

    public static int common_color_E3E5E4 = 0x7f060065;

    public static int common_color_E7FCFC = 0x7f060066;

    public static int common_color_E8E8E8 = 0x7f060067;

    public static int common_color_EAFCFF = 0x7f060068;

    public static int common_color_EEEEEE = 0x7f060069;

    public static int common_color_EFEFEF = 0x7f06006a;

    public static int common_color_F0F0F0 = 0x7f06006b;

    public static int common_color_F5F5F5 = 0x7f06006c;

    public static int common_color_F9F9F9 = 0x7f06006d;

    public static int common_color_FAAD14 = 0x7f06006e;

    public static int common_color_FF0000 = 0x7f06006f;

    public static int common_color_FF8C33 = 0x7f060070;

    public static int common_color_ff6333 = 0x7f060072;

    public static int common_default_background = 0x7f060073;

    public static int common_green = 0x7f060074;

    public static int common_line_color = 0x7f060076;

    public static int common_main_color = 0x7f060077;

    public static int common_orange = 0x7f060078;

    public static int common_purple = 0x7f06007a;

    public static int common_red = 0x7f06007b;

    public static int common_text_descriptor = 0x7f06007c;

    public static int common_text_important = 0x7f06007d;

    public static int white = 0x7f0602c6;

    private color() {}
  }

  public static final class drawable {
    public static int common_bg_btn = 0x7f0800fe;

    public static int common_bg_btn_circle_blue = 0x7f0800ff;

    public static int common_bg_btn_circle_cyan = 0x7f080100;

    public static int common_bg_btn_circle_green = 0x7f080101;

    public static int common_bg_btn_rectangle_blue = 0x7f080102;

    public static int common_bg_btn_rectangle_gray = 0x7f080103;

    public static int common_bg_btn_rectangle_green = 0x7f080104;

    public static int common_bg_btn_rectangle_white = 0x7f080105;

    public static int common_bg_card = 0x7f080106;

    public static int common_bg_card_gray = 0x7f080107;

    public static int common_bg_dialog = 0x7f080108;

    public static int common_bg_dialog_bt_bottom_radius = 0x7f080109;

    public static int common_bg_dialog_bt_top_radius = 0x7f08010a;

    public static int common_bg_dialog_buttom = 0x7f08010b;

    public static int common_bg_dialog_stroke = 0x7f08010c;

    public static int common_bg_dialog_top_radius = 0x7f08010d;

    public static int common_bg_edit = 0x7f08010e;

    public static int common_bg_edit_gray = 0x7f08010f;

    public static int common_bg_edit_search = 0x7f080110;

    public static int common_bg_edit_theme = 0x7f080111;

    public static int common_bg_edit_white = 0x7f080112;

    public static int common_bg_edittext = 0x7f080113;

    public static int common_bg_gray_circle = 0x7f080114;

    public static int common_bg_input_edittext = 0x7f080115;

    public static int common_bg_line = 0x7f080116;

    public static int common_bg_list_item = 0x7f080117;

    public static int common_bg_search = 0x7f080118;

    public static int common_bg_search_gray = 0x7f080119;

    public static int common_bg_tag = 0x7f08011a;

    public static int common_bg_tag_green = 0x7f08011b;

    public static int common_checkbox_bg = 0x7f08011c;

    public static int common_circle_green = 0x7f08011d;

    public static int common_circle_indicator = 0x7f08011e;

    public static int common_circle_red = 0x7f08011f;

    public static int common_copy_image = 0x7f080120;

    public static int common_cyan_buttom = 0x7f080121;

    public static int common_divider_bg = 0x7f080122;

    public static int common_no_device_bg = 0x7f080123;

    public static int common_progress_bg = 0x7f080124;

    public static int common_progress_bg_cyan = 0x7f080125;

    public static int common_selector_checkbox_toggle_bg = 0x7f080126;

    public static int common_selector_checkout_bg = 0x7f080127;

    public static int common_selector_checkout_circle_bg = 0x7f080128;

    public static int common_selector_edit_bg = 0x7f080129;

    public static int common_selector_toggle_bg = 0x7f08012a;

    public static int common_sensor_bg_ht = 0x7f08012b;

    public static int common_shape_device_list_radius = 0x7f08012c;

    public static int common_shape_device_type2 = 0x7f08012d;

    public static int common_shape_rectangle_side_blue = 0x7f08012e;

    public static int common_shape_rectangle_side_green = 0x7f08012f;

    public static int common_shape_vg_radius = 0x7f080130;

    public static int common_switch_gray_track = 0x7f080131;

    public static int common_switch_thumb = 0x7f080132;

    public static int common_switch_thumb_gray = 0x7f080133;

    public static int common_switch_thumb_true = 0x7f080134;

    public static int common_switch_track = 0x7f080135;

    public static int common_switch_true_track = 0x7f080136;

    public static int common_tip_show_bg = 0x7f080137;

    public static int common_vector_drawable_add = 0x7f080138;

    public static int common_vector_drawable_add_circle = 0x7f080139;

    public static int common_vector_drawable_back_black = 0x7f08013a;

    public static int common_vector_drawable_back_white = 0x7f08013b;

    public static int common_vector_drawable_caidan = 0x7f08013c;

    public static int common_vector_drawable_checkbox_checked = 0x7f08013d;

    public static int common_vector_drawable_checkbox_circle_checked = 0x7f08013e;

    public static int common_vector_drawable_checkbox_circle_unchecked = 0x7f08013f;

    public static int common_vector_drawable_checkbox_toggle_checked = 0x7f080140;

    public static int common_vector_drawable_checkbox_toggle_normal = 0x7f080141;

    public static int common_vector_drawable_checkbox_unchecked = 0x7f080142;

    public static int common_vector_drawable_circle_default = 0x7f080143;

    public static int common_vector_drawable_circle_selected = 0x7f080144;

    public static int common_vector_drawable_clean = 0x7f080145;

    public static int common_vector_drawable_clean_default = 0x7f080146;

    public static int common_vector_drawable_copy = 0x7f080147;

    public static int common_vector_drawable_deletion = 0x7f080148;

    public static int common_vector_drawable_expand = 0x7f080149;

    public static int common_vector_drawable_filter = 0x7f08014a;

    public static int common_vector_drawable_filter2 = 0x7f08014b;

    public static int common_vector_drawable_fold = 0x7f08014c;

    public static int common_vector_drawable_gateway_mwc03 = 0x7f08014d;

    public static int common_vector_drawable_image_empty = 0x7f08014e;

    public static int common_vector_drawable_lbs_asset_mtb02 = 0x7f08014f;

    public static int common_vector_drawable_mbt02 = 0x7f080150;

    public static int common_vector_drawable_mg3 = 0x7f080151;

    public static int common_vector_drawable_mg4 = 0x7f080152;

    public static int common_vector_drawable_mg5 = 0x7f080153;

    public static int common_vector_drawable_mg7 = 0x7f080154;

    public static int common_vector_drawable_mg8 = 0x7f080155;

    public static int common_vector_drawable_msp02 = 0x7f080156;

    public static int common_vector_drawable_mwc01 = 0x7f080157;

    public static int common_vector_drawable_mwc03 = 0x7f080158;

    public static int common_vector_drawable_next = 0x7f080159;

    public static int common_vector_drawable_password = 0x7f08015a;

    public static int common_vector_drawable_password_hide = 0x7f08015b;

    public static int common_vector_drawable_password_show = 0x7f08015c;

    public static int common_vector_drawable_placeholder_bg = 0x7f08015d;

    public static int common_vector_drawable_question_black = 0x7f08015e;

    public static int common_vector_drawable_question_mark = 0x7f08015f;

    public static int common_vector_drawable_question_what = 0x7f080160;

    public static int common_vector_drawable_radar_icon = 0x7f080161;

    public static int common_vector_drawable_remove_all = 0x7f080162;

    public static int common_vector_drawable_remove_circle = 0x7f080163;

    public static int common_vector_drawable_scan = 0x7f080164;

    public static int common_vector_drawable_scan_device = 0x7f080165;

    public static int common_vector_drawable_search = 0x7f080166;

    public static int common_vector_drawable_secret_key = 0x7f080167;

    public static int common_vector_drawable_sensor_msr01 = 0x7f080168;

    public static int common_vector_drawable_sensor_msr01_wifi4g = 0x7f080169;

    public static int common_vector_drawable_sensor_mst01 = 0x7f08016a;

    public static int common_vector_drawable_sensor_mst01_pt100 = 0x7f08016b;

    public static int common_vector_drawable_sensor_mst03 = 0x7f08016c;

    public static int common_vector_drawable_sensor_s4 = 0x7f08016d;

    public static int common_vector_drawable_setting = 0x7f08016e;

    public static int common_vector_drawable_signal00 = 0x7f08016f;

    public static int common_vector_drawable_signal01 = 0x7f080170;

    public static int common_vector_drawable_signal02 = 0x7f080171;

    public static int common_vector_drawable_signal03 = 0x7f080172;

    public static int common_vector_drawable_signal04 = 0x7f080173;

    public static int common_vector_drawable_switch_off = 0x7f080174;

    public static int common_vector_drawable_switch_on = 0x7f080175;

    public static int common_vector_drawable_temperature = 0x7f080176;

    public static int common_vector_drawable_toggle = 0x7f080177;

    public static int common_vector_drawable_voltage = 0x7f080178;

    public static int common_vector_drawable_white_question_what = 0x7f080179;

    public static int common_vector_drawable_wifi = 0x7f08017a;

    public static int ic_launcher_background = 0x7f080189;

    private drawable() {}
  }

  public static final class id {
    public static int altitude_tv = 0x7f090072;

    public static int altitude_tv_label = 0x7f090073;

    public static int clean_image = 0x7f09010b;

    public static int common_dialog_cancel_btn = 0x7f090139;

    public static int common_dialog_confirm_btn = 0x7f09013a;

    public static int common_dialog_content_tv = 0x7f09013b;

    public static int common_dialog_title_tv = 0x7f09013c;

    public static int confirm_btn = 0x7f09014d;

    public static int copy_iccid_iv = 0x7f09015d;

    public static int empty_guide_line = 0x7f0901c9;

    public static int horizontal = 0x7f090231;

    public static int input_edit_text = 0x7f090256;

    public static int iv_empty_device = 0x7f090264;

    public static int latitude_tv = 0x7f09027d;

    public static int latitude_tv_label = 0x7f09027e;

    public static int longitude_tv = 0x7f0902a9;

    public static int longitude_tv_label = 0x7f0902aa;

    public static int mid_guideline = 0x7f0902d8;

    public static int network_name_tv = 0x7f09031f;

    public static int no_device_tip = 0x7f09032a;

    public static int option_wheelView = 0x7f09034d;

    public static int pull_for_refresh = 0x7f0903af;

    public static int search_clean_btn = 0x7f09044e;

    public static int search_edit = 0x7f090450;

    public static int tip_image = 0x7f090523;

    public static int top_view = 0x7f090530;

    public static int tv_cancel = 0x7f090541;

    public static int tv_dialog_cancel = 0x7f090550;

    public static int tv_dialog_ok = 0x7f090552;

    public static int tv_empty_device_tip_1 = 0x7f090556;

    public static int tv_empty_device_tip_2 = 0x7f090557;

    public static int tv_ok = 0x7f090572;

    public static int tv_option1_wheelView = 0x7f090573;

    public static int tv_option1_wheelView_title = 0x7f090574;

    public static int tv_option2_wheelView = 0x7f090575;

    public static int tv_option2_wheelView_title = 0x7f090576;

    public static int tv_option3_wheelView = 0x7f090577;

    public static int tv_option3_wheelView_title = 0x7f090578;

    public static int tv_select_option1 = 0x7f090589;

    public static int tv_select_option1_unit = 0x7f09058a;

    public static int tv_select_option2 = 0x7f09058b;

    public static int tv_select_option2_unit = 0x7f09058c;

    public static int tv_select_option3 = 0x7f09058d;

    public static int tv_select_option3_unit = 0x7f09058e;

    public static int tv_title = 0x7f09059b;

    public static int vertical = 0x7f0905d0;

    private id() {}
  }

  public static final class layout {
    public static int common_dialog_fragment_select_hour_minute_seconds_time = 0x7f0c0134;

    public static int common_dialog_fragment_select_hour_time = 0x7f0c0135;

    public static int common_dialog_fragment_select_temperature_humidity_range = 0x7f0c0136;

    public static int common_dialog_fragment_single_list_option = 0x7f0c0137;

    public static int common_dialog_fragment_single_option = 0x7f0c0138;

    public static int dialog_common = 0x7f0c0149;

    public static int dialog_common_input = 0x7f0c014a;

    public static int dialog_common_one_bt = 0x7f0c014b;

    public static int dialog_common_single = 0x7f0c014c;

    public static int dialog_common_two_bt = 0x7f0c014d;

    public static int dialog_gnss = 0x7f0c014e;

    public static int include_common_empty_view = 0x7f0c0151;

    public static int include_common_search = 0x7f0c0153;

    public static int include_comon_no_deceis_empty = 0x7f0c0156;

    private layout() {}
  }

  public static final class mipmap {
    public static int common_app_logo = 0x7f0d0022;

    public static int common_humidity = 0x7f0d0023;

    public static int common_icon_empty = 0x7f0d0024;

    public static int common_icon_refresh = 0x7f0d0025;

    public static int common_icon_search = 0x7f0d0026;

    public static int common_image_empty = 0x7f0d0027;

    public static int common_mark = 0x7f0d0028;

    public static int common_menci = 0x7f0d0029;

    public static int common_new_refresh_home = 0x7f0d002a;

    public static int common_signal_1 = 0x7f0d002b;

    public static int common_signal_2 = 0x7f0d002c;

    public static int common_signal_3 = 0x7f0d002d;

    public static int common_signal_4 = 0x7f0d002e;

    public static int common_temperature = 0x7f0d002f;

    private mipmap() {}
  }

  public static final class string {
    public static int common_about = 0x7f10081b;

    public static int common_adv_duration = 0x7f10081c;

    public static int common_adv_interval = 0x7f10081d;

    public static int common_adv_interval_tip = 0x7f10081e;

    public static int common_adv_parameter_configuration = 0x7f10081f;

    public static int common_adv_parameters = 0x7f100820;

    public static int common_adv_tx_power = 0x7f100821;

    public static int common_adv_tx_power_tip = 0x7f100822;

    public static int common_allow_permission_in_settings = 0x7f100823;

    public static int common_app_company = 0x7f100824;

    public static int common_app_name = 0x7f100825;

    public static int common_app_policy = 0x7f100826;

    public static int common_at_command_repeat = 0x7f100827;

    public static int common_at_command_send = 0x7f100828;

    public static int common_at_command_success = 0x7f100829;

    public static int common_auth_fail = 0x7f10082a;

    public static int common_back = 0x7f10082b;

    public static int common_belong_room = 0x7f10082c;

    public static int common_ble_firmware_upgrade = 0x7f10082d;

    public static int common_bluetooth_device_bond_or_pair_fail = 0x7f10082e;

    public static int common_cancel = 0x7f10082f;

    public static int common_client_id = 0x7f100830;

    public static int common_cmd_request_topic = 0x7f100831;

    public static int common_cmd_request_topic_not_null_tip = 0x7f100832;

    public static int common_cmd_response_topic = 0x7f100833;

    public static int common_cmd_response_topic_not_null_tip = 0x7f100834;

    public static int common_complete = 0x7f100835;

    public static int common_config_adv_parameters_message = 0x7f100836;

    public static int common_config_adv_parameters_message2 = 0x7f100837;

    public static int common_config_fail = 0x7f100838;

    public static int common_config_success = 0x7f100839;

    public static int common_configing = 0x7f10083a;

    public static int common_configuration = 0x7f10083b;

    public static int common_configuration2 = 0x7f10083c;

    public static int common_confirm = 0x7f10083d;

    public static int common_confirm_ota = 0x7f10083e;

    public static int common_confirm_power_off = 0x7f10083f;

    public static int common_confirm_reset = 0x7f100840;

    public static int common_copy_success = 0x7f100841;

    public static int common_data_report_topic = 0x7f100842;

    public static int common_data_report_topic_not_null_tip = 0x7f100843;

    public static int common_day = 0x7f100844;

    public static int common_day_unit = 0x7f100845;

    public static int common_device_detail = 0x7f100846;

    public static int common_device_list = 0x7f100847;

    public static int common_device_name = 0x7f100848;

    public static int common_device_type = 0x7f100849;

    public static int common_empty_pull_for_refresh = 0x7f10084a;

    public static int common_empty_scan_blue_device = 0x7f10084b;

    public static int common_empty_scan_no_blue_device = 0x7f10084c;

    public static int common_empty_search_blue_device_null = 0x7f10084d;

    public static int common_enable_ssl_tls = 0x7f10084e;

    public static int common_end_date = 0x7f10084f;

    public static int common_end_time_more_then_start_time = 0x7f100850;

    public static int common_endtime_not_more_then_systemtime = 0x7f100851;

    public static int common_et_input_filter_mac_hint = 0x7f100852;

    public static int common_export_data = 0x7f100853;

    public static int common_file_select_error = 0x7f100854;

    public static int common_firmware_upgrade = 0x7f100855;

    public static int common_firmware_upgrade_failure = 0x7f100856;

    public static int common_firmware_upgrade_failure2 = 0x7f100857;

    public static int common_firmware_upgrade_success = 0x7f100858;

    public static int common_firmware_upgrade_successfully = 0x7f100859;

    public static int common_gateway_mwc03_module_name = 0x7f10085a;

    public static int common_gateway_mwc03_module_tag = 0x7f10085b;

    public static int common_get_all_data = 0x7f10085c;

    public static int common_get_certificates_path = 0x7f10085d;

    public static int common_gnss_info = 0x7f10085e;

    public static int common_heart_beat_interval = 0x7f10085f;

    public static int common_heart_beat_interval_unit = 0x7f100860;

    public static int common_heart_beat_is_null = 0x7f100861;

    public static int common_heart_beat_over_range = 0x7f100862;

    public static int common_historical_data = 0x7f100863;

    public static int common_hours = 0x7f100864;

    public static int common_hours_unit = 0x7f100865;

    public static int common_humidity = 0x7f100866;

    public static int common_humidity_symbol = 0x7f100867;

    public static int common_image_acquisition = 0x7f100868;

    public static int common_input_modify_device_name = 0x7f100869;

    public static int common_input_product_search = 0x7f10086a;

    public static int common_input_secret_key = 0x7f10086b;

    public static int common_input_secret_key_error = 0x7f10086c;

    public static int common_input_secret_key_tip = 0x7f10086d;

    public static int common_key_length_error = 0x7f10086e;

    public static int common_loading = 0x7f10086f;

    public static int common_low_limit_cannot_equare_upper_limit = 0x7f100870;

    public static int common_low_limit_cannot_greater_than_upper_limit = 0x7f100871;

    public static int common_mac = 0x7f100872;

    public static int common_max_humidity = 0x7f100873;

    public static int common_max_temperature = 0x7f100874;

    public static int common_mbt02_module_name = 0x7f100875;

    public static int common_mbt02_module_tag = 0x7f100876;

    public static int common_mg5_module_name = 0x7f100877;

    public static int common_mg5_module_tag = 0x7f100878;

    public static int common_mg8_module_name = 0x7f100879;

    public static int common_mg8_module_tag = 0x7f10087a;

    public static int common_min_humidity = 0x7f10087b;

    public static int common_min_temperature = 0x7f10087c;

    public static int common_minutes = 0x7f10087d;

    public static int common_minutes_unit = 0x7f10087e;

    public static int common_modify_device_name = 0x7f10087f;

    public static int common_month = 0x7f100880;

    public static int common_month_unit = 0x7f100881;

    public static int common_mqtt_QoS = 0x7f100882;

    public static int common_mqtt_QoS0 = 0x7f100883;

    public static int common_mqtt_QoS1 = 0x7f100884;

    public static int common_mqtt_QoS2 = 0x7f100885;

    public static int common_mqtt_config = 0x7f100886;

    public static int common_mwc01_module_name = 0x7f100887;

    public static int common_mwc01_module_tag = 0x7f100888;

    public static int common_mwc03_module_name = 0x7f100889;

    public static int common_mwc03_module_tag = 0x7f10088a;

    public static int common_need_config = 0x7f10088b;

    public static int common_negative = 0x7f10088c;

    public static int common_no_data = 0x7f10088d;

    public static int common_normal = 0x7f10088e;

    public static int common_not_input_secret = 0x7f10088f;

    public static int common_now_humidity = 0x7f100890;

    public static int common_now_temperature = 0x7f100891;

    public static int common_obtain = 0x7f100892;

    public static int common_ok = 0x7f100893;

    public static int common_photo_parameters = 0x7f100894;

    public static int common_positive = 0x7f100895;

    public static int common_power_off = 0x7f100896;

    public static int common_power_off_failure = 0x7f100897;

    public static int common_power_off_success = 0x7f100898;

    public static int common_pwd = 0x7f100899;

    public static int common_query_history_data = 0x7f10089a;

    public static int common_reboot_failure = 0x7f10089b;

    public static int common_reboot_success = 0x7f10089c;

    public static int common_record_time = 0x7f10089d;

    public static int common_request_bluetooth_message_permission = 0x7f10089e;

    public static int common_request_camera_message_permission = 0x7f10089f;

    public static int common_request_camera_permission_by_setting = 0x7f1008a0;

    public static int common_request_camera_permission_reject = 0x7f1008a1;

    public static int common_request_gps_message_permission = 0x7f1008a2;

    public static int common_request_sd_message_permission = 0x7f1008a3;

    public static int common_request_storage_message_permission = 0x7f1008a4;

    public static int common_reset = 0x7f1008a5;

    public static int common_reset_failure = 0x7f1008a6;

    public static int common_reset_success = 0x7f1008a7;

    public static int common_sampling_frequency = 0x7f1008a8;

    public static int common_save = 0x7f1008a9;

    public static int common_scan_cycle = 0x7f1008aa;

    public static int common_scan_interval = 0x7f1008ab;

    public static int common_scan_interval_title = 0x7f1008ac;

    public static int common_scan_parameter_configuration = 0x7f1008ad;

    public static int common_scan_timeout = 0x7f1008ae;

    public static int common_scan_window = 0x7f1008af;

    public static int common_scan_window_title = 0x7f1008b0;

    public static int common_search_filter_mac_hint = 0x7f1008b1;

    public static int common_search_filter_mac_name_hint = 0x7f1008b2;

    public static int common_seconds = 0x7f1008b3;

    public static int common_seconds_unit = 0x7f1008b4;

    public static int common_secret_key = 0x7f1008b5;

    public static int common_select_ca_file = 0x7f1008b6;

    public static int common_select_ca_file_hint = 0x7f1008b7;

    public static int common_select_ca_file_is_null = 0x7f1008b8;

    public static int common_select_client_ca_file = 0x7f1008b9;

    public static int common_select_client_ca_file_hint = 0x7f1008ba;

    public static int common_select_client_ca_file_is_null = 0x7f1008bb;

    public static int common_select_client_key_file = 0x7f1008bc;

    public static int common_select_client_key_file_hint = 0x7f1008bd;

    public static int common_select_client_key_file_is_null = 0x7f1008be;

    public static int common_select_one_qos_is_null = 0x7f1008bf;

    public static int common_select_ssl_file = 0x7f1008c0;

    public static int common_select_ssl_tls_files = 0x7f1008c1;

    public static int common_send_excel = 0x7f1008c2;

    public static int common_send_pdf = 0x7f1008c3;

    public static int common_send_png = 0x7f1008c4;

    public static int common_sensor_configuration = 0x7f1008c5;

    public static int common_server_address = 0x7f1008c6;

    public static int common_server_address_not_null_tip = 0x7f1008c7;

    public static int common_server_port = 0x7f1008c8;

    public static int common_server_port_not_null_tip = 0x7f1008c9;

    public static int common_server_port_over_range = 0x7f1008ca;

    public static int common_setting = 0x7f1008cb;

    public static int common_show = 0x7f1008cc;

    public static int common_start_date = 0x7f1008cd;

    public static int common_start_time_small_then_end_time = 0x7f1008ce;

    public static int common_status = 0x7f1008cf;

    public static int common_sync_data = 0x7f1008d0;

    public static int common_temperature = 0x7f1008d1;

    public static int common_temperature_and_humidity_sampling_interval = 0x7f1008d2;

    public static int common_temperature_sampling_interval = 0x7f1008d3;

    public static int common_temperature_simple = 0x7f1008d4;

    public static int common_temperature_symbol = 0x7f1008d5;

    public static int common_tip_altitude = 0x7f1008d6;

    public static int common_tip_confirm = 0x7f1008d7;

    public static int common_tip_latitude = 0x7f1008d8;

    public static int common_tip_longitude = 0x7f1008d9;

    public static int common_tips = 0x7f1008da;

    public static int common_tips_1 = 0x7f1008db;

    public static int common_tips_2 = 0x7f1008dc;

    public static int common_trigger = 0x7f1008dd;

    public static int common_unit_c = 0x7f1008de;

    public static int common_unit_f = 0x7f1008df;

    public static int common_upgrade = 0x7f1008e0;

    public static int common_upgrading = 0x7f1008e1;

    public static int common_upgrading_tip = 0x7f1008e2;

    public static int common_uploading = 0x7f1008e3;

    public static int common_user_name = 0x7f1008e4;

    public static int common_year = 0x7f1008e5;

    public static int common_year_unit = 0x7f1008e6;

    private string() {}
  }

  public static final class style {
    public static int valnora_checkbox_style = 0x7f110428;

    public static int valnora_checkbox_toggle_style = 0x7f110429;

    public static int valnora_radio_style = 0x7f11042a;

    private style() {}
  }

  public static final class styleable {
    public static int Battery_batteryColor = 0;

    public static int Battery_batteryOrientation = 1;

    public static int Battery_batteryPower = 2;

    public static int Battery_lowBatteryColor = 3;

    public static int RadiusImageView_borderColor = 0;

    public static int RadiusImageView_borderWidth = 1;

    public static int RadiusImageView_cornerRadius = 2;

    public static int RadiusImageView_isCircle = 3;

    public static int RadiusImageView_isOval = 4;

    public static int RadiusImageView_isTouchSelectModeEnabled = 5;

    public static int RadiusImageView_placeholderImage = 6;

    public static int RadiusImageView_roundBottomLeft = 7;

    public static int RadiusImageView_roundBottomRight = 8;

    public static int RadiusImageView_roundTopLeft = 9;

    public static int RadiusImageView_roundTopRight = 10;

    public static int RadiusImageView_selectedBorderColor = 11;

    public static int RadiusImageView_selectedBorderWidth = 12;

    public static int RadiusImageView_selectedMaskColor = 13;

    public static int[] Battery = {
      0x7f040058,0x7f040059,0x7f04005a,0x7f0402ac
    };

    public static int[] RadiusImageView = {
      0x7f040067,0x7f04006a,0x7f040129,0x7f040215,0x7f040219,0x7f04021a,0x7f04033d,0x7f040390,0x7f040391,0x7f040393,0x7f040394,0x7f0403a4,0x7f0403a5,0x7f0403a6
    };

    private styleable() {}
  }
}
