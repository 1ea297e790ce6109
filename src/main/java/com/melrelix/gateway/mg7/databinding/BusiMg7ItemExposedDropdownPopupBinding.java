/*
 * Binds the busi_mg7_item_exposed_dropdown_popup layout, whose root is itself a TextView with no
 * child views to look up. bind only checks and casts the root, and getRoot returns it.
 */
package com.melrelix.gateway.mg7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrelix.gateway.mg7.R;

public final class BusiMg7ItemExposedDropdownPopupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private BusiMg7ItemExposedDropdownPopupBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg7ItemExposedDropdownPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg7ItemExposedDropdownPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_mg7_item_exposed_dropdown_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg7ItemExposedDropdownPopupBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, and a null cast to TextView would pass silently, so
    // this check stops getRoot from ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view passed in must be a TextView; any other type throws a ClassCastException here.
    return new BusiMg7ItemExposedDropdownPopupBinding((TextView) rootView);
  }
}
