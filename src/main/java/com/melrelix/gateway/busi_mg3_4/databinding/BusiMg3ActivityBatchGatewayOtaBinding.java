/*
 * Binds the batch gateway OTA layout, exposing sixteen child views and the LinearLayout root as
 * final fields. The inflate overloads build the view tree from the layout resource and hand it to
 * bind. bind resolves each child by id in a fixed order and constructs the binding only when all
 * sixteen are found. A failed lookup ends bind with a NullPointerException that names the first
 * missing id, so callers never receive a binding with a null field.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3ActivityBatchGatewayOtaBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ConstraintLayout bottomLayout;

    /**
     * clean_icon is also an id in the add-filter-condition layout; lookups are limited to this
     * tree, so the two don't mix.
     */
    public final AppCompatImageView cleanIcon;

    public final LinearLayout firmwarePackageDetailLayout;

    public final AppCompatTextView firmwarePackageDetailTv;

    /**
     * The binding only holds the spinner reference; no adapter or selection listener is set here.
     */
    public final AppCompatSpinner firmwarePackageSpinner;

    /**
     * The binding neither reads nor initialises this field's text.
     */
    public final AppCompatEditText lanUpgradeEdit;

    public final AppCompatTextView lanUpgradeLabel;

    public final LinearLayout lanUpgradeLayout;

    public final Guideline midGuideline;

    public final AppCompatTextView nextStepBtn;

    public final AppCompatTextView otaFirmwarePackageLabel;

    public final LinearLayout otaFirmwarePackageLayout;

    public final AppCompatTextView otaModelLabel;

    public final AppCompatSpinner otaModelSpinner;

    public final ConstraintLayout otaUpgradeLayout;

    public final AppCompatTextView previousStepBtn;

    /**
     * Private constructor, reachable only through bind; the field assignments match its parameters
     * one-to-one, in the order bind passes them.
     */
    private BusiMg3ActivityBatchGatewayOtaBinding(LinearLayout rootView,
                                                  ConstraintLayout bottomLayout, AppCompatImageView cleanIcon,
                                                  LinearLayout firmwarePackageDetailLayout,
                                                  AppCompatTextView firmwarePackageDetailTv,
                                                  AppCompatSpinner firmwarePackageSpinner, AppCompatEditText lanUpgradeEdit,
                                                  AppCompatTextView lanUpgradeLabel, LinearLayout lanUpgradeLayout,
                                                  Guideline midGuideline, AppCompatTextView nextStepBtn,
                                                  AppCompatTextView otaFirmwarePackageLabel,
                                                  LinearLayout otaFirmwarePackageLayout, AppCompatTextView otaModelLabel,
                                                  AppCompatSpinner otaModelSpinner, ConstraintLayout otaUpgradeLayout,
                                                  AppCompatTextView previousStepBtn) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.cleanIcon = cleanIcon;
        this.firmwarePackageDetailLayout = firmwarePackageDetailLayout;
        this.firmwarePackageDetailTv = firmwarePackageDetailTv;
        this.firmwarePackageSpinner = firmwarePackageSpinner;
        this.lanUpgradeEdit = lanUpgradeEdit;
        this.lanUpgradeLabel = lanUpgradeLabel;
        this.lanUpgradeLayout = lanUpgradeLayout;
        this.midGuideline = midGuideline;
        this.nextStepBtn = nextStepBtn;
        this.otaFirmwarePackageLabel = otaFirmwarePackageLabel;
        this.otaFirmwarePackageLayout = otaFirmwarePackageLayout;
        this.otaModelLabel = otaModelLabel;
        this.otaModelSpinner = otaModelSpinner;
        this.otaUpgradeLayout = otaUpgradeLayout;
        this.previousStepBtn = previousStepBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent: the root is not attached and receives no container layout params.
     */
    public static BusiMg3ActivityBatchGatewayOtaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BusiMg3ActivityBatchGatewayOtaBinding inflate(LayoutInflater inflater,
                                                                ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding manually below means bind always receives
        // the layout's own root. With attachToRoot true, inflate would return the parent instead.
        // A null parent is only acceptable when attachToParent is false.
        View root = inflater.inflate(R.layout.busi_mg3_activity_batch_gateway_ota, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is the top of this layout's tree and a LinearLayout; any other view
     * yields either a missing-id error or a ClassCastException.
     */
    public static BusiMg3ActivityBatchGatewayOtaBinding bind(View rootView) {
        // The id of the last lookup is kept so a missing view can be named in the error.
        int id;
        // Sixteen lookups run in declared order, and the first null jumps out of this block. For
        // example, if lan_upgrade_label is missing, the first six lookups succeed, and the seventh
        // leaves id at R.id.lan_upgrade_label.
        missingId: {
            id = R.id.bottom_layout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.clean_icon;
            AppCompatImageView cleanIcon = ViewBindings.findChildViewById(rootView, id);
            if (cleanIcon == null) {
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

            id = R.id.mid_guideline;
            Guideline midGuideline = ViewBindings.findChildViewById(rootView, id);
            if (midGuideline == null) {
                break missingId;
            }

            id = R.id.next_step_btn;
            AppCompatTextView nextStepBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextStepBtn == null) {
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

            id = R.id.previous_step_btn;
            AppCompatTextView previousStepBtn = ViewBindings.findChildViewById(rootView, id);
            if (previousStepBtn == null) {
                break missingId;
            }

            // Only reached after all sixteen views are found, so no field of the result is null.
            // The cast fails if the root is not a LinearLayout.
            return new BusiMg3ActivityBatchGatewayOtaBinding((LinearLayout) rootView, bottomLayout, cleanIcon,
                    firmwarePackageDetailLayout, firmwarePackageDetailTv, firmwarePackageSpinner,
                    lanUpgradeEdit, lanUpgradeLabel, lanUpgradeLayout, midGuideline, nextStepBtn,
                    otaFirmwarePackageLabel, otaFirmwarePackageLayout, otaModelLabel,
                    otaModelSpinner, otaUpgradeLayout, previousStepBtn
            );
        }
        // The message uses the resource entry name rather than the integer id, a name of the form
        // package:id/lan_upgrade_label for the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
