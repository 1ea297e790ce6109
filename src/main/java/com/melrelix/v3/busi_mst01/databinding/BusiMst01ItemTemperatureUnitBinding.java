/*
 * Gives typed access to the two child views of the layout busi_mst01_item_temperature_unit, an
 * AppCompatImageView and a TextView under a ConstraintLayout root. The inflate overloads inflate
 * the layout and pass the root to bind. bind looks up both ids in turn and builds the binding only
 * when both exist; otherwise it throws a NullPointerException naming the absent one.
 */
package com.melrelix.v3.busi_mst01.databinding;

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

import com.melrelix.v3.busi_mst01.R;

/**
 * A view Binding object can inflate
 * and provide access to all Views in the corresponding layout resource with type-safety
 * and convenience.
 */
public final class BusiMst01ItemTemperatureUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkedStatusIv;

  @NonNull
  public final TextView temperatureUnitTv;

  private BusiMst01ItemTemperatureUnitBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMst01ItemTemperatureUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst01ItemTemperatureUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters for parent,
    // while the call still returns the layout's own root.
    View root = inflater.inflate(R.layout.busi_mst01_item_temperature_unit, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01ItemTemperatureUnitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // checked_status_iv is looked up first, so if both ids are absent only that one appears in the
    // error.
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

      // Reached only with both views present; the root must be a ConstraintLayout or the cast
      // throws a ClassCastException.
      return new BusiMst01ItemTemperatureUnitBinding((ConstraintLayout) rootView, checkedStatusIv,
          temperatureUnitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
