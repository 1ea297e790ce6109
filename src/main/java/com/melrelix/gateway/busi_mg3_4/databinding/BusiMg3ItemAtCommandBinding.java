/*
 * Gives typed access to a row layout with two text views and a removal image. The inflate
 * overloads delegate to bind, which checks the three required children in a fixed order and stops
 * at the first missing one, reporting it by resource name instead of returning a partial binding.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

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

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3ItemAtCommandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView commandTv;

  @NonNull
  public final AppCompatTextView prefixTv;

  @NonNull
  public final AppCompatImageView removeBtn;

  private BusiMg3ItemAtCommandBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMg3ItemAtCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root element are dropped and the caller must
    // add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg3ItemAtCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added below after inflation, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.busi_mg3_item_at_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg3ItemAtCommandBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run command_tv, prefix_tv, remove_btn; if command_tv and prefix_tv exist but
    // remove_btn is absent, the third break leaves id at remove_btn, and that name appears in the
    // exception.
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

      // Reached only when all three children were found, so every public field of the result is
      // non-null; the cast still requires a ConstraintLayout root.
      return new BusiMg3ItemAtCommandBinding((ConstraintLayout) rootView, commandTv, prefixTv,
          removeBtn);
    }
    // getResourceName turns the failing integer ID into its full resource name so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
