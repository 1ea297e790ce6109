/*
 * Binds a menu row with an arrow image and a name text view. Both inflate overloads end in bind,
 * which resolves the two children by ID in a fixed order and either returns a binding with
 * non-null fields or throws with the resource name of the first missing child.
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

public final class BusiMg3ItemMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView menuArrowIv;

  @NonNull
  public final AppCompatTextView menuNameTv;

  private BusiMg3ItemMenuBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMg3ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row detached and without layout params taken from a parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation rather than by the inflater, so passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.busi_mg3_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3ItemMenuBinding bind(@NonNull View rootView) {
    int id;
    // menu_arrow_iv is checked before menu_name_tv; if the arrow is present but the name view is
    // not, id ends at menu_name_tv and that is the name in the exception.
    missingId: {
      id = R.id.menu_arrow_iv;
      AppCompatImageView menuArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (menuArrowIv == null) {
        break missingId;
      }

      id = R.id.menu_name_tv;
      AppCompatTextView menuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (menuNameTv == null) {
        break missingId;
      }

      // Reached only with both children found; the root must be a ConstraintLayout for this cast.
      return new BusiMg3ItemMenuBinding((ConstraintLayout) rootView, menuArrowIv, menuNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
