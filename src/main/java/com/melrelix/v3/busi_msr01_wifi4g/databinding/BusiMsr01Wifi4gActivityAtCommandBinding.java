/*
 * Binds the AT command layout, a LinearLayout root with seven required children: two image views,
 * three AppCompat text views, an edit field and a RecyclerView. inflate loads the layout and
 * passes its root to bind. bind resolves each child by id in a set order and throws a
 * NullPointerException naming the first id it cannot find. When all are present, it hands them to
 * the private constructor, which stores them in final public fields next to the private root
 * returned by getRoot.
 */
package com.melrelix.v3.busi_msr01_wifi4g.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_msr01_wifi4g.R;

public final class BusiMsr01Wifi4gActivityAtCommandBinding implements ViewBinding {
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
  public final AppCompatTextView prefixTv;

  @NonNull
  public final RecyclerView recyclerView;

  private BusiMsr01Wifi4gActivityAtCommandBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addBtn, @NonNull AppCompatTextView addCountTv,
      @NonNull AppCompatImageView cleanIcon, @NonNull AppCompatEditText commandEdit,
      @NonNull AppCompatTextView configuration, @NonNull AppCompatTextView prefixTv,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.addCountTv = addCountTv;
    this.cleanIcon = cleanIcon;
    this.commandEdit = commandEdit;
    this.configuration = configuration;
    this.prefixTv = prefixTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("UnusedReturnValue")
  public static BusiMsr01Wifi4gActivityAtCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root has no container layout
    // parameters yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("UnusedReturnValue")
  public static BusiMsr01Wifi4gActivityAtCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because the inflater would otherwise return the parent, and bind has to
    // receive the layout's own root.
    View root = inflater.inflate(R.layout.busi_msr01_wifi4g_activity_at_command, parent, false);
    // The parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMsr01Wifi4gActivityAtCommandBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id left in `id`.
    int id;
    // Each lookup writes its id first, so `id` names the view that broke the chain; e.g. if
    // add_btn, add_count_tv and clean_icon exist but command_edit is missing, the exception names
    // command_edit and the last three ids are never looked up.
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

      id = R.id.prefix_tv;
      AppCompatTextView prefixTv = ViewBindings.findChildViewById(rootView, id);
      if (prefixTv == null) {
        break missingId;
      }

      // The last lookup: if recyclerView is missing, all six earlier views have been found, yet no
      // binding is built.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children were found, so a root of
      // another type throws ClassCastException here.
      return new BusiMsr01Wifi4gActivityAtCommandBinding((LinearLayout) rootView, addBtn,
          addCountTv, cleanIcon, commandEdit, configuration, prefixTv, recyclerView);
    }
    // On this path `id` still holds the failing id, which getResourceName turns into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
