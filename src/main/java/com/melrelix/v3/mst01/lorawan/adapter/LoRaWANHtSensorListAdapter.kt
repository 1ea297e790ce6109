/*
 * Binds each scanned sensor entity to one scan-list row. It takes the combination,
 * device-information and string frames from the entity, then fills in the name, MAC address, band
 * tag, temperature and humidity text, battery level and a signal icon. The temperature unit code
 * is held in the adapter and read on every bind, so a change affects only rows bound afterwards.
 */
package com.melrelix.v3.mst01.lorawan.adapter

import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.ble.combine.base.enums.DeviceType
import com.melrelix.ble.combine.base.enums.FrameType
import com.melrelix.v3.base.platform.common.utils.NumUtils
import com.melrelix.v3.base.platform.common.widget.BatteryView
import com.melrelix.v3.mst01.lorawan.R
import com.melrelix.v3.mst01_lorawan.bean.LoRaWANSensorEntity
import com.melrelix.v3.mst01_lorawan.frames.CombinationFrame
import com.melrelix.v3.mst01_lorawan.frames.DeviceStaticInfoFrame
import com.melrelix.v3.mst01_lorawan.frames.StringFrame

open class LoRaWANHtSensorListAdapter(mDatas: MutableList<LoRaWANSensorEntity>?) :
    BaseQuickAdapter<LoRaWANSensorEntity, BaseViewHolder>(
        R.layout.busi_mst01_lorawan_item_scan_lorawan_list,
        mDatas
    ) {

    /**
     * Unit code read by convert. 0 gives Celsius and 1 gives Fahrenheit through getF. Any other
     * value falls to the else branch, which formats zero with the Celsius unit.
     */
    private var tempUnit = 0

    override fun convert(holder: BaseViewHolder, item: LoRaWANSensorEntity) {
        // Each frame is optional. A missing frame, or one of another type, becomes null through
        // the safe cast, and the fields that depend on it fall back below.
        val combinationFrame = item.getMinewFrame(FrameType.COMBINATION_FRAME) as? CombinationFrame
        val infoFrame = item.getMinewFrame(FrameType.DEVICE_INFORMATION_FRAME) as? DeviceStaticInfoFrame
        val nameFrame = item.getMinewFrame(FrameType.STRING_FRAME) as? StringFrame
        // A null, empty or blank device name falls back to MST01. Every device type other than the
        // 868 one is tagged 915MHz.
        holder
            .setText(R.id.tv_scan_device_name, nameFrame?.deviceName?.takeIf { it.isNotBlank() } ?: "MST01")
            .setText(R.id.tv_scan_device_mac, item.macAddress)
            .setText(
                R.id.tag_tv,
                if (item.deviceType == DeviceType.MST01_LoRaWAN_868) "868MHz" else "915MHz"
            )
        if (combinationFrame == null) {
            holder.setText(R.id.tv_circle_temperature, "N/A").setText(R.id.tv_circle_humidity, "N/A")
        } else {
            // A value of -128 is treated as no reading and shown as N/A. Humidity follows the same
            // rule below.
            if (combinationFrame.temperature == -128f) {
                holder.setText(R.id.tv_circle_temperature, "N/A")
            } else {
                // String.format uses the default locale, so the decimal separator can differ
                // between devices. For example, 23.456 shows as 23.46 followed by the Celsius unit
                // string.
                val tp = when (tempUnit) {
                    0 -> String.format(
                        "%.2f",
                        combinationFrame.temperature
                    ) + context.getString(com.melrelix.v3.base.platform.common.R.string.common_unit_c)
                    1 -> String.format(
                        "%.2f",
                        getF(combinationFrame.temperature)
                    ) + context.getString(com.melrelix.v3.base.platform.common.R.string.common_unit_f)
                    else -> NumUtils.formatValue(0f) + context.getString(com.melrelix.v3.base.platform.common.R.string.common_unit_c)
                }
                holder.setText(R.id.tv_circle_temperature, tp)
            }

            if (combinationFrame.humidity == -128f) {
                holder.setText(R.id.tv_circle_humidity, "N/A")
            } else {
                holder.setText(R.id.tv_circle_humidity, "${String.format("%.2f", combinationFrame.humidity)}%")
            }
        }

        val bv = holder.getView<BatteryView>(R.id.bv_battery)
        // Without an information frame, the battery view is set to 0.
        bv.power = infoFrame?.battery ?: 0

        val iv = holder.getView<ImageView>(R.id.iv_scan_signal)
        // The thresholds are strict and checked from strongest down. For example, -20 gives
        // signal04, exactly -50 fails the second test and gives signal02, and -80 gives signal01.
        when {
            item.rssi > -25 -> {
                iv.background = ContextCompat.getDrawable(
                    context,
                    com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_signal04
                )
            }
            item.rssi > -50 -> {
                iv.background = ContextCompat.getDrawable(
                    context,
                    com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_signal03
                )
            }
            item.rssi > -76.5 -> {
                iv.background = ContextCompat.getDrawable(
                    context,
                    com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_signal02
                )
            }
            else -> {
                iv.background = ContextCompat.getDrawable(
                    context,
                    com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_signal01
                )
            }
        }
    }

    /**
     * Only stores the code. Rows already on screen keep their text until they are rebound.
     */
    fun setTemperatureUnit(temperatureUnit: Int) {
        this.tempUnit = temperatureUnit
    }

    /**
     * Celsius to Fahrenheit, for example 25 gives 25 * 1.8 + 32 = 77.
     */
    protected fun getF(t:Float): Float {
        return t * 1.8f + 32
    }
}
