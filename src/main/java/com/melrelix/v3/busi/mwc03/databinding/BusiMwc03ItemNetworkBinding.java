/*
 * Binds the network item layout, a ConstraintLayout root holding a checked-status image and a
 * network-name text, into a holder with final fields. Each inflate call ends in bind, which checks
 * both children in order and builds the holder only if both exist; otherwise it throws with the
 * missing id's resource name.
 */
package com.melrelix.v3.busi.mwc03.databinding;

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

import com.melrelix.v3.busi.mwc03.R;

public final class BusiMwc03ItemNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkedStatusIv;

  @NonNull
  public final AppCompatTextView networkNameTv;

  /**
   * Only bind calls this constructor, after both lookups have returned non-null views.
   */
  private BusiMwc03ItemNetworkBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMwc03ItemNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMwc03ItemNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true with a null parent would call addView on null, so a parent
    // must be supplied whenever that flag is set.
    View root = inflater.inflate(R.layout.busi_mwc03_item_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMwc03ItemNetworkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The image is checked first, so if both children are missing the error names
      // checked_status_iv.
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BusiMwc03ItemNetworkBinding((ConstraintLayout) rootView, checkedStatusIv,
          networkNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
