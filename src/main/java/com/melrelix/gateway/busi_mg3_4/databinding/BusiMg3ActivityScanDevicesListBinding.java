/*
 * Binds the busi_mg3_activity_scan_devices_list layout, whose LinearLayout root also serves as the
 * main field, together with its recycler view, swipe-refresh container and error-tip text. inflate
 * builds the tree and hands the root to bind. bind resolves the three children by id and throws
 * with the resource name of the first one that is absent.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3ActivityScanDevicesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, so main and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvErrorTip;

  private BusiMg3ActivityScanDevicesListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView tvErrorTip) {
    this.rootView = rootView;
    this.main = main;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvErrorTip = tvErrorTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg3ActivityScanDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ActivityScanDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only contributes LayoutParams; attachment, if
    // requested, is the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.busi_mg3_activity_scan_devices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3ActivityScanDevicesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as main directly because findChildViewById never matches rootView
      // itself. This cast runs before any lookup, so a non-LinearLayout root throws
      // ClassCastException here rather than a missing-id error.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.recyclerView;
      // Returns null when no descendant has this id, or when rootView has no children to search.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      AppCompatTextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      return new BusiMg3ActivityScanDevicesListBinding((LinearLayout) rootView, main, recyclerView,
          swipeRefreshLayout, tvErrorTip);
    }
    // Only the first absent id is named, in the order recyclerView, swipe_refresh_layout,
    // tv_error_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
