/*
 * Binds the scan device list layout to typed fields: inflate loads
 * busi_mst03_activity_scan_device_list and gives its root to bind. bind requires four child views
 * (an icon, a RecyclerView, a SwipeRefreshLayout and a SwitchCompat) and builds the binding from
 * them. If any of them is missing, bind throws a NullPointerException naming the first absent id
 * instead of returning.
 */
package com.melrelix.v3.busi.mst03.databinding;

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

import com.melrelix.v3.busi.mst03.R;

public final class BusiMst03ActivityScanDeviceListBinding implements ViewBinding {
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
   * Private, so a binding exists only once bind has found all four views.
   */
  private BusiMst03ActivityScanDeviceListBinding(@NonNull LinearLayout rootView,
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
  public static BusiMst03ActivityScanDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst03ActivityScanDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added to parent by hand, so
    // parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.busi_mst03_activity_scan_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst03ActivityScanDeviceListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order device_scan_icon, recyclerView, swipe_refresh_layout,
    // switch_temperature_unit. The first null breaks out with id pointing at it, and later ids are
    // not checked.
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
      // The typed assignment casts the found view. A view with this id that is not a SwitchCompat
      // throws ClassCastException rather than the missing-view error.
      SwitchCompat switchTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (switchTemperatureUnit == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout at the top of the layout; any other type throws
      // ClassCastException.
      return new BusiMst03ActivityScanDeviceListBinding((LinearLayout) rootView, deviceScanIcon,
          recyclerView, swipeRefreshLayout, switchTemperatureUnit);
    }
    // Only reached through a break. getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
