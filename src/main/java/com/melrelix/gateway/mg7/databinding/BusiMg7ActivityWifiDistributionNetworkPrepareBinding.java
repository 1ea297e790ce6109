/*
 * Binds the layout busi_mg7_activity_wifi_distribution_network_prepare, whose root is a
 * LinearLayout, and exposes its required child views as final fields. Callers get an instance in
 * one of two ways: from inflate, which builds the view tree and hands its root to bind, or from
 * bind on a view already inflated from this layout. bind looks up each child by id in a fixed
 * order. It then either builds the binding through the private constructor or throws, naming the
 * first id it could not find, so no instance ever holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.mg7.R;

/**
 * 前置准备页面
 */
public final class BusiMg7ActivityWifiDistributionNetworkPrepareBinding implements ViewBinding {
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

  private BusiMg7ActivityWifiDistributionNetworkPrepareBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg7ActivityWifiDistributionNetworkPrepareBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg7ActivityWifiDistributionNetworkPrepareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params, and the explicit
    // addView below does the attaching, so bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.busi_mg7_activity_wifi_distribution_network_prepare, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root; a root of another type reaches the cast at
   * the return and fails with ClassCastException once all lookups succeed.
   */
  @NonNull
  public static BusiMg7ActivityWifiDistributionNetworkPrepareBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // A break out of this labeled block skips the return and lands on the throw, with id still
    // holding the lookup that failed.
    missingId: {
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

      return new BusiMg7ActivityWifiDistributionNetworkPrepareBinding((LinearLayout) rootView,
          bottomLayout, exitBtn, indicator1Iv, indicator2Iv, indicatorLayout, indicatorMidLine,
          midGuideline, nextStepBtn, tvDesc1, tvDesc2, tvDesc3);
    }
    // Example: if bottom_layout is found but exit_btn is not, id equals R.id.exit_btn at the
    // break, so the message names exit_btn and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException instead of a null result;
    // getResourceName itself throws Resources.NotFoundException if the id is not in these
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
