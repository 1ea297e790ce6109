/*
 * Binds the busi_mg8_item_network row, which holds a checked-status image and a network-name text:
 * inflate creates the view tree and bind finds both children by id. It returns a binding only when
 * both children are found. The root must be a ConstraintLayout, and getRoot returns it for the
 * caller to place.
 */
package com.melrelix.v3.busi.mg8.databinding;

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

import com.melrelix.v3.busi.mg8.R;

public final class BusiMg8ItemNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkedStatusIv;

  @NonNull
  public final AppCompatTextView networkNameTv;

  private BusiMg8ItemNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkedStatusIv, @NonNull AppCompatTextView networkNameTv) {
    this.rootView = rootView;
    this.checkedStatusIv = checkedStatusIv;
    this.networkNameTv = networkNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg8ItemNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg8ItemNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_mg8_item_network, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; inflation above ran with attachToRoot false, so
      // root is the row's own view and addView attaches it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg8ItemNetworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. If both views are absent, only
    // R.id.checked_status_iv is named in the exception, because the break happens before id is
    // reassigned to network_name_tv.
    missingId: {
      id = R.id.checked_status_iv;
      AppCompatImageView checkedStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (checkedStatusIv == null) {
        break missingId;
      }

      id = R.id.network_name_tv;
      AppCompatTextView networkNameTv = ViewBindings.findChildViewById(rootView, id);
      if (networkNameTv == null) {
        break missingId;
      }

      return new BusiMg8ItemNetworkBinding((ConstraintLayout) rootView, checkedStatusIv,
          networkNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
