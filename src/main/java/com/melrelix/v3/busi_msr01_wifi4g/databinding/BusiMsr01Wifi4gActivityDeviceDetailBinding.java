/*
 * Wraps the device-detail layout, whose root is a LinearLayout, and exposes each of its fifteen
 * required child views as a public final field. inflate builds the view tree from the layout
 * resource, adds it to a parent if asked, and passes the root to bind. bind looks up every child
 * by id in a fixed order, then calls the private constructor. The first id that is absent stops
 * the lookups and raises a NullPointerException naming that resource, so a binding object never
 * exists with a missing view.
 */
package com.melrelix.v3.busi_msr01_wifi4g.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_msr01_wifi4g.R;

public final class BusiMsr01Wifi4gActivityDeviceDetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind casts the view it receives to LinearLayout,
   * so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cleanWifiLayout;

  @NonNull
  public final ConstraintLayout configGatewayLayout;

  @NonNull
  public final ConstraintLayout configRadarParamsLayout;

  @NonNull
  public final AppCompatImageView deiceNameArrow;

  @NonNull
  public final ConstraintLayout deviceNameLayout;

  @NonNull
  public final ConstraintLayout modifyWifiLayout;

  @NonNull
  public final ConstraintLayout otherFunctionsLayout;

  @NonNull
  public final AppCompatTextView rebootGateway;

  @NonNull
  public final ConstraintLayout resetGatewayLayout;

  @NonNull
  public final ConstraintLayout resetRadarLayout;

  @NonNull
  public final SwitchCompat switchCommunicationMode;

  @NonNull
  public final AppCompatTextView tvCommunicationMode;

  @NonNull
  public final AppCompatTextView tvDeviceMac;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final ConstraintLayout uploadCertificateLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores them.
   */
  private BusiMsr01Wifi4gActivityDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cleanWifiLayout, @NonNull ConstraintLayout configGatewayLayout,
      @NonNull ConstraintLayout configRadarParamsLayout,
      @NonNull AppCompatImageView deiceNameArrow,
      @NonNull ConstraintLayout deviceNameLayout, @NonNull ConstraintLayout modifyWifiLayout,
      @NonNull ConstraintLayout otherFunctionsLayout, @NonNull AppCompatTextView rebootGateway,
      @NonNull ConstraintLayout resetGatewayLayout, @NonNull ConstraintLayout resetRadarLayout,
      @NonNull SwitchCompat switchCommunicationMode,
      @NonNull AppCompatTextView tvCommunicationMode, @NonNull AppCompatTextView tvDeviceMac,
      @NonNull AppCompatTextView tvDeviceName,
      @NonNull ConstraintLayout uploadCertificateLayout) {
    this.rootView = rootView;
    this.cleanWifiLayout = cleanWifiLayout;
    this.configGatewayLayout = configGatewayLayout;
    this.configRadarParamsLayout = configRadarParamsLayout;
    this.deiceNameArrow = deiceNameArrow;
    this.deviceNameLayout = deviceNameLayout;
    this.modifyWifiLayout = modifyWifiLayout;
    this.otherFunctionsLayout = otherFunctionsLayout;
    this.rebootGateway = rebootGateway;
    this.resetGatewayLayout = resetGatewayLayout;
    this.resetRadarLayout = resetRadarLayout;
    this.switchCommunicationMode = switchCommunicationMode;
    this.tvCommunicationMode = tvCommunicationMode;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceName = tvDeviceName;
    this.uploadCertificateLayout = uploadCertificateLayout;
  }

  /**
   * Returns the same view that bind received, the top of the inflated tree, which callers use to
   * place the whole layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent to resolve the root's XML layout
   * parameters against.
   */
  @NonNull
  public static BusiMsr01Wifi4gActivityDeviceDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root by hand when asked, so bind always
   * gets the inflated root rather than the parent. If attachToParent is true, parent must be
   * non-null, or addView is called on null and throws NullPointerException.
   */
  @NonNull
  public static BusiMsr01Wifi4gActivityDeviceDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_msr01_wifi4g_activity_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break the error below can name the
    // view that was absent.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after it, and reaching the return
    // means all fifteen children were found.
    missingId: {
      id = R.id.clean_wifi_layout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. The generic result is cast to the declared type on assignment, so a view of
      // another class under this id throws ClassCastException instead of taking the null path.
      ConstraintLayout cleanWifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (cleanWifiLayout == null) {
        break missingId;
      }

      id = R.id.config_gateway_layout;
      ConstraintLayout configGatewayLayout = ViewBindings.findChildViewById(rootView, id);
      if (configGatewayLayout == null) {
        break missingId;
      }

      id = R.id.config_radar_params_layout;
      ConstraintLayout configRadarParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (configRadarParamsLayout == null) {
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

      id = R.id.modify_wifi_layout;
      ConstraintLayout modifyWifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (modifyWifiLayout == null) {
        break missingId;
      }

      id = R.id.other_functions_layout;
      ConstraintLayout otherFunctionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherFunctionsLayout == null) {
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

      id = R.id.reset_radar_layout;
      ConstraintLayout resetRadarLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetRadarLayout == null) {
        break missingId;
      }

      id = R.id.switch_communication_mode;
      SwitchCompat switchCommunicationMode = ViewBindings.findChildViewById(rootView, id);
      if (switchCommunicationMode == null) {
        break missingId;
      }

      id = R.id.tv_communication_mode;
      AppCompatTextView tvCommunicationMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunicationMode == null) {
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

      id = R.id.upload_certificate_layout;
      ConstraintLayout uploadCertificateLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadCertificateLayout == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only here, after every child lookup has
      // succeeded.
      return new BusiMsr01Wifi4gActivityDeviceDetailBinding((LinearLayout) rootView,
          cleanWifiLayout, configGatewayLayout, configRadarParamsLayout, deiceNameArrow,
          deviceNameLayout, modifyWifiLayout, otherFunctionsLayout, rebootGateway,
          resetGatewayLayout, resetRadarLayout, switchCommunicationMode, tvCommunicationMode,
          tvDeviceMac, tvDeviceName, uploadCertificateLayout);
    }
    // Turns the numeric id of the first missing view into its resource name. For example, a layout
    // lacking tv_device_mac gets a message naming that id, after the twelve lookups before it have
    // passed.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it, and callers hit
    // it when the binding is created rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
