/*
 * Gives typed access to the views of the layout busi_mst01_fragment_adv_parameters_configuration,
 * whose root must be a ConstraintLayout. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds eight child views by id in a fixed order and hands them, with the root,
 * to the private constructor. A binding is returned only after every lookup has found a view, so
 * no field is ever null; the first absent id ends bind with a NullPointerException naming it.
 */
package com.melrelix.v3.busi_mst01.databinding;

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

import com.melrelix.v3.busi_mst01.R;

/**
 * A view Binding object can inflate
 * and provide access to all Views in the corresponding layout resource with type-safety
 * and convenience.
 */
public final class BusiMst01FragmentAdvParametersConfigurationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the public fields below are descendants of this view that bind
   * found.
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

  /**
   * Private so that bind, which has already rejected every null view, is the only caller; the
   * constructor itself checks nothing.
   */
  private BusiMst01FragmentAdvParametersConfigurationBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMst01FragmentAdvParametersConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so the root's
    // layout size and margins are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst01FragmentAdvParametersConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for parent without attaching it,
    // so the value returned is the layout's root rather than parent; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.busi_mst01_fragment_adv_parameters_configuration, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this line throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01FragmentAdvParametersConfigurationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break skips the return, so control reaches the code after the block only when a lookup has
    // failed.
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

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException, even
      // after all eight children were found.
      return new BusiMst01FragmentAdvParametersConfigurationBinding((ConstraintLayout) rootView,
          advIntervalEdit, advIntervalSeekbar, advIntervalUnitTv, advSettingLayout,
          advTxPowerSeekbar, advTxPowerTv, bottomBtnLayout, configBtn);
    }
    // Example: if adv_interval_seekbar is absent, id still holds R.id.adv_interval_seekbar and the
    // message ends with its name in the package:id/adv_interval_seekbar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
