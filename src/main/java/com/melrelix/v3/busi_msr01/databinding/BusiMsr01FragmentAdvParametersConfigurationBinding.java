/*
 * Holds typed references to the views of the adv parameters configuration layout, so callers need
 * no repeated lookups. Both inflate methods end in bind, and a root that was inflated elsewhere
 * can be passed to bind directly. bind looks up the eight required children by id in a fixed
 * order. Only when all eight are found does it build an instance, whose constructor just stores
 * them. getRoot returns the ConstraintLayout at the top of the layout.
 */
package com.melrelix.v3.busi_msr01.databinding;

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

import com.melrelix.v3.busi_msr01.R;

/**
 * Every view field is final and set once in the private constructor, so a binding never changes
 * which views it points to; bind is the only way to create one.
 */
public final class BusiMsr01FragmentAdvParametersConfigurationBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot; bind fills it by casting the root it was
   * given.
   */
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

  @NonNull
  public final ConstraintLayout bottomBtnLayout;

  @NonNull
  public final AppCompatTextView configBtn;

  private BusiMsr01FragmentAdvParametersConfigurationBinding(@NonNull ConstraintLayout rootView,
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
  @SuppressWarnings("UnusedReturnValue")
  public static BusiMsr01FragmentAdvParametersConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root takes no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("UnusedReturnValue")
  public static BusiMsr01FragmentAdvParametersConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because LayoutInflater returns the parent rather than
    // the new view when it attaches, and bind needs the layout's own root; the parent is still
    // passed so its layout parameters apply to the root.
    View root = inflater.inflate(R.layout.busi_msr01_fragment_adv_parameters_configuration, parent, false);
    // Attaching is done by hand here, which requires a non-null parent when attachToParent is
    // true; with a null parent, addView runs on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMsr01FragmentAdvParametersConfigurationBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id left in `id`.
    int id;
    // Lookups stop at the first missing view, so only that id is reported; e.g. if
    // adv_interval_edit is found but adv_interval_seekbar is not, the exception names
    // adv_interval_seekbar and the other six ids are never looked up.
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

      // The cast runs only after all eight children were found, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view exception.
      return new BusiMsr01FragmentAdvParametersConfigurationBinding((ConstraintLayout) rootView,
          advIntervalEdit, advIntervalSeekbar, advIntervalUnitTv, advSettingLayout,
          advTxPowerSeekbar, advTxPowerTv, bottomBtnLayout, configBtn);
    }
    // getResourceName turns the numeric id left by the break into its package:type/entry name, so
    // the message shows a readable resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
