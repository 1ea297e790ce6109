/*
 * Gives the device detail screen typed access to its views. inflate builds the layout and hands
 * the root to bind, which finds thirteen views by id under that root: seven ConstraintLayout rows
 * and six AppCompatTextView fields. It stores them with the root in final fields through the
 * private constructor. Lookups happen once, at bind time, and an instance exists only if every
 * view was found.
 */
package com.melrelix.v3.busi_mst01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_mst01.R;

public final class BusiMst01ActivityDeviceDetailBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   /**
    * Each ConstraintLayout field is one row container found under the root; like every view field
    * here, it is set once in the constructor and never reassigned.
    */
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

   /**
    * The six AppCompatTextView fields are public and final, so callers can change the text they
    * show but cannot swap in other views.
    */
   @NonNull
   public final AppCompatTextView sensorMacTv;

   @NonNull
   public final ConstraintLayout sensorNameLayout;

   @NonNull
   public final AppCompatTextView sensorNameTv;

   @NonNull
   public final ConstraintLayout sensorTemperatureUnitLayout;

   @NonNull
   public final AppCompatTextView sensorTemperatureUnitTv;

   @NonNull
   public final AppCompatTextView tvFirmwareVersion;

   @NonNull
   public final AppCompatTextView tvPowerOff;

   @NonNull
   public final AppCompatTextView tvResetDevice;

   /**
    * The constructor is private, so instances come only from bind, after all thirteen lookups have
    * returned non-null views.
    */
   private BusiMst01ActivityDeviceDetailBinding(@NonNull LinearLayout rootView,
       @NonNull ConstraintLayout broadcastParameterConfigurationLayout,
       @NonNull ConstraintLayout firmwareUpgradeLayout,
       @NonNull ConstraintLayout historicalDataLayout, @NonNull ConstraintLayout macLayout,
       @NonNull ConstraintLayout sensorConfigurationLayout, @NonNull AppCompatTextView sensorMacTv,
       @NonNull ConstraintLayout sensorNameLayout, @NonNull AppCompatTextView sensorNameTv,
       @NonNull ConstraintLayout sensorTemperatureUnitLayout,
       @NonNull AppCompatTextView sensorTemperatureUnitTv,
       @NonNull AppCompatTextView tvFirmwareVersion, @NonNull AppCompatTextView tvPowerOff,
       @NonNull AppCompatTextView tvResetDevice) {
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

   /**
    * Returns the LinearLayout given to bind, the top of the inflated tree that holds every field's
    * view.
    */
   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * Passes a null parent and false, so the root gets no layout params from a parent and is not
    * attached to anything.
    */
   @NonNull
   public static BusiMst01ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * The inflater never attaches the root itself; parent is used only for layout params, and
    * addView runs only when attachToParent is true.
    */
   @NonNull
   public static BusiMst01ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.busi_mst01_activity_device_detail, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static BusiMst01ActivityDeviceDetailBinding bind(@NonNull View rootView) {
      // id always holds the view being looked up, so a failed lookup can report it.
      int id;
      // The thirteen lookups run in field order, and id is updated before each one. If
      // firmware_upgrade_layout is missing, the first lookup succeeds, the second sets id to
      // R.id.firmware_upgrade_layout and gets null, and the break skips the remaining eleven
      // lookups and the constructor.
      missingId: {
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
        AppCompatTextView sensorTemperatureUnitTv = ViewBindings.findChildViewById(rootView, id);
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

        // The root is cast to LinearLayout, so bind works only on a view of that type.
        return new BusiMst01ActivityDeviceDetailBinding((LinearLayout) rootView,
            broadcastParameterConfigurationLayout, firmwareUpgradeLayout, historicalDataLayout,
            macLayout, sensorConfigurationLayout, sensorMacTv, sensorNameLayout, sensorNameTv,
            sensorTemperatureUnitLayout, sensorTemperatureUnitTv, tvFirmwareVersion, tvPowerOff,
            tvResetDevice);
      }
      // getResourceName turns the integer id into its package:type/entry name, so the exception
      // message names the view that is absent instead of printing a bare number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
