/*
 * Binds the device-detail screen's layout to typed fields: five ConstraintLayout sections and four
 * AppCompatTextView fields. Callers get an instance from inflate, which inflates the layout and
 * passes its root to bind, or by calling bind on an existing view tree. bind checks nine children
 * in a fixed order and stops at the first one that is absent, throwing with that child's resource
 * name. A returned holder therefore has every field non-null.
 */
package com.melrelix.v3.busi.mst03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mst03.R;

public final class BusiMst03ActivityDeviceDetailBinding implements ViewBinding {
    public final ConstraintLayout broadcastParameterConfigurationLayout;
    public final ConstraintLayout firmwareUpgradeLayout;
    public final ConstraintLayout historicalDataLayout;
    public final ConstraintLayout macLayout;
    /**
     * Kept private and exposed through getRoot. It is the same view bind received, cast to
     * LinearLayout, so the layout's root element must be a LinearLayout or bind fails with a
     * ClassCastException.
     */
    private final LinearLayout rootView;
    public final ConstraintLayout sensorConfigurationLayout;
    public final AppCompatTextView sensorMacTv;
    public final AppCompatTextView tvFirmwareVersion;
    public final AppCompatTextView tvPowerOff;
    public final AppCompatTextView tvResetDevice;

    /**
     * Private so that instances come only from bind, after every child has been found; it only
     * stores the references it is given.
     */
    private BusiMst03ActivityDeviceDetailBinding(LinearLayout rootView, ConstraintLayout broadcastParameterConfigurationLayout, ConstraintLayout firmwareUpgradeLayout, ConstraintLayout historicalDataLayout, ConstraintLayout macLayout, ConstraintLayout sensorConfigurationLayout, AppCompatTextView sensorMacTv, AppCompatTextView tvFirmwareVersion, AppCompatTextView tvPowerOff, AppCompatTextView tvResetDevice) {
        this.rootView = rootView;
        this.broadcastParameterConfigurationLayout = broadcastParameterConfigurationLayout;
        this.firmwareUpgradeLayout = firmwareUpgradeLayout;
        this.historicalDataLayout = historicalDataLayout;
        this.macLayout = macLayout;
        this.sensorConfigurationLayout = sensorConfigurationLayout;
        this.sensorMacTv = sensorMacTv;
        this.tvFirmwareVersion = tvFirmwareVersion;
        this.tvPowerOff = tvPowerOff;
        this.tvResetDevice = tvResetDevice;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BusiMst03ActivityDeviceDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BusiMst03ActivityDeviceDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout parameters only. With attachToParent false, inflate
        // returns the layout's root rather than the parent, which is what bind expects.
        View root = inflater.inflate(R.layout.busi_mst03_activity_device_detail, parent, false);
        // parent must be non-null on this branch; the one-argument overload passes null together
        // with false, so it never takes this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is nested inside the success of the one before, so lookups run in field order
     * and the first missing child ends the search; later children are not checked at all.
     */
    public static BusiMst03ActivityDeviceDetailBinding bind(View rootView) {
        int id = R.id.broadcast_parameter_configuration_layout;
        // findChildViewById searches the root's descendants for the id and returns null when none
        // matches, and that null result drives every branch below.
        ConstraintLayout broadcastParameterConfigurationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (broadcastParameterConfigurationLayout != null) {
            int id2 = R.id.firmware_upgrade_layout;
            ConstraintLayout firmwareUpgradeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id2);
            if (firmwareUpgradeLayout != null) {
                int id3 = R.id.historical_data_layout;
                ConstraintLayout historicalDataLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id3);
                if (historicalDataLayout != null) {
                    int id4 = R.id.mac_layout;
                    ConstraintLayout macLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id4);
                    if (macLayout != null) {
                        int id5 = R.id.sensor_configuration_layout;
                        ConstraintLayout sensorConfigurationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id5);
                        if (sensorConfigurationLayout != null) {
                            int id6 = R.id.sensor_mac_tv;
                            AppCompatTextView sensorMacTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id6);
                            if (sensorMacTv != null) {
                                int id7 = R.id.tv_firmware_version;
                                AppCompatTextView tvFirmwareVersion = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id7);
                                if (tvFirmwareVersion != null) {
                                    int id8 = R.id.tv_power_off;
                                    AppCompatTextView tvPowerOff = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id8);
                                    if (tvPowerOff != null) {
                                        int id9 = R.id.tv_reset_device;
                                        AppCompatTextView tvResetDevice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id9);
                                        if (tvResetDevice != null) {
                                            return new BusiMst03ActivityDeviceDetailBinding((LinearLayout) rootView, broadcastParameterConfigurationLayout, firmwareUpgradeLayout, historicalDataLayout, macLayout, sensorConfigurationLayout, sensorMacTv, tvFirmwareVersion, tvPowerOff, tvResetDevice);
                                        }
                                        // Each else branch copies the failing lookup's id into id,
                                        // so the message names the first missing view. For
                                        // example, if everything through tvPowerOff is found but
                                        // the reset text view is not, id becomes the reset view's
                                        // id and the message ends in tv_reset_device.
                                        id = id9;
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // If the very first lookup fails, id still holds the broadcast-parameter section's id from
        // its initial assignment, so that section's name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
