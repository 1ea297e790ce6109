/*
 * Binds the views of the busi_msr01_wifi4g_include_ble_config layout to typed fields, so callers
 * reach 32 child widgets without doing their own lookups. Callers enter through either inflate
 * overload, which inflates the layout and hands its root to bind, or they call bind directly on a
 * view tree that is already inflated. bind resolves every id in a fixed order and builds the
 * instance only when all of them are found, so a returned binding always has every field set. The
 * root must be a LinearLayout, and each field holds the view found at bind time and is never
 * reassigned.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_msr01_wifi4g.R;

/**
 * Instances hold view references only and add no listeners, so several bindings over different
 * inflated trees stay independent of each other.
 */
public final class BusiMsr01Wifi4gIncludeBleConfigBinding implements ViewBinding {
  /**
   * This is the view given to bind, held as a LinearLayout after the cast there, and getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is the descendant found under the root for the matching R.id at bind
   * time. All of them are final and set once by the constructor.
   */
  @NonNull
  public final LinearLayout bleConfigInfoLayout;

  @NonNull
  public final AppCompatCheckBox blePublishTopicCheckbox;

  @NonNull
  public final AppCompatEditText blePublishTopicEdit;

  @NonNull
  public final AppCompatImageView blePublishTopicEditCleanIcon;

  @NonNull
  public final LinearLayout blePublishTopicLayout;

  @NonNull
  public final AppCompatCheckBox bleScanCheckbox;

  @NonNull
  public final AppCompatCheckBox bleScanRightCheckbox;

  @NonNull
  public final AppCompatCheckBox bleUploadIntervalCheckbox;

  @NonNull
  public final AppCompatEditText bleUploadIntervalEdit;

  @NonNull
  public final AppCompatImageView bleUploadIntervalEditCleanIcon;

  @NonNull
  public final AppCompatTextView bleUploadIntervalLabel;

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
   * This class sets no adapter on it, so it shows no items until a caller attaches one.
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
  public final AppCompatTextView publishTopicLabel;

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

  @NonNull
  public final AppCompatTextView uploadIntervalUnit;

