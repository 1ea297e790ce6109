/*
 * Binds the busi_mst01_custom_marker_view layout, a LinearLayout root holding three TextViews with
 * ids tv_marker_date, tv_marker_humi and tv_marker_temp, exposed as final fields. inflate builds
 * the tree and hands it to bind. bind fetches the three in that order and constructs the object
 * only if all exist; otherwise it throws with the first missing id's name. Unlike the layout bound
 * by BusiMst01CustomTMarkerViewBinding, this layout also has tv_marker_humi.
 */
package com.melrelix.v3.busi_mst01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_mst01.R;

public final class BusiMst01CustomMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMarkerDate;

  @NonNull
  public final TextView tvMarkerHumi;

  @NonNull
  public final TextView tvMarkerTemp;

  /**
   * Private; only bind constructs instances, after every TextView has been found.
   */
  private BusiMst01CustomMarkerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMarkerDate, @NonNull TextView tvMarkerHumi,
      @NonNull TextView tvMarkerTemp) {
    this.rootView = rootView;
    this.tvMarkerDate = tvMarkerDate;
    this.tvMarkerHumi = tvMarkerHumi;
    this.tvMarkerTemp = tvMarkerTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMst01CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst01CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; when attachToParent is true the root is added with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.busi_mst01_custom_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01CustomMarkerViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // With tv_marker_date present but tv_marker_humi absent, id is left at R.id.tv_marker_humi and
    // tv_marker_temp is never looked up.
    missingId: {
      id = R.id.tv_marker_date;
      TextView tvMarkerDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerDate == null) {
        break missingId;
      }

      id = R.id.tv_marker_humi;
      TextView tvMarkerHumi = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerHumi == null) {
        break missingId;
      }

      id = R.id.tv_marker_temp;
      TextView tvMarkerTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerTemp == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new BusiMst01CustomMarkerViewBinding((LinearLayout) rootView, tvMarkerDate,
          tvMarkerHumi, tvMarkerTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
