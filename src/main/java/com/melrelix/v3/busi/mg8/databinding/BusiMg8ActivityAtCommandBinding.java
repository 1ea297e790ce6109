/*
 * Turns the busi_mg8_activity_at_command layout, a LinearLayout root with nine required child
 * views, into one object with a final field per view. inflate builds the view tree and hands it to
 * bind. bind looks up each child by id in a fixed order. It either returns a binding with all
 * views filled or throws a NullPointerException naming the first id it could not find. Because the
 * private constructor sets every field once, callers can read the fields without null checks.
 */
package com.melrelix.v3.busi.mg8.databinding;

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

import com.melrelix.v3.busi.mg8.R;

public final class BusiMg8ActivityAtCommandBinding implements ViewBinding {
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
   * Arguments come in the same order bind finds them, which is alphabetical by id name. bind
   * checks each one for null before calling, so no argument is null here.
   */
  private BusiMg8ActivityAtCommandBinding(@NonNull LinearLayout rootView,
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
  public static BusiMg8ActivityAtCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_ attributes on the inflated root have no parent to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg8ActivityAtCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root LayoutParams from parent while still
    // returning the root itself, not the parent. addView then attaches it, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.busi_mg8_activity_at_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg8ActivityAtCommandBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one exit. A break skips the constructor call and
    // reaches the throw while id still holds the id that failed.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException if it is not.
      return new BusiMg8ActivityAtCommandBinding((LinearLayout) rootView, addBtn, addCountTv,
          cleanIcon, commandEdit, configuration, expandBtn, prefixLayout, prefixTv, recyclerView);
    }
    // Example: if add_btn is found but add_count_tv is not, id still equals R.id.add_count_tv. The
    // message then ends with that resource's full name in package:id/add_count_tv form, and later
    // ids are never queried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
