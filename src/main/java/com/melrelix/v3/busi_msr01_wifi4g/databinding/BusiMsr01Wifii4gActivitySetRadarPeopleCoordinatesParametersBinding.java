/*
 * Holds typed references to the 48 child views of one inflated layout whose root is a
 * LinearLayout, so callers reach each widget through a field instead of looking it up by id.
 * Control runs one way: either inflate overload turns the layout resource into a view tree and
 * hands its root to bind. Bind looks up every child id in a fixed order and passes the results,
 * with the root, to the private constructor. Bind either returns a complete object or throws
 * naming the first absent id, so a caller never sees a partly filled binding. No state is shared
 * between instances, and nothing changes after construction.
 */
package com.melrelix.v3.busi_msr01_wifi4g.databinding;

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

import com.melrelix.v3.busi_msr01_wifi4g.R;

/**
 * Implements ViewBinding, so getRoot exposes the top view of the bound tree. Every field is final
 * and assigned once in the constructor, which is private, so bind is the only way here to build an
 * instance.
 */
public final class BusiMsr01Wifii4gActivitySetRadarPeopleCoordinatesParametersBinding implements ViewBinding {
  /**
   * The top of the bound tree, kept private and reached through getRoot. Its type comes from the
   * cast in bind, so the layout's root must be a LinearLayout or binding fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field, this is the view object found in rootView's tree, so changes made
   * through it act on the displayed view directly.
   */
  @NonNull
  public final AppCompatCheckBox allCheckBox;

  /**
   * Declared as a text view despite its name, and nothing in this class sets a listener on it or
   * on any other field, so click handling must be attached by whoever holds the binding.
   */
  @NonNull
  public final AppCompatTextView configBtn;

  /**
   * The three door groups and the three window groups share one shape: a checkbox, a label and
   * four edit fields named Point1X1, Point1Y1, Point2X1 and Point2Y1. They differ only in their
   * ids, so a change to one group usually needs the same change in the other five, in the fields,
   * the constructor and bind.
   */
  @NonNull
  public final AppCompatCheckBox door1CheckBox;

  @NonNull
  public final AppCompatTextView door1Label;

  /**
   * Edit fields only hold text; nothing in this class parses or checks what is typed into them, so
   * any number format or range rule must be applied where their text is read.
   */
  @NonNull
  public final AppCompatEditText door1Point1X1Edit;

  @NonNull
  public final AppCompatEditText door1Point1Y1Edit;

  @NonNull
  public final AppCompatEditText door1Point2X1Edit;

  @NonNull
  public final AppCompatEditText door1Point2Y1Edit;

  @NonNull
  public final AppCompatCheckBox door2CheckBox;

  @NonNull
  public final AppCompatTextView door2Label;

  @NonNull
  public final AppCompatEditText door2Point1X1Edit;

  @NonNull
  public final AppCompatEditText door2Point1Y1Edit;

  @NonNull
  public final AppCompatEditText door2Point2X1Edit;

  @NonNull
  public final AppCompatEditText door2Point2Y1Edit;

  @NonNull
  public final AppCompatCheckBox door3CheckBox;

  @NonNull
  public final AppCompatTextView door3Label;

  @NonNull
  public final AppCompatEditText door3Point1X1Edit;

  @NonNull
  public final AppCompatEditText door3Point1Y1Edit;

  @NonNull
  public final AppCompatEditText door3Point2X1Edit;

  @NonNull
  public final AppCompatEditText door3Point2Y1Edit;

  /**
   * The scan range and vertical height groups share a second shape: a checkbox, an image view
   * named Clean, one edit field, a label and a unit text view.
   */
  @NonNull
  public final AppCompatCheckBox scanRangeCheckBox;

  /**
   * An image view, not a button; as with configBtn, no listener is set on it here.
   */
  @NonNull
  public final AppCompatImageView scanRangeClean;

  @NonNull
  public final AppCompatEditText scanRangeEdit;

  @NonNull
  public final AppCompatTextView scanRangeLabel;

