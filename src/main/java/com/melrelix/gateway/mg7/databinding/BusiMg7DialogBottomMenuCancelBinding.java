/*
 * Binds the layout busi_mg7_dialog_bottom_menu_cancel, a LinearLayout root holding a text view and
 * a RecyclerView. inflate builds the view tree and passes its root to bind, which looks up
 * cancel_button and then menu_recyclerView and returns a binding only when both are found.
 */
package com.melrelix.gateway.mg7.databinding;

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

import com.melrelix.gateway.mg7.R;

public final class BusiMg7DialogBottomMenuCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final RecyclerView menuRecyclerView;

  private BusiMg7DialogBottomMenuCancelBinding(@NonNull LinearLayout rootView,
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
  public static BusiMg7DialogBottomMenuCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg7DialogBottomMenuCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false resolves layout params without attaching, and
    // keeps the returned view as the layout root rather than the parent; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.busi_mg7_dialog_bottom_menu_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg7DialogBottomMenuCancelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Example: if cancel_button exists but menu_recyclerView does not, the break leaves id at
    // R.id.menu_recyclerView and the NullPointerException names that id; if both are missing, only
    // cancel_button is named.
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

      // The root is cast to LinearLayout, so a root of another type fails here after both lookups
      // succeed.
      return new BusiMg7DialogBottomMenuCancelBinding((LinearLayout) rootView, cancelButton,
          menuRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
