/*
 * Holds direct references to every child view of the device detail screen layout, so callers reach
 * them without repeated lookups. A caller gets an instance from inflate, which builds the view
 * tree from R.layout.busi_mg7_activity_device_detail and hands it to bind, or by calling bind on a
 * tree it already has. bind resolves all fifteen child ids under the root and constructs the
 * object only once every one is found, so each public field is non-null afterwards. The root
 * passed to bind must be a LinearLayout, because bind casts it.
 */
package com.melrelix.gateway.mg7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.mg7.R;

public final class BusiMg7ActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cleanWifiLayout;

  @NonNull
  public final AppCompatTextView communicationModeTv;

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
  public final AppCompatCheckBox switchCommunicationMode;

  @NonNull
  public final AppCompatTextView tvDeviceMac;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final ConstraintLayout upgradeFirmwareLayout;

  @NonNull
  public final ConstraintLayout uploadCertificateLayout;

  /**
   * Private, so instances come only from bind, which has already null-checked every child; the
   * constructor itself only stores its arguments.
   */
  private BusiMg7ActivityDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cleanWifiLayout, @NonNull AppCompatTextView communicationModeTv,
      @NonNull ConstraintLayout configGatewayLayout, @NonNull AppCompatImageView deiceNameArrow,
      @NonNull ConstraintLayout deviceNameLayout, @NonNull AppCompatImageView firmwareVersionArrow,
      @NonNull AppCompatTextView firmwareVersionTv, @NonNull ConstraintLayout modifyWifiLayout,
      @NonNull AppCompatTextView rebootGateway, @NonNull ConstraintLayout resetGatewayLayout,
      @NonNull AppCompatCheckBox switchCommunicationMode, @NonNull AppCompatTextView tvDeviceMac,
      @NonNull AppCompatTextView tvDeviceName, @NonNull ConstraintLayout upgradeFirmwareLayout,
      @NonNull ConstraintLayout uploadCertificateLayout) {
    this.rootView = rootView;
    this.cleanWifiLayout = cleanWifiLayout;
    this.communicationModeTv = communicationModeTv;
    this.configGatewayLayout = configGatewayLayout;
    this.deiceNameArrow = deiceNameArrow;
    this.deviceNameLayout = deviceNameLayout;
    this.firmwareVersionArrow = firmwareVersionArrow;
    this.firmwareVersionTv = firmwareVersionTv;
    this.modifyWifiLayout = modifyWifiLayout;
    this.rebootGateway = rebootGateway;
    this.resetGatewayLayout = resetGatewayLayout;
    this.switchCommunicationMode = switchCommunicationMode;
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

  @NonNull
  public static BusiMg7ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so the root's layout_
    // attributes in the XML are not applied; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg7ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and passes parent only so the root gets layout
    // params generated from it. Attaching separately below keeps the inflated view as the return
    // value; attaching inside inflate would return the parent instead.
    View root = inflater.inflate(R.layout.busi_mg7_activity_device_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // Validation happens in bind, so a layout XML that lacks any expected id fails here with the
    // NullPointerException built in bind.
    return bind(root);
  }

  @NonNull
  public static BusiMg7ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Labeled block: each step stores its id in id before searching, so a break leaves id holding
    // exactly the view that was not found. The label shares the name missingId with the String
    // below without clashing, because Java keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.clean_wifi_layout;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches. The result is cast to the declared type, so an id that belongs to a view of
      // another class fails with ClassCastException rather than the missing-view error.
      ConstraintLayout cleanWifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (cleanWifiLayout == null) {
        break missingId;
      }

      id = R.id.communication_mode_tv;
      AppCompatTextView communicationModeTv = ViewBindings.findChildViewById(rootView, id);
      if (communicationModeTv == null) {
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

      id = R.id.switch_communication_mode;
      // Bound as an AppCompatCheckBox, so its state is read and set through the CompoundButton
      // checked methods.
      AppCompatCheckBox switchCommunicationMode = ViewBindings.findChildViewById(rootView, id);
      if (switchCommunicationMode == null) {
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

      // Reached only when all fifteen lookups succeed. If the root is not a LinearLayout, the cast
      // throws ClassCastException even though every child was found.
      return new BusiMg7ActivityDeviceDetailBinding((LinearLayout) rootView, cleanWifiLayout,
          communicationModeTv, configGatewayLayout, deiceNameArrow, deviceNameLayout,
          firmwareVersionArrow, firmwareVersionTv, modifyWifiLayout, rebootGateway,
          resetGatewayLayout, switchCommunicationMode, tvDeviceMac, tvDeviceName,
          upgradeFirmwareLayout, uploadCertificateLayout);
    }
    // Reached only through a break. getResourceName turns the failing id into its full name of the
    // form package:id/entry. For example, a layout missing only upload_certificate_layout gives a
    // message ending in id/upload_certificate_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id, in declaration order, is reported; later ids are never checked,
    // so fixing one may reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
