/*
 * Inflates or wraps the busi_mst03_fragment_adv_parameters_configuration layout and keeps eight
 * views found under its ConstraintLayout root: an AppCompatEditText, two AppCompatSeekBars, three
 * AppCompatTextViews, a LinearLayout and a nested ConstraintLayout. Callers get a binding only
 * through bind, which either inflate overload calls after creating the tree, so each field is
 * non-null once construction returns. If any id is absent, bind stops at it and throws
 * NullPointerException with that id's resource name, and no binding is produced.
 */
package com.melrelix.v3.busi.mst03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mst03.R;

public final class BusiMst03FragmentAdvParametersConfigurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText advIntervalEdit;

  @NonNull
  public final AppCompatSeekBar advIntervalSeekbar;

  @NonNull
  public final AppCompatTextView advIntervalUnitTv;

  @NonNull
  public final LinearLayout advSettingLayout;

  @NonNull
  public final AppCompatSeekBar advTxPowerSeekbar;

  @NonNull
  public final AppCompatTextView advTxPowerTv;

  /**
   * A ConstraintLayout found by id under the root; it is a separate object from the one getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout bottomBtnLayout;

  @NonNull
  public final AppCompatTextView configBtn;

  private BusiMst03FragmentAdvParametersConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText advIntervalEdit, @NonNull AppCompatSeekBar advIntervalSeekbar,
      @NonNull AppCompatTextView advIntervalUnitTv, @NonNull LinearLayout advSettingLayout,
      @NonNull AppCompatSeekBar advTxPowerSeekbar, @NonNull AppCompatTextView advTxPowerTv,
      @NonNull ConstraintLayout bottomBtnLayout, @NonNull AppCompatTextView configBtn) {
    this.rootView = rootView;
    this.advIntervalEdit = advIntervalEdit;
    this.advIntervalSeekbar = advIntervalSeekbar;
    this.advIntervalUnitTv = advIntervalUnitTv;
    this.advSettingLayout = advSettingLayout;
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
  public static BusiMst03FragmentAdvParametersConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params; the caller attaches getRoot() where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst03FragmentAdvParametersConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is what bind receives; addView
    // below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.busi_mst03_fragment_adv_parameters_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst03FragmentAdvParametersConfigurationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception can name the first missing view.
    int id;
    // Lookups run in alphabetical order of the id names, so when several are missing the message
    // names the earliest, e.g. with adv_tx_power_tv and config_btn both absent it reports
    // adv_tx_power_tv.
    missingId: {
      id = R.id.adv_interval_edit;
      AppCompatEditText advIntervalEdit = ViewBindings.findChildViewById(rootView, id);
      if (advIntervalEdit == null) {
        break missingId;
      }

      id = R.id.adv_interval_seekbar;
      AppCompatSeekBar advIntervalSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (advIntervalSeekbar == null) {
        break missingId;
      }

      id = R.id.adv_interval_unit_tv;
      AppCompatTextView advIntervalUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (advIntervalUnitTv == null) {
        break missingId;
      }

      id = R.id.adv_setting_layout;
      LinearLayout advSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (advSettingLayout == null) {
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

      // All eight views were found; the cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new BusiMst03FragmentAdvParametersConfigurationBinding((ConstraintLayout) rootView,
          advIntervalEdit, advIntervalSeekbar, advIntervalUnitTv, advSettingLayout,
          advTxPowerSeekbar, advTxPowerTv, bottomBtnLayout, configBtn);
    }
    // getResourceName turns the saved int id into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
