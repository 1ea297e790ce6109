/*
 * Binds the busi_mst01_pt100_item_temperature_unit layout to an object holding its
 * ConstraintLayout root, an AppCompatImageView and a TextView. inflate creates the views and
 * passes them to bind, which checks both ids and either calls the private constructor or throws.
 */
package com.melrelix.v3.mst01.pt100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.mst01.pt100.R;

public final class BusiMst01Pt100ItemTemperatureUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkedStatusIv;

  /**
   * Declared as a plain TextView, the base of AppCompatTextView, so a view of either class with
   * this id binds.
   */
  @NonNull
  public final TextView temperatureUnitTv;

  private BusiMst01Pt100ItemTemperatureUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkedStatusIv, @NonNull TextView temperatureUnitTv) {
    this.rootView = rootView;
    this.checkedStatusIv = checkedStatusIv;
    this.temperatureUnitTv = temperatureUnitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMst01Pt100ItemTemperatureUnitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst01Pt100ItemTemperatureUnitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The new root is added to it below when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.busi_mst01_pt100_item_temperature_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01Pt100ItemTemperatureUnitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // With only two lookups, the message names checked_status_iv if both ids are absent, and names
    // temperature_unit_tv only when the image view is present but the text view is not.
    missingId: {
      id = R.id.checked_status_iv;
      AppCompatImageView checkedStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (checkedStatusIv == null) {
        break missingId;
      }

      id = R.id.temperature_unit_tv;
      TextView temperatureUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitTv == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type.
      return new BusiMst01Pt100ItemTemperatureUnitBinding((ConstraintLayout) rootView, checkedStatusIv,
          temperatureUnitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
