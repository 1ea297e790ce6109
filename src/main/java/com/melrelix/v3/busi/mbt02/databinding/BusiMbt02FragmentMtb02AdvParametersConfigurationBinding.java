/*
 * Binds the advertising-parameters configuration layout to typed view references, so callers use
 * fields instead of repeated ID lookups. A caller gets an instance from inflate, which builds the
 * view tree from the layout resource and hands its root to bind, or by calling bind on a tree that
 * is already inflated. bind resolves every required child by ID and then passes the found views
 * and the root to the private constructor, which stores them in final fields. If a child is
 * missing, or the root is not a ConstraintLayout, binding ends with an exception and no instance
 * is created.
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
 * A view binding object for a layout resource.
 * <p>
 * Layout: R.layout.busi_mbt02_fragment_mtb02_adv_parameters_configuration
 * <p>
 * Views with IDs will be bound to fields on this object.
 */
public final class BusiMbt02FragmentMtb02AdvParametersConfigurationBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; it is not one of the looked-up
   * children and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout advEnableLayout;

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
  public final AppCompatTextView attentionTv;

  @NonNull
  public final ConstraintLayout bottomBtnLayout;

  @NonNull
  public final AppCompatTextView configBtn;

  @NonNull
  public final AppCompatImageView switchAdvEnable;

  /**
   * Private, so instances come only from bind, after every view argument has been confirmed
   * non-null.
   */
  private BusiMbt02FragmentMtb02AdvParametersConfigurationBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout advEnableLayout,
      @NonNull AppCompatEditText advIntervalEdit,
      @NonNull AppCompatSeekBar advIntervalSeekbar,
      @NonNull AppCompatTextView advIntervalUnitTv, @NonNull LinearLayout advSettingLayout,
      @NonNull AppCompatSeekBar advTxPowerSeekbar, @NonNull AppCompatTextView advTxPowerTv,
      @NonNull AppCompatTextView attentionTv, @NonNull ConstraintLayout bottomBtnLayout,
      @NonNull AppCompatTextView configBtn, @NonNull AppCompatImageView switchAdvEnable) {
    this.rootView = rootView;
    this.advEnableLayout = advEnableLayout;
    this.advIntervalEdit = advIntervalEdit;
    this.advIntervalSeekbar = advIntervalSeekbar;
    this.advIntervalUnitTv = advIntervalUnitTv;
    this.advSettingLayout = advSettingLayout;
    this.advTxPowerSeekbar = advTxPowerSeekbar;
    this.advTxPowerTv = advTxPowerTv;
    this.attentionTv = attentionTv;
    this.bottomBtnLayout = bottomBtnLayout;
    this.configBtn = configBtn;
    this.switchAdvEnable = switchAdvEnable;
  }

  /**
   * Returns the same root that was passed to bind; the return type narrows View to
   * ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and the caller
   * must add it to a parent itself.
   */
  @NonNull
  public static BusiMbt02FragmentMtb02AdvParametersConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMbt02FragmentMtb02AdvParametersConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout parameters suited to it, but always passes
    // false for attaching; with true, inflate would return the parent instead of the layout's own
    // root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.busi_mbt02_fragment_mtb02_adv_parameters_configuration, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMbt02FragmentMtb02AdvParametersConfigurationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error code below, with
    // id still holding the ID being searched for. Example: if adv_interval_seekbar is absent, the
    // two earlier lookups succeed, id becomes R.id.adv_interval_seekbar, the break fires, and the
    // remaining eight lookups never run.
    missingId: {
      id = R.id.adv_enable_layout;
      ConstraintLayout advEnableLayout = ViewBindings.findChildViewById(rootView, id);
      if (advEnableLayout == null) {
        break missingId;
      }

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

      id = R.id.attention_tv;
      AppCompatTextView attentionTv = ViewBindings.findChildViewById(rootView, id);
      if (attentionTv == null) {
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

      id = R.id.switch_adv_enable;
      AppCompatImageView switchAdvEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchAdvEnable == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast throws ClassCastException if
      // the root passed in is not a ConstraintLayout.
      return new BusiMbt02FragmentMtb02AdvParametersConfigurationBinding((ConstraintLayout) rootView,
          advEnableLayout, advIntervalEdit, advIntervalSeekbar, advIntervalUnitTv, advSettingLayout,
          advTxPowerSeekbar, advTxPowerTv, attentionTv, bottomBtnLayout, configBtn,
          switchAdvEnable);
    }
    // getResourceName turns the numeric ID into its full name in the form package:type/entry, so
    // the message names the missing view readably; it throws if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
