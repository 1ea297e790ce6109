/*
 * Wraps a menu row layout with a status image and a name label, exposing both children as typed
 * fields so callers skip repeated id lookups. Both inflate methods end in bind, and bind also
 * accepts a view inflated elsewhere. bind looks up each child by id and either builds the binding
 * or throws, naming the first id it could not find.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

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

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3ItemMenuCheckedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView menuCheckedStatusIv;

  @NonNull
  public final AppCompatTextView menuNameTv;

  private BusiMg3ItemMenuCheckedBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMg3ItemMenuCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params for, so the root's XML
    // layout attributes are not applied until the row is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ItemMenuCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still builds parent-type layout params from the
    // XML, and adding happens only below when asked. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.busi_mg3_item_menu_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3ItemMenuCheckedBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in "id".
    int id;
    missingId: {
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

      // The cast means the layout's root element must be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new BusiMg3ItemMenuCheckedBinding((ConstraintLayout) rootView, menuCheckedStatusIv,
          menuNameTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so a missing
    // name label is reported with a name ending in id/menu_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
