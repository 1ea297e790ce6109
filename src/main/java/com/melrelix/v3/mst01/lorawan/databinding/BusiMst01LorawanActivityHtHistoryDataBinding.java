/*
 * Binds the seven named child views of the busi_mst01_lorawan_activity_ht_history_data layout,
 * plus its LinearLayout root, to final fields. inflate builds the tree and passes its root to
 * bind. bind searches each ID in the order written and constructs the binding only when every view
 * is found. Otherwise it throws, naming the first missing ID.
 */
package com.melrelix.v3.mst01.lorawan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.mst01.lorawan.R;

public final class BusiMst01LorawanActivityHtHistoryDataBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the incoming root to LinearLayout, so the layout must start
     * with one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up like the others; nested views under it are reached by their own IDs, not through
     * this field.
     */
    @NonNull
    public final LinearLayout contentLayout1;

    @NonNull
    public final AppCompatTextView endTimeLabel;

    @NonNull
    public final AppCompatTextView endTimeTv;

    @NonNull
    public final AppCompatTextView obtainAllDataBtn;

    @NonNull
    public final AppCompatTextView obtainBtn;

    @NonNull
    public final AppCompatTextView startTimeLabel;

    @NonNull
    public final AppCompatTextView startTimeTv;

    /**
     * Six of these parameters share the type AppCompatTextView, so the order here and in the call
     * inside bind must agree; a mismatch compiles but binds the wrong views.
     */
    private BusiMst01LorawanActivityHtHistoryDataBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout1, @NonNull AppCompatTextView endTimeLabel,
            @NonNull AppCompatTextView endTimeTv, @NonNull AppCompatTextView obtainAllDataBtn,
            @NonNull AppCompatTextView obtainBtn, @NonNull AppCompatTextView startTimeLabel,
            @NonNull AppCompatTextView startTimeTv) {
        this.rootView = rootView;
        this.contentLayout1 = contentLayout1;
        this.endTimeLabel = endTimeLabel;
        this.endTimeTv = endTimeTv;
        this.obtainAllDataBtn = obtainAllDataBtn;
        this.obtainBtn = obtainBtn;
        this.startTimeLabel = startTimeLabel;
        this.startTimeTv = startTimeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusiMst01LorawanActivityHtHistoryDataBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the root gets no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusiMst01LorawanActivityHtHistoryDataBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root; if attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.busi_mst01_lorawan_activity_ht_history_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusiMst01LorawanActivityHtHistoryDataBinding bind(@NonNull View rootView) {
        // Written before every lookup, so after a break it names the view that was not found.
        int id;
        // A break leaves this block for the throw below; the return is reached only when all seven
        // lookups succeed.
        missingId: {
            id = R.id.content_layout_1;
            LinearLayout contentLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout1 == null) {
                break missingId;
            }

            id = R.id.end_time_label;
            AppCompatTextView endTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (endTimeLabel == null) {
                break missingId;
            }

            id = R.id.end_time_tv;
            AppCompatTextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (endTimeTv == null) {
                break missingId;
            }

            id = R.id.obtain_all_data_btn;
            AppCompatTextView obtainAllDataBtn = ViewBindings.findChildViewById(rootView, id);
            if (obtainAllDataBtn == null) {
                break missingId;
            }

            id = R.id.obtain_btn;
            AppCompatTextView obtainBtn = ViewBindings.findChildViewById(rootView, id);
            if (obtainBtn == null) {
                break missingId;
            }

            id = R.id.start_time_label;
            AppCompatTextView startTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (startTimeLabel == null) {
                break missingId;
            }

            id = R.id.start_time_tv;
            AppCompatTextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (startTimeTv == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new BusiMst01LorawanActivityHtHistoryDataBinding((LinearLayout) rootView,
                    contentLayout1, endTimeLabel, endTimeTv, obtainAllDataBtn, obtainBtn,
                    startTimeLabel, startTimeTv);
        }
        // E.g. if content_layout_1 is present but end_time_label is absent, the second check
        // breaks and the message ends with a name of the form package:id/end_time_label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
