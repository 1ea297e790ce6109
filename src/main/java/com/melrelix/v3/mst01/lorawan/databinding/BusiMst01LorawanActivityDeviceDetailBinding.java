/*
 * Holds direct references to the views of the busi_mst01_lorawan_activity_device_detail layout, so
 * callers reach them without repeating ID lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up every required child by ID in a fixed order. It either
 * returns a fully populated instance or throws, naming the first ID it could not find. The fields
 * are final and set once by the private constructor, so each inflated tree needs its own binding.
 */
package com.melrelix.v3.mst01.lorawan.databinding;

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

import com.melrelix.v3.mst01.lorawan.R;

public final class BusiMst01LorawanActivityDeviceDetailBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind casts the view it receives to
     * LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public view field is non-null because bind reaches the constructor only after each of
     * its lookups has succeeded.
     */
    @NonNull
    public final ConstraintLayout firmwareUpgradeLayout;

    @NonNull
    public final ConstraintLayout historicalDataLayout;

    @NonNull
    public final ConstraintLayout macLayout;

    @NonNull
    public final ConstraintLayout sensorConfigurationLayout;

    @NonNull
    public final TextView sensorMacTv;

    @NonNull
    public final ConstraintLayout sensorNameLayout;

    @NonNull
    public final AppCompatTextView sensorNameTv;

    @NonNull
    public final AppCompatTextView tvFirmwareVersion;

    @NonNull
    public final AppCompatTextView tvPowerOff;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private BusiMst01LorawanActivityDeviceDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout firmwareUpgradeLayout,
            @NonNull ConstraintLayout historicalDataLayout, @NonNull ConstraintLayout macLayout,
            @NonNull ConstraintLayout sensorConfigurationLayout, @NonNull TextView sensorMacTv,
            @NonNull ConstraintLayout sensorNameLayout, @NonNull AppCompatTextView sensorNameTv,
            @NonNull AppCompatTextView tvFirmwareVersion,
            @NonNull AppCompatTextView tvPowerOff) {
        this.rootView = rootView;
        this.firmwareUpgradeLayout = firmwareUpgradeLayout;
        this.historicalDataLayout = historicalDataLayout;
        this.macLayout = macLayout;
        this.sensorConfigurationLayout = sensorConfigurationLayout;
        this.sensorMacTv = sensorMacTv;
        this.sensorNameLayout = sensorNameLayout;
        this.sensorNameTv = sensorNameTv;
        this.tvFirmwareVersion = tvFirmwareVersion;
        this.tvPowerOff = tvPowerOff;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * For when no container is known: the view is inflated without layout parameters from a parent
     * and is attached nowhere.
     */
    @NonNull
    public static BusiMst01LorawanActivityDeviceDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusiMst01LorawanActivityDeviceDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand below keeps the returned view equal to the
        // layout's own root, which bind needs, while parent still supplies layout parameters; with
        // attachToParent true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.busi_mst01_lorawan_activity_device_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusiMst01LorawanActivityDeviceDetailBinding bind(@NonNull View rootView) {
        // Each step writes the ID here before searching, so when a lookup fails and leaves the
        // block, id still names the missing view.
        int id;
        // A break out of this labeled block skips the constructor and falls through to the throw
        // at the end; reaching the return means all nine views were found.
        missingId: {
            id = R.id.firmware_upgrade_layout;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // yields null when no view carries the ID.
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
            TextView sensorMacTv = ViewBindings.findChildViewById(rootView, id);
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

            // Throws ClassCastException if the root is not a LinearLayout, even when every child
            // was found.
            return new BusiMst01LorawanActivityDeviceDetailBinding((LinearLayout) rootView,
                    firmwareUpgradeLayout, historicalDataLayout, macLayout,
                    sensorConfigurationLayout, sensorMacTv, sensorNameLayout, sensorNameTv,
                    tvFirmwareVersion, tvPowerOff);
        }
        // Only the first missing view in lookup order is reported; e.g. if mac_layout is absent,
        // the first two lookups succeed, id stays at R.id.mac_layout, and the message ends with a
        // name of the form package:id/mac_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
