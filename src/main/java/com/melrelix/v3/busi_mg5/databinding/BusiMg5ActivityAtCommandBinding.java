/*
 * Binds the busi_mg5_activity_at_command layout, a LinearLayout root with nine child views found
 * by ID: an edit field, three image views, three text views, a ConstraintLayout and a
 * RecyclerView. inflate builds the view tree and passes its root to bind. bind finds every view
 * under that root and only then calls the private constructor, so each public field of a returned
 * binding is non-null. If the layout lacks any of these IDs, bind throws instead of returning a
 * partial binding.
 */
package com.melrelix.v3.busi_mg5.databinding;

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

import com.melrelix.v3.busi_mg5.R;

public final class BusiMg5ActivityAtCommandBinding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private BusiMg5ActivityAtCommandBinding(@NonNull LinearLayout rootView,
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
  public static BusiMg5ActivityAtCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg5ActivityAtCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's own root for bind to cast; with true it would
    // return parent instead. parent still supplies the layout params.
    View root = inflater.inflate(R.layout.busi_mg5_activity_at_command, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg5ActivityAtCommandBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Lookups run in field order, which decides the reported ID when several are missing. For
      // example, if both add_btn and recyclerView are absent, add_btn is named and recyclerView is
      // never searched.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new BusiMg5ActivityAtCommandBinding((LinearLayout) rootView, addBtn, addCountTv,
          cleanIcon, commandEdit, configuration, expandBtn, prefixLayout, prefixTv, recyclerView);
    }
    // id still holds the ID whose lookup failed, because each step assigns id before searching.
    // getResourceName turns it into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
