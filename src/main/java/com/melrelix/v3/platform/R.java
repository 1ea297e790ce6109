package com.melrelix.v3.platform;

public final class R {
  private R() {
  }

  public static final class color {
    public static int black = 0x7f060021;

    public static int purple_200 = 0x7f0602a7;

    public static int purple_500 = 0x7f0602a8;

    public static int purple_700 = 0x7f0602a9;

    public static int teal_200 = 0x7f0602ba;

    public static int teal_700 = 0x7f0602bb;

    public static int white = 0x7f0602c6;

    private color() {
    }
  }

  public static final class drawable {
    public static int app_divider_bg = 0x7f080062;

    public static int app_home_bottom_navigator_home_icon = 0x7f080063;

    public static int app_home_bottom_navigator_mine_icon = 0x7f080064;

    public static int app_shape_label_checked_bg = 0x7f080065;

    public static int app_shape_label_nomal_bg = 0x7f080066;

    public static int app_vector_drawable_navigator_home_checked = 0x7f080067;

    public static int app_vector_drawable_navigator_home_unchecked = 0x7f080068;

    public static int app_vector_drawable_navigator_mine_checked = 0x7f080069;

    public static int app_vector_drawable_navigator_mine_unchecked = 0x7f08006a;

    public static int app_vector_drawable_sensor_mst01 = 0x7f08006b;

    public static int combined_gradient_1 = 0x7f0800fc;

    public static int combined_gradient_2 = 0x7f0800fd;

    public static int home_title_bg = 0x7f080180;

    public static int ic_launcher_background = 0x7f080189;

    public static int ic_launcher_foreground = 0x7f08018a;

    private drawable() {
    }
  }

  public static final class id {
    public static int fragment_home_primary_magicIndicator = 0x7f090201;

    public static int fragment_home_primary_magicIndicator_layout = 0x7f090202;

    public static int fragment_home_products_recyclerview = 0x7f090203;

    public static int fragment_home_secondary_label_recyclerview = 0x7f090204;

    public static int home_frame_container = 0x7f090228;

    public static int home_magicIndicator = 0x7f090229;

    public static int home_navigator_title_img = 0x7f09022a;

    public static int home_navigator_title_text = 0x7f09022b;

    public static int home_products_iv = 0x7f09022c;

    public static int home_products_name = 0x7f09022d;

    public static int home_products_type = 0x7f09022e;

    public static int home_toolbar = 0x7f09022f;

    public static int iv_home_question = 0x7f090266;

    public static int iv_home_search = 0x7f090267;

    public static int iv_home_search_bg = 0x7f090268;

    public static int iv_home_search_icon = 0x7f090269;

    public static int iv_product_image = 0x7f09026d;

    public static int ll_about_us = 0x7f09029c;

    public static int ll_contact_us = 0x7f09029d;

    public static int mIv = 0x7f0902ad;

    public static int module_recyclerview = 0x7f0902e0;

    public static int rv_search_product = 0x7f0903ff;

    public static int search_cancel_btn = 0x7f09044d;

    public static int search_products_iv = 0x7f090455;

    public static int search_products_name = 0x7f090456;

    public static int search_products_type = 0x7f090457;

    public static int secondary_label_name_tv = 0x7f09045b;

    public static int secondary_label_root_layout = 0x7f09045c;

    public static int top_layout = 0x7f09052e;

    public static int top_table_layout = 0x7f09052f;

    public static int top_view = 0x7f090530;

    public static int tv_home_title = 0x7f09055f;

    public static int tv_product_name = 0x7f09057b;

    public static int tv_product_tag = 0x7f09057c;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_main = 0x7f0c001c;

    public static int app_activity_home = 0x7f0c001e;

    public static int app_activity_search_product = 0x7f0c001f;

    public static int app_fragment_home = 0x7f0c0020;

    public static int app_fragment_minew = 0x7f0c0021;

    public static int app_item_home_bottom_navigator = 0x7f0c0022;

    public static int app_item_products = 0x7f0c0023;

    public static int app_item_search_products = 0x7f0c0024;

    public static int app_item_secondary_label = 0x7f0c0025;

    public static int item_module_menu = 0x7f0c015b;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int home_title = 0x7f0d0031;

    public static int ic_launcher = 0x7f0d0032;

    public static int ic_launcher_round = 0x7f0d0033;

    private mipmap() {
    }
  }

  public static final class string {
    public static int app_about_us = 0x7f10001c;

    public static int app_contact_us = 0x7f10001d;

    public static int app_contact_us_email = 0x7f10001e;

    public static int app_contact_us_message = 0x7f10001f;

    public static int app_device_type = 0x7f100020;

    public static int app_name = 0x7f100021;

    public static int app_name_cellular_config = 0x7f100022;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_V3Platform = 0x7f110266;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules = 0x7f130000;

    public static int data_extraction_rules = 0x7f130001;

    public static int network_security_config = 0x7f130002;

    private xml() {
    }
  }
}
