/*
 * Wraps the gateway parameter layout, whose root is a LinearLayout, and exposes its plain children
 * together with three included sections. Each included section is held as its own nested binding
 * object. inflate creates the tree and passes the root to bind. bind checks each id in order, and
 * for each included section it finds that section's root view and hands it to the nested binding's
 * bind before moving on. The first absent id ends the lookups with a NullPointerException naming
 * it.
 */
package com.melrelix.v3.busi_msr01_wifi4g.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_msr01_wifi4g.R;

public final class BusiMsr01Wifi4gActivityGatewayConfigParamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatTextView configBtn;

  /**
   * Holds a nested binding rather than a View, so the section's children are reached through this
   * object's own fields.
   */
  @NonNull
  public final BusiMsr01Wifi4gIncludeBleConfigBinding filterSettingLayout;

  @NonNull
  public final AppCompatTextView gatewayMacTv;

  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final BusiMsr01Wifi4gIncludeOtherConfigBinding otherSettingLayout;

  @NonNull
  public final AppCompatTextView previousBtn;

  @NonNull
  public final BusiMsr01Wifi4gIncludeServiceConfigBinding serviceSettingLayout;

  private BusiMsr01Wifi4gActivityGatewayConfigParamsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatTextView configBtn,
      @NonNull BusiMsr01Wifi4gIncludeBleConfigBinding filterSettingLayout,
      @NonNull AppCompatTextView gatewayMacTv, @NonNull Guideline midGuideline,
      @NonNull BusiMsr01Wifi4gIncludeOtherConfigBinding otherSettingLayout,
      @NonNull AppCompatTextView previousBtn,
      @NonNull BusiMsr01Wifi4gIncludeServiceConfigBinding serviceSettingLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.configBtn = configBtn;
    this.filterSettingLayout = filterSettingLayout;
    this.gatewayMacTv = gatewayMacTv;
    this.midGuideline = midGuideline;
    this.otherSettingLayout = otherSettingLayout;
    this.previousBtn = previousBtn;
    this.serviceSettingLayout = serviceSettingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityGatewayConfigParamsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent only when attachToParent is true, and parent must then be non-null.
   * bind always runs on the inflated root itself.
   */
  @NonNull
  public static BusiMsr01Wifi4gActivityGatewayConfigParamsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_msr01_wifi4g_activity_gateway_config_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityGatewayConfigParamsBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the message after the labeled block names whichever view was
    // absent.
    int id;
    // Breaking out of this block on any null lookup skips the constructor, so every field of a
    // returned binding is set.
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.config_btn;
      AppCompatTextView configBtn = ViewBindings.findChildViewById(rootView, id);
      if (configBtn == null) {
        break missingId;
      }

      id = R.id.filter_setting_layout;
      // The included section is found as a plain View under the include's id, because its concrete
      // type is decided by the included layout.
      View filterSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterSettingLayout == null) {
        break missingId;
      }
      // The nested bind runs right away, before the later lookups below, and resolves the
      // section's children against the included root rather than this layout's root.
      BusiMsr01Wifi4gIncludeBleConfigBinding binding_filterSettingLayout = BusiMsr01Wifi4gIncludeBleConfigBinding.bind(filterSettingLayout);

      id = R.id.gateway_mac_tv;
      AppCompatTextView gatewayMacTv = ViewBindings.findChildViewById(rootView, id);
      if (gatewayMacTv == null) {
        break missingId;
      }

      id = R.id.mid_guideline;
      Guideline midGuideline = ViewBindings.findChildViewById(rootView, id);
      if (midGuideline == null) {
        break missingId;
      }

      id = R.id.other_setting_layout;
      View otherSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherSettingLayout == null) {
        break missingId;
      }
      // Same pattern as the filter section: find the include root, then wrap it with its own
      // binding before continuing.
      BusiMsr01Wifi4gIncludeOtherConfigBinding binding_otherSettingLayout = BusiMsr01Wifi4gIncludeOtherConfigBinding.bind(otherSettingLayout);

      id = R.id.previous_btn;
      AppCompatTextView previousBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousBtn == null) {
        break missingId;
      }

      id = R.id.service_setting_layout;
      View serviceSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceSettingLayout == null) {
        break missingId;
      }
      // The last included section is bound here. The constructor receives the three nested
      // bindings, not the raw include views.
      BusiMsr01Wifi4gIncludeServiceConfigBinding binding_serviceSettingLayout = BusiMsr01Wifi4gIncludeServiceConfigBinding.bind(serviceSettingLayout);

      return new BusiMsr01Wifi4gActivityGatewayConfigParamsBinding((LinearLayout) rootView,
          bottomLayout, configBtn, binding_filterSettingLayout, gatewayMacTv, midGuideline,
          binding_otherSettingLayout, previousBtn, binding_serviceSettingLayout);
    }
    // Converts the numeric id of the first absent view to its resource name. For example, if
    // gateway_mac_tv is missing, bottom_layout, config_btn and the filter section have already
    // been found and bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
