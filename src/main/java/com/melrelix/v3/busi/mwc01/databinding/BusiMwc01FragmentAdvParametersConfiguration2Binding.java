/*
 * Binds the advertising-parameters configuration layout, whose root is a ConstraintLayout. It
 * exposes sixteen child views as public final fields: a nested ConstraintLayout, an
 * AppCompatTextView named configBtn, and seven AppCompatSeekBar and AppCompatTextView pairs split
 * into emergency, normal and sleep groups. Both inflate overloads produce the root view and pass
 * it to bind. bind looks up each child in field order and stops at the first one it cannot find,
 * throwing a NullPointerException with that ID's resource name. A returned binding therefore holds
 * a non-null reference in every field.
 */
package com.melrelix.v3.busi.mwc01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mwc01.R;

public final class BusiMwc01FragmentAdvParametersConfiguration2Binding implements ViewBinding {
  /**
   * The root view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomBtnLayout and configBtn use the same ID names as the scan-parameters binding. They are
   * resolved separately under this layout's root.
   */
  @NonNull
  public final ConstraintLayout bottomBtnLayout;

  @NonNull
  public final AppCompatTextView configBtn;

  /**
   * Emergency group: three seekbar and text view pairs, for duration, interval and tx power. It is
   * the only group with a duration pair.
   */
  @NonNull
  public final AppCompatSeekBar emergencyModelAdvDurationSeekbar;

  @NonNull
  public final AppCompatTextView emergencyModelAdvDurationTv;

  @NonNull
  public final AppCompatSeekBar emergencyModelAdvIntervalSeekbar;

  @NonNull
  public final AppCompatTextView emergencyModelAdvIntervalTv;

  @NonNull
  public final AppCompatSeekBar emergencyModelAdvTxPowerSeekbar;

  @NonNull
  public final AppCompatTextView emergencyModelAdvTxPowerTv;

  /**
   * Normal group: interval and tx power pairs only, so it has no duration pair.
   */
  @NonNull
  public final AppCompatSeekBar normalModelAdvIntervalSeekbar;

  @NonNull
  public final AppCompatTextView normalModelAdvIntervalTv;

  @NonNull
  public final AppCompatSeekBar normalModelAdvTxPowerSeekbar;

  @NonNull
  public final AppCompatTextView normalModelAdvTxPowerTv;

  /**
   * Sleep group: the same two pairs as the normal group, interval and tx power.
   */
  @NonNull
  public final AppCompatSeekBar sleepModelAdvIntervalSeekbar;

  @NonNull
  public final AppCompatTextView sleepModelAdvIntervalTv;

  @NonNull
  public final AppCompatSeekBar sleepModelAdvTxPowerSeekbar;

  @NonNull
  public final AppCompatTextView sleepModelAdvTxPowerTv;

