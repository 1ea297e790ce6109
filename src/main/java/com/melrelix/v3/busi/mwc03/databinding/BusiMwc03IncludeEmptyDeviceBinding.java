/*
 * Holds typed references to an image view and two text views under the ConstraintLayout root of
 * the busi_mwc03_include_empty_device layout. The inflate methods build the tree and call bind,
 * which looks up the three children by id and hands them to the private constructor.
 */
package com.melrelix.v3.busi.mwc03.databinding;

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

import com.melrelix.v3.busi.mwc03.R;

public final class BusiMwc03IncludeEmptyDeviceBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayout roots of the other bindings here; bind
   * casts rootView to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyDevice;

  @NonNull
  public final TextView tvEmptyDeviceTip1;

  @NonNull
  public final TextView tvEmptyDeviceTip2;

  private BusiMwc03IncludeEmptyDeviceBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMwc03IncludeEmptyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMwc03IncludeEmptyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.busi_mwc03_include_empty_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMwc03IncludeEmptyDeviceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_empty_device;
      // The target types are plain ImageView and TextView, so a subclass such as an AppCompat
      // widget under these ids passes the implicit cast, while a view of an unrelated class throws
      // ClassCastException.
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

      // Reached only after all three lookups pass; any root that is not a ConstraintLayout fails
      // this cast.
      return new BusiMwc03IncludeEmptyDeviceBinding((ConstraintLayout) rootView, ivEmptyDevice,
          tvEmptyDeviceTip1, tvEmptyDeviceTip2);
    }
    // Names only the first missing id; for example, with both tip views absent, the message names
    // tv_empty_device_tip_1, because the block stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
