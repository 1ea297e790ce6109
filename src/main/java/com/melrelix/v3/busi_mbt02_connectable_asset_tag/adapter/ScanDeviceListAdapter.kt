/*
 * Binds each scanned tag entity to one row of the scan list. Each row shows the MAC address, the
 * battery percentage read from the tag's device information frame, and the RSSI as both text and a
 * four-level signal icon. The base adapter calls convert once per bound row, so every value is
 * re-read from the entity on each bind.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.ble.combine.base.enums.FrameType
import com.melrelix.v3.base.platform.common.widget.BatteryView
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.R
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean.MBT02ConnectableAssetTagEntity
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.frames.DeviceStaticInfoFrame

open class ScanDeviceListAdapter(datas: MutableList<MBT02ConnectableAssetTagEntity>) :
    BaseQuickAdapter<MBT02ConnectableAssetTagEntity, BaseViewHolder>(
        R.layout.busi_mbt02_connectable_asset_tag_item_scan_mbt02_list,
        datas
    ) {
    override fun convert(holder: BaseViewHolder, item: MBT02ConnectableAssetTagEntity) {
        // Null when the entity holds no device information frame; both battery uses below then
        // fall back to 0, showing 0% and an empty battery.
        val frame = (item.getMinewFrame(FrameType.DEVICE_INFORMATION_FRAME) as DeviceStaticInfoFrame?)

        holder.setText(
            R.id.tv_scan_device_mac,
            "Mac:${item.macAddress}"
        )
            .setText(
                R.id.tv_scan_device_battery, "${frame?.battery ?: 0}%"
            )
            .setText(
                R.id.tv_scan_device_rssi,
                "${item.rssi}dBm"
            )

        val batteryView = holder.getView<BatteryView>(R.id.bv_battery)
        val iv_scan_signal = holder.getView<ImageView>(R.id.iv_scan_signal)

        batteryView.setPower((frame?.battery ?: 0))
        // The bands use strict greater-than: above -25 is four bars, above -50 three, above -76.5
        // two, and anything else one. For example, -60 dBm gives two bars, and exactly -50 also
        // gives two, not three.
        if (item.rssi > -25) {
            iv_scan_signal.background = ContextCompat.getDrawable(context,com.melrelix.v3.base.platform.common.R.mipmap.common_signal_4)
        } else if (item.rssi > -50) {
            iv_scan_signal.background = ContextCompat.getDrawable(context,com.melrelix.v3.base.platform.common.R.mipmap.common_signal_3)
        } else if (item.rssi > -76.5) {
            iv_scan_signal.background = ContextCompat.getDrawable(context,com.melrelix.v3.base.platform.common.R.mipmap.common_signal_2)
        } else {
            iv_scan_signal.background = ContextCompat.getDrawable(context,com.melrelix.v3.base.platform.common.R.mipmap.common_signal_1)
        }
    }
}
