/*
 * Gives typed, non-null access to the views of the busi_mg7_activity_modify_wifi layout. The
 * inflate overloads inflate that layout and pass its root to bind, which finds seventeen child
 * views by id in a fixed order and only then builds the binding through the private constructor,
 * with the root cast to LinearLayout. All fields are final and set once, so they keep the views
 * present at bind time. A missing id ends bind with an exception naming it and no binding is
 * returned.
 */
package com.melrelix.gateway.mg7.databinding;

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

import com.melrelix.gateway.mg7.R;

public final class BusiMg7ActivityModifyWifiBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; it comes from casting bind's argument, so a root other
   * than a LinearLayout fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is filled by bind from the view under the root whose id matches its name,
   * such as bssidRadioGroup from R.id.bssid_radioGroup, and none can be null after construction.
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
   * Private so that only bind creates instances, after checking every view; the arguments are
   * stored unchanged in the matching fields.
   */
  private BusiMg7ActivityModifyWifiBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatImageView bssidClean,
      @NonNull AppCompatEditText bssidEdit, @NonNull ConstraintLayout bssidLayout,
      @NonNull RadioGroup bssidRadioGroup, @NonNull AppCompatTextView bssidTv,
      @NonNull AppCompatTextView configBtn, @NonNull AppCompatRadioButton noRadioBtn,
      @NonNull AppCompatTextView tvDesc1, @NonNull AppCompatImageView wifiNameClean,
      @NonNull AppCompatImageView wifiNameIcon, @NonNull AppCompatEditText wifiNameTv,
      @NonNull AppCompatImageView wifiPasswordClean,
      @NonNull AppCompatImageView wifiPasswordIcon,
      @NonNull AppCompatImageView wifiPasswordStatus,
      @NonNull AppCompatEditText wifiPasswordTv, @NonNull AppCompatRadioButton yesRadioBtn) {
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

  /**
   * Returns the very object passed to bind, as ViewBinding requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller must add the returned root to a
   * window or view itself.
   */
  @NonNull
  public static BusiMg7ActivityModifyWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg7ActivityModifyWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a given parent only lends layout params and the returned
    // view is the layout's own root, which bind expects, not the parent.
    View root = inflater.inflate(R.layout.busi_mg7_activity_modify_wifi, parent, false);
    // With attachToParent true the parent must be non-null because addView is called on it
    // directly; the root is attached before the lookups run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg7ActivityModifyWifiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is reassigned before each lookup, so when one fails id is that view's id; if everything
    // up to config_btn is found but no_radioBtn is not, id ends as R.id.no_radioBtn and the later
    // lookups are skipped.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById looks only at views below rootView, not rootView itself, and yields null
      // when none has the id.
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
      // Both radio buttons are found by searching the whole root, not only inside the radio group
      // found above.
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

      // Reached only when all seventeen views are found; the cast of the root to LinearLayout
      // happens here, after the lookups.
      return new BusiMg7ActivityModifyWifiBinding((LinearLayout) rootView, bottomLayout, bssidClean,
          bssidEdit, bssidLayout, bssidRadioGroup, bssidTv, configBtn, noRadioBtn, tvDesc1,
          wifiNameClean, wifiNameIcon, wifiNameTv, wifiPasswordClean, wifiPasswordIcon,
          wifiPasswordStatus, wifiPasswordTv, yesRadioBtn);
    }
    // getResourceName converts the numeric id into its package:type/entry name so the message
    // shows the id as named in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here stops a layout without a required view at bind time, before any field could be
    // used as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
