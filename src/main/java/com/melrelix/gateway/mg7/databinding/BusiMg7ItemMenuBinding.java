/*
 * Wraps a ConstraintLayout inflated from busi_mg7_item_menu and exposes its arrow image and name
 * text. The one-argument inflate delegates to the three-argument one with no parent. Every path
 * ends in bind, which checks that both views exist before building the binding.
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

public final class BusiMg7ItemMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView menuArrowIv;

  @NonNull
  public final AppCompatTextView menuNameTv;

  private BusiMg7ItemMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView menuArrowIv, @NonNull AppCompatTextView menuNameTv) {
    this.rootView = rootView;
    this.menuArrowIv = menuArrowIv;
    this.menuNameTv = menuNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg7ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg7ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned View is its own root rather than parent.
    // addView attaches it only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.busi_mg7_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg7ItemMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_arrow_iv;
      AppCompatImageView menuArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (menuArrowIv == null) {
        break missingId;
      }

      id = R.id.menu_name_tv;
      AppCompatTextView menuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (menuNameTv == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. If bind is given a root
      // of another type, it fails here with ClassCastException after both lookups succeed.
      return new BusiMg7ItemMenuBinding((ConstraintLayout) rootView, menuArrowIv, menuNameTv);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
