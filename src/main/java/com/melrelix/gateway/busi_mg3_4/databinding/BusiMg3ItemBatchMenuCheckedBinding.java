/*
 * Binds a menu row containing a status image and a name text view. Callers inflate through either
 * overload, which both route to bind; bind resolves the two children by ID, and if either is
 * absent it throws with that child's resource name rather than returning an object with null
 * fields.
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

public final class BusiMg3ItemBatchMenuCheckedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView menuCheckedStatusIv;

  @NonNull
  public final AppCompatTextView menuNameTv;

  private BusiMg3ItemBatchMenuCheckedBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMg3ItemBatchMenuCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root's layout params from the
    // layout resource are not applied and the row is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ItemBatchMenuCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate step below, so
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.busi_mg3_item_batch_menu_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3ItemBatchMenuCheckedBinding bind(@NonNull View rootView) {
    int id;
    // menu_checked_status_iv is checked first, then menu_name_tv; if the image is missing the
    // loop-free block breaks at once and menu_name_tv is never looked up.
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

      // Both children are present at this point; the root has to be a ConstraintLayout for the
      // cast to succeed.
      return new BusiMg3ItemBatchMenuCheckedBinding((ConstraintLayout) rootView,
          menuCheckedStatusIv, menuNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
