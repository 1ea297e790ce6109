/*
 * Connects the image-acquisition layout to three typed fields: a CardView, a RadiusImageView and a
 * save text view. inflate builds the view tree from the layout and passes it to bind, which finds
 * each child by id in field order and returns the binding only when all three are present;
 * otherwise it throws naming the missing id.
 */
package com.melrelix.busi.msp02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.busi.msp02.R;
import com.melrelix.v3.base.platform.common.widget.RadiusImageView;

public final class BusiMsp02ActivityImageAcquisitionBinding implements ViewBinding {
    /**
     * Returned by getRoot; the layout's root must be a LinearLayout for bind's cast to succeed.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final CardView busiMsp02ImageCardview;

    @androidx.annotation.NonNull
    public final RadiusImageView busiMsp02Img;

    @androidx.annotation.NonNull
    public final AppCompatTextView busiMsp02Save;

    /**
     * Only bind calls this, after checking that none of the three views is null.
     */
    private BusiMsp02ActivityImageAcquisitionBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull CardView busiMsp02ImageCardview,
            @androidx.annotation.NonNull RadiusImageView busiMsp02Img,
            @androidx.annotation.NonNull AppCompatTextView busiMsp02Save) {
        this.rootView = rootView;
        this.busiMsp02ImageCardview = busiMsp02ImageCardview;
        this.busiMsp02Img = busiMsp02Img;
        this.busiMsp02Save = busiMsp02Save;
    }

    @androidx.annotation.NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BusiMsp02ActivityImageAcquisitionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BusiMsp02ActivityImageAcquisitionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // false defers attachment: the view is added to parent next only if requested, and a null
        // parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.busi_msp02_activity_image_acquisition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BusiMsp02ActivityImageAcquisitionBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        // The card view is looked up before the image, so if both are absent the error names
        // busi_msp02_image_cardview.
        missingId: {
            id = R.id.busi_msp02_image_cardview;
            CardView busiMsp02ImageCardview = ViewBindings.findChildViewById(rootView, id);
            if (busiMsp02ImageCardview == null) {
                break missingId;
            }

            id = R.id.busi_msp02_img;
            // A view with this id that is not a RadiusImageView fails this assignment with
            // ClassCastException.
            RadiusImageView busiMsp02Img = ViewBindings.findChildViewById(rootView, id);
            if (busiMsp02Img == null) {
                break missingId;
            }

            id = R.id.busi_msp02_save;
            AppCompatTextView busiMsp02Save = ViewBindings.findChildViewById(rootView, id);
            if (busiMsp02Save == null) {
                break missingId;
            }

            return new BusiMsp02ActivityImageAcquisitionBinding((LinearLayout) rootView, busiMsp02ImageCardview,
                    busiMsp02Img, busiMsp02Save);
        }
        // Only reached when a lookup broke out; getResourceName turns the numeric id into its
        // package-qualified resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
