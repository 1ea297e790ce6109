/*
 * Binds a LinearLayout-rooted form of fifteen required views: nine text views, two switches and
 * four ConstraintLayout groups. inflate builds the tree from its layout resource and passes the
 * top view to bind. bind checks the ids one by one in the order the fields are declared and throws
 * on the first absent one, so at most one missing view is reported per call even if several are
 * gone. Every reference is final, so the object stays tied to the one tree passed to bind.
 */
package com.melrelix.v3.mst01.pt100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.mst01.pt100.R;

public final class BusiMst01Pt100ActivitySensorConfigurationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the LinearLayout type so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView alarmSamplingInterval;

  @NonNull
  public final AppCompatTextView alarmSamplingIntervalTv;

  @NonNull
  public final AppCompatTextView alarmTemperature1;

  @NonNull
  public final AppCompatTextView alarmTemperature1Tv;

  @NonNull
  public final AppCompatTextView alarmTemperature2;

  @NonNull
  public final AppCompatTextView alarmTemperature2Tv;

  @NonNull
  public final AppCompatTextView configBtn;

  /**
   * The group fields are looked up like any other id, so changing a group's class in the layout
   * without changing its field type breaks bind with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout delayRecordGroup;

  @NonNull
  public final AppCompatTextView delayRecordLabel;

  @NonNull
  public final AppCompatTextView delayRecordTv;

  @NonNull
  public final ConstraintLayout samplingIntervalAlarmGroup;

  /**
   * The views with these ids must be SwitchCompat or a subclass, since the lookup result is
   * assigned to this type.
   */
  @NonNull
  public final SwitchCompat switchTemperature1Alarm;

  @NonNull
  public final SwitchCompat switchTemperature2Alarm;

  @NonNull
  public final ConstraintLayout temperatureAlarmGroup1;

  @NonNull
  public final ConstraintLayout temperatureAlarmGroup2;

  /**
   * Parameters follow the same order as the lookups in bind and the fields above; all sixteen are
   * required non-null, with the root first.
   */
  private BusiMst01Pt100ActivitySensorConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView alarmSamplingInterval,
      @NonNull AppCompatTextView alarmSamplingIntervalTv,
      @NonNull AppCompatTextView alarmTemperature1,
      @NonNull AppCompatTextView alarmTemperature1Tv,
      @NonNull AppCompatTextView alarmTemperature2,
      @NonNull AppCompatTextView alarmTemperature2Tv, @NonNull AppCompatTextView configBtn,
      @NonNull ConstraintLayout delayRecordGroup, @NonNull AppCompatTextView delayRecordLabel,
      @NonNull AppCompatTextView delayRecordTv,
      @NonNull ConstraintLayout samplingIntervalAlarmGroup,
      @NonNull SwitchCompat switchTemperature1Alarm,
      @NonNull SwitchCompat switchTemperature2Alarm,
      @NonNull ConstraintLayout temperatureAlarmGroup1,
      @NonNull ConstraintLayout temperatureAlarmGroup2) {
    this.rootView = rootView;
    this.alarmSamplingInterval = alarmSamplingInterval;
    this.alarmSamplingIntervalTv = alarmSamplingIntervalTv;
    this.alarmTemperature1 = alarmTemperature1;
    this.alarmTemperature1Tv = alarmTemperature1Tv;
    this.alarmTemperature2 = alarmTemperature2;
    this.alarmTemperature2Tv = alarmTemperature2Tv;
    this.configBtn = configBtn;
    this.delayRecordGroup = delayRecordGroup;
    this.delayRecordLabel = delayRecordLabel;
    this.delayRecordTv = delayRecordTv;
    this.samplingIntervalAlarmGroup = samplingIntervalAlarmGroup;
    this.switchTemperature1Alarm = switchTemperature1Alarm;
    this.switchTemperature2Alarm = switchTemperature2Alarm;
    this.temperatureAlarmGroup1 = temperatureAlarmGroup1;
    this.temperatureAlarmGroup2 = temperatureAlarmGroup2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiMst01Pt100ActivitySensorConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst01Pt100ActivitySensorConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation; it becomes the
    // view's parent only through addView below, which requires it to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.busi_mst01_pt100_activity_sensor_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the tree has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static BusiMst01Pt100ActivitySensorConfigurationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id still in "id".
    int id;
    missingId: {
      // First of fifteen checks; if both this view and a later one are absent, only this one is
      // named in the error.
      id = R.id.alarm_samplingInterval;
      // findChildViewById searches only below rootView, never rootView itself, and returns null
      // when rootView is not a ViewGroup, so passing a bare view fails here on the first id.
      AppCompatTextView alarmSamplingInterval = ViewBindings.findChildViewById(rootView, id);
      if (alarmSamplingInterval == null) {
        break missingId;
      }

      id = R.id.alarm_samplingInterval_tv;
      AppCompatTextView alarmSamplingIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmSamplingIntervalTv == null) {
        break missingId;
      }

      id = R.id.alarm_temperature1;
      AppCompatTextView alarmTemperature1 = ViewBindings.findChildViewById(rootView, id);
      if (alarmTemperature1 == null) {
        break missingId;
      }

      id = R.id.alarm_temperature1_tv;
      AppCompatTextView alarmTemperature1Tv = ViewBindings.findChildViewById(rootView, id);
      if (alarmTemperature1Tv == null) {
        break missingId;
      }

      id = R.id.alarm_temperature2;
      AppCompatTextView alarmTemperature2 = ViewBindings.findChildViewById(rootView, id);
      if (alarmTemperature2 == null) {
        break missingId;
      }

      id = R.id.alarm_temperature2_tv;
      AppCompatTextView alarmTemperature2Tv = ViewBindings.findChildViewById(rootView, id);
      if (alarmTemperature2Tv == null) {
        break missingId;
      }

      id = R.id.config_btn;
      AppCompatTextView configBtn = ViewBindings.findChildViewById(rootView, id);
      if (configBtn == null) {
        break missingId;
      }

      id = R.id.delay_record_group;
      ConstraintLayout delayRecordGroup = ViewBindings.findChildViewById(rootView, id);
      if (delayRecordGroup == null) {
        break missingId;
      }

      id = R.id.delay_record_label;
      AppCompatTextView delayRecordLabel = ViewBindings.findChildViewById(rootView, id);
      if (delayRecordLabel == null) {
        break missingId;
      }

      id = R.id.delay_record_tv;
      AppCompatTextView delayRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (delayRecordTv == null) {
        break missingId;
      }

      // Checked after the three delay-record views, so a layout missing both delay_record_tv and
      // this group reports delay_record_tv.
      id = R.id.samplingInterval_alarm_group;
      ConstraintLayout samplingIntervalAlarmGroup = ViewBindings.findChildViewById(rootView, id);
      if (samplingIntervalAlarmGroup == null) {
        break missingId;
      }

      id = R.id.switch_temperature1_alarm;
      SwitchCompat switchTemperature1Alarm = ViewBindings.findChildViewById(rootView, id);
      if (switchTemperature1Alarm == null) {
        break missingId;
      }

      id = R.id.switch_temperature2_alarm;
      SwitchCompat switchTemperature2Alarm = ViewBindings.findChildViewById(rootView, id);
      if (switchTemperature2Alarm == null) {
        break missingId;
      }

      id = R.id.temperature_alarm_group1;
      ConstraintLayout temperatureAlarmGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (temperatureAlarmGroup1 == null) {
        break missingId;
      }

      id = R.id.temperature_alarm_group2;
      ConstraintLayout temperatureAlarmGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (temperatureAlarmGroup2 == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout top view; it runs only after all fifteen lookups
      // succeed, so a wrong root type surfaces as ClassCastException, not as a missing-view error.
      return new BusiMst01Pt100ActivitySensorConfigurationBinding((LinearLayout) rootView,
          alarmSamplingInterval, alarmSamplingIntervalTv, alarmTemperature1, alarmTemperature1Tv,
          alarmTemperature2, alarmTemperature2Tv, configBtn, delayRecordGroup, delayRecordLabel,
          delayRecordTv, samplingIntervalAlarmGroup, switchTemperature1Alarm,
          switchTemperature2Alarm, temperatureAlarmGroup1, temperatureAlarmGroup2);
    }
    // The id here is always the one whose lookup just failed, because each assignment comes right
    // before its check; getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
