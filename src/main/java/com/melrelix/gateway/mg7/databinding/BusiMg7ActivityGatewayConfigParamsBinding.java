/*
 * Gives typed access to the gateway config parameters screen, which mixes plain child views with
 * three included sub-layouts that each get their own binding object. inflate builds the tree from
 * R.layout.busi_mg7_activity_gateway_config_params and passes it to bind. bind finds each child by
 * id in declaration order. For the filter, other and service setting views it immediately calls
 * the matching include binding's bind and stores that binding instead of the raw view. The object
 * is built only after all eight lookups and the three nested binds complete, and the root must be
 * a LinearLayout.
 */
package com.melrelix.gateway.mg7.databinding;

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

import com.melrelix.gateway.mg7.R;

public final class BusiMg7ActivityGatewayConfigParamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatTextView configBtn;

  /**
   * Holds the nested binding for the included filter layout rather than the include's root view.
   * Views inside the include are reached through this object.
   */
  @NonNull
  public final BusiMg7IncludeFilterConfigBinding filterSettingLayout;

  @NonNull
  public final AppCompatTextView gatewayMacTv;

  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final BusiMg7IncludeOtherConfigBinding otherSettingLayout;

  @NonNull
  public final AppCompatTextView previousBtn;

  @NonNull
  public final BusiMg7IncludeServiceConfigBinding serviceSettingLayout;

  /**
   * Private, so instances come only from bind, which passes the three nested bindings in place of
   * the raw include views.
   */
  private BusiMg7ActivityGatewayConfigParamsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatTextView configBtn,
      @NonNull BusiMg7IncludeFilterConfigBinding filterSettingLayout,
      @NonNull AppCompatTextView gatewayMacTv, @NonNull Guideline midGuideline,
      @NonNull BusiMg7IncludeOtherConfigBinding otherSettingLayout,
      @NonNull AppCompatTextView previousBtn,
      @NonNull BusiMg7IncludeServiceConfigBinding serviceSettingLayout) {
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
  public static BusiMg7ActivityGatewayConfigParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied, so the caller attaches
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg7ActivityGatewayConfigParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the inflated root. parent is used only for
    // layout params, and attaching happens just below.
    View root = inflater.inflate(R.layout.busi_mg7_activity_gateway_config_params, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg7ActivityGatewayConfigParamsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before searching, so on a break id identifies the view or include root
    // that was not found.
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
      // Looked up as a plain View because this step checks only that the include root exists. Its
      // children are resolved by the nested bind next.
      View filterSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterSettingLayout == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked. Any exception from the nested bind therefore
      // propagates out of this method before a missing-view error could be raised for later ids
      // such as gateway_mac_tv.
      BusiMg7IncludeFilterConfigBinding bindingFilterSettingLayout = BusiMg7IncludeFilterConfigBinding.bind(filterSettingLayout);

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
      // As with the filter include, the nested bind runs at once, so its failure stops the method
      // before previous_btn is checked.
      BusiMg7IncludeOtherConfigBinding bindingOtherSettingLayout = BusiMg7IncludeOtherConfigBinding.bind(otherSettingLayout);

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
      // The last nested bind. Once it returns, every view this layout requires has been found.
      BusiMg7IncludeServiceConfigBinding bindingServiceSettingLayout = BusiMg7IncludeServiceConfigBinding.bind(serviceSettingLayout);

      // The arguments follow the constructor's parameter order, with the nested bindings in the
      // include slots. The cast throws ClassCastException if the root is not a LinearLayout.
      return new BusiMg7ActivityGatewayConfigParamsBinding((LinearLayout) rootView, bottomLayout,
          configBtn, bindingFilterSettingLayout, gatewayMacTv, midGuideline, bindingOtherSettingLayout,
          previousBtn, bindingServiceSettingLayout);
    }
    // Only reached via break. The full resource name, of the form package:id/entry, names the
    // first missing view or include root.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing include root is reported here by its own id, for example one ending in
    // id/service_setting_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
