/*
 * Binds the dialog_common_one_bt layout: a title, a content text and one confirm text under a
 * LinearLayout root. The inflate overloads create the view tree and pass it to bind. bind resolves
 * the three IDs in order and throws, naming the first absent one. The view set is the same as in
 * the dialog_common_single binding; only the layout resource differs.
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
 * Built only through bind, so every held view was found under the root.
 */
public final class DialogCommonOneBtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only action view here; there is no cancel view to look up.
   */
  @NonNull
  public final AppCompatTextView commonDialogConfirmBtn;

  @NonNull
  public final AppCompatTextView commonDialogContentTv;

  @NonNull
  public final AppCompatTextView commonDialogTitleTv;

  private DialogCommonOneBtBinding(@NonNull LinearLayout rootView,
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
  public static DialogCommonOneBtBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root, since the null parent and false flag skip both layout params and
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonOneBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated root rather than the parent, so bind always
    // gets the layout's own root.
    View root = inflater.inflate(R.layout.dialog_common_one_bt, parent, false);
    // The root is added before bind, so it stays in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonOneBtBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // The three lookups run confirm, content, title; the first null one ends the block with id
    // pointing at it.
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

      // The root is cast without a check, so it must be a LinearLayout.
      return new DialogCommonOneBtBinding((LinearLayout) rootView, commonDialogConfirmBtn,
          commonDialogContentTv, commonDialogTitleTv);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
