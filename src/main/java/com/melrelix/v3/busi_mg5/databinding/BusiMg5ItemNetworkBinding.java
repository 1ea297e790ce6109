/*
 * Binds the busi_mg5_item_network layout, a ConstraintLayout holding an image view and a text
 * view, to two public fields. Both inflate overloads end in bind, which either returns a binding
 * with every field set or throws, so a holder of an instance never sees a null view.
 */
package com.melrelix.v3.busi_mg5.databinding;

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

import com.melrelix.v3.busi_mg5.R;

public final class BusiMg5ItemNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkedStatusIv;

  @NonNull
  public final AppCompatTextView networkNameTv;

  private BusiMg5ItemNetworkBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Uses no parent and no attaching, so the root's layout params are not built for any container.
   */
  @NonNull
  public static BusiMg5ItemNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation; attaching happens through
   * addView, so attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static BusiMg5ItemNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_mg5_item_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks checked_status_iv before network_name_tv; when both are absent, the first break skips
   * the second check, so only checked_status_iv is named.
   */
  @NonNull
  public static BusiMg5ItemNetworkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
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

      return new BusiMg5ItemNetworkBinding((ConstraintLayout) rootView, checkedStatusIv,
          networkNameTv);
    }
    // Only reached after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
