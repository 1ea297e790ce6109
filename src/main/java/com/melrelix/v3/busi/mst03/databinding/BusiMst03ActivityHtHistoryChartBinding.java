/*
 * Binds the HT history chart layout to typed fields: inflate loads
 * busi_mst03_activity_ht_history_chart and hands its root to bind. bind looks up fifteen required
 * child views by id and passes them, with the root, to the private constructor. Since bind is the
 * only path to that constructor, every field of a returned binding is set. If a view is missing,
 * bind throws a NullPointerException naming the first absent id instead. The final fields point at
 * live views, so callers read and change those views through them without calling findViewById
 * again.
 */
package com.melrelix.v3.busi.mst03.databinding;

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
import com.melrelix.v3.busi.mst03.R;

public final class BusiMst03ActivityHtHistoryChartBinding implements ViewBinding {
  /**
   * Top view of the inflated tree. It is private and reached only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final AppCompatTextView delayTimeTv;

  @NonNull
  public final AppCompatTextView endTimeTv;

  @NonNull
  public final AppCompatTextView highestTemperatureTv;

  /**
   * Chart view from the MPAndroidChart library. bind casts whatever view carries ht_chart to
   * LineChart, so the layout must use that class or a subclass, or the lookup throws
   * ClassCastException.
   */
  @NonNull
  public final LineChart htChart;

  @NonNull
  public final AppCompatTextView lowTemperatureRangeTv;

  @NonNull
  public final AppCompatTextView lowestTemperatureTv;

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
   * Private so that only bind can build an instance, and bind calls it only after every lookup has
   * returned a non-null view.
   */
  private BusiMst03ActivityHtHistoryChartBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull AppCompatTextView delayTimeTv,
      @NonNull AppCompatTextView endTimeTv, @NonNull AppCompatTextView highestTemperatureTv,
      @NonNull LineChart htChart, @NonNull AppCompatTextView lowTemperatureRangeTv,
      @NonNull AppCompatTextView lowestTemperatureTv, @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatTextView normalTemperatureRangeTv,
      @NonNull AppCompatTextView samplingIntervalTv, @NonNull AppCompatTextView shareByExcel,
      @NonNull AppCompatTextView shareByPng, @NonNull AppCompatTextView startTimeTv,
      @NonNull AppCompatTextView temperatureAlarmCountTv,
      @NonNull AppCompatTextView temperatureUnitTv) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.delayTimeTv = delayTimeTv;
    this.endTimeTv = endTimeTv;
    this.highestTemperatureTv = highestTemperatureTv;
    this.htChart = htChart;
    this.lowTemperatureRangeTv = lowTemperatureRangeTv;
    this.lowestTemperatureTv = lowestTemperatureTv;
    this.nestedScrollView = nestedScrollView;
    this.normalTemperatureRangeTv = normalTemperatureRangeTv;
    this.samplingIntervalTv = samplingIntervalTv;
    this.shareByExcel = shareByExcel;
    this.shareByPng = shareByPng;
    this.startTimeTv = startTimeTv;
    this.temperatureAlarmCountTv = temperatureAlarmCountTv;
    this.temperatureUnitTv = temperatureUnitTv;
  }

  /**
   * Returns the view handed to bind, whether or not inflate attached it to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a parent and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static BusiMst03ActivityHtHistoryChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst03ActivityHtHistoryChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build layout params from the parent's type, and the attach is done by hand
    // below.
    View root = inflater.inflate(R.layout.busi_mst03_activity_ht_history_chart, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the same root either way, so attaching does not change the resulting binding.
    return bind(root);
  }

  @NonNull
  public static BusiMst03ActivityHtHistoryChartBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order, and the first null breaks past the return with id still
    // naming that view, so only one absent view is ever reported. Example: if both end_time_tv and
    // ht_chart are missing, the block stops at end_time_tv and ht_chart is never checked.
    missingId: {
      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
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

      // The cast assumes the layout's top view is a LinearLayout. A different root type throws
      // ClassCastException here, after all lookups have succeeded, rather than the missing-view
      // error.
      return new BusiMst03ActivityHtHistoryChartBinding((LinearLayout) rootView, buttonLayout,
          delayTimeTv, endTimeTv, highestTemperatureTv, htChart, lowTemperatureRangeTv,
          lowestTemperatureTv, nestedScrollView, normalTemperatureRangeTv, samplingIntervalTv,
          shareByExcel, shareByPng, startTimeTv, temperatureAlarmCountTv, temperatureUnitTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, such as one ending in id/ht_chart, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
