/*
 * Inflates or binds the bottom-menu item layout and holds its ConstraintLayout root and one text
 * view as final fields. Both inflate overloads end in bind, which looks the text view up by id and
 * passes it with the root to the private constructor, so any instance it returns has both views
 * present.
 */
package com.melrelix.v3.busi.mwc03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mwc03.R;

public final class BusiMwc03ItemBottomMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bottomMenuNameTv;

  private BusiMwc03ItemBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bottomMenuNameTv) {
    this.rootView = rootView;
    this.bottomMenuNameTv = bottomMenuNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMwc03ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMwc03ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without attaching; attachToParent true needs a non-null parent, since addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.busi_mwc03_item_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMwc03ItemBottomMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottom_menu_name_tv;
      AppCompatTextView bottomMenuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuNameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new BusiMwc03ItemBottomMenuBinding((ConstraintLayout) rootView, bottomMenuNameTv);
    }
    // getResourceName gives the full name of the failed id, in the form
    // package:id/bottom_menu_name_tv, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
