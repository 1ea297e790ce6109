/*
 * Inflates or wraps the busi_mst03_custom_t_marker_view layout, keeping its LinearLayout root and
 * two TextViews, tvMarkerDate and tvMarkerTemp. Instances come only from bind, reached directly or
 * through either inflate overload, and bind throws NullPointerException naming the first of the
 * two ids it cannot find, checking the date view first.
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

public final class BusiMst03CustomTMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMarkerDate;

  @NonNull
  public final TextView tvMarkerTemp;

  private BusiMst03CustomTMarkerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMarkerDate, @NonNull TextView tvMarkerTemp) {
    this.rootView = rootView;
    this.tvMarkerDate = tvMarkerDate;
    this.tvMarkerTemp = tvMarkerTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMst03CustomTMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst03CustomTMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater set the root's layout params while
    // still returning the root itself; the separate addView then attaches it.
    View root = inflater.inflate(R.layout.busi_mst03_custom_t_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst03CustomTMarkerViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.tv_marker_date;
      TextView tvMarkerDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerDate == null) {
        break missingId;
      }

      id = R.id.tv_marker_temp;
      TextView tvMarkerTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerTemp == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast requires the root view to be a LinearLayout.
      return new BusiMst03CustomTMarkerViewBinding((LinearLayout) rootView, tvMarkerDate,
          tvMarkerTemp);
    }
    // id still holds the failed lookup, so a tree missing only tv_marker_temp yields a message
    // ending in that id's full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
