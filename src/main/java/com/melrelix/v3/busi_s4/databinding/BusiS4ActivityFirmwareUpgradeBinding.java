/*
 * Turns the firmware upgrade layout into one object with typed references to its views. Both
 * inflate methods create the view tree from the layout resource and pass its root to bind. bind
 * looks up four child views by id and builds the holder, or throws if any of them is absent. The
 * holder keeps only final references, with the children as public fields and the root reached
 * through getRoot, so callers build it once per inflated tree and then read its fields.
 */
package com.melrelix.v3.busi_s4.databinding;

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
import com.melrelix.v3.busi_s4.R;

public final class BusiS4ActivityFirmwareUpgradeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout progressBarLayout;

  public final RoundCornerProgressBar progressBarSimpleCustom;

  public final LinearLayout transferDataLayout;

  public final TextView transferProgressTv;

  private BusiS4ActivityFirmwareUpgradeBinding(LinearLayout rootView,
      LinearLayout progressBarLayout, RoundCornerProgressBar progressBarSimpleCustom,
      LinearLayout transferDataLayout, TextView transferProgressTv) {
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

  /**
   * Inflates with no parent and without attaching, so the root gets default layout params and the
   * caller must add it to a hierarchy.
   */
  @NonNull
  public static BusiS4ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach; the root is added afterwards only when attachToParent
   * is true, and parent must then be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static BusiS4ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_s4_activity_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiS4ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds the id to report.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below; the
    // return inside is reached only when all four views were found.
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

      return new BusiS4ActivityFirmwareUpgradeBinding((LinearLayout) rootView, progressBarLayout,
          progressBarSimpleCustom, transferDataLayout, transferProgressTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
