/*
 * Inflates or wraps the busi_mwc01_item_add_filter layout and exposes its delete image view and
 * its MAC text view as final fields. Both inflate overloads end in bind, which checks each child
 * in order and throws if one is absent, so a returned binding never holds a null reference.
 */
package com.melrelix.v3.busi.mwc01.databinding;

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

import com.melrelix.v3.busi.mwc01.R;

public final class BusiMwc01ItemAddFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView tvItemDel;

  @NonNull
  public final AppCompatTextView tvItemMac;

  private BusiMwc01ItemAddFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView tvItemDel, @NonNull AppCompatTextView tvItemMac) {
    this.rootView = rootView;
    this.tvItemDel = tvItemDel;
    this.tvItemMac = tvItemMac;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMwc01ItemAddFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMwc01ItemAddFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the item view itself, while the parent
    // is still used for layout params.
    View root = inflater.inflate(R.layout.busi_mwc01_item_add_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMwc01ItemAddFilterBinding bind(@NonNull View rootView) {
    int id;
    // tv_item_del is checked before tv_item_mac, so if both are missing the exception names
    // tv_item_del.
    missingId: {
      id = R.id.tv_item_del;
      AppCompatImageView tvItemDel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDel == null) {
        break missingId;
      }

      id = R.id.tv_item_mac;
      AppCompatTextView tvItemMac = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMac == null) {
        break missingId;
      }

      return new BusiMwc01ItemAddFilterBinding((ConstraintLayout) rootView, tvItemDel, tvItemMac);
    }
    // id holds the ID of the lookup that triggered the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
