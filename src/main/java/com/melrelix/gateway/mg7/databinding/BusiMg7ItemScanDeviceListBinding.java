/*
 * Wraps a ConstraintLayout inflated from busi_mg7_item_scan_device_list and exposes an arrow image
 * plus four text views: tvItemGatewayName, tvItemGatewayMacLabel, tvItemGatewayModelLabel and
 * tvItemState. inflate produces the root, and bind resolves the five views in a fixed order. It
 * builds the binding only when all of them are found; any missing view stops the search and raises
 * an exception naming it.
 */
package com.melrelix.gateway.mg7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.mg7.R;

public final class BusiMg7ItemScanDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView menuArrowIv;

  @NonNull
  public final AppCompatTextView tvItemGatewayMacLabel;

  @NonNull
  public final AppCompatTextView tvItemGatewayModelLabel;

  @NonNull
  public final AppCompatTextView tvItemGatewayName;

  @NonNull
  public final AppCompatTextView tvItemState;

  private BusiMg7ItemScanDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView menuArrowIv, @NonNull AppCompatTextView tvItemGatewayMacLabel,
      @NonNull AppCompatTextView tvItemGatewayModelLabel,
      @NonNull AppCompatTextView tvItemGatewayName, @NonNull AppCompatTextView tvItemState) {
    this.rootView = rootView;
    this.menuArrowIv = menuArrowIv;
    this.tvItemGatewayMacLabel = tvItemGatewayMacLabel;
    this.tvItemGatewayModelLabel = tvItemGatewayModelLabel;
    this.tvItemGatewayName = tvItemGatewayName;
    this.tvItemState = tvItemState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg7ItemScanDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg7ItemScanDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached, so root stays the item layout itself, which bind casts.
    // parent only supplies layout params here and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.busi_mg7_item_scan_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg7ItemScanDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so breaking out leaves id at the failing view. For
    // example, if menu_arrow_iv and tv_item_gateway_mac_label are present but
    // tv_item_gateway_model_label is absent, the last two lookups never run and the message names
    // tv_item_gateway_model_label.
    missingId: {
      id = R.id.menu_arrow_iv;
      AppCompatImageView menuArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (menuArrowIv == null) {
        break missingId;
      }

      id = R.id.tv_item_gateway_mac_label;
      AppCompatTextView tvItemGatewayMacLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGatewayMacLabel == null) {
        break missingId;
      }

      id = R.id.tv_item_gateway_model_label;
      AppCompatTextView tvItemGatewayModelLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGatewayModelLabel == null) {
        break missingId;
      }

      id = R.id.tv_item_gateway_name;
      AppCompatTextView tvItemGatewayName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGatewayName == null) {
        break missingId;
      }

      id = R.id.tv_item_state;
      AppCompatTextView tvItemState = ViewBindings.findChildViewById(rootView, id);
      if (tvItemState == null) {
        break missingId;
      }

      // This is reached only when all five lookups found a view. The root cast assumes the
      // layout's top element is a ConstraintLayout.
      return new BusiMg7ItemScanDeviceListBinding((ConstraintLayout) rootView, menuArrowIv,
          tvItemGatewayMacLabel, tvItemGatewayModelLabel, tvItemGatewayName, tvItemState);
    }
    // getResourceName maps the numeric ID back to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
