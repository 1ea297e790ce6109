/*
 * Wraps the views of one inflated layout so callers reach them through typed final fields instead
 * of repeated id lookups. Both inflate overloads lead into bind, which resolves each required
 * child by id in a fixed order. Only when every child is found does bind pass them all to the
 * private constructor. A missing view stops the process with a NullPointerException naming its
 * resource, so a returned binding never holds a null field. The root must be a LinearLayout,
 * because bind casts it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3ActivityWifiDistributionNetworkPrepareBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout to match the cast in bind; callers reach it only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatTextView exitBtn;

  @NonNull
  public final AppCompatImageView indicator1Iv;

  @NonNull
  public final AppCompatImageView indicator2Iv;

  @NonNull
  public final ConstraintLayout indicatorLayout;

  @NonNull
  public final View indicatorMidLine;

  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final AppCompatTextView nextStepBtn;

  @NonNull
  public final AppCompatTextView tvDesc1;

  @NonNull
  public final AppCompatTextView tvDesc2;

  @NonNull
  public final AppCompatTextView tvDesc3;

  /**
   * Private so that bind is the only way to build an instance, which means every field was checked
   * for null before it was assigned here.
   */
  private BusiMg3ActivityWifiDistributionNetworkPrepareBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatTextView exitBtn,
      @NonNull AppCompatImageView indicator1Iv, @NonNull AppCompatImageView indicator2Iv,
      @NonNull ConstraintLayout indicatorLayout, @NonNull View indicatorMidLine,
      @NonNull Guideline midGuideline, @NonNull AppCompatTextView nextStepBtn,
      @NonNull AppCompatTextView tvDesc1, @NonNull AppCompatTextView tvDesc2,
      @NonNull AppCompatTextView tvDesc3) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.exitBtn = exitBtn;
    this.indicator1Iv = indicator1Iv;
    this.indicator2Iv = indicator2Iv;
    this.indicatorLayout = indicatorLayout;
    this.indicatorMidLine = indicatorMidLine;
    this.midGuideline = midGuideline;
    this.nextStepBtn = nextStepBtn;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg3ActivityWifiDistributionNetworkPrepareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no layout params from a parent and is not
    // attached anywhere; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ActivityWifiDistributionNetworkPrepareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // parent's type without attaching; addView below then keeps those params from the XML.
    View root = inflater.inflate(R.layout.busi_mg3_activity_wifi_distribution_network_prepare, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3ActivityWifiDistributionNetworkPrepareBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block acts as a single exit: a break skips the return and falls through to the
    // throw below, with id still holding the lookup that failed.
    missingId: {
      // Lookups run in declaration order, so the first missing view wins: if exit_btn and tv_desc2
      // are both absent, the break happens with id equal to R.id.exit_btn and the message names
      // exit_btn.
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      AppCompatTextView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.indicator1_iv;
      AppCompatImageView indicator1Iv = ViewBindings.findChildViewById(rootView, id);
      if (indicator1Iv == null) {
        break missingId;
      }

      id = R.id.indicator2_iv;
      AppCompatImageView indicator2Iv = ViewBindings.findChildViewById(rootView, id);
      if (indicator2Iv == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      ConstraintLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.indicator_mid_line;
      View indicatorMidLine = ViewBindings.findChildViewById(rootView, id);
      if (indicatorMidLine == null) {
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

      id = R.id.tv_desc1;
      AppCompatTextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      AppCompatTextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc3;
      AppCompatTextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BusiMg3ActivityWifiDistributionNetworkPrepareBinding((LinearLayout) rootView,
          bottomLayout, exitBtn, indicator1Iv, indicator2Iv, indicatorLayout, indicatorMidLine,
          midGuideline, nextStepBtn, tvDesc1, tvDesc2, tvDesc3);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the error text
    // is readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
