/*
 * Holds typed references to the twenty-four views of one scanned-device list item, plus the item's
 * LinearLayout root, so code that fills the item can reach each view through a field. Both inflate
 * overloads inflate the item layout and pass it to bind. bind resolves every id in alphabetical
 * order of the id names and builds the holder only if all of them are found; otherwise it throws a
 * NullPointerException naming the first missing id. Each lookup result is stored in a variable of
 * the field's declared type, so the layout must use those view classes or a subclass. The object
 * keeps no other state and is tied to the single item view it was bound from.
 */
package com.valnora.v3.busi_mtb06.databinding;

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

import com.valnora.v3.busi_mtb06.R;

public final class BusiMtb06ItemScanDevicesListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every field here, this is final and non-null once construction finishes, because bind
     * refuses to construct the holder when any view is absent.
     */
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
     * Declared as plain View, so any view class at line_center satisfies the lookup; this is the
     * only field without a more specific type.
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
     * Typed as an image view despite its prefix; the element with id tv_temp_title must be an
     * AppCompatImageView or a subclass, or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final AppCompatImageView tvTempTitle;

    @NonNull
    public final AppCompatTextView tvTemperature;

    @NonNull
    public final AppCompatTextView tvVoltage;

    /**
     * Also an image view, with the same type requirement on the layout as tvTempTitle.
     */
    @NonNull
    public final AppCompatImageView tvVoltageTitle;

    @NonNull
    public final ConstraintLayout voltageLayout;

    /**
     * Private, so every instance comes from bind; the arguments arrive in the same alphabetical
     * order that bind checked them in.
     */
    private BusiMtb06ItemScanDevicesListBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout alwaysShowRootLayout, @NonNull AppCompatImageView bluetoothIv,
            @NonNull AppCompatImageView copyRawDataBtn, @NonNull AppCompatTextView counterTv,
            @NonNull AppCompatTextView cteFlagTv, @NonNull ConstraintLayout cteLengthLayout,
            @NonNull AppCompatTextView cteLengthTv, @NonNull AppCompatTextView encryptoFlagTv,
            @NonNull LinearLayout hintDataRootLayout, @NonNull View lineCenter,
            @NonNull AppCompatTextView measurePowerTv, @NonNull AppCompatTextView rawDataLabel,
            @NonNull AppCompatTextView rawDataTv, @NonNull AppCompatTextView scanDeviceNameTv,
            @NonNull ConstraintLayout showDataLayout, @NonNull ConstraintLayout temperatureLayout,
            @NonNull AppCompatTextView tvLabel, @NonNull AppCompatTextView tvScanDeviceMac,
            @NonNull AppCompatTextView tvScanDeviceRssi, @NonNull AppCompatImageView tvTempTitle,
            @NonNull AppCompatTextView tvTemperature, @NonNull AppCompatTextView tvVoltage,
            @NonNull AppCompatImageView tvVoltageTitle, @NonNull ConstraintLayout voltageLayout) {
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
        // Returns the item's top view, which a list adapter would hand to its view holder; it is
        // the same object bind cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static BusiMtb06ItemScanDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no container, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusiMtb06ItemScanDevicesListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the list's container lets the inflater give the root layout params suited to
        // that container while leaving attachment off. addView then attaches it only when
        // attachToParent is true, and in that case a null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.busi_mtb06_item_scan_devices_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusiMtb06ItemScanDevicesListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view for the error message.
        int id;
        // Twenty-four checks run one by one, and id is always set before its lookup, so on a break
        // it holds the first failing id in this order. For example, if counter_tv is absent, the
        // three views before it are found, the break leaves id equal to R.id.counter_tv, and the
        // twenty views after it are never searched.
        missingId: {
            id = R.id.always_show_root_layout;
            // The generic lookup result is cast to the local's declared type on assignment, so a
            // view of the wrong class at this id throws a ClassCastException here rather than
            // being reported as missing.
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
            // Because this local is a plain View, the implicit cast at this step cannot fail; only
            // a missing line_center stops the bind.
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
            // This is where a text view placed at tv_temp_title would fail the image-view cast.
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

            // Reached only when all twenty-four views were found; the root cast is the last check
            // and needs the item layout's top element to be a LinearLayout.
            return new BusiMtb06ItemScanDevicesListBinding((LinearLayout) rootView,
                    alwaysShowRootLayout, bluetoothIv, copyRawDataBtn, counterTv, cteFlagTv,
                    cteLengthLayout, cteLengthTv, encryptoFlagTv, hintDataRootLayout, lineCenter,
                    measurePowerTv, rawDataLabel, rawDataTv, scanDeviceNameTv, showDataLayout,
                    temperatureLayout, tvLabel, tvScanDeviceMac, tvScanDeviceRssi, tvTempTitle,
                    tvTemperature, tvVoltage, tvVoltageTitle, voltageLayout);
        }
        // The resource name of the failing id makes the exception say which view the layout lacks,
        // instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
