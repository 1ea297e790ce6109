/*
 * Turns the gateway configuration layout into one object holding its root LinearLayout, five plain
 * child views and three nested bindings for included sections. inflate inflates the layout,
 * optionally attaches it to a parent, then calls bind. bind checks each id in turn. For the three
 * included sections it finds the container view under that id and hands it to that section's own
 * bind, so each nested binding is built from that subtree. A missing id stops the search with a
 * NullPointerException naming it.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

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

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3ActivityGatewayConfigParamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatTextView configBtn;

  /**
   * Holds a nested binding, not a view; it is built by passing the view found under
   * filter_setting_layout to that binding's bind.
   */
  @NonNull
  public final BusiMg3IncludeFilterConfigBinding filterSettingLayout;

  @NonNull
  public final AppCompatTextView gatewayMacTv;

  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final BusiMg3IncludeOtherConfigBinding otherSettingLayout;

  @NonNull
  public final AppCompatTextView previousBtn;

  @NonNull
  public final BusiMg3IncludeServiceConfigBinding serviceSettingLayout;

  /**
   * Private; bind is the only caller and passes nested bindings it has already built.
   */
  private BusiMg3ActivityGatewayConfigParamsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatTextView configBtn,
      @NonNull BusiMg3IncludeFilterConfigBinding filterSettingLayout,
      @NonNull AppCompatTextView gatewayMacTv, @NonNull Guideline midGuideline,
      @NonNull BusiMg3IncludeOtherConfigBinding otherSettingLayout,
      @NonNull AppCompatTextView previousBtn,
      @NonNull BusiMg3IncludeServiceConfigBinding serviceSettingLayout) {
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
  public static BusiMg3ActivityGatewayConfigParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ActivityGatewayConfigParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred to the next step so the returned view is the inflated root and
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.busi_mg3_activity_gateway_config_params, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3ActivityGatewayConfigParamsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // A break leaves this block with id set to the id that was missing, which the code after the
    // block reports.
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
      // Found as a plain View so that the nested binding can take it; the null check here covers
      // only the include container, and its children are checked inside the nested bind.
      View filterSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterSettingLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method at once, before
      // gateway_mac_tv and the later ids are checked.
      BusiMg3IncludeFilterConfigBinding binding_filterSettingLayout = BusiMg3IncludeFilterConfigBinding.bind(filterSettingLayout);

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
      BusiMg3IncludeOtherConfigBinding binding_otherSettingLayout = BusiMg3IncludeOtherConfigBinding.bind(otherSettingLayout);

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
      BusiMg3IncludeServiceConfigBinding binding_serviceSettingLayout = BusiMg3IncludeServiceConfigBinding.bind(serviceSettingLayout);

      // The root is cast only after every lookup and nested bind succeeded, so a root that is not
      // a LinearLayout throws ClassCastException here.
      return new BusiMg3ActivityGatewayConfigParamsBinding((LinearLayout) rootView, bottomLayout,
          configBtn, binding_filterSettingLayout, gatewayMacTv, midGuideline,
          binding_otherSettingLayout, previousBtn, binding_serviceSettingLayout);
    }
    // Resolves the numeric id to its resource name so the message names the missing view, such as
    // one of the three include containers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
