/*
 * Binds the views of the gateway OTA activity layout to typed fields so callers can reach them
 * without repeated lookups. Callers get an instance from inflate, which builds
 * R.layout.busi_msr01_wifi4g_activity_gateway_ota and passes its root to bind, or they call bind
 * directly on a view tree inflated elsewhere. bind looks up each of the seventeen child views by
 * id, stops at the first one that is missing and throws, and otherwise hands all of them to the
 * private constructor. An instance holds only these references, and getRoot returns the
 * LinearLayout at the top of the tree.
 */
package com.melrelix.v3.busi_msr01_wifi4g.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_msr01_wifi4g.R;

public final class BusiMsr01Wifi4gActivityGatewayOtaBinding implements ViewBinding {
  /**
   * Top of the bound tree; kept private and handed out through getRoot to meet the ViewBinding
   * contract.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is the child view that bind found under the id with the same words in
   * snake case, for example btn_update for btnUpdate; all are final and set once by the
   * constructor.
   */
  @NonNull
  public final AppCompatTextView btnUpdate;

  @NonNull
  public final AppCompatImageView cleanIcon;

  @NonNull
  public final AppCompatTextView deviceModelLabel;

  @NonNull
  public final AppCompatTextView deviceModelTv;

  @NonNull
  public final LinearLayout firmwarePackageDetailLayout;

  @NonNull
  public final AppCompatTextView firmwarePackageDetailTv;

  @NonNull
  public final AppCompatSpinner firmwarePackageSpinner;

  @NonNull
  public final AppCompatEditText lanUpgradeEdit;

  @NonNull
  public final AppCompatTextView lanUpgradeLabel;

  @NonNull
  public final LinearLayout lanUpgradeLayout;

  @NonNull
  public final AppCompatTextView otaFirmwarePackageLabel;

  @NonNull
  public final LinearLayout otaFirmwarePackageLayout;

  @NonNull
  public final AppCompatTextView otaModelLabel;

  @NonNull
  public final AppCompatSpinner otaModelSpinner;

  @NonNull
  public final ConstraintLayout otaUpgradeLayout;

  @NonNull
  public final AppCompatTextView versionLabel;

