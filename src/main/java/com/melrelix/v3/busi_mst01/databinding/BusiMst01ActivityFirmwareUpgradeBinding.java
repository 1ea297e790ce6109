/*
 * Gives the firmware upgrade screen typed access to its views. inflate builds the layout and hands
 * the root to bind. bind finds two LinearLayout containers, a RoundCornerProgressBar and a
 * progress TextView by id. The private constructor stores them with the root LinearLayout, so
 * every field is non-null once an instance exists.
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

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.melrelix.v3.busi_mst01.R;

public final class BusiMst01ActivityFirmwareUpgradeBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final LinearLayout progressBarLayout;

   /**
    * The RoundCornerProgressBar comes from an outside library but is found like the platform
    * views; the generic lookup result is assigned to this type, so the layout must declare that
    * class under this id.
    */
   @NonNull
   public final RoundCornerProgressBar progressBarSimpleCustom;

   @NonNull
   public final LinearLayout transferDataLayout;

   @NonNull
   public final TextView transferProgressTv;

   private BusiMst01ActivityFirmwareUpgradeBinding(@NonNull LinearLayout rootView,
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
   public static BusiMst01ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * The inflater gets parent only for layout params and false for attaching; the root is added to
    * parent afterwards only when attachToParent is true.
    */
   @NonNull
   public static BusiMst01ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.busi_mst01_activity_firmware_upgrade, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static BusiMst01ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
      // id always holds the view being looked up, so a failed lookup can report it.
      int id;
      // The four lookups run in field order, with id set before each one. If transfer_data_layout
      // is missing, the first two lookups succeed and the third breaks out with id equal to
      // R.id.transfer_data_layout, so the constructor never runs.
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

        // rootView must be a LinearLayout, since the cast fails for any other root type.
        return new BusiMst01ActivityFirmwareUpgradeBinding((LinearLayout) rootView,
            progressBarLayout, progressBarSimpleCustom, transferDataLayout, transferProgressTv);
      }
      // The failing id is turned into its full resource name so the NullPointerException message
      // names the view that could not be found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
