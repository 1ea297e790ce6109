/*
 * Binds a layout whose root is a single TextView with no named children, so bind only validates
 * and casts the root view.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3ItemExposedDropdownPopupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private BusiMg3ItemExposedDropdownPopupBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg3ItemExposedDropdownPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ItemExposedDropdownPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_mg3_item_exposed_dropdown_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3ItemExposedDropdownPopupBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only missing-view case checked, and it
    // throws with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must itself be a TextView, or this cast throws ClassCastException.
    return new BusiMg3ItemExposedDropdownPopupBinding((TextView) rootView);
  }
}
