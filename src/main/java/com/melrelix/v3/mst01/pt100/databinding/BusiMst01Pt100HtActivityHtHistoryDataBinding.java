/*
 * Binds the busi_mst01_pt100_ht_activity_ht_history_data layout, whose root is a LinearLayout, to
 * one object holding seven child views as typed final fields. inflate creates the view tree and
 * passes it to bind, and bind alone checks each view and calls the private constructor. A layout
 * without one of the seven ids makes bind throw instead of returning a partial binding.
 */
package com.melrelix.v3.mst01.pt100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.mst01.pt100.R;

public final class BusiMst01Pt100HtActivityHtHistoryDataBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so that getRoot can return it without a cast at call sites.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout1;

  @NonNull
  public final AppCompatTextView endTimeLabel;

  @NonNull
  public final AppCompatTextView endTimeTv;

  @NonNull
  public final AppCompatTextView obtainAllDataBtn;

  @NonNull
  public final AppCompatTextView obtainBtn;

  @NonNull
  public final AppCompatTextView startTimeLabel;

  @NonNull
  public final AppCompatTextView startTimeTv;

  private BusiMst01Pt100HtActivityHtHistoryDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout1, @NonNull AppCompatTextView endTimeLabel,
      @NonNull AppCompatTextView endTimeTv, @NonNull AppCompatTextView obtainAllDataBtn,
      @NonNull AppCompatTextView obtainBtn, @NonNull AppCompatTextView startTimeLabel,
      @NonNull AppCompatTextView startTimeTv) {
    this.rootView = rootView;
    this.contentLayout1 = contentLayout1;
    this.endTimeLabel = endTimeLabel;
    this.endTimeTv = endTimeTv;
    this.obtainAllDataBtn = obtainAllDataBtn;
    this.obtainBtn = obtainBtn;
    this.startTimeLabel = startTimeLabel;
    this.startTimeTv = startTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMst01Pt100HtActivityHtHistoryDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root stands alone until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst01Pt100HtActivityHtHistoryDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_mst01_pt100_ht_activity_ht_history_data, parent, false);
    if (attachToParent) {
      // Added after inflation, carrying the layout params the inflater built from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01Pt100HtActivityHtHistoryDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Ids are checked in this order, so if several are absent the exception names
      // content_layout_1, or whichever comes first in this sequence.
      id = R.id.content_layout_1;
      // Matches views below rootView; the id of rootView itself is not a candidate.
      LinearLayout contentLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout1 == null) {
        break missingId;
      }

      id = R.id.end_time_label;
      AppCompatTextView endTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLabel == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      AppCompatTextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.obtain_all_data_btn;
      AppCompatTextView obtainAllDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (obtainAllDataBtn == null) {
        break missingId;
      }

      id = R.id.obtain_btn;
      AppCompatTextView obtainBtn = ViewBindings.findChildViewById(rootView, id);
      if (obtainBtn == null) {
        break missingId;
      }

      id = R.id.start_time_label;
      AppCompatTextView startTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLabel == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      AppCompatTextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      // The unchecked cast to LinearLayout fails with ClassCastException when bind receives a view
      // of another type whose children all match.
      return new BusiMst01Pt100HtActivityHtHistoryDataBinding((LinearLayout) rootView, contentLayout1,
          endTimeLabel, endTimeTv, obtainAllDataBtn, obtainBtn, startTimeLabel, startTimeTv);
    }
    // Only reached after a break, with id still holding the failed lookup. getResourceName gives a
    // readable name of the form package:id/obtain_btn instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
