/*
 * Wraps the inflated add-filter-condition layout and hands its seven child views out as final
 * fields, so callers don't look them up again. Either inflate overload builds the view tree from
 * the layout resource and passes it to bind. bind finds each child by id in a fixed order and
 * builds the object only if all seven are present. The first missing child stops the lookup and
 * raises a NullPointerException naming that id, so a layout edit that drops or renames a view
 * fails when the binding is made rather than on first use.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3ActivityAddFilterConditionBinding implements ViewBinding {
    /**
     * Root of the layout; bind requires it to be a LinearLayout, and getRoot returns it.
     */
    private final LinearLayout rootView;

    public final RecyclerView addMacRecyclerView;

    public final AppCompatTextView btnAdd;

    public final AppCompatTextView btnConfirm;

    public final AppCompatImageView cleanIcon;

    public final TextView conditionsCountTv;

    public final AppCompatEditText filterEdit;

    public final TextView filterTableTv;

    private BusiMg3ActivityAddFilterConditionBinding(LinearLayout rootView,
                                                     RecyclerView addMacRecyclerView, AppCompatTextView btnAdd, AppCompatTextView btnConfirm,
                                                     AppCompatImageView cleanIcon, TextView conditionsCountTv, AppCompatEditText filterEdit,
                                                     TextView filterTableTv) {
        this.rootView = rootView;
        this.addMacRecyclerView = addMacRecyclerView;
        this.btnAdd = btnAdd;
        this.btnConfirm = btnConfirm;
        this.cleanIcon = cleanIcon;
        this.conditionsCountTv = conditionsCountTv;
        this.filterEdit = filterEdit;
        this.filterTableTv = filterTableTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static BusiMg3ActivityAddFilterConditionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BusiMg3ActivityAddFilterConditionBinding inflate(LayoutInflater inflater,
                                                                   ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root
        // rather than the parent, and the parent only supplies layout params. The next lines do
        // the attaching, and a null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.busi_mg3_activity_add_filter_condition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BusiMg3ActivityAddFilterConditionBinding bind(View rootView) {
        // The id of the last lookup is kept so a missing view can be named in the error.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the error path with id still set. For example, if btn_confirm is absent, the
        // first two lookups succeed, id is left as R.id.btn_confirm, and the error names that id.
        missingId: {
            id = R.id.add_mac_recyclerView;
            RecyclerView addMacRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (addMacRecyclerView == null) {
                break missingId;
            }

            id = R.id.btn_add;
            AppCompatTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.clean_icon;
            AppCompatImageView cleanIcon = ViewBindings.findChildViewById(rootView, id);
            if (cleanIcon == null) {
                break missingId;
            }

            id = R.id.conditions_count_tv;
            TextView conditionsCountTv = ViewBindings.findChildViewById(rootView, id);
            if (conditionsCountTv == null) {
                break missingId;
            }

            id = R.id.filter_edit;
            AppCompatEditText filterEdit = ViewBindings.findChildViewById(rootView, id);
            if (filterEdit == null) {
                break missingId;
            }

            id = R.id.filter_table_tv;
            TextView filterTableTv = ViewBindings.findChildViewById(rootView, id);
            if (filterTableTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a LinearLayout.
            return new BusiMg3ActivityAddFilterConditionBinding((LinearLayout) rootView,
                    addMacRecyclerView, btnAdd, btnConfirm, cleanIcon, conditionsCountTv, filterEdit,
                    filterTableTv
            );
        }
        // getResourceName gives the full package:type/entry name, so the message is readable
        // rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
