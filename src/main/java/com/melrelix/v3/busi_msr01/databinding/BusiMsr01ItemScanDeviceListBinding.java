/*
 * Binds the scan device list item layout, whose top view is a LinearLayout, to typed fields for
 * its nine required children, one of them a BatteryView from the shared widget package. inflate
 * loads the layout and delegates to bind, and bind can also be called on a root inflated
 * elsewhere. bind checks each id in turn and gives up at the first one it cannot find. Otherwise
 * it passes every found view to the private constructor, which keeps them in final fields.
 */
package com.melrelix.v3.busi_msr01.databinding;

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
import com.melrelix.v3.busi_msr01.R;

public final class BusiMsr01ItemScanDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BatteryView bvBattery;

  @NonNull
  public final AppCompatImageView ivScanSignal;

  @NonNull
  public final AppCompatTextView radarBatteryTv;

  @NonNull
  public final AppCompatTextView radarDataSumTv;

  @NonNull
  public final AppCompatTextView radarDataTv;

  @NonNull
  public final AppCompatImageView radarIcon;

  @NonNull
  public final AppCompatTextView radarMacTv;

  @NonNull
  public final AppCompatTextView radarRssiTv;

  /**
   * A ConstraintLayout looked up by id under the root; getRoot returns the outer LinearLayout, not
   * this view.
   */
  @NonNull
  public final ConstraintLayout scanItemRoot;

  private BusiMsr01ItemScanDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull BatteryView bvBattery, @NonNull AppCompatImageView ivScanSignal,
      @NonNull AppCompatTextView radarBatteryTv, @NonNull AppCompatTextView radarDataSumTv,
      @NonNull AppCompatTextView radarDataTv, @NonNull AppCompatImageView radarIcon,
      @NonNull AppCompatTextView radarMacTv, @NonNull AppCompatTextView radarRssiTv,
      @NonNull ConstraintLayout scanItemRoot) {
    this.rootView = rootView;
    this.bvBattery = bvBattery;
    this.ivScanSignal = ivScanSignal;
    this.radarBatteryTv = radarBatteryTv;
    this.radarDataSumTv = radarDataSumTv;
    this.radarDataTv = radarDataTv;
    this.radarIcon = radarIcon;
    this.radarMacTv = radarMacTv;
    this.radarRssiTv = radarRssiTv;
    this.scanItemRoot = scanItemRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("UnusedReturnValue")
  public static BusiMsr01ItemScanDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the returned root has no
    // container layout parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("UnusedReturnValue")
  public static BusiMsr01ItemScanDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the inflated item root, which is what bind
    // expects; if the inflater attached the view, it would return the parent and bind would look
    // for children in the wrong view.
    View root = inflater.inflate(R.layout.busi_msr01_item_scan_device_list, parent, false);
    // With attachToParent true the parent must be non-null, since it is dereferenced directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMsr01ItemScanDeviceListBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id left in `id`.
    int id;
    // The id being checked is written to `id` before each lookup; e.g. with bv_battery and
    // iv_scan_signal present but radar_battery_tv absent, `id` holds radar_battery_tv at the break
    // and that name ends up in the exception.
    missingId: {
      id = R.id.bv_battery;
      // findChildViewById is generic, so the declared type of the variable fixes what it returns;
      // a view with this id that is not a BatteryView makes this assignment throw
      // ClassCastException.
      BatteryView bvBattery = ViewBindings.findChildViewById(rootView, id);
      if (bvBattery == null) {
        break missingId;
      }

      id = R.id.iv_scan_signal;
      AppCompatImageView ivScanSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivScanSignal == null) {
        break missingId;
      }

      id = R.id.radar_battery_tv;
      AppCompatTextView radarBatteryTv = ViewBindings.findChildViewById(rootView, id);
      if (radarBatteryTv == null) {
        break missingId;
      }

      id = R.id.radar_data_sum_tv;
      AppCompatTextView radarDataSumTv = ViewBindings.findChildViewById(rootView, id);
      if (radarDataSumTv == null) {
        break missingId;
      }

      id = R.id.radar_data_tv;
      AppCompatTextView radarDataTv = ViewBindings.findChildViewById(rootView, id);
      if (radarDataTv == null) {
        break missingId;
      }

      id = R.id.radar_icon;
      AppCompatImageView radarIcon = ViewBindings.findChildViewById(rootView, id);
      if (radarIcon == null) {
        break missingId;
      }

      id = R.id.radar_mac_tv;
      AppCompatTextView radarMacTv = ViewBindings.findChildViewById(rootView, id);
      if (radarMacTv == null) {
        break missingId;
      }

      id = R.id.radar_rssi_tv;
      AppCompatTextView radarRssiTv = ViewBindings.findChildViewById(rootView, id);
      if (radarRssiTv == null) {
        break missingId;
      }

      id = R.id.scan_item_root;
      ConstraintLayout scanItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (scanItemRoot == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all nine children were found, so a root
      // of another type fails with ClassCastException.
      return new BusiMsr01ItemScanDeviceListBinding((LinearLayout) rootView, bvBattery,
          ivScanSignal, radarBatteryTv, radarDataSumTv, radarDataTv, radarIcon, radarMacTv,
          radarRssiTv, scanItemRoot);
    }
    // Reached only through a break; a successful bind returns from inside the block and never
    // builds this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
