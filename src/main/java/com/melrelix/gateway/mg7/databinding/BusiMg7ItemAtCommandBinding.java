/*
 * Binds the busi_mg7_item_at_command layout, whose ConstraintLayout root holds two text views,
 * commandTv and prefixTv, and an image view, removeBtn. Both inflate overloads end in bind, which
 * finds the three children by ID in the order command_tv, prefix_tv, remove_btn and stops at the
 * first absent one. A binding is built only when all three are present, so its public fields are
 * never null.
 */
package com.melrelix.gateway.mg7.databinding;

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

import com.melrelix.gateway.mg7.R;

public final class BusiMg7ItemAtCommandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView commandTv;

  @NonNull
  public final AppCompatTextView prefixTv;

  @NonNull
  public final AppCompatImageView removeBtn;

  private BusiMg7ItemAtCommandBinding(@NonNull ConstraintLayout rootView,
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
  public static BusiMg7ItemAtCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg7ItemAtCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return this layout's own root, which bind needs;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.busi_mg7_item_at_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg7ItemAtCommandBinding bind(@NonNull View rootView) {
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

      // Example: with command_tv and prefix_tv present but remove_btn absent, id still holds
      // R.id.remove_btn at the break, and the exception message carries that resource name.
      id = R.id.remove_btn;
      AppCompatImageView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      return new BusiMg7ItemAtCommandBinding((ConstraintLayout) rootView, commandTv, prefixTv,
          removeBtn);
    }
    // The name is looked up in rootView's resources, so the ID must belong to them, or
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
