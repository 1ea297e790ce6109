/*
 * Binds the scan screen layout to typed view fields. inflate builds the view tree from the layout
 * resource and passes it to bind, which finds each required child by ID and builds the holder only
 * once all of them are present. A missing child stops binding with a NullPointerException naming
 * that ID, so a returned binding never holds null views. The root FrameLayout is exposed both
 * through getRoot() and as the rim field.
 */
package com.melrelix.v3.busi.common.scan.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.zxing.ViewfinderView;
import com.melrelix.v3.busi.common.scan.qrcode.R;

public final class BusiScanActivityScanZxingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final FrameLayout rim;

    @NonNull
    public final AppCompatTextView scanFilterBtn;

    @NonNull
    public final RecyclerView scanFilterRecycler;

    @NonNull
    public final TextView scanFilterTitle;

    @NonNull
    public final ViewfinderView viewfinderView;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each argument is
     * non-null.
     */
    private BusiScanActivityScanZxingBinding(@NonNull FrameLayout rootView,
                                             @NonNull PreviewView previewView, @NonNull FrameLayout rim,
                                             @NonNull AppCompatTextView scanFilterBtn, @NonNull RecyclerView scanFilterRecycler,
                                             @NonNull TextView scanFilterTitle, @NonNull ViewfinderView viewfinderView) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.rim = rim;
        this.scanFilterBtn = scanFilterBtn;
        this.scanFilterRecycler = scanFilterRecycler;
        this.scanFilterTitle = scanFilterTitle;
        this.viewfinderView = viewfinderView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusiScanActivityScanZxingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusiScanActivityScanZxingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout
        // parameters. Attaching happens separately below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.busi_scan_activity_scan_zxing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusiScanActivityScanZxingBinding bind(@NonNull View rootView) {
        // id holds the ID currently being looked up, so after a break it names the first missing
        // view. If both the preview and the filter button are absent, only the preview's ID is
        // reported.
        int id;
        missingId:
        {
            id = R.id.previewView;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            // rim is the root view itself, not a child lookup, so it cannot be missing and is the
            // same object later stored as rootView. A root that is not a FrameLayout fails here
            // with ClassCastException.
            FrameLayout rim = (FrameLayout) rootView;

            id = R.id.scan_filter_btn;
            AppCompatTextView scanFilterBtn = ViewBindings.findChildViewById(rootView, id);
            if (scanFilterBtn == null) {
                break missingId;
            }

            id = R.id.scan_filter_recycler;
            RecyclerView scanFilterRecycler = ViewBindings.findChildViewById(rootView, id);
            if (scanFilterRecycler == null) {
                break missingId;
            }

            id = R.id.scan_filter_title;
            TextView scanFilterTitle = ViewBindings.findChildViewById(rootView, id);
            if (scanFilterTitle == null) {
                break missingId;
            }

            id = R.id.viewfinderView;
            ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
            if (viewfinderView == null) {
                break missingId;
            }

            return new BusiScanActivityScanZxingBinding((FrameLayout) rootView, previewView, rim,
                    scanFilterBtn, scanFilterRecycler, scanFilterTitle, viewfinderView);
        }
        // Reached only through a break. The numeric ID is turned into its resource name for the
        // message, so a missing filter button is reported by the name scan_filter_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
