/*
 * Binds the busi_mg5_item_scan_mg5_list layout, a LinearLayout row, to fifteen public fields: ten
 * text views, a BatteryView, two plain Views and two LinearLayouts. Both inflate overloads end in
 * bind, which fills every field or throws. One field, scanListItem, is not a child at all but the
 * root itself, so it and the private rootView hold the same object. Lookups run in a fixed order
 * and the first missing view ends the search.
 */
package com.melrelix.v3.busi_mg5.databinding;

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
import com.melrelix.v3.busi_mg5.R;

public final class BusiMg5ItemScanMg5ListBinding implements ViewBinding {
  /**
   * Same object as scanListItem; getRoot returns this one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView batteryTv;

  @NonNull
  public final BatteryView batteryView;

  /**
   * Typed as a plain View, so any view class under gnss_spot satisfies bind.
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
   * Never looked up: bind takes it from the root, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout scanListItem;

  /**
   * A lookup's result is checked against the field type, so a view of another class under
   * signal_layout raises ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout signalLayout;

  @NonNull
  public final AppCompatTextView signalTip;

  @NonNull
  public final AppCompatTextView signalTv;

  /**
   * Like gnssSpot, a plain View, so only the ID's presence is checked.
   */
  @NonNull
  public final View topDivider;

  /**
   * Takes the views in field order; bind passes the root both as rootView and as scanListItem.
   */
  private BusiMg5ItemScanMg5ListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView batteryTv, @NonNull BatteryView batteryView,
      @NonNull View gnssSpot, @NonNull AppCompatTextView gnssTip, @NonNull AppCompatTextView gnssTv,
      @NonNull AppCompatTextView macTv, @NonNull AppCompatTextView rsrpTip,
      @NonNull AppCompatTextView rsrpTv, @NonNull AppCompatTextView rssiTip,
      @NonNull AppCompatTextView rssiTv, @NonNull LinearLayout scanListItem,
      @NonNull LinearLayout signalLayout, @NonNull AppCompatTextView signalTip,
      @NonNull AppCompatTextView signalTv, @NonNull View topDivider) {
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
  public static BusiMg5ItemScanMg5ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params; attaching is a separate addView call, which
   * throws NullPointerException if attachToParent is true and parent is null.
   */
  @NonNull
  public static BusiMg5ItemScanMg5ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_mg5_item_scan_mg5_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs fourteen lookups in field order and reports only the first absent one: with mac_tv and
   * signal_tv both missing, the message names mac_tv, since the break skips every later check.
   */
  @NonNull
  public static BusiMg5ItemScanMg5ListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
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

      // No lookup, and id is left at rssi_tv, which is harmless because the next id assignment
      // comes before any further break; this cast throws ClassCastException if the root is not a
      // LinearLayout, after ten lookups have already passed.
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
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The LinearLayout cast of rootView has already succeeded for scanListItem, so it cannot
      // fail here.
      return new BusiMg5ItemScanMg5ListBinding((LinearLayout) rootView, batteryTv, batteryView,
          gnssSpot, gnssTip, gnssTv, macTv, rsrpTip, rsrpTv, rssiTip, rssiTv, scanListItem,
          signalLayout, signalTip, signalTv, topDivider);
    }
    // Reached only after a break, so id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
