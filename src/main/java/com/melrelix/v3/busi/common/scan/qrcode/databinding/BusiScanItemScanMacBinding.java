/*
 * Binds the list item layout, which holds a delete icon and a MAC text view, to typed fields.
 * inflate creates the views from the item layout and passes them to bind. bind looks up both
 * children by ID and throws a NullPointerException naming the first one not found, so a returned
 * binding always holds non-null views.
 */
package com.melrelix.v3.busi.common.scan.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.common.scan.qrcode.R;

public final class BusiScanItemScanMacBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView tvItemDel;

    @NonNull
    public final AppCompatTextView tvItemMac;

    private BusiScanItemScanMacBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull AppCompatImageView tvItemDel, @NonNull AppCompatTextView tvItemMac) {
        this.rootView = rootView;
        this.tvItemDel = tvItemDel;
        this.tvItemMac = tvItemMac;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusiScanItemScanMacBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusiScanItemScanMacBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater. When attachToParent is true, the view is added
        // to parent below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.busi_scan_item_scan_mac, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusiScanItemScanMacBinding bind(@NonNull View rootView) {
        // Lookups run with the delete icon first, so if both children are missing the error names
        // tv_item_del.
        int id;
        missingId:
        {
            id = R.id.tv_item_del;
            AppCompatImageView tvItemDel = ViewBindings.findChildViewById(rootView, id);
            if (tvItemDel == null) {
                break missingId;
            }

            id = R.id.tv_item_mac;
            AppCompatTextView tvItemMac = ViewBindings.findChildViewById(rootView, id);
            if (tvItemMac == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type fails this cast with
            // ClassCastException.
            return new BusiScanItemScanMacBinding((ConstraintLayout) rootView, tvItemDel, tvItemMac);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
