/*
 * Gathers the root LinearLayout of the busi_mbt02_activity_firmware_upgrade layout and four child
 * views, one of them a RoundCornerProgressBar from an external library, into one object with
 * non-null typed fields. The inflate methods inflate the layout and pass it to bind. bind finds
 * each child by id and builds the binding only if all four are present; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.melrelix.v3.busi.mbt02.databinding;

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
import com.melrelix.v3.busi.mbt02.R;

public final class BusiMbt02ActivityFirmwareUpgradeBinding implements ViewBinding {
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

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private BusiMbt02ActivityFirmwareUpgradeBinding(@NonNull LinearLayout rootView,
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
    public static BusiMbt02ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only lends layout parameters to the root. It must be non-null when attachToParent is
     * true, because the root is then added to it with addView.
     */
    @NonNull
    public static BusiMbt02ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent,
                                                                  boolean attachToParent) {
        // Inflating with attachToRoot false keeps root pointing at the layout's own root, which
        // bind requires, instead of at parent.
        View root = inflater.inflate(R.layout.busi_mbt02_activity_firmware_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusiMbt02ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed check breaks out of this block to the throw below. Since id is assigned just
        // before each lookup, it then holds the id of the first view that was not found.
        missingId:
        {
            id = R.id.progressBar_layout;
            LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLayout == null) {
                break missingId;
            }

            id = R.id.progressBarSimpleCustom;
            // A view with this id but a different class fails with ClassCastException on this
            // assignment, not with the missing-view error.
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

            // The cast needs the bound root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new BusiMbt02ActivityFirmwareUpgradeBinding((LinearLayout) rootView,
                    progressBarLayout, progressBarSimpleCustom, transferDataLayout, transferProgressTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
