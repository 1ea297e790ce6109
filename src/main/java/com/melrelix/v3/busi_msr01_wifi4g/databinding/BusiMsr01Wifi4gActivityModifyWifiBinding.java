/*
 * Binds the views of the Wi-Fi settings activity layout to typed fields. inflate builds
 * R.layout.busi_msr01_wifi4g_activity_modify_wifi, optionally adds it to a parent and then defers
 * to bind. bind resolves seventeen children by id in a fixed order, throws on the first one
 * absent, and otherwise passes them all to the private constructor. The instance keeps no state
 * beyond these references and the root LinearLayout returned by getRoot.
 */
package com.melrelix.v3.busi_msr01_wifi4g.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_msr01_wifi4g.R;

public final class BusiMsr01Wifi4gActivityModifyWifiBinding implements ViewBinding {
  /**
   * The layout's top view, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view bind found under the matching id, for example
   * bssid_radioGroup for bssidRadioGroup and tv_desc1 for tvDesc1; none can be null once
   * constructed.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatImageView bssidClean;

  @NonNull
  public final AppCompatEditText bssidEdit;

  @NonNull
  public final ConstraintLayout bssidLayout;

  @NonNull
  public final RadioGroup bssidRadioGroup;

  @NonNull
  public final AppCompatTextView bssidTv;

  @NonNull
  public final AppCompatTextView configBtn;

  @NonNull
  public final AppCompatRadioButton noRadioBtn;

  @NonNull
  public final AppCompatTextView tvDesc1;

  @NonNull
  public final AppCompatImageView wifiNameClean;

  @NonNull
  public final AppCompatImageView wifiNameIcon;

  @NonNull
  public final AppCompatEditText wifiNameTv;

  @NonNull
  public final AppCompatImageView wifiPasswordClean;

  @NonNull
  public final AppCompatImageView wifiPasswordIcon;

  @NonNull
  public final AppCompatImageView wifiPasswordStatus;

  @NonNull
  public final AppCompatEditText wifiPasswordTv;

  @NonNull
  public final AppCompatRadioButton yesRadioBtn;

  /**
   * Only bind calls this, after every lookup has succeeded, so the constructor does no checks of
   * its own.
   */
  private BusiMsr01Wifi4gActivityModifyWifiBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatImageView bssidClean,
      @NonNull AppCompatEditText bssidEdit, @NonNull ConstraintLayout bssidLayout,
      @NonNull RadioGroup bssidRadioGroup, @NonNull AppCompatTextView bssidTv,
      @NonNull AppCompatTextView configBtn, @NonNull AppCompatRadioButton noRadioBtn,
      @NonNull AppCompatTextView tvDesc1, @NonNull AppCompatImageView wifiNameClean,
      @NonNull AppCompatImageView wifiNameIcon, @NonNull AppCompatEditText wifiNameTv,
      @NonNull AppCompatImageView wifiPasswordClean, @NonNull AppCompatImageView wifiPasswordIcon,
      @NonNull AppCompatImageView wifiPasswordStatus, @NonNull AppCompatEditText wifiPasswordTv,
      @NonNull AppCompatRadioButton yesRadioBtn) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bssidClean = bssidClean;
    this.bssidEdit = bssidEdit;
    this.bssidLayout = bssidLayout;
    this.bssidRadioGroup = bssidRadioGroup;
    this.bssidTv = bssidTv;
    this.configBtn = configBtn;
    this.noRadioBtn = noRadioBtn;
    this.tvDesc1 = tvDesc1;
    this.wifiNameClean = wifiNameClean;
    this.wifiNameIcon = wifiNameIcon;
    this.wifiNameTv = wifiNameTv;
    this.wifiPasswordClean = wifiPasswordClean;
    this.wifiPasswordIcon = wifiPasswordIcon;
    this.wifiPasswordStatus = wifiPasswordStatus;
    this.wifiPasswordTv = wifiPasswordTv;
    this.yesRadioBtn = yesRadioBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view given to bind, so an attached inflate yields the layout root rather
    // than its parent.
    return rootView;
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityModifyWifiBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the new layout unattached and without container layout params; attaching getRoot is
    // up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityModifyWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // expects, while the parent argument still shapes its layout params; the manual addView below
    // then does the attaching.
    View root = inflater.inflate(R.layout.busi_msr01_wifi4g_activity_modify_wifi, parent, false);
    // Passing true with a null parent makes parent.addView throw a NullPointerException, so true
    // needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be a LinearLayout that contains all seventeen ids; a wrong root type fails at
   * the cast below, and a missing child fails with the NullPointerException at the end.
   */
  @NonNull
  public static BusiMsr01Wifi4gActivityModifyWifiBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Assigning id before every lookup means a break carries out the id of the view that was
    // absent. Because the checks run top to bottom, if both bssid_edit and config_btn were
    // missing, only bssid_edit would be reported, since its check comes first.
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bssid_clean;
      AppCompatImageView bssidClean = ViewBindings.findChildViewById(rootView, id);
      if (bssidClean == null) {
        break missingId;
      }

      id = R.id.bssid_edit;
      AppCompatEditText bssidEdit = ViewBindings.findChildViewById(rootView, id);
      if (bssidEdit == null) {
        break missingId;
      }

      id = R.id.bssid_layout;
      ConstraintLayout bssidLayout = ViewBindings.findChildViewById(rootView, id);
      if (bssidLayout == null) {
        break missingId;
      }

      id = R.id.bssid_radioGroup;
      // The group and the two radio buttons are each looked up by id from rootView, so each must
      // be present on its own for bind to succeed.
      RadioGroup bssidRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (bssidRadioGroup == null) {
        break missingId;
      }

      id = R.id.bssid_tv;
      AppCompatTextView bssidTv = ViewBindings.findChildViewById(rootView, id);
      if (bssidTv == null) {
        break missingId;
      }

      id = R.id.config_btn;
      AppCompatTextView configBtn = ViewBindings.findChildViewById(rootView, id);
      if (configBtn == null) {
        break missingId;
      }

      id = R.id.no_radioBtn;
      AppCompatRadioButton noRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (noRadioBtn == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      AppCompatTextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.wifi_name_clean;
      AppCompatImageView wifiNameClean = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameClean == null) {
        break missingId;
      }

      id = R.id.wifi_name_icon;
      AppCompatImageView wifiNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameIcon == null) {
        break missingId;
      }

      id = R.id.wifi_name_tv;
      AppCompatEditText wifiNameTv = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameTv == null) {
        break missingId;
      }

      id = R.id.wifi_password_clean;
      AppCompatImageView wifiPasswordClean = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordClean == null) {
        break missingId;
      }

      id = R.id.wifi_password_icon;
      AppCompatImageView wifiPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordIcon == null) {
        break missingId;
      }

      id = R.id.wifi_password_status;
      AppCompatImageView wifiPasswordStatus = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordStatus == null) {
        break missingId;
      }

      id = R.id.wifi_password_tv;
      AppCompatEditText wifiPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordTv == null) {
        break missingId;
      }

      id = R.id.yes_radioBtn;
      AppCompatRadioButton yesRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesRadioBtn == null) {
        break missingId;
      }

      // All lookups succeeded here; the cast requires the layout's root element to be a
      // LinearLayout.
      return new BusiMsr01Wifi4gActivityModifyWifiBinding((LinearLayout) rootView, bottomLayout,
          bssidClean, bssidEdit, bssidLayout, bssidRadioGroup, bssidTv, configBtn, noRadioBtn,
          tvDesc1, wifiNameClean, wifiNameIcon, wifiNameTv, wifiPasswordClean, wifiPasswordIcon,
          wifiPasswordStatus, wifiPasswordTv, yesRadioBtn);
    }
    // The numeric id is turned into its resource name so the error shows which view was absent,
    // such as one ending in id/wifi_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // bind ends in an exception instead of a null result, so every instance it returns is fully
    // populated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
