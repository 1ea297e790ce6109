/*
 * Binds the item_at_command layout, a ConstraintLayout with a prefix text, a command text and a
 * remove image. inflate creates the layout and passes its root to bind. bind finds the three
 * children by id in the order command, prefix, remove, and returns a holder only when all are
 * present, throwing on the first one missing.
 */
package com.melrelix.v3.busi.gateway.mwc03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.gateway.mwc03.R;

public final class ItemAtCommandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView commandTv;

  @NonNull
  public final AppCompatTextView prefixTv;

  /**
   * Typed as an image view although named as a button; the binding sets no listener, so click
   * handling is attached by the caller.
   */
  @NonNull
  public final AppCompatImageView removeBtn;

  private ItemAtCommandBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView commandTv, @NonNull AppCompatTextView prefixTv,
      @NonNull AppCompatImageView removeBtn) {
    this.rootView = rootView;
    this.commandTv = commandTv;
    this.prefixTv = prefixTv;
    this.removeBtn = removeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAtCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so layout attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAtCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately so that inflate
    // returns the item root.
    View root = inflater.inflate(R.layout.item_at_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAtCommandBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.command_tv;
      AppCompatTextView commandTv = ViewBindings.findChildViewById(rootView, id);
      if (commandTv == null) {
        break missingId;
      }

      id = R.id.prefix_tv;
      AppCompatTextView prefixTv = ViewBindings.findChildViewById(rootView, id);
      if (prefixTv == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      AppCompatImageView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout root; the three children have already been checked
      // to be non-null.
      return new ItemAtCommandBinding((ConstraintLayout) rootView, commandTv, prefixTv, removeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name, so a missing remove_btn, for
    // example, is reported by that id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
