/*
 * Holds typed references to the views of the detail layout under a LinearLayout root: nine
 * ConstraintLayout rows, six text views, two arrow images and two switches. A caller gets an
 * instance through inflate, which inflates the layout, optionally adds it to a parent, then calls
 * bind; or through bind directly on a view it already has. bind resolves every child by ID in one
 * nested chain, and the private constructor only ever receives views that passed a null check. One
 * missing view aborts the whole binding with a NullPointerException naming that ID, so a caller
 * never gets a partly filled binding.
 */
package com.melrelix.v3.busi_s4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_s4.R;

/**
 * Each public field holds one child view found under the root; all are final and set once, so the
 * binding reflects the view tree as it was at bind time.
 */
public final class BusiS4ActivityDetailBinding implements ViewBinding {
    public final ConstraintLayout advParameterConfigurationLayout;
    public final ConstraintLayout dataStoreLayout;
    public final AppCompatImageView deviceNameArrow;
    public final ConstraintLayout deviceNameLayout;
    public final AppCompatTextView deviceNameTv;
    public final ConstraintLayout firmwareUpgradeLayout;
    public final ConstraintLayout lightEffectLayout;
    public final ConstraintLayout macLayout;
    public final ConstraintLayout roomNameLayout;
    public final AppCompatTextView roomNameTv;
    public final AppCompatImageView roomTvArrow;
    private final LinearLayout rootView;
    public final AppCompatTextView sensorMacTv;
    public final ConstraintLayout setWorkTimeLayout;
    public final SwitchCompat switchDataStore;
    public final SwitchCompat switchLightEffect;
    public final AppCompatTextView tvFirmwareVersion;
    public final AppCompatTextView tvPowerOff;
    public final AppCompatTextView tvResetDevice;
    public final ConstraintLayout workPeriodConfigurationLayout;

    /**
     * Private so that instances come only from bind; the argument order must match both the field
     * assignments here and the argument list in bind's return statement.
     */
    private BusiS4ActivityDetailBinding(LinearLayout rootView, ConstraintLayout advParameterConfigurationLayout, ConstraintLayout dataStoreLayout, AppCompatImageView deviceNameArrow, ConstraintLayout deviceNameLayout, AppCompatTextView deviceNameTv, ConstraintLayout firmwareUpgradeLayout, ConstraintLayout lightEffectLayout, ConstraintLayout macLayout, ConstraintLayout roomNameLayout, AppCompatTextView roomNameTv, AppCompatImageView roomTvArrow, AppCompatTextView sensorMacTv, ConstraintLayout setWorkTimeLayout, SwitchCompat switchDataStore, SwitchCompat switchLightEffect, AppCompatTextView tvFirmwareVersion, AppCompatTextView tvPowerOff, AppCompatTextView tvResetDevice, ConstraintLayout workPeriodConfigurationLayout) {
        this.rootView = rootView;
        this.advParameterConfigurationLayout = advParameterConfigurationLayout;
        this.dataStoreLayout = dataStoreLayout;
        this.deviceNameArrow = deviceNameArrow;
        this.deviceNameLayout = deviceNameLayout;
        this.deviceNameTv = deviceNameTv;
        this.firmwareUpgradeLayout = firmwareUpgradeLayout;
        this.lightEffectLayout = lightEffectLayout;
        this.macLayout = macLayout;
        this.roomNameLayout = roomNameLayout;
        this.roomNameTv = roomNameTv;
        this.roomTvArrow = roomTvArrow;
        this.sensorMacTv = sensorMacTv;
        this.setWorkTimeLayout = setWorkTimeLayout;
        this.switchDataStore = switchDataStore;
        this.switchLightEffect = switchLightEffect;
        this.tvFirmwareVersion = tvFirmwareVersion;
        this.tvPowerOff = tvPowerOff;
        this.tvResetDevice = tvResetDevice;
        this.workPeriodConfigurationLayout = workPeriodConfigurationLayout;
    }

    /**
     * Returns the same LinearLayout that bind cast from its input, whether the caller passed it in
     * or inflate created it.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root carries no layout params from a
     * container and the caller must add it somewhere itself.
     */
    public static BusiS4ActivityDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BusiS4ActivityDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given for layout params but inflation never attaches; attaching happens on
        // the next step only when asked, and then a null parent makes addView fail.
        View root = inflater.inflate(R.layout.busi_s4_activity_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attachment, so a missing child ID throws even though the root may
        // already sit inside parent.
        return bind(root);
    }

