/*
 * Inflates or wraps the busi_mst03_item_scan_mst03_list layout and keeps eleven views found under
 * its LinearLayout root: a BatteryView from the shared widget package, an AppCompatImageView, four
 * AppCompatTextViews, two ConstraintLayouts, a LinearLayout and two views typed as plain View.
 * Either inflate overload creates the tree and hands it to bind, the only caller of the private
 * constructor, which checks the eleven ids in a fixed order. A missing id stops the lookup and
 * raises NullPointerException naming it, so a binding never holds a null field.
 */
package com.melrelix.v3.busi.mst03.databinding;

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
import com.melrelix.v3.busi.mst03.R;

public final class BusiMst03ItemScanMst03ListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BatteryView bvBattery;

  @NonNull
  public final AppCompatImageView ivScanSignal;

  /**
   * Held as plain View, so only View methods are available on it without a cast; viewLine2 is the
   * same.
   */
  @NonNull
  public final View lineMac;

  @NonNull
  public final ConstraintLayout llNormalTemperatureLayout;

  @NonNull
  public final LinearLayout llNormalUse;

  /**
   * Found by id beneath the root, so it is a different view from the LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout scanItemRoot;

  @NonNull
  public final AppCompatTextView tvCircleTemperature;

  @NonNull
  public final AppCompatTextView tvScanDeviceMac;

  @NonNull
  public final AppCompatTextView tvScanDeviceName;

  @NonNull
  public final AppCompatTextView tvTempTitle;

  @NonNull
  public final View viewLine2;

  private BusiMst03ItemScanMst03ListBinding(@NonNull LinearLayout rootView,
      @NonNull BatteryView bvBattery, @NonNull AppCompatImageView ivScanSignal,
      @NonNull View lineMac, @NonNull ConstraintLayout llNormalTemperatureLayout,
      @NonNull LinearLayout llNormalUse, @NonNull ConstraintLayout scanItemRoot,
      @NonNull AppCompatTextView tvCircleTemperature, @NonNull AppCompatTextView tvScanDeviceMac,
      @NonNull AppCompatTextView tvScanDeviceName, @NonNull AppCompatTextView tvTempTitle,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.bvBattery = bvBattery;
    this.ivScanSignal = ivScanSignal;
    this.lineMac = lineMac;
    this.llNormalTemperatureLayout = llNormalTemperatureLayout;
    this.llNormalUse = llNormalUse;
    this.scanItemRoot = scanItemRoot;
    this.tvCircleTemperature = tvCircleTemperature;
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
  public static BusiMst03ItemScanMst03ListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no container layout params, leaving the caller to attach
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst03ItemScanMst03ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root for bind while
    // parent still supplies layout params; attachment happens only through addView, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.busi_mst03_item_scan_mst03_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree that already exists and only looks views up, without inflating anything.
   */
  @NonNull
  public static BusiMst03ItemScanMst03ListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception can name the first missing view.
    int id;
    // The eleven lookups follow alphabetical order of id name, so if both tv_scan_device_mac and
    // view_line_2 are absent the exception names tv_scan_device_mac.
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

      id = R.id.line_mac;
      View lineMac = ViewBindings.findChildViewById(rootView, id);
      if (lineMac == null) {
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
      ConstraintLayout scanItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (scanItemRoot == null) {
        break missingId;
      }

      id = R.id.tv_circle_temperature;
      AppCompatTextView tvCircleTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleTemperature == null) {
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

      // Every lookup returned a view; the cast fails with ClassCastException unless rootView is a
      // LinearLayout.
      return new BusiMst03ItemScanMst03ListBinding((LinearLayout) rootView, bvBattery, ivScanSignal,
          lineMac, llNormalTemperatureLayout, llNormalUse, scanItemRoot, tvCircleTemperature,
          tvScanDeviceMac, tvScanDeviceName, tvTempTitle, viewLine2);
    }
    // Only reached through a break, when id holds the lookup that returned null; getResourceName
    // gives its package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
