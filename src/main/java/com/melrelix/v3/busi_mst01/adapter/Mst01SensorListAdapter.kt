/*
 * Binds one scanned industrial temperature and humidity sensor to each list row. convert looks up
 * two optional frames on the sensor. The industrial HT frame supplies the name, marked flag,
 * status, temperature and humidity, and the static info frame supplies the battery level. When a
 * frame is absent, each field falls back to a default. The signal icon depends only on the
 * sensor's RSSI, and the protected getF converts Celsius to Fahrenheit.
 */
package com.melrelix.v3.busi_mst01.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.base.platform.common.widget.BatteryView
import com.melrelix.v3.busi_mst01.R
import com.valnora.sensor.ble.enums.DeviceExceptionEnum
import com.melrelix.v3.base.platform.common.utils.NumUtils
import com.rennotia.industry.bean.IndustrialHtSensor
import com.rennotia.industry.enums.HtFrameType
import com.rennotia.industry.frames.DeviceStaticInfoFrame
import com.rennotia.industry.frames.IndustrialHtFrame

open class Mst01SensorListAdapter(datas: MutableList<IndustrialHtSensor>?) :
    BaseQuickAdapter<IndustrialHtSensor, BaseViewHolder>(
        R.layout.busi_mst01_item_scan_devices_list,
        datas
    ) {
    override fun convert(holder: BaseViewHolder, sensor: IndustrialHtSensor) {
        val minewFrame01 = sensor.getMinewFrame(HtFrameType.INDUSTRIAL_HT_FRAME)
        // The cast runs only on a non-null frame, so a missing frame leaves industrialHtFrame null
        // and every later read takes its fallback.
        val industrialHtFrame = if (minewFrame01 != null) minewFrame01 as IndustrialHtFrame else null
        val minewFrame02 = sensor.getMinewFrame(HtFrameType.DEVICE_STATIC_INFO_FRAME)
        val deviceStaticInfoFrame = if (minewFrame02 != null) minewFrame02 as DeviceStaticInfoFrame else null
        val deviceName = industrialHtFrame?.deviceName ?: sensor.name ?: "Industrial HT"
        // This is null when the industrial frame is missing, and a null status counts as normal
        // below.
        val sensorStatus = industrialHtFrame?.sensorStatus
        // ll_normal_use shows for any status other than the three exception values, null included,
        // and cl_exception shows only for those three, so exactly one block is visible.
        holder
            .setText(R.id.tv_scan_device_name, deviceName)
            .setText(R.id.tv_scan_device_mac, sensor.macAddress)
            .setVisible(R.id.iv_marked, industrialHtFrame?.isMarked == true)
            .setVisible(
                R.id.ll_normal_use,
                sensorStatus == DeviceExceptionEnum.NormalGood || (sensorStatus != DeviceExceptionEnum.SensorException && sensorStatus != DeviceExceptionEnum.ScreenException && sensorStatus != DeviceExceptionEnum.AllException)
            )
            .setVisible(
                R.id.cl_exception,
                sensorStatus == DeviceExceptionEnum.SensorException || sensorStatus == DeviceExceptionEnum.ScreenException || sensorStatus == DeviceExceptionEnum.AllException
            )
            .setText(
                R.id.tv_circle_exception,
                when (sensorStatus) {
                    // The else text covers every status outside the first two branches, but it is
                    // only visible when the status is AllException, since cl_exception is hidden
                    // otherwise.
                    DeviceExceptionEnum.SensorException -> context.getString(R.string.busi_mst01_sensor_exception)
                    DeviceExceptionEnum.ScreenException -> context.getString(R.string.busi_mst01_screen_exception)
                    else -> context.getString(R.string.busi_mst01_all_exception)
                }
            )
        // N/A appears only when the frame exists and flags the value invalid; without a frame the
        // else branch draws a default.
        if (industrialHtFrame?.isTemperatureInvalid == true) {
            holder.setText(
                R.id.tv_circle_temperature, "N/A"
            )
        } else {
            // Unit 0 shows Celsius as received, unit 1 converts through getF, and any other unit,
            // or a missing frame, shows zero in Celsius.
            holder.setText(
                R.id.tv_circle_temperature,
                when (industrialHtFrame?.temperatureUnit) {
                    0 -> String.format("%.2f", industrialHtFrame.temperature, 2) + context.getString(
                        com.melrelix.v3.base.platform.common.R.string.common_unit_c
                    )
                    1 -> String.format("%.2f", getF(industrialHtFrame.temperature), 2) + context.getString(
                        com.melrelix.v3.base.platform.common.R.string.common_unit_f
                    )
                    else -> NumUtils.formatValue(0f) + context.getString(com.melrelix.v3.base.platform.common.R.string.common_unit_c)
                }
            )
        }
        if (industrialHtFrame?.isHumidityInvalid == true) {
            holder.setText(
                R.id.tv_circle_humidity, "N/A"
            )
        } else {
            // Without a frame this shows 0%; otherwise the humidity is printed with two decimals,
            // for example 45.5 gives 45.50%.
            holder.setText(
                R.id.tv_circle_humidity,
                "${industrialHtFrame?.let { String.format("%.2f", it.humidity, 2) } ?: 0}%"
            )
        }
        // A missing static info frame shows as an empty battery.
        holder.getView<BatteryView>(R.id.bv_battery)
            .setPower(deviceStaticInfoFrame?.battery ?: 0)
        val ivScanSignal = holder.getView<ImageView>(R.id.iv_scan_signal)
        // The thresholds are checked from strongest to weakest. Above -25 gets signal04, above -50
        // signal03, above -76.5 signal02, and anything else signal01. For example, -60 fails the
        // first two tests and gets signal02.
        if (sensor.rssi > -25) {
            ivScanSignal.background =
                ContextCompat.getDrawable(context, com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_signal04)
        } else if (sensor.rssi > -50) {
            ivScanSignal.background =
                ContextCompat.getDrawable(context, com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_signal03)
        } else if (sensor.rssi > -76.5) {
            ivScanSignal.background =
                ContextCompat.getDrawable(context, com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_signal02)
        } else {
            ivScanSignal.background =
                ContextCompat.getDrawable(context, com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_signal01)
        }
    }

    protected fun getF(c: Float): Float {
        // For example, 25 °C gives 25 × 1.8 + 32 = 77 °F.
        return c * 1.8f + 32
    }
}
