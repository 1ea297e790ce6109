/*
 * Binds a LinearLayout-rooted layout holding one required RecyclerView. inflate loads the layout
 * and passes its top view to bind, which finds that list by id. bind throws, naming the id, if the
 * list is absent, and otherwise keeps the root and the list in final fields.
 */
package com.melrelix.v3.mst01.pt100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.mst01.pt100.R;

public final class BusiMst01Pt100DialogTemperatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView unitRecyclerview;

  private BusiMst01Pt100DialogTemperatureBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView unitRecyclerview) {
    this.rootView = rootView;
    this.unitRecyclerview = unitRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMst01Pt100DialogTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst01Pt100DialogTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_mst01_pt100_dialog_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01Pt100DialogTemperatureBinding bind(@NonNull View rootView) {
    // With a single lookup there is no chain of checks, so the error is raised right where the
    // lookup fails.
    int id = R.id.unit_recyclerview;
    RecyclerView unitRecyclerview = ViewBindings.findChildViewById(rootView, id);
    if (unitRecyclerview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException after the list was
    // found.
    return new BusiMst01Pt100DialogTemperatureBinding((LinearLayout) rootView, unitRecyclerview);
  }
}
