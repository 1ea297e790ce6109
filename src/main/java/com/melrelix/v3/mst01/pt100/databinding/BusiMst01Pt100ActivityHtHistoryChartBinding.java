/*
 * Maps the history chart layout, rooted at a LinearLayout, onto seventeen required child views: a
 * LineChart, a NestedScrollView, a ConstraintLayout and fourteen AppCompatTextViews. Callers
 * obtain an instance through inflate, which inflates with attachToRoot false and attaches to the
 * parent only when asked, or through bind on a root they already have. bind resolves the ids in
 * the order the fields are declared and returns a fully populated holder whose fields are all
 * final and non-null. If any id is absent it throws a NullPointerException carrying the resource
 * name of the first one missing, without searching the rest.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.melrelix.v3.mst01.pt100.R;

public final class BusiMst01Pt100ActivityHtHistoryChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final AppCompatTextView dataCountTv;

  @NonNull
  public final AppCompatTextView delayTimeTv;

  @NonNull
  public final AppCompatTextView endTimeTv;

  @NonNull
  public final AppCompatTextView highestTemperatureTv;

  @NonNull
  public final LineChart htChart;

  @NonNull
  public final AppCompatTextView lowTemperatureRangeTv;

  @NonNull
  public final AppCompatTextView lowestTemperatureTv;

  @NonNull
  public final AppCompatTextView macTv;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView normalTemperatureRangeTv;

  @NonNull
  public final AppCompatTextView samplingIntervalTv;

  @NonNull
  public final AppCompatTextView shareByExcel;

  @NonNull
  public final AppCompatTextView shareByPng;

  @NonNull
  public final AppCompatTextView startTimeTv;

  @NonNull
  public final AppCompatTextView temperatureAlarmCountTv;

  @NonNull
  public final AppCompatTextView temperatureUnitTv;

  /**
   * Private so every instance passes through bind, which checks each of the seventeen arguments
   * for null before calling this.
   */
  private BusiMst01Pt100ActivityHtHistoryChartBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull AppCompatTextView dataCountTv,
      @NonNull AppCompatTextView delayTimeTv, @NonNull AppCompatTextView endTimeTv,
      @NonNull AppCompatTextView highestTemperatureTv, @NonNull LineChart htChart,
      @NonNull AppCompatTextView lowTemperatureRangeTv, @NonNull AppCompatTextView lowestTemperatureTv,
      @NonNull AppCompatTextView macTv, @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatTextView normalTemperatureRangeTv,
      @NonNull AppCompatTextView samplingIntervalTv, @NonNull AppCompatTextView shareByExcel,
      @NonNull AppCompatTextView shareByPng, @NonNull AppCompatTextView startTimeTv,
      @NonNull AppCompatTextView temperatureAlarmCountTv,
      @NonNull AppCompatTextView temperatureUnitTv) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.dataCountTv = dataCountTv;
    this.delayTimeTv = delayTimeTv;
    this.endTimeTv = endTimeTv;
    this.highestTemperatureTv = highestTemperatureTv;
    this.htChart = htChart;
    this.lowTemperatureRangeTv = lowTemperatureRangeTv;
    this.lowestTemperatureTv = lowestTemperatureTv;
    this.macTv = macTv;
    this.nestedScrollView = nestedScrollView;
    this.normalTemperatureRangeTv = normalTemperatureRangeTv;
    this.samplingIntervalTv = samplingIntervalTv;
    this.shareByExcel = shareByExcel;
    this.shareByPng = shareByPng;
    this.startTimeTv = startTimeTv;
    this.temperatureAlarmCountTv = temperatureAlarmCountTv;
    this.temperatureUnitTv = temperatureUnitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMst01Pt100ActivityHtHistoryChartBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with false yields an unattached root with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst01Pt100ActivityHtHistoryChartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself, which bind
    // expects; parent, if given, only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.busi_mst01_pt100_activity_ht_history_chart, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the root is appended after the parent's
      // existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01Pt100ActivityHtHistoryChartBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // id is set before each lookup so that, when the block is left by break, it still holds the id
    // that was not found.
    missingId: {
      // Lookups stop at the first miss; for example, if mac_tv is absent, the eight views from
      // button_layout through lowest_temperature_tv are found, id is left at R.id.mac_tv, and the
      // last eight ids are never searched.
      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.data_count_tv;
      AppCompatTextView dataCountTv = ViewBindings.findChildViewById(rootView, id);
      if (dataCountTv == null) {
        break missingId;
      }

      id = R.id.delay_time_tv;
      AppCompatTextView delayTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (delayTimeTv == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      AppCompatTextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.highest_temperature_tv;
      AppCompatTextView highestTemperatureTv = ViewBindings.findChildViewById(rootView, id);
      if (highestTemperatureTv == null) {
        break missingId;
      }

      id = R.id.ht_chart;
      // The generic lookup result is cast on assignment, so a non-LineChart view under this id
      // raises ClassCastException rather than taking the null branch.
      LineChart htChart = ViewBindings.findChildViewById(rootView, id);
      if (htChart == null) {
        break missingId;
      }

      id = R.id.low_temperature_range_tv;
      AppCompatTextView lowTemperatureRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (lowTemperatureRangeTv == null) {
        break missingId;
      }

      id = R.id.lowest_temperature_tv;
      AppCompatTextView lowestTemperatureTv = ViewBindings.findChildViewById(rootView, id);
      if (lowestTemperatureTv == null) {
        break missingId;
      }

      id = R.id.mac_tv;
      AppCompatTextView macTv = ViewBindings.findChildViewById(rootView, id);
      if (macTv == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.normal_temperature_range_tv;
      AppCompatTextView normalTemperatureRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (normalTemperatureRangeTv == null) {
        break missingId;
      }

      id = R.id.sampling_interval_tv;
      AppCompatTextView samplingIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (samplingIntervalTv == null) {
        break missingId;
      }

      id = R.id.share_by_excel;
      AppCompatTextView shareByExcel = ViewBindings.findChildViewById(rootView, id);
      if (shareByExcel == null) {
        break missingId;
      }

      id = R.id.share_by_png;
      AppCompatTextView shareByPng = ViewBindings.findChildViewById(rootView, id);
      if (shareByPng == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      AppCompatTextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.temperature_alarm_count_tv;
      AppCompatTextView temperatureAlarmCountTv = ViewBindings.findChildViewById(rootView, id);
      if (temperatureAlarmCountTv == null) {
        break missingId;
      }

      id = R.id.temperature_unit_tv;
      AppCompatTextView temperatureUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitTv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root class throws ClassCastException
      // here after all seventeen children were found.
      return new BusiMst01Pt100ActivityHtHistoryChartBinding((LinearLayout) rootView, buttonLayout,
          dataCountTv, delayTimeTv, endTimeTv, highestTemperatureTv, htChart, lowTemperatureRangeTv,
          lowestTemperatureTv, macTv, nestedScrollView, normalTemperatureRangeTv, samplingIntervalTv,
          shareByExcel, shareByPng, startTimeTv, temperatureAlarmCountTv, temperatureUnitTv);
    }
    // Only reachable through a break, so id names the missing view; getResourceName converts it to
    // its package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
