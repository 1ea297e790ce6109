/*
 * Binds a menu row layout, rooted in a ConstraintLayout, to its arrow image view and name text
 * view. inflate creates the row and defers to bind, which finds the two children by id in order.
 * If one is missing, bind throws with that view's resource name; otherwise the returned binding
 * holds the root and both children.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.databinding;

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

import com.melrelix.v3.busi_mbt02_connectable_asset_tag.R;

public final class BusiMbt02ConnectableAssetTagItemMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView menuArrowIv;

  @NonNull
  public final AppCompatTextView menuNameTv;

  private BusiMbt02ConnectableAssetTagItemMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView menuArrowIv, @NonNull AppCompatTextView menuNameTv) {
    this.rootView = rootView;
    this.menuArrowIv = menuArrowIv;
    this.menuNameTv = menuNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMbt02ConnectableAssetTagItemMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMbt02ConnectableAssetTagItemMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is never attached during inflation. When attachToParent is true it is added by
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.busi_mbt02_connectable_asset_tag_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMbt02ConnectableAssetTagItemMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.menu_arrow_iv;
      AppCompatImageView menuArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (menuArrowIv == null) {
        break missingId;
      }

      // menu_name_tv is looked up only under this row's root, so the same id used in other layouts
      // does not clash.
      id = R.id.menu_name_tv;
      AppCompatTextView menuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (menuNameTv == null) {
        break missingId;
      }

      return new BusiMbt02ConnectableAssetTagItemMenuBinding((ConstraintLayout) rootView,
          menuArrowIv, menuNameTv);
    }
    // If menu_arrow_iv is missing, menu_name_tv is never checked, so each call reports only one
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
