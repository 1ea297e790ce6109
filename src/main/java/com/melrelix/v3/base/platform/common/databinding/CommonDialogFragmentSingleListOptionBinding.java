/*
 * Binds the common_dialog_fragment_single_list_option layout: one WheelView, a title, cancel and
 * OK texts, and a plain View called topView, all under a LinearLayout root. Both inflate overloads
 * end in bind. bind resolves the five child views in a fixed order and throws on the first one
 * that is absent. Once built, the instance only hands out those references and the root.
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

import com.contrarywind.view.WheelView;
import com.melrelix.v3.base.platform.common.R;

public final class CommonDialogFragmentSingleListOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView optionWheelView;

  /**
   * Typed as a plain View, so bind accepts any view class carrying the top_view ID.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CommonDialogFragmentSingleListOptionBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView optionWheelView, @NonNull View topView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvOk,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.optionWheelView = optionWheelView;
    this.topView = topView;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogFragmentSingleListOptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogFragmentSingleListOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout's own root, while a non-null
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.common_dialog_fragment_single_list_option, parent, false);
    // The root is added to the parent before bind runs. If bind then throws because a child is
    // missing, the root stays attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogFragmentSingleListOptionBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Each step overwrites id before searching, so after a break id names the view that was not
    // found. Views found before that point are discarded.
    missingId: {
      id = R.id.option_wheelView;
      WheelView optionWheelView = ViewBindings.findChildViewById(rootView, id);
      if (optionWheelView == null) {
        break missingId;
      }

      // findChildViewById yields null when no view under rootView has this ID, and the check below
      // turns that into a break.
      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonDialogFragmentSingleListOptionBinding((LinearLayout) rootView,
          optionWheelView, topView, tvCancel, tvOk, tvTitle);
    }
    // getResourceName throws Resources.NotFoundException if the root's resources do not know the
    // ID, and that exception would replace the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
