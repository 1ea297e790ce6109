/*
 * Binds the marker layout and exposes its three TextViews. inflate builds the layout, and bind
 * looks the views up in the order date, humidity, temperature before calling the private
 * constructor, so each field is non-null once an instance exists. A missing view stops bind at
 * that ID and throws a NullPointerException naming it.
 */
package com.melrelix.v3.mst01.lorawan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.mst01.lorawan.R;

public final class BusiMst01LorawanCustomMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMarkerDate;

  @NonNull
  public final TextView tvMarkerHumi;

  @NonNull
  public final TextView tvMarkerTemp;

  private BusiMst01LorawanCustomMarkerViewBinding(@NonNull LinearLayout rootView,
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
  public static BusiMst01LorawanCustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst01LorawanCustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout's own root and not the parent; the
    // parent only supplies layout parameters. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.busi_mst01_lorawan_custom_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups skip the root and search its descendants, and the cast at the end requires the root to
   * be a LinearLayout.
   */
  @NonNull
  public static BusiMst01LorawanCustomMarkerViewBinding bind(@NonNull View rootView) {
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

      return new BusiMst01LorawanCustomMarkerViewBinding((LinearLayout) rootView, tvMarkerDate,
          tvMarkerHumi, tvMarkerTemp);
    }
    // id still holds the ID that failed. For example, it is R.id.tv_marker_humi when only the
    // humidity view is absent, since the date lookup succeeded and the temperature lookup never
    // ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
