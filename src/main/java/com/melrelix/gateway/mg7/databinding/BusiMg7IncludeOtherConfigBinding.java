/*
 * Holds typed references to the views of the busi_mg7_include_other_config layout, so callers can
 * reach its checkboxes, edit fields, icons and labels without repeating ID lookups. Both inflate
 * overloads end in bind. bind looks up all 29 child views by ID, stops at the first one it cannot
 * find and throws, and otherwise passes them all to the private constructor. Every field is final
 * and set once, so a binding holds the views that existed when bind ran. getRoot returns the
 * LinearLayout at the top of the layout.
 */
package com.melrelix.gateway.mg7.databinding;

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

import com.melrelix.gateway.mg7.R;

/**
 * Implementing ViewBinding lets code that handles any binding reach this layout's top view through
 * getRoot alone.
 */
public final class BusiMg7IncludeOtherConfigBinding implements ViewBinding {
  /**
   * This is the view passed to bind, exposed only through getRoot; bind casts it to LinearLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are non-null because bind throws before the constructor is reached if
   * any of them is absent, so callers need no null checks.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView expandIv;

  @NonNull
  public final AppCompatCheckBox ledCheckbox;

  @NonNull
  public final AppCompatCheckBox ledRightCheckbox;

  /**
   * The NTP server and timezone settings each have a checkbox, an edit field, a clean icon and a
   * label; scan interval, scan window and upload interval have the same set plus a unit text view.
   */
  @NonNull
  public final AppCompatCheckBox ntpServerCheckbox;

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
   * Private, so an instance can only come from bind, which has already found every argument in the
   * tree; the arguments follow the alphabetical order of the fields.
   */
  private BusiMg7IncludeOtherConfigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView expandIv,
      @NonNull AppCompatCheckBox ledCheckbox, @NonNull AppCompatCheckBox ledRightCheckbox,
      @NonNull AppCompatCheckBox ntpServerCheckbox, @NonNull AppCompatEditText ntpServerEdit,
      @NonNull AppCompatImageView ntpServerEditCleanIcon,
      @NonNull AppCompatTextView ntpServerLabel, @NonNull AppCompatCheckBox otherSettingCheckbox,
      @NonNull AppCompatCheckBox scanIntervalCheckbox, @NonNull AppCompatEditText scanIntervalEdit,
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

  /**
   * Always returns the same LinearLayout; the narrower return type than the View declared by
   * ViewBinding spares callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and false, so the caller must add the
   * returned root to a container itself, and the root's layout_ attributes are not resolved
   * against any parent.
   */
  @NonNull
  public static BusiMg7IncludeOtherConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static BusiMg7IncludeOtherConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attach is
    // always false so inflate returns this layout's own root rather than the parent, which is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.busi_mg7_include_other_config, parent, false);
    // Attaching here, after inflation, gives the same tree as letting the inflater attach, while
    // root keeps pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required ID fails here with the exception thrown by bind.
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the descendants of rootView;
   * rootView itself is only cast, never searched.
   */
  @NonNull
  public static BusiMg7IncludeOtherConfigBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // just failed.
    int id;
    // The labeled block gives one exit for failure: every failed lookup breaks out to the shared
    // error path below, and only a full set of successful lookups reaches the return inside.
    missingId: {
      // Each step assigns id before searching. Lookups run in alphabetical field order, so when
      // several views are missing only the first one in that order is reported.
      id = R.id.content_layout;
      // findChildViewById is generic, so the result is typed by this assignment; a view with the
      // right ID but an incompatible class surfaces as a ClassCastException here, not as null.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Example: if content_layout is found but expand_iv is not, id equals R.id.expand_iv when
      // the break runs, the message names that ID, and the remaining 27 lookups are skipped.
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

      id = R.id.title_layout;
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

      // This is the last of the 29 lookups; the constructor is reached only if it succeeds too.
      id = R.id.upload_interval_unit;
      AppCompatTextView uploadIntervalUnit = ViewBindings.findChildViewById(rootView, id);
      if (uploadIntervalUnit == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a LinearLayout; any other root type ends
      // in a ClassCastException rather than the missing-view error.
      return new BusiMg7IncludeOtherConfigBinding((LinearLayout) rootView, contentLayout, expandIv,
          ledCheckbox, ledRightCheckbox, ntpServerCheckbox, ntpServerEdit, ntpServerEditCleanIcon,
          ntpServerLabel, otherSettingCheckbox, scanIntervalCheckbox, scanIntervalEdit,
          scanIntervalEditCleanIcon, scanIntervalLabel, scanIntervalUnit, scanWindowCheckbox,
          scanWindowEdit, scanWindowEditCleanIcon, scanWindowLabel, scanWindowUnit, timezoneCheckbox,
          timezoneEdit, timezoneEditCleanIcon, timezoneLabel, titleLayout, uploadIntervalCheckbox,
          uploadIntervalEdit, uploadIntervalEditCleanIcon, uploadIntervalLabel, uploadIntervalUnit);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends bind with a NullPointerException that carries the fixed prefix and the
    // resource name; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
