/*
 * Binds the views of layout busi_s4_fragment_adv_parameters_configuration to typed, non-null
 * fields. Either inflate overload builds the layout and passes its root to bind, which can also be
 * called on a view inflated elsewhere. bind looks up eight child IDs in a fixed order and only
 * then calls the private constructor. The first missing ID ends the lookups and raises
 * NullPointerException naming it, so an instance never holds a null field.
 */
package com.melrelix.v3.busi_s4.databinding;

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

import com.melrelix.v3.busi_s4.R;

public final class BusiS4FragmentAdvParametersConfigurationBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so a layout with another root type fails
   * there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the constructor and read directly by callers in place of
   * findViewById.
   */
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

  /**
   * Private, so instances come only from bind after every argument has passed its null check.
   */
  private BusiS4FragmentAdvParametersConfigurationBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiS4FragmentAdvParametersConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it. Inflating with
   * attachToRoot false still lets the parent supply the root's layout params, and makes inflate
   * return the new root instead of the parent, which is what bind must receive.
   */
  @NonNull
  public static BusiS4FragmentAdvParametersConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_s4_fragment_adv_parameters_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiS4FragmentAdvParametersConfigurationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding that view's ID.
    int id;
    // The check order decides the reported ID: with both adv_interval_edit and config_btn absent,
    // the first check breaks out and the message names adv_interval_edit.
    missingId: {
      id = R.id.adv_interval_edit;
      // findChildViewById searches below rootView, so an ID carried only by the root itself is not
      // found.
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

      return new BusiS4FragmentAdvParametersConfigurationBinding((ConstraintLayout) rootView,
          advIntervalEdit, advIntervalSeekbar, advIntervalUnitTv, advSettingLayout,
          advTxPowerSeekbar, advTxPowerTv, bottomBtnLayout, configBtn);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
