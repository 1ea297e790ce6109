/*
 * Draws one row for each scanned cellular gateway. Each bind first resets every status field to a
 * default: no RSRP, 0% battery, no signal, and location not found in red. It then overwrites those
 * defaults from the model's device-information frame and LTE frame, each only when present. The
 * device frame supplies the battery level. The LTE frame supplies the RSRP, which is graded by
 * magnitude into a signal label with a colored background, and the coordinates that drive the GNSS
 * indicator. Taps on the whole row arrive as child clicks on scan_list_item.
 */
package com.melrelix.v3.busi.gateway.mwc03.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.ble.combine.base.enums.FrameType
import com.melrelix.gateway.mwc03.bean.CellularGatewayModel
import com.melrelix.gateway.mwc03.frames.DeviceInformationFrame
import com.melrelix.gateway.mwc03.frames.LTEDeviceFrame
import com.melrelix.v3.base.platform.common.utils.DensityUtil
import com.melrelix.v3.base.platform.common.utils.LanguageUtil
import com.melrelix.v3.base.platform.common.widget.BatteryView
import com.melrelix.v3.busi.gateway.mwc03.R
import kotlin.math.abs

class GateWayMWC03ScanListAdapter(datas: MutableList<CellularGatewayModel>?) :
    BaseQuickAdapter<CellularGatewayModel, BaseViewHolder>(
        R.layout.busi_gateway_mwc03_item_scan_mwc03_list,
        datas
    ) {
    init {
        // Lets the adapter's child-click listener receive taps on the row container.
        addChildClickViewIds(R.id.scan_list_item)
    }

    override fun convert(holder: BaseViewHolder, item: CellularGatewayModel) {
        // Either frame may be missing from a scan result, so both are null-checked below before
        // use.
        val deviceFrame = item.getMinewFrame(FrameType.DEVICE_INFORMATION_FRAME)
        val lteFrame = item.getMinewFrame(FrameType.LET_DEVICE_FRAME)

        //根据语言环境调整信号布局宽度
        val signalLayout = holder.getView<LinearLayout>(R.id.signal_layout)
        // The cast requires signal_layout to sit directly inside a ConstraintLayout; any other
        // parent throws ClassCastException here.
        val layoutParams = signalLayout.layoutParams as ConstraintLayout.LayoutParams
        // The width is 45dp in a Chinese environment and 78dp otherwise, converted to pixels for
        // the screen density.
        if (LanguageUtil.isChineseEnvironment(context)) {
            layoutParams.width = DensityUtil.dip2px(context, 45.0f)
        } else {
            layoutParams.width = DensityUtil.dip2px(context, 78.0f)
        }
        // Assigning layoutParams back is what makes the view lay itself out again with the new
        // width.
        signalLayout.layoutParams = layoutParams
        // Defaults are written on every bind because rows are recycled; without them a row would
        // keep the values of the gateway it showed before.
        holder.setText(R.id.mac_tv, "Mac:" + item.macAddress)
            .setText(R.id.rssi_tv, "" + item.rssi + "dBm")
            .setText(R.id.rsrp_tv, "NaN")
            .setText(R.id.battery_tv, "0%")
            .setText(R.id.signal_tv, context.resources.getText(R.string.busi_gateway_mwc03_signal_nono))
            .setBackgroundResource(R.id.signal_tv, R.drawable.busi_gateway_mwc03_signal_none_gray_bg)
            .setText(R.id.gnss_tv, context.resources.getText(R.string.busi_gateway_mwc03_location_not_found))
            .setTextColor(
                R.id.gnss_tv,
                ContextCompat.getColor(context, com.melrelix.v3.base.platform.common.R.color.common_red)
            )
            .setBackgroundResource(R.id.gnss_spot, R.drawable.busi_gateway_mwc03_signal_gnss_spot_red)

        val batteryView = holder.getView<BatteryView>(R.id.battery_view)
        // The drawn charge starts at 0 until a device frame supplies a level.
        batteryView.setPower(0)
        if (deviceFrame != null) {
            // A level of 0 or below hides the battery icon and its text instead of showing 0%,
            // while a level of 57, for example, shows "57%" and draws a charge of 57.
            if ((deviceFrame as DeviceInformationFrame).getBatteryLevel() > 0) {
                holder.getView<BatteryView>(R.id.battery_view).visibility = View.VISIBLE
                holder.getView<AppCompatTextView>(R.id.battery_tv).visibility = View.VISIBLE
                holder.setText(R.id.battery_tv, "" + deviceFrame.getBatteryLevel() + "%")
                batteryView.setPower(deviceFrame.getBatteryLevel())
            } else {
                holder.getView<BatteryView>(R.id.battery_view).visibility = View.INVISIBLE
                holder.getView<AppCompatTextView>(R.id.battery_tv).visibility = View.INVISIBLE
            }
        }
        if (lteFrame != null) {
            val rsrp: Int = (lteFrame as LTEDeviceFrame).signalStrength
            holder.setText(R.id.rsrp_tv, rsrp.toString() + "dBm")
            // Grading uses the absolute value in 10 dB bands: under 65 is excellent, 65–74 better,
            // 75–84 good, 85–94 general, 95–104 poor, and 105 or more none. For example, -80 gives
            // 80, which falls in the good band with the orange background.
            if (abs(rsrp) < 65) {
                holder.setText(R.id.signal_tv, context.resources.getText(R.string.busi_gateway_mwc03_signal_excellent))
                holder.setBackgroundResource(
                    R.id.signal_tv,
                    R.drawable.busi_gateway_mwc03_signal_excellent_green_bg
                )
            } else if (65 <= abs(rsrp) && abs(rsrp) < 75) {
                holder.setText(R.id.signal_tv, context.resources.getText(R.string.busi_gateway_mwc03_signal_better))
                holder.setBackgroundResource(
                    R.id.signal_tv,
                    R.drawable.busi_gateway_mwc03_signal_better_blue_bg
                )
            } else if (75 <= abs(rsrp) && abs(rsrp) < 85) {
                holder.setText(R.id.signal_tv, context.resources.getText(R.string.busi_gateway_mwc03_signal_good))
                holder.setBackgroundResource(R.id.signal_tv, R.drawable.busi_gateway_mwc03_signal_good_orange_bg)
            } else if (85 <= abs(rsrp) && abs(rsrp) < 95) {
                holder.setText(R.id.signal_tv, context.resources.getText(R.string.busi_gateway_mwc03_signal_general))
                holder.setBackgroundResource(
                    R.id.signal_tv,
                    R.drawable.busi_gateway_mwc03_signal_general_purple_bg
                )
            } else if (95 <= abs(rsrp) && abs(rsrp) < 105) {
                holder.setText(R.id.signal_tv, context.resources.getText(R.string.busi_gateway_mwc03_signal_poor))
                holder.setBackgroundResource(R.id.signal_tv, R.drawable.busi_gateway_mwc03_signal_poor_red_bg)
            } else {
                // From 105 upward the row gets the same label and gray background as the default
                // used when no LTE frame exists.
                holder.setText(R.id.signal_tv, context.resources.getText(R.string.busi_gateway_mwc03_signal_nono))
                holder.setBackgroundResource(R.id.signal_tv, R.drawable.busi_gateway_mwc03_signal_none_gray_bg)
            }

            // A fix counts when either coordinate is non-zero, so 0.0/0.0 keeps the red not-found
            // default set above.
            if (lteFrame.latitude != 0.0 || lteFrame.longitude != 0.0) {
                holder.setText(R.id.gnss_tv, context.resources.getText(R.string.busi_gateway_mwc03_location_found))
                    .setTextColor(
                        R.id.gnss_tv,
                        ContextCompat.getColor(context, com.melrelix.v3.base.platform.common.R.color.common_green)
                    )
                    .setBackgroundResource(R.id.gnss_spot, R.drawable.busi_gateway_mwc03_signal_gnss_spot_green)
            }
        }
    }
}
