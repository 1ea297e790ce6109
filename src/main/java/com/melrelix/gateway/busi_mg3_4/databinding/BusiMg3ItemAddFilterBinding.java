/*
 * Wraps a list-item layout holding a delete image and a text view, giving callers typed references
 * to both. Both inflate overloads end in bind, which looks up each required child by ID and either
 * returns a complete instance or throws, naming the first child it could not find.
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

public final class BusiMg3ItemAddFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView tvItemDel;

  @NonNull
  public final AppCompatTextView tvItemMac;

  private BusiMg3ItemAddFilterBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMg3ItemAddFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, so the width and height
    // set on the layout's root element are not applied, and the row is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ItemAddFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens separately below, so passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.busi_mg3_item_add_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3ItemAddFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the failing ID: if tv_item_del
    // is found but tv_item_mac is not, the message names tv_item_mac.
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

      // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new BusiMg3ItemAddFilterBinding((ConstraintLayout) rootView, tvItemDel, tvItemMac);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
