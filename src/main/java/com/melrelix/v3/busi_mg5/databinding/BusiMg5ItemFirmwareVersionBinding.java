/*
 * Binds the busi_mg5_item_firmware_version layout to typed fields: two text views and an image
 * view under a ConstraintLayout root. Both inflate overloads end in bind, and callers can also
 * pass an already inflated view straight to bind. Every field is set before an instance exists; a
 * missing view throws instead of leaving a field null.
 */
package com.melrelix.v3.busi_mg5.databinding;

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

import com.melrelix.v3.busi_mg5.R;

public final class BusiMg5ItemFirmwareVersionBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns the same view that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView firmwareVersionNameTv;

  @NonNull
  public final AppCompatImageView firmwareVersionNextIcon;

  @NonNull
  public final AppCompatTextView firmwareVersionTv;

  private BusiMg5ItemFirmwareVersionBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Same as the three-argument form with a null parent and no attaching, so the inflater has no
   * parent to build the root's layout params from.
   */
  @NonNull
  public static BusiMg5ItemFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params suited to it; attaching is
   * done separately by addView, which needs a non-null parent whenever attachToParent is true or
   * it throws NullPointerException.
   */
  @NonNull
  public static BusiMg5ItemFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_mg5_item_firmware_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the three children in field order and stops at the first absent one, so if both the
   * icon and firmware_version_tv are missing, only the icon's ID appears in the error; the
   * ConstraintLayout cast runs only after all lookups succeed and throws ClassCastException for
   * any other root type.
   */
  @NonNull
  public static BusiMg5ItemFirmwareVersionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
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

      return new BusiMg5ItemFirmwareVersionBinding((ConstraintLayout) rootView, firmwareVersionNameTv,
          firmwareVersionNextIcon, firmwareVersionTv);
    }
    // Reached only through a break, turning the numeric id into its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
