/*
 * Binds a list-item layout that holds an image view and a name text view to typed fields. Callers
 * either inflate the layout, which then calls bind on the new root, or call bind on an existing
 * tree. bind requires both children and the ConstraintLayout root to be present before the private
 * constructor stores them; otherwise it throws.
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
 * Layout: R.layout.busi_mbt02_item_filter
 * <p>
 * Views with IDs will be bound to fields on this object.
 */
public final class BusiMbt02ItemFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView tvItemDel;

  @NonNull
  public final AppCompatTextView tvItemName;

  private BusiMbt02ItemFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView tvItemDel, @NonNull AppCompatTextView tvItemName) {
    this.rootView = rootView;
    this.tvItemDel = tvItemDel;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMbt02ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMbt02ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the returned view is the item root that bind expects;
    // attaching, when asked for, happens below.
    View root = inflater.inflate(R.layout.busi_mbt02_item_filter, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMbt02ItemFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If tv_item_del is absent, the break happens with id equal to R.id.tv_item_del and
    // tv_item_name is never searched for; if only tv_item_name is absent, id holds
    // R.id.tv_item_name when the block is left.
    missingId: {
      id = R.id.tv_item_del;
      AppCompatImageView tvItemDel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDel == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new BusiMbt02ItemFilterBinding((ConstraintLayout) rootView, tvItemDel, tvItemName);
    }
    // Reached only through a break, so id is the first ID in lookup order that had no matching
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
