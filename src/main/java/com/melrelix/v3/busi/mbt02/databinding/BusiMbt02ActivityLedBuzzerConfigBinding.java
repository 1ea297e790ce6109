/*
 * Gathers the root LinearLayout of the busi_mbt02_activity_led_buzzer_config layout and fifteen
 * child views into one object with typed, non-null fields. The views form matching led and buzzer
 * groups, each with an edit field, a seek bar, text views, containers and an image view, plus
 * configBtn. The inflate methods inflate the layout and pass the result to bind. bind finds each
 * child by id in a fixed order and builds the binding only when all of them are present. The first
 * missing id stops binding with a NullPointerException naming it.
 */
package com.melrelix.v3.busi.mbt02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mbt02.R;

/**
 * Every field is final and set once, so the binding refers to the same views for its whole life.
 */
public final class BusiMbt02ActivityLedBuzzerConfigBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The edit field and seek bar fields are only references; this class sets no listeners, text
     * or progress on them and does not keep buzzerDurationEdit and buzzerDurationSeekbar in step.
     */
    @NonNull
    public final AppCompatEditText buzzerDurationEdit;

    @NonNull
    public final AppCompatSeekBar buzzerDurationSeekbar;

    @NonNull
    public final AppCompatTextView buzzerFrequencyTv;

    @NonNull
    public final ConstraintLayout buzzerLayout;

    @NonNull
    public final LinearLayout buzzerSettingLayout;

    @NonNull
    public final AppCompatTextView buzzerUnitTv;

    /**
     * configBtn is typed AppCompatTextView to match the view found under R.id.config_btn; changing
     * its element in the layout requires changing this type as well, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final AppCompatTextView configBtn;

    @NonNull
    public final AppCompatEditText ledDurationEdit;

    @NonNull
    public final AppCompatSeekBar ledDurationSeekbar;

    @NonNull
    public final AppCompatTextView ledDurationUnitTv;

    @NonNull
    public final AppCompatTextView ledFrequencyTv;

    @NonNull
    public final ConstraintLayout ledLayout;

    @NonNull
    public final LinearLayout ledSettingLayout;

    /**
     * switchBuzzerEnable and switchLedEnable are image views, not SwitchCompat, so they hold no
     * checked state of their own.
     */
    @NonNull
    public final AppCompatImageView switchBuzzerEnable;

    @NonNull
    public final AppCompatImageView switchLedEnable;

    /**
     * Private, so bind is the only caller; arguments are copied without checks because bind has
     * already rejected nulls. Several parameters share a type, such as the five AppCompatTextView
     * ones, so a swapped argument would still compile; keep this order matching the call in bind.
     */
    private BusiMbt02ActivityLedBuzzerConfigBinding(@NonNull LinearLayout rootView,
                                                    @NonNull AppCompatEditText buzzerDurationEdit,
                                                    @NonNull AppCompatSeekBar buzzerDurationSeekbar,
                                                    @NonNull AppCompatTextView buzzerFrequencyTv,
                                                    @NonNull ConstraintLayout buzzerLayout,
                                                    @NonNull LinearLayout buzzerSettingLayout,
                                                    @NonNull AppCompatTextView buzzerUnitTv,
                                                    @NonNull AppCompatTextView configBtn,
                                                    @NonNull AppCompatEditText ledDurationEdit,
                                                    @NonNull AppCompatSeekBar ledDurationSeekbar,
                                                    @NonNull AppCompatTextView ledDurationUnitTv,
                                                    @NonNull AppCompatTextView ledFrequencyTv,
                                                    @NonNull ConstraintLayout ledLayout,
                                                    @NonNull LinearLayout ledSettingLayout,
                                                    @NonNull AppCompatImageView switchBuzzerEnable,
                                                    @NonNull AppCompatImageView switchLedEnable) {
        this.rootView = rootView;
        this.buzzerDurationEdit = buzzerDurationEdit;
        this.buzzerDurationSeekbar = buzzerDurationSeekbar;
        this.buzzerFrequencyTv = buzzerFrequencyTv;
        this.buzzerLayout = buzzerLayout;
        this.buzzerSettingLayout = buzzerSettingLayout;
        this.buzzerUnitTv = buzzerUnitTv;
        this.configBtn = configBtn;
        this.ledDurationEdit = ledDurationEdit;
        this.ledDurationSeekbar = ledDurationSeekbar;
        this.ledDurationUnitTv = ledDurationUnitTv;
        this.ledFrequencyTv = ledFrequencyTv;
        this.ledLayout = ledLayout;
        this.ledSettingLayout = ledSettingLayout;
        this.switchBuzzerEnable = switchBuzzerEnable;
        this.switchLedEnable = switchLedEnable;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false), so the root gets no layout parameters from a
     * container and is not attached anywhere.
     */
    @NonNull
    public static BusiMbt02ActivityLedBuzzerConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, since the root is then added to it with
     * addView after inflation.
     */
    @NonNull
    public static BusiMbt02ActivityLedBuzzerConfigBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent,
                                                                  boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, which bind needs,
        // rather than parent.
        View root = inflater.inflate(R.layout.busi_mbt02_activity_led_buzzer_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must already hold this layout's views and must be a LinearLayout. Lookups cover
     * only the views beneath it, and a wrong root type fails with ClassCastException at
     * construction, after all lookups have succeeded.
     */
    @NonNull
    public static BusiMbt02ActivityLedBuzzerConfigBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed check breaks out to the throw below with id still set to the id just looked up,
        // because each id is assigned before its lookup.
        missingId:
        {
            id = R.id.buzzer_duration_edit;
            // The generic result is cast on assignment, so a view under this id with another class
            // throws ClassCastException rather than the missing-view error.
            AppCompatEditText buzzerDurationEdit = ViewBindings.findChildViewById(rootView, id);
            if (buzzerDurationEdit == null) {
                break missingId;
            }

            id = R.id.buzzer_duration_seekbar;
            AppCompatSeekBar buzzerDurationSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (buzzerDurationSeekbar == null) {
                break missingId;
            }

            id = R.id.buzzer_frequency_tv;
            AppCompatTextView buzzerFrequencyTv = ViewBindings.findChildViewById(rootView, id);
            if (buzzerFrequencyTv == null) {
                break missingId;
            }

            id = R.id.buzzer_layout;
            ConstraintLayout buzzerLayout = ViewBindings.findChildViewById(rootView, id);
            if (buzzerLayout == null) {
                break missingId;
            }

            id = R.id.buzzer_setting_layout;
            LinearLayout buzzerSettingLayout = ViewBindings.findChildViewById(rootView, id);
            if (buzzerSettingLayout == null) {
                break missingId;
            }

            id = R.id.buzzer_unit_tv;
            AppCompatTextView buzzerUnitTv = ViewBindings.findChildViewById(rootView, id);
            if (buzzerUnitTv == null) {
                break missingId;
            }

            id = R.id.config_btn;
            AppCompatTextView configBtn = ViewBindings.findChildViewById(rootView, id);
            if (configBtn == null) {
                break missingId;
            }

            id = R.id.led_duration_edit;
            AppCompatEditText ledDurationEdit = ViewBindings.findChildViewById(rootView, id);
            if (ledDurationEdit == null) {
                break missingId;
            }

            id = R.id.led_duration_seekbar;
            AppCompatSeekBar ledDurationSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (ledDurationSeekbar == null) {
                break missingId;
            }

            id = R.id.led_duration_unit_tv;
            AppCompatTextView ledDurationUnitTv = ViewBindings.findChildViewById(rootView, id);
            if (ledDurationUnitTv == null) {
                break missingId;
            }

            id = R.id.led_frequency_tv;
            AppCompatTextView ledFrequencyTv = ViewBindings.findChildViewById(rootView, id);
            if (ledFrequencyTv == null) {
                break missingId;
            }

            id = R.id.led_layout;
            ConstraintLayout ledLayout = ViewBindings.findChildViewById(rootView, id);
            if (ledLayout == null) {
                break missingId;
            }

            id = R.id.led_setting_layout;
            LinearLayout ledSettingLayout = ViewBindings.findChildViewById(rootView, id);
            if (ledSettingLayout == null) {
                break missingId;
            }

            id = R.id.switch_buzzer_enable;
            AppCompatImageView switchBuzzerEnable = ViewBindings.findChildViewById(rootView, id);
            if (switchBuzzerEnable == null) {
                break missingId;
            }

            // This is the last lookup. Even if only switch_led_enable is absent, the fourteen
            // views already found are discarded when the exception is thrown.
            id = R.id.switch_led_enable;
            AppCompatImageView switchLedEnable = ViewBindings.findChildViewById(rootView, id);
            if (switchLedEnable == null) {
                break missingId;
            }

            return new BusiMbt02ActivityLedBuzzerConfigBinding((LinearLayout) rootView,
                    buzzerDurationEdit, buzzerDurationSeekbar, buzzerFrequencyTv, buzzerLayout,
                    buzzerSettingLayout, buzzerUnitTv, configBtn, ledDurationEdit, ledDurationSeekbar,
                    ledDurationUnitTv, ledFrequencyTv, ledLayout, ledSettingLayout, switchBuzzerEnable,
                    switchLedEnable);
        }
        // getResourceName gives the full package:type/entry name, so a missing config_btn is
        // reported by its layout name ending in id/config_btn, not by its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
