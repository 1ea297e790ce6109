/*
 * Wraps a scanned-device list row, exposing its arrow image and four text views (MAC label, model
 * label, name, state) as typed fields. The two inflate methods inflate the row layout and pass it
 * to bind, which also accepts a view inflated elsewhere. bind must find all five children, in a
 * fixed order, before it builds the binding. If any child is missing, it throws a
 * NullPointerException carrying that child's resource name.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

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

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3ItemScanDeviceListBinding implements ViewBinding {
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

  private BusiMg3ItemScanDeviceListBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMg3ItemScanDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's root layout attributes are not applied until it is added to
    // a list or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ItemScanDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, and attaching is left to the check below.
    // Calling with attachToParent true and a null parent cannot succeed.
    View root = inflater.inflate(R.layout.busi_mg3_item_scan_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3ItemScanDeviceListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in "id".
    int id;
    missingId: {
      // Lookups run in field order, so if several children are missing, the message names only the
      // first one here, for example the arrow image before any text view.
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

      // Reaching this point means every lookup returned non-null, which upholds the NonNull
      // annotations on the public fields. The cast requires a ConstraintLayout root.
      return new BusiMg3ItemScanDeviceListBinding((ConstraintLayout) rootView, menuArrowIv,
          tvItemGatewayMacLabel, tvItemGatewayModelLabel, tvItemGatewayName, tvItemState);
    }
    // The id still holds the failed lookup's value, so the exception names exactly the child that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
