/*
 * Binds the filter-device dialog layout, holding its LinearLayout root and six typed child views
 * so dialog code can read and set them directly. Either inflate overload feeds the inflated tree
 * into bind. bind resolves the six ids in a set order, stops at the first one that is absent and
 * reports it by resource name in a NullPointerException. The returned object holds only final
 * references, so it must be bound again for any new inflation of the dialog.
 */
package com.valnora.v3.busi_mtb06.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnora.v3.busi_mtb06.R;

public final class BusiMtb06DialogFilterDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText addressEdit;

    @NonNull
    public final AppCompatImageView cleanBtn;

    @NonNull
    public final AppCompatTextView rssiTv;

    @NonNull
    public final AppCompatSeekBar seekbar;

    @NonNull
    public final AppCompatTextView selectRssiShow;

    @NonNull
    public final AppCompatTextView textTv;

    /**
     * Private so that instances come only from bind, where each argument has already been checked
     * non-null.
     */
    private BusiMtb06DialogFilterDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatEditText addressEdit, @NonNull AppCompatImageView cleanBtn,
            @NonNull AppCompatTextView rssiTv, @NonNull AppCompatSeekBar seekbar,
            @NonNull AppCompatTextView selectRssiShow, @NonNull AppCompatTextView textTv) {
        this.rootView = rootView;
        this.addressEdit = addressEdit;
        this.cleanBtn = cleanBtn;
        this.rssiTv = rssiTv;
        this.seekbar = seekbar;
        this.selectRssiShow = selectRssiShow;
        this.textTv = textTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The root is the view a dialog would use as its content; it is the object bind received,
        // cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static BusiMtb06DialogFilterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating detached and without a parent container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusiMtb06DialogFilterDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only to derive the root's layout params and never attaches
        // it itself; addView attaches it when asked. A null parent combined with attachToParent
        // true throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.busi_mtb06_dialog_filter_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusiMtb06DialogFilterDeviceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view for the error message.
        int id;
        // Lookups run address_edit, clean_btn, rssi_tv, seekbar, select_rssi_show, text_tv; if
        // seekbar were missing, id would still hold R.id.seekbar at the break and the last two
        // would be skipped.
        missingId: {
            id = R.id.address_edit;
            AppCompatEditText addressEdit = ViewBindings.findChildViewById(rootView, id);
            if (addressEdit == null) {
                break missingId;
            }

            id = R.id.clean_btn;
            AppCompatImageView cleanBtn = ViewBindings.findChildViewById(rootView, id);
            if (cleanBtn == null) {
                break missingId;
            }

            id = R.id.rssi_tv;
            AppCompatTextView rssiTv = ViewBindings.findChildViewById(rootView, id);
            if (rssiTv == null) {
                break missingId;
            }

            id = R.id.seekbar;
            AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.select_rssi_show;
            AppCompatTextView selectRssiShow = ViewBindings.findChildViewById(rootView, id);
            if (selectRssiShow == null) {
                break missingId;
            }

            id = R.id.text_tv;
            AppCompatTextView textTv = ViewBindings.findChildViewById(rootView, id);
            if (textTv == null) {
                break missingId;
            }

            // Runs only once all six views are found; a root of another type fails this cast with
            // a ClassCastException even though every child was present.
            return new BusiMtb06DialogFilterDeviceBinding((LinearLayout) rootView, addressEdit,
                    cleanBtn, rssiTv, seekbar, selectRssiShow, textTv);
        }
        // Converts the failed int id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
