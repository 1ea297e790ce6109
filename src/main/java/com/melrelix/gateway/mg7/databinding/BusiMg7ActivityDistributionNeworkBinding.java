/*
 * Gives typed access to the child views of the distribution network screen layout: a gateway
 * RecyclerView, two text labels, a loading image, previous and complete buttons in a bottom bar,
 * and two Guideline positions. inflate builds the tree from
 * R.layout.busi_mg7_activity_distribution_nework and passes it to bind. bind finds all nine
 * children under the root and constructs the object only after every lookup succeeds. The root
 * passed to bind must be a LinearLayout.
 */
package com.melrelix.gateway.mg7.databinding;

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

import com.melrelix.gateway.mg7.R;

public final class BusiMg7ActivityDistributionNeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatTextView completeBtn;

  /**
   * Guidelines are ConstraintLayout helpers that position other views and are not drawn. They are
   * bound because the layout gives them ids, so bind fails if either id is missing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline midGuideline;

  /**
   * Bound as an AppCompatImageView rather than a ProgressBar, so ProgressBar methods are not
   * available on it.
   */
  @NonNull
  public final AppCompatImageView pbDialogLoading;

  @NonNull
  public final AppCompatTextView previousBtn;

  /**
   * Only the view is bound here. A RecyclerView shows no items until a layout manager and an
   * adapter are set, and the caller must supply both.
   */
  @NonNull
  public final RecyclerView rvGateways;

  @NonNull
  public final AppCompatTextView tvProvisionState;

  @NonNull
  public final AppCompatTextView tvShowDistributedGateway;

  /**
   * Private, so instances come only from bind after every argument has passed its null check.
   */
  private BusiMg7ActivityDistributionNeworkBinding(@NonNull LinearLayout rootView,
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
  public static BusiMg7ActivityDistributionNeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied, and the caller attaches
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg7ActivityDistributionNeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the inflated root rather than the
    // parent. parent is used only to build layout params, and attaching is done just below.
    View root = inflater.inflate(R.layout.busi_mg7_activity_distribution_nework, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg7ActivityDistributionNeworkBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The break target. Because id is set before each search, id names the missing view when
    // control leaves the block early.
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
      RecyclerView rvGateways = ViewBindings.findChildViewById(rootView, id);
      if (rvGateways == null) {
        break missingId;
      }

      // The resource entry keeps its uppercase S. Renaming it in the XML changes the R.id field
      // name, and this reference would then fail to compile.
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

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new BusiMg7ActivityDistributionNeworkBinding((LinearLayout) rootView, bottomLayout,
          completeBtn, guideline, midGuideline, pbDialogLoading, previousBtn, rvGateways,
          tvProvisionState, tvShowDistributedGateway);
    }
    // Only reached via break. The full resource name, such as one ending in id/rv_gateways,
    // identifies the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Later ids are not checked after the first failure, so only one missing view is reported per
    // attempt.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
