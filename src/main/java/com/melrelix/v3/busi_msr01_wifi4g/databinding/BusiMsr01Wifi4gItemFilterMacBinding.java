/*
 * Binds the filter MAC list item layout: a LinearLayout root holding a remove image view and a MAC
 * text view. inflate loads the layout and calls bind. bind looks up both children by id and
 * throws, naming the first id it cannot find, before any instance exists.
 */
package com.melrelix.v3.busi_msr01_wifi4g.databinding;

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

import com.melrelix.v3.busi_msr01_wifi4g.R;

public final class BusiMsr01Wifi4gItemFilterMacBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnRemoveMac;

  @NonNull
  public final AppCompatTextView filterMacTv;

  /**
   * Callable only from bind, which passes views it has already found.
   */
  private BusiMsr01Wifi4gItemFilterMacBinding(@NonNull LinearLayout rootView,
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
  public static BusiMsr01Wifi4gItemFilterMacBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMsr01Wifi4gItemFilterMacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item root is returned; addView attaches it only when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.busi_msr01_wifi4g_item_filter_mac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMsr01Wifi4gItemFilterMacBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // If btn_remove_mac is absent, the block ends at once, and the message names btn_remove_mac
    // even if filter_mac_tv is also absent.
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

      // Requires the layout root to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new BusiMsr01Wifi4gItemFilterMacBinding((LinearLayout) rootView, btnRemoveMac,
          filterMacTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
