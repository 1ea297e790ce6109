/*
 * Binds the common_dialog_fragment_select_temperature_humidity_range layout, whose LinearLayout
 * root holds two WheelView pickers, each with its own title text, plus cancel and OK texts.
 * Callers either inflate the layout through one of the inflate overloads or pass an already
 * inflated root to bind, and both routes end in bind. bind looks up all six child views by ID and
 * stops at the first one that is absent. The resulting object holds only final references, so it
 * reflects the view tree as it was at binding time and does no further work.
 */
package com.melrelix.v3.base.platform.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.melrelix.v3.base.platform.common.R;

/**
 * Instances come only from bind, because the constructor is private, so every field is filled with
 * a view that was found.
 */
public final class CommonDialogFragmentSelectTemperatureHumidityRangeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires; the cast in bind makes it a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * First picker; this class sets no items or listeners on it and only hands out the reference.
   */
  @NonNull
  public final WheelView tvOption1WheelView;

  @NonNull
  public final AppCompatTextView tvOption1WheelViewTitle;

  @NonNull
  public final WheelView tvOption2WheelView;

  @NonNull
  public final AppCompatTextView tvOption2WheelViewTitle;

  private CommonDialogFragmentSelectTemperatureHumidityRangeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull TextView tvOk,
      @NonNull WheelView tvOption1WheelView, @NonNull AppCompatTextView tvOption1WheelViewTitle,
      @NonNull WheelView tvOption2WheelView, @NonNull AppCompatTextView tvOption2WheelViewTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvOption1WheelView = tvOption1WheelView;
    this.tvOption1WheelViewTitle = tvOption1WheelViewTitle;
    this.tvOption2WheelView = tvOption2WheelView;
    this.tvOption2WheelViewTitle = tvOption2WheelViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogFragmentSelectTemperatureHumidityRangeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogFragmentSelectTemperatureHumidityRangeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent. A
    // non-null parent still supplies the layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.common_dialog_fragment_select_temperature_humidity_range, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogFragmentSelectTemperatureHumidityRangeBinding bind(
      @NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Labelled block: each failed lookup breaks out while id still holds the ID being sought, so
    // the code after the block knows which view is missing. For example, if tv_cancel is found but
    // tv_ok is not, id equals R.id.tv_ok when the break runs, and the message names tv_ok.
    missingId: {
      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_option1_wheelView;
      WheelView tvOption1WheelView = ViewBindings.findChildViewById(rootView, id);
      if (tvOption1WheelView == null) {
        break missingId;
      }

      id = R.id.tv_option1_wheelView_title;
      AppCompatTextView tvOption1WheelViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOption1WheelViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_option2_wheelView;
      WheelView tvOption2WheelView = ViewBindings.findChildViewById(rootView, id);
      if (tvOption2WheelView == null) {
        break missingId;
      }

      id = R.id.tv_option2_wheelView_title;
      AppCompatTextView tvOption2WheelViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOption2WheelViewTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails here with a
      // ClassCastException, even if all six children were found.
      return new CommonDialogFragmentSelectTemperatureHumidityRangeBinding((LinearLayout) rootView,
          tvCancel, tvOk, tvOption1WheelView, tvOption1WheelViewTitle, tvOption2WheelView,
          tvOption2WheelViewTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
