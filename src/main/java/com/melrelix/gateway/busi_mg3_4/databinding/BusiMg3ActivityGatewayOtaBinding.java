/*
 * Holds typed references to the views of the busi_mg3_activity_gateway_ota layout so callers can
 * reach them without repeated id lookups. An instance comes from inflate, which builds the view
 * tree and passes its root to bind, or from bind called directly on a tree that is already
 * inflated. bind looks up every required child by id and either returns a fully populated binding
 * or throws. Every public field is therefore non-null once an instance exists, and the instance
 * keeps no state beyond these view references.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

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

import com.melrelix.gateway.busi_mg3_4.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The fields below
 * follow the layout ids in alphabetical order, which is the same order the constructor takes them
 * and bind looks them up.
 */
public final class BusiMg3ActivityGatewayOtaBinding implements ViewBinding {
  /**
   * The outermost LinearLayout of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * This class sets no adapter or listener on either spinner (this one or otaModelSpinner), so
   * filling them is done by whoever holds the binding.
   */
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

  /**
   * A ConstraintLayout nested inside the LinearLayout root. Each field type must match the class
   * used in the XML for the same id, or the assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout otaUpgradeLayout;

  @NonNull
  public final AppCompatTextView versionLabel;

  @NonNull
  public final AppCompatTextView versionTv;

  /**
   * Private so that only bind can create an instance, and only after each argument has passed its
   * null check. It stores the references as given.
   */
  private BusiMg3ActivityGatewayOtaBinding(@NonNull LinearLayout rootView,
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
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent-derived layout params
   * and the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static BusiMg3ActivityGatewayOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ActivityGatewayOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when attachToParent is true. Passing parent still
    // lets it generate LayoutParams for root, and attaching later through addView keeps the return
    // value as the new root rather than the parent.
    View root = inflater.inflate(R.layout.busi_mg3_activity_gateway_ota, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3ActivityGatewayOtaBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    // A null result at any lookup breaks out of this block, and reaching the return means all 17
    // children were found. Lookups run in field order, so only the first missing id is reported:
    // if both clean_icon and version_tv are absent, the error names clean_icon.
    missingId: {
      id = R.id.btn_update;
      // findChildViewById searches the children of rootView and their descendants but never
      // rootView itself, and yields null when rootView is not a ViewGroup. The result is cast to
      // the declared type, so an id whose XML view has another class fails here with
      // ClassCastException rather than with the missing-id error.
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

      // Requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new BusiMg3ActivityGatewayOtaBinding((LinearLayout) rootView, btnUpdate, cleanIcon,
          deviceModelLabel, deviceModelTv, firmwarePackageDetailLayout, firmwarePackageDetailTv,
          firmwarePackageSpinner, lanUpgradeEdit, lanUpgradeLabel, lanUpgradeLayout,
          otaFirmwarePackageLabel, otaFirmwarePackageLayout, otaModelLabel, otaModelSpinner,
          otaUpgradeLayout, versionLabel, versionTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
