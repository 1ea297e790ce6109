/*
 * Binds the busi_mg8_item_scan_mg8 row, a LinearLayout that holds battery, GNSS, MAC, RSRP, RSSI
 * and signal text views, a BatteryView widget, a spot view, a signal sub-layout and a top divider.
 * inflate builds the tree and hands its root to bind. bind resolves fourteen child ids in a fixed
 * order, stops at the first absent one and throws with that id's resource name. The root itself is
 * not looked up: it is cast and stored twice, as rootView and as scanListItem. Callers fill the
 * row through the public fields and attach it via getRoot.
 */
package com.melrelix.v3.busi.mg8.databinding;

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
import com.melrelix.v3.busi.mg8.R;

public final class BusiMg8ItemScanMg8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView batteryTv;

  /**
   * The lookup result is assigned to the BatteryView type, so a view of another class at
   * battery_view fails with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final BatteryView batteryView;

  /**
   * Held as a plain View, so any view class at gnss_spot satisfies the lookup; only View methods
   * such as visibility or background are available without a cast.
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
   * Refers to the same object as rootView; it is exposed because rootView is private, and changes
   * through either field affect the one LinearLayout.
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

  /**
   * Called only from bind, after every lookup has returned non-null, so the constructor stores the
   * references without checking them.
   */
  private BusiMg8ItemScanMg8Binding(@NonNull LinearLayout rootView,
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
  public static BusiMg8ItemScanMg8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg8ItemScanMg8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that bind receives the LinearLayout itself rather than the
    // parent; when attachToParent is true, addView attaches it afterwards.
    View root = inflater.inflate(R.layout.busi_mg8_item_scan_mg8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg8ItemScanMg8Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first absent id in this order is the one reported. For example, if mac_tv and signal_tv
    // are both absent, the break happens at mac_tv with id equal to R.id.mac_tv, and signal_tv is
    // reported only once mac_tv exists.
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

      // No lookup happens here, so id still holds R.id.rssi_tv. A root that is not a LinearLayout
      // throws ClassCastException at this cast, before signal_layout and the lookups after it run.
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

      // The root is cast again for the private field, so rootView and scanListItem receive the
      // same reference.
      return new BusiMg8ItemScanMg8Binding((LinearLayout) rootView, batteryTv, batteryView,
          gnssSpot, gnssTip, gnssTv, macTv, rsrpTip, rsrpTv, rssiTip, rssiTv, scanListItem,
          signalLayout, signalTip, signalTv, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
