/*
 * Binds a bottom-menu dialog layout, rooted in a LinearLayout, to typed fields for its cancel text
 * view and menu recycler view. inflate loads the layout and calls bind, which finds both children
 * by id and throws naming the first absent one. The constructor runs only after both lookups
 * succeed, so a returned binding always has both fields set.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_mbt02_connectable_asset_tag.R;

public final class BusiMbt02ConnectableAssetTagDialogBottomMenuCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final RecyclerView menuRecyclerView;

  private BusiMbt02ConnectableAssetTagDialogBottomMenuCancelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull RecyclerView menuRecyclerView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.menuRecyclerView = menuRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMbt02ConnectableAssetTagDialogBottomMenuCancelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMbt02ConnectableAssetTagDialogBottomMenuCancelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent; a given parent is used only for layout params. addView
    // then attaches the view, which fails when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.busi_mbt02_connectable_asset_tag_dialog_bottom_menu_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMbt02ConnectableAssetTagDialogBottomMenuCancelBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancel_button;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.menu_recyclerView;
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, so a layout with another root type fails here rather
      // than at the lookups.
      return new BusiMbt02ConnectableAssetTagDialogBottomMenuCancelBinding((LinearLayout) rootView,
          cancelButton, menuRecyclerView);
    }
    // getResourceName turns the numeric id into its full resource name for the message, for
    // example one ending in menu_recyclerView when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
