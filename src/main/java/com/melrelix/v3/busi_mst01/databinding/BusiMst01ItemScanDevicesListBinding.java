/*
 * Gives typed access to the views of the layout busi_mst01_item_scan_devices_list, whose root must
 * be a LinearLayout. The inflate overloads create the view tree and pass its root to bind. bind
 * searches below that root for twenty-one views, one id at a time in field order, and builds the
 * binding through the private constructor only when all are present. The instance holds no other
 * state and every field is final, so the references stay tied to the views of the one tree they
 * were found in.
 */
package com.melrelix.v3.busi_mst01.databinding;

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
import com.melrelix.v3.busi_mst01.R;

/**
 * A view Binding object can inflate
 * and provide access to all Views in the corresponding layout resource with type-safety
 * and convenience.
 */
public final class BusiMst01ItemScanDevicesListBinding implements ViewBinding {
  /**
   * The tree's root, returned by getRoot; unlike the fields below, it is not looked up by id but
   * taken from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as BatteryView, so if the view with id bv_battery is of an unrelated class, the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final BatteryView bvBattery;

  @NonNull
  public final LinearLayout clException;

  @NonNull
  public final AppCompatImageView ivMarked;

  @NonNull
  public final AppCompatImageView ivScanSignal;

  /**
   * Typed as plain View, so any widget class carrying id line_center is accepted; lineCenter1,
   * lineMac and viewLine2 are typed the same way.
   */
  @NonNull
  public final View lineCenter;

  @NonNull
  public final View lineCenter1;

  @NonNull
  public final View lineMac;

  @NonNull
  public final ConstraintLayout llNormalHumiLayout;

  @NonNull
  public final ConstraintLayout llNormalTemperatureLayout;

  @NonNull
  public final LinearLayout llNormalUse;

  /**
   * A ConstraintLayout found by id below the root; it is a descendant, not the LinearLayout that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout scanItemRoot;

  @NonNull
  public final AppCompatTextView tvCircleException;

  @NonNull
  public final AppCompatTextView tvCircleHumidity;

  @NonNull
  public final AppCompatTextView tvCircleTemperature;

  @NonNull
  public final AppCompatTextView tvHumiTitle;

  @NonNull
  public final AppCompatTextView tvHumiTitle1;

  @NonNull
  public final AppCompatTextView tvScanDeviceMac;

  @NonNull
  public final AppCompatTextView tvScanDeviceName;

  @NonNull
  public final AppCompatTextView tvTempTitle;

  @NonNull
  public final AppCompatTextView tvTempTitle1;

  @NonNull
  public final View viewLine2;

  /**
   * Private, so instances come only from bind, which passes all twenty-two views already checked
   * against null, in the same order as these parameters.
   */
  private BusiMst01ItemScanDevicesListBinding(@NonNull LinearLayout rootView,
      @NonNull BatteryView bvBattery, @NonNull LinearLayout clException,
      @NonNull AppCompatImageView ivMarked, @NonNull AppCompatImageView ivScanSignal,
      @NonNull View lineCenter, @NonNull View lineCenter1, @NonNull View lineMac,
      @NonNull ConstraintLayout llNormalHumiLayout,
      @NonNull ConstraintLayout llNormalTemperatureLayout, @NonNull LinearLayout llNormalUse,
      @NonNull ConstraintLayout scanItemRoot, @NonNull AppCompatTextView tvCircleException,
      @NonNull AppCompatTextView tvCircleHumidity, @NonNull AppCompatTextView tvCircleTemperature,
      @NonNull AppCompatTextView tvHumiTitle, @NonNull AppCompatTextView tvHumiTitle1,
      @NonNull AppCompatTextView tvScanDeviceMac, @NonNull AppCompatTextView tvScanDeviceName,
      @NonNull AppCompatTextView tvTempTitle, @NonNull AppCompatTextView tvTempTitle1,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.bvBattery = bvBattery;
    this.clException = clException;
    this.ivMarked = ivMarked;
    this.ivScanSignal = ivScanSignal;
    this.lineCenter = lineCenter;
    this.lineCenter1 = lineCenter1;
    this.lineMac = lineMac;
    this.llNormalHumiLayout = llNormalHumiLayout;
    this.llNormalTemperatureLayout = llNormalTemperatureLayout;
    this.llNormalUse = llNormalUse;
    this.scanItemRoot = scanItemRoot;
    this.tvCircleException = tvCircleException;
    this.tvCircleHumidity = tvCircleHumidity;
    this.tvCircleTemperature = tvCircleTemperature;
    this.tvHumiTitle = tvHumiTitle;
    this.tvHumiTitle1 = tvHumiTitle1;
    this.tvScanDeviceMac = tvScanDeviceMac;
    this.tvScanDeviceName = tvScanDeviceName;
    this.tvTempTitle = tvTempTitle;
    this.tvTempTitle1 = tvTempTitle1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMst01ItemScanDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-specific layout
    // parameters until whoever adds it supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst01ItemScanDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, so the inflater returns the item's own root;
    // parent, when given, only supplies the layout parameters.
    View root = inflater.inflate(R.layout.busi_mst01_item_scan_devices_list, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflation; a true attachToParent with a null parent
      // throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01ItemScanDevicesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any of the twenty-one checks jump straight to the error path below
    // without nested conditionals.
    missingId: {
      // Lookups run in the same order as the fields, so when several views are absent only the
      // first of them, starting with bv_battery, is reported.
      id = R.id.bv_battery;
      BatteryView bvBattery = ViewBindings.findChildViewById(rootView, id);
      if (bvBattery == null) {
        break missingId;
      }

      id = R.id.cl_exception;
      LinearLayout clException = ViewBindings.findChildViewById(rootView, id);
      if (clException == null) {
        break missingId;
      }

      id = R.id.iv_marked;
      AppCompatImageView ivMarked = ViewBindings.findChildViewById(rootView, id);
      if (ivMarked == null) {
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

      id = R.id.line_center1;
      View lineCenter1 = ViewBindings.findChildViewById(rootView, id);
      if (lineCenter1 == null) {
        break missingId;
      }

      id = R.id.line_mac;
      View lineMac = ViewBindings.findChildViewById(rootView, id);
      if (lineMac == null) {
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

      id = R.id.scan_item_root;
      // Searched for among rootView's descendants like the others, so an id carried by the root
      // view itself would not be found here.
      ConstraintLayout scanItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (scanItemRoot == null) {
        break missingId;
      }

      id = R.id.tv_circle_exception;
      AppCompatTextView tvCircleException = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleException == null) {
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

      id = R.id.tv_humi_title1;
      AppCompatTextView tvHumiTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHumiTitle1 == null) {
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

      id = R.id.tv_temp_title1;
      AppCompatTextView tvTempTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempTitle1 == null) {
        break missingId;
      }

      // view_line_2 is the last lookup; passing it means all twenty-one children exist and the
      // block falls through to the return.
      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws a
      // ClassCastException here rather than the missing-view error.
      return new BusiMst01ItemScanDevicesListBinding((LinearLayout) rootView, bvBattery, clException,
          ivMarked, ivScanSignal, lineCenter, lineCenter1, lineMac, llNormalHumiLayout,
          llNormalTemperatureLayout, llNormalUse, scanItemRoot, tvCircleException,
          tvCircleHumidity, tvCircleTemperature, tvHumiTitle, tvHumiTitle1, tvScanDeviceMac,
          tvScanDeviceName, tvTempTitle, tvTempTitle1, viewLine2);
    }
    // Reached only through a break, so id names the failed lookup; for example, a missing
    // tv_scan_device_mac yields a message ending in package:id/tv_scan_device_mac.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
