/*
 * Builds each row of a device scan list from an MG8Model and its optional device-information and
 * LTE frames. Every field is first reset to a no-data state: RSRP NaN, battery 0%, no signal and
 * location not found in red. The battery is then filled in from the information frame, and the
 * signal grade and location state from the LTE frame. The reset is needed because row views are
 * reused, so any field left unset would still show another device's values.
 */
package com.melrelix.v3.busi.mg8.adapter

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.ble.combine.base.enums.FrameType
import com.melrelix.mg8.bean.MG8Model
import com.melrelix.mg8.frames.DeviceInformationFrame
import com.melrelix.mg8.frames.LTEDeviceFrame
import com.melrelix.v3.base.platform.common.utils.DensityUtil
import com.melrelix.v3.base.platform.common.utils.LanguageUtil
import com.melrelix.v3.base.platform.common.widget.BatteryView
import com.melrelix.v3.busi.mg8.R

import kotlin.math.abs

class MG8ScanListAdapter(datas: MutableList<MG8Model>?) : BaseQuickAdapter<MG8Model, BaseViewHolder>(
    R.layout.busi_mg8_item_scan_mg8, datas) {

    init {
        // Taps on scan_list_item go to the adapter's child-click listener rather than the plain
        // item-click listener.
        addChildClickViewIds(R.id.scan_list_item)
    }

    override fun convert(holder: BaseViewHolder, item: MG8Model) {
        // Either frame may be null when the device has not sent it; each is cast to its concrete
        // frame type only inside its null check below.
        val frame = item.getMinewFrame(FrameType.DEVICE_INFORMATION_FRAME)
        val lteFrame = item.getMinewFrame(FrameType.LET_DEVICE_FRAME)
        val signalLayout = holder.getView<LinearLayout>(R.id.signal_layout)
        // The cast assumes signal_layout sits inside a ConstraintLayout and would throw if the
        // layout changed its parent type.
        val layoutParams = signalLayout.layoutParams as ConstraintLayout.LayoutParams
        // Signal label width depends on the UI language
        if (LanguageUtil.isChineseEnvironment(context)) {
            layoutParams.width = DensityUtil.dip2px(context, 45f)
        } else {
            layoutParams.width = DensityUtil.dip2px(context, 78f)
        }
        signalLayout.layoutParams = layoutParams

        // Defaults for every field, so a device with no frames shows "NaN", "0%", no signal and a
        // red not-found location.
        holder.setText(R.id.mac_tv, "Mac:${item.macAddress}")
            .setText(R.id.rssi_tv, "${item.rssi}dBm")
            .setText(R.id.rsrp_tv, "NaN")
            .setText(R.id.battery_tv, "0%")
            .setText(R.id.signal_tv, context.resources.getText(R.string.busi_mg8_signal_nono))
            .setBackgroundResource(R.id.signal_tv, R.drawable.busi_mg8_signal_none_gray_bg)
            .setText(R.id.gnss_tv, context.resources.getText(R.string.busi_mg8_location_not_found))
            .setTextColor(R.id.gnss_tv, ContextCompat.getColor(context, com.melrelix.v3.base.platform.common.R.color.common_red))
            .setBackgroundResource(R.id.gnss_spot, R.drawable.busi_mg8_signal_gnss_spot_red)
        // Zeroing the power keeps the battery graphic from showing a previous row's level when no
        // information frame arrives.
        holder.getView<BatteryView>(R.id.battery_view).let {
            it.setPower(0)
        }
        frame?.let {
            val it = it as DeviceInformationFrame
            // A level of zero or less hides the battery icon and text; INVISIBLE keeps their space
            // so the row layout does not shift.
            if (it.batteryLevel > 0) {
                holder.getView<BatteryView>(R.id.battery_view).apply {
                    visibility = View.VISIBLE
                }
                holder.getView<AppCompatTextView>(R.id.battery_tv).apply { visibility = View.VISIBLE }
                holder.setText(R.id.battery_tv, "${it.batteryLevel}%")
                holder.getView<BatteryView>(R.id.battery_view).setPower(it.batteryLevel)
            } else {
                holder.getView<BatteryView>(R.id.battery_view).apply {
                    visibility = View.INVISIBLE
                }
                holder.getView<AppCompatTextView>(R.id.battery_tv).apply { visibility = View.INVISIBLE }
            }
        }
        lteFrame?.let {
            val it = it as LTEDeviceFrame
            holder.setText(R.id.rsrp_tv, "${it.signalStrength}dBm")
            // Grades by magnitude in 10 dBm bands. For example, -60 gives 60, which is excellent
            // (green). -70 gives 70, which falls in 65..74, better (blue). -90 is general
            // (purple), -100 is poor (red), and -110 matches no band, so it shows none (gray).
            if (abs(it.signalStrength) < 65) {
                holder.run {
                    setText(R.id.signal_tv, context.resources.getText(R.string.busi_mg8_signal_excellent))
                    setBackgroundResource(R.id.signal_tv, R.drawable.busi_mg8_signal_excellent_green_bg)
                }
            } else when (abs(it.signalStrength)) {
                in 65..74 -> {
                    holder.run {
                        setText(R.id.signal_tv, context.resources.getText(R.string.busi_mg8_signal_better))
                        setBackgroundResource(R.id.signal_tv, R.drawable.busi_mg8_signal_better_blue_bg)
                    }
                }
                in 75..84 -> {
                    holder.run {
                        setText(R.id.signal_tv, context.resources.getText(R.string.busi_mg8_signal_good))
                        setBackgroundResource(R.id.signal_tv, R.drawable.busi_mg8_signal_good_orange_bg)
                    }
                }
                in 85..94 -> {
                    holder.run {
                        setText(R.id.signal_tv, context.resources.getText(R.string.busi_mg8_signal_general))
                        setBackgroundResource(R.id.signal_tv, R.drawable.busi_mg8_signal_general_purple_bg)
                    }
                }
                in 95..104 -> {
                    holder.run {
                        setText(R.id.signal_tv, context.resources.getText(R.string.busi_mg8_signal_poor))
                        setBackgroundResource(R.id.signal_tv, R.drawable.busi_mg8_signal_poor_red_bg)
                    }
                }
                else -> {
                    holder.run {
                        setText(R.id.signal_tv, context.resources.getText(R.string.busi_mg8_signal_nono))
                        setBackgroundResource(R.id.signal_tv, R.drawable.busi_mg8_signal_none_gray_bg)
                    }
                }
            }
            // A coordinate pair of exactly 0.0/0.0 is taken as no fix; any nonzero latitude or
            // longitude marks the location as found in green.
            if (it.latitude != 0.0 || it.longitude != 0.0) {
                holder.run {
                    setText(R.id.gnss_tv, context.resources.getText(R.string.busi_mg8_location_found))
                    setTextColor(R.id.gnss_tv, ContextCompat.getColor(context, com.melrelix.v3.base.platform.common.R.color.common_green))
                    setBackgroundResource(R.id.gnss_spot, R.drawable.busi_mg8_signal_gnss_spot_green)
                }
            }
        }

        // The GNSS tip, dot and text are hidden on every bind, so the location state set above
        // never shows in the row.
        holder.setVisible(R.id.gnss_tip, false)
            .setVisible(R.id.gnss_spot, false)
            .setVisible(R.id.gnss_tv, false)
    }
}
