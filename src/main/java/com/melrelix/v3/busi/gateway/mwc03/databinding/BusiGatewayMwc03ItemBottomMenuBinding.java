/*
 * Wraps the bottom menu item layout in a holder of typed view references. inflate builds the
 * layout, may add it to a parent, and passes the root to bind. bind looks up the one text view and
 * throws a NullPointerException naming its resource if it is absent, so a binding exists only when
 * every view was found.
 */
package com.melrelix.v3.busi.gateway.mwc03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.gateway.mwc03.R;

public final class BusiGatewayMwc03ItemBottomMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bottomMenuNameTv;

  private BusiGatewayMwc03ItemBottomMenuBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiGatewayMwc03ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiGatewayMwc03ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.busi_gateway_mwc03_item_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiGatewayMwc03ItemBottomMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.bottom_menu_name_tv;
      AppCompatTextView bottomMenuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuNameTv == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, else a ClassCastException is thrown.
      return new BusiGatewayMwc03ItemBottomMenuBinding((ConstraintLayout) rootView,
          bottomMenuNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
