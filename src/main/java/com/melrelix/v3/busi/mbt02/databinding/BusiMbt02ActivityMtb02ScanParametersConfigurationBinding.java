/*
 * Holds typed references to the views of the scan-parameters configuration layout, so callers
 * reach them through fields instead of repeated id searches. Either inflate overload inflates the
 * layout and hands its root to bind. bind resolves 30 ids in a fixed order and only then calls the
 * private constructor, so a returned instance has no null field. The first absent id ends the
 * lookup with a NullPointerException. Field names group by prefix into scanEnable, motionScanModel
 * and periodicScanModel views, plus the top and bottom layouts and the config button.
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
 * Every field is final and set once by the private constructor, so a binding keeps pointing at the
 * views of one inflated tree. A new tree needs a fresh inflate or bind.
 */
public final class BusiMbt02ActivityMtb02ScanParametersConfigurationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the passed view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so if it is absent, its id is the one reported regardless of what
   * else is missing.
   */
  @NonNull
  public final ConstraintLayout bottomBtnLayout;

  @NonNull
  public final AppCompatTextView configBtn;

  /**
   * Fields are in alphabetical name order, and this order matches both the constructor's
   * parameters and bind's lookups. Keep all three aligned when adding a view, since the
   * constructor call is positional.
   */
  @NonNull
  public final AppCompatTextView motionScanModelAttentionTv;

  @NonNull
  public final ConstraintLayout motionScanModelCardLayout;

  @NonNull
  public final LinearLayout motionScanModelContent;

  /**
   * Sensitivity uses three views: this edit field, the seek bar and a unit text view. The binding
   * holds them separately and does not link their values.
   */
  @NonNull
  public final AppCompatEditText motionScanModelDetectionSensitivityEdit;

  @NonNull
  public final AppCompatSeekBar motionScanModelDetectionSensitivitySeekbar;

  @NonNull
  public final AppCompatTextView motionScanModelDetectionSensitivityUnitTv;

  @NonNull
  public final AppCompatTextView motionScanModelLabelTv;

  @NonNull
  public final AppCompatEditText motionScanModelScanTimeoutDurationEdit;

  /**
   * Typed as AppCompatImageView. Its id keeps the 'duration' part, unlike its periodic counterpart
   * periodicScanModelScanTimeoutQuestion.
   */
  @NonNull
  public final AppCompatImageView motionScanModelScanTimeoutDurationQuestion;

  @NonNull
  public final AppCompatSeekBar motionScanModelScanTimeoutDurationSeekbar;

  @NonNull
  public final AppCompatTextView motionScanModelScanTimeoutDurationUnitTv;

  @NonNull
  public final AppCompatTextView motionScanModelTag;

  /**
   * The periodic views, like the motion ones, number 12. Where the motion group has detection
   * sensitivity, this group has a scan-cycle trio.
   */
  @NonNull
  public final AppCompatTextView periodicScanModelAttentionTv;

  @NonNull
  public final ConstraintLayout periodicScanModelCardLayout;

  @NonNull
  public final LinearLayout periodicScanModelContent;

  @NonNull
  public final AppCompatTextView periodicScanModelLabelTv;

  /**
   * The scan cycle uses the same edit, seek bar and unit text shape as both timeouts and the
   * motion sensitivity.
   */
  @NonNull
  public final AppCompatEditText periodicScanModelScanCycleEdit;

  @NonNull
  public final AppCompatSeekBar periodicScanModelScanCycleSeekbar;

  @NonNull
  public final AppCompatTextView periodicScanModelScanCycleUnitTv;

  @NonNull
  public final AppCompatEditText periodicScanModelScanTimeoutDurationEdit;

  @NonNull
  public final AppCompatSeekBar periodicScanModelScanTimeoutDurationSeekbar;

  @NonNull
  public final AppCompatTextView periodicScanModelScanTimeoutDurationUnitTv;

  /**
   * Unlike in the motion group, this question icon comes after the unit text view, because its
   * name lacks 'Duration' and sorts later. Constructor arguments therefore sit in different
   * positions in the two groups.
   */
  @NonNull
  public final AppCompatImageView periodicScanModelScanTimeoutQuestion;

  @NonNull
  public final AppCompatTextView periodicScanModelTag;

  /**
   * These three scan-enable views are looked up after every motion and periodic view.
   */
  @NonNull
  public final ConstraintLayout scanEnableCardLayout;

  @NonNull
  public final AppCompatTextView scanEnableLabelTv;

  /**
   * Typed as AppCompatImageView rather than a compound button, so it has no checked state or
   * checked-change listener of its own.
   */
  @NonNull
  public final AppCompatImageView scanEnableSwitch;

  /**
   * Looked up last, so a missing id here is reported only once all 29 earlier lookups have
   * succeeded.
   */
  @NonNull
  public final LinearLayout topLayout;

  /**
   * Private, so instances come only from bind. Several of its 31 parameters share a type, so
   * swapping two AppCompatTextView arguments would still compile and bind the wrong views.
   */
  private BusiMbt02ActivityMtb02ScanParametersConfigurationBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomBtnLayout,
      @NonNull AppCompatTextView configBtn, @NonNull AppCompatTextView motionScanModelAttentionTv,
      @NonNull ConstraintLayout motionScanModelCardLayout,
      @NonNull LinearLayout motionScanModelContent,
      @NonNull AppCompatEditText motionScanModelDetectionSensitivityEdit,
      @NonNull AppCompatSeekBar motionScanModelDetectionSensitivitySeekbar,
      @NonNull AppCompatTextView motionScanModelDetectionSensitivityUnitTv,
      @NonNull AppCompatTextView motionScanModelLabelTv,
      @NonNull AppCompatEditText motionScanModelScanTimeoutDurationEdit,
      @NonNull AppCompatImageView motionScanModelScanTimeoutDurationQuestion,
      @NonNull AppCompatSeekBar motionScanModelScanTimeoutDurationSeekbar,
      @NonNull AppCompatTextView motionScanModelScanTimeoutDurationUnitTv,
      @NonNull AppCompatTextView motionScanModelTag,
      @NonNull AppCompatTextView periodicScanModelAttentionTv,
      @NonNull ConstraintLayout periodicScanModelCardLayout,
      @NonNull LinearLayout periodicScanModelContent,
      @NonNull AppCompatTextView periodicScanModelLabelTv,
      @NonNull AppCompatEditText periodicScanModelScanCycleEdit,
      @NonNull AppCompatSeekBar periodicScanModelScanCycleSeekbar,
      @NonNull AppCompatTextView periodicScanModelScanCycleUnitTv,
      @NonNull AppCompatEditText periodicScanModelScanTimeoutDurationEdit,
      @NonNull AppCompatSeekBar periodicScanModelScanTimeoutDurationSeekbar,
      @NonNull AppCompatTextView periodicScanModelScanTimeoutDurationUnitTv,
      @NonNull AppCompatImageView periodicScanModelScanTimeoutQuestion,
      @NonNull AppCompatTextView periodicScanModelTag,
      @NonNull ConstraintLayout scanEnableCardLayout, @NonNull AppCompatTextView scanEnableLabelTv,
      @NonNull AppCompatImageView scanEnableSwitch, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.bottomBtnLayout = bottomBtnLayout;
    this.configBtn = configBtn;
    this.motionScanModelAttentionTv = motionScanModelAttentionTv;
    this.motionScanModelCardLayout = motionScanModelCardLayout;
    this.motionScanModelContent = motionScanModelContent;
    this.motionScanModelDetectionSensitivityEdit = motionScanModelDetectionSensitivityEdit;
    this.motionScanModelDetectionSensitivitySeekbar = motionScanModelDetectionSensitivitySeekbar;
    this.motionScanModelDetectionSensitivityUnitTv = motionScanModelDetectionSensitivityUnitTv;
    this.motionScanModelLabelTv = motionScanModelLabelTv;
    this.motionScanModelScanTimeoutDurationEdit = motionScanModelScanTimeoutDurationEdit;
    this.motionScanModelScanTimeoutDurationQuestion = motionScanModelScanTimeoutDurationQuestion;
    this.motionScanModelScanTimeoutDurationSeekbar = motionScanModelScanTimeoutDurationSeekbar;
    this.motionScanModelScanTimeoutDurationUnitTv = motionScanModelScanTimeoutDurationUnitTv;
    this.motionScanModelTag = motionScanModelTag;
    this.periodicScanModelAttentionTv = periodicScanModelAttentionTv;
    this.periodicScanModelCardLayout = periodicScanModelCardLayout;
    this.periodicScanModelContent = periodicScanModelContent;
    this.periodicScanModelLabelTv = periodicScanModelLabelTv;
    this.periodicScanModelScanCycleEdit = periodicScanModelScanCycleEdit;
    this.periodicScanModelScanCycleSeekbar = periodicScanModelScanCycleSeekbar;
    this.periodicScanModelScanCycleUnitTv = periodicScanModelScanCycleUnitTv;
    this.periodicScanModelScanTimeoutDurationEdit = periodicScanModelScanTimeoutDurationEdit;
    this.periodicScanModelScanTimeoutDurationSeekbar = periodicScanModelScanTimeoutDurationSeekbar;
    this.periodicScanModelScanTimeoutDurationUnitTv = periodicScanModelScanTimeoutDurationUnitTv;
    this.periodicScanModelScanTimeoutQuestion = periodicScanModelScanTimeoutQuestion;
    this.periodicScanModelTag = periodicScanModelTag;
    this.scanEnableCardLayout = scanEnableCardLayout;
    this.scanEnableLabelTv = scanEnableLabelTv;
    this.scanEnableSwitch = scanEnableSwitch;
    this.topLayout = topLayout;
  }

  /**
   * Returns the ConstraintLayout passed to bind, which is the inflated layout's root when reached
   * through inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout params from the layout are not applied and
   * it is not attached. Use the three-argument form when a container should supply layout params.
   */
  @NonNull
  public static BusiMbt02ActivityMtb02ScanParametersConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMbt02ActivityMtb02ScanParametersConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is done by hand below rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.busi_mbt02_activity_mtb02_scan_parameters_configuration, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly. The view is added
    // before bind, so the lookups run on the attached tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMbt02ActivityMtb02ScanParametersConfigurationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Each of the 30 lookups sets id first, so after a break, id names the view that was absent.
    // For example, if only config_btn is missing, bottom_btn_layout passes, id becomes
    // R.id.config_btn, and the message names that resource.
    missingId: {
      id = R.id.bottom_btn_layout;
      // findChildViewById searches the views under rootView rather than rootView itself, and
      // returns null when none of them has the id.
      ConstraintLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.config_btn;
      AppCompatTextView configBtn = ViewBindings.findChildViewById(rootView, id);
      if (configBtn == null) {
        break missingId;
      }

      id = R.id.motion_scan_model_attention_tv;
      AppCompatTextView motionScanModelAttentionTv = ViewBindings.findChildViewById(rootView, id);
      if (motionScanModelAttentionTv == null) {
        break missingId;
      }

      id = R.id.motion_scan_model_card_layout;
      ConstraintLayout motionScanModelCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionScanModelCardLayout == null) {
        break missingId;
      }

      id = R.id.motion_scan_model_content;
      LinearLayout motionScanModelContent = ViewBindings.findChildViewById(rootView, id);
      if (motionScanModelContent == null) {
        break missingId;
      }

      id = R.id.motion_scan_model_detection_sensitivity_edit;
      // findChildViewById returns a generic result, so a view of another class under this id fails
      // with ClassCastException on assignment, not with the missing-view error.
      AppCompatEditText motionScanModelDetectionSensitivityEdit = ViewBindings.findChildViewById(rootView, id);
      if (motionScanModelDetectionSensitivityEdit == null) {
        break missingId;
      }

      id = R.id.motion_scan_model_detection_sensitivity_seekbar;
      AppCompatSeekBar motionScanModelDetectionSensitivitySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (motionScanModelDetectionSensitivitySeekbar == null) {
        break missingId;
      }

      id = R.id.motion_scan_model_detection_sensitivity_unit_tv;
      AppCompatTextView motionScanModelDetectionSensitivityUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (motionScanModelDetectionSensitivityUnitTv == null) {
        break missingId;
      }

      id = R.id.motion_scan_model_label_tv;
      AppCompatTextView motionScanModelLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (motionScanModelLabelTv == null) {
        break missingId;
      }

      id = R.id.motion_scan_model_scan_timeout_duration_edit;
      AppCompatEditText motionScanModelScanTimeoutDurationEdit = ViewBindings.findChildViewById(rootView, id);
      if (motionScanModelScanTimeoutDurationEdit == null) {
        break missingId;
      }

      id = R.id.motion_scan_model_scan_timeout_duration_question;
      AppCompatImageView motionScanModelScanTimeoutDurationQuestion = ViewBindings.findChildViewById(rootView, id);
      if (motionScanModelScanTimeoutDurationQuestion == null) {
        break missingId;
      }

      id = R.id.motion_scan_model_scan_timeout_duration_seekbar;
      AppCompatSeekBar motionScanModelScanTimeoutDurationSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (motionScanModelScanTimeoutDurationSeekbar == null) {
        break missingId;
      }

      id = R.id.motion_scan_model_scan_timeout_duration_unit_tv;
      AppCompatTextView motionScanModelScanTimeoutDurationUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (motionScanModelScanTimeoutDurationUnitTv == null) {
        break missingId;
      }

      id = R.id.motion_scan_model_tag;
      AppCompatTextView motionScanModelTag = ViewBindings.findChildViewById(rootView, id);
      if (motionScanModelTag == null) {
        break missingId;
      }

      id = R.id.periodic_scan_model_attention_tv;
      AppCompatTextView periodicScanModelAttentionTv = ViewBindings.findChildViewById(rootView, id);
      if (periodicScanModelAttentionTv == null) {
        break missingId;
      }

      id = R.id.periodic_scan_model_card_layout;
      ConstraintLayout periodicScanModelCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodicScanModelCardLayout == null) {
        break missingId;
      }

      id = R.id.periodic_scan_model_content;
      LinearLayout periodicScanModelContent = ViewBindings.findChildViewById(rootView, id);
      if (periodicScanModelContent == null) {
        break missingId;
      }

      id = R.id.periodic_scan_model_label_tv;
      AppCompatTextView periodicScanModelLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (periodicScanModelLabelTv == null) {
        break missingId;
      }

      id = R.id.periodic_scan_model_scan_cycle_edit;
      AppCompatEditText periodicScanModelScanCycleEdit = ViewBindings.findChildViewById(rootView, id);
      if (periodicScanModelScanCycleEdit == null) {
        break missingId;
      }

      id = R.id.periodic_scan_model_scan_cycle_seekbar;
      AppCompatSeekBar periodicScanModelScanCycleSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (periodicScanModelScanCycleSeekbar == null) {
        break missingId;
      }

      id = R.id.periodic_scan_model_scan_cycle_unit_tv;
      AppCompatTextView periodicScanModelScanCycleUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (periodicScanModelScanCycleUnitTv == null) {
        break missingId;
      }

      id = R.id.periodic_scan_model_scan_timeout_duration_edit;
      AppCompatEditText periodicScanModelScanTimeoutDurationEdit = ViewBindings.findChildViewById(rootView, id);
      if (periodicScanModelScanTimeoutDurationEdit == null) {
        break missingId;
      }

      id = R.id.periodic_scan_model_scan_timeout_duration_seekbar;
      AppCompatSeekBar periodicScanModelScanTimeoutDurationSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (periodicScanModelScanTimeoutDurationSeekbar == null) {
        break missingId;
      }

      id = R.id.periodic_scan_model_scan_timeout_duration_unit_tv;
      AppCompatTextView periodicScanModelScanTimeoutDurationUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (periodicScanModelScanTimeoutDurationUnitTv == null) {
        break missingId;
      }

      id = R.id.periodic_scan_model_scan_timeout_question;
      AppCompatImageView periodicScanModelScanTimeoutQuestion = ViewBindings.findChildViewById(rootView, id);
      if (periodicScanModelScanTimeoutQuestion == null) {
        break missingId;
      }

      id = R.id.periodic_scan_model_tag;
      AppCompatTextView periodicScanModelTag = ViewBindings.findChildViewById(rootView, id);
      if (periodicScanModelTag == null) {
        break missingId;
      }

      id = R.id.scan_enable_card_layout;
      ConstraintLayout scanEnableCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanEnableCardLayout == null) {
        break missingId;
      }

      id = R.id.scan_enable_label_tv;
      AppCompatTextView scanEnableLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (scanEnableLabelTv == null) {
        break missingId;
      }

      id = R.id.scan_enable_switch;
      AppCompatImageView scanEnableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scanEnableSwitch == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only after all 30 lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout, even when every child was found.
      return new BusiMbt02ActivityMtb02ScanParametersConfigurationBinding((ConstraintLayout) rootView,
          bottomBtnLayout, configBtn, motionScanModelAttentionTv, motionScanModelCardLayout,
          motionScanModelContent, motionScanModelDetectionSensitivityEdit,
          motionScanModelDetectionSensitivitySeekbar, motionScanModelDetectionSensitivityUnitTv,
          motionScanModelLabelTv, motionScanModelScanTimeoutDurationEdit,
          motionScanModelScanTimeoutDurationQuestion, motionScanModelScanTimeoutDurationSeekbar,
          motionScanModelScanTimeoutDurationUnitTv, motionScanModelTag, periodicScanModelAttentionTv,
          periodicScanModelCardLayout, periodicScanModelContent, periodicScanModelLabelTv,
          periodicScanModelScanCycleEdit, periodicScanModelScanCycleSeekbar,
          periodicScanModelScanCycleUnitTv, periodicScanModelScanTimeoutDurationEdit,
          periodicScanModelScanTimeoutDurationSeekbar, periodicScanModelScanTimeoutDurationUnitTv,
          periodicScanModelScanTimeoutQuestion, periodicScanModelTag, scanEnableCardLayout,
          scanEnableLabelTv, scanEnableSwitch, topLayout);
    }
    // Runs only after a break. getResourceName turns the int id into package:type/entry text, so a
    // missing config_btn yields a message ending in ':id/config_btn'.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so code catching only other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
