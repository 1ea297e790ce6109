/*
 * Binds one row of a scan list layout and gives typed access to fifteen views: a BatteryView from
 * the shared platform widgets, an image view, text views, two plain Views and several layout
 * containers. inflate creates the row, optionally adds it to a parent, and passes the row root to
 * bind. bind resolves every ID in alphabetical field order and constructs the instance only when
 * all fifteen exist. The first missing ID is turned into its resource name and thrown as a
 * NullPointerException, so a bound row never holds a null field.
 */
package com.melrelix.v3.mst01.lorawan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.base.platform.common.widget.BatteryView;
import com.melrelix.v3.mst01.lorawan.R;

public final class BusiMst01LorawanItemScanLorawanListBinding implements ViewBinding {
  /**
   * The row's outer LinearLayout, distinct from scanItemRoot, which is a ConstraintLayout found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only checks that a view with this ID exists and then assigns it to this type, so a layout
   * declaring a different class fails with ClassCastException inside bind.
   */
  @NonNull
  public final BatteryView bvBattery;

  @NonNull
  public final AppCompatImageView ivScanSignal;

  /**
   * lineCenter and viewLine2 are typed only as View, so callers get no widget-specific methods on
   * them.
   */
  @NonNull
  public final View lineCenter;

  @NonNull
  public final ConstraintLayout llNormalHumiLayout;

  @NonNull
  public final ConstraintLayout llNormalTemperatureLayout;

  @NonNull
  public final LinearLayout llNormalUse;

  /**
   * Despite its name, this is a child of the root, found by ID like the others; getRoot returns
   * the outer LinearLayout instead.
   */
  @NonNull
  public final ConstraintLayout scanItemRoot;

  @NonNull
  public final AppCompatTextView tagTv;

  @NonNull
  public final AppCompatTextView tvCircleHumidity;

  @NonNull
  public final AppCompatTextView tvCircleTemperature;

  @NonNull
  public final AppCompatTextView tvHumiTitle;

  @NonNull
  public final AppCompatTextView tvScanDeviceMac;

  @NonNull
  public final AppCompatTextView tvScanDeviceName;

  @NonNull
  public final AppCompatTextView tvTempTitle;

  @NonNull
  public final View viewLine2;

  /**
   * Only bind calls this, after all fifteen lookups have returned non-null views.
   */
  private BusiMst01LorawanItemScanLorawanListBinding(@NonNull LinearLayout rootView,
      @NonNull BatteryView bvBattery, @NonNull AppCompatImageView ivScanSignal,
      @NonNull View lineCenter, @NonNull ConstraintLayout llNormalHumiLayout,
      @NonNull ConstraintLayout llNormalTemperatureLayout, @NonNull LinearLayout llNormalUse,
      @NonNull ConstraintLayout scanItemRoot, @NonNull AppCompatTextView tagTv,
      @NonNull AppCompatTextView tvCircleHumidity, @NonNull AppCompatTextView tvCircleTemperature,
      @NonNull AppCompatTextView tvHumiTitle, @NonNull AppCompatTextView tvScanDeviceMac,
      @NonNull AppCompatTextView tvScanDeviceName, @NonNull AppCompatTextView tvTempTitle,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.bvBattery = bvBattery;
    this.ivScanSignal = ivScanSignal;
    this.lineCenter = lineCenter;
    this.llNormalHumiLayout = llNormalHumiLayout;
    this.llNormalTemperatureLayout = llNormalTemperatureLayout;
    this.llNormalUse = llNormalUse;
    this.scanItemRoot = scanItemRoot;
    this.tagTv = tagTv;
    this.tvCircleHumidity = tvCircleHumidity;
    this.tvCircleTemperature = tvCircleTemperature;
    this.tvHumiTitle = tvHumiTitle;
    this.tvScanDeviceMac = tvScanDeviceMac;
    this.tvScanDeviceName = tvScanDeviceName;
    this.tvTempTitle = tvTempTitle;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMst01LorawanItemScanLorawanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst01LorawanItemScanLorawanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the row itself. With true it
    // would return the parent, and bind would search the parent instead.
    View root = inflater.inflate(R.layout.busi_mst01_lorawan_item_scan_lorawan_list, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01LorawanItemScanLorawanListBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it identifies the view that failed.
    int id;
    missingId: {
      id = R.id.bv_battery;
      BatteryView bvBattery = ViewBindings.findChildViewById(rootView, id);
      if (bvBattery == null) {
        break missingId;
      }

      id = R.id.iv_scan_signal;
      AppCompatImageView ivScanSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivScanSignal == null) {
        break missingId;
      }

      id = R.id.line_center;
      View lineCenter = ViewBindings.findChildViewById(rootView, id);
      if (lineCenter == null) {
        break missingId;
      }

      id = R.id.ll_normal_humi_layout;
      ConstraintLayout llNormalHumiLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNormalHumiLayout == null) {
        break missingId;
      }

      id = R.id.ll_normal_temperature_layout;
      ConstraintLayout llNormalTemperatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNormalTemperatureLayout == null) {
        break missingId;
      }

      id = R.id.ll_normal_use;
      LinearLayout llNormalUse = ViewBindings.findChildViewById(rootView, id);
      if (llNormalUse == null) {
        break missingId;
      }

      // Example: if scan_item_root is absent, the six lookups before it succeed and this one
      // returns null. The error path then reports scan_item_root, even if later views such as
      // tag_tv are also missing.
      id = R.id.scan_item_root;
      ConstraintLayout scanItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (scanItemRoot == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      AppCompatTextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.tv_circle_humidity;
      AppCompatTextView tvCircleHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleHumidity == null) {
        break missingId;
      }

      id = R.id.tv_circle_temperature;
      AppCompatTextView tvCircleTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleTemperature == null) {
        break missingId;
      }

      id = R.id.tv_humi_title;
      AppCompatTextView tvHumiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHumiTitle == null) {
        break missingId;
      }

      id = R.id.tv_scan_device_mac;
      AppCompatTextView tvScanDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_scan_device_name;
      AppCompatTextView tvScanDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_temp_title;
      AppCompatTextView tvTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTempTitle == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The cast needs the row root to be a LinearLayout, and it is checked only here, after every
      // child lookup.
      return new BusiMst01LorawanItemScanLorawanListBinding((LinearLayout) rootView, bvBattery,
          ivScanSignal, lineCenter, llNormalHumiLayout, llNormalTemperatureLayout, llNormalUse,
          scanItemRoot, tagTv, tvCircleHumidity, tvCircleTemperature, tvHumiTitle, tvScanDeviceMac,
          tvScanDeviceName, tvTempTitle, viewLine2);
    }
    // Resolves the numeric ID to its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
