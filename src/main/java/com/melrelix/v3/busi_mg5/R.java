package com.melrelix.v3.busi_mg5;

/** @noinspection all*/
public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int busi_mg5_at_list = 2130903062;

    public static int busi_mg5_auth_type_list = 2130903063;

    public static int busi_mg5_ip_menu_list = 2130903064;

    public static int busi_mg5_network_list = 2130903065;

    public static int busi_mg5_upgrade_type_list = 2130903066;
  }

  public static final class color {
    private color() {}

    public static int black = 2131099681;

    public static int color_73000000 = 2131099715;

    public static int color_888888 = 2131099717;

    public static int common_color_F5F5F5 = 2131099756;

    public static int purple_200 = 2131100327;

    public static int purple_500 = 2131100328;

    public static int purple_700 = 2131100329;

    public static int teal_200 = 2131100346;

    public static int teal_700 = 2131100347;

    public static int white = 2131100358;
  }

  public static final class dimen {
    private dimen() {}

    public static int busi_mg5_dp_300 = 2131165268;
  }

  public static final class drawable {
    private drawable() {}

    public static int busi_mg5_bg_dialog_common_cyan_buttom = 2131230871;

    public static int busi_mg5_bg_dialog_common_stroke = 2131230872;

    public static int busi_mg5_bg_edit_common = 2131230873;

    public static int busi_mg5_no_device_bg = 2131230874;

    public static int busi_mg5_signal_better_blue_bg = 2131230875;

    public static int busi_mg5_signal_excellent_green_bg = 2131230876;

    public static int busi_mg5_signal_general_purple_bg = 2131230877;

    public static int busi_mg5_signal_gnss_spot_green = 2131230878;

    public static int busi_mg5_signal_gnss_spot_red = 2131230879;

    public static int busi_mg5_signal_good_orange_bg = 2131230880;

    public static int busi_mg5_signal_none_gray_bg = 2131230881;

    public static int busi_mg5_signal_poor_red_bg = 2131230882;

    public static int busi_mg5_vector_drawable_add_circle = 2131230883;

    public static int busi_mg5_vector_drawable_circle_default = 2131230884;

    public static int busi_mg5_vector_drawable_circle_selected = 2131230885;

    public static int busi_mg5_vector_drawable_clean_default = 2131230886;

    public static int busi_mg5_vector_drawable_expand = 2131230887;

    public static int busi_mg5_vector_drawable_next = 2131230888;

    public static int busi_mg5_vector_drawable_next_gray = 2131230889;

    public static int busi_mg5_vector_drawable_remove_circle = 2131230890;

    public static int ic_launcher_background = 2131231113;

    public static int ic_launcher_foreground = 2131231114;
  }

  public static final class id {
    private id() {}

    public static int add_btn = 2131296336;

    public static int add_count_tv = 2131296337;

    public static int apn_name_edit = 2131296378;

    public static int apn_name_label = 2131296379;

    public static int apn_password_clean_icon = 2131296380;

    public static int apn_password_edit = 2131296381;

    public static int apn_password_label = 2131296382;

    public static int apn_user_name_clean_icon = 2131296383;

    public static int apn_user_name_edit = 2131296384;

    public static int apn_user_name_label = 2131296385;

    public static int at_command_layout = 2131296390;

    public static int authentication_check = 2131296394;

    public static int authentication_data_cl = 2131296396;

    public static int authentication_password_layout = 2131296398;

    public static int authentication_type_layout = 2131296400;

    public static int authentication_type_next_icon = 2131296401;

    public static int authentication_type_tv = 2131296402;

    public static int authentication_username_layout = 2131296403;

    public static int battery_tv = 2131296410;

    public static int battery_view = 2131296411;

    public static int bottom_menu_name_tv = 2131296434;

    public static int cancel_btn = 2131296482;

    public static int cancel_button = 2131296483;

    public static int checked_status_iv = 2131296506;

    public static int clean_icon = 2131296522;

    public static int command_edit = 2131296567;

    public static int command_tv = 2131296568;

    public static int common_dialog_title_tv = 2131296572;

    public static int configuration = 2131296588;

    public static int confirm_btn = 2131296589;

    public static int copy_iccid_iv = 2131296605;

    public static int device_scan_icon = 2131296660;

    public static int expand_btn = 2131296730;

    public static int firmware_version_list = 2131296755;

    public static int firmware_version_name_tv = 2131296756;

    public static int firmware_version_next_icon = 2131296757;

    public static int firmware_version_tv = 2131296758;

    public static int gnss_iv = 2131296778;

    public static int gnss_location = 2131296779;

    public static int gnss_spot = 2131296781;

    public static int gnss_tip = 2131296782;

    public static int gnss_tv = 2131296783;

    public static int iccid_cl = 2131296826;

    public static int iccid_tv = 2131296827;

    public static int ip_address_tv = 2131296859;

    public static int ip_label = 2131296860;

    public static int iv_empty_device = 2131296868;

    public static int mac_tv = 2131296950;

    public static int menu_recyclerView = 2131296981;

    public static int mid_guideline = 2131296984;

    public static int network_name_tv = 2131297055;

    public static int network_type_layout = 2131297056;

    public static int network_type_next_icon = 2131297057;

    public static int network_type_recyclerview = 2131297058;

    public static int network_type_tv = 2131297059;

    public static int no_device_tip = 2131297066;

    public static int no_device_tip_layout = 2131297067;

    public static int ota_layout = 2131297108;

    public static int ota_next_icon = 2131297111;

    public static int pdn_type_layout = 2131297135;

    public static int pdn_type_next_icon = 2131297136;

    public static int pdn_type_tv = 2131297137;

    public static int prefix_layout = 2131297185;

    public static int prefix_tv = 2131297186;

    public static int pull_for_refresh = 2131297199;

    public static int reboot_layout = 2131297231;

    public static int recyclerView = 2131297233;

    public static int remove_btn = 2131297234;

    public static int reset_layout = 2131297253;

    public static int reset_next_icon = 2131297254;

    public static int restart_next_icon = 2131297256;

    public static int rsrp_tip = 2131297268;

    public static int rsrp_tv = 2131297269;

    public static int rssi_tip = 2131297275;

    public static int rssi_tv = 2131297276;

    public static int scan_list_item = 2131297308;

    public static int shutdown_icon = 2131297428;

    public static int shutdown_layout = 2131297429;

    public static int signal_layout = 2131297430;

    public static int signal_tip = 2131297431;

    public static int signal_tv = 2131297432;

    public static int sim_network = 2131297433;

    public static int swipe_refresh_layout = 2131297489;

    public static int tip_image = 2131297571;

    public static int top_divider = 2131297581;

    public static int tv_empty_device_tip_1 = 2131297622;

    public static int tv_empty_device_tip_2 = 2131297623;

    public static int w_block = 2131297763;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 2131492892;

    public static int busi_mg5_activity_at_command = 2131492971;

    public static int busi_mg5_activity_device_config = 2131492972;

    public static int busi_mg5_activity_mg5_scan_list = 2131492973;

    public static int busi_mg5_activity_ota = 2131492974;

    public static int busi_mg5_activity_sim_network = 2131492975;

    public static int busi_mg5_dialog_bottom_menu = 2131492976;

    public static int busi_mg5_dialog_network_type = 2131492977;

    public static int busi_mg5_include_empty_device = 2131492978;

    public static int busi_mg5_item_bottom_menu = 2131492979;

    public static int busi_mg5_item_firmware_version = 2131492980;

    public static int busi_mg5_item_network = 2131492981;

    public static int busi_mg5_item_scan_mg5_list = 2131492982;

    public static int busi_mg5_no_device = 2131492983;

    public static int item_at_command = 2131493208;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int busi_mg5_ic_launcher_round = 2131558412;

    public static int ic_launcher = 2131558450;

    public static int ic_launcher_round = 2131558451;

    public static int mg5_home_image_empty = 2131558460;
  }

  public static final class string {
    private string() {}

    public static int busi_mg5_added_commands = 2131755616;

    public static int busi_mg5_apn_info = 2131755617;

    public static int busi_mg5_apn_name = 2131755618;

    public static int busi_mg5_apn_name_is_empty = 2131755619;

    public static int busi_mg5_apn_name_null = 2131755620;

    public static int busi_mg5_apn_params = 2131755621;

    public static int busi_mg5_apn_password_null = 2131755622;

    public static int busi_mg5_apn_pwd = 2131755623;

    public static int busi_mg5_apn_user_name = 2131755624;

    public static int busi_mg5_apn_user_name_null = 2131755625;

    public static int busi_mg5_app_name = 2131755626;

    public static int busi_mg5_at_command_to_cellular_modem = 2131755627;

    public static int busi_mg5_authentication = 2131755628;

    public static int busi_mg5_authentication_Type = 2131755629;

    public static int busi_mg5_cancel = 2131755630;

    public static int busi_mg5_command_count = 2131755631;

    public static int busi_mg5_command_count_add = 2131755632;

    public static int busi_mg5_command_edit_is_empty = 2131755633;

    public static int busi_mg5_command_is_empty = 2131755634;

    public static int busi_mg5_config_fail = 2131755635;

    public static int busi_mg5_config_success = 2131755636;

    public static int busi_mg5_configuration = 2131755637;

    public static int busi_mg5_confirm = 2131755638;

    public static int busi_mg5_confirm_power_off = 2131755639;

    public static int busi_mg5_confirm_reset = 2131755640;

    public static int busi_mg5_confirm_restart = 2131755641;

    public static int busi_mg5_copy_iccid_null = 2131755642;

    public static int busi_mg5_copy_success = 2131755643;

    public static int busi_mg5_device_details = 2131755644;

    public static int busi_mg5_file_select_error = 2131755645;

    public static int busi_mg5_firmware_upgrade_failure = 2131755646;

    public static int busi_mg5_firmware_upgrade_success = 2131755647;

    public static int busi_mg5_get_apn_info = 2131755648;

    public static int busi_mg5_get_iccid_info = 2131755649;

    public static int busi_mg5_get_network_type_info = 2131755650;

    public static int busi_mg5_gnss_info = 2131755651;

    public static int busi_mg5_iccid_number_tip = 2131755652;

    public static int busi_mg5_in_setting = 2131755653;

    public static int busi_mg5_input_upgrade_link = 2131755654;

    public static int busi_mg5_ip_address = 2131755655;

    public static int busi_mg5_location_found = 2131755656;

    public static int busi_mg5_location_not_found = 2131755657;

    public static int busi_mg5_negative = 2131755658;

    public static int busi_mg5_network_setting = 2131755659;

    public static int busi_mg5_network_type = 2131755660;

    public static int busi_mg5_no_data_setting = 2131755661;

    public static int busi_mg5_ota = 2131755662;

    public static int busi_mg5_other = 2131755663;

    public static int busi_mg5_pdn_type = 2131755664;

    public static int busi_mg5_positive = 2131755665;

    public static int busi_mg5_power_off = 2131755666;

    public static int busi_mg5_power_off_failure = 2131755667;

    public static int busi_mg5_power_off_success = 2131755668;

    public static int busi_mg5_reboot = 2131755669;

    public static int busi_mg5_reset = 2131755670;

    public static int busi_mg5_reset_failure = 2131755671;

    public static int busi_mg5_reset_success = 2131755672;

    public static int busi_mg5_restart_failure = 2131755673;

    public static int busi_mg5_restart_success = 2131755674;

    public static int busi_mg5_set_apn = 2131755675;

    public static int busi_mg5_set_at_command = 2131755676;

    public static int busi_mg5_setting = 2131755677;

    public static int busi_mg5_signal_better = 2131755678;

    public static int busi_mg5_signal_excellent = 2131755679;

    public static int busi_mg5_signal_general = 2131755680;

    public static int busi_mg5_signal_good = 2131755681;

    public static int busi_mg5_signal_nono = 2131755682;

    public static int busi_mg5_signal_poor = 2131755683;

    public static int busi_mg5_signal_signal_coverage = 2131755684;

    public static int busi_mg5_sim_and_net = 2131755685;

    public static int busi_mg5_sim_info = 2131755686;

    public static int busi_mg5_tip_altitude = 2131755687;

    public static int busi_mg5_tip_confirm = 2131755688;

    public static int busi_mg5_tip_latitude = 2131755689;

    public static int busi_mg5_tip_longitude = 2131755690;

    public static int busi_mg5_tip_pull_for_refresh = 2131755691;

    public static int busi_mg5_tip_scan_blue_device = 2131755692;

    public static int busi_mg5_tip_scan_no_blue_device = 2131755693;

    public static int busi_mg5_tip_search_blue_device_null = 2131755694;

    public static int busi_mg5_tips = 2131755695;

    public static int busi_mg5_upgradeing = 2131755696;
  }

  public static final class style {
    private style() {}

    public static int Theme_V3Platform = 2131821158;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2131951616;

    public static int data_extraction_rules = 2131951617;
  }
}
