/*
 * Binds the root ConstraintLayout of the busi_msr01_wifi4g_include_empty_view layout, along with
 * one image view and two text views beneath it, to typed fields. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up the three ids in order and either returns a
 * complete binding or throws, naming the first id it could not find.
 */
package com.melrelix.v3.busi_msr01_wifi4g.databinding;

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

import com.melrelix.v3.busi_msr01_wifi4g.R;

public final class BusiMsr01Wifi4gIncludeEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmptyPlace;

  @NonNull
  public final AppCompatTextView tvAddDevice;

  @NonNull
  public final AppCompatTextView tvNoData;

  private BusiMsr01Wifi4gIncludeEmptyViewBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMsr01Wifi4gIncludeEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMsr01Wifi4gIncludeEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. A true attachToParent
    // needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.busi_msr01_wifi4g_include_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMsr01Wifi4gIncludeEmptyViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // For example, if tv_add_device is absent, the iv_empty_place lookup succeeds, id stays at
    // R.id.tv_add_device, and the exception names that resource.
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

      // The cast assumes the root is a ConstraintLayout, so any other view throws
      // ClassCastException here.
      return new BusiMsr01Wifi4gIncludeEmptyViewBinding((ConstraintLayout) rootView, ivEmptyPlace,
          tvAddDevice, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
