/*
 * Binds scanned MWC03 devices into list rows showing MAC, Bluetooth RSSI, LTE signal quality,
 * battery level and GNSS fix status. Each bind first writes placeholder text, colours and
 * backgrounds, then overwrites them from whichever of the device-information and LTE frames the
 * model holds. Battery values come from the device-information frame. Signal strength, its quality
 * label and the location state come from the LTE frame. The whole row is registered as a child
 * click view.
 */
package com.melrelix.v3.busi.mwc03.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.ble.combine.base.enums.FrameType
import com.melrelix.mwc03.bean.MWC03Model
import com.melrelix.mwc03.frames.DeviceInformationFrame
import com.melrelix.mwc03.frames.LTEDeviceFrame
import com.melrelix.v3.base.platform.common.utils.DensityUtil
import com.melrelix.v3.base.platform.common.utils.LanguageUtil
import com.melrelix.v3.base.platform.common.widget.BatteryView
import com.melrelix.v3.busi.mwc03.R
import kotlin.math.abs

class MWC03ScanListAdapter(datas: MutableList<MWC03Model>?) : BaseQuickAdapter<MWC03Model, BaseViewHolder>(R.layout.busi_mwc03_item_scan_mwc03, datas) {

    init {
        // Registers the row container so taps on it reach the adapter's child-click listener.
        addChildClickViewIds(R.id.scan_list_item)
    }

    override fun convert(holder: BaseViewHolder, item: MWC03Model) {
        // Either frame may be null; the sections below only update fields from frames that are
        // present, leaving the defaults otherwise.
        val baseFrame = item.getMinewFrame(FrameType.DEVICE_INFORMATION_FRAME)
        val lteFrame = item.getMinewFrame(FrameType.LET_DEVICE_FRAME)
        var signalLayout = holder.getView<LinearLayout>(R.id.signal_layout)
        // Sets the signal column width by locale, 45dp in a Chinese environment and 78dp
        // otherwise, converted to pixels for the screen density.
        val lp = signalLayout.layoutParams as ConstraintLayout.LayoutParams
        if (LanguageUtil.isChineseEnvironment(context)){
            lp.width = DensityUtil.dip2px(context,45f)
        }else{
            lp.width = DensityUtil.dip2px(context,78f)
        }
        signalLayout.layoutParams = lp
        // Defaults used when no frame supplies data: RSRP NaN, battery 0%, the no-signal label on
        // grey, and location-not-found in red with a red dot.
        holder.setText(R.id.mac_tv,"Mac:${item.macAddress}")
            .setText(R.id.rssi_tv,"${item.rssi}dBm")
            .setText(R.id.rsrp_tv,"NaN")
            .setText(R.id.battery_tv,"0%")
            .setText(R.id.signal_tv,context.resources.getText(R.string.busi_mwc03_signal_nono))
            .setBackgroundResource(R.id.signal_tv, R.drawable.busi_mwc03_signal_none_gray_bg)
            .setText(R.id.gnss_tv,context.resources.getText(R.string.busi_mwc03_location_not_found))
            .setTextColor(R.id.gnss_tv, ContextCompat.getColor(context,com.melrelix.v3.base.platform.common.R.color.common_red))
            .setBackgroundResource(R.id.gnss_spot, R.drawable.busi_mwc03_signal_gnss_spot_red)
        // Battery starts at zero so a recycled BatteryView does not keep the level of the row it
        // showed before.
        val batteryView = holder.getView<BatteryView>(R.id.battery_view)
        batteryView.setPower(0)
        baseFrame?.apply {
            // The frame is cast to DeviceInformationFrame; a frame of another type would throw
            // ClassCastException here.
            val deviceInfoFrame = this as DeviceInformationFrame
            // A positive level shows both battery views, e.g. 57 gives the text 57% and a power of
            // 57; zero or below hides them.
            if (this.batteryLevel > 0){
                holder.getView<BatteryView>(R.id.battery_view).visibility = View.VISIBLE
                holder.getView<AppCompatTextView>(R.id.battery_tv).visibility = View.VISIBLE
                holder.setText(R.id.battery_tv,"${deviceInfoFrame.batteryLevel}%")
                batteryView.setPower(deviceInfoFrame.batteryLevel)
            }else{
                holder.getView<BatteryView>(R.id.battery_view).visibility = View.INVISIBLE
                holder.getView<AppCompatTextView>(R.id.battery_tv).visibility = View.INVISIBLE
            }
        }
        // The LTE section overwrites the RSRP text, signal label and, when there is a fix, the
        // location state.
        lteFrame?.apply {
            val lteDeviceFrame = this as LTEDeviceFrame
            holder.setText(R.id.rsrp_tv,"${lteDeviceFrame.signalStrength}dBm")
            // Bands use the magnitude, e.g. -70 gives 70, which falls in 65..74 and shows the
            // better label on blue; below 65 is excellent, then good, general and poor up to 104.
            if ( abs(lteDeviceFrame.signalStrength) < 65){
                holder.setText(R.id.signal_tv,context.resources.getText(R.string.busi_mwc03_signal_excellent))
                holder.setBackgroundResource(R.id.signal_tv, R.drawable.busi_mwc03_signal_excellent_green_bg)
            }else if (abs(lteDeviceFrame.signalStrength) in 65..74){
                holder.setText(R.id.signal_tv,context.resources.getText(R.string.busi_mwc03_signal_better))
                holder.setBackgroundResource(R.id.signal_tv, R.drawable.busi_mwc03_signal_better_blue_bg)
            }else if (abs(lteDeviceFrame.signalStrength) in 75..84){
                holder.setText(R.id.signal_tv,context.resources.getText(R.string.busi_mwc03_signal_good))
                holder.setBackgroundResource(R.id.signal_tv, R.drawable.busi_mwc03_signal_good_orange_bg)
            }else if (abs(lteDeviceFrame.signalStrength) in 85..94){
                holder.setText(R.id.signal_tv,context.resources.getText(R.string.busi_mwc03_signal_general))
                holder.setBackgroundResource(R.id.signal_tv, R.drawable.busi_mwc03_signal_general_purple_bg)
            }else if (abs(lteDeviceFrame.signalStrength) in 95..104){
                holder.setText(R.id.signal_tv,context.resources.getText(R.string.busi_mwc03_signal_poor))
                holder.setBackgroundResource(R.id.signal_tv, R.drawable.busi_mwc03_signal_poor_red_bg)
            }else{
                holder.setText(R.id.signal_tv,context.resources.getText(R.string.busi_mwc03_signal_nono))
                holder.setBackgroundResource(R.id.signal_tv, R.drawable.busi_mwc03_signal_none_gray_bg)
            }
            // Any non-zero latitude or longitude counts as a fix and turns the label and dot
            // green; 0.0, 0.0 keeps the red not-found default.
            if (lteDeviceFrame.latitude != 0.0 || lteDeviceFrame.longitude != 0.0){
                holder.setText(R.id.gnss_tv,context.resources.getText(R.string.busi_mwc03_location_found))
                    .setTextColor(R.id.gnss_tv, ContextCompat.getColor(context,com.melrelix.v3.base.platform.common.R.color.common_green))
                    .setBackgroundResource(R.id.gnss_spot, R.drawable.busi_mwc03_signal_gnss_spot_green)
            }
        }
    }
}
