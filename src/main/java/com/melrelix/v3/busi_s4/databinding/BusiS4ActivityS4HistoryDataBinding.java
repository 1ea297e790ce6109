/*
 * Wraps the history data layout's root and the views found under it, so activity code reads typed
 * fields instead of searching by id. inflate builds the tree from the layout resource and hands
 * the root to bind. bind checks seven child views and one included layout in a fixed order and
 * throws on the first one absent. The included layout is stored as its own nested binding, built
 * from the found view; the other children, including a Guideline and a RecyclerView, are kept as
 * plain views.
 */
package com.melrelix.v3.busi_s4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.base.platform.common.databinding.IncludeCommonEmptyViewBinding;
import com.melrelix.v3.busi_s4.R;

public final class BusiS4ActivityS4HistoryDataBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View; bind creates it from the view found under the include's
   * id.
   */
  public final IncludeCommonEmptyViewBinding emptyLayout;

  public final AppCompatTextView endTimeTv;

  public final AppCompatTextView exportDataBtn;

  public final Guideline guideMid;

  public final AppCompatTextView midLabel;

  public final RecyclerView rvDeviceList;

  public final AppCompatTextView startTimeTv;

  public final AppCompatTextView syncDataBtn;

  private BusiS4ActivityS4HistoryDataBinding(LinearLayout rootView,
      IncludeCommonEmptyViewBinding emptyLayout,
      AppCompatTextView endTimeTv, AppCompatTextView exportDataBtn, Guideline guideMid,
      AppCompatTextView midLabel, RecyclerView rvDeviceList, AppCompatTextView startTimeTv,
      AppCompatTextView syncDataBtn) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.endTimeTv = endTimeTv;
    this.exportDataBtn = exportDataBtn;
    this.guideMid = guideMid;
    this.midLabel = midLabel;
    this.rvDeviceList = rvDeviceList;
    this.startTimeTv = startTimeTv;
    this.syncDataBtn = syncDataBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless, unattached inflation; the caller adds the returned root to a hierarchy itself.
   */
  @NonNull
  public static BusiS4ActivityS4HistoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params during inflation even though the inflater never
   * attaches; attachToParent true with a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static BusiS4ActivityS4HistoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_s4_activity_s4_history_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiS4ActivityS4HistoryDataBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds the id to report.
    int id;
    // Lookups run in this order, so when several views are absent the error names the first one
    // checked, starting with the include.
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it raises surfaces
      // ahead of a missing-view error for later ids.
      IncludeCommonEmptyViewBinding emptyLayoutBinding = IncludeCommonEmptyViewBinding.bind(emptyLayout);

      id = R.id.end_time_tv;
      AppCompatTextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.export_data_btn;
      AppCompatTextView exportDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (exportDataBtn == null) {
        break missingId;
      }

      id = R.id.guide_mid;
      // A Guideline is required like any other child; a layout without it fails here even though a
      // Guideline draws nothing.
      Guideline guideMid = ViewBindings.findChildViewById(rootView, id);
      if (guideMid == null) {
        break missingId;
      }

      id = R.id.mid_label;
      AppCompatTextView midLabel = ViewBindings.findChildViewById(rootView, id);
      if (midLabel == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      AppCompatTextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.sync_data_btn;
      AppCompatTextView syncDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (syncDataBtn == null) {
        break missingId;
      }

      // Several arguments share the AppCompatTextView type, so swapping two of them compiles but
      // binds the wrong views; the order must follow the constructor.
      return new BusiS4ActivityS4HistoryDataBinding((LinearLayout) rootView, emptyLayoutBinding,
          endTimeTv, exportDataBtn, guideMid, midLabel, rvDeviceList, startTimeTv, syncDataBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
