/*
 * Binds the dialog_common_two_bt layout to typed fields: a LinearLayout root, four
 * AppCompatTextView children and one plain View. Both inflate overloads end in bind. bind looks up
 * every child by id, then either calls the private constructor with all of them or throws, so no
 * instance ever holds a missing view.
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

public final class DialogCommonTwoBtBinding implements ViewBinding {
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

  @NonNull
  public final View midGuideline;

  private DialogCommonTwoBtBinding(@NonNull LinearLayout rootView,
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
  public static DialogCommonTwoBtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTwoBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater still uses parent to
    // build the root's layout params but returns the inflated root, not parent; bind needs that
    // root.
    View root = inflater.inflate(R.layout.dialog_common_two_bt, parent, false);
    // If this flag is true and parent is null, addView throws NullPointerException; the
    // one-argument overload always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTwoBtBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in field order, and the first absent view ends the block, so only that view is
    // reported: with both the confirm and title views missing, id still holds
    // common_dialog_confirm_btn at the break.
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

      // The cast requires the given root to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new DialogCommonTwoBtBinding((LinearLayout) rootView, commonDialogCancelBtn,
          commonDialogConfirmBtn, commonDialogContentTv, commonDialogTitleTv, midGuideline);
    }
    // getResourceName yields the full package:type/entry name, so the message ends in something
    // like :id/mid_guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
