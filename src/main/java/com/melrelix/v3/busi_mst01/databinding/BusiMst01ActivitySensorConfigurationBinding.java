/*
 * Binds the busi_mst01_activity_sensor_configuration layout and exposes seventeen id-bearing
 * children as final fields: nine AppCompatTextViews, four ConstraintLayouts and four SwitchCompat
 * views. Apart from config_btn, the names fall into four stems: humidity, samplingInterval,
 * temperature1 and temperature2. Each stem has a plain text view, a Tv text view, a switch and a
 * group. inflate builds the tree and passes it to bind, which fetches the children in the
 * constructor's parameter order. bind returns an instance only when all seventeen are found;
 * otherwise it throws, naming the first one missing.
 */
package com.melrelix.v3.busi_mst01.databinding;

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

import com.melrelix.v3.busi_mst01.R;

public final class BusiMst01ActivitySensorConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field below is non-null once an instance exists, because bind refuses to construct one if
   * any lookup fails.
   */
  @NonNull
  public final AppCompatTextView alarmHumidity;

  @NonNull
  public final AppCompatTextView alarmHumidityTv;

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
   * Group fields share their stem with one switch and two text views, e.g. humidityAlarmGroup with
   * switchHumidityAlarm, alarmHumidity and alarmHumidityTv.
   */
  @NonNull
  public final ConstraintLayout humidityAlarmGroup;

  @NonNull
  public final ConstraintLayout samplingIntervalAlarmGroup;

  /**
   * Typed as SwitchCompat, so the layout must declare these ids on SwitchCompat views for the
   * typed assignment in bind to succeed.
   */
  @NonNull
  public final SwitchCompat switchHumidityAlarm;

  @NonNull
  public final SwitchCompat switchSamplingIntervalAlarm;

  @NonNull
  public final SwitchCompat switchTemperature1Alarm;

  @NonNull
  public final SwitchCompat switchTemperature2Alarm;

  @NonNull
  public final ConstraintLayout temperatureAlarmGroup1;

  @NonNull
  public final ConstraintLayout temperatureAlarmGroup2;

  /**
   * Takes the root plus seventeen children in the same order bind looks them up; private, so bind
   * is the only caller.
   */
  private BusiMst01ActivitySensorConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView alarmHumidity, @NonNull AppCompatTextView alarmHumidityTv,
      @NonNull AppCompatTextView alarmSamplingInterval,
      @NonNull AppCompatTextView alarmSamplingIntervalTv,
      @NonNull AppCompatTextView alarmTemperature1, @NonNull AppCompatTextView alarmTemperature1Tv,
      @NonNull AppCompatTextView alarmTemperature2, @NonNull AppCompatTextView alarmTemperature2Tv,
      @NonNull AppCompatTextView configBtn, @NonNull ConstraintLayout humidityAlarmGroup,
      @NonNull ConstraintLayout samplingIntervalAlarmGroup,
      @NonNull SwitchCompat switchHumidityAlarm,
      @NonNull SwitchCompat switchSamplingIntervalAlarm,
      @NonNull SwitchCompat switchTemperature1Alarm,
      @NonNull SwitchCompat switchTemperature2Alarm,
      @NonNull ConstraintLayout temperatureAlarmGroup1,
      @NonNull ConstraintLayout temperatureAlarmGroup2) {
    this.rootView = rootView;
    this.alarmHumidity = alarmHumidity;
    this.alarmHumidityTv = alarmHumidityTv;
    this.alarmSamplingInterval = alarmSamplingInterval;
    this.alarmSamplingIntervalTv = alarmSamplingIntervalTv;
    this.alarmTemperature1 = alarmTemperature1;
    this.alarmTemperature1Tv = alarmTemperature1Tv;
    this.alarmTemperature2 = alarmTemperature2;
    this.alarmTemperature2Tv = alarmTemperature2Tv;
    this.configBtn = configBtn;
    this.humidityAlarmGroup = humidityAlarmGroup;
    this.samplingIntervalAlarmGroup = samplingIntervalAlarmGroup;
    this.switchHumidityAlarm = switchHumidityAlarm;
    this.switchSamplingIntervalAlarm = switchSamplingIntervalAlarm;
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
  public static BusiMst01ActivitySensorConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same shape as the other inflate: the parent supplies layout params, and attaching happens
   * separately so the return value is always this layout's root.
   */
  @NonNull
  public static BusiMst01ActivitySensorConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true; addView below does the
    // attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.busi_mst01_activity_sensor_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01ActivitySensorConfigurationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Seventeen lookups run in sequence: if both switch_humidity_alarm and
    // temperature_alarm_group2 are absent, the message names switch_humidity_alarm, the twelfth
    // lookup, because the break leaves id at the first failure.
    missingId: {
      id = R.id.alarm_humidity;
      AppCompatTextView alarmHumidity = ViewBindings.findChildViewById(rootView, id);
      if (alarmHumidity == null) {
        break missingId;
      }

      id = R.id.alarm_humidity_tv;
      AppCompatTextView alarmHumidityTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmHumidityTv == null) {
        break missingId;
      }

      // Field names come from ids by dropping each underscore and uppercasing the letter after it,
      // keeping existing capitals: alarm_samplingInterval gives alarmSamplingInterval,
      // alarm_samplingInterval_tv gives alarmSamplingIntervalTv.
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

      id = R.id.humidity_alarm_group;
      ConstraintLayout humidityAlarmGroup = ViewBindings.findChildViewById(rootView, id);
      if (humidityAlarmGroup == null) {
        break missingId;
      }

      id = R.id.samplingInterval_alarm_group;
      ConstraintLayout samplingIntervalAlarmGroup = ViewBindings.findChildViewById(rootView, id);
      if (samplingIntervalAlarmGroup == null) {
        break missingId;
      }

      // The generic lookup result is assigned to a SwitchCompat variable, so a view with this id
      // but another type fails with ClassCastException instead of the missing-view exception
      // below.
      id = R.id.switch_humidity_alarm;
      SwitchCompat switchHumidityAlarm = ViewBindings.findChildViewById(rootView, id);
      if (switchHumidityAlarm == null) {
        break missingId;
      }

      id = R.id.switch_samplingInterval_alarm;
      SwitchCompat switchSamplingIntervalAlarm = ViewBindings.findChildViewById(rootView, id);
      if (switchSamplingIntervalAlarm == null) {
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

      // Reached only when none of the seventeen lookups broke out; the cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new BusiMst01ActivitySensorConfigurationBinding((LinearLayout) rootView, alarmHumidity,
          alarmHumidityTv, alarmSamplingInterval, alarmSamplingIntervalTv, alarmTemperature1,
          alarmTemperature1Tv, alarmTemperature2, alarmTemperature2Tv, configBtn,
          humidityAlarmGroup, samplingIntervalAlarmGroup, switchHumidityAlarm,
          switchSamplingIntervalAlarm, switchTemperature1Alarm, switchTemperature2Alarm,
          temperatureAlarmGroup1, temperatureAlarmGroup2);
    }
    // The name has the form package:id/entry, e.g. ending in id/switch_humidity_alarm for the
    // twelfth lookup above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
