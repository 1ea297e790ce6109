/*
 * Finds the views of one layout resource by id and keeps each as a typed, final field, so callers
 * reach every widget without repeating lookups. A caller either uses inflate, which inflates the
 * layout and passes its root to bind, or calls bind directly on a view tree already built from
 * that layout. bind looks up 59 child ids in a fixed order and calls the private constructor only
 * after every one is found; the first id that is absent ends the search with a
 * NullPointerException naming it. Fields are set once in the constructor and never reassigned, so
 * an instance stays tied to the single view tree it was bound from.
 */
package com.melrelix.v3.busi_msr01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_msr01.R;

public final class BusiMsr01ActivitySetRadarPeopleFlowParametersBinding implements ViewBinding {
  /**
   * The view given to bind, stored as a LinearLayout; bind casts it only after all child lookups
   * have succeeded, so a root of another class fails with ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under config_btn and typed as a text view; this class attaches no listener to it or to
   * any other field, so behaviour is wired wherever the binding is used.
   */
  @NonNull
  public final AppCompatTextView configBtn;

  /**
   * This box and the next are the only check boxes not belonging to a five-view row; nothing in
   * this class links their state to the row check boxes.
   */
  @NonNull
  public final AppCompatCheckBox peopleFlowParamsAllCheckBox;

  @NonNull
  public final AppCompatCheckBox peopleScanSettingAllCheckBox;

  /**
   * The one container besides the root; its rows are still looked up from the root, because the
   * library search descends through every child of rootView rather than stopping at this layout.
   */
  @NonNull
  public final LinearLayout peopleScanSettingLayout;

  /**
   * First of 11 rows that each hold five views sharing a prefix: check box, clean image, edit
   * field, label and unit. Adding a row means adding five fields, five constructor parameters,
   * five assignments and five lookups in bind, each at the matching position.
   */
  @NonNull
  public final AppCompatCheckBox scanHeightCheckBox;

  /**
   * An image view, not a button; no handler here ties it to scanHeightEdit, so any clearing of
   * that field happens in code using this binding.
   */
  @NonNull
  public final AppCompatImageView scanHeightClean;

  /**
   * Holds the entered value as text; this class neither parses nor checks the content, so an empty
   * or non-numeric entry reaches the caller unchanged.
   */
  @NonNull
  public final AppCompatEditText scanHeightEdit;

  @NonNull
  public final AppCompatTextView scanHeightLabel;

  @NonNull
  public final AppCompatTextView scanHeightUnit;

  /**
   * The scanXForward, scanXNegative, scanYForward and scanYNegative rows repeat the scanHeight
   * pattern exactly, differing only in id prefix.
   */
  @NonNull
  public final AppCompatCheckBox scanXForwardCheckBox;

  @NonNull
  public final AppCompatImageView scanXForwardClean;

  @NonNull
  public final AppCompatEditText scanXForwardEdit;

  @NonNull
  public final AppCompatTextView scanXForwardLabel;

  @NonNull
  public final AppCompatTextView scanXForwardUnit;

  @NonNull
  public final AppCompatCheckBox scanXNegativeCheckBox;

  @NonNull
  public final AppCompatImageView scanXNegativeClean;

  @NonNull
  public final AppCompatEditText scanXNegativeEdit;

  @NonNull
  public final AppCompatTextView scanXNegativeLabel;

  @NonNull
  public final AppCompatTextView scanXNegativeUnit;

  @NonNull
  public final AppCompatCheckBox scanYForwardCheckBox;

  @NonNull
  public final AppCompatImageView scanYForwardClean;

  @NonNull
  public final AppCompatEditText scanYForwardEdit;

  @NonNull
  public final AppCompatTextView scanYForwardLabel;

  @NonNull
  public final AppCompatTextView scanYForwardUnit;

  @NonNull
  public final AppCompatCheckBox scanYNegativeCheckBox;

  @NonNull
  public final AppCompatImageView scanYNegativeClean;

  @NonNull
  public final AppCompatEditText scanYNegativeEdit;

  @NonNull
  public final AppCompatTextView scanYNegativeLabel;

  @NonNull
  public final AppCompatTextView scanYNegativeUnit;

  /**
   * statisticalTime and verticalHeight follow the same five-view pattern; their ids sit between
   * the scan rows and the range rows in the lookup order, which decides which missing id gets
   * reported first.
   */
  @NonNull
  public final AppCompatCheckBox statisticalTimeCheckBox;

