/*
 * Binds a layout made of one image view and two text views under a ConstraintLayout root. Both
 * inflate overloads end in bind, which finds the three required children in order and builds the
 * binding only when all of them exist. Otherwise bind throws a NullPointerException that names the
 * first missing resource.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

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

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3IncludeEmptyViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot returns it without a cast at the call site; bind
   * casts the incoming view to match.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmptyPlace;

  @NonNull
  public final AppCompatTextView tvAddDevice;

  @NonNull
  public final AppCompatTextView tvNoData;

  private BusiMg3IncludeEmptyViewBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMg3IncludeEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3IncludeEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument overload, parent is null here, so the root gets no parent-derived
    // layout params and stays detached.
    View root = inflater.inflate(R.layout.busi_mg3_include_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3IncludeEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order is iv_empty_place, tv_add_device, tv_no_data: if only tv_no_data is absent, the
      // first two lookups pass and the message names tv_no_data.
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

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all three
      // children were found.
      return new BusiMg3IncludeEmptyViewBinding((ConstraintLayout) rootView, ivEmptyPlace,
          tvAddDevice, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
