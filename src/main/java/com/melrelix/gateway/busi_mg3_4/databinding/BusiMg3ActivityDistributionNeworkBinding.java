/*
 * Turns the distribution layout into one object holding its root LinearLayout and nine child
 * views: two guidelines, a recycler view, an image view, a constraint layout and four text views.
 * inflate inflates the layout, optionally attaches it to a parent, then calls bind, the only path
 * to an instance. bind checks each id in turn. It returns only when all nine are present and
 * otherwise throws a NullPointerException naming the first one missing.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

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

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3ActivityDistributionNeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatTextView completeBtn;

  /**
   * Guidelines are looked up like any other child, so removing one from the layout makes bind
   * throw even though it shows no content.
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

  /**
   * Private; only bind calls it, and only with views it has already found.
   */
  private BusiMg3ActivityDistributionNeworkBinding(@NonNull LinearLayout rootView,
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
  public static BusiMg3ActivityDistributionNeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ActivityDistributionNeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred here so the returned root is the inflated view and not the
    // parent.
    View root = inflater.inflate(R.layout.busi_mg3_activity_distribution_nework, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3ActivityDistributionNeworkBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // A break leaves this block with id set to the id that was missing; only a full pass reaches
    // the return. For example, if rv_gateways is absent, the error names it and the two ids after
    // it are never looked up.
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

      // R.id.tv_provision_State keeps the mixed case of the id in the layout, so this reference
      // must match that exact spelling.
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

      // The root is cast only after all nine children were found, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new BusiMg3ActivityDistributionNeworkBinding((LinearLayout) rootView, bottomLayout,
          completeBtn, guideline, midGuideline, pbDialogLoading, previousBtn, rvGateways,
          tvProvisionState, tvShowDistributedGateway);
    }
    // Converts the numeric id to its resource name so the exception text identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
