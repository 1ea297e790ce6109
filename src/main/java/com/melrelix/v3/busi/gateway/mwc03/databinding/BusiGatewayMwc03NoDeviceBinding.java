/*
 * Binds the busi_gateway_mwc03_no_device layout to five typed references: its ConstraintLayout
 * root, two text views, a RelativeLayout and an image view. inflate inflates that resource and
 * calls bind. bind resolves the four children by id in declaration order and throws a
 * NullPointerException naming the first missing resource. Otherwise it builds a holder with final
 * fields, whose getRoot returns the root.
 */
package com.melrelix.v3.busi.gateway.mwc03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.gateway.mwc03.R;

public final class BusiGatewayMwc03NoDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView noDeviceTip;

  @NonNull
  public final RelativeLayout noDeviceTipLayout;

  @NonNull
  public final AppCompatTextView pullForRefresh;

  @NonNull
  public final AppCompatImageView tipImage;

  private BusiGatewayMwc03NoDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView noDeviceTip, @NonNull RelativeLayout noDeviceTipLayout,
      @NonNull AppCompatTextView pullForRefresh, @NonNull AppCompatImageView tipImage) {
    this.rootView = rootView;
    this.noDeviceTip = noDeviceTip;
    this.noDeviceTipLayout = noDeviceTipLayout;
    this.pullForRefresh = pullForRefresh;
    this.tipImage = tipImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiGatewayMwc03NoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, the usual choice when the caller attaches the
    // view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiGatewayMwc03NoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root; a non-null parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.busi_gateway_mwc03_no_device, parent, false);
    if (attachToParent) {
      // With a null parent this call throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiGatewayMwc03NoDeviceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.no_device_tip;
      AppCompatTextView noDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceTip == null) {
        break missingId;
      }

      // If noDeviceTip was found but this view is absent, id now holds no_device_tip_layout, which
      // getResourceName turns into the message.
      id = R.id.no_device_tip_layout;
      RelativeLayout noDeviceTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceTipLayout == null) {
        break missingId;
      }

      id = R.id.pull_for_refresh;
      AppCompatTextView pullForRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullForRefresh == null) {
        break missingId;
      }

      id = R.id.tip_image;
      AppCompatImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      return new BusiGatewayMwc03NoDeviceBinding((ConstraintLayout) rootView, noDeviceTip,
          noDeviceTipLayout, pullForRefresh, tipImage);
    }
    // getResourceName gives the full package:type/name form, so the message identifies the exact
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
