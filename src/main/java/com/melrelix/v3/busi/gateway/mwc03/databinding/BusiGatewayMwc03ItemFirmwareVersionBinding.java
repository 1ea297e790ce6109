/*
 * Holds typed references to the firmware version item layout: a name text, a value text and a next
 * icon under a ConstraintLayout root. inflate creates the view tree and delegates to bind. bind
 * looks the three children up in a fixed order and either returns a binding holding all of them or
 * throws for the first one missing. getRoot returns the same root that was passed to bind.
 */
package com.melrelix.v3.busi.gateway.mwc03.databinding;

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

import com.melrelix.v3.busi.gateway.mwc03.R;

public final class BusiGatewayMwc03ItemFirmwareVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView firmwareVersionNameTv;

  @NonNull
  public final AppCompatImageView firmwareVersionNextIcon;

  @NonNull
  public final AppCompatTextView firmwareVersionTv;

  private BusiGatewayMwc03ItemFirmwareVersionBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiGatewayMwc03ItemFirmwareVersionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are dropped; use the
    // three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiGatewayMwc03ItemFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attaching stays separate so that inflate
    // returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.busi_gateway_mwc03_item_firmware_version, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiGatewayMwc03ItemFirmwareVersionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Lookups run name, icon, value; if both the name text and the icon are missing, only the
      // name's id is reported because the first failure exits.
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

      return new BusiGatewayMwc03ItemFirmwareVersionBinding((ConstraintLayout) rootView,
          firmwareVersionNameTv, firmwareVersionNextIcon, firmwareVersionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