  @NonNull
  public final AppCompatImageView statisticalTimeClean;

  @NonNull
  public final AppCompatEditText statisticalTimeEdit;

  @NonNull
  public final AppCompatTextView statisticalTimeLabel;

  @NonNull
  public final AppCompatTextView statisticalTimeUnit;

  @NonNull
  public final AppCompatCheckBox verticalHeightCheckBox;

  @NonNull
  public final AppCompatImageView verticalHeightClean;

  @NonNull
  public final AppCompatEditText verticalHeightEdit;

  @NonNull
  public final AppCompatTextView verticalHeightLabel;

  @NonNull
  public final AppCompatTextView verticalHeightUnit;

  /**
   * The four range rows, forward and negative for x and y, close the field list and are the last
   * views bind checks before building the instance.
   */
  @NonNull
  public final AppCompatCheckBox xForwardRangeCheckBox;

  @NonNull
  public final AppCompatImageView xForwardRangeClean;

  @NonNull
  public final AppCompatEditText xForwardRangeEdit;

  @NonNull
  public final AppCompatTextView xForwardRangeLabel;

  @NonNull
  public final AppCompatTextView xForwardRangeUnit;

  @NonNull
  public final AppCompatCheckBox xNegativeRangeCheckBox;

  @NonNull
  public final AppCompatImageView xNegativeRangeClean;

  @NonNull
  public final AppCompatEditText xNegativeRangeEdit;

  @NonNull
  public final AppCompatTextView xNegativeRangeLabel;

  @NonNull
  public final AppCompatTextView xNegativeRangeUnit;

  @NonNull
  public final AppCompatCheckBox yForwardRangeCheckBox;

  @NonNull
  public final AppCompatImageView yForwardRangeClean;

  @NonNull
  public final AppCompatEditText yForwardRangeEdit;

  @NonNull
  public final AppCompatTextView yForwardRangeLabel;

  @NonNull
  public final AppCompatTextView yForwardRangeUnit;

  @NonNull
  public final AppCompatCheckBox yNegativeRangeCheckBox;

  @NonNull
  public final AppCompatImageView yNegativeRangeClean;

  @NonNull
  public final AppCompatEditText yNegativeRangeEdit;

  @NonNull
  public final AppCompatTextView yNegativeRangeLabel;

  @NonNull
  public final AppCompatTextView yNegativeRangeUnit;

