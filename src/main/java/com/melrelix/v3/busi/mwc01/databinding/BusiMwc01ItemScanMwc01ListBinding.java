/*
 * Inflates or wraps the busi_mwc01_item_scan_mwc01_list layout, whose root is a LinearLayout, and
 * exposes seven child views: a BatteryView, two image views and four text views. The inflate
 * overloads only create the view tree, and bind does the lookups. bind tries each ID in the listed
 * order and stops at the first one it cannot find. A returned binding therefore has every field
 * non-null, and callers fill the views directly through the public fields.
 */
package com.melrelix.v3.busi.mwc01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.base.platform.common.widget.BatteryView;
import com.melrelix.v3.busi.mwc01.R;

public final class BusiMwc01ItemScanMwc01ListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup in bind infers this type generically, so a view of another class under bv_battery
   * surfaces as a ClassCastException at the assignment rather than as a null.
   */
  @NonNull
  public final BatteryView bvBattery;

  @NonNull
  public final AppCompatImageView circleIv;

  @NonNull
  public final ImageView ivScanSignal;

  @NonNull
  public final TextView tvScanDeviceBattery;

  @NonNull
  public final TextView tvScanDeviceMac;

  @NonNull
  public final TextView tvScanDeviceRssi;

  @NonNull
  public final TextView tvSosStatus;

  private BusiMwc01ItemScanMwc01ListBinding(@NonNull LinearLayout rootView,
      @NonNull BatteryView bvBattery, @NonNull AppCompatImageView circleIv,
      @NonNull ImageView ivScanSignal, @NonNull TextView tvScanDeviceBattery,
      @NonNull TextView tvScanDeviceMac, @NonNull TextView tvScanDeviceRssi,
      @NonNull TextView tvSosStatus) {
    this.rootView = rootView;
    this.bvBattery = bvBattery;
    this.circleIv = circleIv;
    this.ivScanSignal = ivScanSignal;
    this.tvScanDeviceBattery = tvScanDeviceBattery;
    this.tvScanDeviceMac = tvScanDeviceMac;
    this.tvScanDeviceRssi = tvScanDeviceRssi;
    this.tvSosStatus = tvSosStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMwc01ItemScanMwc01ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMwc01ItemScanMwc01ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here even when attachToParent is true. addView below does that, so
    // root is the inflated LinearLayout.
    View root = inflater.inflate(R.layout.busi_mwc01_item_scan_mwc01_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMwc01ItemScanMwc01ListBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in order. If, say, the first three succeed and tv_scan_device_battery
    // is missing, id holds that ID at the break and the remaining three IDs are never looked up.
    missingId: {
      id = R.id.bv_battery;
      BatteryView bvBattery = ViewBindings.findChildViewById(rootView, id);
      if (bvBattery == null) {
        break missingId;
      }

      id = R.id.circle_iv;
      AppCompatImageView circleIv = ViewBindings.findChildViewById(rootView, id);
      if (circleIv == null) {
        break missingId;
      }

      id = R.id.iv_scan_signal;
      ImageView ivScanSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivScanSignal == null) {
        break missingId;
      }

      id = R.id.tv_scan_device_battery;
      TextView tvScanDeviceBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDeviceBattery == null) {
        break missingId;
      }

      id = R.id.tv_scan_device_mac;
      TextView tvScanDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_scan_device_rssi;
      TextView tvScanDeviceRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDeviceRssi == null) {
        break missingId;
      }

      id = R.id.tv_sos_status;
      TextView tvSosStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSosStatus == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout to match the return type of getRoot.
      return new BusiMwc01ItemScanMwc01ListBinding((LinearLayout) rootView, bvBattery, circleIv,
          ivScanSignal, tvScanDeviceBattery, tvScanDeviceMac, tvScanDeviceRssi, tvSosStatus);
    }
    // getResourceName maps the failing ID to its resource entry name, so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
