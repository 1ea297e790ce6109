/*
 * Binds each scanned radar sensor into a list row showing the MAC, battery level, and RSSI in dBm
 * with a four-step signal icon. A data line is chosen from whichever advertising frame the sensor
 * carries. Battery comes from the static info frame and falls back to 0 when that frame is absent.
 * Coordinate frames take precedence over people-flow frames, and with neither the data line is
 * blanked.
 */
package com.melrelix.v3.busi_msr01.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.radar.bean.RadarSensor
import com.melrelix.radar.frames.DeviceStaticInfoFrame
import com.melrelix.radar.frames.PeopleCoordinateInformationFrame
import com.melrelix.radar.frames.PeopleFlowMonitoringFrame
import com.melrelix.radar.frames.RadarAdvertisingFrameType
import com.melrelix.v3.base.platform.common.widget.BatteryView
import com.melrelix.v3.busi_msr01.R

open class Msr01ListAdapter(datas: MutableList<RadarSensor>?) : BaseQuickAdapter<RadarSensor, BaseViewHolder>(R.layout.busi_msr01_item_scan_device_list, datas) {

    /**
     * Each lookup yields null when the sensor hasn't advertised that frame type, hence the
     * nullable casts.
     */
    override fun convert(holder: BaseViewHolder, item: RadarSensor) {
        // 蓝牙广播数据拿到 广播帧实例
        val staticInfoFrame = item.getMinewFrame(RadarAdvertisingFrameType.DEVICE_STATIC_INFO_FRAME) as DeviceStaticInfoFrame?
        val peopleFlowMonitoringFrame = item.getMinewFrame(RadarAdvertisingFrameType.PEOPLE_FLOW_MONITORING_FRAME) as PeopleFlowMonitoringFrame?
        val peopleCoordinateInformationFrame = item.getMinewFrame(RadarAdvertisingFrameType.PEOPLE_COORDINATE_INFOMATION_FRAME) as PeopleCoordinateInformationFrame?
        holder.setText(R.id.radar_mac_tv, "Mac ${item.macAddress}")
            .getView<BatteryView>(R.id.bv_battery).setPower(
                if (staticInfoFrame != null) {
                    staticInfoFrame.battery
                } else 0
            )
        // Shown as percent text: for example, battery 87 gives "87%", and without a static frame
        // it reads "0%".
        holder.getView<AppCompatTextView>(R.id.radar_battery_tv).text =
            (if (staticInfoFrame != null) {
                staticInfoFrame.battery
            } else 0).toString() + "%"
        holder.getView<AppCompatTextView>(R.id.radar_rssi_tv).text =
            item.rssi.toString() + "dBm"
        val ivSignal = holder.getView<AppCompatImageView>(R.id.iv_scan_signal)
        // Thresholds are strict. Anything above -25 shows four bars, while exactly -25 falls to
        // three, -60 to two and -80 to one.
        if (item.rssi > -25) {
            ivSignal.background =
                ContextCompat.getDrawable(context, com.melrelix.v3.base.platform.common.R.mipmap.common_signal_4)
        } else if (item.rssi > -50) {
            ivSignal.background =
                ContextCompat.getDrawable(context, com.melrelix.v3.base.platform.common.R.mipmap.common_signal_3)
        } else if (item.rssi > -76.5) {
            ivSignal.background =
                ContextCompat.getDrawable(context, com.melrelix.v3.base.platform.common.R.mipmap.common_signal_2)
        } else {
            ivSignal.background =
                ContextCompat.getDrawable(context, com.melrelix.v3.base.platform.common.R.mipmap.common_signal_1)
        }

        when {
            // Coordinate data wins when both frames are present, showing only the total person
            // count, so the sum line is hidden.
            peopleCoordinateInformationFrame != null -> {
                holder.setText(
                    R.id.radar_data_tv,
                    String.format(
                        context.getString(R.string.busi_msr01_people_coordinate_text),
                        peopleCoordinateInformationFrame.totalNumberOfPerson
                    )
                ).setGone(R.id.radar_data_sum_tv, true)
            }

            // People-flow rows show current entries, exits and serial number, plus a second line
            // with their sums. That line is made visible again because a reused row may have
            // hidden it.
            peopleFlowMonitoringFrame != null -> {
                holder.setText(
                    R.id.radar_data_tv,
                    String.format(
                        context.getString(R.string.busi_msr01_people_flow_text),
                        peopleFlowMonitoringFrame.numberOfEntries,
                        peopleFlowMonitoringFrame.numberOfExits,
                        peopleFlowMonitoringFrame.serialNumber
                    )
                ).setText(
                    R.id.radar_data_sum_tv,
                    """${
                        String.format(
                            context.getString(R.string.busi_msr01_people_flow_sum_text),
                            peopleFlowMonitoringFrame.numberOfEntriesSum,
                            peopleFlowMonitoringFrame.numberOfExitsSum,
                            peopleFlowMonitoringFrame.serialNumberSum
                        )
                    }"""
                ).setVisible(R.id.radar_data_sum_tv, true)
            }

            else -> {
                // Text is cleared rather than left alone so a recycled row doesn't keep the
                // previous sensor's data.
                holder.setText(R.id.radar_data_tv, "").setGone(R.id.radar_data_sum_tv, true)
            }
        }
    }
}
