/*
 * Holds typed references to fifteen views of the LED and buzzer configuration layout. For each of
 * the LED and the buzzer, these are a layout, a setting container, a duration edit field, a seek
 * bar and unit and frequency labels, plus two image-view enable switches and a config text view.
 * Both inflate variants inflate the same layout and pass its root to bind. bind is the only caller
 * of the private constructor, so every instance has passed the full null check. bind looks the
 * views up in a fixed order and stops at the first missing one, reporting that view's resource
 * name.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_mbt02_connectable_asset_tag.R;

public final class BusiMbt02ConnectableAssetTagActivityLedBuzzerConfigBinding implements ViewBinding {
    /**
     * Private so callers go through getRoot, which returns it as a LinearLayout rather than a
     * plain View.
     */
    private final LinearLayout rootView;

    public final AppCompatEditText buzzerDurationEdit;

    public final AppCompatSeekBar buzzerDurationSeekbar;

    public final AppCompatTextView buzzerFrequencyTv;

    public final ConstraintLayout buzzerLayout;

    public final LinearLayout buzzerSettingLayout;

    public final AppCompatTextView buzzerUnitTv;

    public final AppCompatTextView configBtn;

    public final AppCompatEditText ledDurationEdit;

    public final AppCompatSeekBar ledDurationSeekbar;

    public final AppCompatTextView ledDurationUnitTv;

    public final AppCompatTextView ledFrequencyTv;

    public final ConstraintLayout ledLayout;

    public final LinearLayout ledSettingLayout;

    public final AppCompatImageView switchBuzzerEnable;

    public final AppCompatImageView switchLedEnable;

    private BusiMbt02ConnectableAssetTagActivityLedBuzzerConfigBinding(LinearLayout rootView,
                                                                       AppCompatEditText buzzerDurationEdit, AppCompatSeekBar buzzerDurationSeekbar,
                                                                       AppCompatTextView buzzerFrequencyTv, ConstraintLayout buzzerLayout,
                                                                       LinearLayout buzzerSettingLayout, AppCompatTextView buzzerUnitTv,
                                                                       AppCompatTextView configBtn, AppCompatEditText ledDurationEdit,
                                                                       AppCompatSeekBar ledDurationSeekbar, AppCompatTextView ledDurationUnitTv,
                                                                       AppCompatTextView ledFrequencyTv, ConstraintLayout ledLayout,
                                                                       LinearLayout ledSettingLayout, AppCompatImageView switchBuzzerEnable,
                                                                       AppCompatImageView switchLedEnable) {
        // Assigns without checks; bind has already rejected nulls, so the public fields are
        // non-null whenever construction goes through bind.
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
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BusiMbt02ConnectableAssetTagActivityLedBuzzerConfigBinding inflate(
            LayoutInflater inflater) {
        // Shorthand with no parent and no attaching. The returned root gets no parent-derived
        // layout params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static BusiMbt02ConnectableAssetTagActivityLedBuzzerConfigBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so it only shapes layout params. Attaching
        // afterward by hand keeps the returned root as the layout's own LinearLayout, because
        // inflating with attaching would return the parent instead. A true attachToParent with a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(
                R.layout.busi_mbt02_connectable_asset_tag_activity_led_buzzer_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BusiMbt02ConnectableAssetTagActivityLedBuzzerConfigBinding bind(View rootView) {

        int id;
        // id is written just before each lookup, so after a break it holds the id of the first
        // view not found, and the views after it are never searched. The order is buzzer views,
        // then config_btn, then LED views, then the two switches. So if led_layout and
        // switch_led_enable are both missing, only led_layout is reported.
        missingId:
        {
            id = R.id.buzzer_duration_edit;
            // findChildViewById returns a generic type, so each local's declared class must match
            // the view class in the layout. A mismatch throws ClassCastException at the assignment
            // instead of taking the missing-view path.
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

            // config_btn is bound as an AppCompatTextView, not a button class. Changing its
            // element in the layout means changing this local, the field and the constructor
            // parameter together.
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

            // Both enable switches are typed as AppCompatImageView, so through this binding they
            // expose image-view methods only, with no checked state of their own.
            id = R.id.switch_buzzer_enable;
            AppCompatImageView switchBuzzerEnable = ViewBindings.findChildViewById(rootView, id);
            if (switchBuzzerEnable == null) {
                break missingId;
            }

            id = R.id.switch_led_enable;
            AppCompatImageView switchLedEnable = ViewBindings.findChildViewById(rootView, id);
            if (switchLedEnable == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null; the cast throws
            // ClassCastException if rootView is not a LinearLayout.
            return new BusiMbt02ConnectableAssetTagActivityLedBuzzerConfigBinding(
                    (LinearLayout) rootView, buzzerDurationEdit, buzzerDurationSeekbar,
                    buzzerFrequencyTv, buzzerLayout, buzzerSettingLayout, buzzerUnitTv, configBtn,
                    ledDurationEdit, ledDurationSeekbar, ledDurationUnitTv, ledFrequencyTv, ledLayout,
                    ledSettingLayout, switchBuzzerEnable, switchLedEnable);
        }
        // getResourceName gives the package:type/entry form of the failing id, so the message
        // names the view instead of showing a raw number. The local may share the label's name
        // because labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
