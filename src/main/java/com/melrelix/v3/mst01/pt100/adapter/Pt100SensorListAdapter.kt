/*
 * Binds each scanned sensor entity to one list row. The industrial temperature-humidity frame
 * drives the name, mark, status and temperature views. The device information frame supplies the
 * battery level, which falls back to 0. Either frame may be absent or of another type, and the as?
 * casts turn that into null, so every view has a fallback. Signal strength comes from the entity's
 * own rssi and picks one of four icons.
 */
package com.melrelix.v3.mst01.pt100.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.ble.mst01.pt100.bean.PT100SensorEntity
import com.melrelix.ble.mst01.pt100.frames.DeviceStaticInfoFrame
import com.melrelix.ble.mst01.pt100.frames.IndustrialHtFrame
import com.melrelix.ble.combine.base.enums.FrameType
import com.melrelix.v3.base.platform.common.utils.NumUtils
import com.melrelix.v3.base.platform.common.widget.BatteryView
import com.melrelix.v3.mst01.pt100.R

class Pt100SensorListAdapter(
    datas: MutableList<PT100SensorEntity>?) :
    BaseQuickAdapter<PT100SensorEntity, BaseViewHolder>(R.layout.busi_mst01_pt100_item_scan_pt100_list, datas) {
    override fun convert(holder: BaseViewHolder, item: PT100SensorEntity) {
        val tmpiht_frame = item.getMinewFrame(FrameType.INDUSTRIAL_TEMPERATURE_HUMIDITY_TAG_STATUS_V2_FRAME)
        val iht_frame = tmpiht_frame as? IndustrialHtFrame

        val tmpdsi_frame = item.getMinewFrame(FrameType.DEVICE_INFORMATION_FRAME)
        val dsi_frame = tmpdsi_frame as? DeviceStaticInfoFrame

        // The name falls back to "MST01" when the frame is missing or its name is null, empty or
        // whitespace.
        val device_name = if(iht_frame !=null){
            if(iht_frame.deviceName.isNullOrBlank())"MST01" else iht_frame.deviceName
        }else{
            "MST01"
        }

        // The mark icon shows only when markStatus is 1. BaseViewHolder.setVisible(false) makes a
        // view invisible but it still takes space, so a null frame hides the icon too.
        holder.setText(R.id.tv_scan_device_name, device_name)
            .setText(R.id.tv_scan_device_mac, item.macAddress)
            .setVisible(R.id.iv_marked, iht_frame?.markStatus == 1)

        // A row counts as normal only when both statuses are 0. A missing frame makes this false,
        // so the exception layout shows with empty text. A status such as 2 does the same, because
        // none of the branches below match it.
        val is_normal = iht_frame?.screenStatus == 0 && iht_frame.sensorStatus == 0
        var common_exception_text = ""

        if (iht_frame != null) {
            // 处理普通的 screenStatus 和 sensorStatus
            if (iht_frame.screenStatus == 1 && iht_frame.sensorStatus == 1) {
                common_exception_text =
                    context.getString(R.string.busi_mst01_pt100_all_exception)
            } else if (iht_frame.screenStatus == 1) {
                common_exception_text =
                    context.getString(R.string.busi_mst01_pt100_screen_exception)
            } else if (iht_frame.sensorStatus == 1) {
                common_exception_text =
                    context.getString(R.string.busi_mst01_pt100_sensor_exception)
            }
        }

        // 设置 UI 可见性
        holder
            .setVisible(R.id.ll_normal_temperature_layout, is_normal)
            .setGone(R.id.ll_exception_temperature_layout, is_normal)
            .setText(R.id.tv_exception_circle_temperature, common_exception_text)

        // A missing frame and a temperature equal to 32768f both show N/A instead of a number.
        if (iht_frame == null) {
            holder.setText(R.id.tv_circle_temperature, "N/A")
        } else if (iht_frame.temperature == 32768f) {
            holder.setText(R.id.tv_circle_temperature, "N/A")
        } else {
            // Unit 0 appends the Celsius suffix. Unit 1 converts to Fahrenheit first, so 25.0
            // shows as 77.00 with the Fahrenheit suffix. Any other unit shows NumUtils.formatValue
            // of 0 with the Celsius suffix.
            val showText = when (iht_frame.unit) {
                0 -> String.format("%.2f", iht_frame.temperature, 2) + context.getString(com.melrelix.v3.base.platform.common.R.string.common_unit_c)
                1 -> String.format("%.2f", getF(iht_frame.temperature), 2) + context.getString(com.melrelix.v3.base.platform.common.R.string.common_unit_f)
                else -> NumUtils.formatValue(0f) + context.getString(com.melrelix.v3.base.platform.common.R.string.common_unit_c)
            }
            holder.setText(R.id.tv_circle_temperature, showText)
        }

        (holder.getView<BatteryView>(R.id.bv_battery)).setPower(dsi_frame?.battery ?: 0)

        val signalImageView = holder.getView<ImageView>(R.id.iv_scan_signal)
        // Thresholds are checked top down with strict greater-than, so -25 itself falls to
        // signal03 and -60 gets signal02. Anything at or below -76.5 gets signal01.
        if (item.rssi > -25) {
            signalImageView.background = ContextCompat.getDrawable(context, com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_signal04)
        } else if (item.rssi > -50) {
            signalImageView.background = ContextCompat.getDrawable(context, com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_signal03)
        } else if (item.rssi > -76.5) {
            signalImageView.background = ContextCompat.getDrawable(context, com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_signal02)
        } else {
            signalImageView.background = ContextCompat.getDrawable(context, com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_signal01)
        }
    }

    /**
     * Converts Celsius to Fahrenheit as 32 + 1.8 × C, so 25 gives 77 and -40 gives -40.
     */
    private fun getF(celsiusTempFloat:Float):Float{
        return 32 + 1.8f*celsiusTempFloat
    }
}
