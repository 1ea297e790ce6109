/*
 * Binds a layout whose root is a LinearLayout to typed fields for its image view, recycler view
 * and swipe-refresh layout. Both inflate overloads create the view and pass it to bind. bind looks
 * up each required child by id in a fixed order and either builds the binding or throws, naming
 * the first child it could not find.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.databinding;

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

import com.melrelix.v3.busi_mbt02_connectable_asset_tag.R;

public final class BusiMbt02ConnectableAssetTagActivityScanDevicesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView deviceScanIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private BusiMbt02ConnectableAssetTagActivityScanDevicesListBinding(@NonNull LinearLayout rootView,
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
  public static BusiMbt02ConnectableAssetTagActivityScanDevicesListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attach, the view comes back detached, and the caller must put getRoot
    // in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMbt02ConnectableAssetTagActivityScanDevicesListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only shapes the root's layout params. Attaching
    // happens in addView below, so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.busi_mbt02_connectable_asset_tag_activity_scan_devices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMbt02ConnectableAssetTagActivityScanDevicesListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.device_scan_icon;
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

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new BusiMbt02ConnectableAssetTagActivityScanDevicesListBinding((LinearLayout) rootView,
          deviceScanIcon, recyclerView, swipeRefreshLayout);
    }
    // id still holds the lookup that failed. If recyclerView is missing, the message names
    // recyclerView even though deviceScanIcon was found, and swipe_refresh_layout is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
