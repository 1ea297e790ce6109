/*
 * Wraps a ConstraintLayout inflated from busi_mg7_placeholder_view and exposes the image
 * ivEmptyPlace and the text views tvAddDevice and tvNoData. Views reach bind either from inflate
 * or from an existing root. bind returns a binding only when all three IDs resolve; otherwise it
 * throws with the name of the first unresolved ID.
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

public final class BusiMg7PlaceholderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmptyPlace;

  @NonNull
  public final AppCompatTextView tvAddDevice;

  @NonNull
  public final AppCompatTextView tvNoData;

  private BusiMg7PlaceholderViewBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMg7PlaceholderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg7PlaceholderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the placeholder layout rather than parent.
    // Attaching afterwards through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.busi_mg7_placeholder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg7PlaceholderViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_empty_place, tv_add_device, tv_no_data. A break carries the ID
    // of the first one that returned null, so if only tv_no_data is missing, the message names it.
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

      // The cast fails with ClassCastException if the root passed to bind is not a
      // ConstraintLayout.
      return new BusiMg7PlaceholderViewBinding((ConstraintLayout) rootView, ivEmptyPlace, tvAddDevice,
          tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
