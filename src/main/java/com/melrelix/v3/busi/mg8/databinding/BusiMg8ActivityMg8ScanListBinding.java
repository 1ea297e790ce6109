/*
 * Turns the busi_mg8_activity_mg8_scan_list layout into one object holding a LinearLayout root and
 * three required children: a scan icon, a RecyclerView and a SwipeRefreshLayout. inflate builds
 * the tree and passes it to bind. bind finds the three children in turn and builds the binding, or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.melrelix.v3.busi.mg8.databinding;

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

import com.melrelix.v3.busi.mg8.R;

public final class BusiMg8ActivityMg8ScanListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView deviceScanIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private BusiMg8ActivityMg8ScanListBinding(@NonNull LinearLayout rootView,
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
  public static BusiMg8ActivityMg8ScanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg8ActivityMg8ScanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not parent, is what bind receives. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.busi_mg8_activity_mg8_scan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg8ActivityMg8ScanListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the same throw, with id left at the id that was being
    // searched.
    missingId: {
      id = R.id.device_scan_icon;
      AppCompatImageView deviceScanIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceScanIcon == null) {
        break missingId;
      }

      // The at-command binding uses this same R.id.recyclerView constant. Each lookup searches
      // only beneath its own rootView, so the two screens do not find each other's list.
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

      // Reached only when all three views exist. The cast requires the root to be a LinearLayout.
      return new BusiMg8ActivityMg8ScanListBinding((LinearLayout) rootView, deviceScanIcon,
          recyclerView, swipeRefreshLayout);
    }
    // Example: if device_scan_icon is found but recyclerView is not, id is R.id.recyclerView, and
    // the message names recyclerView without checking swipe_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
