/*
 * Inflates or wraps the busi_mwc01_fragment_adv_parameters_configuration layout and holds typed
 * references to its two seek bars, their two text views, a bottom ConstraintLayout and a config
 * text view. Both inflate overloads end in bind. bind looks up each child by ID once, then either
 * builds the binding or throws, so a returned instance has all six references set. Callers read
 * the public fields directly and use getRoot for the top-level ConstraintLayout.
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

public final class BusiMwc01FragmentAdvParametersConfigurationBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot. bind casts the passed view to
   * ConstraintLayout, so a layout whose root is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSeekBar advIntervalSeekbar;

  @NonNull
  public final AppCompatTextView advIntervalTv;

  @NonNull
  public final AppCompatSeekBar advTxPowerSeekbar;

  @NonNull
  public final AppCompatTextView advTxPowerTv;

  @NonNull
  public final ConstraintLayout bottomBtnLayout;

  @NonNull
  public final AppCompatTextView configBtn;

  private BusiMwc01FragmentAdvParametersConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSeekBar advIntervalSeekbar, @NonNull AppCompatTextView advIntervalTv,
      @NonNull AppCompatSeekBar advTxPowerSeekbar, @NonNull AppCompatTextView advTxPowerTv,
      @NonNull ConstraintLayout bottomBtnLayout, @NonNull AppCompatTextView configBtn) {
    this.rootView = rootView;
    this.advIntervalSeekbar = advIntervalSeekbar;
    this.advIntervalTv = advIntervalTv;
    this.advTxPowerSeekbar = advTxPowerSeekbar;
    this.advTxPowerTv = advTxPowerTv;
    this.bottomBtnLayout = bottomBtnLayout;
    this.configBtn = configBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMwc01FragmentAdvParametersConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMwc01FragmentAdvParametersConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false makes it return
    // the inflated root rather than the parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.busi_mwc01_fragment_adv_parameters_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMwc01FragmentAdvParametersConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so when a lookup returns null and breaks out, id
    // still names that missing view. For example, if adv_interval_seekbar is found but
    // adv_interval_tv is not, the error reports adv_interval_tv and the later views are never
    // looked up.
    missingId: {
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

      id = R.id.adv_tx_power_seekbar;
      AppCompatSeekBar advTxPowerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (advTxPowerSeekbar == null) {
        break missingId;
      }

      id = R.id.adv_tx_power_tv;
      AppCompatTextView advTxPowerTv = ViewBindings.findChildViewById(rootView, id);
      if (advTxPowerTv == null) {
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

      return new BusiMwc01FragmentAdvParametersConfigurationBinding((ConstraintLayout) rootView,
          advIntervalSeekbar, advIntervalTv, advTxPowerSeekbar, advTxPowerTv, bottomBtnLayout,
          configBtn);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
