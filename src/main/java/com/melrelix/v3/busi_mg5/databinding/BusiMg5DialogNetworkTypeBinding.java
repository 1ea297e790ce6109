/*
 * Gives typed access to five views of the busi_mg5_dialog_network_type layout and to its
 * LinearLayout root. The five are cancelBtn, commonDialogTitleTv, confirmBtn, midGuideline and
 * networkTypeRecyclerview. The inflate methods inflate the layout and pass it to bind, and bind
 * can also be given a root inflated elsewhere. It looks the ids up in a fixed order and either
 * returns a binding with all five set or throws naming the first id it could not find.
 */
package com.melrelix.v3.busi_mg5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_mg5.R;

public final class BusiMg5DialogNetworkTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelBtn;

  @NonNull
  public final AppCompatTextView commonDialogTitleTv;

  @NonNull
  public final AppCompatTextView confirmBtn;

  /**
   * Typed as a plain View, so using anything beyond View methods needs a cast.
   */
  @NonNull
  public final View midGuideline;

  @NonNull
  public final RecyclerView networkTypeRecyclerview;

  private BusiMg5DialogNetworkTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelBtn, @NonNull AppCompatTextView commonDialogTitleTv,
      @NonNull AppCompatTextView confirmBtn, @NonNull View midGuideline,
      @NonNull RecyclerView networkTypeRecyclerview) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.commonDialogTitleTv = commonDialogTitleTv;
    this.confirmBtn = confirmBtn;
    this.midGuideline = midGuideline;
    this.networkTypeRecyclerview = networkTypeRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg5DialogNetworkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and the caller must place getRoot()
    // into a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMg5DialogNetworkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; addView below does any attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.busi_mg5_dialog_network_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg5DialogNetworkTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the error code below; the block ends in a
    // return, so only a failure reaches that code.
    missingId: {
      id = R.id.cancel_btn;
      AppCompatTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.common_dialog_title_tv;
      AppCompatTextView commonDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      AppCompatTextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.mid_guideline;
      View midGuideline = ViewBindings.findChildViewById(rootView, id);
      if (midGuideline == null) {
        break missingId;
      }

      id = R.id.network_type_recyclerview;
      RecyclerView networkTypeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (networkTypeRecyclerview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BusiMg5DialogNetworkTypeBinding((LinearLayout) rootView, cancelBtn,
          commonDialogTitleTv, confirmBtn, midGuideline, networkTypeRecyclerview);
    }
    // id still holds the failed lookup's id, so with mid_guideline missing the message ends in
    // ":id/mid_guideline".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
