/*
 * Binds the empty-device layout, whose ConstraintLayout root holds an image and two tip text
 * views. Callers reach bind either directly or through inflate. bind finds the three children by
 * ID in order and either builds the binding with all of them or throws with the first missing
 * view's resource name.
 */
package com.melrelix.v3.busi.mg8.databinding;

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

import com.melrelix.v3.busi.mg8.R;

public final class BusiMg8IncludeEmptyDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyDevice;

  @NonNull
  public final TextView tvEmptyDeviceTip1;

  @NonNull
  public final TextView tvEmptyDeviceTip2;

  private BusiMg8IncludeEmptyDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptyDevice, @NonNull TextView tvEmptyDeviceTip1,
      @NonNull TextView tvEmptyDeviceTip2) {
    this.rootView = rootView;
    this.ivEmptyDevice = ivEmptyDevice;
    this.tvEmptyDeviceTip1 = tvEmptyDeviceTip1;
    this.tvEmptyDeviceTip2 = tvEmptyDeviceTip2;
  }

  /**
   * The return type is ConstraintLayout, matching the cast in bind, so callers can use
   * ConstraintLayout methods on the root directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg8IncludeEmptyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg8IncludeEmptyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. parent only supplies layout parameters, and
    // attachment happens on the next lines if requested.
    View root = inflater.inflate(R.layout.busi_mg8_include_empty_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg8IncludeEmptyDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing iv_empty_device, for instance, breaks out with id at R.id.iv_empty_device before
    // either tip view is searched.
    missingId: {
      id = R.id.iv_empty_device;
      ImageView ivEmptyDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyDevice == null) {
        break missingId;
      }

      id = R.id.tv_empty_device_tip_1;
      TextView tvEmptyDeviceTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDeviceTip1 == null) {
        break missingId;
      }

      id = R.id.tv_empty_device_tip_2;
      TextView tvEmptyDeviceTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDeviceTip2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BusiMg8IncludeEmptyDeviceBinding((ConstraintLayout) rootView, ivEmptyDevice,
          tvEmptyDeviceTip1, tvEmptyDeviceTip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
