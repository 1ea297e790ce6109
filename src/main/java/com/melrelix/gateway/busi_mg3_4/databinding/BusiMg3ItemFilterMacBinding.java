/*
 * Binds a MAC filter row whose root is a LinearLayout holding a removal image and a text view.
 * inflate builds and optionally attaches the row, then bind resolves the two children by ID and
 * returns a binding only when both exist, otherwise it throws naming the missing one.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3ItemFilterMacBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnRemoveMac;

  @NonNull
  public final AppCompatTextView filterMacTv;

  private BusiMg3ItemFilterMacBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnRemoveMac, @NonNull AppCompatTextView filterMacTv) {
    this.rootView = rootView;
    this.btnRemoveMac = btnRemoveMac;
    this.filterMacTv = filterMacTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg3ItemFilterMacBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops root layout params and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ItemFilterMacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is a separate step, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.busi_mg3_item_filter_mac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3ItemFilterMacBinding bind(@NonNull View rootView) {
    int id;
    // btn_remove_mac is checked first; if it is missing, filter_mac_tv is never looked up and the
    // error names btn_remove_mac.
    missingId: {
      id = R.id.btn_remove_mac;
      AppCompatImageView btnRemoveMac = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveMac == null) {
        break missingId;
      }

      id = R.id.filter_mac_tv;
      AppCompatTextView filterMacTv = ViewBindings.findChildViewById(rootView, id);
      if (filterMacTv == null) {
        break missingId;
      }

      // Unlike most rows bound in this package, the cast here expects a LinearLayout root; a
      // ConstraintLayout root would throw ClassCastException.
      return new BusiMg3ItemFilterMacBinding((LinearLayout) rootView, btnRemoveMac, filterMacTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
