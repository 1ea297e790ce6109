/*
 * Binds the batch device list layout: the inflate overloads create the view tree, and bind
 * collects five child views by id. bind also exposes the root a second time as main, because the
 * tree's top view is not found by searching its children. A missing child makes bind throw a
 * NullPointerException naming the first id that failed, so the object is built only when every
 * field is non-null.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3ActivityBatchDevicesListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ConstraintLayout bottomLayout;

    /**
     * Same object as rootView, kept as a separate field typed as LinearLayout.
     */
    public final LinearLayout main;

    public final Guideline midGuideline;

    public final AppCompatTextView nextStepBtn;

    public final AppCompatTextView previousStepBtn;

    public final RecyclerView recyclerView;

    private BusiMg3ActivityBatchDevicesListBinding(LinearLayout rootView,
                                                   ConstraintLayout bottomLayout, LinearLayout main, Guideline midGuideline,
                                                   AppCompatTextView nextStepBtn, AppCompatTextView previousStepBtn, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.main = main;
        this.midGuideline = midGuideline;
        this.nextStepBtn = nextStepBtn;
        this.previousStepBtn = previousStepBtn;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BusiMg3ActivityBatchDevicesListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BusiMg3ActivityBatchDevicesListBinding inflate(LayoutInflater inflater,
                                                                 ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params and inflate returns the
        // layout root. Adding happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.busi_mg3_activity_batch_devices_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BusiMg3ActivityBatchDevicesListBinding bind(View rootView) {
        // The id of the last lookup is kept so a missing view can be named in the error.
        int id;
        // A null lookup breaks out here with id naming that view. For example, if next_step_btn is
        // absent, bottom_layout and mid_guideline succeed, and the error names next_step_btn.
        missingId: {
            id = R.id.bottom_layout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The root is taken by cast rather than by lookup, because findChildViewById searches
            // only below rootView. This cast throws ClassCastException if the root isn't a
            // LinearLayout, before any later lookup runs.
            LinearLayout main = (LinearLayout) rootView;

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

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // rootView is cast again here and also passed as main, so both fields reference the
            // same view.
            return new BusiMg3ActivityBatchDevicesListBinding((LinearLayout) rootView, bottomLayout, main,
                    midGuideline, nextStepBtn, previousStepBtn, recyclerView
            );
        }
        // Reached only through a break; id still holds the failed lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