  @NonNull
  public final AppCompatTextView scanRangeUnit;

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
   * First of the three window groups, laid out like the door groups above, with window in place of
   * door in every id.
   */
  @NonNull
  public final AppCompatCheckBox window1CheckBox;

  @NonNull
  public final AppCompatTextView window1Label;

  @NonNull
  public final AppCompatEditText window1Point1X1Edit;

  @NonNull
  public final AppCompatEditText window1Point1Y1Edit;

  @NonNull
  public final AppCompatEditText window1Point2X1Edit;

  @NonNull
  public final AppCompatEditText window1Point2Y1Edit;

  @NonNull
  public final AppCompatCheckBox window2CheckBox;

  @NonNull
  public final AppCompatTextView window2Label;

  @NonNull
  public final AppCompatEditText window2Point1X1Edit;

  @NonNull
  public final AppCompatEditText window2Point1Y1Edit;

  @NonNull
  public final AppCompatEditText window2Point2X1Edit;

  @NonNull
  public final AppCompatEditText window2Point2Y1Edit;

  @NonNull
  public final AppCompatCheckBox window3CheckBox;

  @NonNull
  public final AppCompatTextView window3Label;

  @NonNull
  public final AppCompatEditText window3Point1X1Edit;

  @NonNull
  public final AppCompatEditText window3Point1Y1Edit;

  @NonNull
  public final AppCompatEditText window3Point2X1Edit;

  @NonNull
  public final AppCompatEditText window3Point2Y1Edit;

