/*
 * Binds the scan-parameter configuration layout, whose root is a ConstraintLayout. It exposes two
 * AppCompatSeekBars, four AppCompatTextViews, a nested ConstraintLayout and a LinearLayout as
 * public final fields. inflate builds the view hierarchy and hands its root to bind. bind resolves
 * the eight children one at a time and either returns a fully populated binding or throws a
 * NullPointerException naming the first missing ID. Callers can then read the views straight from
 * the fields without further null checks.
 */
package com.melrelix.v3.busi.mwc01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mwc01.R;

public final class BusiMwc01ActivityScanParametersConfigurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView attentionTv;

  @NonNull
  public final ConstraintLayout bottomBtnLayout;

  /**
   * configBtn is typed AppCompatTextView rather than a Button, so any click handling is attached
   * to a text view.
   */
  @NonNull
  public final AppCompatTextView configBtn;

  @NonNull
  public final AppCompatSeekBar scanIntervalSeekbar;

  @NonNull
  public final AppCompatTextView scanIntervalTv;

  @NonNull
  public final AppCompatSeekBar scanWindowSeekbar;

  @NonNull
  public final AppCompatTextView scanWindowTv;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Stores references without checks. The constructor is private and its only caller, bind, has
   * already rejected every null.
   */
  private BusiMwc01ActivityScanParametersConfigurationBinding(
      @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView attentionTv,
      @NonNull ConstraintLayout bottomBtnLayout, @NonNull AppCompatTextView configBtn,
      @NonNull AppCompatSeekBar scanIntervalSeekbar, @NonNull AppCompatTextView scanIntervalTv,
      @NonNull AppCompatSeekBar scanWindowSeekbar, @NonNull AppCompatTextView scanWindowTv,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.attentionTv = attentionTv;
    this.bottomBtnLayout = bottomBtnLayout;
    this.configBtn = configBtn;
    this.scanIntervalSeekbar = scanIntervalSeekbar;
    this.scanIntervalTv = scanIntervalTv;
    this.scanWindowSeekbar = scanWindowSeekbar;
    this.scanWindowTv = scanWindowTv;
    this.topLayout = topLayout;
  }

  /**
   * Returns the ConstraintLayout passed to bind, narrowing the View return type of the interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMwc01ActivityScanParametersConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMwc01ActivityScanParametersConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind expects. Attaching
    // afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.busi_mwc01_activity_scan_parameters_configuration, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMwc01ActivityScanParametersConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // Runs eight lookups in this order, with id tracking the current one so the thrown message can
    // name it. Example: if attention_tv exists but bottom_btn_layout does not, the second check
    // breaks out, the remaining six lookups never run, and the exception names bottom_btn_layout.
    missingId: {
      id = R.id.attention_tv;
      AppCompatTextView attentionTv = ViewBindings.findChildViewById(rootView, id);
      if (attentionTv == null) {
        break missingId;
      }

      // The bottom_btn_layout and config_btn IDs are also used by the advertising-parameters
      // binding. Sharing them causes no clash, because each lookup is limited to the views under
      // the root given to bind.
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

      id = R.id.scan_interval_seekbar;
      AppCompatSeekBar scanIntervalSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (scanIntervalSeekbar == null) {
        break missingId;
      }

      id = R.id.scan_interval_tv;
      AppCompatTextView scanIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (scanIntervalTv == null) {
        break missingId;
      }

      id = R.id.scan_window_seekbar;
      AppCompatSeekBar scanWindowSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (scanWindowSeekbar == null) {
        break missingId;
      }

      id = R.id.scan_window_tv;
      AppCompatTextView scanWindowTv = ViewBindings.findChildViewById(rootView, id);
      if (scanWindowTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all eight
      // children were found.
      return new BusiMwc01ActivityScanParametersConfigurationBinding((ConstraintLayout) rootView,
          attentionTv, bottomBtnLayout, configBtn, scanIntervalSeekbar, scanIntervalTv,
          scanWindowSeekbar, scanWindowTv, topLayout);
    }
    // Only reachable through a break, so a missing child surfaces as a NullPointerException rather
    // than a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
