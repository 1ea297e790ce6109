/*
 * Binds a small LinearLayout-rooted layout with three required text views. inflate loads the
 * layout and hands its top view to bind, which finds the views by id in order and throws, naming
 * the first absent one. Otherwise the object keeps fixed references to all three and to the root.
 */
package com.melrelix.v3.mst01.pt100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.mst01.pt100.R;

public final class BusiMst01Pt100CustomMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMarkerDate;

  @NonNull
  public final TextView tvMarkerHumi;

  @NonNull
  public final TextView tvMarkerTemp;

  /**
   * Private; bind is the only path in, and it calls this only once all three lookups have returned
   * non-null.
   */
  private BusiMst01Pt100CustomMarkerViewBinding(@NonNull LinearLayout rootView,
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
  public static BusiMst01Pt100CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst01Pt100CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_mst01_pt100_custom_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01Pt100CustomMarkerViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id still in "id".
    int id;
    missingId: {
      id = R.id.tv_marker_date;
      // Any view with this id below rootView is accepted, and it must be a TextView or a subclass,
      // or the assignment throws ClassCastException.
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

      return new BusiMst01Pt100CustomMarkerViewBinding((LinearLayout) rootView, tvMarkerDate,
          tvMarkerHumi, tvMarkerTemp);
    }
    // For example, a layout without tv_marker_humi leaves id at that resource, so the message
    // names tv_marker_humi even if tv_marker_temp is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
