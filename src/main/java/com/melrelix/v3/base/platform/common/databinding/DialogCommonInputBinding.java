/*
 * Binds the dialog_common_input layout: an image called cleanImage, an editable text field, a
 * title, cancel and confirm texts, and a midGuideline view under a LinearLayout root. The inflate
 * overloads create the view tree and pass it to bind. bind resolves all six children in order and
 * throws on the first missing one. The holder itself attaches no listeners and keeps no state
 * beyond the view references.
 */
package com.melrelix.v3.base.platform.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.base.platform.common.R;

public final class DialogCommonInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An image view that bind only locates; no click handling is attached to it in this class.
   */
  @NonNull
  public final AppCompatImageView cleanImage;

  @NonNull
  public final AppCompatTextView commonDialogCancelBtn;

  @NonNull
  public final AppCompatTextView commonDialogConfirmBtn;

  @NonNull
  public final AppCompatTextView commonDialogTitleTv;

  /**
   * The only editable view among this document's bindings; the binding reads and writes none of
   * its text.
   */
  @NonNull
  public final AppCompatEditText inputEditText;

  @NonNull
  public final View midGuideline;

  private DialogCommonInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView cleanImage, @NonNull AppCompatTextView commonDialogCancelBtn,
      @NonNull AppCompatTextView commonDialogConfirmBtn,
      @NonNull AppCompatTextView commonDialogTitleTv, @NonNull AppCompatEditText inputEditText,
      @NonNull View midGuideline) {
    this.rootView = rootView;
    this.cleanImage = cleanImage;
    this.commonDialogCancelBtn = commonDialogCancelBtn;
    this.commonDialogConfirmBtn = commonDialogConfirmBtn;
    this.commonDialogTitleTv = commonDialogTitleTv;
    this.inputEditText = inputEditText;
    this.midGuideline = midGuideline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root itself. That root is
    // what bind inspects.
    View root = inflater.inflate(R.layout.dialog_common_input, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonInputBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Each assignment to id comes before its lookup. A break therefore leaves id at the failing
    // view's ID: for example, if clean_image and common_dialog_cancel_btn exist but
    // common_dialog_confirm_btn does not, id is R.id.common_dialog_confirm_btn.
    missingId: {
      id = R.id.clean_image;
      AppCompatImageView cleanImage = ViewBindings.findChildViewById(rootView, id);
      if (cleanImage == null) {
        break missingId;
      }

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

      id = R.id.common_dialog_title_tv;
      AppCompatTextView commonDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogTitleTv == null) {
        break missingId;
      }

      // The EditText type is not checked here; a view with this ID of another class could fail on
      // assignment with a ClassCastException.
      id = R.id.input_edit_text;
      AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.mid_guideline;
      View midGuideline = ViewBindings.findChildViewById(rootView, id);
      if (midGuideline == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a LinearLayout, or the cast
      // throws.
      return new DialogCommonInputBinding((LinearLayout) rootView, cleanImage, commonDialogCancelBtn,
          commonDialogConfirmBtn, commonDialogTitleTv, inputEditText, midGuideline);
    }
    // Reached only by a break. An ID unknown to the resources makes getResourceName throw its own
    // exception first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
