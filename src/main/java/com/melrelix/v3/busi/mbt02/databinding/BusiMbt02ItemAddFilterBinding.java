/*
 * Binds a list-item layout that holds an image view and a text view to typed fields. inflate
 * builds the tree from the layout resource and passes its root to bind, which looks up both
 * children by ID before calling the private constructor. If either child is missing, binding
 * throws NullPointerException naming it, and no instance is created.
 */
package com.melrelix.v3.busi.mbt02.databinding;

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

import com.melrelix.v3.busi.mbt02.R;

/**
 * A view binding object for a layout resource.
 * <p>
 * Layout: R.layout.busi_mbt02_item_add_filter
 * <p>
 * Views with IDs will be bound to fields on this object.
 */
public final class BusiMbt02ItemAddFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView tvItemDel;

  @NonNull
  public final AppCompatTextView tvItemMac;

  private BusiMbt02ItemAddFilterBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMbt02ItemAddFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMbt02ItemAddFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout parameters and attaches separately, so bind always receives the
    // item's own root rather than the parent.
    View root = inflater.inflate(R.layout.busi_mbt02_item_add_filter, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMbt02ItemAddFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run as tv_item_del, then tv_item_mac; if both are missing, only tv_item_del is
    // reported, because the first break leaves id at that value.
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

      // The cast requires the item root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new BusiMbt02ItemAddFilterBinding((ConstraintLayout) rootView, tvItemDel, tvItemMac);
    }
    // Resolves the numeric ID held in id into its resource name, so the exception message shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
