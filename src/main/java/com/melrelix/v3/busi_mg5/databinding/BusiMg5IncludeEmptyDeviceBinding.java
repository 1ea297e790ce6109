/*
 * Gives typed access to the ivEmptyDevice image and the two tip TextViews of the
 * busi_mg5_include_empty_device layout, whose root is a ConstraintLayout. inflate creates the
 * layout and passes it to bind. bind looks up the three ids in order and returns a binding only
 * when all of them exist; otherwise it throws with the name of the first missing id.
 */
package com.melrelix.v3.busi_mg5.databinding;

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

import com.melrelix.v3.busi_mg5.R;

public final class BusiMg5IncludeEmptyDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyDevice;

  @NonNull
  public final TextView tvEmptyDeviceTip1;

  @NonNull
  public final TextView tvEmptyDeviceTip2;

  private BusiMg5IncludeEmptyDeviceBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMg5IncludeEmptyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg5IncludeEmptyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so LayoutParams come from parent; addView below
    // attaches only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.busi_mg5_include_empty_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg5IncludeEmptyDeviceBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out here with id left on that lookup; for example, a missing
    // tv_empty_device_tip_1 stops the search before tv_empty_device_tip_2 is tried.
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
      return new BusiMg5IncludeEmptyDeviceBinding((ConstraintLayout) rootView, ivEmptyDevice,
          tvEmptyDeviceTip1, tvEmptyDeviceTip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
