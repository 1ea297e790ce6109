/*
 * Gives typed, non-null access to the views of the busi_mg7_activity_gateway_ota layout so callers
 * need no lookups of their own. Either inflate overload inflates that layout and hands its root to
 * bind, which finds seventeen child views by id and passes them, with the root cast to
 * LinearLayout, to the private constructor. Every field is final and set once there, so a binding
 * keeps the views that existed at bind time. If any id is absent, bind throws an exception naming
 * that id and no binding is returned.
 */
package com.melrelix.gateway.mg7.databinding;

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

import com.melrelix.gateway.mg7.R;

public final class BusiMg7ActivityGatewayOtaBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot; bind fills it by casting its
   * argument, so a root that is not a LinearLayout fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is filled by bind from the view under the root whose id matches its name in
   * snake case, for example btnUpdate from R.id.btn_update, and is never null once the constructor
   * has run.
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
   * Private so that instances come only from bind, after every view has been checked for null;
   * each argument is stored unchanged in the field of the same name.
   */
  private BusiMg7ActivityGatewayOtaBinding(@NonNull LinearLayout rootView,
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

  /**
   * Returns the same object bind received as its argument, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout params are not
   * resolved against any parent, and the caller must place the returned root itself.
   */
  @NonNull
  public static BusiMg7ActivityGatewayOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg7ActivityGatewayOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: a given parent then only supplies layout params
    // for the root, and inflate returns the layout's own root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.busi_mg7_activity_gateway_ota, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly; attaching happens before bind, so the root is already in the parent when the
    // lookups run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg7ActivityGatewayOtaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in a fixed order and id is overwritten before each one, so after a break id
    // holds exactly the missing view's id; if btn_update is found but clean_icon is not, id ends
    // as R.id.clean_icon and no later lookup runs.
    missingId: {
      id = R.id.btn_update;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the id.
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

      // Reached only when all seventeen lookups succeed; the root is cast to LinearLayout only
      // here, after the lookups.
      return new BusiMg7ActivityGatewayOtaBinding((LinearLayout) rootView, btnUpdate, cleanIcon,
          deviceModelLabel, deviceModelTv, firmwarePackageDetailLayout, firmwarePackageDetailTv,
          firmwarePackageSpinner, lanUpgradeEdit, lanUpgradeLabel, lanUpgradeLayout,
          otaFirmwarePackageLabel, otaFirmwarePackageLayout, otaModelLabel, otaModelSpinner,
          otaUpgradeLayout, versionLabel, versionTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the id as written in the layout instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required view therefore fails at bind time rather than later, when a
    // null field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
