/*
 * Holds typed references to the views of the history-chart dialog layout, so callers do not have
 * to look them up again. An instance comes from inflate, which inflates the layout and hands its
 * root to bind, or from calling bind directly on a view that is already inflated. bind resolves
 * six child views by id and throws at once if any of them is absent. The root must be a
 * LinearLayout, because bind casts it to build the binding that getRoot later returns.
 */
package com.melrelix.v3.mst01.pt100.databinding;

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
import com.melrelix.v3.mst01.pt100.R;

public final class Mst01Pt100DialogHtHistoryChartBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding contract requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView bottomBtn;

  @NonNull
  public final ConstraintLayout bottomBtnLayout;

  @NonNull
  public final LinearLayout chartDescribeLayout;

  @NonNull
  public final AppCompatTextView exportDataBtn;

  @NonNull
  public final LineChart linechart;

  @NonNull
  public final AppCompatTextView tvTemperatureUnit;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the views
   * is null.
   */
  private Mst01Pt100DialogHtHistoryChartBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView bottomBtn, @NonNull ConstraintLayout bottomBtnLayout,
      @NonNull LinearLayout chartDescribeLayout, @NonNull AppCompatTextView exportDataBtn,
      @NonNull LineChart linechart, @NonNull AppCompatTextView tvTemperatureUnit) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.bottomBtnLayout = bottomBtnLayout;
    this.chartDescribeLayout = chartDescribeLayout;
    this.exportDataBtn = exportDataBtn;
    this.linechart = linechart;
    this.tvTemperatureUnit = tvTemperatureUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mst01Pt100DialogHtHistoryChartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mst01Pt100DialogHtHistoryChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets a non-null parent
    // still supply layout params, while the returned root stays the layout's own root;
    // attachToParent true therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.mst01_pt100_dialog_ht_history_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mst01Pt100DialogHtHistoryChartBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so breaking out of this labeled block leaves
    // id naming the first view not found; e.g. if bottom_btn exists but bottom_btn_layout does
    // not, the lookups stop at the second step and the error reports bottom_btn_layout.
    missingId: {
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

      id = R.id.export_data_btn;
      AppCompatTextView exportDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (exportDataBtn == null) {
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

      // Reached only when all six views were found; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new Mst01Pt100DialogHtHistoryChartBinding((LinearLayout) rootView, bottomBtn,
          bottomBtnLayout, chartDescribeLayout, exportDataBtn, linechart, tvTemperatureUnit);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
