/*
 * Binds the connected-device screen, whose LinearLayout root holds five ConstraintLayout sections
 * and four text views. inflate creates the tree from the layout and passes it on to bind. bind
 * resolves all nine children by ID, one after another, and either returns a binding with every
 * field set or throws, naming the first ID that was not found. The binding keeps no other state,
 * and its views are read directly through public final fields.
 */
package com.melrelix.v3.busi.mwc01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mwc01.R;

public final class BusiMwc01ActivityConnectedMwc01DeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bleFirmwareUpgradeLayout;

  @NonNull
  public final ConstraintLayout broadcastParameterConfigurationLayout;

  @NonNull
  public final ConstraintLayout macLayout;

  @NonNull
  public final ConstraintLayout scanParameterConfigurationLayout;

  @NonNull
  public final TextView sensorMacTv;

  @NonNull
  public final ConstraintLayout setFilterConditionLayout;

  @NonNull
  public final TextView tvBleFirmwareVersion;

  @NonNull
  public final TextView tvPowerOff;

  @NonNull
  public final TextView tvResetDevice;

  /**
   * Takes the children in the same order as bind resolves them. Keeping the two lists aligned
   * matters because five arguments share the ConstraintLayout type and four share TextView, so a
   * swapped argument would still compile.
   */
  private BusiMwc01ActivityConnectedMwc01DeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bleFirmwareUpgradeLayout,
      @NonNull ConstraintLayout broadcastParameterConfigurationLayout,
      @NonNull ConstraintLayout macLayout,
      @NonNull ConstraintLayout scanParameterConfigurationLayout, @NonNull TextView sensorMacTv,
      @NonNull ConstraintLayout setFilterConditionLayout, @NonNull TextView tvBleFirmwareVersion,
      @NonNull TextView tvPowerOff, @NonNull TextView tvResetDevice) {
    this.rootView = rootView;
    this.bleFirmwareUpgradeLayout = bleFirmwareUpgradeLayout;
    this.broadcastParameterConfigurationLayout = broadcastParameterConfigurationLayout;
    this.macLayout = macLayout;
    this.scanParameterConfigurationLayout = scanParameterConfigurationLayout;
    this.sensorMacTv = sensorMacTv;
    this.setFilterConditionLayout = setFilterConditionLayout;
    this.tvBleFirmwareVersion = tvBleFirmwareVersion;
    this.tvPowerOff = tvPowerOff;
    this.tvResetDevice = tvResetDevice;
  }

  /**
   * Returns the root as LinearLayout, narrowing the plain View that the ViewBinding interface
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMwc01ActivityConnectedMwc01DeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root keeps no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMwc01ActivityConnectedMwc01DeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is left to the next step, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.busi_mwc01_activity_connected_mwc01_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMwc01ActivityConnectedMwc01DeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order and stop at the first null. For example, if mac_layout is
    // absent, the two ConstraintLayouts before it are found, id is left at R.id.mac_layout, and
    // the remaining six views are never searched.
    missingId: {
      id = R.id.ble_firmware_upgrade_layout;
      ConstraintLayout bleFirmwareUpgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bleFirmwareUpgradeLayout == null) {
        break missingId;
      }

      id = R.id.broadcast_parameter_configuration_layout;
      ConstraintLayout broadcastParameterConfigurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (broadcastParameterConfigurationLayout == null) {
        break missingId;
      }

      id = R.id.mac_layout;
      ConstraintLayout macLayout = ViewBindings.findChildViewById(rootView, id);
      if (macLayout == null) {
        break missingId;
      }

      id = R.id.scan_parameter_configuration_layout;
      ConstraintLayout scanParameterConfigurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanParameterConfigurationLayout == null) {
        break missingId;
      }

      id = R.id.sensor_mac_tv;
      TextView sensorMacTv = ViewBindings.findChildViewById(rootView, id);
      if (sensorMacTv == null) {
        break missingId;
      }

      id = R.id.set_filter_condition_layout;
      ConstraintLayout setFilterConditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (setFilterConditionLayout == null) {
        break missingId;
      }

      id = R.id.tv_ble_firmware_version;
      TextView tvBleFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvBleFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_powerOff;
      TextView tvPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerOff == null) {
        break missingId;
      }

      id = R.id.tv_reset_device;
      TextView tvResetDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvResetDevice == null) {
        break missingId;
      }

      // All nine views are present here; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new BusiMwc01ActivityConnectedMwc01DeviceBinding((LinearLayout) rootView,
          bleFirmwareUpgradeLayout, broadcastParameterConfigurationLayout, macLayout,
          scanParameterConfigurationLayout, sensorMacTv, setFilterConditionLayout,
          tvBleFirmwareVersion, tvPowerOff, tvResetDevice);
    }
    // Only a break reaches this point, so id is the missing view's ID, and getResourceName gives
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
