/*
 * Binds the add-filter-condition screen: a LinearLayout root holding a RecyclerView, two text-view
 * buttons, an icon, an edit field and two text views. The inflate overloads create the tree from
 * the layout and pass it to bind. bind looks up each of the seven child views by ID in a fixed
 * order and builds the binding only if all of them are found. Callers then read the views straight
 * from the public final fields.
 */
package com.melrelix.v3.busi.mwc01.databinding;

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

import com.melrelix.v3.busi.mwc01.R;

public final class BusiMwc01ActivityAddFilterConditionBinding implements ViewBinding {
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
   * Private, so instances come only from bind, which has already checked that every child view is
   * non-null.
   */
  private BusiMwc01ActivityAddFilterConditionBinding(@NonNull LinearLayout rootView,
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
  public static BusiMwc01ActivityAddFilterConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMwc01ActivityAddFilterConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root params from parent but leaves the
    // attaching to the step below; attachToParent true with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.busi_mwc01_activity_add_filter_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMwc01ActivityAddFilterConditionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return. Since id was set
    // just before each lookup, it holds the first missing ID in this order, and views later in the
    // order are not checked.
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

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BusiMwc01ActivityAddFilterConditionBinding((LinearLayout) rootView,
          addMacRecyclerView, btnAdd, btnConfirm, cleanIcon, conditionsCountTv, filterEdit,
          filterTableTv);
    }
    // getResourceName turns the numeric ID into its full resource name, for example one ending in
    // id/btn_add when btn_add was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
