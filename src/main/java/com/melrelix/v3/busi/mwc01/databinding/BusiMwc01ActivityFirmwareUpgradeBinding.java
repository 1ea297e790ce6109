/*
 * Wraps the inflated firmware-upgrade layout and holds typed references to its root LinearLayout,
 * two nested LinearLayouts, a RoundCornerProgressBar and a TextView. Both inflate overloads pass
 * into bind. bind looks up each required child by resource ID and then either builds the wrapper
 * or throws with the name of the first ID it could not find. A constructed instance therefore has
 * every field set.
 */
package com.melrelix.v3.busi.mwc01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.melrelix.v3.busi.mwc01.R;

public final class BusiMwc01ActivityFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final RoundCornerProgressBar progressBarSimpleCustom;

  @NonNull
  public final LinearLayout transferDataLayout;

  @NonNull
  public final TextView transferProgressTv;

  private BusiMwc01ActivityFirmwareUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout progressBarLayout,
      @NonNull RoundCornerProgressBar progressBarSimpleCustom,
      @NonNull LinearLayout transferDataLayout, @NonNull TextView transferProgressTv) {
    this.rootView = rootView;
    this.progressBarLayout = progressBarLayout;
    this.progressBarSimpleCustom = progressBarSimpleCustom;
    this.transferDataLayout = transferDataLayout;
    this.transferProgressTv = transferProgressTv;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, which matches the cast bind
   * applies to the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMwc01ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMwc01ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // and bind needs that root. A non-null parent still supplies layout params. When
    // attachToParent is true, parent must be non-null because the view is added to it here.
    View root = inflater.inflate(R.layout.busi_mwc01_activity_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMwc01ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so breaking out at the first null lookup leaves the missing
    // view's ID for the message below. For example, if progressBarSimpleCustom is absent, id still
    // holds R.id.progressBarSimpleCustom when control reaches the throw.
    missingId: {
      id = R.id.progressBar_layout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.progressBarSimpleCustom;
      RoundCornerProgressBar progressBarSimpleCustom = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSimpleCustom == null) {
        break missingId;
      }

      id = R.id.transfer_data_layout;
      LinearLayout transferDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferDataLayout == null) {
        break missingId;
      }

      id = R.id.transfer_progress_tv;
      TextView transferProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (transferProgressTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new BusiMwc01ActivityFirmwareUpgradeBinding((LinearLayout) rootView,
          progressBarLayout, progressBarSimpleCustom, transferDataLayout, transferProgressTv);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
