/*
 * Exposes the network item layout as a ConstraintLayout root plus a check-status image and a name
 * text. Callers obtain it through inflate, which creates the layout and forwards to bind, or call
 * bind directly on an already inflated view. bind searches below the root for both ids and yields
 * a binding only when both exist.
 */
package com.melrelix.v3.busi.gateway.mwc03.databinding;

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

import com.melrelix.v3.busi.gateway.mwc03.R;

public final class BusiGatewayMwc03ItemNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkedStatusIv;

  @NonNull
  public final AppCompatTextView networkNameTv;

  private BusiGatewayMwc03ItemNetworkBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiGatewayMwc03ItemNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view gets no layout params from a parent
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiGatewayMwc03ItemNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the item root; adding it to parent
    // happens below, and only on request.
    View root = inflater.inflate(R.layout.busi_gateway_mwc03_item_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiGatewayMwc03ItemNetworkBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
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

      // Both lookups succeeded here; the root is cast, so a layout whose root is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view exception.
      return new BusiGatewayMwc03ItemNetworkBinding((ConstraintLayout) rootView, checkedStatusIv,
          networkNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
