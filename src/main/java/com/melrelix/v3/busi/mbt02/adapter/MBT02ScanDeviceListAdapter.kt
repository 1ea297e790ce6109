/*
 * Binds each scanned repeater entity to one list row: MAC and RSSI text, a tamper-proof state from
 * the entity's combination frame, a battery level, and a signal icon picked by RSSI band. When the
 * combination frame is absent, the tamper row stays visible with the normal text and green circle,
 * and the battery shows 0.
 */
package com.melrelix.v3.busi.mbt02.adapter

import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.ble.combine.base.enums.FrameType
import com.melrelix.mbt02_repeater.bean.MBTRepeaterEntity
import com.melrelix.mbt02_repeater.frames.CombinationFrame
import com.melrelix.v3.base.platform.common.widget.BatteryView
import com.melrelix.v3.busi.mbt02.R
import com.melrelix.v3.base.platform.common.R as CommonR

open class MBT02ScanDeviceListAdapter(datas: MutableList<MBTRepeaterEntity>?) :
    BaseQuickAdapter<MBTRepeaterEntity, BaseViewHolder>(
        R.layout.busi_mbt02_item_scan_mbt02_list,
        datas
    ) {

    override fun convert(holder: BaseViewHolder, item: MBTRepeaterEntity) {
        val minewFrame = item.getMinewFrame(FrameType.COMBINATION_FRAME)
        val combinationFrame = minewFrame as CombinationFrame?
        item.let {
            holder.apply {
                setText(R.id.tv_scan_device_mac, "Mac:${item.macAddress}")
                setText(R.id.tv_scan_device_rssi, "${it.rssi}dBm")
                // The tamper row is hidden only when the frame reports -1; a missing frame yields
                // null, which is not -1, so the row stays shown.
                setVisible(R.id.tv_tamper_proof_layout, combinationFrame?.tamperProofStates != -1)
                // The label is followed by the raw state padded to two characters, then the
                // trigger text for state 1 and the normal text for any other value, including 0.
                setText(
                    R.id.tv_tamper_proof_state,
                    context.getString(R.string.busi_mbt02_tamper_proof_state) + String.format("%2d", combinationFrame?.tamperProofStates) + if (combinationFrame?.tamperProofStates == 1) context.getString(
                        CommonR.string.common_trigger
                    ) else context.getString(CommonR.string.common_normal)
                )
                // The red circle appears only for state 1 and green for everything else, matching
                // the text chosen above.
                setImageResource(
                    R.id.circle_iv,
                    if (combinationFrame?.tamperProofStates == 1) CommonR.drawable.common_circle_red else CommonR.drawable.common_circle_green
                )
                val bv_battery: BatteryView = getView(R.id.bv_battery)
                val iv_scan_rssi: ImageView = getView(R.id.iv_scan_signal)
                // Battery is capped at 100 and falls back to 0 without a frame, so 130 shows 100;
                // values below 100 pass through unchanged.
                bv_battery.setPower(if (combinationFrame?.battery == null) 0 else if (combinationFrame.battery > 100) 100 else combinationFrame.battery)
                // RSSI bands are tested strongest first with strict comparisons: above -25 gives
                // signal_4, above -50 signal_3, above -76.5 signal_2, otherwise signal_1. For
                // example, -60 fails the first two tests and gets signal_2, and exactly -25 gets
                // signal_3.
                if (item.rssi > -25) {
                    iv_scan_rssi.background =
                        ContextCompat.getDrawable(context, CommonR.mipmap.common_signal_4)
                } else if (item.rssi > -50) {
                    iv_scan_rssi.background =
                        ContextCompat.getDrawable(context, CommonR.mipmap.common_signal_3)
                } else if (item.rssi > -76.5) {
                    iv_scan_rssi.background =
                        ContextCompat.getDrawable(context, CommonR.mipmap.common_signal_2)
                } else {
                    iv_scan_rssi.background =
                        ContextCompat.getDrawable(context, CommonR.mipmap.common_signal_1)
                }
            }
        }
    }

}
