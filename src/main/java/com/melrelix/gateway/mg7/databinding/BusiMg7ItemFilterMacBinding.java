/*
 * Wraps a LinearLayout inflated from busi_mg7_item_filter_mac. inflate builds the view tree and
 * passes it to bind, which finds the remove image and the text view by ID. It either returns a
 * binding holding them or throws, naming the first view it could not find.
 */
package com.melrelix.gateway.mg7.databinding;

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

import com.melrelix.gateway.mg7.R;

public final class BusiMg7ItemFilterMacBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnRemoveMac;

  @NonNull
  public final AppCompatTextView filterMacTv;

  private BusiMg7ItemFilterMacBinding(@NonNull LinearLayout rootView,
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
  public static BusiMg7ItemFilterMacBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg7ItemFilterMacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added afterwards, so root is the layout
    // itself rather than the parent, and bind can cast it. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.busi_mg7_item_filter_mac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg7ItemFilterMacBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. For example,
    // if btn_remove_mac is found but filter_mac_tv is not, the message names filter_mac_tv.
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

      return new BusiMg7ItemFilterMacBinding((LinearLayout) rootView, btnRemoveMac, filterMacTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