    /**
     * Looks up all nineteen child IDs in a fixed order and returns a binding only if every lookup
     * finds a view.
     */
    public static BusiS4ActivityDetailBinding bind(View rootView) {
        // One id variable is overwritten before each lookup, so at the throw below it still holds
        // the ID of the first view not found, and the message names the right resource.
        int id = R.id.adv_parameter_configuration_layout;
        // findChildViewById searches the root's descendants; null means the inflated layout lacks
        // that ID, while a view with that ID but another type makes the cast throw
        // ClassCastException instead.
        ConstraintLayout advParameterConfigurationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        // Each success nests the next lookup; a null at any level skips every remaining lookup and
        // falls straight through to the single throw after the chain.
        if (advParameterConfigurationLayout != null) {
            id = R.id.data_store_layout;
            ConstraintLayout dataStoreLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (dataStoreLayout != null) {
                id = R.id.device_name_arrow;
                AppCompatImageView deviceNameArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (deviceNameArrow != null) {
                    id = R.id.device_name_layout;
                    ConstraintLayout deviceNameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (deviceNameLayout != null) {
                        id = R.id.device_name_tv;
                        AppCompatTextView deviceNameTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (deviceNameTv != null) {
                            id = R.id.firmware_upgrade_layout;
                            ConstraintLayout firmwareUpgradeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (firmwareUpgradeLayout != null) {
                                id = R.id.light_effect_layout;
                                ConstraintLayout lightEffectLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (lightEffectLayout != null) {
                                    id = R.id.mac_layout;
                                    ConstraintLayout macLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (macLayout != null) {
                                        id = R.id.room_name_layout;
                                        ConstraintLayout roomNameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (roomNameLayout != null) {
                                            id = R.id.room_name_tv;
                                            AppCompatTextView roomNameTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (roomNameTv != null) {
                                                id = R.id.room_tv_arrow;
                                                AppCompatImageView roomTvArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (roomTvArrow != null) {
                                                    id = R.id.sensor_mac_tv;
                                                    // Example: if sensor_mac_tv is absent, id was just
                                                    // set to R.id.sensor_mac_tv, this check fails, the
                                                    // eleven views found so far are dropped, and the
                                                    // exception reports that resource name.
                                                    AppCompatTextView sensorMacTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (sensorMacTv != null) {
                                                        id = R.id.set_work_time_layout;
                                                        ConstraintLayout setWorkTimeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (setWorkTimeLayout != null) {
                                                            id = R.id.switch_data_store;
                                                            SwitchCompat switchDataStore = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
                                                            if (switchDataStore != null) {
                                                                id = R.id.switch_light_effect;
                                                                SwitchCompat switchLightEffect = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
                                                                if (switchLightEffect != null) {
                                                                    id = R.id.tv_firmware_version;
                                                                    AppCompatTextView tvFirmwareVersion = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvFirmwareVersion != null) {
                                                                        id = R.id.tv_power_off;
                                                                        AppCompatTextView tvPowerOff = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvPowerOff != null) {
                                                                            id = R.id.tv_reset_device;
                                                                            AppCompatTextView tvResetDevice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvResetDevice != null) {
                                                                                id = R.id.work_period_configuration_layout;
                                                                                // Last lookup; the constructor is reached only when
                                                                                // this and all eighteen earlier checks have passed.
                                                                                ConstraintLayout workPeriodConfigurationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (workPeriodConfigurationLayout != null) {
                                                                                    // The root is cast to LinearLayout here, so a view
                                                                                    // of another type passed to bind throws
                                                                                    // ClassCastException even after every child was
                                                                                    // found.
                                                                                    return new BusiS4ActivityDetailBinding((LinearLayout) rootView, advParameterConfigurationLayout, dataStoreLayout, deviceNameArrow, deviceNameLayout, deviceNameTv, firmwareUpgradeLayout, lightEffectLayout, macLayout, roomNameLayout, roomNameTv, roomTvArrow, sensorMacTv, setWorkTimeLayout, switchDataStore, switchLightEffect, tvFirmwareVersion, tvPowerOff, tvResetDevice, workPeriodConfigurationLayout);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID left
        // in id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
