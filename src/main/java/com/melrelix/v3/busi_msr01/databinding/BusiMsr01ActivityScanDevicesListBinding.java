/*
 * Binds the scan devices list layout: a LinearLayout root with an AppCompatImageView, a
 * RecyclerView and a SwipeRefreshLayout that callers reach through public final fields. Callers go
 * through either inflate overload or through bind directly, and bind looks up each child by id in
 * field order. When all three lookups succeed, bind builds the binding; on the first miss it
 * throws with that child's resource name, so no partly filled binding is ever returned.
 */
package com.melrelix.v3.busi_msr01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_msr01.R;

public final class BusiMsr01ActivityScanDevicesListBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the supplied view to LinearLayout, so a different root type
     * fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView deviceScanIcon;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found by a search below the root, so it may sit at any depth under rootView; its
     * RecyclerView sibling is resolved separately.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private BusiMsr01ActivityScanDevicesListBinding(@NonNull LinearLayout rootView,
                                                   @NonNull AppCompatImageView deviceScanIcon,
                                                   @NonNull RecyclerView recyclerView,
                                                   @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.deviceScanIcon = deviceScanIcon;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusiMsr01ActivityScanDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not built against one, and the caller must
        // attach the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusiMsr01ActivityScanDevicesListBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        // Forcing attachToRoot to false lets the parent supply layout params without adding the
        // view; adding happens below only on request, and a null parent there throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.busi_msr01_activity_scan_devices_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusiMsr01ActivityScanDevicesListBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id of the first missing child.
        int id;
        missingId:
        {
            // Order matters for the error message. For example, if device_scan_icon is present but
            // recyclerView is absent, the second lookup breaks with id set to R.id.recyclerView,
            // and swipe_refresh_layout is never checked.
            id = R.id.device_scan_icon;
            AppCompatImageView deviceScanIcon = ViewBindings.findChildViewById(rootView, id);
            if (deviceScanIcon == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // Reached only after all three lookups returned non-null views.
            return new BusiMsr01ActivityScanDevicesListBinding((LinearLayout) rootView, deviceScanIcon, recyclerView,
                    swipeRefreshLayout);
        }
        // Converts the failing id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
