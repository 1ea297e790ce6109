/*
 * Binds one bottom-menu item layout: a ConstraintLayout root whose single required child is a name
 * text view, found by ID in bind after either inflate overload.
 */
package com.melrelix.v3.busi.mg8.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mg8.R;

public final class BusiMg8ItemBottomMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bottomMenuNameTv;

  private BusiMg8ItemBottomMenuBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMg8ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg8ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters to the item's root, but the inflater does not attach the
    // root to it. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.busi_mg8_item_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg8ItemBottomMenuBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block; the check throws right away with the resource
    // name of bottom_menu_name_tv when that view is absent.
    int id = R.id.bottom_menu_name_tv;
    AppCompatTextView bottomMenuNameTv = ViewBindings.findChildViewById(rootView, id);
    if (bottomMenuNameTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts the root to ConstraintLayout, so a root of any other type fails here with
    // ClassCastException.
    return new BusiMg8ItemBottomMenuBinding((ConstraintLayout) rootView, bottomMenuNameTv);
  }
}
