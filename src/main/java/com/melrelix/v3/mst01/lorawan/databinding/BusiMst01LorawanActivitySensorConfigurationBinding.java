/*
 * Holds typed references to the views of the sensor configuration layout, so callers reach them
 * without their own lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind looks up fifteen child views by ID in a fixed order and only then calls the private
 * constructor, so an instance never holds a null field. If a lookup fails, bind stops at that view
 * and throws a NullPointerException carrying its resource name. getRoot gives back the
 * LinearLayout the layout was bound from.
 */
package com.melrelix.v3.mst01.lorawan.databinding;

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

import com.melrelix.v3.mst01.lorawan.R;

public final class BusiMst01LorawanActivitySensorConfigurationBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts the view it is given to LinearLayout, so a layout
   * whose top element is another type fails with ClassCastException, and only after every child
   * lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once in the constructor, and bind passes none of them as
   * null, so callers need no null checks.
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
  public final AppCompatTextView alarmTemperature;

  @NonNull
  public final AppCompatTextView alarmTemperatureTv;

  @NonNull
  public final AppCompatTextView configBtn;

  @NonNull
  public final AppCompatTextView dataReportingCycle;

  @NonNull
  public final ConstraintLayout dataReportingCycleGroup;

  @NonNull
  public final AppCompatTextView dataReportingCycleTv;

  @NonNull
  public final ConstraintLayout humidityAlarmGroup;

  @NonNull
  public final ConstraintLayout samplingIntervalAlarmGroup;

  /**
   * The two switches are SwitchCompat, so checked state is read and set on these fields directly;
   * the sampling interval row has no switch field.
   */
  @NonNull
  public final SwitchCompat switchHumidityAlarm;

  @NonNull
  public final SwitchCompat switchTemperatureAlarm;

  @NonNull
  public final ConstraintLayout temperatureAlarmGroup;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private BusiMst01LorawanActivitySensorConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView alarmHumidity, @NonNull AppCompatTextView alarmHumidityTv,
      @NonNull AppCompatTextView alarmSamplingInterval,
      @NonNull AppCompatTextView alarmSamplingIntervalTv,
      @NonNull AppCompatTextView alarmTemperature, @NonNull AppCompatTextView alarmTemperatureTv,
      @NonNull AppCompatTextView configBtn, @NonNull AppCompatTextView dataReportingCycle,
      @NonNull ConstraintLayout dataReportingCycleGroup,
      @NonNull AppCompatTextView dataReportingCycleTv,
      @NonNull ConstraintLayout humidityAlarmGroup,
      @NonNull ConstraintLayout samplingIntervalAlarmGroup,
      @NonNull SwitchCompat switchHumidityAlarm, @NonNull SwitchCompat switchTemperatureAlarm,
      @NonNull ConstraintLayout temperatureAlarmGroup) {
    this.rootView = rootView;
    this.alarmHumidity = alarmHumidity;
    this.alarmHumidityTv = alarmHumidityTv;
    this.alarmSamplingInterval = alarmSamplingInterval;
    this.alarmSamplingIntervalTv = alarmSamplingIntervalTv;
    this.alarmTemperature = alarmTemperature;
    this.alarmTemperatureTv = alarmTemperatureTv;
    this.configBtn = configBtn;
    this.dataReportingCycle = dataReportingCycle;
    this.dataReportingCycleGroup = dataReportingCycleGroup;
    this.dataReportingCycleTv = dataReportingCycleTv;
    this.humidityAlarmGroup = humidityAlarmGroup;
    this.samplingIntervalAlarmGroup = samplingIntervalAlarmGroup;
    this.switchHumidityAlarm = switchHumidityAlarm;
    this.switchTemperatureAlarm = switchTemperatureAlarm;
    this.temperatureAlarmGroup = temperatureAlarmGroup;
  }

  /**
   * Returns the same LinearLayout that was handed to bind, held in the field and not wrapped.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere; the caller must place it.
   */
  @NonNull
  public static BusiMst01LorawanActivitySensorConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to resolve the root's layout parameters. Attachment
   * is always false there and done by hand below, because inflating with attachToRoot true returns
   * the parent, and bind would then search the parent instead of the layout's own root.
   */
  @NonNull
  public static BusiMst01LorawanActivitySensorConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_mst01_lorawan_activity_sensor_configuration, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly and
    // would throw NullPointerException on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiMst01LorawanActivitySensorConfigurationBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    // Labelled block: each failed lookup breaks out to the error path below, while a full run
    // returns from inside the block and never reaches it. ViewBindings.findChildViewById searches
    // the root's descendants but not the root itself.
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

      id = R.id.alarm_temperature;
      AppCompatTextView alarmTemperature = ViewBindings.findChildViewById(rootView, id);
      if (alarmTemperature == null) {
        break missingId;
      }

      id = R.id.alarm_temperature_tv;
      AppCompatTextView alarmTemperatureTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmTemperatureTv == null) {
        break missingId;
      }

      // Example: if config_btn is absent, the six lookups above succeed, id becomes
      // R.id.config_btn, this lookup returns null, and the break leaves id at that value for the
      // message.
      id = R.id.config_btn;
      AppCompatTextView configBtn = ViewBindings.findChildViewById(rootView, id);
      if (configBtn == null) {
        break missingId;
      }

      id = R.id.data_reporting_cycle;
      AppCompatTextView dataReportingCycle = ViewBindings.findChildViewById(rootView, id);
      if (dataReportingCycle == null) {
        break missingId;
      }

      id = R.id.data_reporting_cycle_group;
      ConstraintLayout dataReportingCycleGroup = ViewBindings.findChildViewById(rootView, id);
      if (dataReportingCycleGroup == null) {
        break missingId;
      }

      id = R.id.data_reporting_cycle_tv;
      AppCompatTextView dataReportingCycleTv = ViewBindings.findChildViewById(rootView, id);
      if (dataReportingCycleTv == null) {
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

      id = R.id.switch_humidity_alarm;
      SwitchCompat switchHumidityAlarm = ViewBindings.findChildViewById(rootView, id);
      if (switchHumidityAlarm == null) {
        break missingId;
      }

      id = R.id.switch_temperature_alarm;
      SwitchCompat switchTemperatureAlarm = ViewBindings.findChildViewById(rootView, id);
      if (switchTemperatureAlarm == null) {
        break missingId;
      }

      id = R.id.temperature_alarm_group;
      ConstraintLayout temperatureAlarmGroup = ViewBindings.findChildViewById(rootView, id);
      if (temperatureAlarmGroup == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast assumes the inflated root is a
      // LinearLayout.
      return new BusiMst01LorawanActivitySensorConfigurationBinding((LinearLayout) rootView,
          alarmHumidity, alarmHumidityTv, alarmSamplingInterval, alarmSamplingIntervalTv,
          alarmTemperature, alarmTemperatureTv, configBtn, dataReportingCycle,
          dataReportingCycleGroup, dataReportingCycleTv, humidityAlarmGroup,
          samplingIntervalAlarmGroup, switchHumidityAlarm, switchTemperatureAlarm,
          temperatureAlarmGroup);
    }
    // getResourceName turns the numeric id into the package:id/name form, so the message ends in
    // id/config_btn for the example above. The local variable reuses the block label's name, which
    // Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, even if later ones in the order are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
