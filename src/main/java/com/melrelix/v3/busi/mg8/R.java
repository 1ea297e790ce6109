package com.melrelix.v3.busi.mg8;

public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }

        public static int busi_mg8_at_list = 2130903076;
        public static int busi_mg8_auth_type_list = 2130903077;
        public static int busi_mg8_ip_menu_list = 2130903078;
        public static int busi_mg8_network_list = 2130903079;
        public static int busi_mg8_upgrade_type_list = 2130903080;
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131099681;
        public static int color_73000000 = 2131099715;
        public static int color_858585 = 2131099716;
        public static int color_888888 = 2131099717;
        public static int color_D9D9D9 = 2131099718;
        public static int color_F5F5F5 = 2131099719;
        public static int color_cyan = 2131099720;
        public static int purple_200 = 2131100327;
        public static int purple_500 = 2131100328;
        public static int purple_700 = 2131100329;
        public static int teal_200 = 2131100346;
        public static int teal_700 = 2131100347;
        public static int white = 2131100358;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int busi_mg8_dp_300 = 2131165269;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int busi_mg8_bg_dialog_common_cyan_buttom = 2131230900;
        public static int busi_mg8_bg_dialog_common_stroke = 2131230901;
        public static int busi_mg8_bg_edit_common = 2131230902;
        public static int busi_mg8_no_device_bg = 2131230903;
        public static int busi_mg8_signal_better_blue_bg = 2131230904;
        public static int busi_mg8_signal_excellent_green_bg = 2131230905;
        public static int busi_mg8_signal_general_purple_bg = 2131230906;
        public static int busi_mg8_signal_gnss_spot_green = 2131230907;
        public static int busi_mg8_signal_gnss_spot_red = 2131230908;
        public static int busi_mg8_signal_good_orange_bg = 2131230909;
        public static int busi_mg8_signal_none_gray_bg = 2131230910;
        public static int busi_mg8_signal_poor_red_bg = 2131230911;
        public static int busi_mg8_vector_drawable_add_circle = 2131230912;
        public static int busi_mg8_vector_drawable_circle_default = 2131230913;
        public static int busi_mg8_vector_drawable_circle_selected = 2131230914;
        public static int busi_mg8_vector_drawable_clean_default = 2131230915;
        public static int busi_mg8_vector_drawable_expand = 2131230916;
        public static int busi_mg8_vector_drawable_next = 2131230917;
        public static int busi_mg8_vector_drawable_next_gray = 2131230918;
        public static int busi_mg8_vector_drawable_remove_circle = 2131230919;
        public static int ic_launcher_background = 2131231113;
        public static int ic_launcher_foreground = 2131231114;
    }

    public static final class id {
        private id() {
        }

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
        public static int gnss_location_line = 2131296780;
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
        private layout() {
        }

        public static int activity_main = 2131492892;
        public static int busi_mg8_activity_at_command = 2131493009;
        public static int busi_mg8_activity_device_detail = 2131493010;
        public static int busi_mg8_activity_mg8_scan_list = 2131493011;
        public static int busi_mg8_activity_ota = 2131493012;
        public static int busi_mg8_activity_sim_and_network = 2131493013;
        public static int busi_mg8_dialog_bottom_menu = 2131493014;
        public static int busi_mg8_dialog_network_type = 2131493015;
        public static int busi_mg8_include_empty_device = 2131493016;
        public static int busi_mg8_item_bottom_menu = 2131493017;
        public static int busi_mg8_item_firmware_version = 2131493018;
        public static int busi_mg8_item_network = 2131493019;
        public static int busi_mg8_item_scan_mg8 = 2131493020;
        public static int busi_mg8_no_device = 2131493021;
        public static int item_at_command = 2131493208;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int busi_mg8_home_image_empty = 2131558416;
        public static int ic_launcher = 2131558450;
    }

    public static final class string {
        private string() {
        }

        public static int busi_mg8_added_commands = 2131756061;
        public static int busi_mg8_apn_info = 2131756062;
        public static int busi_mg8_apn_name = 2131756063;
        public static int busi_mg8_apn_name_null = 2131756064;
        public static int busi_mg8_apn_params = 2131756065;
        public static int busi_mg8_apn_password_null = 2131756066;
        public static int busi_mg8_apn_pwd = 2131756067;
        public static int busi_mg8_apn_user_name = 2131756068;
        public static int busi_mg8_apn_user_name_null = 2131756069;
        public static int busi_mg8_app_name = 2131756070;
        public static int busi_mg8_at_command_to_cellular_modem = 2131756071;
        public static int busi_mg8_authentication = 2131756072;
        public static int busi_mg8_authentication_Type = 2131756073;
        public static int busi_mg8_cancel = 2131756074;
        public static int busi_mg8_command_count = 2131756075;
        public static int busi_mg8_command_count_add = 2131756076;
        public static int busi_mg8_command_edit_is_empty = 2131756077;
        public static int busi_mg8_command_is_empty = 2131756078;
        public static int busi_mg8_config_fail = 2131756079;
        public static int busi_mg8_config_success = 2131756080;
        public static int busi_mg8_configuration = 2131756081;
        public static int busi_mg8_confirm = 2131756082;
        public static int busi_mg8_confirm_power_off = 2131756083;
        public static int busi_mg8_confirm_reset = 2131756084;
        public static int busi_mg8_confirm_restart = 2131756085;
        public static int busi_mg8_copy_iccid_null = 2131756086;
        public static int busi_mg8_copy_success = 2131756087;
        public static int busi_mg8_device_details = 2131756088;
        public static int busi_mg8_file_select_error = 2131756089;
        public static int busi_mg8_firmware_upgrade_failure = 2131756090;
        public static int busi_mg8_firmware_upgrade_success = 2131756091;
        public static int busi_mg8_get_apn_info = 2131756092;
        public static int busi_mg8_get_iccid_info = 2131756093;
        public static int busi_mg8_get_network_type_info = 2131756094;
        public static int busi_mg8_gnss_info = 2131756095;
        public static int busi_mg8_iccid_number_tip = 2131756096;
        public static int busi_mg8_in_setting = 2131756097;
        public static int busi_mg8_input_upgrade_link = 2131756098;
        public static int busi_mg8_ip_address = 2131756099;
        public static int busi_mg8_location_found = 2131756100;
        public static int busi_mg8_location_not_found = 2131756101;
        public static int busi_mg8_mac = 2131756102;
        public static int busi_mg8_negative = 2131756103;
        public static int busi_mg8_network_setting = 2131756104;
        public static int busi_mg8_network_type = 2131756105;
        public static int busi_mg8_no_data_setting = 2131756106;
        public static int busi_mg8_ota = 2131756107;
        public static int busi_mg8_other = 2131756108;
        public static int busi_mg8_pdn_type = 2131756109;
        public static int busi_mg8_positive = 2131756110;
        public static int busi_mg8_power_off = 2131756111;
        public static int busi_mg8_power_off_failure = 2131756112;
        public static int busi_mg8_power_off_success = 2131756113;
        public static int busi_mg8_reboot = 2131756114;
        public static int busi_mg8_reset = 2131756115;
        public static int busi_mg8_reset_failure = 2131756116;
        public static int busi_mg8_reset_success = 2131756117;
        public static int busi_mg8_restart_failure = 2131756118;
        public static int busi_mg8_restart_success = 2131756119;
        public static int busi_mg8_set_apn = 2131756120;
        public static int busi_mg8_set_at_command = 2131756121;
        public static int busi_mg8_setting = 2131756122;
        public static int busi_mg8_signal_better = 2131756123;
        public static int busi_mg8_signal_excellent = 2131756124;
        public static int busi_mg8_signal_general = 2131756125;
        public static int busi_mg8_signal_good = 2131756126;
        public static int busi_mg8_signal_nono = 2131756127;
        public static int busi_mg8_signal_poor = 2131756128;
        public static int busi_mg8_signal_signal_coverage = 2131756129;
        public static int busi_mg8_sim_and_net = 2131756130;
        public static int busi_mg8_sim_info = 2131756131;
        public static int busi_mg8_tip_altitude = 2131756132;
        public static int busi_mg8_tip_confirm = 2131756133;
        public static int busi_mg8_tip_latitude = 2131756134;
        public static int busi_mg8_tip_longitude = 2131756135;
        public static int busi_mg8_tip_pull_for_refresh = 2131756136;
        public static int busi_mg8_tip_scan_blue_device = 2131756137;
        public static int busi_mg8_tip_scan_no_blue_device = 2131756138;
        public static int busi_mg8_tip_search_blue_device_null = 2131756139;
        public static int busi_mg8_tips = 2131756140;
        public static int busi_mg8_upgradeing = 2131756141;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_V3Platform = 2131821158;
    }
}
