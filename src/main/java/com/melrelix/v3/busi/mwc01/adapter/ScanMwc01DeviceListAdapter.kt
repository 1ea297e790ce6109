/*
 * Binds each scanned repeater into a list row, showing its MAC, battery, RSSI and SOS state, with
 * battery and SOS taken from the entity's combination frame. Battery is capped at 100 for the
 * battery widget, and RSSI selects one of four signal icons.
 */
package com.melrelix.v3.busi.mwc01.adapter

import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.ble.repeater.bean.RepeaterEntity
import com.melrelix.ble.repeater.frames.CombinationFrame
import com.melrelix.ble.combine.base.enums.FrameType
import com.melrelix.v3.base.platform.common.widget.BatteryView
import com.melrelix.v3.busi.mwc01.R
import com.melrelix.v3.base.platform.common.R as CommonR

class ScanMwc01DeviceListAdapter(datas: MutableList<RepeaterEntity>?) : BaseQuickAdapter<RepeaterEntity, BaseViewHolder>(R.layout.busi_mwc01_item_scan_mwc01_list, datas) {
    override fun convert(holder: BaseViewHolder, item: RepeaterEntity) {
        // With no combination frame, frame is null, so battery falls back to 0 and any SOS value
        // other than 1 gives the normal text and the green circle.
        val frame = item.getMinewFrame(FrameType.COMBINATION_FRAME) as CombinationFrame?
        holder.setText(R.id.tv_scan_device_mac, "Mac:${item.macAddress}")
            .setText(R.id.tv_scan_device_battery, "Battery:${frame?.battery ?: 0}%")
            .setText(R.id.tv_scan_device_rssi, "Rssi:${item.rssi}dBm")
            .setText(R.id.tv_sos_status, "SOS:0${frame?.sosStates}${if (frame?.sosStates == 1) context.getString(CommonR.string.common_trigger) else context.getString(CommonR.string.common_normal)}")
            .setImageResource(R.id.circle_iv,if (frame?.sosStates == 1) CommonR.drawable.common_circle_red else CommonR.drawable.common_circle_green)

        val batteryView = holder.getView<BatteryView>(R.id.bv_battery)
        // Elvis binds tighter than '>', so this compares (battery or 0) with 100. Only the upper
        // end is capped: a reported 120 becomes 100, while 85 passes through.
        val battery = if (frame?.battery ?: 0 > 100) {
            100
        } else {
            frame?.battery ?: 0
        }
        batteryView.setPower(battery)

        val signalImage = holder.getView<ImageView>(R.id.iv_scan_signal)
        // The checks are strict and run top-down. For example, -30 dBm fails -25 but passes -50
        // and gets signal_3, exactly -50 gets signal_2, and -80 gets signal_1.
        if (item.rssi > -25) {
            signalImage.background = ContextCompat.getDrawable(context, CommonR.mipmap.common_signal_4)
        } else if (item.rssi > -50) {
            signalImage.background = ContextCompat.getDrawable(context, CommonR.mipmap.common_signal_3)
        } else if (item.rssi > -76.5) {
            signalImage.background = ContextCompat.getDrawable(context, CommonR.mipmap.common_signal_2)
        } else {
            signalImage.background = ContextCompat.getDrawable(context, CommonR.mipmap.common_signal_1)
        }
    }
}
