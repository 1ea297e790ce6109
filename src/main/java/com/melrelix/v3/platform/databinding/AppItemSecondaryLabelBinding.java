/*
 * Binds the layout app_item_secondary_label, whose ConstraintLayout root contains one required
 * text view. bind performs a single id lookup and uses the root itself for the second field, so
 * only the text view can be reported missing.
 */
package com.melrelix.v3.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.platform.R;

public final class AppItemSecondaryLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView secondaryLabelNameTv;

  /**
   * This is the same object as rootView, exposed publicly because the private root is otherwise
   * reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout secondaryLabelRootLayout;

  private AppItemSecondaryLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView secondaryLabelNameTv,
      @NonNull ConstraintLayout secondaryLabelRootLayout) {
    this.rootView = rootView;
    this.secondaryLabelNameTv = secondaryLabelNameTv;
    this.secondaryLabelRootLayout = secondaryLabelRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemSecondaryLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemSecondaryLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent here, not by the inflater, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.app_item_secondary_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemSecondaryLabelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.secondary_label_name_tv;
      AppCompatTextView secondaryLabelNameTv = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabelNameTv == null) {
        break missingId;
      }

      // No lookup is done for this field because the root view is reused. secondaryLabelRootLayout
      // and getRoot() therefore always return the same instance.
      ConstraintLayout secondaryLabelRootLayout = (ConstraintLayout) rootView;

      // Both casts need rootView to be a ConstraintLayout. Otherwise a ClassCastException is
      // thrown instead of the missing-view exception.
      return new AppItemSecondaryLabelBinding((ConstraintLayout) rootView, secondaryLabelNameTv,
          secondaryLabelRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
