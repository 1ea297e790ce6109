/*
 * Binds each scanned MSP02Model to a list row. Each row shows the MAC address, a four-step signal
 * icon chosen from RSSI, and a battery view fed from the device's PIR frame when the model has
 * one.
 */
package com.melrelix.busi.msp02.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.ble.combine.base.enums.FrameType
import com.melrelix.busi.msp02.R
import com.melrelix.msp02.bean.MSP02Model
import com.melrelix.msp02.frames.PIRFrame
import com.melrelix.v3.base.platform.common.widget.BatteryView

class MSP02ScanListAdapter(datas: MutableList<MSP02Model>?) :
    BaseQuickAdapter<MSP02Model, BaseViewHolder>(R.layout.busi_msp02_item_scan_msp02, datas) {

    init {
        // Registering the row id sends taps on it to the adapter's child-click listener.
        addChildClickViewIds(R.id.scan_list_item)
    }

    override fun convert(holder: BaseViewHolder, item: MSP02Model) {

        holder.setText(R.id.mac_tv, "MAC: " + item.macAddress);

        val ivRssi = holder.getView<ImageView>(R.id.rssi_iv)

        // Thresholds are checked from strongest down and the first match wins. For example, -20
        // shows signal_4, -60 fails -50 but passes -76.5 and shows signal_2, and -80 falls to
        // signal_1.
        when {
            item.rssi > -25 -> {
                ivRssi.background = ContextCompat.getDrawable(context, com.melrelix.v3.base.platform.common.R.mipmap.common_signal_4);
            }

            item.rssi > -50 -> {
                ivRssi.background = ContextCompat.getDrawable(context, com.melrelix.v3.base.platform.common.R.mipmap.common_signal_3);
            }

            item.rssi > -76.5 -> {
                ivRssi.background = ContextCompat.getDrawable(context, com.melrelix.v3.base.platform.common.R.mipmap.common_signal_2);
            }

            else -> {
                ivRssi.background = ContextCompat.getDrawable(context, com.melrelix.v3.base.platform.common.R.mipmap.common_signal_1);
            }
        }

        val frame = item.getMinewFrame(FrameType.PIR_FRAME)
        val vieww = holder.getView<BatteryView>(R.id.bv_battery)

        // Holders are reused, so the battery view is hidden on every bind and shown only when this
        // item has a PIR frame with a positive battery value.
        vieww.visibility = View.INVISIBLE


        frame?.let {
            val pirFrame = it as PIRFrame
            if (pirFrame.battery > 0) {
                vieww.visibility = View.VISIBLE
                // Battery is scaled against 3100 and truncated to a percentage, so 1550 gives 50.
                vieww.setPower(((pirFrame.battery / 3100.toDouble()) * 100).toInt())
            }
        }
    }
}
