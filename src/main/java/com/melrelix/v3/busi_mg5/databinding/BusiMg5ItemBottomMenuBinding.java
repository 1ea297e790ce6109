/*
 * Gives typed access to the single bottomMenuNameTv text view of the busi_mg5_item_bottom_menu
 * layout and its ConstraintLayout root, created through inflate, which delegates to bind.
 */
package com.melrelix.v3.busi_mg5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_mg5.R;

public final class BusiMg5ItemBottomMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bottomMenuNameTv;

  private BusiMg5ItemBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bottomMenuNameTv) {
    this.rootView = rootView;
    this.bottomMenuNameTv = bottomMenuNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg5ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg5ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies LayoutParams; attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.busi_mg5_item_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg5ItemBottomMenuBinding bind(@NonNull View rootView) {
    // With only one required view there is nothing to skip, so no labeled block is used and the
    // failure is handled inline.
    int id = R.id.bottom_menu_name_tv;
    AppCompatTextView bottomMenuNameTv = ViewBindings.findChildViewById(rootView, id);
    if (bottomMenuNameTv == null) {
      // The exception is thrown in place of a null result, and its message ends in
      // ":id/bottom_menu_name_tv".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new BusiMg5ItemBottomMenuBinding((ConstraintLayout) rootView, bottomMenuNameTv);
  }
}
