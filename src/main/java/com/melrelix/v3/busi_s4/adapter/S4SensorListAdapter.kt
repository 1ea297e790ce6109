/*
 * Binds scanned S4 sensors to list rows. Each row shows the MAC, the door and tamper state read
 * from the entity's combination frame, the battery level from its device information frame, and a
 * signal icon chosen from the RSSI. Either frame may be absent. A missing combination frame hides
 * the trigger layout and shows N/A, and a missing information frame shows zero battery.
 */
package com.melrelix.v3.busi_s4.adapter

import android.graphics.Color
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.ble.s4.bean.S4SensorEntity
import com.melrelix.ble.s4.frames.CombinationFrame
import com.melrelix.ble.s4.frames.DeviceStaticInfoFrame
import com.melrelix.ble.combine.base.enums.FrameType
import com.melrelix.v3.base.platform.common.widget.BatteryView
import com.melrelix.v3.busi_s4.R

class S4SensorListAdapter(datas: MutableList<S4SensorEntity>?) :
    BaseQuickAdapter<S4SensorEntity, BaseViewHolder>(R.layout.busi_s4_item_scan_s4_list, datas) {

    private var isCelsius = true

    override fun convert(holder: BaseViewHolder, item: S4SensorEntity) {
        // Each cast keeps null as null, so an absent frame of either kind gives null here rather
        // than an error.
        val frame = item.getMinewFrame(FrameType.COMBINATION_FRAME) as CombinationFrame?
        val infoFrame = item.getMinewFrame(FrameType.DEVICE_INFORMATION_FRAME) as DeviceStaticInfoFrame?
        holder.setText(R.id.tv_scan_device_mac, item.macAddress)
            .setGone(R.id.trigger_status_layout, frame == null)
        // The door and tamper views are filled only when a combination frame is present, which is
        // also the only case where the trigger layout stays visible.
        if (frame != null) {
            // A door status of 1 reads as open in orange-red; every other value, not only 0, reads
            // as closed in blue. The tamper line joins its label, the status number padded to two
            // characters, and the trigger or normal text, and a red or green circle matches it.
            holder.setText(
                R.id.tv_s4_status,
                if (frame.doorSensorAlarmStatus == 1) context.getString(R.string.busi_s4_door_open) else context.getString(
                    R.string.busi_s4_door_close
                )
            ).setTextColor(
                R.id.tv_s4_status,
                if (frame.doorSensorAlarmStatus == 1) ContextCompat.getColor(
                    context,
                    com.melrelix.v3.base.platform.common.R.color.common_color_ff6333
                ) else ContextCompat.getColor(context, com.melrelix.v3.base.platform.common.R.color.common_color_0078d4)
            ).setText(
                R.id.tv_tamper_proof_state,
                context.getString(R.string.busi_s4_tamper_proof_state) + "" + String.format("%2d", frame.tamperProofAlarmStatus) +
                        if (frame.tamperProofAlarmStatus == 1) context.getString(com.melrelix.v3.base.platform.common.R.string.common_trigger) else context.getString(
                            com.melrelix.v3.base.platform.common.R.string.common_normal
                        )
            )
                .setImageResource(
                    R.id.circle_iv, if (frame.tamperProofAlarmStatus == 1) com.melrelix.v3.base.platform.common.R.drawable.common_circle_red else com.melrelix.v3.base.platform.common.R.drawable.common_circle_green
                )?.let {
                } ?: run {
                holder.setText(R.id.tv_s4_status, "N/A").setTextColor(R.id.tv_s4_status, Color.parseColor("#0078D4"))
            }
        } else {
            // With no combination frame, the status falls back to N/A in a fixed blue.
            holder.setText(R.id.tv_s4_status, "N/A").setTextColor(R.id.tv_s4_status, Color.parseColor("#0078D4"))
        }
        val batteryView = holder.getView<BatteryView>(R.id.bv_battery)
        // A missing information frame draws the battery as 0, so the row never keeps the level
        // that was bound to it before.
        val battery = infoFrame?.battery ?: 0
        batteryView.setPower(battery)
        val rssiImageView = holder.getView<ImageView>(R.id.iv_scan_signal)
        // Each threshold uses strict greater-than, so a value on a bound lands in the weaker
        // bucket. For example, -25 gets signal03, and -60 fails > -50 but passes > -76.5, so it
        // gets signal02. Anything at or below -76.5 gets signal01.
        if (item.rssi > -25) {
            rssiImageView.background = ContextCompat.getDrawable(
                context,
                com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_signal04
            )
        } else if (item.rssi > -50) {
            rssiImageView.background = ContextCompat.getDrawable(
                context,
                com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_signal03
            )
        } else if (item.rssi > -76.5) {
            rssiImageView.background = ContextCompat.getDrawable(
                context,
                com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_signal02
            )
        } else {
            rssiImageView.background = ContextCompat.getDrawable(
                context,
                com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_signal01
            )
        }
    }
}
