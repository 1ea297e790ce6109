/*
 * Binds the HT history data layout to typed fields: inflate loads
 * busi_mst03_activity_ht_history_data and passes its root to bind. bind finds seven required child
 * views by id and hands them to the private constructor. A returned binding therefore always holds
 * non-null views, while a missing view makes bind throw a NullPointerException naming it. Callers
 * reach the top LinearLayout through getRoot.
 */
package com.melrelix.v3.busi.mst03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mst03.R;

public final class BusiMst03ActivityHtHistoryDataBinding implements ViewBinding {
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

  /**
   * Reachable only from bind, after all seven lookups have succeeded, so no argument is null.
   */
  private BusiMst03ActivityHtHistoryDataBinding(@NonNull LinearLayout rootView,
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
  public static BusiMst03ActivityHtHistoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst03ActivityHtHistoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. The addView below does
    // the attach, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.busi_mst03_activity_ht_history_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst03ActivityHtHistoryDataBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id still set to the absent view. Checks run in the order
    // below, so if both obtain_btn and start_time_tv are missing, only obtain_btn is reported.
    missingId: {
      id = R.id.content_layout_1;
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

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new BusiMst03ActivityHtHistoryDataBinding((LinearLayout) rootView, contentLayout1,
          endTimeLabel, endTimeTv, obtainAllDataBtn, obtainBtn, startTimeLabel, startTimeTv);
    }
    // Only reached through a break. The resource name, not the raw integer id, goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
