/*
 * Binds the firmware-upgrade screen's layout to typed fields for two LinearLayout containers, a
 * RoundCornerProgressBar and a progress TextView. inflate builds the view tree and passes its root
 * to bind, and bind can also be called on an existing tree. bind requires all four children to be
 * present and the root to be a LinearLayout. It returns a fully populated holder or throws a
 * NullPointerException naming the first child not found.
 */
package com.melrelix.v3.busi.mst03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.melrelix.v3.busi.mst03.R;

public final class BusiMst03ActivityFirmwareUpgradeBinding implements ViewBinding {
    public final LinearLayout progressBarLayout;
    public final RoundCornerProgressBar progressBarSimpleCustom;
    private final LinearLayout rootView;
    public final LinearLayout transferDataLayout;
    public final TextView transferProgressTv;

    private BusiMst03ActivityFirmwareUpgradeBinding(LinearLayout rootView, LinearLayout progressBarLayout, RoundCornerProgressBar progressBarSimpleCustom, LinearLayout transferDataLayout, TextView transferProgressTv) {
        this.rootView = rootView;
        this.progressBarLayout = progressBarLayout;
        this.progressBarSimpleCustom = progressBarSimpleCustom;
        this.transferDataLayout = transferDataLayout;
        this.transferProgressTv = transferProgressTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BusiMst03ActivityFirmwareUpgradeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with false makes the returned view the layout root that bind needs, and attaching
     * is then done by hand. parent must be non-null when attachToParent is true.
     */
    public static BusiMst03ActivityFirmwareUpgradeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.busi_mst03_activity_firmware_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first miss. For example, if progressBar_layout is
     * found but the custom progress bar is not, id becomes the progress bar's id, and
     * transfer_data_layout and transfer_progress_tv are never looked up.
     */
    public static BusiMst03ActivityFirmwareUpgradeBinding bind(View rootView) {
        int id = R.id.progressBar_layout;
        LinearLayout progressBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (progressBarLayout != null) {
            int id2 = R.id.progressBarSimpleCustom;
            RoundCornerProgressBar progressBarSimpleCustom = (RoundCornerProgressBar) ViewBindings.findChildViewById(rootView, id2);
            if (progressBarSimpleCustom != null) {
                int id3 = R.id.transfer_data_layout;
                LinearLayout transferDataLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id3);
                if (transferDataLayout != null) {
                    int id4 = R.id.transfer_progress_tv;
                    TextView transferProgressTv = (TextView) ViewBindings.findChildViewById(rootView, id4);
                    if (transferProgressTv != null) {
                        return new BusiMst03ActivityFirmwareUpgradeBinding((LinearLayout) rootView, progressBarLayout, progressBarSimpleCustom, transferDataLayout, transferProgressTv);
                    }
                    id = id4;
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // getResourceName turns the saved id into its full resource name so the exception text
        // identifies the view. When the very first lookup fails, id still holds
        // progressBar_layout's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
