/*
 * Binds the busi_mg7_item_add_filter layout, a ConstraintLayout root holding an image view,
 * tvItemDel, and a text view, tvItemMac. inflate always inflates unattached and then optionally
 * adds the root to parent. bind looks up both children by ID and throws a NullPointerException
 * naming the first ID it cannot find. The private constructor only stores the three views.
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

public final class BusiMg7ItemAddFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView tvItemDel;

  @NonNull
  public final AppCompatTextView tvItemMac;

  private BusiMg7ItemAddFilterBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMg7ItemAddFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg7ItemAddFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes root the layout's own top view; with attachToParent true, parent
    // must be non-null, since the root is then added to it directly.
    View root = inflater.inflate(R.layout.busi_mg7_item_add_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg7ItemAddFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_item_del is checked before tv_item_mac, so if both are missing the message names
      // tv_item_del.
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

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new BusiMg7ItemAddFilterBinding((ConstraintLayout) rootView, tvItemDel, tvItemMac);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
