/*
 * Exposes the sixteen child views of layout busi_mbt02_activity_device_detail as typed public
 * fields: seven ConstraintLayout rows, six AppCompatTextViews, two AppCompatImageViews and one
 * SwitchCompat. The root is a LinearLayout. Callers get an instance from either inflate overload,
 * which builds the view tree and passes it to bind, or by calling bind directly on an existing
 * tree. bind resolves the ids in alphabetical order of their names and constructs the binding only
 * after all are found. A missing id stops the search and raises a NullPointerException naming it.
 */
package com.melrelix.v3.busi.mbt02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mbt02.R;

public final class BusiMbt02ActivityDeviceDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and never replaced.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bleFirmwareUpgradeLayout;

  @NonNull
  public final ConstraintLayout broadcastParameterConfigurationLayout;

  @NonNull
  public final ConstraintLayout ledBuzzerLayout;

  @NonNull
  public final ConstraintLayout macLayout;

  @NonNull
  public final ConstraintLayout scanParameterConfigurationLayout;

  @NonNull
  public final AppCompatTextView scanParameterFilterModelTv;

  @NonNull
  public final AppCompatImageView scanParameterFilterNextIv;

  @NonNull
  public final AppCompatImageView scanParameterNextIv;

  @NonNull
  public final AppCompatTextView scanParameterScanModelTv;

  @NonNull
  public final AppCompatTextView sensorMacTv;

  @NonNull
  public final ConstraintLayout setFilterConditionLayout;

  /**
   * The only SwitchCompat bound here; this class never reads or sets its checked state, so it
   * starts as the layout defines it.
   */
  @NonNull
  public final SwitchCompat switchTamperAlarm;

  @NonNull
  public final ConstraintLayout tamperAlarmLayout;

  @NonNull
  public final AppCompatTextView tvBleFirmwareVersion;

  @NonNull
  public final AppCompatTextView tvPowerOff;

  @NonNull
  public final AppCompatTextView tvResetDevice;

  /**
   * Parameter order must match the argument order in bind; seven parameters are ConstraintLayout
   * and six are AppCompatTextView, so a swap between same-typed ones would compile yet bind the
   * wrong views.
   */
  private BusiMbt02ActivityDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bleFirmwareUpgradeLayout,
      @NonNull ConstraintLayout broadcastParameterConfigurationLayout,
      @NonNull ConstraintLayout ledBuzzerLayout, @NonNull ConstraintLayout macLayout,
      @NonNull ConstraintLayout scanParameterConfigurationLayout,
      @NonNull AppCompatTextView scanParameterFilterModelTv,
      @NonNull AppCompatImageView scanParameterFilterNextIv,
      @NonNull AppCompatImageView scanParameterNextIv,
      @NonNull AppCompatTextView scanParameterScanModelTv, @NonNull AppCompatTextView sensorMacTv,
      @NonNull ConstraintLayout setFilterConditionLayout, @NonNull SwitchCompat switchTamperAlarm,
      @NonNull ConstraintLayout tamperAlarmLayout, @NonNull AppCompatTextView tvBleFirmwareVersion,
      @NonNull AppCompatTextView tvPowerOff, @NonNull AppCompatTextView tvResetDevice) {
    this.rootView = rootView;
    this.bleFirmwareUpgradeLayout = bleFirmwareUpgradeLayout;
    this.broadcastParameterConfigurationLayout = broadcastParameterConfigurationLayout;
    this.ledBuzzerLayout = ledBuzzerLayout;
    this.macLayout = macLayout;
    this.scanParameterConfigurationLayout = scanParameterConfigurationLayout;
    this.scanParameterFilterModelTv = scanParameterFilterModelTv;
    this.scanParameterFilterNextIv = scanParameterFilterNextIv;
    this.scanParameterNextIv = scanParameterNextIv;
    this.scanParameterScanModelTv = scanParameterScanModelTv;
    this.sensorMacTv = sensorMacTv;
    this.setFilterConditionLayout = setFilterConditionLayout;
    this.switchTamperAlarm = switchTamperAlarm;
    this.tamperAlarmLayout = tamperAlarmLayout;
    this.tvBleFirmwareVersion = tvBleFirmwareVersion;
    this.tvPowerOff = tvPowerOff;
    this.tvResetDevice = tvResetDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMbt02ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached and without container layout parameters for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMbt02ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attachToRoot stays false so the call returns the
    // inflated root itself, which bind casts, rather than parent.
    View root = inflater.inflate(R.layout.busi_mbt02_activity_device_detail, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, and then parent must be non-null since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all sixteen ids; it does no inflating, so it can bind a
   * tree built elsewhere.
   */
  @NonNull
  public static BusiMbt02ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A lookup that finds nothing breaks out of this block, so every later lookup is skipped and
    // the return inside runs only when all views were found.
    missingId: {
      id = R.id.ble_firmware_upgrade_layout;
      // findChildViewById searches below rootView, not rootView itself, returning null when no
      // view has the id; a view of another class fails the assignment cast with
      // ClassCastException.
      ConstraintLayout bleFirmwareUpgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bleFirmwareUpgradeLayout == null) {
        break missingId;
      }

      id = R.id.broadcast_parameter_configuration_layout;
      ConstraintLayout broadcastParameterConfigurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (broadcastParameterConfigurationLayout == null) {
        break missingId;
      }

      id = R.id.led_buzzer_layout;
      ConstraintLayout ledBuzzerLayout = ViewBindings.findChildViewById(rootView, id);
      if (ledBuzzerLayout == null) {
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

      // Text and image views of the scan rows are looked up from rootView, not from
      // scanParameterConfigurationLayout, so they are found wherever they sit in the subtree.
      id = R.id.scan_parameter_filter_model_tv;
      AppCompatTextView scanParameterFilterModelTv = ViewBindings.findChildViewById(rootView, id);
      if (scanParameterFilterModelTv == null) {
        break missingId;
      }

      id = R.id.scan_parameter_filter_next_iv;
      AppCompatImageView scanParameterFilterNextIv = ViewBindings.findChildViewById(rootView, id);
      if (scanParameterFilterNextIv == null) {
        break missingId;
      }

      id = R.id.scan_parameter_next_iv;
      AppCompatImageView scanParameterNextIv = ViewBindings.findChildViewById(rootView, id);
      if (scanParameterNextIv == null) {
        break missingId;
      }

      id = R.id.scan_parameter_scan_model_tv;
      AppCompatTextView scanParameterScanModelTv = ViewBindings.findChildViewById(rootView, id);
      if (scanParameterScanModelTv == null) {
        break missingId;
      }

      id = R.id.sensor_mac_tv;
      AppCompatTextView sensorMacTv = ViewBindings.findChildViewById(rootView, id);
      if (sensorMacTv == null) {
        break missingId;
      }

      id = R.id.set_filter_condition_layout;
      ConstraintLayout setFilterConditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (setFilterConditionLayout == null) {
        break missingId;
      }

      id = R.id.switch_tamper_alarm;
      SwitchCompat switchTamperAlarm = ViewBindings.findChildViewById(rootView, id);
      if (switchTamperAlarm == null) {
        break missingId;
      }

      id = R.id.tamper_alarm_layout;
      ConstraintLayout tamperAlarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (tamperAlarmLayout == null) {
        break missingId;
      }

      id = R.id.tv_ble_firmware_version;
      AppCompatTextView tvBleFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvBleFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_powerOff;
      AppCompatTextView tvPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerOff == null) {
        break missingId;
      }

      id = R.id.tv_reset_device;
      AppCompatTextView tvResetDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvResetDevice == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, matching the layout root; any other type
      // throws ClassCastException even after every lookup succeeded.
      return new BusiMbt02ActivityDeviceDetailBinding((LinearLayout) rootView,
          bleFirmwareUpgradeLayout, broadcastParameterConfigurationLayout, ledBuzzerLayout,
          macLayout, scanParameterConfigurationLayout, scanParameterFilterModelTv,
          scanParameterFilterNextIv, scanParameterNextIv, scanParameterScanModelTv, sensorMacTv,
          setFilterConditionLayout, switchTamperAlarm, tamperAlarmLayout, tvBleFirmwareVersion,
          tvPowerOff, tvResetDevice);
    }
    // If switch_tamper_alarm is absent, the eleven earlier lookups have succeeded, the four later
    // ones never run, and the message ends in id/switch_tamper_alarm.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding is constructed, so no instance with missing views ever reaches a
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
