/*
 * Binds the scan list item layout, whose LinearLayout root holds battery, GNSS, signal, RSSI and
 * RSRP text views with their tips, a battery view, a MAC text, a signal layout and two plain
 * views. inflate produces the view and hands it to bind. bind resolves each child by id in
 * alphabetical order and stops at the first missing one, throwing a NullPointerException with that
 * resource name. The root is exposed twice, through getRoot and through scanListItem, and both
 * point at the same LinearLayout.
 */
package com.melrelix.v3.busi.gateway.mwc03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.base.platform.common.widget.BatteryView;
import com.melrelix.v3.busi.gateway.mwc03.R;

public final class BusiGatewayMwc03ItemScanMwc03ListBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot or scanListItem.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView batteryTv;

  @NonNull
  public final BatteryView batteryView;

  /**
   * gnssSpot and topDivider are typed as plain View, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View gnssSpot;

  @NonNull
  public final AppCompatTextView gnssTip;

  @NonNull
  public final AppCompatTextView gnssTv;

  @NonNull
  public final AppCompatTextView macTv;

  @NonNull
  public final AppCompatTextView rsrpTip;

  @NonNull
  public final AppCompatTextView rsrpTv;

  @NonNull
  public final AppCompatTextView rssiTip;

  @NonNull
  public final AppCompatTextView rssiTv;

  /**
   * Refers to the same LinearLayout as rootView, giving callers a named handle to the whole item.
   */
  @NonNull
  public final LinearLayout scanListItem;

  @NonNull
  public final LinearLayout signalLayout;

  @NonNull
  public final AppCompatTextView signalTip;

  @NonNull
  public final AppCompatTextView signalTv;

  @NonNull
  public final View topDivider;

  private BusiGatewayMwc03ItemScanMwc03ListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView batteryTv, @NonNull BatteryView batteryView,
      @NonNull View gnssSpot, @NonNull AppCompatTextView gnssTip,
      @NonNull AppCompatTextView gnssTv, @NonNull AppCompatTextView macTv,
      @NonNull AppCompatTextView rsrpTip, @NonNull AppCompatTextView rsrpTv,
      @NonNull AppCompatTextView rssiTip, @NonNull AppCompatTextView rssiTv,
      @NonNull LinearLayout scanListItem, @NonNull LinearLayout signalLayout,
      @NonNull AppCompatTextView signalTip, @NonNull AppCompatTextView signalTv,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.batteryTv = batteryTv;
    this.batteryView = batteryView;
    this.gnssSpot = gnssSpot;
    this.gnssTip = gnssTip;
    this.gnssTv = gnssTv;
    this.macTv = macTv;
    this.rsrpTip = rsrpTip;
    this.rsrpTv = rsrpTv;
    this.rssiTip = rssiTip;
    this.rssiTv = rssiTv;
    this.scanListItem = scanListItem;
    this.signalLayout = signalLayout;
    this.signalTip = signalTip;
    this.signalTv = signalTv;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiGatewayMwc03ItemScanMwc03ListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item with no parent, so the root's layout attributes are not applied until the
    // view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiGatewayMwc03ItemScanMwc03ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than the parent requires attachToRoot false here; the
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.busi_gateway_mwc03_item_scan_mwc03_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiGatewayMwc03ItemScanMwc03ListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // Fourteen of the fifteen public fields are found by id here. For example, if battery_tv,
    // battery_view and gnss_spot are found but gnss_tip is not, id holds gnss_tip at the break and
    // the message names that resource.
    missingId: {
      id = R.id.battery_tv;
      AppCompatTextView batteryTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.battery_view;
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.gnss_spot;
      View gnssSpot = ViewBindings.findChildViewById(rootView, id);
      if (gnssSpot == null) {
        break missingId;
      }

      id = R.id.gnss_tip;
      AppCompatTextView gnssTip = ViewBindings.findChildViewById(rootView, id);
      if (gnssTip == null) {
        break missingId;
      }

      id = R.id.gnss_tv;
      AppCompatTextView gnssTv = ViewBindings.findChildViewById(rootView, id);
      if (gnssTv == null) {
        break missingId;
      }

      id = R.id.mac_tv;
      AppCompatTextView macTv = ViewBindings.findChildViewById(rootView, id);
      if (macTv == null) {
        break missingId;
      }

      id = R.id.rsrp_tip;
      AppCompatTextView rsrpTip = ViewBindings.findChildViewById(rootView, id);
      if (rsrpTip == null) {
        break missingId;
      }

      id = R.id.rsrp_tv;
      AppCompatTextView rsrpTv = ViewBindings.findChildViewById(rootView, id);
      if (rsrpTv == null) {
        break missingId;
      }

      id = R.id.rssi_tip;
      AppCompatTextView rssiTip = ViewBindings.findChildViewById(rootView, id);
      if (rssiTip == null) {
        break missingId;
      }

      id = R.id.rssi_tv;
      AppCompatTextView rssiTv = ViewBindings.findChildViewById(rootView, id);
      if (rssiTv == null) {
        break missingId;
      }

      // Cast rather than looked up, so it never triggers the missing-view exit; this cast and the
      // one below both need the root to be a LinearLayout.
      LinearLayout scanListItem = (LinearLayout) rootView;

      id = R.id.signal_layout;
      LinearLayout signalLayout = ViewBindings.findChildViewById(rootView, id);
      if (signalLayout == null) {
        break missingId;
      }

      id = R.id.signal_tip;
      AppCompatTextView signalTip = ViewBindings.findChildViewById(rootView, id);
      if (signalTip == null) {
        break missingId;
      }

      id = R.id.signal_tv;
      AppCompatTextView signalTv = ViewBindings.findChildViewById(rootView, id);
      if (signalTv == null) {
        break missingId;
      }

      id = R.id.top_divider;
      // top_divider is the last check; getting past it means all fourteen lookups succeeded.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // scanListItem and the first argument are the same object, so getRoot() == scanListItem
      // holds for every binding built here.
      return new BusiGatewayMwc03ItemScanMwc03ListBinding((LinearLayout) rootView, batteryTv,
          batteryView, gnssSpot, gnssTip, gnssTv, macTv, rsrpTip, rsrpTv, rssiTip, rssiTv,
          scanListItem, signalLayout, signalTip, signalTv, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
