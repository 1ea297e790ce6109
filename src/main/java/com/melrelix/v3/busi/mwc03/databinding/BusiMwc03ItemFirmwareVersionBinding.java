/*
 * Holds the firmware-version item layout's ConstraintLayout root with two text views and an image
 * view, each as a final field. Inflation always goes through the three-argument inflate into bind,
 * which resolves the children in a fixed order. It either builds the holder or throws an exception
 * naming the first id it could not find, so callers never receive a partly bound instance.
 */
package com.melrelix.v3.busi.mwc03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mwc03.R;

public final class BusiMwc03ItemFirmwareVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView firmwareVersionNameTv;

  @NonNull
  public final AppCompatImageView firmwareVersionNextIcon;

  @NonNull
  public final AppCompatTextView firmwareVersionTv;

  /**
   * Private, so bind is the only way to create an instance, and only after every lookup has
   * returned a view.
   */
  private BusiMwc03ItemFirmwareVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView firmwareVersionNameTv,
      @NonNull AppCompatImageView firmwareVersionNextIcon,
      @NonNull AppCompatTextView firmwareVersionTv) {
    this.rootView = rootView;
    this.firmwareVersionNameTv = firmwareVersionNameTv;
    this.firmwareVersionNextIcon = firmwareVersionNextIcon;
    this.firmwareVersionTv = firmwareVersionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMwc03ItemFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMwc03ItemFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the attach happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.busi_mwc03_item_firmware_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMwc03ItemFirmwareVersionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookups run name text, next icon, then version text, and id is reassigned before each
      // one. If both the icon and the version text are absent, the break comes at the icon, so the
      // error names firmware_version_next_icon.
      id = R.id.firmware_version_name_tv;
      AppCompatTextView firmwareVersionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionNameTv == null) {
        break missingId;
      }

      id = R.id.firmware_version_next_icon;
      AppCompatImageView firmwareVersionNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionNextIcon == null) {
        break missingId;
      }

      id = R.id.firmware_version_tv;
      AppCompatTextView firmwareVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view whose root is not a
      // ConstraintLayout.
      return new BusiMwc03ItemFirmwareVersionBinding((ConstraintLayout) rootView,
          firmwareVersionNameTv, firmwareVersionNextIcon, firmwareVersionTv);
    }
    // The message is the fixed prefix followed by the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
