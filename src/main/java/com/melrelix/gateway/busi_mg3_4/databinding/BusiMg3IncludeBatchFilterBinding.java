/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so that parent
 * serves as the root. inflate attaches the layout to parent and then hands parent to bind. bind
 * resolves six required views by id in a fixed order. Unlike the other bindings here, the root is
 * typed as a plain View and bind performs no cast, so any view containing these ids can be bound.
 */
package com.melrelix.gateway.busi_mg3_4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.gateway.busi_mg3_4.R;

public final class BusiMg3IncludeBatchFilterBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout configStatusBtn;

  @NonNull
  public final AppCompatImageView configStatusExpandIv;

  @NonNull
  public final AppCompatTextView configStatusLabel;

  @NonNull
  public final AppCompatTextView configStatusTv;

  @NonNull
  public final AppCompatTextView selectAllBtn;

  @NonNull
  public final AppCompatTextView selectCountTv;

  private BusiMg3IncludeBatchFilterBinding(@NonNull View rootView,
      @NonNull ConstraintLayout configStatusBtn,
      @NonNull AppCompatImageView configStatusExpandIv,
      @NonNull AppCompatTextView configStatusLabel, @NonNull AppCompatTextView configStatusTv,
      @NonNull AppCompatTextView selectAllBtn, @NonNull AppCompatTextView selectCountTv) {
    this.rootView = rootView;
    this.configStatusBtn = configStatusBtn;
    this.configStatusExpandIv = configStatusExpandIv;
    this.configStatusLabel = configStatusLabel;
    this.configStatusTv = configStatusTv;
    this.selectAllBtn = selectAllBtn;
    this.selectCountTv = selectCountTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMg3IncludeBatchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks parent explicitly because @NonNull is not enforced at run time; the message names the
    // parameter so the failure points at the caller.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent whenever parent is non-null,
    // so there is no attach flag and no separate addView step.
    inflater.inflate(R.layout.busi_mg3_include_batch_filter, parent);
    // Binds parent rather than the inflate result, so the lookups also cover any children parent
    // already had before this call.
    return bind(parent);
  }

  @NonNull
  public static BusiMg3IncludeBatchFilterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Six lookups run in this order; with config_status_tv and select_count_tv both absent, id
      // is R.id.config_status_tv when the break runs, and only that name is reported.
      id = R.id.config_status_btn;
      ConstraintLayout configStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (configStatusBtn == null) {
        break missingId;
      }

      id = R.id.config_status_expand_iv;
      AppCompatImageView configStatusExpandIv = ViewBindings.findChildViewById(rootView, id);
      if (configStatusExpandIv == null) {
        break missingId;
      }

      id = R.id.config_status_label;
      AppCompatTextView configStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (configStatusLabel == null) {
        break missingId;
      }

      id = R.id.config_status_tv;
      AppCompatTextView configStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (configStatusTv == null) {
        break missingId;
      }

      id = R.id.select_all_btn;
      AppCompatTextView selectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBtn == null) {
        break missingId;
      }

      id = R.id.select_count_tv;
      AppCompatTextView selectCountTv = ViewBindings.findChildViewById(rootView, id);
      if (selectCountTv == null) {
        break missingId;
      }

      // No cast is needed, because the root field is a plain View.
      return new BusiMg3IncludeBatchFilterBinding(rootView, configStatusBtn, configStatusExpandIv,
          configStatusLabel, configStatusTv, selectAllBtn, selectCountTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
