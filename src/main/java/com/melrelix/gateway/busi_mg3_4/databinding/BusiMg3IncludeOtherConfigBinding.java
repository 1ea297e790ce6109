/*
 * Holds the views of the busi_mg3_include_other_config layout: a LinearLayout root plus
 * twenty-nine child views exposed as public final fields. Either inflate method inflates the
 * layout and passes its root to bind, and bind can also be called on a view inflated elsewhere.
 * bind searches rootView's children for each id in a fixed order, stops at the first one it cannot
 * find and throws a NullPointerException that names it. Only when all twenty-nine are present does
 * it run the private constructor, so a returned binding never has a null field.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3IncludeOtherConfigBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final and assigned once in the constructor, so they keep pointing at the
   * views found by bind; a new inflation needs a new binding.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView expandIv;

  @NonNull
  public final AppCompatCheckBox ledCheckbox;

  @NonNull
  public final AppCompatCheckBox ledRightCheckbox;

  @NonNull
  public final AppCompatCheckBox ntpServerCheckbox;

  /**
   * Several settings here come as a set of checkbox, edit field, clean icon and label, and scan
   * interval, scan window and upload interval also have a unit text. The binding only stores these
   * views and wires no listeners between them, so any link between a checkbox and its edit field
   * lives in the code that uses the binding.
   */
  @NonNull
  public final AppCompatEditText ntpServerEdit;

  @NonNull
  public final AppCompatImageView ntpServerEditCleanIcon;

  @NonNull
  public final AppCompatTextView ntpServerLabel;

  @NonNull
  public final AppCompatCheckBox otherSettingCheckbox;

  @NonNull
  public final AppCompatCheckBox scanIntervalCheckbox;

  @NonNull
  public final AppCompatEditText scanIntervalEdit;

  @NonNull
  public final AppCompatImageView scanIntervalEditCleanIcon;

  @NonNull
  public final AppCompatTextView scanIntervalLabel;

  @NonNull
  public final AppCompatTextView scanIntervalUnit;

  @NonNull
  public final AppCompatCheckBox scanWindowCheckbox;

  @NonNull
  public final AppCompatEditText scanWindowEdit;

  @NonNull
  public final AppCompatImageView scanWindowEditCleanIcon;

  @NonNull
  public final AppCompatTextView scanWindowLabel;

  @NonNull
  public final AppCompatTextView scanWindowUnit;

  @NonNull
  public final AppCompatCheckBox timezoneCheckbox;

  @NonNull
  public final AppCompatEditText timezoneEdit;

  @NonNull
  public final AppCompatImageView timezoneEditCleanIcon;

  @NonNull
  public final AppCompatTextView timezoneLabel;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatCheckBox uploadIntervalCheckbox;

  @NonNull
  public final AppCompatEditText uploadIntervalEdit;

  @NonNull
  public final AppCompatImageView uploadIntervalEditCleanIcon;

  @NonNull
  public final AppCompatTextView uploadIntervalLabel;

  @NonNull
  public final AppCompatTextView uploadIntervalUnit;

  /**
   * Private so that only bind creates instances, after it has checked every argument for null; the
   * parameter order matches the order of the lookups in bind.
   */
  private BusiMg3IncludeOtherConfigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView expandIv,
      @NonNull AppCompatCheckBox ledCheckbox, @NonNull AppCompatCheckBox ledRightCheckbox,
      @NonNull AppCompatCheckBox ntpServerCheckbox, @NonNull AppCompatEditText ntpServerEdit,
      @NonNull AppCompatImageView ntpServerEditCleanIcon, @NonNull AppCompatTextView ntpServerLabel,
      @NonNull AppCompatCheckBox otherSettingCheckbox, @NonNull AppCompatCheckBox scanIntervalCheckbox,
      @NonNull AppCompatEditText scanIntervalEdit,
      @NonNull AppCompatImageView scanIntervalEditCleanIcon,
      @NonNull AppCompatTextView scanIntervalLabel, @NonNull AppCompatTextView scanIntervalUnit,
      @NonNull AppCompatCheckBox scanWindowCheckbox, @NonNull AppCompatEditText scanWindowEdit,
      @NonNull AppCompatImageView scanWindowEditCleanIcon,
      @NonNull AppCompatTextView scanWindowLabel, @NonNull AppCompatTextView scanWindowUnit,
      @NonNull AppCompatCheckBox timezoneCheckbox, @NonNull AppCompatEditText timezoneEdit,
      @NonNull AppCompatImageView timezoneEditCleanIcon, @NonNull AppCompatTextView timezoneLabel,
      @NonNull ConstraintLayout titleLayout, @NonNull AppCompatCheckBox uploadIntervalCheckbox,
      @NonNull AppCompatEditText uploadIntervalEdit,
      @NonNull AppCompatImageView uploadIntervalEditCleanIcon,
      @NonNull AppCompatTextView uploadIntervalLabel,
      @NonNull AppCompatTextView uploadIntervalUnit) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.expandIv = expandIv;
    this.ledCheckbox = ledCheckbox;
    this.ledRightCheckbox = ledRightCheckbox;
    this.ntpServerCheckbox = ntpServerCheckbox;
    this.ntpServerEdit = ntpServerEdit;
    this.ntpServerEditCleanIcon = ntpServerEditCleanIcon;
    this.ntpServerLabel = ntpServerLabel;
    this.otherSettingCheckbox = otherSettingCheckbox;
    this.scanIntervalCheckbox = scanIntervalCheckbox;
    this.scanIntervalEdit = scanIntervalEdit;
    this.scanIntervalEditCleanIcon = scanIntervalEditCleanIcon;
    this.scanIntervalLabel = scanIntervalLabel;
    this.scanIntervalUnit = scanIntervalUnit;
    this.scanWindowCheckbox = scanWindowCheckbox;
    this.scanWindowEdit = scanWindowEdit;
    this.scanWindowEditCleanIcon = scanWindowEditCleanIcon;
    this.scanWindowLabel = scanWindowLabel;
    this.scanWindowUnit = scanWindowUnit;
    this.timezoneCheckbox = timezoneCheckbox;
    this.timezoneEdit = timezoneEdit;
    this.timezoneEditCleanIcon = timezoneEditCleanIcon;
    this.timezoneLabel = timezoneLabel;
    this.titleLayout = titleLayout;
    this.uploadIntervalCheckbox = uploadIntervalCheckbox;
    this.uploadIntervalEdit = uploadIntervalEdit;
    this.uploadIntervalEditCleanIcon = uploadIntervalEditCleanIcon;
    this.uploadIntervalLabel = uploadIntervalLabel;
    this.uploadIntervalUnit = uploadIntervalUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root, which for an inflated binding is the layout's own root and never
    // the parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static BusiMg3IncludeOtherConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent and
    // the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3IncludeOtherConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false even with a parent: the parent only supplies layout params, and
    // attaching happens below, so the inflater returns the layout root instead of the parent.
    View root = inflater.inflate(R.layout.busi_mg3_include_other_config, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a missing child is reported the same way whether the view
    // was inflated here or elsewhere.
    return bind(root);
  }

  @NonNull
  public static BusiMg3IncludeOtherConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Labelled block: a break skips the return and leaves id set to the first lookup that found
    // nothing.
    missingId: {
      // Each step sets id before searching, so if, say, led_checkbox is missing, id is
      // R.id.led_checkbox when the block is left and the lookups after it never run; at most one
      // missing id is reported per call.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.expand_iv;
      AppCompatImageView expandIv = ViewBindings.findChildViewById(rootView, id);
      if (expandIv == null) {
        break missingId;
      }

      id = R.id.led_checkbox;
      AppCompatCheckBox ledCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ledCheckbox == null) {
        break missingId;
      }

      id = R.id.led_right_checkbox;
      AppCompatCheckBox ledRightCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ledRightCheckbox == null) {
        break missingId;
      }

      id = R.id.ntp_server_checkbox;
      AppCompatCheckBox ntpServerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ntpServerCheckbox == null) {
        break missingId;
      }

      id = R.id.ntp_server_edit;
      AppCompatEditText ntpServerEdit = ViewBindings.findChildViewById(rootView, id);
      if (ntpServerEdit == null) {
        break missingId;
      }

      id = R.id.ntp_server_edit_clean_icon;
      AppCompatImageView ntpServerEditCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ntpServerEditCleanIcon == null) {
        break missingId;
      }

      // ntp_server_label, timezone_label, content_layout, expand_iv and title_layout are also
      // looked up by the filter-config binding; R.id values are app-wide ints, so the names match
      // the same ids, but each binding searches only its own rootView's children.
      id = R.id.ntp_server_label;
      AppCompatTextView ntpServerLabel = ViewBindings.findChildViewById(rootView, id);
      if (ntpServerLabel == null) {
        break missingId;
      }

      id = R.id.other_setting_checkbox;
      AppCompatCheckBox otherSettingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (otherSettingCheckbox == null) {
        break missingId;
      }

      id = R.id.scan_interval_checkbox;
      AppCompatCheckBox scanIntervalCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (scanIntervalCheckbox == null) {
        break missingId;
      }

      id = R.id.scan_interval_edit;
      AppCompatEditText scanIntervalEdit = ViewBindings.findChildViewById(rootView, id);
      if (scanIntervalEdit == null) {
        break missingId;
      }

      id = R.id.scan_interval_edit_clean_icon;
      AppCompatImageView scanIntervalEditCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanIntervalEditCleanIcon == null) {
        break missingId;
      }

      id = R.id.scan_interval_label;
      AppCompatTextView scanIntervalLabel = ViewBindings.findChildViewById(rootView, id);
      if (scanIntervalLabel == null) {
        break missingId;
      }

      id = R.id.scan_interval_unit;
      AppCompatTextView scanIntervalUnit = ViewBindings.findChildViewById(rootView, id);
      if (scanIntervalUnit == null) {
        break missingId;
      }

      id = R.id.scan_window_checkbox;
      AppCompatCheckBox scanWindowCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (scanWindowCheckbox == null) {
        break missingId;
      }

      id = R.id.scan_window_edit;
      AppCompatEditText scanWindowEdit = ViewBindings.findChildViewById(rootView, id);
      if (scanWindowEdit == null) {
        break missingId;
      }

      id = R.id.scan_window_edit_clean_icon;
      AppCompatImageView scanWindowEditCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanWindowEditCleanIcon == null) {
        break missingId;
      }

      id = R.id.scan_window_label;
      AppCompatTextView scanWindowLabel = ViewBindings.findChildViewById(rootView, id);
      if (scanWindowLabel == null) {
        break missingId;
      }

      id = R.id.scan_window_unit;
      AppCompatTextView scanWindowUnit = ViewBindings.findChildViewById(rootView, id);
      if (scanWindowUnit == null) {
        break missingId;
      }

      id = R.id.timezone_checkbox;
      AppCompatCheckBox timezoneCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (timezoneCheckbox == null) {
        break missingId;
      }

      id = R.id.timezone_edit;
      AppCompatEditText timezoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (timezoneEdit == null) {
        break missingId;
      }

      id = R.id.timezone_edit_clean_icon;
      AppCompatImageView timezoneEditCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (timezoneEditCleanIcon == null) {
        break missingId;
      }

      id = R.id.timezone_label;
      AppCompatTextView timezoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (timezoneLabel == null) {
        break missingId;
      }

      // title_layout sits between the timezone and upload-interval views because the lookups
      // follow the alphabetical order of the field names, not the order of views in the layout;
      // reordering them changes only which id is reported when several are missing.
      id = R.id.title_layout;
      // findChildViewById returns whatever type the variable asks for, so a view declared with
      // another class in the layout fails here with ClassCastException rather than with the
      // missing-view message.
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.upload_interval_checkbox;
      AppCompatCheckBox uploadIntervalCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (uploadIntervalCheckbox == null) {
        break missingId;
      }

      id = R.id.upload_interval_edit;
      AppCompatEditText uploadIntervalEdit = ViewBindings.findChildViewById(rootView, id);
      if (uploadIntervalEdit == null) {
        break missingId;
      }

      id = R.id.upload_interval_edit_clean_icon;
      AppCompatImageView uploadIntervalEditCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadIntervalEditCleanIcon == null) {
        break missingId;
      }

      id = R.id.upload_interval_label;
      AppCompatTextView uploadIntervalLabel = ViewBindings.findChildViewById(rootView, id);
      if (uploadIntervalLabel == null) {
        break missingId;
      }

      id = R.id.upload_interval_unit;
      AppCompatTextView uploadIntervalUnit = ViewBindings.findChildViewById(rootView, id);
      if (uploadIntervalUnit == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded. The cast requires the bound view
      // itself to be a LinearLayout; any other root throws ClassCastException here.
      return new BusiMg3IncludeOtherConfigBinding((LinearLayout) rootView, contentLayout, expandIv,
          ledCheckbox, ledRightCheckbox, ntpServerCheckbox, ntpServerEdit, ntpServerEditCleanIcon,
          ntpServerLabel, otherSettingCheckbox, scanIntervalCheckbox, scanIntervalEdit,
          scanIntervalEditCleanIcon, scanIntervalLabel, scanIntervalUnit, scanWindowCheckbox,
          scanWindowEdit, scanWindowEditCleanIcon, scanWindowLabel, scanWindowUnit,
          timezoneCheckbox, timezoneEdit, timezoneEditCleanIcon, timezoneLabel, titleLayout,
          uploadIntervalCheckbox, uploadIntervalEdit, uploadIntervalEditCleanIcon,
          uploadIntervalLabel, uploadIntervalUnit);
    }
    // Runs only after a break; getResourceName expands the int id to its full name in the form
    // package:id/entry, for example one ending in id/upload_interval_unit.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
