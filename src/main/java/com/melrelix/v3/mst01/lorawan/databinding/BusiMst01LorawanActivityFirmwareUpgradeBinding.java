/*
 * Binds the views of busi_mst01_lorawan_activity_firmware_upgrade to final fields, including a
 * RoundCornerProgressBar from an external library. inflate builds the tree and hands its root to
 * bind. bind checks four child IDs in order and either constructs the binding or throws for the
 * first ID that is missing.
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

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.melrelix.v3.mst01.lorawan.R;

public final class BusiMst01LorawanActivityFirmwareUpgradeBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind requires the layout's top view to be a LinearLayout.
     */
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

    private BusiMst01LorawanActivityFirmwareUpgradeBinding(@NonNull LinearLayout rootView,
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
    public static BusiMst01LorawanActivityFirmwareUpgradeBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusiMst01LorawanActivityFirmwareUpgradeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is always the layout root; when attachToParent is
        // true, parent must not be null because addView is then called on it.
        View root = inflater.inflate(R.layout.busi_mst01_lorawan_activity_firmware_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusiMst01LorawanActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the missing view; the throw below
        // is reached only that way.
        missingId: {
            id = R.id.progressBar_layout;
            LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLayout == null) {
                break missingId;
            }

            id = R.id.progressBarSimpleCustom;
            // If the view under this ID is not a RoundCornerProgressBar, the assignment fails with
            // ClassCastException rather than reporting a missing ID.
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

            return new BusiMst01LorawanActivityFirmwareUpgradeBinding((LinearLayout) rootView,
                    progressBarLayout, progressBarSimpleCustom, transferDataLayout,
                    transferProgressTv);
        }
        // E.g. with progressBar_layout present but progressBarSimpleCustom absent, the second
        // check breaks and the message ends with a name of the form
        // package:id/progressBarSimpleCustom.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
