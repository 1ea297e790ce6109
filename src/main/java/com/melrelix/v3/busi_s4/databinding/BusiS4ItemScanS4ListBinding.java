/*
 * Holds typed references to the twelve child views of one scanned-device list item, whose root is
 * a LinearLayout. Data flows one way: inflate loads the layout resource, bind looks up each child
 * by ID in a fixed order, and the private constructor stores the results in public final fields.
 * The first missing child stops the lookup and raises an exception naming that view, so a returned
 * binding always has every field set. The binding keeps no other state.
 */
package com.melrelix.v3.busi_s4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.base.platform.common.widget.BatteryView;
import com.melrelix.v3.busi_s4.R;

/**
 * 扫描的S4列表item
 */
public final class BusiS4ItemScanS4ListBinding implements ViewBinding {
  /**
   * Private root exposed only through getRoot; bind casts the layout root to LinearLayout to fill
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Battery widget from the shared base platform module. The lookup result is cast to this field's
   * class on assignment, so the layout must declare a compatible view class.
   */
  @NonNull
  public final BatteryView bvBattery;

  @NonNull
  public final AppCompatImageView circleIv;

  @NonNull
  public final ImageView ivScanSignal;

  @NonNull
  public final ConstraintLayout llNormalLayout;

  /**
   * Field names follow the layout IDs as written, not the view classes, so this LinearLayout and
   * the ConstraintLayout above both carry an ll prefix.
   */
  @NonNull
  public final LinearLayout llNormalUse;

  @NonNull
  public final ConstraintLayout scanItemRoot;

  @NonNull
  public final LinearLayout triggerStatusLayout;

  @NonNull
  public final TextView tvS4Status;

  @NonNull
  public final TextView tvS4Title;

  @NonNull
  public final TextView tvScanDeviceMac;

  @NonNull
  public final AppCompatTextView tvTamperProofState;

  @NonNull
  public final View viewLine2;

  private BusiS4ItemScanS4ListBinding(@NonNull LinearLayout rootView, @NonNull BatteryView bvBattery,
      @NonNull AppCompatImageView circleIv, @NonNull ImageView ivScanSignal,
      @NonNull ConstraintLayout llNormalLayout, @NonNull LinearLayout llNormalUse,
      @NonNull ConstraintLayout scanItemRoot, @NonNull LinearLayout triggerStatusLayout,
      @NonNull TextView tvS4Status, @NonNull TextView tvS4Title, @NonNull TextView tvScanDeviceMac,
      @NonNull AppCompatTextView tvTamperProofState, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.bvBattery = bvBattery;
    this.circleIv = circleIv;
    this.ivScanSignal = ivScanSignal;
    this.llNormalLayout = llNormalLayout;
    this.llNormalUse = llNormalUse;
    this.scanItemRoot = scanItemRoot;
    this.triggerStatusLayout = triggerStatusLayout;
    this.tvS4Status = tvS4Status;
    this.tvS4Title = tvS4Title;
    this.tvScanDeviceMac = tvScanDeviceMac;
    this.tvTamperProofState = tvTamperProofState;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiS4ItemScanS4ListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root's layout params are not derived from any
    // container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiS4ItemScanS4ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params for the root without
    // attaching it, so root stays the item view itself. Attachment happens only afterwards, and
    // only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.busi_s4_item_scan_s4_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiS4ItemScanS4ListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id on the view that was
    // not found. The lookups run in a fixed order and stop at the first gap, so only one missing
    // view is reported even when several are absent.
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

      id = R.id.iv_scan_signal;
      // findChildViewById is generic, so the same call returns a plain ImageView here and an
      // AppCompat class elsewhere. A view whose class does not match the declared variable fails
      // with ClassCastException, not with the missing-view error.
      ImageView ivScanSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivScanSignal == null) {
        break missingId;
      }

      id = R.id.ll_normal_layout;
      ConstraintLayout llNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNormalLayout == null) {
        break missingId;
      }

      id = R.id.ll_normal_use;
      LinearLayout llNormalUse = ViewBindings.findChildViewById(rootView, id);
      if (llNormalUse == null) {
        break missingId;
      }

      id = R.id.scan_item_root;
      ConstraintLayout scanItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (scanItemRoot == null) {
        break missingId;
      }

      id = R.id.trigger_status_layout;
      LinearLayout triggerStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (triggerStatusLayout == null) {
        break missingId;
      }

      id = R.id.tv_s4_status;
      TextView tvS4Status = ViewBindings.findChildViewById(rootView, id);
      if (tvS4Status == null) {
        break missingId;
      }

      id = R.id.tv_s4_title;
      TextView tvS4Title = ViewBindings.findChildViewById(rootView, id);
      if (tvS4Title == null) {
        break missingId;
      }

      id = R.id.tv_scan_device_mac;
      TextView tvScanDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_tamper_proof_state;
      AppCompatTextView tvTamperProofState = ViewBindings.findChildViewById(rootView, id);
      if (tvTamperProofState == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast needs the root to be a
      // LinearLayout.
      return new BusiS4ItemScanS4ListBinding((LinearLayout) rootView, bvBattery, circleIv,
          ivScanSignal, llNormalLayout, llNormalUse, scanItemRoot, triggerStatusLayout, tvS4Status,
          tvS4Title, tvScanDeviceMac, tvTamperProofState, viewLine2);
    }
    // Error path for any break above. The resource name comes from the ID recorded at the failed
    // step, for example the bv_battery entry when the battery view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
