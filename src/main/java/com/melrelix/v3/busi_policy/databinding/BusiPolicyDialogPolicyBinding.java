/*
 * Wraps the policy dialog layout in an object that holds its LinearLayout root and four text
 * views: a title, a message, and cancel and OK controls that are themselves text views. Both
 * inflate overloads lead into bind. bind looks up the four IDs in order and stops at the first
 * missing one, throwing a NullPointerException with that ID's resource name. Only a complete set
 * reaches the private constructor.
 */
package com.melrelix.v3.busi_policy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_policy.R;

public final class BusiPolicyDialogPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The cancel and OK fields are typed AppCompatTextView, so the views at those IDs must be that
   * class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final AppCompatTextView tvDialogBtnCancel;

  @NonNull
  public final AppCompatTextView tvDialogBtnOk;

  @NonNull
  public final AppCompatTextView tvDialogMessage;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  private BusiPolicyDialogPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvDialogBtnCancel, @NonNull AppCompatTextView tvDialogBtnOk,
      @NonNull AppCompatTextView tvDialogMessage, @NonNull AppCompatTextView tvDialogTitle) {
    this.rootView = rootView;
    this.tvDialogBtnCancel = tvDialogBtnCancel;
    this.tvDialogBtnOk = tvDialogBtnOk;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiPolicyDialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiPolicyDialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_policy_dialog_policy, parent, false);
    // parent must be non-null here. The one-argument inflate never reaches this branch, because it
    // passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiPolicyDialogPolicyBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if tv_dialog_btn_ok is missing, the break
    // leaves id at that value and the message names it, even though tv_dialog_message and
    // tv_dialog_title were never checked.
    int id;
    missingId: {
      id = R.id.tv_dialog_btn_cancel;
      AppCompatTextView tvDialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_btn_ok;
      AppCompatTextView tvDialogBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBtnOk == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      AppCompatTextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      AppCompatTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws after all four lookups
      // have passed.
      return new BusiPolicyDialogPolicyBinding((LinearLayout) rootView, tvDialogBtnCancel,
          tvDialogBtnOk, tvDialogMessage, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
