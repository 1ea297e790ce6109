/*
 * Wraps an inflated layout with a LinearLayout root and exposes thirteen required child views,
 * mostly ConstraintLayout containers and AppCompatTextView labels, as public final fields. Both
 * inflate overloads inflate without attaching, optionally add the root to a parent, and then hand
 * it to bind, which also works on a root inflated elsewhere. bind resolves every child by id in
 * the order the fields are declared and constructs the holder only after all thirteen are found,
 * so a constructed instance has no null field. The first id that cannot be resolved is reported by
 * resource name in a NullPointerException, and the ids after it are not searched.
 */
package com.melrelix.v3.mst01.pt100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.mst01.pt100.R;

public final class BusiMst01Pt100ActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout broadcastParameterConfigurationLayout;

  @NonNull
  public final ConstraintLayout firmwareUpgradeLayout;

  @NonNull
  public final ConstraintLayout historicalDataLayout;

  @NonNull
  public final ConstraintLayout macLayout;

  @NonNull
  public final ConstraintLayout sensorConfigurationLayout;

  @NonNull
  public final AppCompatTextView sensorMacTv;

  @NonNull
  public final ConstraintLayout sensorNameLayout;

  @NonNull
  public final AppCompatTextView sensorNameTv;

  @NonNull
  public final ConstraintLayout sensorTemperatureUnitLayout;

  /**
   * Declared as plain TextView while the other text fields are AppCompatTextView, so any TextView
   * subclass satisfies this id in bind.
   */
  @NonNull
  public final TextView sensorTemperatureUnitTv;

  @NonNull
  public final AppCompatTextView tvFirmwareVersion;

  @NonNull
  public final AppCompatTextView tvPowerOff;

  @NonNull
  public final AppCompatTextView tvResetDevice;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private BusiMst01Pt100ActivityDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout broadcastParameterConfigurationLayout,
      @NonNull ConstraintLayout firmwareUpgradeLayout,
      @NonNull ConstraintLayout historicalDataLayout, @NonNull ConstraintLayout macLayout,
      @NonNull ConstraintLayout sensorConfigurationLayout, @NonNull AppCompatTextView sensorMacTv,
      @NonNull ConstraintLayout sensorNameLayout, @NonNull AppCompatTextView sensorNameTv,
      @NonNull ConstraintLayout sensorTemperatureUnitLayout,
      @NonNull TextView sensorTemperatureUnitTv, @NonNull AppCompatTextView tvFirmwareVersion,
      @NonNull AppCompatTextView tvPowerOff, @NonNull AppCompatTextView tvResetDevice) {
    this.rootView = rootView;
    this.broadcastParameterConfigurationLayout = broadcastParameterConfigurationLayout;
    this.firmwareUpgradeLayout = firmwareUpgradeLayout;
    this.historicalDataLayout = historicalDataLayout;
    this.macLayout = macLayout;
    this.sensorConfigurationLayout = sensorConfigurationLayout;
    this.sensorMacTv = sensorMacTv;
    this.sensorNameLayout = sensorNameLayout;
    this.sensorNameTv = sensorNameTv;
    this.sensorTemperatureUnitLayout = sensorTemperatureUnitLayout;
    this.sensorTemperatureUnitTv = sensorTemperatureUnitTv;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvPowerOff = tvPowerOff;
    this.tvResetDevice = tvResetDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMst01Pt100ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent-derived LayoutParams and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst01Pt100ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted, so the returned view is the
    // layout root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.busi_mst01_pt100_activity_device_detail, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here; addView places the root after parent's
      // existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01Pt100ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // id is assigned before each lookup, so when the block is left by break it still names the
    // view that was not found.
    missingId: {
      // Lookups stop at the first miss; for example, if sensor_mac_tv is absent, the five layouts
      // before it are found, id is left at R.id.sensor_mac_tv, and the remaining seven ids are
      // never searched.
      id = R.id.broadcast_parameter_configuration_layout;
      ConstraintLayout broadcastParameterConfigurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (broadcastParameterConfigurationLayout == null) {
        break missingId;
      }

      id = R.id.firmware_upgrade_layout;
      ConstraintLayout firmwareUpgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeLayout == null) {
        break missingId;
      }

      id = R.id.historical_data_layout;
      ConstraintLayout historicalDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (historicalDataLayout == null) {
        break missingId;
      }

      id = R.id.mac_layout;
      ConstraintLayout macLayout = ViewBindings.findChildViewById(rootView, id);
      if (macLayout == null) {
        break missingId;
      }

      id = R.id.sensor_configuration_layout;
      ConstraintLayout sensorConfigurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (sensorConfigurationLayout == null) {
        break missingId;
      }

      id = R.id.sensor_mac_tv;
      AppCompatTextView sensorMacTv = ViewBindings.findChildViewById(rootView, id);
      if (sensorMacTv == null) {
        break missingId;
      }

      id = R.id.sensor_name_layout;
      ConstraintLayout sensorNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (sensorNameLayout == null) {
        break missingId;
      }

      id = R.id.sensor_name_tv;
      AppCompatTextView sensorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sensorNameTv == null) {
        break missingId;
      }

      id = R.id.sensor_temperature_unit_layout;
      ConstraintLayout sensorTemperatureUnitLayout = ViewBindings.findChildViewById(rootView, id);
      if (sensorTemperatureUnitLayout == null) {
        break missingId;
      }

      id = R.id.sensor_temperature_unit_tv;
      // The generic lookup result is cast on assignment, so a view of an incompatible class under
      // this id raises ClassCastException instead of reaching the null check.
      TextView sensorTemperatureUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (sensorTemperatureUnitTv == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      AppCompatTextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_power_off;
      AppCompatTextView tvPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerOff == null) {
        break missingId;
      }

      id = R.id.tv_reset_device;
      AppCompatTextView tvResetDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvResetDevice == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayout; a different root class
      // throws ClassCastException after all thirteen children were found.
      return new BusiMst01Pt100ActivityDeviceDetailBinding((LinearLayout) rootView,
          broadcastParameterConfigurationLayout, firmwareUpgradeLayout, historicalDataLayout,
          macLayout, sensorConfigurationLayout, sensorMacTv, sensorNameLayout, sensorNameTv,
          sensorTemperatureUnitLayout, sensorTemperatureUnitTv, tvFirmwareVersion, tvPowerOff,
          tvResetDevice);
    }
    // Reached only through a break, so id always holds a looked-up value; getResourceName turns it
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