  /**
   * The constructor is private, so the only way to get an instance is bind, called directly or
   * through inflate. Every argument has already been null-checked there.
   */
  private BusiMsr01Wifi4gIncludeBleConfigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bleConfigInfoLayout, @NonNull AppCompatCheckBox blePublishTopicCheckbox,
      @NonNull AppCompatEditText blePublishTopicEdit,
      @NonNull AppCompatImageView blePublishTopicEditCleanIcon,
      @NonNull LinearLayout blePublishTopicLayout, @NonNull AppCompatCheckBox bleScanCheckbox,
      @NonNull AppCompatCheckBox bleScanRightCheckbox,
      @NonNull AppCompatCheckBox bleUploadIntervalCheckbox,
      @NonNull AppCompatEditText bleUploadIntervalEdit,
      @NonNull AppCompatImageView bleUploadIntervalEditCleanIcon,
      @NonNull AppCompatTextView bleUploadIntervalLabel, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatImageView expandIv, @NonNull AppCompatCheckBox filterSettingCheckbox,
      @NonNull AppCompatImageView ivMacAdd, @NonNull AppCompatImageView ivMacScan,
      @NonNull AppCompatCheckBox macFilterCheckbox, @NonNull RecyclerView macRecyclerView,
      @NonNull AppCompatCheckBox macRegexCheckbox, @NonNull AppCompatEditText macRegexEdit,
      @NonNull AppCompatImageView macRegexEditCleanIcon, @NonNull AppCompatTextView ntpServerLabel,
      @NonNull AppCompatTextView publishTopicLabel, @NonNull AppCompatCheckBox rawDataCheckbox,
      @NonNull AppCompatEditText rawDataEdit, @NonNull AppCompatImageView rawDataEditCleanIcon,
      @NonNull AppCompatCheckBox rssiCheckbox, @NonNull AppCompatSeekBar rssiSeekbar,
      @NonNull AppCompatTextView rssiTv, @NonNull AppCompatTextView timezoneLabel,
      @NonNull ConstraintLayout titleLayout, @NonNull AppCompatTextView uploadIntervalUnit) {
    // The assignments do no checks. Many parameters share a type, so the parameter order must
    // match the call in bind exactly, because a swapped argument would still compile.
    this.rootView = rootView;
    this.bleConfigInfoLayout = bleConfigInfoLayout;
    this.blePublishTopicCheckbox = blePublishTopicCheckbox;
    this.blePublishTopicEdit = blePublishTopicEdit;
    this.blePublishTopicEditCleanIcon = blePublishTopicEditCleanIcon;
    this.blePublishTopicLayout = blePublishTopicLayout;
    this.bleScanCheckbox = bleScanCheckbox;
    this.bleScanRightCheckbox = bleScanRightCheckbox;
    this.bleUploadIntervalCheckbox = bleUploadIntervalCheckbox;
    this.bleUploadIntervalEdit = bleUploadIntervalEdit;
    this.bleUploadIntervalEditCleanIcon = bleUploadIntervalEditCleanIcon;
    this.bleUploadIntervalLabel = bleUploadIntervalLabel;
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
    this.publishTopicLabel = publishTopicLabel;
    this.rawDataCheckbox = rawDataCheckbox;
    this.rawDataEdit = rawDataEdit;
    this.rawDataEditCleanIcon = rawDataEditCleanIcon;
    this.rssiCheckbox = rssiCheckbox;
    this.rssiSeekbar = rssiSeekbar;
    this.rssiTv = rssiTv;
    this.timezoneLabel = timezoneLabel;
    this.titleLayout = titleLayout;
    this.uploadIntervalUnit = uploadIntervalUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call. Pass it to setContentView, or add it to a
    // parent when inflate was called without attaching.
    return rootView;
  }

  @NonNull
  public static BusiMsr01Wifi4gIncludeBleConfigBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root gets no layout params from a parent, so
    // the caller must place it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMsr01Wifi4gIncludeBleConfigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if given, only supplies layout params for the
    // root, and attaching is done by hand below so the same bind path runs either way.
    View root = inflater.inflate(R.layout.busi_msr01_wifi4g_include_ble_config, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the inflated tree itself, so they behave the same whether or not the tree
    // was attached.
    return bind(root);
  }

  /**
   * Any view may be passed, but it must be a LinearLayout with every id below somewhere beneath
   * it.
   */
  @NonNull
  public static BusiMsr01Wifi4gIncludeBleConfigBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Leaving this block by break skips the return, so the throw is reached only with id set to
    // the first id not found. For example, if rssi_seekbar is absent, the 27 lookups before it
    // succeed, id is left at R.id.rssi_seekbar, and the message names that resource.
    missingId: {
      id = R.id.ble_config_info_layout;
      // findChildViewById searches beneath rootView and returns null when no view has the id. Its
      // generic result is cast on assignment, so a view of another class with this id throws
      // ClassCastException instead of reaching the missing-view report.
      LinearLayout bleConfigInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (bleConfigInfoLayout == null) {
        break missingId;
      }

      id = R.id.ble_publish_topic_checkbox;
      AppCompatCheckBox blePublishTopicCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (blePublishTopicCheckbox == null) {
        break missingId;
      }

      id = R.id.ble_publish_topic_edit;
      AppCompatEditText blePublishTopicEdit = ViewBindings.findChildViewById(rootView, id);
      if (blePublishTopicEdit == null) {
        break missingId;
      }

      id = R.id.ble_publish_topic_edit_clean_icon;
      AppCompatImageView blePublishTopicEditCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (blePublishTopicEditCleanIcon == null) {
        break missingId;
      }

      id = R.id.ble_publish_topic_layout;
      LinearLayout blePublishTopicLayout = ViewBindings.findChildViewById(rootView, id);
      if (blePublishTopicLayout == null) {
        break missingId;
      }

      id = R.id.ble_scan_checkbox;
      AppCompatCheckBox bleScanCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (bleScanCheckbox == null) {
        break missingId;
      }

      id = R.id.ble_scan_right_checkbox;
      AppCompatCheckBox bleScanRightCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (bleScanRightCheckbox == null) {
        break missingId;
      }

      id = R.id.ble_upload_interval_checkbox;
      AppCompatCheckBox bleUploadIntervalCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (bleUploadIntervalCheckbox == null) {
        break missingId;
      }

      id = R.id.ble_upload_interval_edit;
      AppCompatEditText bleUploadIntervalEdit = ViewBindings.findChildViewById(rootView, id);
      if (bleUploadIntervalEdit == null) {
        break missingId;
      }

      id = R.id.ble_upload_interval_edit_clean_icon;
      AppCompatImageView bleUploadIntervalEditCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (bleUploadIntervalEditCleanIcon == null) {
        break missingId;
      }

      id = R.id.ble_upload_interval_label;
      AppCompatTextView bleUploadIntervalLabel = ViewBindings.findChildViewById(rootView, id);
      if (bleUploadIntervalLabel == null) {
        break missingId;
      }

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

      id = R.id.publish_topic_label;
      AppCompatTextView publishTopicLabel = ViewBindings.findChildViewById(rootView, id);
      if (publishTopicLabel == null) {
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

      // This is the last lookup. Only once it succeeds are all 32 locals known to be non-null, so
      // the constructor may run.
      id = R.id.upload_interval_unit;
      AppCompatTextView uploadIntervalUnit = ViewBindings.findChildViewById(rootView, id);
      if (uploadIntervalUnit == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other view passed to bind throws
      // ClassCastException here, after all child lookups have already passed.
      return new BusiMsr01Wifi4gIncludeBleConfigBinding((LinearLayout) rootView,
          bleConfigInfoLayout, blePublishTopicCheckbox, blePublishTopicEdit,
          blePublishTopicEditCleanIcon, blePublishTopicLayout, bleScanCheckbox,
          bleScanRightCheckbox, bleUploadIntervalCheckbox, bleUploadIntervalEdit,
          bleUploadIntervalEditCleanIcon, bleUploadIntervalLabel, contentLayout, expandIv,
          filterSettingCheckbox, ivMacAdd, ivMacScan, macFilterCheckbox, macRecyclerView,
          macRegexCheckbox, macRegexEdit, macRegexEditCleanIcon, ntpServerLabel, publishTopicLabel,
          rawDataCheckbox, rawDataEdit, rawDataEditCleanIcon, rssiCheckbox, rssiSeekbar, rssiTv,
          timezoneLabel, titleLayout, uploadIntervalUnit);
    }
    // getResourceName turns the int id into its full resource name in package:type/entry form, so
    // the message points at the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
