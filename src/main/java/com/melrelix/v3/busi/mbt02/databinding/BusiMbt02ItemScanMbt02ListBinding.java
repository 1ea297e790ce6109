/*
 * Binds the scan-list item layout to typed fields: a BatteryView, image views, text views and two
 * LinearLayout containers. inflate creates the tree from the layout resource and passes its root
 * to bind, and bind can also be called on a tree inflated elsewhere. bind looks up nine children
 * in a fixed order and calls the private constructor only when all are found, so every public
 * field of an instance is non-null. A missing child ends binding with a NullPointerException
 * naming its ID, and a root that is not a ConstraintLayout ends it with a ClassCastException.
 */
package com.melrelix.v3.busi.mbt02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.base.platform.common.widget.BatteryView;
import com.melrelix.v3.busi.mbt02.R;

/**
 * A view binding object for a layout resource.
 * <p>
 * Layout: R.layout.busi_mbt02_item_scan_mbt02_list
 * <p>
 * Views with IDs will be bound to fields on this object.
 */
public final class BusiMbt02ItemScanMbt02ListBinding implements ViewBinding {
  /**
   * The root given to bind, kept as a ConstraintLayout and returned by getRoot; it is not searched
   * for by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the custom BatteryView, so the view found under bv_battery must be of that class when
   * a caller assigns or uses it.
   */
  @NonNull
  public final BatteryView bvBattery;

  @NonNull
  public final AppCompatImageView circleIv;

  @NonNull
  public final LinearLayout deviceRssiLayout;

  @NonNull
  public final AppCompatImageView ivScanSignal;

  @NonNull
  public final AppCompatTextView tvScanDeviceMac;

  @NonNull
  public final AppCompatTextView tvScanDeviceName;

  @NonNull
  public final AppCompatTextView tvScanDeviceRssi;

  @NonNull
  public final LinearLayout tvTamperProofLayout;

  @NonNull
  public final AppCompatTextView tvTamperProofState;

  /**
   * Private, so the only path to an instance is bind, after all nine lookups have succeeded.
   */
  private BusiMbt02ItemScanMbt02ListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryView bvBattery, @NonNull AppCompatImageView circleIv,
      @NonNull LinearLayout deviceRssiLayout, @NonNull AppCompatImageView ivScanSignal,
      @NonNull AppCompatTextView tvScanDeviceMac, @NonNull AppCompatTextView tvScanDeviceName,
      @NonNull AppCompatTextView tvScanDeviceRssi, @NonNull LinearLayout tvTamperProofLayout,
      @NonNull AppCompatTextView tvTamperProofState) {
    this.rootView = rootView;
    this.bvBattery = bvBattery;
    this.circleIv = circleIv;
    this.deviceRssiLayout = deviceRssiLayout;
    this.ivScanSignal = ivScanSignal;
    this.tvScanDeviceMac = tvScanDeviceMac;
    this.tvScanDeviceName = tvScanDeviceName;
    this.tvScanDeviceRssi = tvScanDeviceRssi;
    this.tvTamperProofLayout = tvTamperProofLayout;
    this.tvTamperProofState = tvTamperProofState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMbt02ItemScanMbt02ListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and the caller
    // must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMbt02ItemScanMbt02ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching stays false here, so inflate returns the
    // item's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.busi_mbt02_item_scan_mbt02_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMbt02ItemScanMbt02ListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of the block, skipping the return, with id still set to the ID
    // being searched for. Example: if tv_scan_device_rssi is absent, the six earlier lookups
    // succeed, id becomes R.id.tv_scan_device_rssi, and the lookups for tv_tamper_proof_layout and
    // tv_tamper_proof_state never run.
    missingId: {
      id = R.id.bv_battery;
      BatteryView bvBattery = ViewBindings.findChildViewById(rootView, id);
      if (bvBattery == null) {
        break missingId;
      }

      id = R.id.circle_iv;
      AppCompatImageView circleIv = ViewBindings.findChildViewById(rootView, id);
      if (circleIv == null) {
        break missingId;
      }

      id = R.id.device_rssi_layout;
      LinearLayout deviceRssiLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceRssiLayout == null) {
        break missingId;
      }

      id = R.id.iv_scan_signal;
      AppCompatImageView ivScanSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivScanSignal == null) {
        break missingId;
      }

      id = R.id.tv_scan_device_mac;
      AppCompatTextView tvScanDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_scan_device_name;
      AppCompatTextView tvScanDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_scan_device_rssi;
      AppCompatTextView tvScanDeviceRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDeviceRssi == null) {
        break missingId;
      }

      id = R.id.tv_tamper_proof_layout;
      LinearLayout tvTamperProofLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvTamperProofLayout == null) {
        break missingId;
      }

      id = R.id.tv_tamper_proof_state;
      AppCompatTextView tvTamperProofState = ViewBindings.findChildViewById(rootView, id);
      if (tvTamperProofState == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new BusiMbt02ItemScanMbt02ListBinding((ConstraintLayout) rootView, bvBattery, circleIv,
          deviceRssiLayout, ivScanSignal, tvScanDeviceMac, tvScanDeviceName, tvScanDeviceRssi,
          tvTamperProofLayout, tvTamperProofState);
    }
    // Converts id, the first ID in lookup order with no matching view, into its package:type/entry
    // resource name for the message; getResourceName throws if the number is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
