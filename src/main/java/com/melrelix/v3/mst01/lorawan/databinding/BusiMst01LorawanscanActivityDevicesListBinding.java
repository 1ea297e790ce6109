/*
 * Wraps an inflated device-list layout whose root is a LinearLayout, looking up its scan icon,
 * list, pull-to-refresh container and temperature-unit switch once so callers get typed fields.
 * inflate always inflates without attaching, adds the root to the parent itself when asked, then
 * hands the root to bind. bind resolves each child by id and fails fast, naming the first id it
 * cannot find.
 */
package com.melrelix.v3.mst01.lorawan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.mst01.lorawan.R;

/**
 * Layout binding for {@code busi_mst01_lorawanscan_activity_devices_list.xml}.
 */
public final class BusiMst01LorawanscanActivityDevicesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView deviceScanIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SwitchCompat switchTemperatureUnit;

  /**
   * Only bind creates instances, and only after every child lookup succeeded, so each public field
   * holds a real view.
   */
  private BusiMst01LorawanscanActivityDevicesListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView deviceScanIcon, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull SwitchCompat switchTemperatureUnit) {
    this.rootView = rootView;
    this.deviceScanIcon = deviceScanIcon;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.switchTemperatureUnit = switchTemperatureUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMst01LorawanscanActivityDevicesListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params are not generated from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst01LorawanscanActivityDevicesListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent generate the root's layout params
    // while still returning the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.busi_mst01_lorawanscan_activity_devices_list, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01LorawanscanActivityDevicesListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that, after a break, the error names exactly the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; the block is only
    // left normally through the return.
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

      id = R.id.switch_temperature_unit;
      SwitchCompat switchTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (switchTemperatureUnit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new BusiMst01LorawanscanActivityDevicesListBinding((LinearLayout) rootView,
          deviceScanIcon, recyclerView, swipeRefreshLayout, switchTemperatureUnit);
    }
    // getResourceName turns the numeric id into its "package:type/name" form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
