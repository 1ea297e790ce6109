/*
 * Binds the firmware upgrade layout, rooted at a LinearLayout, to four required children: two
 * LinearLayout containers, a RoundCornerProgressBar and a TextView. Each inflate overload inflates
 * without attaching, optionally adds the root to a parent, and delegates to bind. bind looks up
 * the four ids in field order and either returns the populated holder or throws a
 * NullPointerException naming the first id it could not find.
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

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.melrelix.v3.mst01.pt100.R;

public final class BusiMst01Pt100ActivityFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout progressBarLayout;

  /**
   * Typed as the imported RoundCornerProgressBar class, so the view with this id must be that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final RoundCornerProgressBar progressBarSimpleCustom;

  @NonNull
  public final LinearLayout transferDataLayout;

  @NonNull
  public final TextView transferProgressTv;

  private BusiMst01Pt100ActivityFirmwareUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout progressBarLayout,
      @NonNull RoundCornerProgressBar progressBarSimpleCustom,
      @NonNull LinearLayout transferDataLayout, @NonNull TextView transferProgressTv) {
    this.rootView = rootView;
    this.progressBarLayout = progressBarLayout;
    this.progressBarSimpleCustom = progressBarSimpleCustom;
    this.transferDataLayout = transferDataLayout;
    this.transferProgressTv = transferProgressTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMst01Pt100ActivityFirmwareUpgradeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root carries no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst01Pt100ActivityFirmwareUpgradeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; attaching, if requested,
    // is done manually below.
    View root = inflater.inflate(R.layout.busi_mst01_pt100_activity_firmware_upgrade, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01Pt100ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Order is progressBar_layout, progressBarSimpleCustom, transfer_data_layout,
      // transfer_progress_tv; if only transfer_data_layout is missing, the first two are found, id
      // stays at R.id.transfer_data_layout, and transfer_progress_tv is never looked up.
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

      // The root must itself be a LinearLayout for this cast; otherwise ClassCastException is
      // thrown after all four children were found.
      return new BusiMst01Pt100ActivityFirmwareUpgradeBinding((LinearLayout) rootView,
          progressBarLayout, progressBarSimpleCustom, transferDataLayout, transferProgressTv);
    }
    // Only reached through a break, so id names the missing view; getResourceName gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
