/*
 * Wraps the inflated other-config layout, whose root is a LinearLayout, and exposes its title row,
 * expand icon, content area, checkboxes, and the tag name, NTP server and timezone edit fields
 * with their labels and clean icons as final fields. The inflate overloads load the layout and
 * hand the root to bind. bind looks up every child by id in a fixed order and stops at the first
 * one absent. Callers therefore get either a fully populated instance or an exception, and no
 * field changes after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_msr01_wifi4g.R;

public final class BusiMsr01Wifi4gIncludeOtherConfigBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, so callers reach the container through the
   * ViewBinding contract rather than through a field.
   */
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final AppCompatEditText ntpServerEdit;

  @NonNull
  public final AppCompatImageView ntpServerEditCleanIcon;

  @NonNull
  public final AppCompatTextView ntpServerLabel;

  @NonNull
  public final AppCompatCheckBox otherSettingCheckbox;

  @NonNull
  public final AppCompatCheckBox tagNameCheckbox;

  @NonNull
  public final AppCompatImageView tagNameCleanIcon;

  @NonNull
  public final AppCompatEditText tagNameEdit;

  @NonNull
  public final AppCompatTextView tagNameLabel;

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

  /**
   * Private, so instances come only from bind, which has already found each view; the constructor
   * just stores references and performs no lookups or checks.
   */
  private BusiMsr01Wifi4gIncludeOtherConfigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView expandIv,
      @NonNull AppCompatCheckBox ledCheckbox, @NonNull AppCompatCheckBox ledRightCheckbox,
      @NonNull AppCompatCheckBox ntpServerCheckbox, @NonNull AppCompatEditText ntpServerEdit,
      @NonNull AppCompatImageView ntpServerEditCleanIcon, @NonNull AppCompatTextView ntpServerLabel,
      @NonNull AppCompatCheckBox otherSettingCheckbox, @NonNull AppCompatCheckBox tagNameCheckbox,
      @NonNull AppCompatImageView tagNameCleanIcon, @NonNull AppCompatEditText tagNameEdit,
      @NonNull AppCompatTextView tagNameLabel, @NonNull AppCompatCheckBox timezoneCheckbox,
      @NonNull AppCompatEditText timezoneEdit, @NonNull AppCompatImageView timezoneEditCleanIcon,
      @NonNull AppCompatTextView timezoneLabel, @NonNull ConstraintLayout titleLayout) {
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
    this.tagNameCheckbox = tagNameCheckbox;
    this.tagNameCleanIcon = tagNameCleanIcon;
    this.tagNameEdit = tagNameEdit;
    this.tagNameLabel = tagNameLabel;
    this.timezoneCheckbox = timezoneCheckbox;
    this.timezoneEdit = timezoneEdit;
    this.timezoneEditCleanIcon = timezoneEditCleanIcon;
    this.timezoneLabel = timezoneLabel;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the same LinearLayout that bind received, so callers add this view, not contentLayout,
   * when placing the whole block in a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root: with no parent, the inflater cannot create parent layout params,
   * so the root element's own layout_ attributes may be ignored until it is added somewhere.
   */
  @NonNull
  public static BusiMsr01Wifi4gIncludeOtherConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent only as a source of layout params and attaches by hand afterwards; passing
   * true for attachToParent with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static BusiMsr01Wifi4gIncludeOtherConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false here so the inflater returns the layout's own root rather
    // than the parent, which bind needs in order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.busi_msr01_wifi4g_include_other_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated from this layout and returns a binding for it; it throws if any of the
   * eighteen child ids is absent or if the root is not a LinearLayout.
   */
  @NonNull
  public static BusiMsr01Wifi4gIncludeOtherConfigBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below, and the return
    // inside it runs only when all eighteen views are found. For example, if expand_iv is absent,
    // id still holds R.id.expand_iv, the LED and later lookups are skipped, and the message names
    // expand_iv.
    missingId: {
      id = R.id.content_layout;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches; the result is cast to the declared type, so a view of a different class
      // under this id fails with ClassCastException rather than null.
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

      id = R.id.tag_name_checkbox;
      AppCompatCheckBox tagNameCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tagNameCheckbox == null) {
        break missingId;
      }

      id = R.id.tag_name__clean_icon;
      AppCompatImageView tagNameCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagNameCleanIcon == null) {
        break missingId;
      }

      id = R.id.tag_name__edit;
      AppCompatEditText tagNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (tagNameEdit == null) {
        break missingId;
      }

      id = R.id.tag_name_label;
      AppCompatTextView tagNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagNameLabel == null) {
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

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new BusiMsr01Wifi4gIncludeOtherConfigBinding((LinearLayout) rootView, contentLayout,
          expandIv, ledCheckbox, ledRightCheckbox, ntpServerCheckbox, ntpServerEdit,
          ntpServerEditCleanIcon, ntpServerLabel, otherSettingCheckbox, tagNameCheckbox,
          tagNameCleanIcon, tagNameEdit, tagNameLabel, timezoneCheckbox, timezoneEdit,
          timezoneEditCleanIcon, timezoneLabel, titleLayout);
    }
    // Turns the numeric id that failed into its full package:type/entry resource name, so the
    // exception identifies the view in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in a NullPointerException, and no partial binding is ever returned to
    // the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
