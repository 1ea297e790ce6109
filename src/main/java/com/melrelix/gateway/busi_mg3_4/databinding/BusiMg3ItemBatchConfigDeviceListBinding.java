/*
 * Binds a device-list row made of one image and four text views, exposing each as a public final
 * field. inflate builds the view tree from the layout, optionally adds it to a parent, and hands
 * it to bind; bind checks all five children in turn and only builds an instance when none is
 * missing, otherwise it throws a NullPointerException carrying the missing view's resource name.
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

public final class BusiMg3ItemBatchConfigDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemCheckedIv;

  @NonNull
  public final AppCompatTextView tvItemMac;

  @NonNull
  public final AppCompatTextView tvItemModel;

  @NonNull
  public final AppCompatTextView tvItemName;

  @NonNull
  public final AppCompatTextView tvItemState;

  private BusiMg3ItemBatchConfigDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemCheckedIv, @NonNull AppCompatTextView tvItemMac,
      @NonNull AppCompatTextView tvItemModel, @NonNull AppCompatTextView tvItemName,
      @NonNull AppCompatTextView tvItemState) {
    this.rootView = rootView;
    this.itemCheckedIv = itemCheckedIv;
    this.tvItemMac = tvItemMac;
    this.tvItemModel = tvItemModel;
    this.tvItemName = tvItemName;
    this.tvItemState = tvItemState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg3ItemBatchConfigDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent means layout params from the root element are ignored and nothing
    // is attached; use the three-argument overload to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ItemBatchConfigDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new row itself rather than the parent, which
    // bind needs; the optional attach is done by hand right after.
    View root = inflater.inflate(R.layout.busi_mg3_item_batch_config_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3ItemBatchConfigDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in field order: item_checked_iv, tv_item_mac, tv_item_model,
    // tv_item_name, tv_item_state. Because id is reassigned before each, a layout that lacks both
    // tv_item_model and tv_item_state reports only tv_item_model, the first failure.
    missingId: {
      id = R.id.item_checked_iv;
      AppCompatImageView itemCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckedIv == null) {
        break missingId;
      }

      id = R.id.tv_item_mac;
      AppCompatTextView tvItemMac = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMac == null) {
        break missingId;
      }

      id = R.id.tv_item_model;
      AppCompatTextView tvItemModel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemModel == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_state;
      AppCompatTextView tvItemState = ViewBindings.findChildViewById(rootView, id);
      if (tvItemState == null) {
        break missingId;
      }

      // All five children were found, so the constructor receives no nulls; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new BusiMg3ItemBatchConfigDeviceListBinding((ConstraintLayout) rootView, itemCheckedIv,
          tvItemMac, tvItemModel, tvItemName, tvItemState);
    }
    // Only reached through a break, when id holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
