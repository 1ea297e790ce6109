/*
 * Holds typed references to the nine child views of the busi_mwc03_activity_at_command layout,
 * found once by id beneath a LinearLayout root, so callers read fields instead of repeating
 * lookups. Both inflate overloads build the tree and hand it to bind, and bind can also wrap a
 * tree built elsewhere. bind checks every required view before the private constructor stores
 * them, so a returned binding never holds a null field.
 */
package com.melrelix.v3.busi.mwc03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mwc03.R;

public final class BusiMwc03ActivityAtCommandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addBtn;

  @NonNull
  public final AppCompatTextView addCountTv;

  @NonNull
  public final AppCompatImageView cleanIcon;

  @NonNull
  public final AppCompatEditText commandEdit;

  @NonNull
  public final AppCompatTextView configuration;

  @NonNull
  public final AppCompatImageView expandBtn;

  @NonNull
  public final ConstraintLayout prefixLayout;

  @NonNull
  public final AppCompatTextView prefixTv;

  @NonNull
  public final RecyclerView recyclerView;

  private BusiMwc03ActivityAtCommandBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addBtn, @NonNull AppCompatTextView addCountTv,
      @NonNull AppCompatImageView cleanIcon, @NonNull AppCompatEditText commandEdit,
      @NonNull AppCompatTextView configuration, @NonNull AppCompatImageView expandBtn,
      @NonNull ConstraintLayout prefixLayout, @NonNull AppCompatTextView prefixTv,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.addCountTv = addCountTv;
    this.cleanIcon = cleanIcon;
    this.commandEdit = commandEdit;
    this.configuration = configuration;
    this.expandBtn = expandBtn;
    this.prefixLayout = prefixLayout;
    this.prefixTv = prefixTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMwc03ActivityAtCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMwc03ActivityAtCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added to parent at most once, by
    // the explicit addView below; true with a null parent fails there.
    View root = inflater.inflate(R.layout.busi_mwc03_activity_at_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMwc03ActivityAtCommandBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // The labeled block is the single failure exit: a null lookup breaks out past the constructor,
    // and only a full set of views reaches the return.
    missingId: {
      id = R.id.add_btn;
      AppCompatImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.add_count_tv;
      AppCompatTextView addCountTv = ViewBindings.findChildViewById(rootView, id);
      if (addCountTv == null) {
        break missingId;
      }

      id = R.id.clean_icon;
      AppCompatImageView cleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (cleanIcon == null) {
        break missingId;
      }

      id = R.id.command_edit;
      AppCompatEditText commandEdit = ViewBindings.findChildViewById(rootView, id);
      if (commandEdit == null) {
        break missingId;
      }

      id = R.id.configuration;
      AppCompatTextView configuration = ViewBindings.findChildViewById(rootView, id);
      if (configuration == null) {
        break missingId;
      }

      id = R.id.expand_btn;
      AppCompatImageView expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.prefix_layout;
      ConstraintLayout prefixLayout = ViewBindings.findChildViewById(rootView, id);
      if (prefixLayout == null) {
        break missingId;
      }

      id = R.id.prefix_tv;
      AppCompatTextView prefixTv = ViewBindings.findChildViewById(rootView, id);
      if (prefixTv == null) {
        break missingId;
      }

      // Last check: if only this view is absent, the eight earlier lookups succeed and the message
      // names the recyclerView id.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new BusiMwc03ActivityAtCommandBinding((LinearLayout) rootView, addBtn, addCountTv,
          cleanIcon, commandEdit, configuration, expandBtn, prefixLayout, prefixTv, recyclerView);
    }
    // Converts the numeric id to its full resource name so the message is readable; this call
    // itself throws Resources.NotFoundException for an id the resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
