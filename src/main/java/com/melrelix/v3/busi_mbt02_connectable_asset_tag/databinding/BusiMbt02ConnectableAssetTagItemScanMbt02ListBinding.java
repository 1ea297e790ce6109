/*
 * Binds a scan-result row, rooted in a ConstraintLayout, to eight children: a BatteryView, two
 * LinearLayout groups, a signal image view and four text views. Each inflate overload creates the
 * row and calls bind. bind resolves the children by id in a fixed order, stops at the first one
 * not found and throws a NullPointerException naming it. The private constructor receives the
 * views only when all eight are found, so every public field of a returned binding is set.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.databinding;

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
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.R;

public final class BusiMbt02ConnectableAssetTagItemScanMbt02ListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's type comes from the lookup in bind, so a view of another type under bv_battery
   * would fail with a ClassCastException at that assignment.
   */
  @NonNull
  public final BatteryView bvBattery;

  @NonNull
  public final LinearLayout deviceBatteryLayout;

  @NonNull
  public final LinearLayout deviceRssiLayout;

  @NonNull
  public final AppCompatImageView ivScanSignal;

  @NonNull
  public final AppCompatTextView tvScanDeviceBattery;

  @NonNull
  public final AppCompatTextView tvScanDeviceMac;

  @NonNull
  public final AppCompatTextView tvScanDeviceName;

  @NonNull
  public final AppCompatTextView tvScanDeviceRssi;

  private BusiMbt02ConnectableAssetTagItemScanMbt02ListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryView bvBattery, @NonNull LinearLayout deviceBatteryLayout,
      @NonNull LinearLayout deviceRssiLayout, @NonNull AppCompatImageView ivScanSignal,
      @NonNull AppCompatTextView tvScanDeviceBattery, @NonNull AppCompatTextView tvScanDeviceMac,
      @NonNull AppCompatTextView tvScanDeviceName, @NonNull AppCompatTextView tvScanDeviceRssi) {
    this.rootView = rootView;
    this.bvBattery = bvBattery;
    this.deviceBatteryLayout = deviceBatteryLayout;
    this.deviceRssiLayout = deviceRssiLayout;
    this.ivScanSignal = ivScanSignal;
    this.tvScanDeviceBattery = tvScanDeviceBattery;
    this.tvScanDeviceMac = tvScanDeviceMac;
    this.tvScanDeviceName = tvScanDeviceName;
    this.tvScanDeviceRssi = tvScanDeviceRssi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMbt02ConnectableAssetTagItemScanMbt02ListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMbt02ConnectableAssetTagItemScanMbt02ListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row itself rather than the parent. Attaching
    // is left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.busi_mbt02_connectable_asset_tag_item_scan_mbt02_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMbt02ConnectableAssetTagItemScanMbt02ListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With both bv_battery and tv_scan_device_rssi
      // missing, the message names bv_battery.
      id = R.id.bv_battery;
      BatteryView bvBattery = ViewBindings.findChildViewById(rootView, id);
      if (bvBattery == null) {
        break missingId;
      }

      id = R.id.device_battery_layout;
      LinearLayout deviceBatteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryLayout == null) {
        break missingId;
      }

      id = R.id.device_rssi_layout;
      LinearLayout deviceRssiLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceRssiLayout == null) {
        break missingId;
      }

      id = R.id.iv_scan_signal;
      AppCompatImageView ivScanSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivScanSignal == null) {
        break missingId;
      }

      id = R.id.tv_scan_device_battery;
      AppCompatTextView tvScanDeviceBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDeviceBattery == null) {
        break missingId;
      }

      // If tv_scan_device_mac is the only missing view, the five lookups above succeed. This one
      // then breaks out with id set to it, and the last two lookups are skipped.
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

      id = R.id.tv_scan_device_rssi;
      AppCompatTextView tvScanDeviceRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDeviceRssi == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. The four text views share a
      // type, so a swap would compile but bind the wrong views.
      return new BusiMbt02ConnectableAssetTagItemScanMbt02ListBinding((ConstraintLayout) rootView,
          bvBattery, deviceBatteryLayout, deviceRssiLayout, ivScanSignal, tvScanDeviceBattery,
          tvScanDeviceMac, tvScanDeviceName, tvScanDeviceRssi);
    }
    // This is reached only through a break, so id is the failed lookup. The message is the fixed
    // prefix joined to the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
