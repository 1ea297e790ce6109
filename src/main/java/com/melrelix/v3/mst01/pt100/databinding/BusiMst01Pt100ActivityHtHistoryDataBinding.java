/*
 * Gives a screen typed, null-checked references to the views of one layout resource. Either
 * inflate overload builds that layout's view tree and hands its top view to bind, which looks up
 * seven required children by id in a fixed order and throws on the first one absent. bind can also
 * be called on a tree inflated elsewhere. Each view found is kept in a final field, so the object
 * reflects only the tree it was built from.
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

public final class BusiMst01Pt100ActivityHtHistoryDataBinding implements ViewBinding {
  /**
   * The top view passed to bind, cast to LinearLayout; getRoot returns it, and no id lookup ever
   * matches it because the searches run only through its children.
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

  /**
   * Private, so instances come only from bind, after every argument has been checked against null.
   */
  private BusiMst01Pt100ActivityHtHistoryDataBinding(@NonNull LinearLayout rootView,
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
  public static BusiMst01Pt100ActivityHtHistoryDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst01Pt100ActivityHtHistoryDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout's own top view, not the parent,
    // while a non-null parent still supplies its layout parameters; attaching is then done by
    // hand, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.busi_mst01_pt100_activity_ht_history_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01Pt100ActivityHtHistoryDataBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id still in "id".
    int id;
    missingId: {
      id = R.id.content_layout_1;
      // The search goes through rootView's children and their subtrees in child order, so if two
      // views share an id, the first one reached is returned.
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

      // Needs the layout's top view to be a LinearLayout; any other type throws ClassCastException
      // here, after all seven children were found.
      return new BusiMst01Pt100ActivityHtHistoryDataBinding((LinearLayout) rootView, contentLayout1,
          endTimeLabel, endTimeTv, obtainAllDataBtn, obtainBtn, startTimeLabel, startTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
