/*
 * Binds the firmware-upgrade layout: its root LinearLayout plus four views, including a
 * RoundCornerProgressBar and a TextView, which are looked up once and kept in public final fields.
 * Both inflate variants route into bind. bind checks the four ids in turn and then either builds
 * the binding through the private constructor or throws, naming the first id it could not find.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.R;

public final class BusiMbt02ConnectableAssetTagActivityFirmwareUpgradeBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout progressBarLayout;

    public final RoundCornerProgressBar progressBarSimpleCustom;

    public final LinearLayout transferDataLayout;

    public final TextView transferProgressTv;

    private BusiMbt02ConnectableAssetTagActivityFirmwareUpgradeBinding(LinearLayout rootView,
                                                                       LinearLayout progressBarLayout, RoundCornerProgressBar progressBarSimpleCustom,
                                                                       LinearLayout transferDataLayout, TextView transferProgressTv) {
        this.rootView = rootView;
        this.progressBarLayout = progressBarLayout;
        this.progressBarSimpleCustom = progressBarSimpleCustom;
        this.transferDataLayout = transferDataLayout;
        this.transferProgressTv = transferProgressTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BusiMbt02ConnectableAssetTagActivityFirmwareUpgradeBinding inflate(
            LayoutInflater inflater) {
        // Null parent and no attaching, so the caller is responsible for placing the returned
        // root.
        return inflate(inflater, null, false);
    }

    public static BusiMbt02ConnectableAssetTagActivityFirmwareUpgradeBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given only to shape layout params and is never attached to here.
        // Attaching, if requested, happens by hand on the next lines. Passing true with a null
        // parent fails at addView.
        View root = inflater.inflate(
                R.layout.busi_mbt02_connectable_asset_tag_activity_firmware_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BusiMbt02ConnectableAssetTagActivityFirmwareUpgradeBinding bind(View rootView) {

        int id;
        // Every lookup assigns id before searching, so breaking out leaves id holding the missing
        // view's id. For example, with progressBar_layout present but progressBarSimpleCustom
        // absent, the second check breaks, that id is reported, and the last two views are never
        // looked up.
        missingId:
        {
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

            // Only reached when none of the four lookups returned null; rootView must be a
            // LinearLayout or the cast throws ClassCastException.
            return new BusiMbt02ConnectableAssetTagActivityFirmwareUpgradeBinding((LinearLayout) rootView,
                    progressBarLayout, progressBarSimpleCustom, transferDataLayout, transferProgressTv);
        }
        // Resolves the id to its resource name so the exception message reads as a name rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
