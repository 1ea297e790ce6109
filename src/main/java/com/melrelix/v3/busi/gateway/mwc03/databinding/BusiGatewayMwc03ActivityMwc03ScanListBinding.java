/*
 * Binds the scan_list layout, keeping its LinearLayout root and three children found by id: an
 * image view, a RecyclerView and a SwipeRefreshLayout. inflate creates the tree and delegates to
 * bind. bind either returns a binding with all three views set or throws a NullPointerException
 * naming the first id it failed to find.
 */
package com.melrelix.v3.busi.gateway.mwc03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.gateway.mwc03.R;

/**
 * All three child fields are non-null once constructed, because only bind calls the private
 * constructor, and only after every lookup has succeeded.
 */
public final class BusiGatewayMwc03ActivityMwc03ScanListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView deviceScanIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private BusiGatewayMwc03ActivityMwc03ScanListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView deviceScanIcon, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.deviceScanIcon = deviceScanIcon;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiGatewayMwc03ActivityMwc03ScanListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiGatewayMwc03ActivityMwc03ScanListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding happens below, once, and only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.busi_gateway_mwc03_activity_mwc03_scan_list, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiGatewayMwc03ActivityMwc03ScanListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.device_scan_icon;
      // The search covers rootView's descendants but not rootView itself, so if the RecyclerView
      // sits inside the SwipeRefreshLayout, both are still found.
      AppCompatImageView deviceScanIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceScanIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, or it throws
      // ClassCastException.
      return new BusiGatewayMwc03ActivityMwc03ScanListBinding((LinearLayout) rootView,
          deviceScanIcon, recyclerView, swipeRefreshLayout);
    }
    // Lookups run icon, list, refresh layout; if both the list and the refresh layout were
    // missing, the message would name only recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