  /**
   * Only bind calls this, with every argument already checked for null, so the NonNull marks hold
   * for every instance. The argument order must match bind's call exactly: swapping two parameters
   * of the same type, such as two AppCompatEditText arguments, still compiles but binds a field to
   * the wrong view.
   */
  private BusiMsr01Wifii4gActivitySetRadarPeopleCoordinatesParametersBinding(
      @NonNull LinearLayout rootView, @NonNull AppCompatCheckBox allCheckBox,
      @NonNull AppCompatTextView configBtn, @NonNull AppCompatCheckBox door1CheckBox,
      @NonNull AppCompatTextView door1Label, @NonNull AppCompatEditText door1Point1X1Edit,
      @NonNull AppCompatEditText door1Point1Y1Edit, @NonNull AppCompatEditText door1Point2X1Edit,
      @NonNull AppCompatEditText door1Point2Y1Edit, @NonNull AppCompatCheckBox door2CheckBox,
      @NonNull AppCompatTextView door2Label, @NonNull AppCompatEditText door2Point1X1Edit,
      @NonNull AppCompatEditText door2Point1Y1Edit, @NonNull AppCompatEditText door2Point2X1Edit,
      @NonNull AppCompatEditText door2Point2Y1Edit, @NonNull AppCompatCheckBox door3CheckBox,
      @NonNull AppCompatTextView door3Label, @NonNull AppCompatEditText door3Point1X1Edit,
      @NonNull AppCompatEditText door3Point1Y1Edit, @NonNull AppCompatEditText door3Point2X1Edit,
      @NonNull AppCompatEditText door3Point2Y1Edit,
      @NonNull AppCompatCheckBox scanRangeCheckBox,
      @NonNull AppCompatImageView scanRangeClean, @NonNull AppCompatEditText scanRangeEdit,
      @NonNull AppCompatTextView scanRangeLabel, @NonNull AppCompatTextView scanRangeUnit,
      @NonNull AppCompatCheckBox verticalHeightCheckBox,
      @NonNull AppCompatImageView verticalHeightClean,
      @NonNull AppCompatEditText verticalHeightEdit,
      @NonNull AppCompatTextView verticalHeightLabel,
      @NonNull AppCompatTextView verticalHeightUnit, @NonNull AppCompatCheckBox window1CheckBox,
      @NonNull AppCompatTextView window1Label, @NonNull AppCompatEditText window1Point1X1Edit,
      @NonNull AppCompatEditText window1Point1Y1Edit, @NonNull AppCompatEditText window1Point2X1Edit,
      @NonNull AppCompatEditText window1Point2Y1Edit, @NonNull AppCompatCheckBox window2CheckBox,
      @NonNull AppCompatTextView window2Label, @NonNull AppCompatEditText window2Point1X1Edit,
      @NonNull AppCompatEditText window2Point1Y1Edit, @NonNull AppCompatEditText window2Point2X1Edit,
      @NonNull AppCompatEditText window2Point2Y1Edit, @NonNull AppCompatCheckBox window3CheckBox,
      @NonNull AppCompatTextView window3Label, @NonNull AppCompatEditText window3Point1X1Edit,
      @NonNull AppCompatEditText window3Point1Y1Edit, @NonNull AppCompatEditText window3Point2X1Edit,
      @NonNull AppCompatEditText window3Point2Y1Edit) {
    // Plain assignments with no checks or side effects; validation is left entirely to bind.
    this.rootView = rootView;
    this.allCheckBox = allCheckBox;
    this.configBtn = configBtn;
    this.door1CheckBox = door1CheckBox;
    this.door1Label = door1Label;
    this.door1Point1X1Edit = door1Point1X1Edit;
    this.door1Point1Y1Edit = door1Point1Y1Edit;
    this.door1Point2X1Edit = door1Point2X1Edit;
    this.door1Point2Y1Edit = door1Point2Y1Edit;
    this.door2CheckBox = door2CheckBox;
    this.door2Label = door2Label;
    this.door2Point1X1Edit = door2Point1X1Edit;
    this.door2Point1Y1Edit = door2Point1Y1Edit;
    this.door2Point2X1Edit = door2Point2X1Edit;
    this.door2Point2Y1Edit = door2Point2Y1Edit;
    this.door3CheckBox = door3CheckBox;
    this.door3Label = door3Label;
    this.door3Point1X1Edit = door3Point1X1Edit;
    this.door3Point1Y1Edit = door3Point1Y1Edit;
    this.door3Point2X1Edit = door3Point2X1Edit;
    this.door3Point2Y1Edit = door3Point2Y1Edit;
    this.scanRangeCheckBox = scanRangeCheckBox;
    this.scanRangeClean = scanRangeClean;
    this.scanRangeEdit = scanRangeEdit;
    this.scanRangeLabel = scanRangeLabel;
    this.scanRangeUnit = scanRangeUnit;
    this.verticalHeightCheckBox = verticalHeightCheckBox;
    this.verticalHeightClean = verticalHeightClean;
    this.verticalHeightEdit = verticalHeightEdit;
    this.verticalHeightLabel = verticalHeightLabel;
    this.verticalHeightUnit = verticalHeightUnit;
    this.window1CheckBox = window1CheckBox;
    this.window1Label = window1Label;
    this.window1Point1X1Edit = window1Point1X1Edit;
    this.window1Point1Y1Edit = window1Point1Y1Edit;
    this.window1Point2X1Edit = window1Point2X1Edit;
    this.window1Point2Y1Edit = window1Point2Y1Edit;
    this.window2CheckBox = window2CheckBox;
    this.window2Label = window2Label;
    this.window2Point1X1Edit = window2Point1X1Edit;
    this.window2Point1Y1Edit = window2Point1Y1Edit;
    this.window2Point2X1Edit = window2Point2X1Edit;
    this.window2Point2Y1Edit = window2Point2Y1Edit;
    this.window3CheckBox = window3CheckBox;
    this.window3Label = window3Label;
    this.window3Point1X1Edit = window3Point1X1Edit;
    this.window3Point1Y1Edit = window3Point1Y1Edit;
    this.window3Point2X1Edit = window3Point2X1Edit;
    this.window3Point2Y1Edit = window3Point2Y1Edit;
  }

