/*
 * Binds the firmware upgrade layout: a LinearLayout root holding two LinearLayout sections, a
 * RoundCornerProgressBar from the akexorcist library and a TextView. Either inflate overload, or a
 * direct call on an inflated view, ends in bind. bind resolves the four children in field order
 * and builds the binding only when all are present; otherwise it throws, naming the first missing
 * id.
 */
package com.melrelix.v3.busi_msr01.databinding;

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
import com.melrelix.v3.busi_msr01.R;

public final class BusiMsr01ActivityFirmwareUpgradeBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the supplied view to LinearLayout, so another root type
     * fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout progressBarLayout;

    /**
     * Assigned from a generic lookup, so a view under this id that is not a RoundCornerProgressBar
     * fails with a ClassCastException in bind rather than the missing-view error.
     */
    @NonNull
    public final RoundCornerProgressBar progressBarSimpleCustom;

    @NonNull
    public final LinearLayout transferDataLayout;

    @NonNull
    public final TextView transferProgressTv;

    private BusiMsr01ActivityFirmwareUpgradeBinding(@NonNull LinearLayout rootView,
                                                   @NonNull LinearLayout progressBarLayout,
                                                   @NonNull RoundCornerProgressBar progressBarSimpleCustom,
                                                   @NonNull LinearLayout transferDataLayout,
                                                   @NonNull TextView transferProgressTv) {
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
    public static BusiMsr01ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout params are not built against one, and the caller
        // attaches the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusiMsr01ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        // attachToRoot is forced to false so the parent only supplies layout params; the view is
        // added below when attachToParent is set, and a null parent there throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.busi_msr01_activity_firmware_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusiMsr01ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup, so after a break it names the child that failed.
        int id;
        missingId:
        {
            // Lookups stop at the first miss. For example, if progressBar_layout exists but
            // progressBarSimpleCustom does not, the second lookup breaks with id set to
            // R.id.progressBarSimpleCustom, and the last two views are never looked up.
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

            // Reached only when all four lookups succeeded, so every constructor argument is
            // non-null.
            return new BusiMsr01ActivityFirmwareUpgradeBinding((LinearLayout) rootView, progressBarLayout,
                    progressBarSimpleCustom, transferDataLayout, transferProgressTv);
        }
        // Resolves the failing id to its full package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
