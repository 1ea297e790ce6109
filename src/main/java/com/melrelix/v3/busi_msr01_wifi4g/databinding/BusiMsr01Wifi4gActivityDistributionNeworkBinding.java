/*
 * Wraps the gateway distribution screen layout, whose root is a LinearLayout, and exposes its nine
 * required children as public final fields, among them a RecyclerView and two Guidelines. inflate
 * creates the tree and hands its root to bind. bind finds each child by id in order, stops at the
 * first one that is absent, and throws a NullPointerException naming it. Only when every lookup
 * succeeds does it build the binding through the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_msr01_wifi4g.R;

public final class BusiMsr01Wifi4gActivityDistributionNeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatTextView completeBtn;

  /**
   * Guidelines are looked up and required like any visible child, so removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final AppCompatImageView pbDialogLoading;

  @NonNull
  public final AppCompatTextView previousBtn;

  @NonNull
  public final RecyclerView rvGateways;

  @NonNull
  public final AppCompatTextView tvProvisionState;

  @NonNull
  public final AppCompatTextView tvShowDistributedGateway;

  private BusiMsr01Wifi4gActivityDistributionNeworkBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatTextView completeBtn,
      @NonNull Guideline guideline, @NonNull Guideline midGuideline,
      @NonNull AppCompatImageView pbDialogLoading, @NonNull AppCompatTextView previousBtn,
      @NonNull RecyclerView rvGateways, @NonNull AppCompatTextView tvProvisionState,
      @NonNull AppCompatTextView tvShowDistributedGateway) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.completeBtn = completeBtn;
    this.guideline = guideline;
    this.midGuideline = midGuideline;
    this.pbDialogLoading = pbDialogLoading;
    this.previousBtn = previousBtn;
    this.rvGateways = rvGateways;
    this.tvProvisionState = tvProvisionState;
    this.tvShowDistributedGateway = tvShowDistributedGateway;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityDistributionNeworkBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root by hand when attachToParent is true, so bind
   * always receives the inflated root. In that case parent must not be null.
   */
  @NonNull
  public static BusiMsr01Wifi4gActivityDistributionNeworkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_msr01_wifi4g_activity_distribution_nework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityDistributionNeworkBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error message after the labeled block can name
    // it.
    int id;
    // Any null lookup breaks out of this block to the throw at its end; falling through to the
    // return requires all nine views.
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.complete_btn;
      AppCompatTextView completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.mid_guideline;
      Guideline midGuideline = ViewBindings.findChildViewById(rootView, id);
      if (midGuideline == null) {
        break missingId;
      }

      id = R.id.pb_dialog_loading;
      AppCompatImageView pbDialogLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbDialogLoading == null) {
        break missingId;
      }

      id = R.id.previous_btn;
      AppCompatTextView previousBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousBtn == null) {
        break missingId;
      }

      id = R.id.rv_gateways;
      // The RecyclerView is only located here; no adapter or layout manager is set in this class.
      RecyclerView rvGateways = ViewBindings.findChildViewById(rootView, id);
      if (rvGateways == null) {
        break missingId;
      }

      // The resource id is spelled tv_provision_State with a capital S, and the lookup must match
      // that spelling exactly, while the field is tvProvisionState.
      id = R.id.tv_provision_State;
      AppCompatTextView tvProvisionState = ViewBindings.findChildViewById(rootView, id);
      if (tvProvisionState == null) {
        break missingId;
      }

      id = R.id.tv_show_distributed_gateway;
      AppCompatTextView tvShowDistributedGateway = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDistributedGateway == null) {
        break missingId;
      }

      // Casting the root to LinearLayout here throws ClassCastException if the layout's top
      // element is of another type.
      return new BusiMsr01Wifi4gActivityDistributionNeworkBinding((LinearLayout) rootView,
          bottomLayout, completeBtn, guideline, midGuideline, pbDialogLoading, previousBtn,
          rvGateways, tvProvisionState, tvShowDistributedGateway);
    }
    // Resolves the failing id to its resource name. For example, if rv_gateways is absent, the six
    // lookups before it pass and the message names rv_gateways.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