  @NonNull
  public final AppCompatTextView versionTv;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is a non-null view of the declared type.
   */
  private BusiMsr01Wifi4gActivityGatewayOtaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnUpdate, @NonNull AppCompatImageView cleanIcon,
      @NonNull AppCompatTextView deviceModelLabel, @NonNull AppCompatTextView deviceModelTv,
      @NonNull LinearLayout firmwarePackageDetailLayout,
      @NonNull AppCompatTextView firmwarePackageDetailTv,
      @NonNull AppCompatSpinner firmwarePackageSpinner, @NonNull AppCompatEditText lanUpgradeEdit,
      @NonNull AppCompatTextView lanUpgradeLabel, @NonNull LinearLayout lanUpgradeLayout,
      @NonNull AppCompatTextView otaFirmwarePackageLabel,
      @NonNull LinearLayout otaFirmwarePackageLayout, @NonNull AppCompatTextView otaModelLabel,
      @NonNull AppCompatSpinner otaModelSpinner, @NonNull ConstraintLayout otaUpgradeLayout,
      @NonNull AppCompatTextView versionLabel, @NonNull AppCompatTextView versionTv) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.cleanIcon = cleanIcon;
    this.deviceModelLabel = deviceModelLabel;
    this.deviceModelTv = deviceModelTv;
    this.firmwarePackageDetailLayout = firmwarePackageDetailLayout;
    this.firmwarePackageDetailTv = firmwarePackageDetailTv;
    this.firmwarePackageSpinner = firmwarePackageSpinner;
    this.lanUpgradeEdit = lanUpgradeEdit;
    this.lanUpgradeLabel = lanUpgradeLabel;
    this.lanUpgradeLayout = lanUpgradeLayout;
    this.otaFirmwarePackageLabel = otaFirmwarePackageLabel;
    this.otaFirmwarePackageLayout = otaFirmwarePackageLayout;
    this.otaModelLabel = otaModelLabel;
    this.otaModelSpinner = otaModelSpinner;
    this.otaUpgradeLayout = otaUpgradeLayout;
    this.versionLabel = versionLabel;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the view passed to bind, so after an attached inflate it is the inflated layout, not
    // the parent container.
    return rootView;
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityGatewayOtaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container, and the caller
    // must attach getRoot to the screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityGatewayOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and then added by hand, because
    // LayoutInflater.inflate returns the parent when it attaches and bind needs the layout's own
    // root; passing parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.busi_msr01_wifi4g_activity_gateway_ota, parent, false);
    // attachToParent true requires a non-null parent; with null, parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout holding every required child, otherwise the
   * final cast throws ClassCastException or a missing child ends in the NullPointerException
   * below.
   */
  @NonNull
  public static BusiMsr01Wifi4gActivityGatewayOtaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that failed; lookups run
    // in a fixed order, so only the earliest missing one is reported. If btn_update is found but
    // clean_icon is not, the block exits with id equal to R.id.clean_icon and the later lookups
    // never run.
    missingId: {
      id = R.id.btn_update;
      // findChildViewById returns null when no view under rootView carries the id, which is what
      // each check below tests.
      AppCompatTextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.clean_icon;
      AppCompatImageView cleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (cleanIcon == null) {
        break missingId;
      }

      id = R.id.device_model_label;
      AppCompatTextView deviceModelLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelLabel == null) {
        break missingId;
      }

      id = R.id.device_model_tv;
      AppCompatTextView deviceModelTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelTv == null) {
        break missingId;
      }

      id = R.id.firmware_package_detail_layout;
      LinearLayout firmwarePackageDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (firmwarePackageDetailLayout == null) {
        break missingId;
      }

      id = R.id.firmware_package_detail_tv;
      AppCompatTextView firmwarePackageDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwarePackageDetailTv == null) {
        break missingId;
      }

      id = R.id.firmware_package_spinner;
      AppCompatSpinner firmwarePackageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (firmwarePackageSpinner == null) {
        break missingId;
      }

      id = R.id.lan_upgrade_edit;
      AppCompatEditText lanUpgradeEdit = ViewBindings.findChildViewById(rootView, id);
      if (lanUpgradeEdit == null) {
        break missingId;
      }

      id = R.id.lan_upgrade_label;
      AppCompatTextView lanUpgradeLabel = ViewBindings.findChildViewById(rootView, id);
      if (lanUpgradeLabel == null) {
        break missingId;
      }

      id = R.id.lan_upgrade_layout;
      LinearLayout lanUpgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (lanUpgradeLayout == null) {
        break missingId;
      }

      id = R.id.ota_firmware_package_label;
      AppCompatTextView otaFirmwarePackageLabel = ViewBindings.findChildViewById(rootView, id);
      if (otaFirmwarePackageLabel == null) {
        break missingId;
      }

      id = R.id.ota_firmware_package_layout;
      LinearLayout otaFirmwarePackageLayout = ViewBindings.findChildViewById(rootView, id);
      if (otaFirmwarePackageLayout == null) {
        break missingId;
      }

      id = R.id.ota_model_label;
      AppCompatTextView otaModelLabel = ViewBindings.findChildViewById(rootView, id);
      if (otaModelLabel == null) {
        break missingId;
      }

      id = R.id.ota_model_spinner;
      AppCompatSpinner otaModelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (otaModelSpinner == null) {
        break missingId;
      }

      id = R.id.ota_upgrade_layout;
      ConstraintLayout otaUpgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (otaUpgradeLayout == null) {
        break missingId;
      }

      id = R.id.version_label;
      AppCompatTextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      id = R.id.version_tv;
      AppCompatTextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view.
      return new BusiMsr01Wifi4gActivityGatewayOtaBinding((LinearLayout) rootView, btnUpdate,
          cleanIcon, deviceModelLabel, deviceModelTv, firmwarePackageDetailLayout,
          firmwarePackageDetailTv, firmwarePackageSpinner, lanUpgradeEdit, lanUpgradeLabel,
          lanUpgradeLayout, otaFirmwarePackageLabel, otaFirmwarePackageLayout, otaModelLabel,
          otaModelSpinner, otaUpgradeLayout, versionLabel, versionTv);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view, for example one ending in id/clean_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, not returning null, keeps the @NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