  private BusiMsr01ActivitySetRadarPeopleFlowParametersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView configBtn, @NonNull AppCompatCheckBox peopleFlowParamsAllCheckBox,
      @NonNull AppCompatCheckBox peopleScanSettingAllCheckBox,
      @NonNull LinearLayout peopleScanSettingLayout, @NonNull AppCompatCheckBox scanHeightCheckBox,
      @NonNull AppCompatImageView scanHeightClean, @NonNull AppCompatEditText scanHeightEdit,
      @NonNull AppCompatTextView scanHeightLabel, @NonNull AppCompatTextView scanHeightUnit,
      @NonNull AppCompatCheckBox scanXForwardCheckBox, @NonNull AppCompatImageView scanXForwardClean,
      @NonNull AppCompatEditText scanXForwardEdit, @NonNull AppCompatTextView scanXForwardLabel,
      @NonNull AppCompatTextView scanXForwardUnit, @NonNull AppCompatCheckBox scanXNegativeCheckBox,
      @NonNull AppCompatImageView scanXNegativeClean, @NonNull AppCompatEditText scanXNegativeEdit,
      @NonNull AppCompatTextView scanXNegativeLabel, @NonNull AppCompatTextView scanXNegativeUnit,
      @NonNull AppCompatCheckBox scanYForwardCheckBox, @NonNull AppCompatImageView scanYForwardClean,
      @NonNull AppCompatEditText scanYForwardEdit, @NonNull AppCompatTextView scanYForwardLabel,
      @NonNull AppCompatTextView scanYForwardUnit, @NonNull AppCompatCheckBox scanYNegativeCheckBox,
      @NonNull AppCompatImageView scanYNegativeClean, @NonNull AppCompatEditText scanYNegativeEdit,
      @NonNull AppCompatTextView scanYNegativeLabel, @NonNull AppCompatTextView scanYNegativeUnit,
      @NonNull AppCompatCheckBox statisticalTimeCheckBox,
      @NonNull AppCompatImageView statisticalTimeClean,
      @NonNull AppCompatEditText statisticalTimeEdit,
      @NonNull AppCompatTextView statisticalTimeLabel,
      @NonNull AppCompatTextView statisticalTimeUnit,
      @NonNull AppCompatCheckBox verticalHeightCheckBox,
      @NonNull AppCompatImageView verticalHeightClean,
      @NonNull AppCompatEditText verticalHeightEdit,
      @NonNull AppCompatTextView verticalHeightLabel,
      @NonNull AppCompatTextView verticalHeightUnit,
      @NonNull AppCompatCheckBox xForwardRangeCheckBox,
      @NonNull AppCompatImageView xForwardRangeClean, @NonNull AppCompatEditText xForwardRangeEdit,
      @NonNull AppCompatTextView xForwardRangeLabel, @NonNull AppCompatTextView xForwardRangeUnit,
      @NonNull AppCompatCheckBox xNegativeRangeCheckBox,
      @NonNull AppCompatImageView xNegativeRangeClean,
      @NonNull AppCompatEditText xNegativeRangeEdit,
      @NonNull AppCompatTextView xNegativeRangeLabel,
      @NonNull AppCompatTextView xNegativeRangeUnit,
      @NonNull AppCompatCheckBox yForwardRangeCheckBox,
      @NonNull AppCompatImageView yForwardRangeClean, @NonNull AppCompatEditText yForwardRangeEdit,
      @NonNull AppCompatTextView yForwardRangeLabel, @NonNull AppCompatTextView yForwardRangeUnit,
      @NonNull AppCompatCheckBox yNegativeRangeCheckBox,
      @NonNull AppCompatImageView yNegativeRangeClean,
      @NonNull AppCompatEditText yNegativeRangeEdit,
      @NonNull AppCompatTextView yNegativeRangeLabel,
      @NonNull AppCompatTextView yNegativeRangeUnit) {
    // Plain assignments with no checks of their own; the order follows the field declarations, but
    // correctness depends only on each parameter going to the field of the same name.
    this.rootView = rootView;
    this.configBtn = configBtn;
    this.peopleFlowParamsAllCheckBox = peopleFlowParamsAllCheckBox;
    this.peopleScanSettingAllCheckBox = peopleScanSettingAllCheckBox;
    this.peopleScanSettingLayout = peopleScanSettingLayout;
    this.scanHeightCheckBox = scanHeightCheckBox;
    this.scanHeightClean = scanHeightClean;
    this.scanHeightEdit = scanHeightEdit;
    this.scanHeightLabel = scanHeightLabel;
    this.scanHeightUnit = scanHeightUnit;
    this.scanXForwardCheckBox = scanXForwardCheckBox;
    this.scanXForwardClean = scanXForwardClean;
    this.scanXForwardEdit = scanXForwardEdit;
    this.scanXForwardLabel = scanXForwardLabel;
    this.scanXForwardUnit = scanXForwardUnit;
    this.scanXNegativeCheckBox = scanXNegativeCheckBox;
    this.scanXNegativeClean = scanXNegativeClean;
    this.scanXNegativeEdit = scanXNegativeEdit;
    this.scanXNegativeLabel = scanXNegativeLabel;
    this.scanXNegativeUnit = scanXNegativeUnit;
    this.scanYForwardCheckBox = scanYForwardCheckBox;
    this.scanYForwardClean = scanYForwardClean;
    this.scanYForwardEdit = scanYForwardEdit;
    this.scanYForwardLabel = scanYForwardLabel;
    this.scanYForwardUnit = scanYForwardUnit;
    this.scanYNegativeCheckBox = scanYNegativeCheckBox;
    this.scanYNegativeClean = scanYNegativeClean;
    this.scanYNegativeEdit = scanYNegativeEdit;
    this.scanYNegativeLabel = scanYNegativeLabel;
    this.scanYNegativeUnit = scanYNegativeUnit;
    this.statisticalTimeCheckBox = statisticalTimeCheckBox;
    this.statisticalTimeClean = statisticalTimeClean;
    this.statisticalTimeEdit = statisticalTimeEdit;
    this.statisticalTimeLabel = statisticalTimeLabel;
    this.statisticalTimeUnit = statisticalTimeUnit;
    this.verticalHeightCheckBox = verticalHeightCheckBox;
    this.verticalHeightClean = verticalHeightClean;
    this.verticalHeightEdit = verticalHeightEdit;
    this.verticalHeightLabel = verticalHeightLabel;
    this.verticalHeightUnit = verticalHeightUnit;
    this.xForwardRangeCheckBox = xForwardRangeCheckBox;
    this.xForwardRangeClean = xForwardRangeClean;
    this.xForwardRangeEdit = xForwardRangeEdit;
    this.xForwardRangeLabel = xForwardRangeLabel;
    this.xForwardRangeUnit = xForwardRangeUnit;
    this.xNegativeRangeCheckBox = xNegativeRangeCheckBox;
    this.xNegativeRangeClean = xNegativeRangeClean;
    this.xNegativeRangeEdit = xNegativeRangeEdit;
    this.xNegativeRangeLabel = xNegativeRangeLabel;
    this.xNegativeRangeUnit = xNegativeRangeUnit;
    this.yForwardRangeCheckBox = yForwardRangeCheckBox;
    this.yForwardRangeClean = yForwardRangeClean;
    this.yForwardRangeEdit = yForwardRangeEdit;
    this.yForwardRangeLabel = yForwardRangeLabel;
    this.yForwardRangeUnit = yForwardRangeUnit;
    this.yNegativeRangeCheckBox = yNegativeRangeCheckBox;
    this.yNegativeRangeClean = yNegativeRangeClean;
    this.yNegativeRangeEdit = yNegativeRangeEdit;
    this.yNegativeRangeLabel = yNegativeRangeLabel;
    this.yNegativeRangeUnit = yNegativeRangeUnit;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the root's real
   * class without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes from the resource are not turned into
   * LayoutParams; the result still has to be placed into a window or parent by the caller.
   */
  @NonNull
  public static BusiMsr01ActivitySetRadarPeopleFlowParametersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater build LayoutParams for the root from its layout_
   * attributes even though the inflater itself never attaches it.
   */
  @NonNull
  public static BusiMsr01ActivitySetRadarPeopleFlowParametersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater because, when attaching, the inflater returns
    // the parent instead of the inflated root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.busi_msr01_activity_set_radar_people_flow_parameters, parent, false);
    // A true flag with a null parent throws at addView, so a null parent is only usable with
    // attachToParent set to false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when bind throws for a missing view the root has already been
    // added to the parent and stays there.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all 59 ids, not only a fresh inflation; the view
   * passed in becomes the root, and it must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static BusiMsr01ActivitySetRadarPeopleFlowParametersBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error below.
    int id;
    // The labelled block ends with a return, so control reaches the statements after it only
    // through a break, meaning the code after the block runs solely on failure.
    missingId: {
      // id is updated before each lookup so that, on a break, it holds the id that failed. Lookups
      // stop at the first miss: if both scan_height_edit and x_forward_range_unit are absent, only
      // scan_height_edit is reported.
      id = R.id.config_btn;
      // The lookup is generic and its result is cast by this assignment, so a view with the right
      // id but the wrong class throws ClassCastException here instead of taking the missing-view
      // path.
      AppCompatTextView configBtn = ViewBindings.findChildViewById(rootView, id);
      if (configBtn == null) {
        break missingId;
      }

      id = R.id.people_flow_params_all_check_box;
      AppCompatCheckBox peopleFlowParamsAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (peopleFlowParamsAllCheckBox == null) {
        break missingId;
      }

      id = R.id.people_scan_setting_all_check_box;
      AppCompatCheckBox peopleScanSettingAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (peopleScanSettingAllCheckBox == null) {
        break missingId;
      }

      // Looked up from the root like every other view, so its own children are found by the later
      // lookups without needing this container first.
      id = R.id.people_scan_setting_layout;
      LinearLayout peopleScanSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (peopleScanSettingLayout == null) {
        break missingId;
      }

      // The scanHeight row begins the repeating five-view lookups; each row checks check box,
      // clean image, edit, label and unit in that order.
      id = R.id.scan_height_check_box;
      AppCompatCheckBox scanHeightCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (scanHeightCheckBox == null) {
        break missingId;
      }

      id = R.id.scan_height_clean;
      AppCompatImageView scanHeightClean = ViewBindings.findChildViewById(rootView, id);
      if (scanHeightClean == null) {
        break missingId;
      }

      id = R.id.scan_height_edit;
      AppCompatEditText scanHeightEdit = ViewBindings.findChildViewById(rootView, id);
      if (scanHeightEdit == null) {
        break missingId;
      }

      id = R.id.scan_height_label;
      AppCompatTextView scanHeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (scanHeightLabel == null) {
        break missingId;
      }

      id = R.id.scan_height_unit;
      AppCompatTextView scanHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (scanHeightUnit == null) {
        break missingId;
      }

      // Each scan row below uses the same five-step order as scanHeight, so a missing id is
      // reported from the earliest row first.
      id = R.id.scan_x_forward_check_box;
      AppCompatCheckBox scanXForwardCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (scanXForwardCheckBox == null) {
        break missingId;
      }

      id = R.id.scan_x_forward_clean;
      AppCompatImageView scanXForwardClean = ViewBindings.findChildViewById(rootView, id);
      if (scanXForwardClean == null) {
        break missingId;
      }

      id = R.id.scan_x_forward_edit;
      AppCompatEditText scanXForwardEdit = ViewBindings.findChildViewById(rootView, id);
      if (scanXForwardEdit == null) {
        break missingId;
      }

      id = R.id.scan_x_forward_label;
      AppCompatTextView scanXForwardLabel = ViewBindings.findChildViewById(rootView, id);
      if (scanXForwardLabel == null) {
        break missingId;
      }

      id = R.id.scan_x_forward_unit;
      AppCompatTextView scanXForwardUnit = ViewBindings.findChildViewById(rootView, id);
      if (scanXForwardUnit == null) {
        break missingId;
      }

      id = R.id.scan_x_negative_check_box;
      AppCompatCheckBox scanXNegativeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (scanXNegativeCheckBox == null) {
        break missingId;
      }

      id = R.id.scan_x_negative_clean;
      AppCompatImageView scanXNegativeClean = ViewBindings.findChildViewById(rootView, id);
      if (scanXNegativeClean == null) {
        break missingId;
      }

      id = R.id.scan_x_negative_edit;
      AppCompatEditText scanXNegativeEdit = ViewBindings.findChildViewById(rootView, id);
      if (scanXNegativeEdit == null) {
        break missingId;
      }

      id = R.id.scan_x_negative_label;
      AppCompatTextView scanXNegativeLabel = ViewBindings.findChildViewById(rootView, id);
      if (scanXNegativeLabel == null) {
        break missingId;
      }

      id = R.id.scan_x_negative_unit;
      AppCompatTextView scanXNegativeUnit = ViewBindings.findChildViewById(rootView, id);
      if (scanXNegativeUnit == null) {
        break missingId;
      }

      id = R.id.scan_y_forward_check_box;
      AppCompatCheckBox scanYForwardCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (scanYForwardCheckBox == null) {
        break missingId;
      }

      id = R.id.scan_y_forward_clean;
      AppCompatImageView scanYForwardClean = ViewBindings.findChildViewById(rootView, id);
      if (scanYForwardClean == null) {
        break missingId;
      }

      id = R.id.scan_y_forward_edit;
      AppCompatEditText scanYForwardEdit = ViewBindings.findChildViewById(rootView, id);
      if (scanYForwardEdit == null) {
        break missingId;
      }

      id = R.id.scan_y_forward_label;
      AppCompatTextView scanYForwardLabel = ViewBindings.findChildViewById(rootView, id);
      if (scanYForwardLabel == null) {
        break missingId;
      }

      id = R.id.scan_y_forward_unit;
      AppCompatTextView scanYForwardUnit = ViewBindings.findChildViewById(rootView, id);
      if (scanYForwardUnit == null) {
        break missingId;
      }

      id = R.id.scan_y_negative_check_box;
      AppCompatCheckBox scanYNegativeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (scanYNegativeCheckBox == null) {
        break missingId;
      }

      id = R.id.scan_y_negative_clean;
      AppCompatImageView scanYNegativeClean = ViewBindings.findChildViewById(rootView, id);
      if (scanYNegativeClean == null) {
        break missingId;
      }

      id = R.id.scan_y_negative_edit;
      AppCompatEditText scanYNegativeEdit = ViewBindings.findChildViewById(rootView, id);
      if (scanYNegativeEdit == null) {
        break missingId;
      }

      id = R.id.scan_y_negative_label;
      AppCompatTextView scanYNegativeLabel = ViewBindings.findChildViewById(rootView, id);
      if (scanYNegativeLabel == null) {
        break missingId;
      }

      id = R.id.scan_y_negative_unit;
      AppCompatTextView scanYNegativeUnit = ViewBindings.findChildViewById(rootView, id);
      if (scanYNegativeUnit == null) {
        break missingId;
      }

      // statisticalTime lookups follow the scan rows; a miss here implies every scan-row view was
      // found.
      id = R.id.statistical_time_check_box;
      AppCompatCheckBox statisticalTimeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (statisticalTimeCheckBox == null) {
        break missingId;
      }

      id = R.id.statistical_time_clean;
      AppCompatImageView statisticalTimeClean = ViewBindings.findChildViewById(rootView, id);
      if (statisticalTimeClean == null) {
        break missingId;
      }

      id = R.id.statistical_time_edit;
      AppCompatEditText statisticalTimeEdit = ViewBindings.findChildViewById(rootView, id);
      if (statisticalTimeEdit == null) {
        break missingId;
      }

      id = R.id.statistical_time_label;
      AppCompatTextView statisticalTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (statisticalTimeLabel == null) {
        break missingId;
      }

      id = R.id.statistical_time_unit;
      AppCompatTextView statisticalTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (statisticalTimeUnit == null) {
        break missingId;
      }

      // verticalHeight is the last non-range row checked.
      id = R.id.vertical_height_check_box;
      AppCompatCheckBox verticalHeightCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (verticalHeightCheckBox == null) {
        break missingId;
      }

      id = R.id.vertical_height_clean;
      AppCompatImageView verticalHeightClean = ViewBindings.findChildViewById(rootView, id);
      if (verticalHeightClean == null) {
        break missingId;
      }

      id = R.id.vertical_height_edit;
      AppCompatEditText verticalHeightEdit = ViewBindings.findChildViewById(rootView, id);
      if (verticalHeightEdit == null) {
        break missingId;
      }

      id = R.id.vertical_height_label;
      AppCompatTextView verticalHeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (verticalHeightLabel == null) {
        break missingId;
      }

      id = R.id.vertical_height_unit;
      AppCompatTextView verticalHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (verticalHeightUnit == null) {
        break missingId;
      }

      // The range rows start here; by this point all 34 earlier views have been found.
      id = R.id.x_forward_range_check_box;
      AppCompatCheckBox xForwardRangeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (xForwardRangeCheckBox == null) {
        break missingId;
      }

      id = R.id.x_forward_range_clean;
      AppCompatImageView xForwardRangeClean = ViewBindings.findChildViewById(rootView, id);
      if (xForwardRangeClean == null) {
        break missingId;
      }

      id = R.id.x_forward_range_edit;
      AppCompatEditText xForwardRangeEdit = ViewBindings.findChildViewById(rootView, id);
      if (xForwardRangeEdit == null) {
        break missingId;
      }

      id = R.id.x_forward_range_label;
      AppCompatTextView xForwardRangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (xForwardRangeLabel == null) {
        break missingId;
      }

      id = R.id.x_forward_range_unit;
      AppCompatTextView xForwardRangeUnit = ViewBindings.findChildViewById(rootView, id);
      if (xForwardRangeUnit == null) {
        break missingId;
      }

      // Same five lookups for the negative x range; a failure here reports an x_negative_range id
      // even if later y-range views are also absent.
      id = R.id.x_negative_range_check_box;
      AppCompatCheckBox xNegativeRangeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (xNegativeRangeCheckBox == null) {
        break missingId;
      }

      id = R.id.x_negative_range_clean;
      AppCompatImageView xNegativeRangeClean = ViewBindings.findChildViewById(rootView, id);
      if (xNegativeRangeClean == null) {
        break missingId;
      }

      id = R.id.x_negative_range_edit;
      AppCompatEditText xNegativeRangeEdit = ViewBindings.findChildViewById(rootView, id);
      if (xNegativeRangeEdit == null) {
        break missingId;
      }

      id = R.id.x_negative_range_label;
      AppCompatTextView xNegativeRangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (xNegativeRangeLabel == null) {
        break missingId;
      }

      id = R.id.x_negative_range_unit;
      AppCompatTextView xNegativeRangeUnit = ViewBindings.findChildViewById(rootView, id);
      if (xNegativeRangeUnit == null) {
        break missingId;
      }

      // Positive y range row, checked before the negative one.
      id = R.id.y_forward_range_check_box;
      AppCompatCheckBox yForwardRangeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (yForwardRangeCheckBox == null) {
        break missingId;
      }

      id = R.id.y_forward_range_clean;
      AppCompatImageView yForwardRangeClean = ViewBindings.findChildViewById(rootView, id);
      if (yForwardRangeClean == null) {
        break missingId;
      }

      id = R.id.y_forward_range_edit;
      AppCompatEditText yForwardRangeEdit = ViewBindings.findChildViewById(rootView, id);
      if (yForwardRangeEdit == null) {
        break missingId;
      }

      id = R.id.y_forward_range_label;
      AppCompatTextView yForwardRangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (yForwardRangeLabel == null) {
        break missingId;
      }

      id = R.id.y_forward_range_unit;
      AppCompatTextView yForwardRangeUnit = ViewBindings.findChildViewById(rootView, id);
      if (yForwardRangeUnit == null) {
        break missingId;
      }

      // Final row; its unit view is the last id checked before the instance is built.
      id = R.id.y_negative_range_check_box;
      AppCompatCheckBox yNegativeRangeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (yNegativeRangeCheckBox == null) {
        break missingId;
      }

      id = R.id.y_negative_range_clean;
      AppCompatImageView yNegativeRangeClean = ViewBindings.findChildViewById(rootView, id);
      if (yNegativeRangeClean == null) {
        break missingId;
      }

      id = R.id.y_negative_range_edit;
      AppCompatEditText yNegativeRangeEdit = ViewBindings.findChildViewById(rootView, id);
      if (yNegativeRangeEdit == null) {
        break missingId;
      }

      id = R.id.y_negative_range_label;
      AppCompatTextView yNegativeRangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (yNegativeRangeLabel == null) {
        break missingId;
      }

      // Reaching past this check means all 59 lookups returned non-null views.
      id = R.id.y_negative_range_unit;
      AppCompatTextView yNegativeRangeUnit = ViewBindings.findChildViewById(rootView, id);
      if (yNegativeRangeUnit == null) {
        break missingId;
      }

      // The cast comes only after every lookup succeeds, and arguments must follow the
      // constructor's parameter order exactly, since that order alone decides which view lands in
      // which field.
      return new BusiMsr01ActivitySetRadarPeopleFlowParametersBinding((LinearLayout) rootView,
          configBtn, peopleFlowParamsAllCheckBox, peopleScanSettingAllCheckBox,
          peopleScanSettingLayout, scanHeightCheckBox, scanHeightClean, scanHeightEdit,
          scanHeightLabel, scanHeightUnit, scanXForwardCheckBox, scanXForwardClean, scanXForwardEdit,
          scanXForwardLabel, scanXForwardUnit, scanXNegativeCheckBox, scanXNegativeClean,
          scanXNegativeEdit, scanXNegativeLabel, scanXNegativeUnit, scanYForwardCheckBox,
          scanYForwardClean, scanYForwardEdit, scanYForwardLabel, scanYForwardUnit,
          scanYNegativeCheckBox, scanYNegativeClean, scanYNegativeEdit, scanYNegativeLabel,
          scanYNegativeUnit, statisticalTimeCheckBox, statisticalTimeClean, statisticalTimeEdit,
          statisticalTimeLabel, statisticalTimeUnit, verticalHeightCheckBox, verticalHeightClean,
          verticalHeightEdit, verticalHeightLabel, verticalHeightUnit, xForwardRangeCheckBox,
          xForwardRangeClean, xForwardRangeEdit, xForwardRangeLabel, xForwardRangeUnit,
          xNegativeRangeCheckBox, xNegativeRangeClean, xNegativeRangeEdit, xNegativeRangeLabel,
          xNegativeRangeUnit, yForwardRangeCheckBox, yForwardRangeClean, yForwardRangeEdit,
          yForwardRangeLabel, yForwardRangeUnit, yNegativeRangeCheckBox, yNegativeRangeClean,
          yNegativeRangeEdit, yNegativeRangeLabel, yNegativeRangeUnit);
    }
    // Resolves the failing id to its package-qualified resource name, such as one ending in
    // id/scan_height_edit, so the message points to the absent view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from a layout without one of these views must catch
    // NullPointerException, since that is the only failure type this path throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
