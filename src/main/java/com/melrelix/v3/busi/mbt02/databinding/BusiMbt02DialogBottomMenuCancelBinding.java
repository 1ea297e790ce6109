/*
 * Holds typed references to the bottom-menu-cancel layout's cancel text view and menu recycler
 * view. Either inflate overload inflates the layout and passes its root to bind. bind resolves
 * both ids before constructing, so a returned binding has neither field null.
 */
package com.melrelix.v3.busi.mbt02.databinding;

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

import com.melrelix.v3.busi.mbt02.R;

public final class BusiMbt02DialogBottomMenuCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final RecyclerView menuRecyclerView;

  private BusiMbt02DialogBottomMenuCancelBinding(@NonNull LinearLayout rootView,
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
  public static BusiMbt02DialogBottomMenuCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMbt02DialogBottomMenuCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens in the branch below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.busi_mbt02_dialog_bottom_menu_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMbt02DialogBottomMenuCancelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // cancel_button is checked before menu_recyclerView, so if both are absent, only cancel_button
    // is named in the exception.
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

      // The root must be a LinearLayout for this cast to succeed, even when both children were
      // found.
      return new BusiMbt02DialogBottomMenuCancelBinding((LinearLayout) rootView, cancelButton,
          menuRecyclerView);
    }
    // getResourceName turns the int id into package:type/entry text for the message, for example
    // ending in ':id/menu_recyclerView' when the recycler view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
