/*
 * Holds direct references to the views of the busi_msr01_wifi4g_activity_other_functions layout,
 * whose root must be a LinearLayout. The two inflate methods build the view tree and hand its root
 * to bind, and bind looks up thirteen child views by id before calling the private constructor.
 * Because bind is the only caller of the constructor, an instance exists only when every one of
 * those views was found, so callers can use the public final fields without null checks. A missing
 * view ends bind with a NullPointerException naming the first absent id, and the fields never
 * change after construction.
 */
package com.melrelix.v3.busi_msr01_wifi4g.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_msr01_wifi4g.R;

public final class BusiMsr01Wifi4gActivityOtherFunctionsBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; every other field is a descendant found
   * under it by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout primingSelfLearningLayout;

  @NonNull
  public final ConstraintLayout radarAtCommandLayout;

  @NonNull
  public final AppCompatImageView radarFirmwareVersionArrow;

  @NonNull
  public final AppCompatTextView radarFirmwareVersionTv;

  @NonNull
  public final AppCompatImageView reportRadarDataArrow;

  @NonNull
  public final AppCompatTextView reportRadarDataArrowTv;

  @NonNull
  public final AppCompatTextView reportRadarDataLabel;

  @NonNull
  public final ConstraintLayout reportRadarDataLayout;

  @NonNull
  public final AppCompatImageView reportRadarDataQuestionMark;

  @NonNull
  public final ConstraintLayout upgradeRadarFirmwareLayout;

  @NonNull
  public final ConstraintLayout upgradeWifiFirmwareLayout;

  @NonNull
  public final AppCompatImageView wifiFirmwareVersionArrow;

  @NonNull
  public final AppCompatTextView wifiFirmwareVersionTv;

  /**
   * Private so that bind is the only way to build an instance, which is what lets every field be
   * declared non-null.
   */
  private BusiMsr01Wifi4gActivityOtherFunctionsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout primingSelfLearningLayout,
      @NonNull ConstraintLayout radarAtCommandLayout,
      @NonNull AppCompatImageView radarFirmwareVersionArrow,
      @NonNull AppCompatTextView radarFirmwareVersionTv,
      @NonNull AppCompatImageView reportRadarDataArrow,
      @NonNull AppCompatTextView reportRadarDataArrowTv,
      @NonNull AppCompatTextView reportRadarDataLabel,
      @NonNull ConstraintLayout reportRadarDataLayout,
      @NonNull AppCompatImageView reportRadarDataQuestionMark,
      @NonNull ConstraintLayout upgradeRadarFirmwareLayout,
      @NonNull ConstraintLayout upgradeWifiFirmwareLayout,
      @NonNull AppCompatImageView wifiFirmwareVersionArrow,
      @NonNull AppCompatTextView wifiFirmwareVersionTv) {
    this.rootView = rootView;
    this.primingSelfLearningLayout = primingSelfLearningLayout;
    this.radarAtCommandLayout = radarAtCommandLayout;
    this.radarFirmwareVersionArrow = radarFirmwareVersionArrow;
    this.radarFirmwareVersionTv = radarFirmwareVersionTv;
    this.reportRadarDataArrow = reportRadarDataArrow;
    this.reportRadarDataArrowTv = reportRadarDataArrowTv;
    this.reportRadarDataLabel = reportRadarDataLabel;
    this.reportRadarDataLayout = reportRadarDataLayout;
    this.reportRadarDataQuestionMark = reportRadarDataQuestionMark;
    this.upgradeRadarFirmwareLayout = upgradeRadarFirmwareLayout;
    this.upgradeWifiFirmwareLayout = upgradeWifiFirmwareLayout;
    this.wifiFirmwareVersionArrow = wifiFirmwareVersionArrow;
    this.wifiFirmwareVersionTv = wifiFirmwareVersionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityOtherFunctionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root's layout
    // attributes from the layout file are not applied; use the three-argument form when the
    // container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityOtherFunctionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built for it. Attaching stays false
    // because inflate with true would return the parent instead of the root, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.busi_msr01_wifi4g_activity_other_functions, parent, false);
    // Attaching is done here by hand; calling with attachToParent true and a null parent throws
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityOtherFunctionsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    // Labeled block: any failed lookup breaks out with id still holding the id that failed and
    // skips the return, so control reaches the throw below only on failure.
    missingId: {
      id = R.id.priming_self_learning_layout;
      ConstraintLayout primingSelfLearningLayout = ViewBindings.findChildViewById(rootView, id);
      if (primingSelfLearningLayout == null) {
        break missingId;
      }

      id = R.id.radar_at_command_layout;
      ConstraintLayout radarAtCommandLayout = ViewBindings.findChildViewById(rootView, id);
      if (radarAtCommandLayout == null) {
        break missingId;
      }

      id = R.id.radar_firmware_version_arrow;
      AppCompatImageView radarFirmwareVersionArrow = ViewBindings.findChildViewById(rootView, id);
      if (radarFirmwareVersionArrow == null) {
        break missingId;
      }

      id = R.id.radar_firmware_version_tv;
      AppCompatTextView radarFirmwareVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (radarFirmwareVersionTv == null) {
        break missingId;
      }

      id = R.id.report_radar_data_arrow;
      AppCompatImageView reportRadarDataArrow = ViewBindings.findChildViewById(rootView, id);
      if (reportRadarDataArrow == null) {
        break missingId;
      }

      id = R.id.report_radar_data_arrow_tv;
      AppCompatTextView reportRadarDataArrowTv = ViewBindings.findChildViewById(rootView, id);
      if (reportRadarDataArrowTv == null) {
        break missingId;
      }

      // Example: if only report_radar_data_label is absent, the six earlier lookups succeed, this
      // one returns null, and the error names report_radar_data_label; the later ids are never
      // checked.
      id = R.id.report_radar_data_label;
      AppCompatTextView reportRadarDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportRadarDataLabel == null) {
        break missingId;
      }

      id = R.id.report_radar_data_layout;
      ConstraintLayout reportRadarDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportRadarDataLayout == null) {
        break missingId;
      }

      id = R.id.report_radar_data_question_mark;
      AppCompatImageView reportRadarDataQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (reportRadarDataQuestionMark == null) {
        break missingId;
      }

      id = R.id.upgrade_radar_firmware_layout;
      ConstraintLayout upgradeRadarFirmwareLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeRadarFirmwareLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_wifi_firmware_layout;
      ConstraintLayout upgradeWifiFirmwareLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeWifiFirmwareLayout == null) {
        break missingId;
      }

      id = R.id.wifi_firmware_version_arrow;
      AppCompatImageView wifiFirmwareVersionArrow = ViewBindings.findChildViewById(rootView, id);
      if (wifiFirmwareVersionArrow == null) {
        break missingId;
      }

      id = R.id.wifi_firmware_version_tv;
      AppCompatTextView wifiFirmwareVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (wifiFirmwareVersionTv == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new BusiMsr01Wifi4gActivityOtherFunctionsBinding((LinearLayout) rootView,
          primingSelfLearningLayout, radarAtCommandLayout, radarFirmwareVersionArrow,
          radarFirmwareVersionTv, reportRadarDataArrow, reportRadarDataArrowTv,
          reportRadarDataLabel, reportRadarDataLayout, reportRadarDataQuestionMark,
          upgradeRadarFirmwareLayout, upgradeWifiFirmwareLayout, wifiFirmwareVersionArrow,
          wifiFirmwareVersionTv);
    }
    // getResourceName gives the full name in package:type/entry form, so the message carries the
    // id's entry name rather than its raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so the failure surfaces at whatever call site inflated or bound
    // the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
