/*
 * Binds the 23 child views of layout busi_s4_fragment_combination_adv_parameters_config, plus its
 * ConstraintLayout root, to non-null fields. The views fall into a shared bottom bar and two
 * parallel groups prefixed normalModel and powerSavingModel, and the powerSavingModel group has
 * three duration views that the other lacks. inflate builds the layout and hands its root to bind,
 * which checks each ID in alphabetical order of ID name and only then calls the private
 * constructor. A missing view stops bind with a NullPointerException naming the first absent ID,
 * so no partly filled instance exists.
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

public final class BusiS4FragmentCombinationAdvParametersConfigBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout before passing it here, so the layout's root
   * must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same R.id.bottom_btn_layout and R.id.config_btn constants as the other
   * advanced-parameters binding; lookups are scoped to this binding's root, so the shared IDs do
   * not clash.
   */
  @NonNull
  public final ConstraintLayout bottomBtnLayout;

  @NonNull
  public final AppCompatTextView configBtn;

  /**
   * First of nine normalModel fields; each has a powerSavingModel counterpart with the same suffix
   * and view type.
   */
  @NonNull
  public final LinearLayout normalModelAdvConfigLayout;

  @NonNull
  public final AppCompatEditText normalModelAdvIntervalEdit;

  @NonNull
  public final AppCompatSeekBar normalModelAdvIntervalSeekbar;

  @NonNull
  public final AppCompatTextView normalModelAdvIntervalUnitTv;

  @NonNull
  public final AppCompatSeekBar normalModelAdvTxPowerSeekbar;

  @NonNull
  public final AppCompatTextView normalModelAdvTxPowerTv;

  /**
   * A ConstraintLayout below the root, separate from rootView; getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout normalModelCardLayout;

  @NonNull
  public final AppCompatTextView normalModelLabelTv;

  @NonNull
  public final AppCompatTextView normalModelTag;

  /**
   * The powerSavingModel group holds the nine counterparts of the normalModel fields plus the
   * three AdvDuration views, twelve fields in all.
   */
  @NonNull
  public final LinearLayout powerSavingModelAdvConfigLayout;

  /**
   * The duration views follow the same edit, seekbar and text view triple as the interval views,
   * but the text view is named Tv rather than UnitTv.
   */
  @NonNull
  public final AppCompatEditText powerSavingModelAdvDurationEdit;

  @NonNull
  public final AppCompatSeekBar powerSavingModelAdvDurationSeekbar;

  @NonNull
  public final AppCompatTextView powerSavingModelAdvDurationTv;

  @NonNull
  public final AppCompatEditText powerSavingModelAdvIntervalEdit;

  @NonNull
  public final AppCompatSeekBar powerSavingModelAdvIntervalSeekbar;

  @NonNull
  public final AppCompatTextView powerSavingModelAdvIntervalUnitTv;

  @NonNull
  public final AppCompatSeekBar powerSavingModelAdvTxPowerSeekbar;

  @NonNull
  public final AppCompatTextView powerSavingModelAdvTxPowerTv;

  @NonNull
  public final ConstraintLayout powerSavingModelCardLayout;

  @NonNull
  public final AppCompatTextView powerSavingModelLabelTv;

  @NonNull
  public final AppCompatTextView powerSavingModelTag;

  /**
   * All 23 view arguments are positional and many share a type, so swapping two AppCompatTextView
   * or AppCompatSeekBar arguments compiles without complaint; the order here must match the call
   * at the end of bind.
   */
  private BusiS4FragmentCombinationAdvParametersConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBtnLayout, @NonNull AppCompatTextView configBtn,
      @NonNull LinearLayout normalModelAdvConfigLayout,
      @NonNull AppCompatEditText normalModelAdvIntervalEdit,
      @NonNull AppCompatSeekBar normalModelAdvIntervalSeekbar,
      @NonNull AppCompatTextView normalModelAdvIntervalUnitTv,
      @NonNull AppCompatSeekBar normalModelAdvTxPowerSeekbar,
      @NonNull AppCompatTextView normalModelAdvTxPowerTv,
      @NonNull ConstraintLayout normalModelCardLayout,
      @NonNull AppCompatTextView normalModelLabelTv, @NonNull AppCompatTextView normalModelTag,
      @NonNull LinearLayout powerSavingModelAdvConfigLayout,
      @NonNull AppCompatEditText powerSavingModelAdvDurationEdit,
      @NonNull AppCompatSeekBar powerSavingModelAdvDurationSeekbar,
      @NonNull AppCompatTextView powerSavingModelAdvDurationTv,
      @NonNull AppCompatEditText powerSavingModelAdvIntervalEdit,
      @NonNull AppCompatSeekBar powerSavingModelAdvIntervalSeekbar,
      @NonNull AppCompatTextView powerSavingModelAdvIntervalUnitTv,
      @NonNull AppCompatSeekBar powerSavingModelAdvTxPowerSeekbar,
      @NonNull AppCompatTextView powerSavingModelAdvTxPowerTv,
      @NonNull ConstraintLayout powerSavingModelCardLayout,
      @NonNull AppCompatTextView powerSavingModelLabelTv,
      @NonNull AppCompatTextView powerSavingModelTag) {
    this.rootView = rootView;
    this.bottomBtnLayout = bottomBtnLayout;
    this.configBtn = configBtn;
    this.normalModelAdvConfigLayout = normalModelAdvConfigLayout;
    this.normalModelAdvIntervalEdit = normalModelAdvIntervalEdit;
    this.normalModelAdvIntervalSeekbar = normalModelAdvIntervalSeekbar;
    this.normalModelAdvIntervalUnitTv = normalModelAdvIntervalUnitTv;
    this.normalModelAdvTxPowerSeekbar = normalModelAdvTxPowerSeekbar;
    this.normalModelAdvTxPowerTv = normalModelAdvTxPowerTv;
    this.normalModelCardLayout = normalModelCardLayout;
    this.normalModelLabelTv = normalModelLabelTv;
    this.normalModelTag = normalModelTag;
    this.powerSavingModelAdvConfigLayout = powerSavingModelAdvConfigLayout;
    this.powerSavingModelAdvDurationEdit = powerSavingModelAdvDurationEdit;
    this.powerSavingModelAdvDurationSeekbar = powerSavingModelAdvDurationSeekbar;
    this.powerSavingModelAdvDurationTv = powerSavingModelAdvDurationTv;
    this.powerSavingModelAdvIntervalEdit = powerSavingModelAdvIntervalEdit;
    this.powerSavingModelAdvIntervalSeekbar = powerSavingModelAdvIntervalSeekbar;
    this.powerSavingModelAdvIntervalUnitTv = powerSavingModelAdvIntervalUnitTv;
    this.powerSavingModelAdvTxPowerSeekbar = powerSavingModelAdvTxPowerSeekbar;
    this.powerSavingModelAdvTxPowerTv = powerSavingModelAdvTxPowerTv;
    this.powerSavingModelCardLayout = powerSavingModelCardLayout;
    this.powerSavingModelLabelTv = powerSavingModelLabelTv;
    this.powerSavingModelTag = powerSavingModelTag;
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers need no cast; it is the same view
   * passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static BusiS4FragmentCombinationAdvParametersConfigBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it after
   * inflation.
   */
  @NonNull
  public static BusiS4FragmentCombinationAdvParametersConfigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching: the parent still supplies layout
    // params, and inflate then returns the new root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.busi_s4_fragment_combination_adv_parameters_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on any view inflated from this layout; it neither inflates nor attaches
   * anything.
   */
  @NonNull
  public static BusiS4FragmentCombinationAdvParametersConfigBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding that view's ID.
    int id;
    // Checks run bottom bar first, then the normalModel group, then the powerSavingModel group, so
    // when views from several groups are missing, the message names the earliest in that order.
    missingId: {
      id = R.id.bottom_btn_layout;
      // findChildViewById looks among rootView's descendants; the root view itself is never
      // returned, and a lookup on a root that is not a ViewGroup yields null.
      ConstraintLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.config_btn;
      AppCompatTextView configBtn = ViewBindings.findChildViewById(rootView, id);
      if (configBtn == null) {
        break missingId;
      }

      // Start of the nine normalModel lookups; a missing normalModel view is reported before any
      // powerSavingModel view is checked.
      id = R.id.normal_model_adv_config_layout;
      LinearLayout normalModelAdvConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalModelAdvConfigLayout == null) {
        break missingId;
      }

      id = R.id.normal_model_adv_interval_edit;
      // The type AppCompatEditText is inferred for findChildViewById's result, so if the layout
      // holds a different view class under this ID, the assignment throws ClassCastException
      // instead of breaking out.
      AppCompatEditText normalModelAdvIntervalEdit = ViewBindings.findChildViewById(rootView, id);
      if (normalModelAdvIntervalEdit == null) {
        break missingId;
      }

      id = R.id.normal_model_adv_interval_seekbar;
      AppCompatSeekBar normalModelAdvIntervalSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (normalModelAdvIntervalSeekbar == null) {
        break missingId;
      }

      id = R.id.normal_model_adv_interval_unit_tv;
      AppCompatTextView normalModelAdvIntervalUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (normalModelAdvIntervalUnitTv == null) {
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

      id = R.id.normal_model_card_layout;
      ConstraintLayout normalModelCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalModelCardLayout == null) {
        break missingId;
      }

      id = R.id.normal_model_label_tv;
      AppCompatTextView normalModelLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (normalModelLabelTv == null) {
        break missingId;
      }

      id = R.id.normal_model_tag;
      AppCompatTextView normalModelTag = ViewBindings.findChildViewById(rootView, id);
      if (normalModelTag == null) {
        break missingId;
      }

      // Start of the twelve powerSavingModel lookups, taken alphabetically, so the duration views
      // are checked before the interval and AdvTxPower ones.
      id = R.id.power_saving_model_adv_config_layout;
      LinearLayout powerSavingModelAdvConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (powerSavingModelAdvConfigLayout == null) {
        break missingId;
      }

      id = R.id.power_saving_model_adv_duration_edit;
      AppCompatEditText powerSavingModelAdvDurationEdit = ViewBindings.findChildViewById(rootView, id);
      if (powerSavingModelAdvDurationEdit == null) {
        break missingId;
      }

      id = R.id.power_saving_model_adv_duration_seekbar;
      AppCompatSeekBar powerSavingModelAdvDurationSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (powerSavingModelAdvDurationSeekbar == null) {
        break missingId;
      }

      id = R.id.power_saving_model_adv_duration_tv;
      AppCompatTextView powerSavingModelAdvDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (powerSavingModelAdvDurationTv == null) {
        break missingId;
      }

      id = R.id.power_saving_model_adv_interval_edit;
      AppCompatEditText powerSavingModelAdvIntervalEdit = ViewBindings.findChildViewById(rootView, id);
      if (powerSavingModelAdvIntervalEdit == null) {
        break missingId;
      }

      id = R.id.power_saving_model_adv_interval_seekbar;
      AppCompatSeekBar powerSavingModelAdvIntervalSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (powerSavingModelAdvIntervalSeekbar == null) {
        break missingId;
      }

      id = R.id.power_saving_model_adv_interval_unit_tv;
      AppCompatTextView powerSavingModelAdvIntervalUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (powerSavingModelAdvIntervalUnitTv == null) {
        break missingId;
      }

      id = R.id.power_saving_model_adv_tx_power_seekbar;
      AppCompatSeekBar powerSavingModelAdvTxPowerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (powerSavingModelAdvTxPowerSeekbar == null) {
        break missingId;
      }

      id = R.id.power_saving_model_adv_tx_power_tv;
      AppCompatTextView powerSavingModelAdvTxPowerTv = ViewBindings.findChildViewById(rootView, id);
      if (powerSavingModelAdvTxPowerTv == null) {
        break missingId;
      }

      id = R.id.power_saving_model_card_layout;
      ConstraintLayout powerSavingModelCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (powerSavingModelCardLayout == null) {
        break missingId;
      }

      id = R.id.power_saving_model_label_tv;
      AppCompatTextView powerSavingModelLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (powerSavingModelLabelTv == null) {
        break missingId;
      }

      // Last of the 23 checks; passing it means every local below is non-null.
      id = R.id.power_saving_model_tag;
      AppCompatTextView powerSavingModelTag = ViewBindings.findChildViewById(rootView, id);
      if (powerSavingModelTag == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all lookups, so a root of the wrong
      // type with all children present fails with ClassCastException rather than the missing-view
      // error.
      return new BusiS4FragmentCombinationAdvParametersConfigBinding((ConstraintLayout) rootView,
          bottomBtnLayout, configBtn, normalModelAdvConfigLayout, normalModelAdvIntervalEdit,
          normalModelAdvIntervalSeekbar, normalModelAdvIntervalUnitTv, normalModelAdvTxPowerSeekbar,
          normalModelAdvTxPowerTv, normalModelCardLayout, normalModelLabelTv, normalModelTag,
          powerSavingModelAdvConfigLayout, powerSavingModelAdvDurationEdit,
          powerSavingModelAdvDurationSeekbar, powerSavingModelAdvDurationTv,
          powerSavingModelAdvIntervalEdit, powerSavingModelAdvIntervalSeekbar,
          powerSavingModelAdvIntervalUnitTv, powerSavingModelAdvTxPowerSeekbar,
          powerSavingModelAdvTxPowerTv, powerSavingModelCardLayout, powerSavingModelLabelTv,
          powerSavingModelTag);
    }
    // getResourceName gives the full package:type/entry name; for example, the first check failing
    // yields a message ending in id/bottom_btn_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The message concatenates the resolved name onto a fixed prefix, and the exception type is
    // NullPointerException for every missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
