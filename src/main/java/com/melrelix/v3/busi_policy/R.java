package com.melrelix.v3.busi_policy;

/**
 * Wrapper class for accessing the resources.
 * <p>
 * Keys used to map to resource object
 * <ul>
 * <li> <b>id/</b>    View object
 * <li> <b>string/</b>    String
 * <li> <b>drawable/</b>  Drawable image
 * </ul>
 * </p>
 */
@SuppressWarnings("unused")
public final class R {

  private R() {
  }

  /**
   * Color resources
   *
   */
  public static final class color {
    public static int black = 0x7f060021;
    public static int color_ff567bff = 0x7f060049;
    public static int purple_200 = 0x7f0602a7;
    public static int purple_500 = 0x7f0602a8;
    public static int purple_700 = 0x7f0602a9;
    public static int teal_200 = 0x7f0602ba;
    public static int teal_700 = 0x7f0602bb;
    public static int white = 0x7f0602c6;

    private color() {
    }
  }

  /**
   * Drawable resources
   *
   */
  public static final class drawable {
    public static int ic_launcher_background = 0x7f080189;
    public static int ic_launcher_foreground = 0x7f08018a;
    public static int shape_splash_backgroud = 0x7f0801d4;

    private drawable() {
    }
  }

  /**
   * Id resources.
   *
   */
  public static final class id {
    public static int app_policy_tv = 0x7f090082;
    public static int circle_indicator_1 = 0x7f090102;
    public static int circle_indicator_2 = 0x7f090103;
    public static int circle_indicator_3 = 0x7f090104;
    public static int circle_indicator_4 = 0x7f090105;
    public static int circle_indicator_5 = 0x7f090106;
    public static int copy_key_btn = 0x7f09015e;
    public static int indicator_line_1 = 0x7f090250;
    public static int indicator_line_2 = 0x7f090251;
    public static int indicator_line_3 = 0x7f090252;
    public static int indicator_line_4 = 0x7f090253;
    public static int iv_about_us_app_logo = 0x7f090261;
    public static int splash_minew = 0x7f0904ac;
    public static int splash_version = 0x7f0904ad;
    public static int text_tip_1 = 0x7f09050d;
    public static int text_tip_2 = 0x7f09050e;
    public static int text_tip_3 = 0x7f09050f;
    public static int text_tip_4 = 0x7f090510;
    public static int text_tip_5 = 0x7f090511;
    public static int top_layout = 0x7f09052e;
    public static int tv_about_us_version_name = 0x7f09053e;
    public static int tv_dear_user = 0x7f090546;
    public static int tv_dialog_btn_agree = 0x7f09054c;
    public static int tv_dialog_btn_cancel = 0x7f09054d;
    public static int tv_dialog_btn_ok = 0x7f09054e;
    public static int tv_dialog_btn_refuse = 0x7f09054f;
    public static int tv_dialog_message = 0x7f090551;
    public static int tv_dialog_title = 0x7f090553;
    public static int tv_splash_company_info = 0x7f090593;
    public static int tv_splash_company_right = 0x7f090594;
    public static int tv_welcome_app = 0x7f09059f;
    public static int wv_html = 0x7f090611;

    private id() {
    }
  }

  /**
   * Layout resources.
   *
   */
  public static final class layout {
    public static int activity_splash = 0x7f0c001d;
    public static int busi_policy_activity_about_us = 0x7f0c011f;
    public static int busi_policy_activity_sensor_tip = 0x7f0c0120;
    public static int busi_policy_activity_web_view = 0x7f0c0121;
    public static int busi_policy_dialog_policy = 0x7f0c0122;
    public static int busi_policy_dialog_policy_custom = 0x7f0c0123;

    private layout() {
    }
  }

  /**
   * Mipmap resources.
   *
   */
  public static final class mipmap {
    public static int ic_launcher = 0x7f0d0032;
    public static int ic_launcher_round = 0x7f0d0033;

    private mipmap() {
    }
  }

  /**
   * String resources.
   *
   */
  public static final class string {
    public static int busi_policy__privacy_name = 0x7f1007c6;
    public static int busi_policy_about = 0x7f1007c7;
    public static int busi_policy_about_us = 0x7f1007c8;
    public static int busi_policy_agree = 0x7f1007c9;
    public static int busi_policy_agree_and_continue = 0x7f1007ca;
    public static int busi_policy_agreement_read_tip_content_cellular_config = 0x7f1007cb;
    public static int busi_policy_agreement_read_tip_content_repeater = 0x7f1007cc;
    public static int busi_policy_agreement_read_tip_content_v3_platform = 0x7f1007cd;
    public static int busi_policy_app_name = 0x7f1007ce;
    public static int busi_policy_company = 0x7f1007cf;
    public static int busi_policy_company_info = 0x7f1007d0;
    public static int busi_policy_copy_success = 0x7f1007d1;
    public static int busi_policy_dear_user = 0x7f1007d2;
    public static int busi_policy_dialog_care_tips = 0x7f1007d3;
    public static int busi_policy_disagree = 0x7f1007d4;
    public static int busi_policy_policy_message = 0x7f1007d5;
    public static int busi_policy_privacy_name = 0x7f1007d6;
    public static int busi_policy_refuse = 0x7f1007d7;
    public static int busi_policy_tips = 0x7f1007d8;
    public static int busi_policy_tips_1 = 0x7f1007d9;
    public static int busi_policy_tips_2 = 0x7f1007da;
    public static int busi_policy_tips_3 = 0x7f1007db;
    public static int busi_policy_tips_4 = 0x7f1007dc;
    public static int busi_policy_tips_5 = 0x7f1007dd;
    public static int busi_policy_version = 0x7f1007de;
    public static int busi_policy_web_page = 0x7f1007df;
    public static int busi_policy_welcome_app = 0x7f1007e0;

    private string() {
    }
  }

  /**
   * Style resources.
   *
   */
  public static final class style {
    public static int Theme_V3Platform = 0x7f110266;

    private style() {
    }
  }
}
