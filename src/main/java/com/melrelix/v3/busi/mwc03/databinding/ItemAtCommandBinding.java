/*
 * Holds the AT command item layout, a ConstraintLayout root with two text views and a remove
 * image, as final fields. Inflation passes through the three-argument inflate into bind, which
 * finds each child by id in a fixed order. It returns a holder only when all three are present and
 * otherwise throws with the first missing id's name.
 */
package com.melrelix.v3.busi.mwc03.databinding;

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

import com.melrelix.v3.busi.mwc03.R;

public final class ItemAtCommandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView commandTv;

  @NonNull
  public final AppCompatTextView prefixTv;

  @NonNull
  public final AppCompatImageView removeBtn;

  /**
   * Private; instances come only from bind once all three lookups have succeeded.
   */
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
    // The parent, when given, only shapes layout params; a true attachToParent with a null parent
    // would fail at addView, so the two must be supplied together.
    View root = inflater.inflate(R.layout.item_at_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAtCommandBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Command text is checked before prefix text and the remove button, so with both texts
      // absent the error names command_tv.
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

      // Casting the root requires a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemAtCommandBinding((ConstraintLayout) rootView, commandTv, prefixTv, removeBtn);
    }
    // The failed id is converted to its full resource name and appended to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
