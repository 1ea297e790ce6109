/*
 * Wraps a ConstraintLayout inflated from busi_mg7_item_menu_checked and exposes a checked-status
 * image and a name text. inflate creates the views and hands the root to bind. bind resolves both
 * views by ID in a fixed order and fails on the first one missing, so a returned binding never
 * holds a null view.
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

public final class BusiMg7ItemMenuCheckedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView menuCheckedStatusIv;

  @NonNull
  public final AppCompatTextView menuNameTv;

  private BusiMg7ItemMenuCheckedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView menuCheckedStatusIv, @NonNull AppCompatTextView menuNameTv) {
    this.rootView = rootView;
    this.menuCheckedStatusIv = menuCheckedStatusIv;
    this.menuNameTv = menuNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg7ItemMenuCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg7ItemMenuCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so root stays the inflated
    // layout. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.busi_mg7_item_menu_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg7ItemMenuCheckedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // menu_checked_status_iv is searched first, so if both views are missing the exception names
      // it, not menu_name_tv.
      id = R.id.menu_checked_status_iv;
      AppCompatImageView menuCheckedStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (menuCheckedStatusIv == null) {
        break missingId;
      }

      id = R.id.menu_name_tv;
      AppCompatTextView menuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (menuNameTv == null) {
        break missingId;
      }

      return new BusiMg7ItemMenuCheckedBinding((ConstraintLayout) rootView, menuCheckedStatusIv,
          menuNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name. For example,
    // the message ends in menu_name_tv when only the text view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
