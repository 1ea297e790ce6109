/*
 * Inflates or wraps the busi_mst03_custom_marker_view layout and keeps its LinearLayout root
 * together with three TextViews, tvMarkerDate, tvMarkerHumi and tvMarkerTemp, so callers can set
 * their text without repeated lookups. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor, so an instance exists only when all three views were found.
 * bind looks the views up in a fixed order and throws NullPointerException naming the first id it
 * cannot find.
 */
package com.melrelix.v3.busi.mst03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mst03.R;

public final class BusiMst03CustomMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMarkerDate;

  @NonNull
  public final TextView tvMarkerHumi;

  @NonNull
  public final TextView tvMarkerTemp;

  private BusiMst03CustomMarkerViewBinding(@NonNull LinearLayout rootView,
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
  public static BusiMst03CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree detached and without layout params from any container; the caller must
    // add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst03CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, which bind needs;
    // parent only supplies layout params, and attaching is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.busi_mst03_custom_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst03CustomMarkerViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception can name the first missing view.
    int id;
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

      // Throws ClassCastException if the view passed in is not a LinearLayout.
      return new BusiMst03CustomMarkerViewBinding((LinearLayout) rootView, tvMarkerDate,
          tvMarkerHumi, tvMarkerTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
