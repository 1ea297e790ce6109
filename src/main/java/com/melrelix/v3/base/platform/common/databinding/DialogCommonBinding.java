/*
 * Binds the dialog_common layout: title and content texts, cancel and confirm texts, and a view
 * called midGuideline, all under a LinearLayout root. A holder is built either by inflating the
 * layout, optionally adding it to a parent, or by binding an existing root. Both paths run bind,
 * which requires all five IDs to be present and throws, naming the first that is missing.
 * Afterwards the holder only returns the stored references.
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

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView commonDialogCancelBtn;

  @NonNull
  public final AppCompatTextView commonDialogConfirmBtn;

  @NonNull
  public final AppCompatTextView commonDialogContentTv;

  @NonNull
  public final AppCompatTextView commonDialogTitleTv;

  /**
   * Held as a plain View; bind requires only that some view with the mid_guideline ID exists,
   * whatever its class.
   */
  @NonNull
  public final View midGuideline;

  private DialogCommonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView commonDialogCancelBtn,
      @NonNull AppCompatTextView commonDialogConfirmBtn,
      @NonNull AppCompatTextView commonDialogContentTv,
      @NonNull AppCompatTextView commonDialogTitleTv, @NonNull View midGuideline) {
    this.rootView = rootView;
    this.commonDialogCancelBtn = commonDialogCancelBtn;
    this.commonDialogConfirmBtn = commonDialogConfirmBtn;
    this.commonDialogContentTv = commonDialogContentTv;
    this.commonDialogTitleTv = commonDialogTitleTv;
    this.midGuideline = midGuideline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns this layout's root view and not the parent; the parent, when
    // given, only lends its layout params.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    // Needs a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Lookup order is cancel, confirm, content, title, then mid_guideline. For example, if
    // common_dialog_cancel_btn is absent, the break fires at once and the message names it, even
    // if later IDs are missing too.
    missingId: {
      id = R.id.common_dialog_cancel_btn;
      AppCompatTextView commonDialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogCancelBtn == null) {
        break missingId;
      }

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

      id = R.id.mid_guideline;
      View midGuideline = ViewBindings.findChildViewById(rootView, id);
      if (midGuideline == null) {
        break missingId;
      }

      // Every lookup has passed at this point. Only the root's type can still fail, through the
      // cast to LinearLayout.
      return new DialogCommonBinding((LinearLayout) rootView, commonDialogCancelBtn,
          commonDialogConfirmBtn, commonDialogContentTv, commonDialogTitleTv, midGuideline);
    }
    // Converts the failed numeric ID into its resource name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
