/*
 * Holds typed references to the sixteen child views of layout
 * busi_mbt02_activity_advertising_parameter_configuration, under a LinearLayout root. The views
 * form two parallel groups prefixed combination and repeater. Each group has an interval edit
 * field, interval seekbar and unit text, a setting layout, a tx power seekbar and text, and an
 * attention text, with a repeater title and one config button on top. inflate creates the tree and
 * defers to bind, which resolves the ids in alphabetical order of their names. bind builds the
 * binding only when none is missing; otherwise it throws naming the first absent id.
 */
package com.melrelix.v3.busi.mbt02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mbt02.R;

public final class BusiMbt02ActivityAdvertisingParameterConfigurationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is private, so callers reach children
   * only through the public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and assigned once by the private constructor, which only bind
   * calls, so a binding's views never change after creation.
   */
  @NonNull
  public final AppCompatEditText combinationAdvIntervalEdit;

  @NonNull
  public final AppCompatSeekBar combinationAdvIntervalSeekbar;

  @NonNull
  public final AppCompatTextView combinationAdvIntervalUnitTv;

  @NonNull
  public final LinearLayout combinationAdvSettingLayout;

  @NonNull
  public final AppCompatSeekBar combinationAdvTxPowerSeekbar;

  @NonNull
  public final AppCompatTextView combinationAdvTxPowerTv;

  @NonNull
  public final AppCompatTextView combinationAttentionTv;

  @NonNull
  public final AppCompatTextView configBtn;

  @NonNull
  public final AppCompatEditText repeaterAdvIntervalEdit;

  @NonNull
  public final AppCompatSeekBar repeaterAdvIntervalSeekbar;

  @NonNull
  public final AppCompatTextView repeaterAdvIntervalUnitTv;

  @NonNull
  public final LinearLayout repeaterAdvSettingLayout;

  @NonNull
  public final AppCompatTextView repeaterAdvTitleTv;

  @NonNull
  public final AppCompatSeekBar repeaterAdvTxPowerSeekbar;

  @NonNull
  public final AppCompatTextView repeaterAdvTxPowerTv;

  @NonNull
  public final AppCompatTextView repeaterAttentionTv;

  /**
   * Parameter order matches field order and the argument order in bind; several parameters share a
   * type, so swapping two of the same type would still compile but wire the wrong views.
   */
  private BusiMbt02ActivityAdvertisingParameterConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText combinationAdvIntervalEdit,
      @NonNull AppCompatSeekBar combinationAdvIntervalSeekbar,
      @NonNull AppCompatTextView combinationAdvIntervalUnitTv,
      @NonNull LinearLayout combinationAdvSettingLayout,
      @NonNull AppCompatSeekBar combinationAdvTxPowerSeekbar,
      @NonNull AppCompatTextView combinationAdvTxPowerTv,
      @NonNull AppCompatTextView combinationAttentionTv, @NonNull AppCompatTextView configBtn,
      @NonNull AppCompatEditText repeaterAdvIntervalEdit,
      @NonNull AppCompatSeekBar repeaterAdvIntervalSeekbar,
      @NonNull AppCompatTextView repeaterAdvIntervalUnitTv,
      @NonNull LinearLayout repeaterAdvSettingLayout, @NonNull AppCompatTextView repeaterAdvTitleTv,
      @NonNull AppCompatSeekBar repeaterAdvTxPowerSeekbar,
      @NonNull AppCompatTextView repeaterAdvTxPowerTv,
      @NonNull AppCompatTextView repeaterAttentionTv) {
    this.rootView = rootView;
    this.combinationAdvIntervalEdit = combinationAdvIntervalEdit;
    this.combinationAdvIntervalSeekbar = combinationAdvIntervalSeekbar;
    this.combinationAdvIntervalUnitTv = combinationAdvIntervalUnitTv;
    this.combinationAdvSettingLayout = combinationAdvSettingLayout;
    this.combinationAdvTxPowerSeekbar = combinationAdvTxPowerSeekbar;
    this.combinationAdvTxPowerTv = combinationAdvTxPowerTv;
    this.combinationAttentionTv = combinationAttentionTv;
    this.configBtn = configBtn;
    this.repeaterAdvIntervalEdit = repeaterAdvIntervalEdit;
    this.repeaterAdvIntervalSeekbar = repeaterAdvIntervalSeekbar;
    this.repeaterAdvIntervalUnitTv = repeaterAdvIntervalUnitTv;
    this.repeaterAdvSettingLayout = repeaterAdvSettingLayout;
    this.repeaterAdvTitleTv = repeaterAdvTitleTv;
    this.repeaterAdvTxPowerSeekbar = repeaterAdvTxPowerSeekbar;
    this.repeaterAdvTxPowerTv = repeaterAdvTxPowerTv;
    this.repeaterAttentionTv = repeaterAttentionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMbt02ActivityAdvertisingParameterConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no container layout parameters and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMbt02ActivityAdvertisingParameterConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters; attachToRoot is kept false so the
    // returned view is the inflated root that bind expects, not parent.
    View root = inflater.inflate(R.layout.busi_mbt02_activity_advertising_parameter_configuration, parent, false);
    // Reached only with attachToParent true, where parent must be non-null because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, as long as its subtree holds all sixteen ids; it inflates
   * nothing itself.
   */
  @NonNull
  public static BusiMbt02ActivityAdvertisingParameterConfigurationBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block, skipping every later lookup, so the return inside
    // is reached only when all sixteen views were found.
    missingId: {
      id = R.id.combination_adv_interval_edit;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has the id; a view of another class fails the assignment cast with
      // ClassCastException.
      AppCompatEditText combinationAdvIntervalEdit = ViewBindings.findChildViewById(rootView, id);
      if (combinationAdvIntervalEdit == null) {
        break missingId;
      }

      id = R.id.combination_adv_interval_seekbar;
      AppCompatSeekBar combinationAdvIntervalSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (combinationAdvIntervalSeekbar == null) {
        break missingId;
      }

      id = R.id.combination_adv_interval_unit_tv;
      AppCompatTextView combinationAdvIntervalUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (combinationAdvIntervalUnitTv == null) {
        break missingId;
      }

      // Nested containers are resolved like any other view; the lookups that follow still search
      // from rootView, not from inside this layout.
      id = R.id.combination_adv_setting_layout;
      LinearLayout combinationAdvSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (combinationAdvSettingLayout == null) {
        break missingId;
      }

      id = R.id.combination_adv_tx_power_seekbar;
      AppCompatSeekBar combinationAdvTxPowerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (combinationAdvTxPowerSeekbar == null) {
        break missingId;
      }

      id = R.id.combination_adv_tx_power_tv;
      AppCompatTextView combinationAdvTxPowerTv = ViewBindings.findChildViewById(rootView, id);
      if (combinationAdvTxPowerTv == null) {
        break missingId;
      }

      id = R.id.combination_attention_tv;
      AppCompatTextView combinationAttentionTv = ViewBindings.findChildViewById(rootView, id);
      if (combinationAttentionTv == null) {
        break missingId;
      }

      id = R.id.config_btn;
      AppCompatTextView configBtn = ViewBindings.findChildViewById(rootView, id);
      if (configBtn == null) {
        break missingId;
      }

      id = R.id.repeater_adv_interval_edit;
      AppCompatEditText repeaterAdvIntervalEdit = ViewBindings.findChildViewById(rootView, id);
      if (repeaterAdvIntervalEdit == null) {
        break missingId;
      }

      id = R.id.repeater_adv_interval_seekbar;
      AppCompatSeekBar repeaterAdvIntervalSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (repeaterAdvIntervalSeekbar == null) {
        break missingId;
      }

      id = R.id.repeater_adv_interval_unit_tv;
      AppCompatTextView repeaterAdvIntervalUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (repeaterAdvIntervalUnitTv == null) {
        break missingId;
      }

      id = R.id.repeater_adv_setting_layout;
      LinearLayout repeaterAdvSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeaterAdvSettingLayout == null) {
        break missingId;
      }

      id = R.id.repeater_adv_title_tv;
      AppCompatTextView repeaterAdvTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (repeaterAdvTitleTv == null) {
        break missingId;
      }

      id = R.id.repeater_adv_tx_power_seekbar;
      AppCompatSeekBar repeaterAdvTxPowerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (repeaterAdvTxPowerSeekbar == null) {
        break missingId;
      }

      id = R.id.repeater_adv_tx_power_tv;
      AppCompatTextView repeaterAdvTxPowerTv = ViewBindings.findChildViewById(rootView, id);
      if (repeaterAdvTxPowerTv == null) {
        break missingId;
      }

      id = R.id.repeater_attention_tv;
      AppCompatTextView repeaterAttentionTv = ViewBindings.findChildViewById(rootView, id);
      if (repeaterAttentionTv == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, matching the layout's root; passing any
      // other view type throws ClassCastException after all lookups succeeded.
      return new BusiMbt02ActivityAdvertisingParameterConfigurationBinding((LinearLayout) rootView,
          combinationAdvIntervalEdit, combinationAdvIntervalSeekbar, combinationAdvIntervalUnitTv,
          combinationAdvSettingLayout, combinationAdvTxPowerSeekbar, combinationAdvTxPowerTv,
          combinationAttentionTv, configBtn, repeaterAdvIntervalEdit, repeaterAdvIntervalSeekbar,
          repeaterAdvIntervalUnitTv, repeaterAdvSettingLayout, repeaterAdvTitleTv,
          repeaterAdvTxPowerSeekbar, repeaterAdvTxPowerTv, repeaterAttentionTv);
    }
    // If, say, the first fourteen lookups succeed and repeater_adv_tx_power_tv is absent, id holds
    // that id, repeater_attention_tv is never looked up, and the message ends in
    // id/repeater_adv_tx_power_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown before any binding object exists, so no partly filled binding
    // escapes to a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
