/*
 * Gives typed access to the six named children of the busi_mtb02_dialog_filter_device layout,
 * among them an edit text, an image view, a seek bar and three text views. inflate turns the
 * layout into a view tree and hands its root to bind. bind looks up each child by id in a fixed
 * order and either builds the holder or throws with the resource name of the first absent id. The
 * root has to be a LinearLayout, because bind casts it.
 */
package com.valnora.v3.busi_mtb02.databinding;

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

import com.valnora.v3.busi_mtb02.R;

public final class BusiMtb02DialogFilterDeviceBinding implements ViewBinding {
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
     * Private; bind calls it only after confirming that all six children exist.
     */
    private BusiMtb02DialogFilterDeviceBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatEditText addressEdit,
            @NonNull AppCompatImageView cleanBtn,
            @NonNull AppCompatTextView rssiTv,
            @NonNull AppCompatSeekBar seekbar,
            @NonNull AppCompatTextView selectRssiShow,
            @NonNull AppCompatTextView textTv) {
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
        return rootView;
    }

    @NonNull
    public static BusiMtb02DialogFilterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the caller must add the returned root to
        // a window or parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusiMtb02DialogFilterDeviceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false and attaches by hand below, so bind gets the dialog layout's
        // root rather than the parent.
        View root = inflater.inflate(R.layout.busi_mtb02_dialog_filter_device, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusiMtb02DialogFilterDeviceBinding bind(@NonNull View rootView) {
        // Look up every required child; the first one missing is reported by its id.
        int id;
        // Lookups run in the order address_edit, clean_btn, rssi_tv, seekbar, select_rssi_show,
        // text_tv. If both rssi_tv and seekbar were missing, only rssi_tv would be reported,
        // because it is checked first.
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

            // Throws ClassCastException if the inflated root is not a LinearLayout.
            return new BusiMtb02DialogFilterDeviceBinding((LinearLayout) rootView, addressEdit,
                    cleanBtn, rssiTv, seekbar, selectRssiShow, textTv);
        }
        // Reached only by a break. The id from the failed lookup is turned into its resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
