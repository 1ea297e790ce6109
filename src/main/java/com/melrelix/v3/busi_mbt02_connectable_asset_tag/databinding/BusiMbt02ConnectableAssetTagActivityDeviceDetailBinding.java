/*
 * Wraps the inflated device-detail layout and keeps typed references to seven of its child views,
 * so callers reach them without repeated id lookups. Both inflate entry points inflate the layout
 * and hand its root to bind, which can also be used on a root that was inflated elsewhere. bind is
 * the only caller of the private constructor and resolves every required view first, so an
 * instance built through it never holds a null view field; a root lacking any of those views ends
 * in an exception instead.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_mbt02_connectable_asset_tag.R;

public final class BusiMbt02ConnectableAssetTagActivityDeviceDetailBinding implements ViewBinding {
    /**
     * Private root of the bound hierarchy, exposed through getRoot with its concrete LinearLayout
     * type rather than a plain View.
     */
    private final LinearLayout rootView;

    public final ConstraintLayout bleFirmwareUpgradeLayout;

    public final ConstraintLayout ledBuzzerLayout;

    public final ConstraintLayout macLayout;

    public final AppCompatImageView scanParameterFilterNextIv;

    public final AppCompatTextView sensorMacTv;

    public final AppCompatTextView tvBleFirmwareVersion;

    public final AppCompatTextView tvPowerOff;

    private BusiMbt02ConnectableAssetTagActivityDeviceDetailBinding(LinearLayout rootView,
                                                                    ConstraintLayout bleFirmwareUpgradeLayout, ConstraintLayout ledBuzzerLayout,
                                                                    ConstraintLayout macLayout, AppCompatImageView scanParameterFilterNextIv,
                                                                    AppCompatTextView sensorMacTv, AppCompatTextView tvBleFirmwareVersion,
                                                                    AppCompatTextView tvPowerOff) {
        this.rootView = rootView;
        this.bleFirmwareUpgradeLayout = bleFirmwareUpgradeLayout;
        this.ledBuzzerLayout = ledBuzzerLayout;
        this.macLayout = macLayout;
        this.scanParameterFilterNextIv = scanParameterFilterNextIv;
        this.sensorMacTv = sensorMacTv;
        this.tvBleFirmwareVersion = tvBleFirmwareVersion;
        this.tvPowerOff = tvPowerOff;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand with no parent and no attaching, so the caller must place the returned root, for
     * instance by passing getRoot() to an activity's setContentView.
     */
    public static BusiMbt02ConnectableAssetTagActivityDeviceDetailBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BusiMbt02ConnectableAssetTagActivityDeviceDetailBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, so the parent only supplies layout params.
        // Attaching by hand below keeps the returned binding wrapped around the layout's own root,
        // because inflating with attaching would return the parent instead. A true attachToParent
        // with a null parent throws at addView.
        View root = inflater.inflate(
                R.layout.busi_mbt02_connectable_asset_tag_activity_device_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BusiMbt02ConnectableAssetTagActivityDeviceDetailBinding bind(View rootView) {

        int id;
        // Each lookup stores its id in id before searching, so a break leaves id naming the first
        // view that was not found. Because the checks run in a fixed order, if mac_layout and
        // tv_powerOff are both absent, the message names mac_layout.
        missingId:
        {
            id = R.id.ble_firmware_upgrade_layout;
            ConstraintLayout bleFirmwareUpgradeLayout = ViewBindings.findChildViewById(rootView, id);
            if (bleFirmwareUpgradeLayout == null) {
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

            id = R.id.scan_parameter_filter_next_iv;
            AppCompatImageView scanParameterFilterNextIv = ViewBindings.findChildViewById(rootView, id);
            if (scanParameterFilterNextIv == null) {
                break missingId;
            }

            id = R.id.sensor_mac_tv;
            AppCompatTextView sensorMacTv = ViewBindings.findChildViewById(rootView, id);
            if (sensorMacTv == null) {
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

            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new BusiMbt02ConnectableAssetTagActivityDeviceDetailBinding(
                    (LinearLayout) rootView, bleFirmwareUpgradeLayout, ledBuzzerLayout, macLayout,
                    scanParameterFilterNextIv, sensorMacTv, tvBleFirmwareVersion, tvPowerOff);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // Reusing the label's name for this local is legal because labels and variables live in
        // separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
