/*
 * Binds a checkable menu row, rooted in a ConstraintLayout, to its status image view and name text
 * view. Both inflate overloads route through bind, which resolves the two children by id in order.
 * If either is absent, bind throws a NullPointerException naming it rather than returning a partly
 * filled binding.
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

public final class BusiMbt02ConnectableAssetTagItemMenuCheckedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView menuCheckedStatusIv;

  @NonNull
  public final AppCompatTextView menuNameTv;

  private BusiMbt02ConnectableAssetTagItemMenuCheckedBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMbt02ConnectableAssetTagItemMenuCheckedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMbt02ConnectableAssetTagItemMenuCheckedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The explicit addView below
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.busi_mbt02_connectable_asset_tag_item_menu_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMbt02ConnectableAssetTagItemMenuCheckedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.menu_checked_status_iv;
      AppCompatImageView menuCheckedStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (menuCheckedStatusIv == null) {
        break missingId;
      }

      // This lookup runs after menu_checked_status_iv, so when both views are missing the message
      // names menu_checked_status_iv.
      id = R.id.menu_name_tv;
      AppCompatTextView menuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (menuNameTv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type throws a
      // ClassCastException here.
      return new BusiMbt02ConnectableAssetTagItemMenuCheckedBinding((ConstraintLayout) rootView,
          menuCheckedStatusIv, menuNameTv);
    }
    // getResourceName itself throws Resources.NotFoundException if id matches no resource in
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
