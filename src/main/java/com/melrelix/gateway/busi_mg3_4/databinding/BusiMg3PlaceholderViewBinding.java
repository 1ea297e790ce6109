/*
 * Wraps the empty-state placeholder layout, exposing its image, an add-device text view and a
 * no-data text view as typed fields. Callers either inflate the placeholder layout through one of
 * the two inflate methods, both of which finish in bind, or bind a view inflated elsewhere. bind
 * checks that all three children exist before it constructs the binding. Otherwise it reports the
 * first missing one by resource name through a NullPointerException.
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

public final class BusiMg3PlaceholderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmptyPlace;

  @NonNull
  public final AppCompatTextView tvAddDevice;

  @NonNull
  public final AppCompatTextView tvNoData;

  private BusiMg3PlaceholderViewBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMg3PlaceholderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the placeholder's root layout attributes take effect
    // only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3PlaceholderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout params, and this
    // method attaches only on request. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.busi_mg3_placeholder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3PlaceholderViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in "id".
    int id;
    missingId: {
      // Children are looked up image first, then add-device text, then no-data text. That order
      // decides which id is reported when more than one is absent.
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

      // The root is cast to ConstraintLayout, so the placeholder layout's top element must stay a
      // ConstraintLayout for bind to succeed.
      return new BusiMg3PlaceholderViewBinding((ConstraintLayout) rootView, ivEmptyPlace,
          tvAddDevice, tvNoData);
    }
    // The resource name comes from the id left by the failed lookup, giving a readable
    // package:id/entry name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
