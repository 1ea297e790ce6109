/*
 * Binds the busi_mst01_dialog_temperature layout, whose LinearLayout root holds a single
 * RecyclerView with id unit_recyclerview, exposed as unitRecyclerview. inflate builds the tree and
 * hands it to bind. bind returns an instance only if that child is found; otherwise it throws with
 * the child's resource name.
 */
package com.melrelix.v3.busi_mst01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_mst01.R;

public final class BusiMst01DialogTemperatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView unitRecyclerview;

  /**
   * Private, so every instance comes from bind with a non-null unitRecyclerview.
   */
  private BusiMst01DialogTemperatureBinding(@NonNull LinearLayout rootView,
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
  public static BusiMst01DialogTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives layout params only; attaching, if requested, is a separate addView call that
   * needs a non-null parent.
   */
  @NonNull
  public static BusiMst01DialogTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_mst01_dialog_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01DialogTemperatureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // With one lookup, a failed search always reports unit_recyclerview.
    missingId: {
      id = R.id.unit_recyclerview;
      RecyclerView unitRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (unitRecyclerview == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, otherwise ClassCastException is thrown here.
      return new BusiMst01DialogTemperatureBinding((LinearLayout) rootView, unitRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
