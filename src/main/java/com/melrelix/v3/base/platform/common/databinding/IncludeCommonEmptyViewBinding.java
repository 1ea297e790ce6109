/*
 * Binds the include_common_empty_view layout to a ConstraintLayout root, one ImageView and two
 * TextViews. inflate produces the root, and bind either fills all three child fields or throws, so
 * a returned instance never holds null.
 */
package com.melrelix.v3.base.platform.common.databinding;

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

import com.melrelix.v3.base.platform.common.R;

public final class IncludeCommonEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyDevice;

  @NonNull
  public final TextView tvEmptyDeviceTip1;

  @NonNull
  public final TextView tvEmptyDeviceTip2;

  private IncludeCommonEmptyViewBinding(@NonNull ConstraintLayout rootView,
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
  public static IncludeCommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned for bind; a true
    // attachToParent then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_common_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonEmptyViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // Children are checked in field order: if tip 1 and tip 2 are both absent, id holds
    // tv_empty_device_tip_1 when the block ends, and only that name is reported.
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

      // A root that is not a ConstraintLayout throws ClassCastException here, even though every
      // child was found.
      return new IncludeCommonEmptyViewBinding((ConstraintLayout) rootView, ivEmptyDevice,
          tvEmptyDeviceTip1, tvEmptyDeviceTip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
