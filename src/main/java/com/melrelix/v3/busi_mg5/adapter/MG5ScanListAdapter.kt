/*
 * Binds scanned cellular gateways to list rows, reading two frames from each model: a device
 * information frame for battery and an LTE frame for signal strength and location. Each bind first
 * writes placeholder values to every view, then overwrites them only from the frames that are
 * present, so a recycled row does not keep another device's readings. Taps on a row's
 * scan_list_item view reach the adapter's child-click listener.
 */
package com.melrelix.v3.busi_mg5.adapter

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.ble.combine.base.enums.FrameType
import com.melrelix.v3.base.platform.common.utils.DensityUtil
import com.melrelix.v3.base.platform.common.utils.LanguageUtil
import com.melrelix.v3.base.platform.common.widget.BatteryView
import com.melrelix.v3.busi_mg5.R
import com.rennotia.cellularsdk.bean.CellularGatewayModel
import com.rennotia.cellularsdk.frames.DeviceInformationFrame
import com.rennotia.cellularsdk.frames.LTEDeviceFrame
import kotlin.math.abs

class MG5ScanListAdapter(datas: MutableList<CellularGatewayModel>?) :
    BaseQuickAdapter<CellularGatewayModel, BaseViewHolder>(
        R.layout.busi_mg5_item_scan_mg5_list,
        datas
    ) {

    init {
        // Registering scan_list_item lets setOnItemChildClickListener receive taps on that view
        // together with the row position.
        addChildClickViewIds(R.id.scan_list_item)
    }

    override fun convert(holder: BaseViewHolder, item: CellularGatewayModel) {
        // Either lookup can return null; each result is null-checked before it is cast and read
        // below.
        val deviceInformationFrame = item.getMinewFrame(FrameType.DEVICE_INFORMATION_FRAME)
        val letDeviceFrame = item.getMinewFrame(FrameType.LET_DEVICE_FRAME)
        val signalLayout = holder.getView<LinearLayout>(R.id.signal_layout)
        val layoutParams = signalLayout.layoutParams
        // The cast requires signal_layout's parent to be a ConstraintLayout; params of any other
        // type throw ClassCastException.
        val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams
        // The width is 45dp in a Chinese environment and 78dp otherwise, converted to pixels for
        // the current density.
        if (LanguageUtil.isChineseEnvironment(context)) {
            constraintLayoutParams.width = DensityUtil.dip2px(context, 45F)
        } else {
            constraintLayoutParams.width = DensityUtil.dip2px(context, 78F)
        }
        // Reassigning layoutParams makes the view apply the new width; it runs on every bind
        // because holders are reused.
        signalLayout.layoutParams = constraintLayoutParams
        // Defaults: RSSI is always shown, while RSRP reads NaN, battery 0%, signal none on gray
        // and location not found in red, until frame data below replaces them.
        holder.setText(R.id.mac_tv, "Mac:${item.macAddress}")
            .setText(R.id.rssi_tv, "${item.rssi}dBm")
            .setText(R.id.rsrp_tv, "NaN")
            .setText(R.id.battery_tv, "0%")
            .setText(R.id.signal_tv, context.resources.getText(R.string.busi_mg5_signal_nono))
            .setBackgroundResource(
                R.id.signal_tv,
                R.drawable.busi_mg5_signal_none_gray_bg
            )
            .setText(
                R.id.gnss_tv,
                context.resources.getText(R.string.busi_mg5_location_not_found)
            )
            .setTextColor(
                R.id.gnss_tv,
                ContextCompat.getColor(context, com.melrelix.v3.base.platform.common.R.color.common_red)
            )
            .setBackgroundResource(
                R.id.gnss_spot,
                R.drawable.busi_mg5_signal_gnss_spot_red
            )

        val batteryView = holder.getView<BatteryView>(R.id.battery_view)
        batteryView.setPower(0)
        if (deviceInformationFrame != null) {
            // Smart cast to DeviceInformationFrame; a frame of another type under this key would
            // throw here.
            deviceInformationFrame as DeviceInformationFrame
            // Only a positive level is shown, e.g. 80 gives 80% and an 80-power gauge; 0 or below
            // hides both the gauge and its text.
            if (deviceInformationFrame.batteryLevel > 0) {
                holder.getView<BatteryView>(R.id.battery_view).visibility = View.VISIBLE
                holder.getView<AppCompatTextView>(R.id.battery_tv).visibility = View.VISIBLE
                holder.setText(R.id.battery_tv, "${deviceInformationFrame.batteryLevel}%")
                batteryView.setPower(deviceInformationFrame.batteryLevel)
            } else {
                holder.getView<BatteryView>(R.id.battery_view).visibility = View.INVISIBLE
                holder.getView<AppCompatTextView>(R.id.battery_tv).visibility = View.INVISIBLE
            }
        }

        if (letDeviceFrame != null) {
            // Once this frame exists, the NaN default is replaced by its signalStrength, e.g. -70
            // becomes -70dBm.
            letDeviceFrame as LTEDeviceFrame
            holder.setText(R.id.rsrp_tv, "${letDeviceFrame.signalStrength}dBm")
            // Bands use the absolute value, so -70 and 70 both fall in 65..74 (better); in order:
            // under 65 excellent, 65-74 better, 75-84 good, 85-94 general, 95-104 poor.
            when {
                abs(letDeviceFrame.signalStrength) < 65 -> {
                    holder.setText(
                        R.id.signal_tv,
                        context.resources.getText(R.string.busi_mg5_signal_excellent)
                    )
                    holder.setBackgroundResource(
                        R.id.signal_tv,
                        R.drawable.busi_mg5_signal_excellent_green_bg
                    )
                }

                abs(letDeviceFrame.signalStrength) in 65..74 -> {
                    holder.setText(
                        R.id.signal_tv,
                        context.resources.getText(R.string.busi_mg5_signal_better)
                    )
                    holder.setBackgroundResource(
                        R.id.signal_tv,
                        R.drawable.busi_mg5_signal_better_blue_bg
                    )
                }

                abs(letDeviceFrame.signalStrength) in 75..84 -> {
                    holder.setText(
                        R.id.signal_tv,
                        context.resources.getText(R.string.busi_mg5_signal_good)
                    )
                    holder.setBackgroundResource(
                        R.id.signal_tv,
                        R.drawable.busi_mg5_signal_good_orange_bg
                    )
                }

                abs(letDeviceFrame.signalStrength) in 85..94 -> {
                    holder.setText(
                        R.id.signal_tv,
                        context.resources.getText(R.string.busi_mg5_signal_general)
                    )
                    holder.setBackgroundResource(
                        R.id.signal_tv,
                        R.drawable.busi_mg5_signal_general_purple_bg
                    )
                }

                abs(letDeviceFrame.signalStrength) in 95..104 -> {
                    holder.setText(
                        R.id.signal_tv,
                        context.resources.getText(R.string.busi_mg5_signal_poor)
                    )
                    holder.setBackgroundResource(
                        R.id.signal_tv,
                        R.drawable.busi_mg5_signal_poor_red_bg
                    )
                }

                else -> {
                    // Reached for magnitudes of 105 and above, e.g. -110, restoring the same gray
                    // none state used as the default.
                    holder.setText(
                        R.id.signal_tv,
                        context.resources.getText(R.string.busi_mg5_signal_nono)
                    )
                    holder.setBackgroundResource(
                        R.id.signal_tv,
                        R.drawable.busi_mg5_signal_none_gray_bg
                    )
                }
            }

            // Location counts as found unless both coordinates are exactly 0.0, so a fix with only
            // one zero coordinate still turns green; at 0.0/0.0 the red defaults stay.
            if (!(letDeviceFrame.latitude == 0.0 && letDeviceFrame.longitude == 0.0)) {
                holder.setText(
                    R.id.gnss_tv,
                    context.resources.getText(R.string.busi_mg5_location_found)
                )
                    .setTextColor(
                        R.id.gnss_tv,
                        ContextCompat.getColor(context, com.melrelix.v3.base.platform.common.R.color.common_green)
                    )
                    .setBackgroundResource(
                        R.id.gnss_spot,
                        R.drawable.busi_mg5_signal_gnss_spot_green
                    )
            }
        }
    }
}
