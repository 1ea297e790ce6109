/*
 * Gives callers typed fields for the views of a LinearLayout-rooted layout with 23 required
 * children, including radio controls, guidelines, an editable text field and image views. inflate
 * creates the tree and passes it to bind. bind looks up every child by id and fails on the first
 * one absent, so a built object never holds a null field. The private constructor only stores what
 * bind found, and getRoot returns the root bind was given, for use with setContentView or a parent
 * container.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_msr01_wifi4g.R;

public final class BusiMsr01Wifi4gActivityConfigWifiBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It holds the same object bind received, cast to
   * LinearLayout, so a root of any other class fails in bind with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * The RadioGroup and the yes and no radio buttons are bound as three separate fields. The
   * binding does not link them, so any grouping comes from the layout itself.
   */
  @NonNull
  public final RadioGroup bssidRadioGroup;

  @NonNull
  public final AppCompatTextView bssidTv;

  /**
   * Guidelines draw nothing but are still required here, so a layout change that drops either
   * guideline makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView indicator1Iv;

  @NonNull
  public final AppCompatImageView indicator2Iv;

  @NonNull
  public final ConstraintLayout indicatorLayout;

  /**
   * Declared as plain View, so any widget class under this id is accepted. The other fields each
   * demand a specific class.
   */
  @NonNull
  public final View indicatorMidLine;

  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final AppCompatTextView nextStepBtn;

  @NonNull
  public final AppCompatRadioButton noRadioBtn;

  @NonNull
  public final AppCompatTextView previousBtn;

  @NonNull
  public final AppCompatTextView tvDesc1;

  @NonNull
  public final AppCompatTextView tvDesc2;

  @NonNull
  public final AppCompatTextView tvDesc3;

  @NonNull
  public final AppCompatImageView wifiNameIcon;

  @NonNull
  public final AppCompatImageView wifiNameToggle;

  @NonNull
  public final AppCompatTextView wifiNameTv;

  @NonNull
  public final AppCompatImageView wifiPasswordClean;

  @NonNull
  public final AppCompatImageView wifiPasswordIcon;

  @NonNull
  public final AppCompatImageView wifiPasswordStatus;

  /**
   * The only field typed as an editable text view, so user input is read and changed through it.
   * Each of the other text fields is an AppCompatTextView.
   */
  @NonNull
  public final AppCompatEditText wifiPasswordTv;

  @NonNull
  public final AppCompatRadioButton yesRadioBtn;

  /**
   * Takes the root first and then the children in the same order bind passes them. Because several
   * parameters share a type, a swap such as tvDesc1 with tvDesc2 would still compile but would
   * bind the wrong views.
   */
  private BusiMsr01Wifi4gActivityConfigWifiBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull RadioGroup bssidRadioGroup,
      @NonNull AppCompatTextView bssidTv, @NonNull Guideline guideline,
      @NonNull AppCompatImageView indicator1Iv, @NonNull AppCompatImageView indicator2Iv,
      @NonNull ConstraintLayout indicatorLayout, @NonNull View indicatorMidLine,
      @NonNull Guideline midGuideline, @NonNull AppCompatTextView nextStepBtn,
      @NonNull AppCompatRadioButton noRadioBtn, @NonNull AppCompatTextView previousBtn,
      @NonNull AppCompatTextView tvDesc1, @NonNull AppCompatTextView tvDesc2,
      @NonNull AppCompatTextView tvDesc3, @NonNull AppCompatImageView wifiNameIcon,
      @NonNull AppCompatImageView wifiNameToggle, @NonNull AppCompatTextView wifiNameTv,
      @NonNull AppCompatImageView wifiPasswordClean, @NonNull AppCompatImageView wifiPasswordIcon,
      @NonNull AppCompatImageView wifiPasswordStatus, @NonNull AppCompatEditText wifiPasswordTv,
      @NonNull AppCompatRadioButton yesRadioBtn) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bssidRadioGroup = bssidRadioGroup;
    this.bssidTv = bssidTv;
    this.guideline = guideline;
    this.indicator1Iv = indicator1Iv;
    this.indicator2Iv = indicator2Iv;
    this.indicatorLayout = indicatorLayout;
    this.indicatorMidLine = indicatorMidLine;
    this.midGuideline = midGuideline;
    this.nextStepBtn = nextStepBtn;
    this.noRadioBtn = noRadioBtn;
    this.previousBtn = previousBtn;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.wifiNameIcon = wifiNameIcon;
    this.wifiNameToggle = wifiNameToggle;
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
    return rootView;
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityConfigWifiBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached, so
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityConfigWifiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only so the inflater can create matching layout params for
    // the root. Attaching happens below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.busi_msr01_wifi4g_activity_config_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any addView, so a missing child throws while the root is already attached to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityConfigWifiBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this labelled block to the throw after it, leaving id set to the
    // first missing view in the order below. If all lookups succeed, the return inside the block
    // ends the method, so the throw is reached only on a missing view.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById is generic, so the result is cast to ConstraintLayout on assignment. A
      // view of another class under this id throws ClassCastException here instead of breaking
      // out.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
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

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicator1_iv;
      AppCompatImageView indicator1Iv = ViewBindings.findChildViewById(rootView, id);
      if (indicator1Iv == null) {
        break missingId;
      }

      id = R.id.indicator2_iv;
      AppCompatImageView indicator2Iv = ViewBindings.findChildViewById(rootView, id);
      if (indicator2Iv == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      ConstraintLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.indicator_mid_line;
      // The target type is View, so this assignment's cast cannot fail and only a missing id ends
      // the lookup here.
      View indicatorMidLine = ViewBindings.findChildViewById(rootView, id);
      if (indicatorMidLine == null) {
        break missingId;
      }

      id = R.id.mid_guideline;
      Guideline midGuideline = ViewBindings.findChildViewById(rootView, id);
      if (midGuideline == null) {
        break missingId;
      }

      id = R.id.next_step_btn;
      AppCompatTextView nextStepBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextStepBtn == null) {
        break missingId;
      }

      id = R.id.no_radioBtn;
      AppCompatRadioButton noRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (noRadioBtn == null) {
        break missingId;
      }

      id = R.id.previous_btn;
      AppCompatTextView previousBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousBtn == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      AppCompatTextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      AppCompatTextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc3;
      AppCompatTextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.wifi_name_icon;
      AppCompatImageView wifiNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameIcon == null) {
        break missingId;
      }

      id = R.id.wifi_name_toggle;
      AppCompatImageView wifiNameToggle = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameToggle == null) {
        break missingId;
      }

      id = R.id.wifi_name_tv;
      AppCompatTextView wifiNameTv = ViewBindings.findChildViewById(rootView, id);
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

      // The cast to LinearLayout happens only after every child has been found. A root of another
      // class therefore fails at this point rather than before the lookups.
      return new BusiMsr01Wifi4gActivityConfigWifiBinding((LinearLayout) rootView, bottomLayout,
          bssidRadioGroup, bssidTv, guideline, indicator1Iv, indicator2Iv, indicatorLayout,
          indicatorMidLine, midGuideline, nextStepBtn, noRadioBtn, previousBtn, tvDesc1, tvDesc2,
          tvDesc3, wifiNameIcon, wifiNameToggle, wifiNameTv, wifiPasswordClean, wifiPasswordIcon,
          wifiPasswordStatus, wifiPasswordTv, yesRadioBtn);
    }
    // The resource name has the form package:type/entry. For example, a missing wifi_password_tv
    // gives a message ending in ":id/wifi_password_tv", and later missing views are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
