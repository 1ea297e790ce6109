/*
 * Wraps the sensor tip layout in an object that holds its LinearLayout root and fifteen child
 * views. These are five circle indicator images, four indicator lines, five tip texts and a
 * copy-key image. inflate creates the view tree and passes it to bind. bind checks each ID in the
 * order the fields are declared and builds the object only when every one resolved. A single
 * absent view aborts the whole binding with a NullPointerException that names that view, so code
 * holding an instance can use any field without null checks.
 */
package com.melrelix.v3.busi_policy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_policy.R;

public final class BusiPolicyActivitySensorTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * There are five circle indicators and five tip texts but only four indicator lines, and bind
   * requires every one of the fifteen.
   */
  @NonNull
  public final AppCompatImageView circleIndicator1;

  @NonNull
  public final AppCompatImageView circleIndicator2;

  @NonNull
  public final AppCompatImageView circleIndicator3;

  @NonNull
  public final AppCompatImageView circleIndicator4;

  @NonNull
  public final AppCompatImageView circleIndicator5;

  @NonNull
  public final AppCompatImageView copyKeyBtn;

  /**
   * These are typed as plain View, so the lookup accepts whatever view class sits at the
   * indicator_line IDs, with no narrower type required.
   */
  @NonNull
  public final View indicatorLine1;

  @NonNull
  public final View indicatorLine2;

  @NonNull
  public final View indicatorLine3;

  @NonNull
  public final View indicatorLine4;

  @NonNull
  public final AppCompatTextView textTip1;

  @NonNull
  public final AppCompatTextView textTip2;

  @NonNull
  public final AppCompatTextView textTip3;

  @NonNull
  public final AppCompatTextView textTip4;

  @NonNull
  public final AppCompatTextView textTip5;

  private BusiPolicyActivitySensorTipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView circleIndicator1, @NonNull AppCompatImageView circleIndicator2,
      @NonNull AppCompatImageView circleIndicator3, @NonNull AppCompatImageView circleIndicator4,
      @NonNull AppCompatImageView circleIndicator5, @NonNull AppCompatImageView copyKeyBtn,
      @NonNull View indicatorLine1, @NonNull View indicatorLine2, @NonNull View indicatorLine3,
      @NonNull View indicatorLine4, @NonNull AppCompatTextView textTip1,
      @NonNull AppCompatTextView textTip2, @NonNull AppCompatTextView textTip3,
      @NonNull AppCompatTextView textTip4, @NonNull AppCompatTextView textTip5) {
    this.rootView = rootView;
    this.circleIndicator1 = circleIndicator1;
    this.circleIndicator2 = circleIndicator2;
    this.circleIndicator3 = circleIndicator3;
    this.circleIndicator4 = circleIndicator4;
    this.circleIndicator5 = circleIndicator5;
    this.copyKeyBtn = copyKeyBtn;
    this.indicatorLine1 = indicatorLine1;
    this.indicatorLine2 = indicatorLine2;
    this.indicatorLine3 = indicatorLine3;
    this.indicatorLine4 = indicatorLine4;
    this.textTip1 = textTip1;
    this.textTip2 = textTip2;
    this.textTip3 = textTip3;
    this.textTip4 = textTip4;
    this.textTip5 = textTip5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiPolicyActivitySensorTipBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so it never attaches, and the root is inflated without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiPolicyActivitySensorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attachToParent is true. That keeps the inflated layout
    // root as the returned view instead of the parent, and the addView below then does the
    // attaching. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.busi_policy_activity_sensor_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiPolicyActivitySensorTipBinding bind(@NonNull View rootView) {
    // id always holds the most recent ID tried. Breaking out of the labeled block leaves it
    // pointing at the view that failed, and the throw below reports that view.
    int id;
    missingId: {
      // Order matters only for which failure is reported. For example, if text_tip_3 and
      // copy_key_btn were both missing, copy_key_btn is named, because it is checked earlier and
      // later IDs are never tried.
      id = R.id.circle_indicator_1;
      AppCompatImageView circleIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator1 == null) {
        break missingId;
      }

      id = R.id.circle_indicator_2;
      AppCompatImageView circleIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator2 == null) {
        break missingId;
      }

      id = R.id.circle_indicator_3;
      AppCompatImageView circleIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator3 == null) {
        break missingId;
      }

      id = R.id.circle_indicator_4;
      AppCompatImageView circleIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator4 == null) {
        break missingId;
      }

      id = R.id.circle_indicator_5;
      AppCompatImageView circleIndicator5 = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator5 == null) {
        break missingId;
      }

      id = R.id.copy_key_btn;
      // The result is assigned to AppCompatImageView, so a view of some other class at
      // copy_key_btn fails with a ClassCastException here rather than coming back null.
      AppCompatImageView copyKeyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyKeyBtn == null) {
        break missingId;
      }

      id = R.id.indicator_line_1;
      View indicatorLine1 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLine1 == null) {
        break missingId;
      }

      id = R.id.indicator_line_2;
      View indicatorLine2 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLine2 == null) {
        break missingId;
      }

      id = R.id.indicator_line_3;
      View indicatorLine3 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLine3 == null) {
        break missingId;
      }

      id = R.id.indicator_line_4;
      View indicatorLine4 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLine4 == null) {
        break missingId;
      }

      id = R.id.text_tip_1;
      AppCompatTextView textTip1 = ViewBindings.findChildViewById(rootView, id);
      if (textTip1 == null) {
        break missingId;
      }

      id = R.id.text_tip_2;
      AppCompatTextView textTip2 = ViewBindings.findChildViewById(rootView, id);
      if (textTip2 == null) {
        break missingId;
      }

      id = R.id.text_tip_3;
      AppCompatTextView textTip3 = ViewBindings.findChildViewById(rootView, id);
      if (textTip3 == null) {
        break missingId;
      }

      id = R.id.text_tip_4;
      AppCompatTextView textTip4 = ViewBindings.findChildViewById(rootView, id);
      if (textTip4 == null) {
        break missingId;
      }

      id = R.id.text_tip_5;
      AppCompatTextView textTip5 = ViewBindings.findChildViewById(rootView, id);
      if (textTip5 == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. A different root type
      // throws a ClassCastException at this point.
      return new BusiPolicyActivitySensorTipBinding((LinearLayout) rootView, circleIndicator1,
          circleIndicator2, circleIndicator3, circleIndicator4, circleIndicator5, copyKeyBtn,
          indicatorLine1, indicatorLine2, indicatorLine3, indicatorLine4, textTip1, textTip2,
          textTip3, textTip4, textTip5);
    }
    // The message ends with the entry name from getResourceName. For example, a layout lacking
    // text_tip_3 yields a message ending in id/text_tip_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
