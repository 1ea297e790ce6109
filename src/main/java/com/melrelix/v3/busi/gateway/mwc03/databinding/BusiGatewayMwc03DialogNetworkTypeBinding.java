/*
 * Gives typed access to the busi_gateway_mwc03_dialog_network_type layout: a LinearLayout root
 * with a title, cancel and confirm text views, a RecyclerView and a plain View. Instances come
 * from bind, either directly or through inflate, which first inflates the layout and may add it to
 * a parent. bind looks up the five children in a fixed order and builds the binding only if all of
 * them exist. Otherwise it throws a NullPointerException whose message carries the resource name
 * of the first missing id.
 */
package com.melrelix.v3.busi.gateway.mwc03.databinding;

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

import com.melrelix.v3.busi.gateway.mwc03.R;

public final class BusiGatewayMwc03DialogNetworkTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelBtn;

  @NonNull
  public final AppCompatTextView commonDialogTitleTv;

  @NonNull
  public final AppCompatTextView confirmBtn;

  /**
   * Typed only as View, so bind accepts any view class with the id mid_guideline.
   */
  @NonNull
  public final View midGuideline;

  @NonNull
  public final RecyclerView networkTypeRecyclerview;

  private BusiGatewayMwc03DialogNetworkTypeBinding(@NonNull LinearLayout rootView,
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
  public static BusiGatewayMwc03DialogNetworkTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiGatewayMwc03DialogNetworkTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; when attachToParent is true, the
    // root is added to parent below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.busi_gateway_mwc03_dialog_network_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiGatewayMwc03DialogNetworkTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // Three neighbouring parameters are AppCompatTextView, so the order cancelBtn,
      // commonDialogTitleTv, confirmBtn must match the constructor; a swap would compile but point
      // the fields at the wrong views.
      return new BusiGatewayMwc03DialogNetworkTypeBinding((LinearLayout) rootView, cancelBtn,
          commonDialogTitleTv, confirmBtn, midGuideline, networkTypeRecyclerview);
    }
    // For example, if only network_type_recyclerview is missing, the first four lookups pass, id
    // equals R.id.network_type_recyclerview at the break, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
