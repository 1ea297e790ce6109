/*
 * Gives typed, ready-checked access to the thirteen child views of the certificate-upload layout
 * plus its LinearLayout root. The inflate overloads build the layout and pass its root to bind.
 * bind finds each required view in a fixed order and stops at the first one it cannot find. The
 * private constructor therefore only ever receives views that were all found, and callers get
 * either a complete binding or an exception naming the missing ID. Nothing is cached between
 * calls: each bind repeats every lookup against the view it is given.
 */
package com.melrelix.gateway.mg7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.mg7.R;

/**
 * Immutable holder: every reference is final and set once, so a binding stays tied to the view
 * tree it was built from.
 */
public final class BusiMg7ActivityCertificateUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView caCrtChooseBtn;

    @NonNull
    public final AppCompatImageView caCrtDeleteBtn;

    @NonNull
    public final AppCompatTextView caCrtTv;

    @NonNull
    public final AppCompatTextView caCrtUploadBtn;

    /**
     * Declared as LinearLayout, so the view carrying this ID must be a LinearLayout or subclass;
     * any other type fails at the assignment in bind with a ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public final LinearLayout certificateSelectLayout;

    @NonNull
    public final AppCompatTextView clientCrtChooseBtn;

    @NonNull
    public final AppCompatImageView clientCrtDeleteBtn;

    @NonNull
    public final AppCompatTextView clientCrtTv;

    @NonNull
    public final AppCompatTextView clientCrtUploadBtn;

    @NonNull
    public final AppCompatTextView clientKeyCrtChooseBtn;

    @NonNull
    public final AppCompatImageView clientKeyCrtDeleteBtn;

    @NonNull
    public final AppCompatTextView clientKeyCrtTv;

    @NonNull
    public final AppCompatTextView clientKeyCrtUploadBtn;

    /**
     * Parameters come in the same order bind finds the views. Nine of them share the type
     * AppCompatTextView and three share AppCompatImageView, so swapping two same-typed arguments
     * would still compile but wire a field to the wrong view.
     */
    private BusiMg7ActivityCertificateUploadBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView caCrtChooseBtn, @NonNull AppCompatImageView caCrtDeleteBtn,
            @NonNull AppCompatTextView caCrtTv, @NonNull AppCompatTextView caCrtUploadBtn,
            @NonNull LinearLayout certificateSelectLayout,
            @NonNull AppCompatTextView clientCrtChooseBtn,
            @NonNull AppCompatImageView clientCrtDeleteBtn, @NonNull AppCompatTextView clientCrtTv,
            @NonNull AppCompatTextView clientCrtUploadBtn,
            @NonNull AppCompatTextView clientKeyCrtChooseBtn,
            @NonNull AppCompatImageView clientKeyCrtDeleteBtn,
            @NonNull AppCompatTextView clientKeyCrtTv,
            @NonNull AppCompatTextView clientKeyCrtUploadBtn) {
        this.rootView = rootView;
        this.caCrtChooseBtn = caCrtChooseBtn;
        this.caCrtDeleteBtn = caCrtDeleteBtn;
        this.caCrtTv = caCrtTv;
        this.caCrtUploadBtn = caCrtUploadBtn;
        this.certificateSelectLayout = certificateSelectLayout;
        this.clientCrtChooseBtn = clientCrtChooseBtn;
        this.clientCrtDeleteBtn = clientCrtDeleteBtn;
        this.clientCrtTv = clientCrtTv;
        this.clientCrtUploadBtn = clientCrtUploadBtn;
        this.clientKeyCrtChooseBtn = clientKeyCrtChooseBtn;
        this.clientKeyCrtDeleteBtn = clientKeyCrtDeleteBtn;
        this.clientKeyCrtTv = clientKeyCrtTv;
        this.clientKeyCrtUploadBtn = clientKeyCrtUploadBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusiMg7ActivityCertificateUploadBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment; the root is returned detached and without
        // parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusiMg7ActivityCertificateUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false so that it returns the inflated root, which bind
        // needs; passing true would make it return the parent instead.
        View root = inflater.inflate(R.layout.busi_mg7_activity_certificate_upload, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflating, so the parent gains the root before bind
            // runs; a failed bind still leaves the root added to the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusiMg7ActivityCertificateUploadBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block acts as an early exit: id is updated before each lookup, so after a
        // break it still names the view that was absent.
        missingId: {
            id = R.id.ca_crt_choose_btn;
            // findChildViewById searches beneath rootView and returns null when nothing matches.
            // Its result is cast to the declared local type at this assignment, so a view of the
            // wrong class throws here rather than producing null.
            AppCompatTextView caCrtChooseBtn = ViewBindings.findChildViewById(rootView, id);
            if (caCrtChooseBtn == null) {
                break missingId;
            }

            id = R.id.ca_crt_delete_btn;
            AppCompatImageView caCrtDeleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (caCrtDeleteBtn == null) {
                break missingId;
            }

            id = R.id.ca_crt_tv;
            AppCompatTextView caCrtTv = ViewBindings.findChildViewById(rootView, id);
            if (caCrtTv == null) {
                break missingId;
            }

            id = R.id.ca_crt_upload_btn;
            AppCompatTextView caCrtUploadBtn = ViewBindings.findChildViewById(rootView, id);
            if (caCrtUploadBtn == null) {
                break missingId;
            }

            id = R.id.certificate_select_layout;
            LinearLayout certificateSelectLayout = ViewBindings.findChildViewById(rootView, id);
            if (certificateSelectLayout == null) {
                break missingId;
            }

            id = R.id.client_crt_choose_btn;
            AppCompatTextView clientCrtChooseBtn = ViewBindings.findChildViewById(rootView, id);
            if (clientCrtChooseBtn == null) {
                break missingId;
            }

            id = R.id.client_crt_delete_btn;
            AppCompatImageView clientCrtDeleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (clientCrtDeleteBtn == null) {
                break missingId;
            }

            id = R.id.client_crt_tv;
            AppCompatTextView clientCrtTv = ViewBindings.findChildViewById(rootView, id);
            if (clientCrtTv == null) {
                break missingId;
            }

            id = R.id.client_crt_upload_btn;
            AppCompatTextView clientCrtUploadBtn = ViewBindings.findChildViewById(rootView, id);
            if (clientCrtUploadBtn == null) {
                break missingId;
            }

            id = R.id.client_key_crt_choose_btn;
            AppCompatTextView clientKeyCrtChooseBtn = ViewBindings.findChildViewById(rootView, id);
            if (clientKeyCrtChooseBtn == null) {
                break missingId;
            }

            id = R.id.client_key_crt_delete_btn;
            AppCompatImageView clientKeyCrtDeleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (clientKeyCrtDeleteBtn == null) {
                break missingId;
            }

            id = R.id.client_key_crt_tv;
            AppCompatTextView clientKeyCrtTv = ViewBindings.findChildViewById(rootView, id);
            if (clientKeyCrtTv == null) {
                break missingId;
            }

            id = R.id.client_key_crt_upload_btn;
            AppCompatTextView clientKeyCrtUploadBtn = ViewBindings.findChildViewById(rootView, id);
            if (clientKeyCrtUploadBtn == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeed; the root itself must be a
            // LinearLayout or this cast throws.
            return new BusiMg7ActivityCertificateUploadBinding((LinearLayout) rootView,
                    caCrtChooseBtn, caCrtDeleteBtn, caCrtTv, caCrtUploadBtn,
                    certificateSelectLayout, clientCrtChooseBtn, clientCrtDeleteBtn, clientCrtTv,
                    clientCrtUploadBtn, clientKeyCrtChooseBtn, clientKeyCrtDeleteBtn, clientKeyCrtTv,
                    clientKeyCrtUploadBtn);
        }
        // Example: if ca_crt_tv is absent, the first two lookups succeed, id is set to
        // R.id.ca_crt_tv, the block breaks, and the message ends with that resource's
        // package:type/entry name; the ten later IDs are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
