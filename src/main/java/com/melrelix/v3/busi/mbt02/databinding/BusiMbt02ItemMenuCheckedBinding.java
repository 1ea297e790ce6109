/*
 * Binds a menu-entry layout, with an image view for the checked state and a text view for the
 * name, to typed fields. inflate creates the tree and then calls bind, and bind may also be called
 * on a tree inflated elsewhere. bind looks up both children in order and builds the instance only
 * when both exist; a missing child raises NullPointerException with its resource name.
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
 * Layout: R.layout.busi_mbt02_item_menu_checked
 * <p>
 * Views with IDs will be bound to fields on this object.
 */
public final class BusiMbt02ItemMenuCheckedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView menuCheckedStatusIv;

  @NonNull
  public final AppCompatTextView menuNameTv;

  /**
   * Reached only from bind, so each argument has already been checked for null.
   */
  private BusiMbt02ItemMenuCheckedBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMbt02ItemMenuCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMbt02ItemMenuCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, because attaching at inflate time
    // would make inflate return the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.busi_mbt02_item_menu_checked, parent, false);
    // Attaching requires a non-null parent; a null parent with attachToParent true makes addView
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMbt02ItemMenuCheckedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The block is left by break at the first failed lookup. Example: if menu_checked_status_iv is
    // present but menu_name_tv is not, id holds R.id.menu_name_tv and the message names that view.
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

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new BusiMbt02ItemMenuCheckedBinding((ConstraintLayout) rootView, menuCheckedStatusIv,
          menuNameTv);
    }
    // getResourceName gives the full package:type/entry name for id; it throws instead if the
    // number is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
