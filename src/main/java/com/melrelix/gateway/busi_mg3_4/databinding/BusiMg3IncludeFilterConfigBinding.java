/*
 * Wraps the busi_mg3_include_filter_config layout in one object whose public fields point at its
 * nineteen child views, with a LinearLayout as root. Callers either use one of the two inflate
 * methods, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up each child by id in a fixed order and calls the private constructor only when every lookup
 * succeeds, so an instance never holds a null view. A missing child stops the lookups at once and
 * raises a NullPointerException naming that id.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3IncludeFilterConfigBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it is the same view object that was passed
   * to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once by the constructor, so a binding always refers to the
   * views it was bound to; inflating the layout again needs a new binding.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView expandIv;

  @NonNull
  public final AppCompatCheckBox filterSettingCheckbox;

  @NonNull
  public final AppCompatImageView ivMacAdd;

  @NonNull
  public final AppCompatImageView ivMacScan;

  @NonNull
  public final AppCompatCheckBox macFilterCheckbox;

  /**
   * Stored as a plain RecyclerView; nothing here sets an adapter or layout manager, so whatever
   * fills its rows must attach them after binding.
   */
  @NonNull
  public final RecyclerView macRecyclerView;

  @NonNull
  public final AppCompatCheckBox macRegexCheckbox;

  @NonNull
  public final AppCompatEditText macRegexEdit;

  @NonNull
  public final AppCompatImageView macRegexEditCleanIcon;

  @NonNull
  public final AppCompatTextView ntpServerLabel;

  @NonNull
  public final AppCompatCheckBox rawDataCheckbox;

  @NonNull
  public final AppCompatEditText rawDataEdit;

  @NonNull
  public final AppCompatImageView rawDataEditCleanIcon;

  @NonNull
  public final AppCompatCheckBox rssiCheckbox;

  @NonNull
  public final AppCompatSeekBar rssiSeekbar;

  @NonNull
  public final AppCompatTextView rssiTv;

  @NonNull
  public final AppCompatTextView timezoneLabel;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the parameters follow the same order as the lookups in bind.
   */
  private BusiMg3IncludeFilterConfigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView expandIv,
      @NonNull AppCompatCheckBox filterSettingCheckbox, @NonNull AppCompatImageView ivMacAdd,
      @NonNull AppCompatImageView ivMacScan, @NonNull AppCompatCheckBox macFilterCheckbox,
      @NonNull RecyclerView macRecyclerView, @NonNull AppCompatCheckBox macRegexCheckbox,
      @NonNull AppCompatEditText macRegexEdit, @NonNull AppCompatImageView macRegexEditCleanIcon,
      @NonNull AppCompatTextView ntpServerLabel, @NonNull AppCompatCheckBox rawDataCheckbox,
      @NonNull AppCompatEditText rawDataEdit, @NonNull AppCompatImageView rawDataEditCleanIcon,
      @NonNull AppCompatCheckBox rssiCheckbox, @NonNull AppCompatSeekBar rssiSeekbar,
      @NonNull AppCompatTextView rssiTv, @NonNull AppCompatTextView timezoneLabel,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.expandIv = expandIv;
    this.filterSettingCheckbox = filterSettingCheckbox;
    this.ivMacAdd = ivMacAdd;
    this.ivMacScan = ivMacScan;
    this.macFilterCheckbox = macFilterCheckbox;
    this.macRecyclerView = macRecyclerView;
    this.macRegexCheckbox = macRegexCheckbox;
    this.macRegexEdit = macRegexEdit;
    this.macRegexEditCleanIcon = macRegexEditCleanIcon;
    this.ntpServerLabel = ntpServerLabel;
    this.rawDataCheckbox = rawDataCheckbox;
    this.rawDataEdit = rawDataEdit;
    this.rawDataEditCleanIcon = rawDataEditCleanIcon;
    this.rssiCheckbox = rssiCheckbox;
    this.rssiSeekbar = rssiSeekbar;
    this.rssiTv = rssiTv;
    this.timezoneLabel = timezoneLabel;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received; for a binding made by inflate this is the newly
    // inflated layout root.
    return rootView;
  }

  @NonNull
  public static BusiMg3IncludeFilterConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach: the root gets no layout params from a parent, and the
    // caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3IncludeFilterConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given: the parent is used only so
    // the inflater can build the root's layout params, and attaching happens separately below so
    // that the returned view is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.busi_mg3_include_filter_config, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish in bind, so an inflated layout that lacks a required child fails
    // the same way as a direct bind.
    return bind(root);
  }

  @NonNull
  public static BusiMg3IncludeFilterConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Labelled block: leaving it through break skips the return and leaves id holding the first id
    // that was not found.
    missingId: {
      // Lookups run in the same order as the fields, and the first null ends the scan, so later
      // views are not checked and only one missing id is reported per call. For example, if
      // expand_iv is absent, id stays R.id.expand_iv and content_layout is the only view already
      // found.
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

      id = R.id.filter_setting_checkbox;
      AppCompatCheckBox filterSettingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (filterSettingCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_mac_add;
      AppCompatImageView ivMacAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivMacAdd == null) {
        break missingId;
      }

      id = R.id.iv_mac_scan;
      AppCompatImageView ivMacScan = ViewBindings.findChildViewById(rootView, id);
      if (ivMacScan == null) {
        break missingId;
      }

      id = R.id.mac_filter_checkbox;
      AppCompatCheckBox macFilterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (macFilterCheckbox == null) {
        break missingId;
      }

      id = R.id.mac_recyclerView;
      RecyclerView macRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (macRecyclerView == null) {
        break missingId;
      }

      id = R.id.mac_regex_checkbox;
      AppCompatCheckBox macRegexCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (macRegexCheckbox == null) {
        break missingId;
      }

      id = R.id.mac_regex_edit;
      AppCompatEditText macRegexEdit = ViewBindings.findChildViewById(rootView, id);
      if (macRegexEdit == null) {
        break missingId;
      }

      id = R.id.mac_regex_edit_clean_icon;
      AppCompatImageView macRegexEditCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (macRegexEditCleanIcon == null) {
        break missingId;
      }

      // ntp_server_label and timezone_label are also looked up by the other-config binding; R.id
      // values are app-wide, so the same name gives the same int in both layouts, while the search
      // here still covers only rootView's children.
      id = R.id.ntp_server_label;
      AppCompatTextView ntpServerLabel = ViewBindings.findChildViewById(rootView, id);
      if (ntpServerLabel == null) {
        break missingId;
      }

      id = R.id.raw_data_checkbox;
      AppCompatCheckBox rawDataCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rawDataCheckbox == null) {
        break missingId;
      }

      id = R.id.raw_data_edit;
      AppCompatEditText rawDataEdit = ViewBindings.findChildViewById(rootView, id);
      if (rawDataEdit == null) {
        break missingId;
      }

      id = R.id.raw_data_edit_clean_icon;
      AppCompatImageView rawDataEditCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (rawDataEditCleanIcon == null) {
        break missingId;
      }

      id = R.id.rssi_checkbox;
      AppCompatCheckBox rssiCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rssiCheckbox == null) {
        break missingId;
      }

      id = R.id.rssi_seekbar;
      AppCompatSeekBar rssiSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rssiSeekbar == null) {
        break missingId;
      }

      id = R.id.rssi_tv;
      AppCompatTextView rssiTv = ViewBindings.findChildViewById(rootView, id);
      if (rssiTv == null) {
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

      // Reached only after all nineteen lookups returned non-null. The cast assumes the bound view
      // is a LinearLayout; any other root type throws ClassCastException here instead of the
      // missing-view error.
      return new BusiMg3IncludeFilterConfigBinding((LinearLayout) rootView, contentLayout, expandIv,
          filterSettingCheckbox, ivMacAdd, ivMacScan, macFilterCheckbox, macRecyclerView,
          macRegexCheckbox, macRegexEdit, macRegexEditCleanIcon, ntpServerLabel, rawDataCheckbox,
          rawDataEdit, rawDataEditCleanIcon, rssiCheckbox, rssiSeekbar, rssiTv, timezoneLabel,
          titleLayout);
    }
    // Runs only after a break; getResourceName turns the int id into its full name in the form
    // package:id/entry, so a missing seek bar gives a message ending in id/rssi_seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
