/*
 * Holds typed references to the views of the advertising-parameters layout so callers reach them
 * through fields. An instance is produced only by bind, either on an existing view tree or through
 * an inflate overload that inflates the layout first and then binds it. bind checks each required
 * child in a fixed order and either returns a binding with all ten view fields set or throws, so a
 * caller never holds a binding with a null field. getRoot returns the layout's top-level
 * LinearLayout.
 */
package com.melrelix.busi.msp02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.busi.msp02.R;

public final class BusiMsp02ActivityAdvParametersBinding implements ViewBinding {
    /**
     * Top-level view of the layout, kept private and exposed only through getRoot, which narrows
     * the return type to LinearLayout.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatEditText advIntervalEdit;

    @androidx.annotation.NonNull
    public final AppCompatSeekBar advIntervalSeekbar;

    @androidx.annotation.NonNull
    public final AppCompatTextView advIntervalTv;

    @androidx.annotation.NonNull
    public final AppCompatTextView advIntervalUnitTv;

    @androidx.annotation.NonNull
    public final ConstraintLayout advSettingLayout;

    @androidx.annotation.NonNull
    public final AppCompatSeekBar advTxPowerDbmSeekbar;

    @androidx.annotation.NonNull
    public final AppCompatTextView advTxPowerTvDbm;

    @androidx.annotation.NonNull
    public final AppCompatTextView advTxPowerTvTip;

    @androidx.annotation.NonNull
    public final ConstraintLayout bottomBtnLayout;

    @androidx.annotation.NonNull
    public final AppCompatTextView configBtn;

    /**
     * Private so that bind is the only caller, which means every argument has already passed a
     * null check before it is stored.
     */
    private BusiMsp02ActivityAdvParametersBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull AppCompatEditText advIntervalEdit,
            @androidx.annotation.NonNull AppCompatSeekBar advIntervalSeekbar,
            @androidx.annotation.NonNull AppCompatTextView advIntervalTv,
            @androidx.annotation.NonNull AppCompatTextView advIntervalUnitTv,
            @androidx.annotation.NonNull ConstraintLayout advSettingLayout,
            @androidx.annotation.NonNull AppCompatSeekBar advTxPowerDbmSeekbar,
            @androidx.annotation.NonNull AppCompatTextView advTxPowerTvDbm,
            @androidx.annotation.NonNull AppCompatTextView advTxPowerTvTip,
            @androidx.annotation.NonNull ConstraintLayout bottomBtnLayout,
            @androidx.annotation.NonNull AppCompatTextView configBtn) {
        this.rootView = rootView;
        this.advIntervalEdit = advIntervalEdit;
        this.advIntervalSeekbar = advIntervalSeekbar;
        this.advIntervalTv = advIntervalTv;
        this.advIntervalUnitTv = advIntervalUnitTv;
        this.advSettingLayout = advSettingLayout;
        this.advTxPowerDbmSeekbar = advTxPowerDbmSeekbar;
        this.advTxPowerTvDbm = advTxPowerTvDbm;
        this.advTxPowerTvTip = advTxPowerTvTip;
        this.bottomBtnLayout = bottomBtnLayout;
        this.configBtn = configBtn;
    }

    @androidx.annotation.NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BusiMsp02ActivityAdvParametersBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout parameters are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BusiMsp02ActivityAdvParametersBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root;
        // false stops inflation from attaching it, and attachment is done explicitly below.
        View root = inflater.inflate(R.layout.busi_msp02_activity_adv_parameters, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BusiMsp02ActivityAdvParametersBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        // A failed lookup breaks out of this block with id still naming the missing view; only a
        // complete set of views reaches the return inside it.
        missingId: {
            id = R.id.adv_interval_edit;
            // findChildViewById searches the descendants of rootView and returns null when none
            // carries the id; a view found with the id but of another class fails the assignment
            // with ClassCastException.
            AppCompatEditText advIntervalEdit = ViewBindings.findChildViewById(rootView, id);
            if (advIntervalEdit == null) {
                break missingId;
            }

            id = R.id.adv_interval_seekbar;
            AppCompatSeekBar advIntervalSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (advIntervalSeekbar == null) {
                break missingId;
            }

            id = R.id.adv_interval_tv;
            AppCompatTextView advIntervalTv = ViewBindings.findChildViewById(rootView, id);
            if (advIntervalTv == null) {
                break missingId;
            }

            id = R.id.adv_interval_unit_tv;
            AppCompatTextView advIntervalUnitTv = ViewBindings.findChildViewById(rootView, id);
            if (advIntervalUnitTv == null) {
                break missingId;
            }

            id = R.id.adv_setting_layout;
            ConstraintLayout advSettingLayout = ViewBindings.findChildViewById(rootView, id);
            if (advSettingLayout == null) {
                break missingId;
            }

            // Checks run in field order, so when several views are absent only the first one in
            // this sequence is reported.
            id = R.id.adv_tx_power_dbm_seekbar;
            AppCompatSeekBar advTxPowerDbmSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (advTxPowerDbmSeekbar == null) {
                break missingId;
            }

            id = R.id.adv_tx_power_tv_dbm;
            AppCompatTextView advTxPowerTvDbm = ViewBindings.findChildViewById(rootView, id);
            if (advTxPowerTvDbm == null) {
                break missingId;
            }

            id = R.id.adv_tx_power_tv_tip;
            AppCompatTextView advTxPowerTvTip = ViewBindings.findChildViewById(rootView, id);
            if (advTxPowerTvTip == null) {
                break missingId;
            }

            id = R.id.bottom_btn_layout;
            ConstraintLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomBtnLayout == null) {
                break missingId;
            }

            id = R.id.config_btn;
            AppCompatTextView configBtn = ViewBindings.findChildViewById(rootView, id);
            if (configBtn == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here rather than the missing-view error.
            return new BusiMsp02ActivityAdvParametersBinding((LinearLayout) rootView, advIntervalEdit,
                    advIntervalSeekbar, advIntervalTv, advIntervalUnitTv, advSettingLayout, advTxPowerDbmSeekbar,
                    advTxPowerTvDbm, advTxPowerTvTip, bottomBtnLayout, configBtn);
        }
        // Reached only through a break; getResourceName returns the package-qualified form, so if
        // the edit field is found but the interval seek bar is not, the message ends with
        // id/adv_interval_seekbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
