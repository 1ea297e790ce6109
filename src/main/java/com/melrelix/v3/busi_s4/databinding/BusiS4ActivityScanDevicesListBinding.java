/*
 * Binds the scan devices list layout: inflate creates the view tree, and bind finds an image view,
 * a RecyclerView and a SwipeRefreshLayout under its root. It then stores them with the root in an
 * immutable holder, and a missing child stops bind with a NullPointerException naming that child's
 * resource.
 */
package com.melrelix.v3.busi_s4.databinding;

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

import com.melrelix.v3.busi_s4.R;

public final class BusiS4ActivityScanDevicesListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView deviceScanIcon;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private BusiS4ActivityScanDevicesListBinding(LinearLayout rootView,
      AppCompatImageView deviceScanIcon, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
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

  /**
   * Shorthand for inflating with no parent and without attaching.
   */
  @NonNull
  public static BusiS4ActivityScanDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, not by the inflater; a null parent with
   * attachToParent true throws NullPointerException.
   */
  @NonNull
  public static BusiS4ActivityScanDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_s4_activity_scan_devices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiS4ActivityScanDevicesListBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds the id to report.
    int id;
    missingId: {
      id = R.id.device_scan_icon;
      // findChildViewById searches only below rootView, so an id placed on the root itself is not
      // found.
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

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new BusiS4ActivityScanDevicesListBinding((LinearLayout) rootView, deviceScanIcon,
          recyclerView, swipeRefreshLayout);
    }
    // The id left from the failed step is turned into its resource name, for example the swipe
    // refresh layout's name when only the third lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
