/*
 * Binds the item_at_command row: a command text, a prefix text and a remove image inside a
 * ConstraintLayout root. inflate creates the unattached view tree, adds it to the parent only when
 * asked, and passes it to bind. bind looks up the three children and either returns a binding that
 * holds them or throws, naming the first id it could not find.
 */
package com.melrelix.v3.busi.mg8.databinding;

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

import com.melrelix.v3.busi.mg8.R;

public final class ItemAtCommandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView commandTv;

  @NonNull
  public final AppCompatTextView prefixTv;

  /**
   * This class sets no listener on the image; callers that want removal on tap must attach their
   * own to this field.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAtCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row's root, which bind then casts to
    // ConstraintLayout; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.item_at_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAtCommandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is command_tv, prefix_tv, remove_btn. If prefix_tv is absent, command_tv is
    // found first, id becomes R.id.prefix_tv, and that name is reported even when remove_btn is
    // absent too.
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

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups have succeeded.
      return new ItemAtCommandBinding((ConstraintLayout) rootView, commandTv, prefixTv, removeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
