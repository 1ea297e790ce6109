/*
 * Holds the root LinearLayout of the device detail layout and eleven required children: six
 * ConstraintLayout sections, two TextViews and three AppCompatTextViews. An instance is only made
 * by bind, reached directly or through either inflate overload. bind looks up each child by id in
 * field order, stops at the first one that is absent, and throws with that child's resource name
 * instead of returning a partly filled binding. Every public field is final and set once in the
 * private constructor, so references stay fixed for the binding's lifetime.
 */
package com.melrelix.v3.busi_msr01.databinding;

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

import com.melrelix.v3.busi_msr01.R;

public final class BusiMsr01ActivityDeviceDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, cast to LinearLayout, so a layout with
     * another root type fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each ConstraintLayout field is assigned from a generic lookup, so a view of a different
     * class under the same id fails with a ClassCastException in bind, not with the missing-view
     * error.
     */
    @NonNull
    public final ConstraintLayout bleFirmwareUpgradeLayout;

    @NonNull
    public final ConstraintLayout broadcastParameterConfigurationLayout;

    @NonNull
    public final ConstraintLayout macLayout;

    @NonNull
    public final ConstraintLayout otherFunctionsLayout;

    @NonNull
    public final ConstraintLayout radarFirmwareUpgradeLayout;

    @NonNull
    public final ConstraintLayout radarParameterConfigurationLayout;

    @NonNull
    public final AppCompatTextView sensorMacTv;

    @NonNull
    public final TextView tvBleFirmwareVersion;

    @NonNull
    public final TextView tvRadarFirmwareVersion;

    @NonNull
    public final AppCompatTextView tvResetDevice;

    @NonNull
    public final AppCompatTextView tvResetRadar;

    /**
     * Private so that bind, which checks every argument for null first, is the only way to build
     * an instance.
     */
    private BusiMsr01ActivityDeviceDetailBinding(@NonNull LinearLayout rootView,
                                                @NonNull ConstraintLayout bleFirmwareUpgradeLayout,
                                                @NonNull ConstraintLayout broadcastParameterConfigurationLayout,
                                                @NonNull ConstraintLayout macLayout,
                                                @NonNull ConstraintLayout otherFunctionsLayout,
                                                @NonNull ConstraintLayout radarFirmwareUpgradeLayout,
                                                @NonNull ConstraintLayout radarParameterConfigurationLayout,
                                                @NonNull AppCompatTextView sensorMacTv,
                                                @NonNull TextView tvBleFirmwareVersion,
                                                @NonNull TextView tvRadarFirmwareVersion,
                                                @NonNull AppCompatTextView tvResetDevice,
                                                @NonNull AppCompatTextView tvResetRadar) {
        this.rootView = rootView;
        this.bleFirmwareUpgradeLayout = bleFirmwareUpgradeLayout;
        this.broadcastParameterConfigurationLayout = broadcastParameterConfigurationLayout;
        this.macLayout = macLayout;
        this.otherFunctionsLayout = otherFunctionsLayout;
        this.radarFirmwareUpgradeLayout = radarFirmwareUpgradeLayout;
        this.radarParameterConfigurationLayout = radarParameterConfigurationLayout;
        this.sensorMacTv = sensorMacTv;
        this.tvBleFirmwareVersion = tvBleFirmwareVersion;
        this.tvRadarFirmwareVersion = tvRadarFirmwareVersion;
        this.tvResetDevice = tvResetDevice;
        this.tvResetRadar = tvResetRadar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusiMsr01ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater cannot apply the root's layout params against anything, and
        // the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusiMsr01ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Passing parent with attachToRoot forced to false lets the inflater build layout params
        // from the parent without adding the view; adding is handled separately just below.
        View root = inflater.inflate(R.layout.busi_msr01_activity_device_detail, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusiMsr01ActivityDeviceDetailBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when a lookup breaks out it holds exactly the id that
        // failed.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the constructor call, so
        // the code after the block runs only when some child is missing.
        missingId:
        {
            // Lookups run in field order and stop at the first miss. For example, if only
            // sensor_mac_tv is absent, the first six lookups succeed and the seventh breaks with
            // id set to R.id.sensor_mac_tv. The last four are never tried, so the message names
            // only sensor_mac_tv.
            id = R.id.ble_firmware_upgrade_layout;
            // findChildViewById searches below the root, so each child may be nested at any depth
            // under rootView rather than being a direct child.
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

            id = R.id.other_functions_layout;
            ConstraintLayout otherFunctionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (otherFunctionsLayout == null) {
                break missingId;
            }

            id = R.id.radar_firmware_upgrade_layout;
            ConstraintLayout radarFirmwareUpgradeLayout = ViewBindings.findChildViewById(rootView, id);
            if (radarFirmwareUpgradeLayout == null) {
                break missingId;
            }

            id = R.id.radar_parameter_configuration_layout;
            ConstraintLayout radarParameterConfigurationLayout = ViewBindings.findChildViewById(rootView, id);
            if (radarParameterConfigurationLayout == null) {
                break missingId;
            }

            id = R.id.sensor_mac_tv;
            AppCompatTextView sensorMacTv = ViewBindings.findChildViewById(rootView, id);
            if (sensorMacTv == null) {
                break missingId;
            }

            id = R.id.tv_ble_firmware_version;
            TextView tvBleFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvBleFirmwareVersion == null) {
                break missingId;
            }

            id = R.id.tv_radar_firmware_version;
            TextView tvRadarFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvRadarFirmwareVersion == null) {
                break missingId;
            }

            id = R.id.tv_reset_device;
            AppCompatTextView tvResetDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvResetDevice == null) {
                break missingId;
            }

            id = R.id.tv_reset_radar;
            AppCompatTextView tvResetRadar = ViewBindings.findChildViewById(rootView, id);
            if (tvResetRadar == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; bind called on a view with
            // another root type throws a ClassCastException here.
            return new BusiMsr01ActivityDeviceDetailBinding((LinearLayout) rootView, bleFirmwareUpgradeLayout,
                    broadcastParameterConfigurationLayout, macLayout, otherFunctionsLayout,
                    radarFirmwareUpgradeLayout, radarParameterConfigurationLayout, sensorMacTv, tvBleFirmwareVersion,
                    tvRadarFirmwareVersion, tvResetDevice, tvResetRadar);
        }
        // Converts the failing numeric id into its package:type/entry name so the exception
        // identifies the view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
