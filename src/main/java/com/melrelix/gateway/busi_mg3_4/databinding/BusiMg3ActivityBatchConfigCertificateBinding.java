/*
 * Holds the eleven child views of the batch certificate configuration layout as final fields,
 * together with its LinearLayout root. The inflate overloads turn the layout resource into a view
 * tree and delegate to bind, and bind can also be called on a tree inflated elsewhere. bind
 * resolves each child by id in a fixed order. It constructs the object only after every lookup has
 * returned a view, so every public field of a built instance is non-null. If any lookup fails,
 * bind throws a NullPointerException naming the first missing id, so a layout that lacks one of
 * these views is caught when the binding is made.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3ActivityBatchConfigCertificateBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; the children that bind searched all sit beneath it.
     */
    private final LinearLayout rootView;

    public final ConstraintLayout bottomLayout;

    public final AppCompatTextView certificateChooseBtn;

    public final AppCompatTextView certificateDeleteBtn;

    public final AppCompatTextView certificateFileNameTv;

    public final LinearLayout certificateSelectLayout;

    public final AppCompatTextView certificateType;

    public final AppCompatTextView certificateTypeLabel;

    public final LinearLayout certificateTypeLabelLayout;

    /**
     * A Guideline is a ConstraintLayout helper view, so it is found by id like the other children
     * even though it draws nothing.
     */
    public final Guideline midGuideline;

    public final AppCompatTextView nextStepBtn;

    public final AppCompatTextView previousStepBtn;

    /**
     * Private so that instances come only from bind, after all eleven lookups have succeeded.
     */
    private BusiMg3ActivityBatchConfigCertificateBinding(LinearLayout rootView,
                                                         ConstraintLayout bottomLayout, AppCompatTextView certificateChooseBtn,
                                                         AppCompatTextView certificateDeleteBtn, AppCompatTextView certificateFileNameTv,
                                                         LinearLayout certificateSelectLayout, AppCompatTextView certificateType,
                                                         AppCompatTextView certificateTypeLabel,
                                                         LinearLayout certificateTypeLabelLayout, Guideline midGuideline,
                                                         AppCompatTextView nextStepBtn, AppCompatTextView previousStepBtn) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.certificateChooseBtn = certificateChooseBtn;
        this.certificateDeleteBtn = certificateDeleteBtn;
        this.certificateFileNameTv = certificateFileNameTv;
        this.certificateSelectLayout = certificateSelectLayout;
        this.certificateType = certificateType;
        this.certificateTypeLabel = certificateTypeLabel;
        this.certificateTypeLabelLayout = certificateTypeLabelLayout;
        this.midGuideline = midGuideline;
        this.nextStepBtn = nextStepBtn;
        this.previousStepBtn = previousStepBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * One-argument form: there is no parent, so nothing is attached and no container supplies
     * layout params.
     */
    public static BusiMg3ActivityBatchConfigCertificateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BusiMg3ActivityBatchConfigCertificateBinding inflate(LayoutInflater inflater,
                                                                       ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the returned view is always this
        // layout's root. A given parent only supplies layout params, and the explicit addView
        // below does the attaching. With attachToParent true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.busi_mg3_activity_batch_config_certificate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layout's LinearLayout root; the children are searched beneath it, not
     * matched against rootView itself.
     */
    public static BusiMg3ActivityBatchConfigCertificateBinding bind(View rootView) {
        // The id of the last lookup is kept so a missing view can be named in the error.
        int id;
        // Lookups run in field order, and the first null exits this labeled block past the return.
        // For example, if certificate_type were absent, five lookups succeed, the sixth fails, and
        // id is left as R.id.certificate_type for the error message.
        missingId: {
            id = R.id.bottom_layout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.certificate_choose_btn;
            AppCompatTextView certificateChooseBtn = ViewBindings.findChildViewById(rootView, id);
            if (certificateChooseBtn == null) {
                break missingId;
            }

            id = R.id.certificate_delete_btn;
            AppCompatTextView certificateDeleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (certificateDeleteBtn == null) {
                break missingId;
            }

            id = R.id.certificate_file_name_tv;
            AppCompatTextView certificateFileNameTv = ViewBindings.findChildViewById(rootView, id);
            if (certificateFileNameTv == null) {
                break missingId;
            }

            id = R.id.certificate_select_layout;
            LinearLayout certificateSelectLayout = ViewBindings.findChildViewById(rootView, id);
            if (certificateSelectLayout == null) {
                break missingId;
            }

            id = R.id.certificate_type;
            AppCompatTextView certificateType = ViewBindings.findChildViewById(rootView, id);
            if (certificateType == null) {
                break missingId;
            }

            id = R.id.certificate_type_label;
            AppCompatTextView certificateTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (certificateTypeLabel == null) {
                break missingId;
            }

            id = R.id.certificate_type_label_layout;
            LinearLayout certificateTypeLabelLayout = ViewBindings.findChildViewById(rootView, id);
            if (certificateTypeLabelLayout == null) {
                break missingId;
            }

            // The same id appears in the other batch layouts bound in this package; each lookup is
            // confined to its own rootView, so the ids do not clash.
            id = R.id.mid_guideline;
            Guideline midGuideline = ViewBindings.findChildViewById(rootView, id);
            if (midGuideline == null) {
                break missingId;
            }

            id = R.id.next_step_btn;
            AppCompatTextView nextStepBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextStepBtn == null) {
                break missingId;
            }

            id = R.id.previous_step_btn;
            AppCompatTextView previousStepBtn = ViewBindings.findChildViewById(rootView, id);
            if (previousStepBtn == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new BusiMg3ActivityBatchConfigCertificateBinding((LinearLayout) rootView, bottomLayout,
                    certificateChooseBtn, certificateDeleteBtn, certificateFileNameTv,
                    certificateSelectLayout, certificateType, certificateTypeLabel,
                    certificateTypeLabelLayout, midGuideline, nextStepBtn, previousStepBtn
            );
        }
        // Only reached through a break; the message names the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
