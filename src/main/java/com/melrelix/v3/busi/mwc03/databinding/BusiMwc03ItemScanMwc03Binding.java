/*
 * Holds final references to the children of the scan list item layout, whose root is a
 * LinearLayout, including a BatteryView widget and several text views paired as tip and value.
 * Both inflate overloads end in bind, which makes fourteen child lookups in a fixed order. It
 * takes the root itself as scanListItem and either builds the holder with all fifteen public view
 * fields or throws naming the first missing id.
 */
package com.melrelix.v3.busi.mwc03.databinding;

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
import com.melrelix.v3.busi.mwc03.R;

public final class BusiMwc03ItemScanMwc03Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView batteryTv;

  @NonNull
  public final BatteryView batteryView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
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
   * The root view itself, exposed as a public field alongside getRoot rather than being a separate
   * child.
   */
  @NonNull
  public final LinearLayout scanListItem;

  /**
   * findChildViewById returns a generic type, so if the view with this id is not a LinearLayout
   * the assignment in bind throws ClassCastException instead of returning null.
   */
  @NonNull
  public final LinearLayout signalLayout;

  @NonNull
  public final AppCompatTextView signalTip;

  @NonNull
  public final AppCompatTextView signalTv;

  @NonNull
  public final View topDivider;

  /**
   * Many adjacent parameters share the AppCompatTextView type, so swapping two arguments in the
   * call from bind would still compile but would bind the wrong views; the argument order must
   * follow this parameter list.
   */
  private BusiMwc03ItemScanMwc03Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView batteryTv, @NonNull BatteryView batteryView, @NonNull View gnssSpot,
      @NonNull AppCompatTextView gnssTip, @NonNull AppCompatTextView gnssTv,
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
  public static BusiMwc03ItemScanMwc03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMwc03ItemScanMwc03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly after
    // inflation.
    View root = inflater.inflate(R.layout.busi_mwc03_item_scan_mwc03, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMwc03ItemScanMwc03Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups follow the order of the field list. If gnss_tip and rssi_tv were both absent, the
      // break would come at gnss_tip, the fourth lookup, and only that id would be reported.
      id = R.id.battery_tv;
      AppCompatTextView batteryTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.battery_view;
      // The custom BatteryView is matched by id only; a view of another type with this id causes a
      // ClassCastException on assignment, not a break.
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

      // The root is taken by direct cast rather than by lookup, so no break can occur here and id
      // still holds R.id.rssi_tv until the next reassignment.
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

      // This cast and the earlier scanListItem cast are of the same object, so the first one would
      // already have thrown if the root were not a LinearLayout.
      return new BusiMwc03ItemScanMwc03Binding((LinearLayout) rootView, batteryTv, batteryView,
          gnssSpot, gnssTip, gnssTv, macTv, rsrpTip, rsrpTv, rssiTip, rssiTv, scanListItem,
          signalLayout, signalTip, signalTv, topDivider);
    }
    // The message is the fixed prefix plus the full resource name of whichever id failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
