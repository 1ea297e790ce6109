/*
 * Follows the same binding pattern as the marker layout above, but with only two TextViews, date
 * and temperature, and no humidity view. inflate feeds the inflated root to bind, which checks
 * tv_marker_date and then tv_marker_temp, and only then constructs the instance.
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

public final class BusiMst01LorawanCustomTMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMarkerDate;

  @NonNull
  public final TextView tvMarkerTemp;

  private BusiMst01LorawanCustomTMarkerViewBinding(@NonNull LinearLayout rootView,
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
  public static BusiMst01LorawanCustomTMarkerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call so that bind gets the layout root.
   * attachToParent true needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static BusiMst01LorawanCustomTMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_mst01_lorawan_custom_t_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if both views are found below the given root. A root that is not a LinearLayout
   * passes both lookups and then fails the cast.
   */
  @NonNull
  public static BusiMst01LorawanCustomTMarkerViewBinding bind(@NonNull View rootView) {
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

      return new BusiMst01LorawanCustomTMarkerViewBinding((LinearLayout) rootView, tvMarkerDate,
          tvMarkerTemp);
    }
    // With both views missing, the message names tv_marker_date, because the first failed lookup
    // ends the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
