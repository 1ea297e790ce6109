/*
 * Binds each scanned asset tag sensor to one row of the scan list. It reads the sensor's asset tag
 * frame once per bind and shows the interval, RSSI, flag fields and raw hex. When a frame exists,
 * it slices a 10-byte payload into MAC, voltage and temperature. The payload is decrypted first
 * only when the frame is flagged encrypted and the shared BLE manager holds a secret key. Tapping
 * the row also clears the static isNeedSort flag on ScanDevicesListActivity.
 */
package com.valnora.v3.busi_mtb06.adapter

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valnora.v3.busi_mtb06.R
import com.valnora.v3.busi_mtb06.view.activity.ScanDevicesListActivity
import com.valnora.v3.mtb06.bean.AssetTagSensor
import com.valnora.v3.mtb06.enums.AssetTagAdvertisingFrameType
import com.valnora.v3.mtb06.frames.AssetTagFrame
import com.valnora.v3.mtb06.manager.AssetTagSensorBleManager
import com.valnora.v3.mtb06.utils.AssetTagSensorUtil
import com.valnora.v3.mtb06.utils.CipherWrapper
import com.valnora.v3.mtb06.utils.NumberUtil
import com.melrelix.ble.v3.utils.Tools

class AssetTagSensorListAdapter(datas: MutableList<AssetTagSensor>?) :
    BaseQuickAdapter<AssetTagSensor, BaseViewHolder>(
        R.layout.busi_mtb06_item_scan_devices_list,
        datas
    ) {

    /**
     * Runs for every bind, so each listener set below replaces the previous one and captures this
     * item's frame.
     */
    override fun convert(holder: BaseViewHolder, item: AssetTagSensor) {
        // The frame may be null, and every field below then falls back to 0 or "N/A". For example,
        // an interval of 1000 and an rssi of -62 give "1000 ms <-> -62dBm", and an interval of -1
        // gives "N/A <-> -62dBm". The CTE length row shows only when cteFlag is 1, and the raw hex
        // is prefixed with "0x".
        val assetTagFrame = item.getMinewFrame(AssetTagAdvertisingFrameType.ASSET_TAG_FRAME) as AssetTagFrame?
        holder.setText(R.id.scan_device_name_tv, item.name ?: "")
            .setText(R.id.tv_scan_device_mac, item.macAddress.toString())
            .setText(
                R.id.tv_scan_device_rssi,
                "${assetTagFrame?.let {
                    it.calculateAdvInterval.let { advInterval ->
                        if (advInterval == -1L) {
                            "N/A"
                        } else {
                            "$advInterval ms"
                        }
                    }
                } ?: "N/A"} <-> ${item.rssi}dBm"
            )
            .setText(R.id.cte_flag_tv, (assetTagFrame?.cteFlag ?: 0).toString())
            .setVisible(R.id.cte_length_layout, assetTagFrame?.cteFlag == 1)
            .setText(R.id.cte_length_tv, (assetTagFrame?.cteLength ?: 0).toString())
            .setText(R.id.encrypto_flag_tv, (assetTagFrame?.encryptoFlag ?: 0).toString())
            .setText(R.id.counter_tv, (assetTagFrame?.noneCounter ?: 0).toString())
            .setText(R.id.measure_power_tv, "${assetTagFrame?.measuredPower ?: 0}dBm")
            .setText(R.id.raw_data_tv, "0x${assetTagFrame?.rawDataHex ?: 0}")
        // Rows are reused by the RecyclerView, so these reset values keep a frameless item from
        // showing a previous item's readings.
        holder.setText(R.id.tv_temperature, "N/A")
            .setText(R.id.tv_voltage, "N/A")
        assetTagFrame?.let {
            // The key is read from the manager singleton on every bind, so a key stored there
            // takes effect when rows are next bound.
            val secretKey: String? = AssetTagSensorBleManager.getInstance().secretKey

            // Decryption happens only when the flag is 1 and the key is non-empty, and the key hex
            // string is turned into bytes with it.none as the second argument. In every other case
            // the bytes are used as received, and the encrypted-without-key case is masked below.
            val data = if (it.encryptoFlag == 1) {
                if (!secretKey.isNullOrEmpty()) {
                    CipherWrapper.data_decrypt(
                        AssetTagSensorUtil.hexStringToBytes(secretKey),
                        it.none,
                        it.encryptoDataByte
                    )
                } else {
                    it.encryptoDataByte
                }
            } else {
                it.encryptoDataByte
            }
            // The payload must hold at least 10 bytes, or these arraycopy calls throw
            // IndexOutOfBoundsException. Bytes 0 to 5 are the MAC.
            val macData: ByteArray = ByteArray(6)
            System.arraycopy(data, 0, macData, 0, 6)
            // Reverses in place, so payload bytes 01 02 03 04 05 06 display as 06:05:04:03:02:01.
            Tools.reverse(macData)
            AssetTagSensorUtil.bytesArrayToHexString(macData)

            //计算电压
            val voltageArray = ByteArray(2)
            // Bytes 6 and 7 hold the raw battery voltage, which is read as millivolts and divided
            // by 1000 below.
            System.arraycopy(data, 6, voltageArray, 0, voltageArray.size)

            //计算温度
            val temperatureArray = ByteArray(2)
            // Bytes 8 and 9 hold the SoC temperature.
            System.arraycopy(data, 8, temperatureArray, 0, temperatureArray.size)

            // The decoded MAC replaces the advertised macAddress set above whenever the payload is
            // readable.
            if (it.encryptoFlag == 1) {
                //加密
                if (!secretKey.isNullOrEmpty()) {
                    // The encrypted branch rounds the voltage to 3 decimals, so 3012 shows as
                    // 3.012V, while the plain branch prints the raw float quotient.
                    holder.setText(R.id.tv_scan_device_mac, Tools.bytesToHexString(macData, ":"))
                        .setText(
                            R.id.tv_temperature,
                            "${it.getSocTemperature(temperatureArray)}℃"
                        )
                        .setText(
                            R.id.tv_voltage,
                            "${NumberUtil.setScale(it.getBatterVoltage(voltageArray) / 1000f, 3)}V"
                        )
                } else {
                    // Without a key the bytes are still ciphertext, so the MAC, temperature and
                    // voltage are all masked.
                    holder.setText(R.id.tv_scan_device_mac, "****")
                        .setText(R.id.tv_temperature, "****")
                        .setText(R.id.tv_voltage, "****")
                }
            } else {
                //非加密
                holder.setText(R.id.tv_scan_device_mac, Tools.bytesToHexString(macData, ":"))
                    .setText(
                        R.id.tv_temperature,
                        "${it.getSocTemperature(temperatureArray)}℃"
                    )
                    .setText(
                        R.id.tv_voltage,
                        "${it.getBatterVoltage(voltageArray) / 1000f}V"
                    )
            }
        }

        val alwaysShowRootLayout =
            holder.getView<ConstraintLayout>(R.id.always_show_root_layout)
        val hintDataRootLayout =
            holder.getView<LinearLayout>(R.id.hint_data_root_layout)
        val copyRawDataBtn = holder.getView<AppCompatImageView>(R.id.copy_raw_data_btn)
        // Clears ScanDevicesListActivity.isNeedSort, then toggles the hidden detail section
        // between VISIBLE and GONE.
        alwaysShowRootLayout.setOnClickListener {
            ScanDevicesListActivity.isNeedSort = false
            hintDataRootLayout.visibility =
                if (hintDataRootLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // Does nothing when the row has no frame. It copies rawDataHex without the "0x" prefix
        // shown in the text.
        copyRawDataBtn.setOnClickListener {
            assetTagFrame?.let {
                ClipboardUtils.copyText(assetTagFrame.rawDataHex)
                ToastUtils.showShort(context.getString(R.string.busi_mtb06_copy_text_to_clipboard))
            }
        }
    }
}
