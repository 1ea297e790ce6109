/*
 * Binds each scanned AssetTagSensor to a list row using its asset-tag advertising frame. General
 * fields and the frame's flags, counter, measured power and raw hex are set first, with
 * temperature and voltage defaulted to N/A. When a frame exists, its payload is decrypted with the
 * manager's secret key if it is encrypted and a key is set. The payload is then cut into MAC,
 * battery and temperature bytes that overwrite the defaults, or masked with **** if no key is set.
 * Tapping the row header toggles the detail section, and the copy button puts the raw hex on the
 * clipboard.
 */
package com.valnora.v3.busi_mtb02.adapter

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valnora.mtb02.bean.AssetTagSensor
import com.valnora.mtb02.enums.AssetTagAdvertisingFrameType
import com.valnora.mtb02.frames.AssetTagFrame
import com.valnora.mtb02.manager.AssetTagSensorBleManager
import com.valnora.mtb02.utils.AssetTagSensorUtil
import com.valnora.mtb02.utils.CipherWrapper
import com.valnora.mtb02.utils.NumberUtil
import com.melrelix.ble.v3.utils.Tools
import com.valnora.v3.busi_mtb02.R
import com.valnora.v3.busi_mtb02.view.activity.ScanDevicesListActivity

/**
 * Asset Tag Sensor List Adapter
 */
open class AssetTagSensorListAdapter(datas: MutableList<AssetTagSensor>?) :
    BaseQuickAdapter<AssetTagSensor, BaseViewHolder>(R.layout.busi_mtb02_item_scan_devices_list, datas) {

    override fun convert(holder: BaseViewHolder, item: AssetTagSensor) {
        // A null frame leaves every frame field below on its fallback, such as 0 or N/A.
        val assetTagFrame: AssetTagFrame? = item.getMinewFrame(AssetTagAdvertisingFrameType.ASSET_TAG_FRAME) as AssetTagFrame?

        // General broadcast data
        holder.setText(R.id.scan_device_name_tv, "${item.name ?: ""}")
            .setText(R.id.tv_scan_device_mac, "${item.macAddress}")
            .setText(R.id.tv_scan_device_rssi, "${assetTagFrame?.calculateAdvInterval?.let { if (it == -1L) "N/A" else "$it ms" } ?: "N/A"} <-> ${item.rssi}dBm")
        // Specific broadcast data
        holder.setText(R.id.cte_flag_tv, "${assetTagFrame?.cteFlag ?: 0}")
            .setVisible(R.id.cte_length_layout, assetTagFrame?.cteFlag == 1)
            .setText(R.id.cte_length_tv, "${assetTagFrame?.cteLength ?: 0}")
            .setText(R.id.encrypto_flag_tv, "${assetTagFrame?.encryptoFlag ?: 0}")
            .setText(R.id.counter_tv, "${assetTagFrame?.noneCounter ?: 0}")
            .setText(R.id.measure_power_tv, "${assetTagFrame?.measuredPower ?: 0}dBm")
            .setText(R.id.raw_data_tv, "0x${assetTagFrame?.rawDataHex ?: 0}")
        // Resetting these on every bind stops a recycled row from keeping another sensor's
        // temperature and voltage.
        holder.setText(R.id.tv_temperature, "N/A")
            .setText(R.id.tv_voltage, "N/A")

        assetTagFrame?.let {
            // secret key
            val secretKey = AssetTagSensorBleManager.getInstance().secretKey
            // Decryption runs only when the frame is encrypted and a key is set; otherwise the
            // payload bytes are used as they are.
            val encryptoData = if (it.encryptoFlag == 1) {
                if (!secretKey.isNullOrEmpty()) {
                    CipherWrapper.data_decrypt(AssetTagSensorUtil.hexStringToBytes(secretKey), it.none, it.encryptoDataByte)
                } else {
                    it.encryptoDataByte
                }
            } else {
                it.encryptoDataByte
            }

            // The payload must hold at least 10 bytes: 0–5 are the MAC in reversed byte order, 6–7
            // the battery value and 8–9 the temperature; a shorter array makes arraycopy throw.
            val macBytes = ByteArray(6)
            System.arraycopy(encryptoData, 0, macBytes, 0, 6)
            Tools.reverse(macBytes)
            AssetTagSensorUtil.bytesArrayToHexString(macBytes)

            val batBytes = ByteArray(2)
            System.arraycopy(encryptoData, 6, batBytes, 0, 2)

            val tempBytes = ByteArray(2)
            System.arraycopy(encryptoData, 8, tempBytes, 0, 2)

            // show data
            if (it.encryptoFlag == 1) {
                // An encrypted frame with no key gets its MAC, temperature and voltage masked
                // rather than shown as undecrypted bytes.
                if (!secretKey.isNullOrEmpty()) {
                    holder.setText(R.id.tv_scan_device_mac, Tools.bytesToHexString(macBytes, ":"))
                        .setText(R.id.tv_temperature, "${it.getSocTemperature(tempBytes)}\u2103")
                        .setText(R.id.tv_voltage, "${NumberUtil.setScale(it.getBatterVoltage(batBytes).toFloat() / 1000, 3)}V")
                } else {
                    holder.setText(R.id.tv_scan_device_mac, "****")
                        .setText(R.id.tv_temperature, "****")
                        .setText(R.id.tv_voltage, "****")
                }
            } else {
                holder.setText(R.id.tv_scan_device_mac, "${Tools.bytesToHexString(macBytes, ":")}")
                    .setText(R.id.tv_temperature, "${it.getSocTemperature(tempBytes)}\u2103")
                    .setText(R.id.tv_voltage, "${it.getBatterVoltage(batBytes) / 1000.0f}V")
            }
        }

        val alwaysShowRootLayout = holder.getView<ConstraintLayout>(R.id.always_show_root_layout)
        val hintDataRootLayout = holder.getView<LinearLayout>(R.id.hint_data_root_layout)
        val copyRawDataBtn = holder.getView<AppCompatImageView>(R.id.copy_raw_data_btn)
        alwaysShowRootLayout.setOnClickListener {
            // Clears the activity's static sort flag before toggling the detail section between
            // visible and gone.
            ScanDevicesListActivity.isNeedSort = false
            hintDataRootLayout.visibility = if (hintDataRootLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        copyRawDataBtn.setOnClickListener {
            // With no frame there is nothing to copy, so the tap does nothing.
            assetTagFrame?.let {
                ClipboardUtils.copyText(it.rawDataHex)
                ToastUtils.showShort(context.getString(R.string.busi_mtb02_copy_text_to_clipboard))
            }
        }
    }
}
