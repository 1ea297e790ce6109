/*
 * Binds layout busi_mbt02_activity_add_filter_condition, whose root is a LinearLayout, to seven
 * typed child view references. Either inflate overload creates the view tree and passes it to
 * bind, which looks up each child by id in a fixed order. bind constructs the binding only once
 * all seven are found. A missing child ends the lookup at once and raises a NullPointerException
 * naming that id, so callers never receive a binding with absent views.
 */
package com.melrelix.v3.busi.mbt02.databinding;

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

import com.melrelix.v3.busi.mbt02.R;

public final class BusiMbt02ActivityAddFilterConditionBinding implements ViewBinding {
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

  private BusiMbt02ActivityAddFilterConditionBinding(@NonNull LinearLayout rootView,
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
  public static BusiMbt02ActivityAddFilterConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMbt02ActivityAddFilterConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets fitting layout parameters; attachToRoot stays false so
    // the inflated root, not parent, is returned and bound, and attaching happens below only if
    // asked.
    View root = inflater.inflate(R.layout.busi_mbt02_activity_add_filter_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMbt02ActivityAddFilterConditionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any lookup that finds nothing breaks out of this block and skips the rest, so reaching the
    // return means every local below is non-null.
    missingId: {
      id = R.id.add_mac_recyclerView;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view carries the id; a found view of another class fails the assignment cast with
      // ClassCastException.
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

      // The cast requires rootView to be a LinearLayout, as the inflated layout's root is; binding
      // any other view type throws ClassCastException.
      return new BusiMbt02ActivityAddFilterConditionBinding((LinearLayout) rootView,
          addMacRecyclerView, btnAdd, btnConfirm, cleanIcon, conditionsCountTv, filterEdit,
          filterTableTv);
    }
    // For example, if btn_confirm is absent, id still holds that id, the clean_icon and later
    // lookups never ran, and the message ends with the resource name id/btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