  /**
   * Returns the LinearLayout passed to the constructor, narrowing ViewBinding's View return type
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing. With no parent, the inflater has no container
   * from which to build layout params for the root.
   */
  @NonNull
  public static BusiMsr01Wifii4gActivitySetRadarPeopleCoordinatesParametersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMsr01Wifii4gActivitySetRadarPeopleCoordinatesParametersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. The parent still lets
    // the inflater build layout params for the root, and the explicit addView below keeps the
    // returned view equal to the layout's own top view. Had true been passed, inflate would return
    // the parent instead, and bind would search and cast the parent rather than the root.
    View root = inflater.inflate(R.layout.busi_msr01_wifii4g_activity_set_radar_people_coordinates_parameters, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView throws a
    // NullPointerException before any lookup happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind checks its children, so when a required view is missing the
    // exception is thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the expected ids, not only on one produced by inflate
   * above. Lookups run in a fixed order from all_check_box to window3_point2_y1_edit, and the
   * first null ends the search. For example, if both door2_label and window1_label were absent,
   * only door2_label would be reported.
   */
  @NonNull
  public static BusiMsr01Wifii4gActivitySetRadarPeopleCoordinatesParametersBinding bind(
      @NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Each id is stored before its lookup, so after a break the variable still holds the id that
    // failed. Reaching the return inside means all 48 views were found, and the lines after the
    // block never run.
    missingId: {
      id = R.id.all_check_box;
      // The view type is inferred from the variable. A view found under this id but of another
      // class is not treated as missing: the implicit cast at the assignment throws a
      // ClassCastException instead.
      AppCompatCheckBox allCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allCheckBox == null) {
        break missingId;
      }

      id = R.id.config_btn;
      AppCompatTextView configBtn = ViewBindings.findChildViewById(rootView, id);
      if (configBtn == null) {
        break missingId;
      }

      // The door1 group, then door2 and door3, are checked in the same order as their fields:
      // checkbox, label, then the four edits.
      id = R.id.door1_check_box;
      AppCompatCheckBox door1CheckBox = ViewBindings.findChildViewById(rootView, id);
      if (door1CheckBox == null) {
        break missingId;
      }

      id = R.id.door1_label;
      AppCompatTextView door1Label = ViewBindings.findChildViewById(rootView, id);
      if (door1Label == null) {
        break missingId;
      }

      id = R.id.door1_point1_x1_edit;
      AppCompatEditText door1Point1X1Edit = ViewBindings.findChildViewById(rootView, id);
      if (door1Point1X1Edit == null) {
        break missingId;
      }

      id = R.id.door1_point1_y1_edit;
      AppCompatEditText door1Point1Y1Edit = ViewBindings.findChildViewById(rootView, id);
      if (door1Point1Y1Edit == null) {
        break missingId;
      }

      id = R.id.door1_point2_x1_edit;
      AppCompatEditText door1Point2X1Edit = ViewBindings.findChildViewById(rootView, id);
      if (door1Point2X1Edit == null) {
        break missingId;
      }

      id = R.id.door1_point2_y1_edit;
      AppCompatEditText door1Point2Y1Edit = ViewBindings.findChildViewById(rootView, id);
      if (door1Point2Y1Edit == null) {
        break missingId;
      }

      id = R.id.door2_check_box;
      AppCompatCheckBox door2CheckBox = ViewBindings.findChildViewById(rootView, id);
      if (door2CheckBox == null) {
        break missingId;
      }

      id = R.id.door2_label;
      AppCompatTextView door2Label = ViewBindings.findChildViewById(rootView, id);
      if (door2Label == null) {
        break missingId;
      }

      id = R.id.door2_point1_x1_edit;
      AppCompatEditText door2Point1X1Edit = ViewBindings.findChildViewById(rootView, id);
      if (door2Point1X1Edit == null) {
        break missingId;
      }

      id = R.id.door2_point1_y1_edit;
      AppCompatEditText door2Point1Y1Edit = ViewBindings.findChildViewById(rootView, id);
      if (door2Point1Y1Edit == null) {
        break missingId;
      }

      id = R.id.door2_point2_x1_edit;
      AppCompatEditText door2Point2X1Edit = ViewBindings.findChildViewById(rootView, id);
      if (door2Point2X1Edit == null) {
        break missingId;
      }

      id = R.id.door2_point2_y1_edit;
      AppCompatEditText door2Point2Y1Edit = ViewBindings.findChildViewById(rootView, id);
      if (door2Point2Y1Edit == null) {
        break missingId;
      }

      id = R.id.door3_check_box;
      AppCompatCheckBox door3CheckBox = ViewBindings.findChildViewById(rootView, id);
      if (door3CheckBox == null) {
        break missingId;
      }

      id = R.id.door3_label;
      AppCompatTextView door3Label = ViewBindings.findChildViewById(rootView, id);
      if (door3Label == null) {
        break missingId;
      }

      id = R.id.door3_point1_x1_edit;
      AppCompatEditText door3Point1X1Edit = ViewBindings.findChildViewById(rootView, id);
      if (door3Point1X1Edit == null) {
        break missingId;
      }

      id = R.id.door3_point1_y1_edit;
      AppCompatEditText door3Point1Y1Edit = ViewBindings.findChildViewById(rootView, id);
      if (door3Point1Y1Edit == null) {
        break missingId;
      }

      id = R.id.door3_point2_x1_edit;
      AppCompatEditText door3Point2X1Edit = ViewBindings.findChildViewById(rootView, id);
      if (door3Point2X1Edit == null) {
        break missingId;
      }

      id = R.id.door3_point2_y1_edit;
      AppCompatEditText door3Point2Y1Edit = ViewBindings.findChildViewById(rootView, id);
      if (door3Point2Y1Edit == null) {
        break missingId;
      }

      // Scan range and vertical height lookups follow the door groups, in the same order as the
      // constructor's parameters, which keeps the two lists easy to compare line by line.
      id = R.id.scan_range_check_box;
      AppCompatCheckBox scanRangeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (scanRangeCheckBox == null) {
        break missingId;
      }

      id = R.id.scan_range_clean;
      AppCompatImageView scanRangeClean = ViewBindings.findChildViewById(rootView, id);
      if (scanRangeClean == null) {
        break missingId;
      }

      id = R.id.scan_range_edit;
      AppCompatEditText scanRangeEdit = ViewBindings.findChildViewById(rootView, id);
      if (scanRangeEdit == null) {
        break missingId;
      }

      id = R.id.scan_range_label;
      AppCompatTextView scanRangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (scanRangeLabel == null) {
        break missingId;
      }

      id = R.id.scan_range_unit;
      AppCompatTextView scanRangeUnit = ViewBindings.findChildViewById(rootView, id);
      if (scanRangeUnit == null) {
        break missingId;
      }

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

      // Window lookups come last, so a window id is reported only when every door, scan range and
      // vertical height view was found.
      id = R.id.window1_check_box;
      AppCompatCheckBox window1CheckBox = ViewBindings.findChildViewById(rootView, id);
      if (window1CheckBox == null) {
        break missingId;
      }

      id = R.id.window1_label;
      AppCompatTextView window1Label = ViewBindings.findChildViewById(rootView, id);
      if (window1Label == null) {
        break missingId;
      }

      id = R.id.window1_point1_x1_edit;
      AppCompatEditText window1Point1X1Edit = ViewBindings.findChildViewById(rootView, id);
      if (window1Point1X1Edit == null) {
        break missingId;
      }

      id = R.id.window1_point1_y1_edit;
      AppCompatEditText window1Point1Y1Edit = ViewBindings.findChildViewById(rootView, id);
      if (window1Point1Y1Edit == null) {
        break missingId;
      }

      id = R.id.window1_point2_x1_edit;
      AppCompatEditText window1Point2X1Edit = ViewBindings.findChildViewById(rootView, id);
      if (window1Point2X1Edit == null) {
        break missingId;
      }

      id = R.id.window1_point2_y1_edit;
      AppCompatEditText window1Point2Y1Edit = ViewBindings.findChildViewById(rootView, id);
      if (window1Point2Y1Edit == null) {
        break missingId;
      }

      id = R.id.window2_check_box;
      AppCompatCheckBox window2CheckBox = ViewBindings.findChildViewById(rootView, id);
      if (window2CheckBox == null) {
        break missingId;
      }

      id = R.id.window2_label;
      AppCompatTextView window2Label = ViewBindings.findChildViewById(rootView, id);
      if (window2Label == null) {
        break missingId;
      }

      id = R.id.window2_point1_x1_edit;
      AppCompatEditText window2Point1X1Edit = ViewBindings.findChildViewById(rootView, id);
      if (window2Point1X1Edit == null) {
        break missingId;
      }

      id = R.id.window2_point1_y1_edit;
      AppCompatEditText window2Point1Y1Edit = ViewBindings.findChildViewById(rootView, id);
      if (window2Point1Y1Edit == null) {
        break missingId;
      }

      id = R.id.window2_point2_x1_edit;
      AppCompatEditText window2Point2X1Edit = ViewBindings.findChildViewById(rootView, id);
      if (window2Point2X1Edit == null) {
        break missingId;
      }

      id = R.id.window2_point2_y1_edit;
      AppCompatEditText window2Point2Y1Edit = ViewBindings.findChildViewById(rootView, id);
      if (window2Point2Y1Edit == null) {
        break missingId;
      }

      id = R.id.window3_check_box;
      AppCompatCheckBox window3CheckBox = ViewBindings.findChildViewById(rootView, id);
      if (window3CheckBox == null) {
        break missingId;
      }

      id = R.id.window3_label;
      AppCompatTextView window3Label = ViewBindings.findChildViewById(rootView, id);
      if (window3Label == null) {
        break missingId;
      }

      id = R.id.window3_point1_x1_edit;
      AppCompatEditText window3Point1X1Edit = ViewBindings.findChildViewById(rootView, id);
      if (window3Point1X1Edit == null) {
        break missingId;
      }

      id = R.id.window3_point1_y1_edit;
      AppCompatEditText window3Point1Y1Edit = ViewBindings.findChildViewById(rootView, id);
      if (window3Point1Y1Edit == null) {
        break missingId;
      }

      id = R.id.window3_point2_x1_edit;
      AppCompatEditText window3Point2X1Edit = ViewBindings.findChildViewById(rootView, id);
      if (window3Point2X1Edit == null) {
        break missingId;
      }

      // The last lookup; if it succeeds, control reaches the constructor call below with every
      // local non-null.
      id = R.id.window3_point2_y1_edit;
      AppCompatEditText window3Point2Y1Edit = ViewBindings.findChildViewById(rootView, id);
      if (window3Point2Y1Edit == null) {
        break missingId;
      }

      // The cast applies only to the root, which no lookup above checked. A layout whose top view
      // is not a LinearLayout throws here, after all 48 children were found.
      return new BusiMsr01Wifii4gActivitySetRadarPeopleCoordinatesParametersBinding((LinearLayout) rootView,
          allCheckBox, configBtn, door1CheckBox, door1Label, door1Point1X1Edit, door1Point1Y1Edit,
          door1Point2X1Edit, door1Point2Y1Edit, door2CheckBox, door2Label, door2Point1X1Edit,
          door2Point1Y1Edit, door2Point2X1Edit, door2Point2Y1Edit, door3CheckBox, door3Label,
          door3Point1X1Edit, door3Point1Y1Edit, door3Point2X1Edit, door3Point2Y1Edit,
          scanRangeCheckBox, scanRangeClean, scanRangeEdit, scanRangeLabel, scanRangeUnit,
          verticalHeightCheckBox, verticalHeightClean, verticalHeightEdit, verticalHeightLabel,
          verticalHeightUnit, window1CheckBox, window1Label, window1Point1X1Edit,
          window1Point1Y1Edit, window1Point2X1Edit, window1Point2Y1Edit, window2CheckBox,
          window2Label, window2Point1X1Edit, window2Point1Y1Edit, window2Point2X1Edit,
          window2Point2Y1Edit, window3CheckBox, window3Label, window3Point1X1Edit,
          window3Point1Y1Edit, window3Point2X1Edit, window3Point2Y1Edit);
    }
    // Reached only through a break, so id holds one of the R.id constants above and
    // getResourceName yields its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException reports a layout lacking a required view, not a null argument.
    // Calling bind again on the same tree fails the same way, since the same id is still absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
