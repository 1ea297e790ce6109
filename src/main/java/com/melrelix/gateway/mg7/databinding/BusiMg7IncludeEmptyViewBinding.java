/*
 * Binds the layout busi_mg7_include_empty_view, whose root is a ConstraintLayout with an image
 * view and two text views. inflate builds the tree and passes the root to bind, which finds the
 * three children by id in order. It returns a binding only if all of them exist, and otherwise
 * throws with the first missing id's name.
 */
package com.melrelix.gateway.mg7.databinding;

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

import com.melrelix.gateway.mg7.R;

public final class BusiMg7IncludeEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmptyPlace;

  @NonNull
  public final AppCompatTextView tvAddDevice;

  @NonNull
  public final AppCompatTextView tvNoData;

  /**
   * Private and reached only from bind after all three lookups have succeeded, so no field is ever
   * null.
   */
  private BusiMg7IncludeEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEmptyPlace, @NonNull AppCompatTextView tvAddDevice,
      @NonNull AppCompatTextView tvNoData) {
    this.rootView = rootView;
    this.ivEmptyPlace = ivEmptyPlace;
    this.tvAddDevice = tvAddDevice;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg7IncludeEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg7IncludeEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout's own root; when attachToParent is
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.busi_mg7_include_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg7IncludeEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Example: with iv_empty_place and tv_add_device present but tv_no_data absent, id is
    // R.id.tv_no_data at the break and the thrown message carries that resource name.
    missingId: {
      id = R.id.iv_empty_place;
      AppCompatImageView ivEmptyPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyPlace == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      AppCompatTextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings beside it, this one casts the root to
      // ConstraintLayout, so a root of another type throws ClassCastException.
      return new BusiMg7IncludeEmptyViewBinding((ConstraintLayout) rootView, ivEmptyPlace,
          tvAddDevice, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
