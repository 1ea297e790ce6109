/*
 * Gives typed access to the seven named child views of the busi_mtb02_activity_scan_devices_list
 * layout through final fields, so callers avoid repeated id lookups. Either inflate overload
 * builds the view tree from that layout and passes its root to bind. bind resolves each child by
 * id, stops at the first one that is absent, and otherwise hands the root and every child to the
 * private constructor. The root must be a LinearLayout, because bind casts it to that type before
 * constructing the holder.
 */
package com.valnora.v3.busi_mtb02.databinding;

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

import com.valnora.v3.busi_mtb02.R;

public final class BusiMtb02ActivityScanDevicesListBinding implements ViewBinding {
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

    /**
     * Private, so bind is the only caller, and it calls this only after every child has been found
     * non-null.
     */
    private BusiMtb02ActivityScanDevicesListBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView deviceScanIcon,
            @NonNull LinearLayout filterLeftLayout,
            @NonNull ConstraintLayout filterRootLayout,
            @NonNull LinearLayout keyRightLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView showFilterDataTv,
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
        return rootView;
    }

    @NonNull
    public static BusiMtb02ActivityScanDevicesListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the returned root is detached and the caller must
        // place it in a window or parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusiMtb02ActivityScanDevicesListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach false and adds the root by hand below, so bind receives this
        // layout's own root rather than the parent that inflate returns when attaching. A non-null
        // parent still supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.busi_mtb02_activity_scan_devices_list, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; with a null parent this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusiMtb02ActivityScanDevicesListBinding bind(@NonNull View rootView) {
        // Look up every required child; the first one missing is reported by its id.
        int id;
        // The labelled block lets any failed lookup jump straight to the error path below, with id
        // still holding the id that was being searched for. The block always ends in a return when
        // every child is present.
        missingId: {
            id = R.id.device_scan_icon;
            // Assigning the result to a typed local casts it, so a view of another class under
            // this id throws ClassCastException instead of being reported as missing.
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

            // The cast throws ClassCastException if the root is not a LinearLayout, even when
            // every child was found.
            return new BusiMtb02ActivityScanDevicesListBinding((LinearLayout) rootView,
                    deviceScanIcon, filterLeftLayout, filterRootLayout, keyRightLayout,
                    recyclerView, showFilterDataTv, swipeRefreshLayout);
        }
        // Reached only through a break. If the icon and filter_left_layout are found but
        // filter_root_layout is not, id still holds filter_root_layout, and the message carries
        // that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
