/*
 * Binds the busi_gateway_mwc03_include_empty_device layout to an image view and two text views;
 * its root is a ConstraintLayout, not the LinearLayout of the other bindings here. inflate
 * inflates the layout, may attach it to a parent and hands the root to bind. bind fetches the
 * three children by id, or throws a NullPointerException naming the first one absent.
 */
package com.melrelix.v3.busi.gateway.mwc03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.gateway.mwc03.R;

public final class BusiGatewayMwc03IncludeEmptyDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyDevice;

  @NonNull
  public final TextView tvEmptyDeviceTip1;

  @NonNull
  public final TextView tvEmptyDeviceTip2;

  private BusiGatewayMwc03IncludeEmptyDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptyDevice, @NonNull TextView tvEmptyDeviceTip1,
      @NonNull TextView tvEmptyDeviceTip2) {
    this.rootView = rootView;
    this.ivEmptyDevice = ivEmptyDevice;
    this.tvEmptyDeviceTip1 = tvEmptyDeviceTip1;
    this.tvEmptyDeviceTip2 = tvEmptyDeviceTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiGatewayMwc03IncludeEmptyDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiGatewayMwc03IncludeEmptyDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_gateway_mwc03_include_empty_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout: the cast at the end throws ClassCastException
   * for any other root type, even when all three ids are found.
   */
  @NonNull
  public static BusiGatewayMwc03IncludeEmptyDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_empty_device;
      ImageView ivEmptyDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyDevice == null) {
        break missingId;
      }

      id = R.id.tv_empty_device_tip_1;
      // The two tip views are typed as plain TextView, so any TextView subclass with these ids
      // passes the lookup.
      TextView tvEmptyDeviceTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDeviceTip1 == null) {
        break missingId;
      }

      id = R.id.tv_empty_device_tip_2;
      TextView tvEmptyDeviceTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDeviceTip2 == null) {
        break missingId;
      }

      return new BusiGatewayMwc03IncludeEmptyDeviceBinding((ConstraintLayout) rootView,
          ivEmptyDevice, tvEmptyDeviceTip1, tvEmptyDeviceTip2);
    }
    // Reached only through a break, with id holding the last id looked up; for example, it is
    // R.id.tv_empty_device_tip_2 when the image and first tip exist but the second tip does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
