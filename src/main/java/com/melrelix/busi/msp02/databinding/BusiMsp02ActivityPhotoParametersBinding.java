/*
 * Binds the photo-parameters screen layout to typed fields, so callers reach its views without
 * doing their own id lookups. Instances come only from inflate or bind. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind finds every required child by id
 * and throws a NullPointerException naming the first absent one; otherwise it passes all the views
 * to the private constructor. The resulting object holds only final references to views and no
 * other state.
 */
package com.melrelix.busi.msp02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.busi.msp02.R;

/**
 * Once bind returns, every public field is a non-null view found inside the root, so callers need
 * no null checks.
 */
public final class BusiMsp02ActivityPhotoParametersBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout advSettingLayout;

  @NonNull
  public final ConstraintLayout bottomBtnLayout;

  @NonNull
  public final AppCompatTextView configBtn;

  /**
   * Each of the four settings rows (cooldown time extension, photo cooldown, photo sensitivity,
   * timed photo capture time) is bound through the same four suffixes: an Iv image view, a Ly
   * LinearLayout, a Select text view and a Tv text view. bind requires all sixteen.
   */
  @NonNull
  public final AppCompatImageView cooldownTimeExtensionIv;

  @NonNull
  public final LinearLayout cooldownTimeExtensionLy;

  @NonNull
  public final AppCompatTextView cooldownTimeExtensionSelect;

  @NonNull
  public final AppCompatTextView cooldownTimeExtensionTv;

  @NonNull
  public final AppCompatImageView photoCooldownIv;

  @NonNull
  public final LinearLayout photoCooldownLy;

  @NonNull
  public final AppCompatTextView photoCooldownSelect;

  @NonNull
  public final AppCompatTextView photoCooldownTv;

  @NonNull
  public final AppCompatImageView photoSensitivityIv;

  @NonNull
  public final LinearLayout photoSensitivityLy;

  @NonNull
  public final AppCompatTextView photoSensitivitySelect;

  @NonNull
  public final AppCompatTextView photoSensitivityTv;

  @NonNull
  public final AppCompatImageView timedPhotoCaptureTimeIv;

  @NonNull
  public final LinearLayout timedPhotoCaptureTimeLy;

  @NonNull
  public final AppCompatTextView timedPhotoCaptureTimeSelect;

  @NonNull
  public final AppCompatTextView timedPhotoCaptureTimeTv;

  /**
   * Private, so an instance exists only after bind has checked every view; it stores the
   * references as given, with no further checks.
   */
  private BusiMsp02ActivityPhotoParametersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout advSettingLayout, @NonNull ConstraintLayout bottomBtnLayout,
      @NonNull AppCompatTextView configBtn, @NonNull AppCompatImageView cooldownTimeExtensionIv,
      @NonNull LinearLayout cooldownTimeExtensionLy,
      @NonNull AppCompatTextView cooldownTimeExtensionSelect,
      @NonNull AppCompatTextView cooldownTimeExtensionTv, @NonNull AppCompatImageView photoCooldownIv,
      @NonNull LinearLayout photoCooldownLy, @NonNull AppCompatTextView photoCooldownSelect,
      @NonNull AppCompatTextView photoCooldownTv, @NonNull AppCompatImageView photoSensitivityIv,
      @NonNull LinearLayout photoSensitivityLy, @NonNull AppCompatTextView photoSensitivitySelect,
      @NonNull AppCompatTextView photoSensitivityTv,
      @NonNull AppCompatImageView timedPhotoCaptureTimeIv,
      @NonNull LinearLayout timedPhotoCaptureTimeLy,
      @NonNull AppCompatTextView timedPhotoCaptureTimeSelect,
      @NonNull AppCompatTextView timedPhotoCaptureTimeTv) {
    this.rootView = rootView;
    this.advSettingLayout = advSettingLayout;
    this.bottomBtnLayout = bottomBtnLayout;
    this.configBtn = configBtn;
    this.cooldownTimeExtensionIv = cooldownTimeExtensionIv;
    this.cooldownTimeExtensionLy = cooldownTimeExtensionLy;
    this.cooldownTimeExtensionSelect = cooldownTimeExtensionSelect;
    this.cooldownTimeExtensionTv = cooldownTimeExtensionTv;
    this.photoCooldownIv = photoCooldownIv;
    this.photoCooldownLy = photoCooldownLy;
    this.photoCooldownSelect = photoCooldownSelect;
    this.photoCooldownTv = photoCooldownTv;
    this.photoSensitivityIv = photoSensitivityIv;
    this.photoSensitivityLy = photoSensitivityLy;
    this.photoSensitivitySelect = photoSensitivitySelect;
    this.photoSensitivityTv = photoSensitivityTv;
    this.timedPhotoCaptureTimeIv = timedPhotoCaptureTimeIv;
    this.timedPhotoCaptureTimeLy = timedPhotoCaptureTimeLy;
    this.timedPhotoCaptureTimeSelect = timedPhotoCaptureTimeSelect;
    this.timedPhotoCaptureTimeTv = timedPhotoCaptureTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMsp02ActivityPhotoParametersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMsp02ActivityPhotoParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true. Supplying parent only lets the
    // inflater build layout parameters for the root. Attaching is done by hand below, so root
    // stays the layout's own root rather than the parent that LayoutInflater returns when it
    // attaches itself.
    View root = inflater.inflate(R.layout.busi_msp02_activity_photo_parameters, parent, false);
    // attachToParent true requires a non-null parent. With null, addView is called on null and
    // throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout missing any id fails here rather than
    // when a field is first used.
    return bind(root);
  }

  @NonNull
  public static BusiMsp02ActivityPhotoParametersBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path, with id still holding the last id tried.
    missingId: {
      // Worked case: if the layout lacked config_btn, the first two lookups succeed, id becomes
      // R.id.config_btn, that lookup returns null, and the break leaves id at that value for the
      // message.
      id = R.id.adv_setting_layout;
      LinearLayout advSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (advSettingLayout == null) {
        break missingId;
      }

      id = R.id.bottom_btn_layout;
      ConstraintLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.config_btn;
      AppCompatTextView configBtn = ViewBindings.findChildViewById(rootView, id);
      if (configBtn == null) {
        break missingId;
      }

      id = R.id.cooldown_time_extension_iv;
      AppCompatImageView cooldownTimeExtensionIv = ViewBindings.findChildViewById(rootView, id);
      if (cooldownTimeExtensionIv == null) {
        break missingId;
      }

      id = R.id.cooldown_time_extension_ly;
      LinearLayout cooldownTimeExtensionLy = ViewBindings.findChildViewById(rootView, id);
      if (cooldownTimeExtensionLy == null) {
        break missingId;
      }

      id = R.id.cooldown_time_extension_select;
      AppCompatTextView cooldownTimeExtensionSelect = ViewBindings.findChildViewById(rootView, id);
      if (cooldownTimeExtensionSelect == null) {
        break missingId;
      }

      id = R.id.cooldown_time_extension_tv;
      AppCompatTextView cooldownTimeExtensionTv = ViewBindings.findChildViewById(rootView, id);
      if (cooldownTimeExtensionTv == null) {
        break missingId;
      }

      id = R.id.photo_cooldown_iv;
      AppCompatImageView photoCooldownIv = ViewBindings.findChildViewById(rootView, id);
      if (photoCooldownIv == null) {
        break missingId;
      }

      id = R.id.photo_cooldown_ly;
      LinearLayout photoCooldownLy = ViewBindings.findChildViewById(rootView, id);
      if (photoCooldownLy == null) {
        break missingId;
      }

      id = R.id.photo_cooldown_select;
      AppCompatTextView photoCooldownSelect = ViewBindings.findChildViewById(rootView, id);
      if (photoCooldownSelect == null) {
        break missingId;
      }

      id = R.id.photo_cooldown_tv;
      AppCompatTextView photoCooldownTv = ViewBindings.findChildViewById(rootView, id);
      if (photoCooldownTv == null) {
        break missingId;
      }

      id = R.id.photo_sensitivity_iv;
      AppCompatImageView photoSensitivityIv = ViewBindings.findChildViewById(rootView, id);
      if (photoSensitivityIv == null) {
        break missingId;
      }

      id = R.id.photo_sensitivity_ly;
      LinearLayout photoSensitivityLy = ViewBindings.findChildViewById(rootView, id);
      if (photoSensitivityLy == null) {
        break missingId;
      }

      id = R.id.photo_sensitivity_select;
      AppCompatTextView photoSensitivitySelect = ViewBindings.findChildViewById(rootView, id);
      if (photoSensitivitySelect == null) {
        break missingId;
      }

      id = R.id.photo_sensitivity_tv;
      AppCompatTextView photoSensitivityTv = ViewBindings.findChildViewById(rootView, id);
      if (photoSensitivityTv == null) {
        break missingId;
      }

      id = R.id.timed_photo_capture_time_iv;
      AppCompatImageView timedPhotoCaptureTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (timedPhotoCaptureTimeIv == null) {
        break missingId;
      }

      id = R.id.timed_photo_capture_time_ly;
      LinearLayout timedPhotoCaptureTimeLy = ViewBindings.findChildViewById(rootView, id);
      if (timedPhotoCaptureTimeLy == null) {
        break missingId;
      }

      id = R.id.timed_photo_capture_time_select;
      AppCompatTextView timedPhotoCaptureTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (timedPhotoCaptureTimeSelect == null) {
        break missingId;
      }

      id = R.id.timed_photo_capture_time_tv;
      AppCompatTextView timedPhotoCaptureTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (timedPhotoCaptureTimeTv == null) {
        break missingId;
      }

      // The root itself is cast, not looked up. If bind is handed a view that is not a
      // LinearLayout, this throws ClassCastException even though all child checks passed.
      return new BusiMsp02ActivityPhotoParametersBinding((LinearLayout) rootView, advSettingLayout,
          bottomBtnLayout, configBtn, cooldownTimeExtensionIv, cooldownTimeExtensionLy,
          cooldownTimeExtensionSelect, cooldownTimeExtensionTv, photoCooldownIv, photoCooldownLy,
          photoCooldownSelect, photoCooldownTv, photoSensitivityIv, photoSensitivityLy,
          photoSensitivitySelect, photoSensitivityTv, timedPhotoCaptureTimeIv, timedPhotoCaptureTimeLy,
          timedPhotoCaptureTimeSelect, timedPhotoCaptureTimeTv);
    }
    // getResourceName turns the integer id into a name of the form package:id/entry. For the
    // config_btn case the message becomes "Missing required view with ID: " followed by a name
    // ending in id/config_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
