/*
 * Binds the sensor configuration layout to typed fields: inflate loads
 * busi_mst03_activity_sensor_configuration and gives its root to bind. bind looks up fifteen
 * required child views (text views, grouping ConstraintLayouts and two SwitchCompat toggles) and
 * passes them to the private constructor. Because bind is the constructor's only caller, every
 * field of a returned binding is non-null. A missing view stops bind with a NullPointerException
 * naming the first absent id. The ids mix underscore and camel case, such as
 * alarm_samplingInterval, and each lookup uses its id exactly as written.
 */
package com.melrelix.v3.busi.mst03.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrelix.v3.busi.mst03.R;

public final class BusiMst03ActivitySensorConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the underscores of their ids, so this one is found under
   * R.id.alarm_samplingInterval. Renaming the id in the layout changes the constant that bind
   * refers to.
   */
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

  @NonNull
  public final ConstraintLayout delayRecordGroup;

  /**
   * Typed as a plain TextView, unlike its AppCompatTextView siblings. The lookup casts to
   * TextView, so the layout view may be a TextView or any subclass of it.
   */
  @NonNull
  public final TextView delayRecordLabel;

  @NonNull
  public final AppCompatTextView delayRecordTv;

  @NonNull
  public final ConstraintLayout samplingIntervalAlarmGroup;

  @NonNull
  public final SwitchCompat switchTemperature1Alarm;

  @NonNull
  public final SwitchCompat switchTemperature2Alarm;

  @NonNull
  public final ConstraintLayout temperatureAlarmGroup1;

  @NonNull
  public final ConstraintLayout temperatureAlarmGroup2;

  /**
   * Private. bind calls it only after all fifteen lookups have returned views, so no argument is
   * null.
   */
  private BusiMst03ActivitySensorConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView alarmSamplingInterval,
      @NonNull AppCompatTextView alarmSamplingIntervalTv,
      @NonNull AppCompatTextView alarmTemperature1,
      @NonNull AppCompatTextView alarmTemperature1Tv,
      @NonNull AppCompatTextView alarmTemperature2,
      @NonNull AppCompatTextView alarmTemperature2Tv, @NonNull AppCompatTextView configBtn,
      @NonNull ConstraintLayout delayRecordGroup, @NonNull TextView delayRecordLabel,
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
  public static BusiMst03ActivitySensorConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and has no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiMst03ActivitySensorConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent only shapes
    // the layout params here, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.busi_mst03_activity_sensor_configuration, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst03ActivitySensorConfigurationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each null lookup leaves the labelled block with id naming that view. Order follows the
    // statements below, so if both config_btn and delay_record_tv are missing, the error names
    // config_btn and delay_record_tv is never looked up.
    missingId: {
      id = R.id.alarm_samplingInterval;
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
      // The TextView target type is the only check on this view's class. A view with this id that
      // is not a TextView throws ClassCastException instead of the missing-view error.
      TextView delayRecordLabel = ViewBindings.findChildViewById(rootView, id);
      if (delayRecordLabel == null) {
        break missingId;
      }

      id = R.id.delay_record_tv;
      AppCompatTextView delayRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (delayRecordTv == null) {
        break missingId;
      }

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

      // The cast requires the top view of the layout to be a LinearLayout. Anything else throws
      // ClassCastException here, even though all fifteen lookups have succeeded.
      return new BusiMst03ActivitySensorConfigurationBinding((LinearLayout) rootView,
          alarmSamplingInterval, alarmSamplingIntervalTv, alarmTemperature1, alarmTemperature1Tv,
          alarmTemperature2, alarmTemperature2Tv, configBtn, delayRecordGroup, delayRecordLabel,
          delayRecordTv, samplingIntervalAlarmGroup, switchTemperature1Alarm,
          switchTemperature2Alarm, temperatureAlarmGroup1, temperatureAlarmGroup2);
    }
    // Reached only through a break. getResourceName gives a string such as package:id/config_btn,
    // which the message appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
