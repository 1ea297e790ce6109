/*
 * Binds the dialog_common_single layout: a title, a content text and one confirm text under a
 * LinearLayout root. Either inflate overload inflates this layout, optionally adds it to a parent,
 * and passes it to bind. bind requires all three IDs and throws on the first missing one. Its
 * fields and lookup order match the dialog_common_one_bt binding; only the layout resource
 * differs.
 */
package com.melrelix.v3.base.platform.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.base.platform.common.R;

/**
 * Holds nothing but view references, so one instance stays tied to the view tree it was bound
 * from.
 */
public final class DialogCommonSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Sole button-like view; the binding attaches no click listener to it.
   */
  @NonNull
  public final AppCompatTextView commonDialogConfirmBtn;

  @NonNull
  public final AppCompatTextView commonDialogContentTv;

  @NonNull
  public final AppCompatTextView commonDialogTitleTv;

  private DialogCommonSingleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView commonDialogConfirmBtn,
      @NonNull AppCompatTextView commonDialogContentTv,
      @NonNull AppCompatTextView commonDialogTitleTv) {
    this.rootView = rootView;
    this.commonDialogConfirmBtn = commonDialogConfirmBtn;
    this.commonDialogContentTv = commonDialogContentTv;
    this.commonDialogTitleTv = commonDialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated root as the return value, so the cast in bind applies to
    // the layout's own root.
    View root = inflater.inflate(R.layout.dialog_common_single, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonSingleBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // On a break, id holds the ID last searched for. For example, if common_dialog_confirm_btn and
    // common_dialog_content_tv exist but common_dialog_title_tv does not, the message names
    // common_dialog_title_tv.
    missingId: {
      id = R.id.common_dialog_confirm_btn;
      AppCompatTextView commonDialogConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.common_dialog_content_tv;
      AppCompatTextView commonDialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogContentTv == null) {
        break missingId;
      }

      id = R.id.common_dialog_title_tv;
      AppCompatTextView commonDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogTitleTv == null) {
        break missingId;
      }

      // Reached only when all three views exist; a root that is not a LinearLayout fails here with
      // a ClassCastException.
      return new DialogCommonSingleBinding((LinearLayout) rootView, commonDialogConfirmBtn,
          commonDialogContentTv, commonDialogTitleTv);
    }
    // getResourceName throws its own exception for an ID the resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
