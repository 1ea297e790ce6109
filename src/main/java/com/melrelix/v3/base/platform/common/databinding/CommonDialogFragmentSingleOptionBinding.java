/*
 * Binds the common_dialog_fragment_single_option layout: a WheelView, a title, and cancel and OK
 * texts inside a LinearLayout root. Inflation goes through inflate, which attaches the root only
 * on request and then calls bind. bind checks the four IDs in order and either builds the holder
 * or throws, naming the first absent ID. Unlike the single-list-option binding, it looks up no
 * top_view, so this layout is not required to have one.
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

public final class CommonDialogFragmentSingleOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout's only picker; bind finds it but configures nothing on it.
   */
  @NonNull
  public final WheelView optionWheelView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CommonDialogFragmentSingleOptionBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView optionWheelView, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvOk, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.optionWheelView = optionWheelView;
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
  public static CommonDialogFragmentSingleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogFragmentSingleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated root itself, so bind always receives the
    // layout's root and never the parent.
    View root = inflater.inflate(R.layout.common_dialog_fragment_single_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogFragmentSingleOptionBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Four lookups run in the order option_wheelView, tv_cancel, tv_ok, tv_title. When several
    // views are missing, only the earliest one in that order is reported.
    missingId: {
      id = R.id.option_wheelView;
      WheelView optionWheelView = ViewBindings.findChildViewById(rootView, id);
      if (optionWheelView == null) {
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

      // Runs only after all four lookups succeed. The unchecked cast means a root that is not a
      // LinearLayout fails here with a ClassCastException.
      return new CommonDialogFragmentSingleOptionBinding((LinearLayout) rootView, optionWheelView,
          tvCancel, tvOk, tvTitle);
    }
    // id still holds the ID that failed, because the break skipped every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
