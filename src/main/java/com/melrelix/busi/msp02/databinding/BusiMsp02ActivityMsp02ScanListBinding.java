/*
 * Gives typed access to the scan-list layout's three required views: the device scan icon, a
 * RecyclerView and a SwipeRefreshLayout. Callers either inflate the layout through one of the
 * inflate overloads or pass an existing tree to bind; both end in bind, which resolves the ids in
 * order and returns a binding only if every view exists. A missing view produces a
 * NullPointerException whose message names the first absent id.
 */
package com.melrelix.busi.msp02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.busi.msp02.R;

public final class BusiMsp02ActivityMsp02ScanListBinding implements ViewBinding {
    /**
     * The root LinearLayout, reachable only through getRoot.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatImageView deviceScanIcon;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private BusiMsp02ActivityMsp02ScanListBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull AppCompatImageView deviceScanIcon,
            @androidx.annotation.NonNull RecyclerView recyclerView,
            @androidx.annotation.NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.deviceScanIcon = deviceScanIcon;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @androidx.annotation.NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BusiMsp02ActivityMsp02ScanListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BusiMsp02ActivityMsp02ScanListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view separately means bind always
        // receives the layout's own root, not the parent.
        View root = inflater.inflate(R.layout.busi_msp02_activity_msp02_scan_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BusiMsp02ActivityMsp02ScanListBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        // For example, if the icon and RecyclerView are found but the refresh layout is not, the
        // break leaves id at R.id.swipe_refresh_layout.
        missingId: {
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

            // Wraps rootView with a cast, so a root other than LinearLayout throws
            // ClassCastException instead of returning.
            return new BusiMsp02ActivityMsp02ScanListBinding((LinearLayout) rootView, deviceScanIcon, recyclerView,
                    swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException rather than a null result, so the return value needs no null
        // check.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
