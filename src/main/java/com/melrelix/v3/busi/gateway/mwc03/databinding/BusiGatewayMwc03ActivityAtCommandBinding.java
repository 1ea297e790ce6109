/*
 * Binds the at_command layout. inflate builds the view tree and passes its root to bind, which
 * looks up nine child views by id and stores them with the LinearLayout root in final fields.
 * Callers then reach the views through these fields and getRoot, with no further lookups. If any
 * required view is absent, bind throws a NullPointerException that names the missing resource, so
 * a returned binding has every field set.
 */
package com.melrelix.v3.busi.gateway.mwc03.databinding;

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

import com.melrelix.v3.busi.gateway.mwc03.R;

/**
 * Holds one reference per required child view; instances come only from bind, because the
 * constructor is private.
 */
public final class BusiGatewayMwc03ActivityAtCommandBinding implements ViewBinding {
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
   * Stores the references as given; bind has already rejected any null.
   */
  private BusiGatewayMwc03ActivityAtCommandBinding(@NonNull LinearLayout rootView,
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
  public static BusiGatewayMwc03ActivityAtCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater ignores the root's layout_ attributes until the view is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiGatewayMwc03ActivityAtCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding happens in the next step, once, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.busi_gateway_mwc03_activity_at_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiGatewayMwc03ActivityAtCommandBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.add_btn;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns the first match in child order. The result is cast to the declared
      // type on assignment, so a view of another class with this id throws ClassCastException.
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

      // Reached only when all nine lookups succeeded; the cast requires the layout's top element
      // to be a LinearLayout.
      return new BusiGatewayMwc03ActivityAtCommandBinding((LinearLayout) rootView, addBtn,
          addCountTv, cleanIcon, commandEdit, configuration, expandBtn, prefixLayout, prefixTv,
          recyclerView);
    }
    // The checks run in field order and stop at the first failure. If both clean_icon and
    // prefix_tv were missing, the message would name only clean_icon, in the package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
