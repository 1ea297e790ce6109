/*
 * Turns the device detail layout into one object that holds its root LinearLayout and thirteen
 * child views as final typed fields. The inflate overloads inflate the layout resource, optionally
 * attach it to a parent, and then hand the root to bind. bind is the single path that builds an
 * instance. It looks up each child id in a fixed order, stops at the first id it cannot find and
 * throws a NullPointerException naming that id. A caller therefore gets either a fully populated
 * object or an exception, never one with null fields.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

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

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3ActivityDeviceDetailBinding implements ViewBinding {
  /**
   * Kept private; getRoot is its only accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cleanWifiLayout;

  @NonNull
  public final ConstraintLayout configGatewayLayout;

  @NonNull
  public final AppCompatImageView deiceNameArrow;

  @NonNull
  public final ConstraintLayout deviceNameLayout;

  @NonNull
  public final AppCompatImageView firmwareVersionArrow;

  @NonNull
  public final AppCompatTextView firmwareVersionTv;

  @NonNull
  public final ConstraintLayout modifyWifiLayout;

  @NonNull
  public final AppCompatTextView rebootGateway;

  @NonNull
  public final ConstraintLayout resetGatewayLayout;

  @NonNull
  public final AppCompatTextView tvDeviceMac;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final ConstraintLayout upgradeFirmwareLayout;

  @NonNull
  public final ConstraintLayout uploadCertificateLayout;

  private BusiMg3ActivityDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cleanWifiLayout, @NonNull ConstraintLayout configGatewayLayout,
      @NonNull AppCompatImageView deiceNameArrow, @NonNull ConstraintLayout deviceNameLayout,
      @NonNull AppCompatImageView firmwareVersionArrow,
      @NonNull AppCompatTextView firmwareVersionTv, @NonNull ConstraintLayout modifyWifiLayout,
      @NonNull AppCompatTextView rebootGateway, @NonNull ConstraintLayout resetGatewayLayout,
      @NonNull AppCompatTextView tvDeviceMac, @NonNull AppCompatTextView tvDeviceName,
      @NonNull ConstraintLayout upgradeFirmwareLayout,
      @NonNull ConstraintLayout uploadCertificateLayout) {
    this.rootView = rootView;
    this.cleanWifiLayout = cleanWifiLayout;
    this.configGatewayLayout = configGatewayLayout;
    this.deiceNameArrow = deiceNameArrow;
    this.deviceNameLayout = deviceNameLayout;
    this.firmwareVersionArrow = firmwareVersionArrow;
    this.firmwareVersionTv = firmwareVersionTv;
    this.modifyWifiLayout = modifyWifiLayout;
    this.rebootGateway = rebootGateway;
    this.resetGatewayLayout = resetGatewayLayout;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceName = tvDeviceName;
    this.upgradeFirmwareLayout = upgradeFirmwareLayout;
    this.uploadCertificateLayout = uploadCertificateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * unattached; the caller must add it somewhere itself.
   */
  @NonNull
  public static BusiMg3ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params for the
    // root; this keeps the returned view the inflated root, since inflating with attach set to
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.busi_mg3_activity_device_detail, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids under a LinearLayout root, not only on one
   * made by inflate.
   */
  @NonNull
  public static BusiMg3ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id that was not
    // found. The order of checks decides which id is reported: if both tv_device_mac and
    // tv_device_name are absent, the error names tv_device_mac, because it is checked first and
    // the search stops there.
    missingId: {
      id = R.id.clean_wifi_layout;
      // The result type is inferred from the variable, so a view with this id but of another class
      // fails with a ClassCastException rather than returning null.
      ConstraintLayout cleanWifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (cleanWifiLayout == null) {
        break missingId;
      }

      id = R.id.config_gateway_layout;
      ConstraintLayout configGatewayLayout = ViewBindings.findChildViewById(rootView, id);
      if (configGatewayLayout == null) {
        break missingId;
      }

      id = R.id.deice_name_arrow;
      AppCompatImageView deiceNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (deiceNameArrow == null) {
        break missingId;
      }

      id = R.id.device_name_layout;
      ConstraintLayout deviceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLayout == null) {
        break missingId;
      }

      id = R.id.firmware_version_arrow;
      AppCompatImageView firmwareVersionArrow = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionArrow == null) {
        break missingId;
      }

      id = R.id.firmware_version_tv;
      AppCompatTextView firmwareVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionTv == null) {
        break missingId;
      }

      id = R.id.modify_wifi_layout;
      ConstraintLayout modifyWifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (modifyWifiLayout == null) {
        break missingId;
      }

      id = R.id.reboot_gateway;
      AppCompatTextView rebootGateway = ViewBindings.findChildViewById(rootView, id);
      if (rebootGateway == null) {
        break missingId;
      }

      id = R.id.reset_gateway_layout;
      ConstraintLayout resetGatewayLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetGatewayLayout == null) {
        break missingId;
      }

      id = R.id.tv_device_mac;
      AppCompatTextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.upgrade_firmware_layout;
      ConstraintLayout upgradeFirmwareLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeFirmwareLayout == null) {
        break missingId;
      }

      id = R.id.upload_certificate_layout;
      ConstraintLayout uploadCertificateLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadCertificateLayout == null) {
        break missingId;
      }

      // rootView is cast only after every child was found, so a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new BusiMg3ActivityDeviceDetailBinding((LinearLayout) rootView, cleanWifiLayout,
          configGatewayLayout, deiceNameArrow, deviceNameLayout, firmwareVersionArrow,
          firmwareVersionTv, modifyWifiLayout, rebootGateway, resetGatewayLayout, tvDeviceMac,
          tvDeviceName, upgradeFirmwareLayout, uploadCertificateLayout);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry, so the message shows the id as written in the layout rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
