/*
 * Gives typed access to the views of the layout mst01_dialog_ht_history_chart under a LinearLayout
 * root, including a LineChart from com.github.mikephil.charting. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up five ids in order and constructs the binding
 * only when all are found; the first absent id ends bind with a NullPointerException carrying its
 * resource name.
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

import com.github.mikephil.charting.charts.LineChart;
import com.melrelix.v3.busi_mst01.R;

/**
 * A view Binding object can inflate
 * and provide access to all Views in the corresponding layout resource with type-safety
 * and convenience.
 */
public final class Mst01DialogHtHistoryChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView bottomBtn;

  @NonNull
  public final ConstraintLayout bottomBtnLayout;

  @NonNull
  public final LinearLayout chartDescribeLayout;

  /**
   * Typed as LineChart, so the view with id linechart must be that class or a subclass; otherwise
   * its assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LineChart linechart;

  @NonNull
  public final AppCompatTextView tvTemperatureUnit;

  private Mst01DialogHtHistoryChartBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView bottomBtn, @NonNull ConstraintLayout bottomBtnLayout,
      @NonNull LinearLayout chartDescribeLayout, @NonNull LineChart linechart,
      @NonNull AppCompatTextView tvTemperatureUnit) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.bottomBtnLayout = bottomBtnLayout;
    this.chartDescribeLayout = chartDescribeLayout;
    this.linechart = linechart;
    this.tvTemperatureUnit = tvTemperatureUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mst01DialogHtHistoryChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mst01DialogHtHistoryChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; inflating without attaching keeps the return
    // value the layout's root instead of parent.
    View root = inflater.inflate(R.layout.mst01_dialog_ht_history_chart, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mst01DialogHtHistoryChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // bottom_btn is checked first and tv_temperature_unit last; if several are absent, the
      // earliest in this order is the one reported.
      id = R.id.bottom_btn;
      AppCompatTextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.bottom_btn_layout;
      ConstraintLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.chart_describe_layout;
      LinearLayout chartDescribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartDescribeLayout == null) {
        break missingId;
      }

      id = R.id.linechart;
      LineChart linechart = ViewBindings.findChildViewById(rootView, id);
      if (linechart == null) {
        break missingId;
      }

      id = R.id.tv_temperature_unit;
      AppCompatTextView tvTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureUnit == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type fails this cast with a ClassCastException
      // after all five lookups succeeded.
      return new Mst01DialogHtHistoryChartBinding((LinearLayout) rootView, bottomBtn, bottomBtnLayout,
          chartDescribeLayout, linechart, tvTemperatureUnit);
    }
    // Example: a layout with bottom_btn and bottom_btn_layout but no chart_describe_layout leaves
    // id at R.id.chart_describe_layout, which getResourceName turns into its
    // package:id/chart_describe_layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
