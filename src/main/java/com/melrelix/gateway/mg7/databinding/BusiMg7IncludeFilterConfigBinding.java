/*
 * Binds the layout busi_mg7_include_filter_config, a LinearLayout root whose descendants include
 * layout containers, check boxes, edit texts, image views, a RecyclerView, a seek bar and text
 * views, all required. inflate builds the tree and passes its root to bind. bind resolves every
 * child by id, one at a time, and either passes them all to the private constructor or stops at
 * the first absent id and throws with that id's resource name. The public fields are final and set
 * once in the constructor, so a caller holds the same view references for the binding's lifetime.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.mg7.R;

public final class BusiMg7IncludeFilterConfigBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView expandIv;

  /**
   * Like the other fields, this one is held as the exact AppCompat type declared here; the layout
   * must use a matching view class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox filterSettingCheckbox;

  @NonNull
  public final AppCompatImageView ivMacAdd;

  @NonNull
  public final AppCompatImageView ivMacScan;

  @NonNull
  public final AppCompatCheckBox macFilterCheckbox;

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
   * Several parameters share a type, such as the check boxes and the image views, so swapped
   * arguments at the call in bind would compile and bind the wrong views; the parameter order
   * matches the lookup order in bind.
   */
  private BusiMg7IncludeFilterConfigBinding(@NonNull LinearLayout rootView,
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

  /**
   * Returns the root typed as LinearLayout, narrowing the View return of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg7IncludeFilterConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg7IncludeFilterConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root; the parent only
    // resolves the root's layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.busi_mg7_include_filter_config, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout root of this layout; each child is searched for below it, so
   * the root itself is never matched.
   */
  @NonNull
  public static BusiMg7IncludeFilterConfigBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // A break from this labeled block skips the return and falls to the throw, carrying the id of
    // the failed lookup.
    missingId: {
      // Lookups run in the alphabetical order of the id names; when several views are missing,
      // only the first in this order is reported, so fixing one may reveal the next.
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

      // Example: if every id before rssi_seekbar resolves but rssi_seekbar does not, the break
      // leaves id at R.id.rssi_seekbar, and rssi_tv, timezone_label and title_layout are never
      // looked up.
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

      // Reached only when all lookups returned a view; the cast of the root to LinearLayout still
      // throws ClassCastException for a root of another type.
      return new BusiMg7IncludeFilterConfigBinding((LinearLayout) rootView, contentLayout, expandIv,
          filterSettingCheckbox, ivMacAdd, ivMacScan, macFilterCheckbox, macRecyclerView,
          macRegexCheckbox, macRegexEdit, macRegexEditCleanIcon, ntpServerLabel, rawDataCheckbox,
          rawDataEdit, rawDataEditCleanIcon, rssiCheckbox, rssiSeekbar, rssiTv, timezoneLabel,
          titleLayout);
    }
    // The message ends with the full resource name, of the form package:id/entry; getResourceName
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
