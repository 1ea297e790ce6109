/*
 * Binds the device-detail layout's views to typed fields: the adv_parameters row with its label
 * and next icon, the mac_tv text, and the photo-parameters and reset rows. The inflate overloads
 * turn the layout into a view tree and hand it to bind, which looks up each of the six required
 * children in a fixed order and either returns a fully filled binding or throws naming the first
 * absent id. getRoot returns the top-level LinearLayout.
 */
package com.melrelix.busi.msp02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.busi.msp02.R;

public final class BusiMsp02ActivityDeviceDetailBinding implements ViewBinding {
    /**
     * Top-level view of the inflated layout; getRoot returns it typed as a LinearLayout rather
     * than a plain View.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatTextView advParameters;

    @androidx.annotation.NonNull
    public final ConstraintLayout advParametersLayout;

    @androidx.annotation.NonNull
    public final AppCompatImageView advParametersNextIcon;

    @androidx.annotation.NonNull
    public final AppCompatTextView macTv;

    @androidx.annotation.NonNull
    public final ConstraintLayout photoParametersLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout resetLayout;

    /**
     * Reachable only from bind, so each argument has passed its null check before being stored in
     * a final field.
     */
    private BusiMsp02ActivityDeviceDetailBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull AppCompatTextView advParameters,
            @androidx.annotation.NonNull ConstraintLayout advParametersLayout,
            @androidx.annotation.NonNull AppCompatImageView advParametersNextIcon,
            @androidx.annotation.NonNull AppCompatTextView macTv,
            @androidx.annotation.NonNull ConstraintLayout photoParametersLayout,
            @androidx.annotation.NonNull ConstraintLayout resetLayout) {
        this.rootView = rootView;
        this.advParameters = advParameters;
        this.advParametersLayout = advParametersLayout;
        this.advParametersNextIcon = advParametersNextIcon;
        this.macTv = macTv;
        this.photoParametersLayout = photoParametersLayout;
        this.resetLayout = resetLayout;
    }

    @androidx.annotation.NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BusiMsp02ActivityDeviceDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and without attaching the root.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BusiMsp02ActivityDeviceDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout parameters from
        // parent without attaching it; addView below attaches it only when asked.
        View root = inflater.inflate(R.layout.busi_msp02_activity_device_detail, parent, false);
        // parent is nullable, but attachToParent true with a null parent fails in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BusiMsp02ActivityDeviceDetailBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        // Breaking out of this block skips the constructor and leaves id on the lookup that
        // failed.
        missingId: {
            id = R.id.adv_parameters;
            // Looks among rootView's descendants; null means no descendant has this id.
            AppCompatTextView advParameters = ViewBindings.findChildViewById(rootView, id);
            if (advParameters == null) {
                break missingId;
            }

            id = R.id.adv_parameters_layout;
            ConstraintLayout advParametersLayout = ViewBindings.findChildViewById(rootView, id);
            if (advParametersLayout == null) {
                break missingId;
            }

            id = R.id.adv_parameters_next_icon;
            AppCompatImageView advParametersNextIcon = ViewBindings.findChildViewById(rootView, id);
            if (advParametersNextIcon == null) {
                break missingId;
            }

            id = R.id.mac_tv;
            AppCompatTextView macTv = ViewBindings.findChildViewById(rootView, id);
            if (macTv == null) {
                break missingId;
            }

            id = R.id.photo_parameters_layout;
            ConstraintLayout photoParametersLayout = ViewBindings.findChildViewById(rootView, id);
            if (photoParametersLayout == null) {
                break missingId;
            }

            id = R.id.reset_layout;
            ConstraintLayout resetLayout = ViewBindings.findChildViewById(rootView, id);
            if (resetLayout == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here even when all six
            // children were found.
            return new BusiMsp02ActivityDeviceDetailBinding((LinearLayout) rootView, advParameters, advParametersLayout,
                    advParametersNextIcon, macTv, photoParametersLayout, resetLayout);
        }
        // For example, if only photo_parameters_layout is absent, id still holds its value and the
        // message names it in package:id/photo_parameters_layout form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
