/*
 * Wraps the inflated scan-devices list screen layout, keeping its LinearLayout root and typed
 * references to seven views found beneath it, so callers reach each view through a field instead
 * of repeated lookups. Both inflate overloads inflate the layout and pass the result to bind,
 * which looks up every required id in a fixed order and builds the holder only when all seven are
 * present. If a view is missing, bind throws a NullPointerException naming that id's resource. If
 * the root is not a LinearLayout, the cast throws a ClassCastException. The holder keeps nothing
 * but these final references, so it describes only the one view tree it was bound to.
 */
package com.valnora.v3.busi_mtb06.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnora.v3.busi_mtb06.R;

public final class BusiMtb06ActivityScanDevicesListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView deviceScanIcon;

    @NonNull
    public final LinearLayout filterLeftLayout;

    @NonNull
    public final ConstraintLayout filterRootLayout;

    @NonNull
    public final LinearLayout keyRightLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView showFilterDataTv;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private BusiMtb06ActivityScanDevicesListBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView deviceScanIcon, @NonNull LinearLayout filterLeftLayout,
            @NonNull ConstraintLayout filterRootLayout, @NonNull LinearLayout keyRightLayout,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView showFilterDataTv,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.deviceScanIcon = deviceScanIcon;
        this.filterLeftLayout = filterLeftLayout;
        this.filterRootLayout = filterRootLayout;
        this.keyRightLayout = keyRightLayout;
        this.recyclerView = recyclerView;
        this.showFilterDataTv = showFilterDataTv;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind cast from its argument, the top view of the inflated
        // layout, which is what a caller hands to setContentView or adds to a container.
        return rootView;
    }

    @NonNull
    public static BusiMtb06ActivityScanDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusiMtb06ActivityScanDevicesListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is always false here and done by addView below instead. With attachToParent
        // true, parent must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.busi_mtb06_activity_scan_devices_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusiMtb06ActivityScanDevicesListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view for the error message.
        int id;
        // Each step sets id before its lookup, so leaving the block keeps exactly the id that
        // failed; for example, if filter_left_layout is absent, checking stops there and the later
        // ids, through swipe_refresh_layout, are never looked up.
        missingId: {
            id = R.id.device_scan_icon;
            AppCompatImageView deviceScanIcon = ViewBindings.findChildViewById(rootView, id);
            if (deviceScanIcon == null) {
                break missingId;
            }

            id = R.id.filter_left_layout;
            LinearLayout filterLeftLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLeftLayout == null) {
                break missingId;
            }

            id = R.id.filter_root_layout;
            ConstraintLayout filterRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterRootLayout == null) {
                break missingId;
            }

            id = R.id.key_right_layout;
            LinearLayout keyRightLayout = ViewBindings.findChildViewById(rootView, id);
            if (keyRightLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.show_filter_data_tv;
            AppCompatTextView showFilterDataTv = ViewBindings.findChildViewById(rootView, id);
            if (showFilterDataTv == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast assumes the layout's top
            // element is a LinearLayout.
            return new BusiMtb06ActivityScanDevicesListBinding((LinearLayout) rootView,
                    deviceScanIcon, filterLeftLayout, filterRootLayout, keyRightLayout,
                    recyclerView, showFilterDataTv, swipeRefreshLayout);
        }
        // getResourceName turns the int id into its package:type/entry form, so the message names
        // the view readably rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
