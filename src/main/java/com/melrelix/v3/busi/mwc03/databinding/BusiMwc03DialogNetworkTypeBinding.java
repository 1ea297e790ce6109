/*
 * Holds typed references to a title text view, cancel and confirm text views, a view bound as
 * mid_guideline and a RecyclerView from the busi_mwc03_dialog_network_type layout. Callers get an
 * instance from inflate, which builds the tree and calls bind, or from bind on an existing tree.
 * bind checks the five child ids in a fixed order and throws on the first one not found, so a
 * built instance never holds a null field.
 */
package com.melrelix.v3.busi.mwc03.databinding;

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

import com.melrelix.v3.busi.mwc03.R;

public final class BusiMwc03DialogNetworkTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelBtn;

  @NonNull
  public final AppCompatTextView commonDialogTitleTv;

  @NonNull
  public final AppCompatTextView confirmBtn;

  /**
   * Declared as plain View, so bind accepts any view class under mid_guideline and checks only
   * that it is present.
   */
  @NonNull
  public final View midGuideline;

  @NonNull
  public final RecyclerView networkTypeRecyclerview;

  private BusiMwc03DialogNetworkTypeBinding(@NonNull LinearLayout rootView,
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
  public static BusiMwc03DialogNetworkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMwc03DialogNetworkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get matching layout params, then attaches by hand; with
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.busi_mwc03_dialog_network_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed bind leaves the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static BusiMwc03DialogNetworkTypeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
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
      // A view under network_type_recyclerview that is not a RecyclerView fails the implicit cast
      // here with ClassCastException, not with the missing-id message.
      RecyclerView networkTypeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (networkTypeRecyclerview == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast then requires a LinearLayout root.
      return new BusiMwc03DialogNetworkTypeBinding((LinearLayout) rootView, cancelBtn,
          commonDialogTitleTv, confirmBtn, midGuideline, networkTypeRecyclerview);
    }
    // Worked case: with both cancel_btn and confirm_btn missing, the break after the first lookup
    // leaves id at R.id.cancel_btn, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
