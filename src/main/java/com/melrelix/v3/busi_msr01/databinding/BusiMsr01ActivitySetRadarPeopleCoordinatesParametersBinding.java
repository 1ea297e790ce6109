/*
 * Binds the views of one inflated screen layout, rooted at a LinearLayout, to typed final fields,
 * so callers can reach check boxes, labels and edit fields without looking up IDs themselves.
 * Control runs from either inflate overload into bind, and bind hands every view it finds to the
 * private constructor. bind looks the views up one by one in a fixed order and stops at the first
 * one that is absent, reporting that view's resource name in a NullPointerException. After
 * construction the object only holds references to views owned by the inflated hierarchy, and none
 * of its fields can be reassigned.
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

/**
 * Instances come only from bind, because the constructor is private, so every instance has passed
 * the full lookup of all views.
 */
public final class BusiMsr01ActivitySetRadarPeopleCoordinatesParametersBinding implements ViewBinding {
  /**
   * The root that getRoot returns; bind sets it by casting the view it was given, so it is the
   * same object the caller passed in or inflated.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field below is marked NonNull, which bind guarantees by refusing to construct the
   * binding while any lookup result is null.
   */
  @NonNull
  public final AppCompatCheckBox allCheckBox;

  @NonNull
  public final AppCompatTextView configBtn;

  @NonNull
  public final AppCompatCheckBox door1CheckBox;

  @NonNull
  public final AppCompatTextView door1Label;

  /**
   * Each door and window group follows one pattern: a check box, a label and four edit fields
   * named Point1X1, Point1Y1, Point2X1 and Point2Y1, matched to IDs of the same words in snake
   * case.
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
   * The scan range group differs from the door and window groups: it has one edit field plus an
   * image view and a second text view instead of four edit fields.
   */
  @NonNull
  public final AppCompatCheckBox scanRangeCheckBox;

  @NonNull
  public final AppCompatImageView scanRangeClean;

  @NonNull
  public final AppCompatEditText scanRangeEdit;

  @NonNull
  public final AppCompatTextView scanRangeLabel;

