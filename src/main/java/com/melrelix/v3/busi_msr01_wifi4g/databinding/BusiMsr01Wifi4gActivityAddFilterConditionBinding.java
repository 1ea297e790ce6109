/*
 * Gives typed access to the add-filter-condition layout: a LinearLayout root holding a
 * RecyclerView, two AppCompatTextViews, an image view, an edit field and two plain TextViews.
 * inflate builds the view tree and hands it to bind, which resolves the seven children by id in
 * turn. A missing child stops the lookup and is reported by resource name in a
 * NullPointerException. Only a complete set reaches the constructor, so no public field of a
 * returned binding is null.
 */
package com.melrelix.v3.busi_msr01_wifi4g.databinding;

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

import com.melrelix.v3.busi_msr01_wifi4g.R;

public final class BusiMsr01Wifi4gActivityAddFilterConditionBinding implements ViewBinding {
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

  /**
   * Declared as the platform TextView, unlike the AppCompat text views here, so any TextView
   * subclass in the layout satisfies the assignment in bind.
   */
  @NonNull
  public final TextView conditionsCountTv;

  @NonNull
  public final AppCompatEditText filterEdit;

  @NonNull
  public final TextView filterTableTv;

  private BusiMsr01Wifi4gActivityAddFilterConditionBinding(@NonNull LinearLayout rootView,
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
  @SuppressWarnings("UnusedReturnValue")
  public static BusiMsr01Wifi4gActivityAddFilterConditionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("UnusedReturnValue")
  public static BusiMsr01Wifi4gActivityAddFilterConditionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so `root` is the layout's own LinearLayout rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.busi_msr01_wifi4g_activity_add_filter_condition, parent, false);
    // Attaching requires a non-null parent; a null parent with attachToParent true throws
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityAddFilterConditionBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id left in `id`.
    int id;
    // First missing id wins: e.g. if btn_add and btn_confirm exist but clean_icon does not, the
    // exception names clean_icon and the last three ids are never looked up.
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

      // The LinearLayout cast comes after every lookup, so a root of another type throws
      // ClassCastException only once all seven children were found.
      return new BusiMsr01Wifi4gActivityAddFilterConditionBinding((LinearLayout) rootView,
          addMacRecyclerView, btnAdd, btnConfirm, cleanIcon, conditionsCountTv, filterEdit,
          filterTableTv);
    }
    // The break leaves the failing id in `id`; getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
