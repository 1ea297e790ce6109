/*
 * Binds one row of the scan list to typed fields: a BatteryView, the mac_tv text, the rssi_iv
 * image and a top divider. inflate builds the row and passes it to bind, which requires four child
 * ids and treats the root itself as the item layout. If any of those ids cannot be found, bind
 * throws a NullPointerException naming the first one.
 */
package com.melrelix.busi.msp02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.busi.msp02.R;
import com.melrelix.v3.base.platform.common.widget.BatteryView;

public final class BusiMsp02ItemScanMsp02Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BatteryView bvBattery;

  @NonNull
  public final AppCompatTextView macTv;

  @NonNull
  public final AppCompatImageView rssiIv;

  /**
   * Refers to the same object as rootView; it is not a child view.
   */
  @NonNull
  public final LinearLayout scanListItem;

  /**
   * Typed as a plain View, so any view class at top_divider satisfies bind.
   */
  @NonNull
  public final View topDivider;

  private BusiMsp02ItemScanMsp02Binding(@NonNull LinearLayout rootView,
      @NonNull BatteryView bvBattery, @NonNull AppCompatTextView macTv,
      @NonNull AppCompatImageView rssiIv, @NonNull LinearLayout scanListItem,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.bvBattery = bvBattery;
    this.macTv = macTv;
    this.rssiIv = rssiIv;
    this.scanListItem = scanListItem;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMsp02ItemScanMsp02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMsp02ItemScanMsp02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the row afterwards keeps root as the row's own LinearLayout.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.busi_msp02_item_scan_msp02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMsp02ItemScanMsp02Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.bv_battery;
      BatteryView bvBattery = ViewBindings.findChildViewById(rootView, id);
      if (bvBattery == null) {
        break missingId;
      }

      id = R.id.mac_tv;
      AppCompatTextView macTv = ViewBindings.findChildViewById(rootView, id);
      if (macTv == null) {
        break missingId;
      }

      id = R.id.rssi_iv;
      AppCompatImageView rssiIv = ViewBindings.findChildViewById(rootView, id);
      if (rssiIv == null) {
        break missingId;
      }

      // The root is reused directly instead of looked up, so it has no id and no null check. The
      // cast throws ClassCastException if the root is not a LinearLayout, before top_divider is
      // checked.
      LinearLayout scanListItem = (LinearLayout) rootView;

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new BusiMsp02ItemScanMsp02Binding((LinearLayout) rootView, bvBattery, macTv, rssiIv,
          scanListItem, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