  /**
   * Parameters follow the field declaration order, and arguments are assigned without checks. The
   * constructor is private, so instances come only from bind, which passes every argument already
   * tested for null.
   */
  private BusiMwc01FragmentAdvParametersConfiguration2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBtnLayout, @NonNull AppCompatTextView configBtn,
      @NonNull AppCompatSeekBar emergencyModelAdvDurationSeekbar,
      @NonNull AppCompatTextView emergencyModelAdvDurationTv,
      @NonNull AppCompatSeekBar emergencyModelAdvIntervalSeekbar,
      @NonNull AppCompatTextView emergencyModelAdvIntervalTv,
      @NonNull AppCompatSeekBar emergencyModelAdvTxPowerSeekbar,
      @NonNull AppCompatTextView emergencyModelAdvTxPowerTv,
      @NonNull AppCompatSeekBar normalModelAdvIntervalSeekbar,
      @NonNull AppCompatTextView normalModelAdvIntervalTv,
      @NonNull AppCompatSeekBar normalModelAdvTxPowerSeekbar,
      @NonNull AppCompatTextView normalModelAdvTxPowerTv,
      @NonNull AppCompatSeekBar sleepModelAdvIntervalSeekbar,
      @NonNull AppCompatTextView sleepModelAdvIntervalTv,
      @NonNull AppCompatSeekBar sleepModelAdvTxPowerSeekbar,
      @NonNull AppCompatTextView sleepModelAdvTxPowerTv) {
    this.rootView = rootView;
    this.bottomBtnLayout = bottomBtnLayout;
    this.configBtn = configBtn;
    this.emergencyModelAdvDurationSeekbar = emergencyModelAdvDurationSeekbar;
    this.emergencyModelAdvDurationTv = emergencyModelAdvDurationTv;
    this.emergencyModelAdvIntervalSeekbar = emergencyModelAdvIntervalSeekbar;
    this.emergencyModelAdvIntervalTv = emergencyModelAdvIntervalTv;
    this.emergencyModelAdvTxPowerSeekbar = emergencyModelAdvTxPowerSeekbar;
    this.emergencyModelAdvTxPowerTv = emergencyModelAdvTxPowerTv;
    this.normalModelAdvIntervalSeekbar = normalModelAdvIntervalSeekbar;
    this.normalModelAdvIntervalTv = normalModelAdvIntervalTv;
    this.normalModelAdvTxPowerSeekbar = normalModelAdvTxPowerSeekbar;
    this.normalModelAdvTxPowerTv = normalModelAdvTxPowerTv;
    this.sleepModelAdvIntervalSeekbar = sleepModelAdvIntervalSeekbar;
    this.sleepModelAdvIntervalTv = sleepModelAdvIntervalTv;
    this.sleepModelAdvTxPowerSeekbar = sleepModelAdvTxPowerSeekbar;
    this.sleepModelAdvTxPowerTv = sleepModelAdvTxPowerTv;
  }

  /**
   * Returns the ConstraintLayout that bind cast and stored, narrowing the View return type of
   * ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMwc01FragmentAdvParametersConfiguration2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMwc01FragmentAdvParametersConfiguration2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent, and bind needs that
    // root. The parent, if given, still supplies layout params. When attachToParent is true the
    // view is added here, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.busi_mwc01_fragment_adv_parameters_configuration2, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMwc01FragmentAdvParametersConfiguration2Binding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups run in field order. Each null result breaks out of this labelled block with
    // id still holding the failed ID, which skips the return. Example: if config_btn and
    // sleep_model_adv_tx_power_tv are both absent, the second lookup breaks out first and the
    // exception names only config_btn. The other fourteen lookups never run.
    missingId: {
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

      // Emergency group lookups: each seekbar is checked immediately before its text view, for
      // duration, then interval, then tx power.
      id = R.id.emergency_model_adv_duration_seekbar;
      AppCompatSeekBar emergencyModelAdvDurationSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (emergencyModelAdvDurationSeekbar == null) {
        break missingId;
      }

      id = R.id.emergency_model_adv_duration_tv;
      AppCompatTextView emergencyModelAdvDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (emergencyModelAdvDurationTv == null) {
        break missingId;
      }

      id = R.id.emergency_model_adv_interval_seekbar;
      AppCompatSeekBar emergencyModelAdvIntervalSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (emergencyModelAdvIntervalSeekbar == null) {
        break missingId;
      }

      id = R.id.emergency_model_adv_interval_tv;
      AppCompatTextView emergencyModelAdvIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (emergencyModelAdvIntervalTv == null) {
        break missingId;
      }

      id = R.id.emergency_model_adv_tx_power_seekbar;
      AppCompatSeekBar emergencyModelAdvTxPowerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (emergencyModelAdvTxPowerSeekbar == null) {
        break missingId;
      }

      id = R.id.emergency_model_adv_tx_power_tv;
      AppCompatTextView emergencyModelAdvTxPowerTv = ViewBindings.findChildViewById(rootView, id);
      if (emergencyModelAdvTxPowerTv == null) {
        break missingId;
      }

      // Normal group lookups: the interval pair, then the tx power pair.
      id = R.id.normal_model_adv_interval_seekbar;
      AppCompatSeekBar normalModelAdvIntervalSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (normalModelAdvIntervalSeekbar == null) {
        break missingId;
      }

      id = R.id.normal_model_adv_interval_tv;
      AppCompatTextView normalModelAdvIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (normalModelAdvIntervalTv == null) {
        break missingId;
      }

      id = R.id.normal_model_adv_tx_power_seekbar;
      AppCompatSeekBar normalModelAdvTxPowerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (normalModelAdvTxPowerSeekbar == null) {
        break missingId;
      }

      id = R.id.normal_model_adv_tx_power_tv;
      AppCompatTextView normalModelAdvTxPowerTv = ViewBindings.findChildViewById(rootView, id);
      if (normalModelAdvTxPowerTv == null) {
        break missingId;
      }

      // Sleep group lookups, in the same order as the normal group. The last check here is the
      // final one before the binding is built.
      id = R.id.sleep_model_adv_interval_seekbar;
      AppCompatSeekBar sleepModelAdvIntervalSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sleepModelAdvIntervalSeekbar == null) {
        break missingId;
      }

      id = R.id.sleep_model_adv_interval_tv;
      AppCompatTextView sleepModelAdvIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (sleepModelAdvIntervalTv == null) {
        break missingId;
      }

      id = R.id.sleep_model_adv_tx_power_seekbar;
      AppCompatSeekBar sleepModelAdvTxPowerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sleepModelAdvTxPowerSeekbar == null) {
        break missingId;
      }

      id = R.id.sleep_model_adv_tx_power_tv;
      AppCompatTextView sleepModelAdvTxPowerTv = ViewBindings.findChildViewById(rootView, id);
      if (sleepModelAdvTxPowerTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it only runs
      // after all sixteen children were found.
      return new BusiMwc01FragmentAdvParametersConfiguration2Binding((ConstraintLayout) rootView,
          bottomBtnLayout, configBtn, emergencyModelAdvDurationSeekbar, emergencyModelAdvDurationTv,
          emergencyModelAdvIntervalSeekbar, emergencyModelAdvIntervalTv,
          emergencyModelAdvTxPowerSeekbar, emergencyModelAdvTxPowerTv,
          normalModelAdvIntervalSeekbar, normalModelAdvIntervalTv, normalModelAdvTxPowerSeekbar,
          normalModelAdvTxPowerTv, sleepModelAdvIntervalSeekbar, sleepModelAdvIntervalTv,
          sleepModelAdvTxPowerSeekbar, sleepModelAdvTxPowerTv);
    }
    // Reached only by a break. The resource name of the first missing ID goes into the
    // NullPointerException message, so the caller never receives a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
