package com.melrelix.v3.busi.gateway.mwc03;

public final class R {

    private R() {}

    public static final class color {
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

        private color() {}
    }

    public static final class drawable {
        public static int busi_gateway_mwc03_bg_dialog_common_cyan_buttom = 2131230840;
        public static int busi_gateway_mwc03_bg_dialog_common_stroke = 2131230841;
        public static int busi_gateway_mwc03_bg_edit_common = 2131230842;
        public static int busi_gateway_mwc03_iccid_bg = 2131230843;
        public static int busi_gateway_mwc03_no_device_bg = 2131230844;
        public static int busi_gateway_mwc03_signal_better_blue_bg = 2131230845;
        public static int busi_gateway_mwc03_signal_excellent_green_bg = 2131230846;
        public static int busi_gateway_mwc03_signal_general_purple_bg = 2131230847;
        public static int busi_gateway_mwc03_signal_gnss_spot_green = 2131230848;
        public static int busi_gateway_mwc03_signal_gnss_spot_red = 2131230849;
        public static int busi_gateway_mwc03_signal_good_orange_bg = 2131230850;
        public static int busi_gateway_mwc03_signal_none_gray_bg = 2131230851;
        public static int busi_gateway_mwc03_signal_poor_red_bg = 2131230852;
        public static int busi_gateway_mwc03_vector_drawable_add_circle = 2131230853;
        public static int busi_gateway_mwc03_vector_drawable_circle_default = 2131230854;
        public static int busi_gateway_mwc03_vector_drawable_circle_selected = 2131230855;
        public static int busi_gateway_mwc03_vector_drawable_clean_default = 2131230856;
        public static int busi_gateway_mwc03_vector_drawable_expand = 2131230857;
        public static int busi_gateway_mwc03_vector_drawable_next = 2131230858;
        public static int busi_gateway_mwc03_vector_drawable_next_gray = 2131230859;
        public static int busi_gateway_mwc03_vector_drawable_remove_circle = 2131230860;
        public static int ic_launcher_background = 2131231113;
        public static int ic_launcher_foreground = 2131231114;

        private drawable() {}
    }

    public static final class id {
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

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int busi_gateway_mwc03_activity_at_command = 2131492903;
        public static int busi_gateway_mwc03_activity_device_config = 2131492904;
        public static int busi_gateway_mwc03_activity_mwc03_scan_list = 2131492905;
        public static int busi_gateway_mwc03_activity_ota = 2131492906;
        public static int busi_gateway_mwc03_activity_sim_and_network = 2131492907;
        public static int busi_gateway_mwc03_dialog_bottom_menu = 2131492908;
        public static int busi_gateway_mwc03_dialog_network_type = 2131492909;
        public static int busi_gateway_mwc03_include_empty_device = 2131492910;
        public static int busi_gateway_mwc03_item_bottom_menu = 2131492911;
        public static int busi_gateway_mwc03_item_firmware_version = 2131492912;
        public static int busi_gateway_mwc03_item_network = 2131492913;
        public static int busi_gateway_mwc03_item_scan_mwc03_list = 2131492914;
        public static int busi_gateway_mwc03_no_device = 2131492915;
        public static int item_at_command = 2131493208;

        private layout() {}
    }

