/*
 * Binds the busi_mst01_pt100_item_scan_pt100_list layout, whose root is a LinearLayout, to one
 * object exposing fifteen child views as typed final fields, among them a BatteryView from the
 * base platform widget package. The inflate overloads build the view tree and hand it to bind,
 * which looks up each child by id in a fixed order and then builds the object through the private
 * constructor. If any id is absent under the root, bind throws and returns no binding, so every
 * field is non-null once an instance exists.
 */
package com.melrelix.v3.mst01.pt100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.base.platform.common.widget.BatteryView;
import com.melrelix.v3.mst01.pt100.R;

public final class BusiMst01Pt100ItemScanPt100ListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BatteryView bvBattery;

  @NonNull
  public final AppCompatImageView ivMarked;

  @NonNull
  public final AppCompatImageView ivScanSignal;

  /**
   * Declared as a plain View, so bind accepts a view of any class with id line_mac without a cast
   * failing.
   */
  @NonNull
  public final View lineMac;

  @NonNull
  public final ConstraintLayout llExceptionTemperatureLayout;

  @NonNull
  public final ConstraintLayout llNormalTemperatureLayout;

  @NonNull
  public final FrameLayout llNormalUse;

  @NonNull
  public final ConstraintLayout scanItemRoot;

  @NonNull
  public final AppCompatTextView tvCircleTemperature;

  @NonNull
  public final AppCompatTextView tvExceptionCircleTemperature;

  @NonNull
  public final AppCompatTextView tvExceptionTempTitle;

  @NonNull
  public final AppCompatTextView tvScanDeviceMac;

  @NonNull
  public final AppCompatTextView tvScanDeviceName;

  @NonNull
  public final AppCompatTextView tvTempTitle;

  /**
   * Also a plain View, checked only for presence, like lineMac.
   */
  @NonNull
  public final View viewLine2;

  /**
   * All arguments are positional and most share a type. Swapping two AppCompatTextView arguments
   * here or in bind still compiles and silently binds the wrong views, so the order must stay
   * identical in both.
   */
  private BusiMst01Pt100ItemScanPt100ListBinding(@NonNull LinearLayout rootView,
      @NonNull BatteryView bvBattery, @NonNull AppCompatImageView ivMarked,
      @NonNull AppCompatImageView ivScanSignal, @NonNull View lineMac,
      @NonNull ConstraintLayout llExceptionTemperatureLayout,
      @NonNull ConstraintLayout llNormalTemperatureLayout, @NonNull FrameLayout llNormalUse,
      @NonNull ConstraintLayout scanItemRoot, @NonNull AppCompatTextView tvCircleTemperature,
      @NonNull AppCompatTextView tvExceptionCircleTemperature,
      @NonNull AppCompatTextView tvExceptionTempTitle, @NonNull AppCompatTextView tvScanDeviceMac,
      @NonNull AppCompatTextView tvScanDeviceName, @NonNull AppCompatTextView tvTempTitle,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.bvBattery = bvBattery;
    this.ivMarked = ivMarked;
    this.ivScanSignal = ivScanSignal;
    this.lineMac = lineMac;
    this.llExceptionTemperatureLayout = llExceptionTemperatureLayout;
    this.llNormalTemperatureLayout = llNormalTemperatureLayout;
    this.llNormalUse = llNormalUse;
    this.scanItemRoot = scanItemRoot;
    this.tvCircleTemperature = tvCircleTemperature;
    this.tvExceptionCircleTemperature = tvExceptionCircleTemperature;
    this.tvExceptionTempTitle = tvExceptionTempTitle;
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
  public static BusiMst01Pt100ItemScanPt100ListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the root element have no container to be built
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst01Pt100ItemScanPt100ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent;
    // attaching follows below if requested.
    View root = inflater.inflate(R.layout.busi_mst01_pt100_item_scan_pt100_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01Pt100ItemScanPt100ListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // The fifteen lookups run in field order and the first null breaks out. For example, with both
    // tv_temp_title and view_line_2 absent, the message names only tv_temp_title.
    missingId: {
      id = R.id.bv_battery;
      // The result is assigned to BatteryView without a check, so a view of another class with
      // this id fails with ClassCastException instead of the missing-view message.
      BatteryView bvBattery = ViewBindings.findChildViewById(rootView, id);
      if (bvBattery == null) {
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

      id = R.id.line_mac;
      View lineMac = ViewBindings.findChildViewById(rootView, id);
      if (lineMac == null) {
        break missingId;
      }

      id = R.id.ll_exception_temperature_layout;
      ConstraintLayout llExceptionTemperatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (llExceptionTemperatureLayout == null) {
        break missingId;
      }

      id = R.id.ll_normal_temperature_layout;
      ConstraintLayout llNormalTemperatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNormalTemperatureLayout == null) {
        break missingId;
      }

      id = R.id.ll_normal_use;
      FrameLayout llNormalUse = ViewBindings.findChildViewById(rootView, id);
      if (llNormalUse == null) {
        break missingId;
      }

      id = R.id.scan_item_root;
      ConstraintLayout scanItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (scanItemRoot == null) {
        break missingId;
      }

      id = R.id.tv_circle_temperature;
      AppCompatTextView tvCircleTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleTemperature == null) {
        break missingId;
      }

      id = R.id.tv_exception_circle_temperature;
      AppCompatTextView tvExceptionCircleTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionCircleTemperature == null) {
        break missingId;
      }

      id = R.id.tv_exception_temp_title;
      AppCompatTextView tvExceptionTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionTempTitle == null) {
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

      // Reached only when all fifteen lookups succeeded; the cast requires rootView to be a
      // LinearLayout.
      return new BusiMst01Pt100ItemScanPt100ListBinding((LinearLayout) rootView, bvBattery, ivMarked,
          ivScanSignal, lineMac, llExceptionTemperatureLayout, llNormalTemperatureLayout, llNormalUse,
          scanItemRoot, tvCircleTemperature, tvExceptionCircleTemperature, tvExceptionTempTitle,
          tvScanDeviceMac, tvScanDeviceName, tvTempTitle, viewLine2);
    }
    // id still holds the resource id of the failed lookup, resolved here to its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it, and a layout lacking one of the ids fails
    // at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
