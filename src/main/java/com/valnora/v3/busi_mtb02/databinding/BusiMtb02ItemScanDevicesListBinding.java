/*
 * Gives typed access to the twenty-four named child views of the busi_mtb02_item_scan_devices_list
 * layout, from text views and image views to the constraint layouts that group them. inflate
 * builds the tree, optionally attaching it to a parent, and passes the root to bind. bind looks up
 * every child by id in a fixed order, and the holder is created only when all twenty-four are
 * present. A failure stops at the first missing id and throws with that id's resource name, so a
 * partly filled holder never exists. The root must be a LinearLayout for the final cast to
 * succeed.
 */
package com.valnora.v3.busi_mtb02.databinding;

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

import com.valnora.v3.busi_mtb02.R;

public final class BusiMtb02ItemScanDevicesListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout alwaysShowRootLayout;
    @NonNull
    public final AppCompatImageView bluetoothIv;
    @NonNull
    public final AppCompatImageView copyRawDataBtn;
    @NonNull
    public final AppCompatTextView counterTv;
    @NonNull
    public final AppCompatTextView cteFlagTv;
    @NonNull
    public final ConstraintLayout cteLengthLayout;
    @NonNull
    public final AppCompatTextView cteLengthTv;
    @NonNull
    public final AppCompatTextView encryptoFlagTv;
    @NonNull
    public final LinearLayout hintDataRootLayout;
    /**
     * Typed as a plain View, so bind accepts any view class under line_center, and callers get
     * only View methods on it.
     */
    @NonNull
    public final View lineCenter;
    @NonNull
    public final AppCompatTextView measurePowerTv;
    @NonNull
    public final AppCompatTextView rawDataLabel;
    @NonNull
    public final AppCompatTextView rawDataTv;
    @NonNull
    public final AppCompatTextView scanDeviceNameTv;
    @NonNull
    public final ConstraintLayout showDataLayout;
    @NonNull
    public final ConstraintLayout temperatureLayout;
    @NonNull
    public final AppCompatTextView tvLabel;
    @NonNull
    public final AppCompatTextView tvScanDeviceMac;
    @NonNull
    public final AppCompatTextView tvScanDeviceRssi;
    /**
     * Bound as an AppCompatImageView, not a text view, so text setters are unavailable on it.
     * tvVoltageTitle below is bound the same way.
     */
    @NonNull
    public final AppCompatImageView tvTempTitle;
    @NonNull
    public final AppCompatTextView tvTemperature;
    @NonNull
    public final AppCompatTextView tvVoltage;
    @NonNull
    public final AppCompatImageView tvVoltageTitle;
    @NonNull
    public final ConstraintLayout voltageLayout;

    /**
     * Takes twenty-five parameters in field order, and bind is its only caller. Adding or removing
     * a view therefore means changing the fields, these parameters, the assignments and the call
     * in bind together.
     */
    private BusiMtb02ItemScanDevicesListBinding(
            @NonNull LinearLayout rootView,
            @NonNull ConstraintLayout alwaysShowRootLayout,
            @NonNull AppCompatImageView bluetoothIv,
            @NonNull AppCompatImageView copyRawDataBtn,
            @NonNull AppCompatTextView counterTv,
            @NonNull AppCompatTextView cteFlagTv,
            @NonNull ConstraintLayout cteLengthLayout,
            @NonNull AppCompatTextView cteLengthTv,
            @NonNull AppCompatTextView encryptoFlagTv,
            @NonNull LinearLayout hintDataRootLayout,
            @NonNull View lineCenter,
            @NonNull AppCompatTextView measurePowerTv,
            @NonNull AppCompatTextView rawDataLabel,
            @NonNull AppCompatTextView rawDataTv,
            @NonNull AppCompatTextView scanDeviceNameTv,
            @NonNull ConstraintLayout showDataLayout,
            @NonNull ConstraintLayout temperatureLayout,
            @NonNull AppCompatTextView tvLabel,
            @NonNull AppCompatTextView tvScanDeviceMac,
            @NonNull AppCompatTextView tvScanDeviceRssi,
            @NonNull AppCompatImageView tvTempTitle,
            @NonNull AppCompatTextView tvTemperature,
            @NonNull AppCompatTextView tvVoltage,
            @NonNull AppCompatImageView tvVoltageTitle,
            @NonNull ConstraintLayout voltageLayout) {
        this.rootView = rootView;
        this.alwaysShowRootLayout = alwaysShowRootLayout;
        this.bluetoothIv = bluetoothIv;
        this.copyRawDataBtn = copyRawDataBtn;
        this.counterTv = counterTv;
        this.cteFlagTv = cteFlagTv;
        this.cteLengthLayout = cteLengthLayout;
        this.cteLengthTv = cteLengthTv;
        this.encryptoFlagTv = encryptoFlagTv;
        this.hintDataRootLayout = hintDataRootLayout;
        this.lineCenter = lineCenter;
        this.measurePowerTv = measurePowerTv;
        this.rawDataLabel = rawDataLabel;
        this.rawDataTv = rawDataTv;
        this.scanDeviceNameTv = scanDeviceNameTv;
        this.showDataLayout = showDataLayout;
        this.temperatureLayout = temperatureLayout;
        this.tvLabel = tvLabel;
        this.tvScanDeviceMac = tvScanDeviceMac;
        this.tvScanDeviceRssi = tvScanDeviceRssi;
        this.tvTempTitle = tvTempTitle;
        this.tvTemperature = tvTemperature;
        this.tvVoltage = tvVoltage;
        this.tvVoltageTitle = tvVoltageTitle;
        this.voltageLayout = voltageLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusiMtb02ItemScanDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent and no attachment, so the caller must add the returned
        // root to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusiMtb02ItemScanDevicesListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false and attaches by hand below, so the value given to bind is the
        // item's own root, not the parent. A non-null parent still supplies the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.busi_mtb02_item_scan_devices_list, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        // bind runs after any attachment, so when a child is missing the exception is thrown with
        // the root already added to the parent.
        return bind(root);
    }

    @NonNull
    public static BusiMtb02ItemScanDevicesListBinding bind(@NonNull View rootView) {
        // Look up every required child; the first one missing is reported by its id.
        int id;
        // The ids are checked in alphabetical order, always_show_root_layout first and
        // voltage_layout last. With several children missing, only the earliest in that order is
        // reported, and id keeps its value when break leaves the block.
        missingId: {
            id = R.id.always_show_root_layout;
            // Assigning to a typed local casts the found view, so a view of another class under
            // this id throws ClassCastException rather than being reported as missing. lineCenter,
            // typed as View, is the only lookup that cannot fail this way.
            ConstraintLayout alwaysShowRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (alwaysShowRootLayout == null) {
                break missingId;
            }

            id = R.id.bluetooth_iv;
            AppCompatImageView bluetoothIv = ViewBindings.findChildViewById(rootView, id);
            if (bluetoothIv == null) {
                break missingId;
            }

            id = R.id.copy_raw_data_btn;
            AppCompatImageView copyRawDataBtn = ViewBindings.findChildViewById(rootView, id);
            if (copyRawDataBtn == null) {
                break missingId;
            }

            id = R.id.counter_tv;
            AppCompatTextView counterTv = ViewBindings.findChildViewById(rootView, id);
            if (counterTv == null) {
                break missingId;
            }

            id = R.id.cte_flag_tv;
            AppCompatTextView cteFlagTv = ViewBindings.findChildViewById(rootView, id);
            if (cteFlagTv == null) {
                break missingId;
            }

            id = R.id.cte_length_layout;
            ConstraintLayout cteLengthLayout = ViewBindings.findChildViewById(rootView, id);
            if (cteLengthLayout == null) {
                break missingId;
            }

            id = R.id.cte_length_tv;
            AppCompatTextView cteLengthTv = ViewBindings.findChildViewById(rootView, id);
            if (cteLengthTv == null) {
                break missingId;
            }

            id = R.id.encrypto_flag_tv;
            AppCompatTextView encryptoFlagTv = ViewBindings.findChildViewById(rootView, id);
            if (encryptoFlagTv == null) {
                break missingId;
            }

            id = R.id.hint_data_root_layout;
            LinearLayout hintDataRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (hintDataRootLayout == null) {
                break missingId;
            }

            id = R.id.line_center;
            View lineCenter = ViewBindings.findChildViewById(rootView, id);
            if (lineCenter == null) {
                break missingId;
            }

            id = R.id.measure_power_tv;
            AppCompatTextView measurePowerTv = ViewBindings.findChildViewById(rootView, id);
            if (measurePowerTv == null) {
                break missingId;
            }

            id = R.id.raw_data_label;
            AppCompatTextView rawDataLabel = ViewBindings.findChildViewById(rootView, id);
            if (rawDataLabel == null) {
                break missingId;
            }

            id = R.id.raw_data_tv;
            AppCompatTextView rawDataTv = ViewBindings.findChildViewById(rootView, id);
            if (rawDataTv == null) {
                break missingId;
            }

            id = R.id.scan_device_name_tv;
            AppCompatTextView scanDeviceNameTv = ViewBindings.findChildViewById(rootView, id);
            if (scanDeviceNameTv == null) {
                break missingId;
            }

            id = R.id.show_data_layout;
            ConstraintLayout showDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (showDataLayout == null) {
                break missingId;
            }

            id = R.id.temperature_layout;
            ConstraintLayout temperatureLayout = ViewBindings.findChildViewById(rootView, id);
            if (temperatureLayout == null) {
                break missingId;
            }

            id = R.id.tv_label;
            AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tv_scan_device_mac;
            AppCompatTextView tvScanDeviceMac = ViewBindings.findChildViewById(rootView, id);
            if (tvScanDeviceMac == null) {
                break missingId;
            }

            id = R.id.tv_scan_device_rssi;
            AppCompatTextView tvScanDeviceRssi = ViewBindings.findChildViewById(rootView, id);
            if (tvScanDeviceRssi == null) {
                break missingId;
            }

            id = R.id.tv_temp_title;
            AppCompatImageView tvTempTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTempTitle == null) {
                break missingId;
            }

            id = R.id.tv_temperature;
            AppCompatTextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvTemperature == null) {
                break missingId;
            }

            id = R.id.tv_voltage;
            AppCompatTextView tvVoltage = ViewBindings.findChildViewById(rootView, id);
            if (tvVoltage == null) {
                break missingId;
            }

            id = R.id.tv_voltage_title;
            AppCompatImageView tvVoltageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVoltageTitle == null) {
                break missingId;
            }

            id = R.id.voltage_layout;
            ConstraintLayout voltageLayout = ViewBindings.findChildViewById(rootView, id);
            if (voltageLayout == null) {
                break missingId;
            }

            // Reached only when all twenty-four lookups succeed. The cast still throws
            // ClassCastException if the root is not a LinearLayout.
            return new BusiMtb02ItemScanDevicesListBinding((LinearLayout) rootView,
                    alwaysShowRootLayout, bluetoothIv, copyRawDataBtn, counterTv, cteFlagTv,
                    cteLengthLayout, cteLengthTv, encryptoFlagTv, hintDataRootLayout, lineCenter,
                    measurePowerTv, rawDataLabel, rawDataTv, scanDeviceNameTv, showDataLayout,
                    temperatureLayout, tvLabel, tvScanDeviceMac, tvScanDeviceRssi, tvTempTitle,
                    tvTemperature, tvVoltage, tvVoltageTitle, voltageLayout);
        }
        // Reached only through a break. If everything up to raw_data_label is found but
        // raw_data_tv is not, id holds raw_data_tv, and the NullPointerException message ends with
        // that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