    public static final class string {
        public static int busi_gateway_mwc03_added_commands = 2131755050;
        public static int busi_gateway_mwc03_apn_info = 2131755051;
        public static int busi_gateway_mwc03_apn_name = 2131755052;
        public static int busi_gateway_mwc03_apn_name_is_empty = 2131755053;
        public static int busi_gateway_mwc03_apn_name_null = 2131755054;
        public static int busi_gateway_mwc03_apn_params = 2131755055;
        public static int busi_gateway_mwc03_apn_password_null = 2131755056;
        public static int busi_gateway_mwc03_apn_pwd = 2131755057;
        public static int busi_gateway_mwc03_apn_user_name = 2131755058;
        public static int busi_gateway_mwc03_apn_user_name_null = 2131755059;
        public static int busi_gateway_mwc03_app_name = 2131755060;
        public static int busi_gateway_mwc03_at_command_to_cellular_modem = 2131755061;
        public static int busi_gateway_mwc03_authentication = 2131755062;
        public static int busi_gateway_mwc03_authentication_Type = 2131755063;
        public static int busi_gateway_mwc03_cancel = 2131755064;
        public static int busi_gateway_mwc03_command_count = 2131755065;
        public static int busi_gateway_mwc03_command_count_add = 2131755066;
        public static int busi_gateway_mwc03_command_edit_is_empty = 2131755067;
        public static int busi_gateway_mwc03_command_is_empty = 2131755068;
        public static int busi_gateway_mwc03_config_fail = 2131755069;
        public static int busi_gateway_mwc03_config_success = 2131755070;
        public static int busi_gateway_mwc03_configuration = 2131755071;
        public static int busi_gateway_mwc03_confirm = 2131755072;
        public static int busi_gateway_mwc03_confirm_power_off = 2131755073;
        public static int busi_gateway_mwc03_confirm_reset = 2131755074;
        public static int busi_gateway_mwc03_confirm_restart = 2131755075;
        public static int busi_gateway_mwc03_copy_iccid_null = 2131755076;
        public static int busi_gateway_mwc03_copy_success = 2131755077;
        public static int busi_gateway_mwc03_device_details = 2131755078;
        public static int busi_gateway_mwc03_file_select_error = 2131755079;
        public static int busi_gateway_mwc03_firmware_upgrade_failure = 2131755080;
        public static int busi_gateway_mwc03_firmware_upgrade_success = 2131755081;
        public static int busi_gateway_mwc03_get_apn_info = 2131755082;
        public static int busi_gateway_mwc03_get_iccid_info = 2131755083;
        public static int busi_gateway_mwc03_get_network_type_info = 2131755084;
        public static int busi_gateway_mwc03_gnss_info = 2131755085;
        public static int busi_gateway_mwc03_iccid_number_tip = 2131755086;
        public static int busi_gateway_mwc03_in_setting = 2131755087;
        public static int busi_gateway_mwc03_input_upgrade_link = 2131755088;
        public static int busi_gateway_mwc03_ip_address = 2131755089;
        public static int busi_gateway_mwc03_location_found = 2131755090;
        public static int busi_gateway_mwc03_location_not_found = 2131755091;
        public static int busi_gateway_mwc03_negative = 2131755092;
        public static int busi_gateway_mwc03_network_setting = 2131755093;
        public static int busi_gateway_mwc03_network_type = 2131755094;
        public static int busi_gateway_mwc03_no_data_setting = 2131755095;
        public static int busi_gateway_mwc03_ota = 2131755096;
        public static int busi_gateway_mwc03_other = 2131755097;
        public static int busi_gateway_mwc03_pdn_type = 2131755098;
        public static int busi_gateway_mwc03_positive = 2131755099;
        public static int busi_gateway_mwc03_power_off = 2131755100;
        public static int busi_gateway_mwc03_power_off_failure = 2131755101;
        public static int busi_gateway_mwc03_power_off_success = 2131755102;
        public static int busi_gateway_mwc03_reboot = 2131755103;
        public static int busi_gateway_mwc03_reset = 2131755104;
        public static int busi_gateway_mwc03_reset_failure = 2131755105;
        public static int busi_gateway_mwc03_reset_success = 2131755106;
        public static int busi_gateway_mwc03_restart_failure = 2131755107;
        public static int busi_gateway_mwc03_restart_success = 2131755108;
        public static int busi_gateway_mwc03_set_apn = 2131755109;
        public static int busi_gateway_mwc03_set_at_command = 2131755110;
        public static int busi_gateway_mwc03_setting = 2131755111;
        public static int busi_gateway_mwc03_signal_better = 2131755112;
        public static int busi_gateway_mwc03_signal_excellent = 2131755113;
        public static int busi_gateway_mwc03_signal_general = 2131755114;
        public static int busi_gateway_mwc03_signal_good = 2131755115;
        public static int busi_gateway_mwc03_signal_nono = 2131755116;
        public static int busi_gateway_mwc03_signal_poor = 2131755117;
        public static int busi_gateway_mwc03_signal_signal_coverage = 2131755118;
        public static int busi_gateway_mwc03_sim_and_net = 2131755119;
        public static int busi_gateway_mwc03_sim_info = 2131755120;
        public static int busi_gateway_mwc03_tip_altitude = 2131755121;
        public static int busi_gateway_mwc03_tip_confirm = 2131755122;
        public static int busi_gateway_mwc03_tip_latitude = 2131755123;
        public static int busi_gateway_mwc03_tip_longitude = 2131755124;
        public static int busi_gateway_mwc03_tip_pull_for_refresh = 2131755125;
        public static int busi_gateway_mwc03_tip_scan_blue_device = 2131755126;
        public static int busi_gateway_mwc03_tip_scan_no_blue_device = 2131755127;
        public static int busi_gateway_mwc03_tip_search_blue_device_null = 2131755128;
        public static int busi_gateway_mwc03_tips = 2131755129;
        public static int busi_gateway_mwc03_upgradeing = 2131755130;

        private string() {}
    }

    public static final class array {
        public static int busi_gateway_mwc03_at_list = 2130903040;
        public static int busi_gateway_mwc03_auth_type_list = 2130903041;
        public static int busi_gateway_mwc03_ip_menu_list = 2130903042;
        public static int busi_gateway_mwc03_network_list = 2130903043;
        public static int busi_gateway_mwc03_upgrade_type_list = 2130903044;

        private array() {}
    }

    public static final class dimen {
        public static int busi_gateway_mwc03_dp_300 = 2131165267;

        private dimen() {}
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;

        private xml() {}
    }
    
    public static final class mipmap {
        public static int gateway_mwc03_home_image_empty = 2131558448;
        public static int ic_launcher = 2131558450;
        public static int ic_launcher_round = 2131558451;

        private mipmap() {}
    }

    public static final class style {
        public static int Theme_V3Platform = 2131821158;

        private style() {}
    }

}
