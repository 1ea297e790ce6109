/*
 * Wraps the view tree of the busi_mst01_activity_ht_history_data layout and exposes its nine
 * id-bearing children as final fields, so callers read them without repeated lookups. Callers get
 * an instance through inflate, which builds the tree from the layout and passes it to bind, or by
 * calling bind on a tree they already hold. bind resolves the children in the same order as the
 * constructor parameters and builds the object only when every one is present. Otherwise it
 * throws, naming the first absent id. The root must be a LinearLayout, because bind casts it to
 * that type.
 */
package com.melrelix.v3.busi_mst01.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi_mst01.R;

public final class BusiMst01ActivityHtHistoryDataBinding implements ViewBinding {
  /**
   * Top of the inflated tree, handed back by getRoot; it is private, so the public fields below
   * are how callers reach the children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBtnLayout;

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
  public final AppCompatTextView showBtn;

  @NonNull
  public final AppCompatTextView startTimeLabel;

  @NonNull
  public final AppCompatTextView startTimeTv;

  /**
   * Private so that each instance comes from bind, which has already rejected any null child
   * before calling it.
   */
  private BusiMst01ActivityHtHistoryDataBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomBtnLayout, @NonNull LinearLayout contentLayout1,
      @NonNull AppCompatTextView endTimeLabel, @NonNull AppCompatTextView endTimeTv,
      @NonNull AppCompatTextView obtainAllDataBtn, @NonNull AppCompatTextView obtainBtn,
      @NonNull AppCompatTextView showBtn, @NonNull AppCompatTextView startTimeLabel,
      @NonNull AppCompatTextView startTimeTv) {
    this.rootView = rootView;
    this.bottomBtnLayout = bottomBtnLayout;
    this.contentLayout1 = contentLayout1;
    this.endTimeLabel = endTimeLabel;
    this.endTimeTv = endTimeTv;
    this.obtainAllDataBtn = obtainAllDataBtn;
    this.obtainBtn = obtainBtn;
    this.showBtn = showBtn;
    this.startTimeLabel = startTimeLabel;
    this.startTimeTv = startTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and stays
   * detached; same as inflate(inflater, null, false).
   */
  @NonNull
  public static BusiMst01ActivityHtHistoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst01ActivityHtHistoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true: parent still supplies layout params, and
    // attaching separately with addView below keeps the returned view as this layout's own root
    // rather than parent.
    View root = inflater.inflate(R.layout.busi_mst01_activity_ht_history_data, parent, false);
    // With attachToParent true, parent must be non-null despite @Nullable, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01ActivityHtHistoryDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups run top to bottom, so only the first missing view is reported: if bottom_btn_layout
    // is found but content_layout_1 is not, id still holds R.id.content_layout_1 at the break and
    // the seven later lookups never run.
    missingId: {
      id = R.id.bottom_btn_layout;
      ConstraintLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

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

      id = R.id.show_btn;
      AppCompatTextView showBtn = ViewBindings.findChildViewById(rootView, id);
      if (showBtn == null) {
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

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new BusiMst01ActivityHtHistoryDataBinding((LinearLayout) rootView, bottomBtnLayout,
          contentLayout1, endTimeLabel, endTimeTv, obtainAllDataBtn, obtainBtn, showBtn,
          startTimeLabel, startTimeTv);
    }
    // getResourceName returns a name of the form package:id/entry, so the example above yields a
    // message ending in id/content_layout_1.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never holds an instance with an
    // absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
