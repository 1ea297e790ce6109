/*
 * Gives typed, ready-checked access to the views of the add-filter-condition layout, so callers
 * can reach them without looking each one up themselves. Either inflate overload builds the layout
 * and passes its root to bind. bind finds each of the seven required child views by ID and calls
 * the private constructor only when every one is found. A missing view stops the search early and
 * raises a NullPointerException naming the first absent ID, so a returned binding always has every
 * field set.
 */
package com.melrelix.gateway.mg7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.mg7.R;

/**
 * Holds the layout root plus one final reference per required child view; all are assigned once in
 * the constructor and never reassigned.
 */
public final class BusiMg7ActivityAddFilterConditionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView addMacRecyclerView;

    @NonNull
    public final AppCompatTextView btnAdd;

    @NonNull
    public final AppCompatTextView btnConfirm;

    @NonNull
    public final AppCompatImageView cleanIcon;

    @NonNull
    public final TextView conditionsCountTv;

    @NonNull
    public final AppCompatEditText filterEdit;

    @NonNull
    public final TextView filterTableTv;

    /**
     * Private, so instances come only from bind, which has already rejected any null view before
     * calling this.
     */
    private BusiMg7ActivityAddFilterConditionBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView addMacRecyclerView, @NonNull AppCompatTextView btnAdd,
            @NonNull AppCompatTextView btnConfirm, @NonNull AppCompatImageView cleanIcon,
            @NonNull TextView conditionsCountTv, @NonNull AppCompatEditText filterEdit,
            @NonNull TextView filterTableTv) {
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
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusiMg7ActivityAddFilterConditionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container and is not
        // added to any view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusiMg7ActivityAddFilterConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false, even when attaching, because with true it would
        // return the parent rather than the inflated root, and bind must receive the inflated
        // root; the parent still supplies layout parameters when present.
        View root = inflater.inflate(R.layout.busi_mg7_activity_add_filter_condition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusiMg7ActivityAddFilterConditionBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID before the lookup, so a break leaves id holding the one view
        // that was not found; IDs after it are never checked.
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

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException here even when every child was found.
            return new BusiMg7ActivityAddFilterConditionBinding((LinearLayout) rootView,
                    addMacRecyclerView, btnAdd, btnConfirm, cleanIcon, conditionsCountTv,
                    filterEdit, filterTableTv);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name, so if btn_add were the first missing view the message would
        // name that resource instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