  @NonNull
  public final AppCompatTextView scanRangeUnit;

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
   * Parameters are positional and many share the type AppCompatEditText, so their order must match
   * the call in bind exactly; swapping two edit fields there would still compile but would wire
   * each field to the other's view.
   */
  private BusiMsr01ActivitySetRadarPeopleCoordinatesParametersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox allCheckBox, @NonNull AppCompatTextView configBtn,
      @NonNull AppCompatCheckBox door1CheckBox, @NonNull AppCompatTextView door1Label,
      @NonNull AppCompatEditText door1Point1X1Edit, @NonNull AppCompatEditText door1Point1Y1Edit,
      @NonNull AppCompatEditText door1Point2X1Edit, @NonNull AppCompatEditText door1Point2Y1Edit,
      @NonNull AppCompatCheckBox door2CheckBox, @NonNull AppCompatTextView door2Label,
      @NonNull AppCompatEditText door2Point1X1Edit, @NonNull AppCompatEditText door2Point1Y1Edit,
      @NonNull AppCompatEditText door2Point2X1Edit, @NonNull AppCompatEditText door2Point2Y1Edit,
      @NonNull AppCompatCheckBox door3CheckBox, @NonNull AppCompatTextView door3Label,
      @NonNull AppCompatEditText door3Point1X1Edit, @NonNull AppCompatEditText door3Point1Y1Edit,
      @NonNull AppCompatEditText door3Point2X1Edit, @NonNull AppCompatEditText door3Point2Y1Edit,
      @NonNull AppCompatCheckBox scanRangeCheckBox, @NonNull AppCompatImageView scanRangeClean,
      @NonNull AppCompatEditText scanRangeEdit, @NonNull AppCompatTextView scanRangeLabel,
      @NonNull AppCompatTextView scanRangeUnit, @NonNull AppCompatCheckBox window1CheckBox,
      @NonNull AppCompatTextView window1Label, @NonNull AppCompatEditText window1Point1X1Edit,
      @NonNull AppCompatEditText window1Point1Y1Edit, @NonNull AppCompatEditText window1Point2X1Edit,
      @NonNull AppCompatEditText window1Point2Y1Edit, @NonNull AppCompatCheckBox window2CheckBox,
      @NonNull AppCompatTextView window2Label, @NonNull AppCompatEditText window2Point1X1Edit,
      @NonNull AppCompatEditText window2Point1Y1Edit, @NonNull AppCompatEditText window2Point2X1Edit,
      @NonNull AppCompatEditText window2Point2Y1Edit, @NonNull AppCompatCheckBox window3CheckBox,
      @NonNull AppCompatTextView window3Label, @NonNull AppCompatEditText window3Point1X1Edit,
      @NonNull AppCompatEditText window3Point1Y1Edit, @NonNull AppCompatEditText window3Point2X1Edit,
      @NonNull AppCompatEditText window3Point2Y1Edit) {
    // Each assignment copies a reference only, so the fields point at the live views inside the
    // hierarchy rooted at rootView.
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
   * Returns the same LinearLayout object on every call, narrowed from the ViewBinding return type
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the layout root's own layout_ attributes
   * are not turned into layout params, as LayoutInflater does when it has no parent; the caller
   * sets the result as content or adds it somewhere later.
   */
  @NonNull
  public static BusiMsr01ActivitySetRadarPeopleCoordinatesParametersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMsr01ActivitySetRadarPeopleCoordinatesParametersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when the caller wants attachment, so inflate
    // returns the layout's own root rather than the parent; passing parent still lets the root get
    // layout params suited to that parent.
    View root = inflater.inflate(R.layout.busi_msr01_activity_set_radar_people_coordinates_parameters, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since parent is
    // dereferenced here and a null would throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown while the
    // new root is already a child of parent.
    return bind(root);
  }

  /**
   * Turns an already-inflated view tree into a binding, for callers that inflated the layout
   * themselves; the tree must contain every ID below and its root must be a LinearLayout.
   */
  @NonNull
  public static BusiMsr01ActivitySetRadarPeopleCoordinatesParametersBinding bind(
      @NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, while a
    // complete run leaves the method through the return inside the block.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that failed;
      // for example, if both door1_label and window3_label are absent, the lookup of door1_label
      // comes first and its name is the one reported.
      id = R.id.all_check_box;
      // findChildViewById is generic, so the assignment casts the found view to AppCompatCheckBox;
      // a view with this ID but a different class fails with ClassCastException here rather than
      // with the missing-view message.
      AppCompatCheckBox allCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allCheckBox == null) {
        break missingId;
      }

      // A view missing here skips every lookup that follows, so at most one missing ID is reported
      // per call.
      id = R.id.config_btn;
      AppCompatTextView configBtn = ViewBindings.findChildViewById(rootView, id);
      if (configBtn == null) {
        break missingId;
      }

      // Each door group is looked up in field order: check box, label, then point 1 X1, point 1
      // Y1, point 2 X1 and point 2 Y1; the same order repeats for door 2 and door 3.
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

      // The four edit lookups use the same AppCompatEditText type, so a mix-up between two of
      // these IDs would go unnoticed at compile time and at run time alike.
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

      // The scan range lookups sit between the door and window groups, matching their position
      // among the fields and in the constructor's parameters.
      id = R.id.scan_range_check_box;
      AppCompatCheckBox scanRangeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (scanRangeCheckBox == null) {
        break missingId;
      }

      id = R.id.scan_range_clean;
      // scanRangeClean is the only view looked up as AppCompatImageView, so that ID must belong to
      // an image view of that class or its subclass.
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

      // The window groups repeat the door pattern with window1_, window2_ and window3_ prefixes.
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

      // Window 3 comes last, so a layout missing only its views passes every earlier lookup before
      // failing.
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

      // This is the final lookup; getting past its null check means every required view was found.
      id = R.id.window3_point2_y1_edit;
      AppCompatEditText window3Point2Y1Edit = ViewBindings.findChildViewById(rootView, id);
      if (window3Point2Y1Edit == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed, so a root of another type
      // fails here with ClassCastException even when every child view is present.
      return new BusiMsr01ActivitySetRadarPeopleCoordinatesParametersBinding((LinearLayout) rootView,
          allCheckBox, configBtn, door1CheckBox, door1Label, door1Point1X1Edit, door1Point1Y1Edit,
          door1Point2X1Edit, door1Point2Y1Edit, door2CheckBox, door2Label, door2Point1X1Edit,
          door2Point1Y1Edit, door2Point2X1Edit, door2Point2Y1Edit, door3CheckBox, door3Label,
          door3Point1X1Edit, door3Point1Y1Edit, door3Point2X1Edit, door3Point2Y1Edit,
          scanRangeCheckBox, scanRangeClean, scanRangeEdit, scanRangeLabel, scanRangeUnit,
          window1CheckBox, window1Label, window1Point1X1Edit, window1Point1Y1Edit,
          window1Point2X1Edit, window1Point2Y1Edit, window2CheckBox, window2Label,
          window2Point1X1Edit, window2Point1Y1Edit, window2Point2X1Edit, window2Point2Y1Edit,
          window3CheckBox, window3Label, window3Point1X1Edit, window3Point1Y1Edit,
          window3Point2X1Edit, window3Point2Y1Edit);
    }
    // Reached only through a break, with id holding the failed ID; getResourceName turns it into
    // the package:type/entry form, and it throws Resources.NotFoundException instead if the ID is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used so the failure matches the NonNull contract of the fields, and
    // its message carries the readable resource name rather than the raw integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
