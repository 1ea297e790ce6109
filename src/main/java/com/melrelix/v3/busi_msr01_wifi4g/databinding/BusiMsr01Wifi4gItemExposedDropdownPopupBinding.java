/*
 * Binds the exposed dropdown popup item layout, whose root is itself a TextView with no children,
 * so the binding holds only that root. inflate loads the layout, and bind wraps the root without
 * any id lookups.
 */
package com.melrelix.v3.busi_msr01_wifi4g.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrelix.v3.busi_msr01_wifi4g.R;

public final class BusiMsr01Wifi4gItemExposedDropdownPopupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private BusiMsr01Wifi4gItemExposedDropdownPopupBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMsr01Wifi4gItemExposedDropdownPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMsr01Wifi4gItemExposedDropdownPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_msr01_wifi4g_item_exposed_dropdown_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMsr01Wifi4gItemExposedDropdownPopupBinding bind(@NonNull View rootView) {
    // Runtime guard beside the @NonNull annotation: a null view is rejected with a
    // NullPointerException naming the parameter instead of failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException here.
    return new BusiMsr01Wifi4gItemExposedDropdownPopupBinding((TextView) rootView);
  }
}
