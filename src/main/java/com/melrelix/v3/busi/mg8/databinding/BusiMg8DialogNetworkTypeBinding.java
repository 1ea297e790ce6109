/*
 * Binds the network-type dialog layout: a title, a RecyclerView of choices, confirm and cancel
 * text views, and a view under the mid_guideline ID, all under a LinearLayout root. Both inflate
 * overloads end in bind, which looks up the five children by ID in declaration order. The first
 * missing one stops the process with a NullPointerException naming its resource, so a returned
 * binding has every field set.
 */
package com.melrelix.v3.busi.mg8.databinding;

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

import com.melrelix.v3.busi.mg8.R;

public final class BusiMg8DialogNetworkTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelBtn;

  @NonNull
  public final AppCompatTextView commonDialogTitleTv;

  @NonNull
  public final AppCompatTextView confirmBtn;

  /**
   * Held as plain View, so any view class under mid_guideline is accepted; the binding exposes no
   * narrower type for it.
   */
  @NonNull
  public final View midGuideline;

  @NonNull
  public final RecyclerView networkTypeRecyclerview;

  private BusiMg8DialogNetworkTypeBinding(@NonNull LinearLayout rootView,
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
  public static BusiMg8DialogNetworkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added only after inflation,
   * using layout parameters built from parent.
   */
  @NonNull
  public static BusiMg8DialogNetworkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_mg8_dialog_network_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMg8DialogNetworkTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup shares this exit, and id carries the last ID tried. For example, a missing
    // confirm_btn is the one reported even if network_type_recyclerview is also absent.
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

      return new BusiMg8DialogNetworkTypeBinding((LinearLayout) rootView, cancelBtn,
          commonDialogTitleTv, confirmBtn, midGuideline, networkTypeRecyclerview);
    }
    // getResourceName gives the package-qualified name of the failing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
