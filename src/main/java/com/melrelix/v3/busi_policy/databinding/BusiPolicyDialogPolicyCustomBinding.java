/*
 * Wraps the custom policy dialog layout in an object that holds its LinearLayout root and six
 * AppCompatTextView children, among them agree and refuse controls. inflate creates the view tree
 * and passes it to bind. bind resolves the six IDs in the same order as the fields and builds the
 * object only when all are present; otherwise it throws a NullPointerException naming the first
 * missing view. It uses the same R.id.tv_dialog_message and R.id.tv_dialog_title constants as
 * BusiPolicyDialogPolicyBinding, but each bind searches only beneath the root it is given.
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

public final class BusiPolicyDialogPolicyCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvDearUser;

  @NonNull
  public final AppCompatTextView tvDialogBtnAgree;

  @NonNull
  public final AppCompatTextView tvDialogBtnRefuse;

  @NonNull
  public final AppCompatTextView tvDialogMessage;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  @NonNull
  public final AppCompatTextView tvWelcomeApp;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after every
   * lookup has returned a view.
   */
  private BusiPolicyDialogPolicyCustomBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvDearUser, @NonNull AppCompatTextView tvDialogBtnAgree,
      @NonNull AppCompatTextView tvDialogBtnRefuse, @NonNull AppCompatTextView tvDialogMessage,
      @NonNull AppCompatTextView tvDialogTitle, @NonNull AppCompatTextView tvWelcomeApp) {
    this.rootView = rootView;
    this.tvDearUser = tvDearUser;
    this.tvDialogBtnAgree = tvDialogBtnAgree;
    this.tvDialogBtnRefuse = tvDialogBtnRefuse;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
    this.tvWelcomeApp = tvWelcomeApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiPolicyDialogPolicyCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiPolicyDialogPolicyCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root even when a parent is given. The
    // addView below handles attaching, and it requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.busi_policy_dialog_policy_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiPolicyDialogPolicyCustomBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. A break therefore always leaves it equal to the ID that
    // was not found, and the message after the block reports that ID.
    int id;
    missingId: {
      // The lookups go in a fixed order: tv_dear_user first, tv_welcome_app last. If only
      // tv_welcome_app is absent, all five earlier views are found and then discarded when the
      // exception is thrown.
      id = R.id.tv_dear_user;
      AppCompatTextView tvDearUser = ViewBindings.findChildViewById(rootView, id);
      if (tvDearUser == null) {
        break missingId;
      }

      id = R.id.tv_dialog_btn_agree;
      AppCompatTextView tvDialogBtnAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBtnAgree == null) {
        break missingId;
      }

      id = R.id.tv_dialog_btn_refuse;
      AppCompatTextView tvDialogBtnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBtnRefuse == null) {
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

      id = R.id.tv_welcome_app;
      AppCompatTextView tvWelcomeApp = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeApp == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. A different root type
      // throws a ClassCastException here.
      return new BusiPolicyDialogPolicyCustomBinding((LinearLayout) rootView, tvDearUser,
          tvDialogBtnAgree, tvDialogBtnRefuse, tvDialogMessage, tvDialogTitle, tvWelcomeApp);
    }
    // getResourceName produces the full package:id/entry name, so the message identifies the view
    // by name rather than by its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
