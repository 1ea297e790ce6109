/*
 * Binds the busi_msr01_wifi4g_activity_wifi_distribution_network_prepare layout, whose root must
 * be a LinearLayout. inflate creates the tree and passes its root to bind, which resolves eleven
 * descendants in a fixed order: a bottom layout, exit and next-step text views, two indicator
 * images, an indicator container and middle line, a guideline, and three description text views.
 * The private constructor runs only when all of them are found, so each public field is non-null
 * and fixed for the life of the object. Otherwise bind throws a NullPointerException naming the
 * first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_msr01_wifi4g.R;

public final class BusiMsr01Wifi4gActivityWifiDistributionNetworkPrepareBinding implements ViewBinding {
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

  /**
   * Typed as a plain View, so the layout may declare any view class for indicator_mid_line and
   * bind still accepts it.
   */
  @NonNull
  public final View indicatorMidLine;

  /**
   * A ConstraintLayout Guideline, a helper view that positions constraints and draws nothing; bind
   * still requires it like any other child.
   */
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
   * Private; bind is the sole caller and passes the views in the same order as the fields are
   * declared.
   */
  private BusiMsr01Wifi4gActivityWifiDistributionNetworkPrepareBinding(
      @NonNull LinearLayout rootView, @NonNull ConstraintLayout bottomLayout,
      @NonNull AppCompatTextView exitBtn, @NonNull AppCompatImageView indicator1Iv,
      @NonNull AppCompatImageView indicator2Iv, @NonNull ConstraintLayout indicatorLayout,
      @NonNull View indicatorMidLine, @NonNull Guideline midGuideline,
      @NonNull AppCompatTextView nextStepBtn, @NonNull AppCompatTextView tvDesc1,
      @NonNull AppCompatTextView tvDesc2, @NonNull AppCompatTextView tvDesc3) {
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
  public static BusiMsr01Wifi4gActivityWifiDistributionNetworkPrepareBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityWifiDistributionNetworkPrepareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the call returns the inflated root, which bind requires,
    // rather than the parent.
    View root = inflater.inflate(R.layout.busi_msr01_wifi4g_activity_wifi_distribution_network_prepare, parent, false);
    // Needs a non-null parent when true; a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityWifiDistributionNetworkPrepareBinding bind(
      @NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    // Every lookup sets id before testing for null, so a break leaves id on exactly the view that
    // failed.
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

      // Example: with mid_guideline missing, the first six lookups pass, id becomes
      // R.id.mid_guideline, the break skips the remaining four lookups, and the message names
      // mid_guideline.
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

      // Reached only when all eleven lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is of another type.
      return new BusiMsr01Wifi4gActivityWifiDistributionNetworkPrepareBinding((LinearLayout) rootView,
          bottomLayout, exitBtn, indicator1Iv, indicator2Iv, indicatorLayout, indicatorMidLine,
          midGuideline, nextStepBtn, tvDesc1, tvDesc2, tvDesc3);
    }
    // Runs only after a break; the message holds the full resource name of that one id, not a list
    // of every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
