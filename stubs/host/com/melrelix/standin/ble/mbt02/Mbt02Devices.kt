/*
 * Stands in for the MBT02 repeater tag and the MBT02 connectable asset tag on the BLE stand-in
 * (BleStandIn.kt): their advertisements and the V3 commands their SDKs speak, each device keeping
 * its own settings.
 *   MBT02: CA03 combination frame (0x25 product "0008", 0x21 battery, 0x22 tamper state, 0x24
 *   MAC) and a CA1A repeater frame with two relayed MACs.
 *   Connectable asset tag: CA00 device information frame with product "0003".
 * Commands: 74 firmware version; 36 advertising parameters per slot (the write's first byte is
 * the slot, a read names the slot); 57 scan configuration (the read answers with the mode bits of
 * its flag, then the stored usages); 67 option switches (status bit 7, option id bits 0..6: 3 BLE
 * scan, 7 tamper-proof); 42 LED (no flag byte); 44 reset back to the factory settings; 52
 * trigger, 56 buzzer and 68 accelerometer are stored on a write and read back as stored.
 */
package com.melrelix.standin.ble.mbt02

import com.melrelix.standin.ble.Adv
import com.melrelix.standin.ble.BleDevice

object Mbt02Devices {
    const val LED = 42
    const val BUZZER = 56
    const val SCAN = 57
    const val ACC = 68
    const val OPTION = 67
    const val ADV = 36

    private fun macBytes(mac: String) = mac.split(":").map { it.toInt(16).toByte() }.reversed().toByteArray()

    private fun le(value: Int, size: Int) = ByteArray(size) { (value shr (8 * it)).toByte() }

    /** One scan usage as the device stores it: id, type, trigger ids, durations, scan option and filters. */
    fun usage(type: Int, enabled: Boolean, restartSeconds: Int, timeout: Int, rule: Int = 0, filters: ByteArray = byteArrayOf(0)) =
        byteArrayOf(0, 0, type.toByte()) + ByteArray(8) + le(0, 4) + le(restartSeconds, 4) +
            byteArrayOf(((rule shl 6) or if (enabled) 1 else 0).toByte()) + le(160, 2) + le(160, 2) + le(timeout / 10, 2) + filters

    /** The MBT02's factory settings: periodic scanning (5 min cycle, 30 s timeout) on, motion scanning (600) off. */
    private fun mbt02Defaults(device: BleDevice) {
        device.settings.clear()
        device.settings[SCAN] = le(0, 3) + byteArrayOf(2) + usage(0, true, 270, 30_000) + usage(1, false, 0, 600)
        device.settings[ADV] = byteArrayOf(0, 0x03, 0xCA.toByte()) + le(1000, 4) + byteArrayOf(0, 0, 0)
        device.settings[ADV + 0x100] = byteArrayOf(1, 0x1A, 0xCA.toByte()) + le(2000, 4) + byteArrayOf(-4, 0, 0)
        device.settings[ACC] = byteArrayOf(0) + le(25, 4) + byteArrayOf(0, 0x4C, 0, 0x4C, 0, 0x4C, 2)
        device.settings[OPTION] = byteArrayOf(0x83.toByte(), 0x07)
        device.settings[52] = byteArrayOf(0)
    }

    /** 16-bit packed version major(3).minor(6).patch(7), firmware type 0. */
    private fun firmware(major: Int, minor: Int, patch: Int): ByteArray {
        val v = (major shl 13) or (minor shl 7) or patch
        return byteArrayOf(0, 1, 0, 0, (v shr 8).toByte(), v.toByte())
    }

    fun mbt02(mac: String, secretKey: String = "3141592653589793", tamper: Int = 0): BleDevice {
        val blocks = linkedMapOf(0x25 to byteArrayOf(0x00, 0x08), 0x21 to byteArrayOf(87), 0x22 to byteArrayOf(tamper.toByte()), 0x24 to macBytes(mac))
        val device = BleDevice(mac, "MBT02", Adv.combination(blocks), secretKey)
        val relays = macBytes("C3:00:00:00:00:01") + 0 + macBytes("C3:00:00:00:00:02") + 1
        device.advertisements += Adv.frame(0xCA1A, byteArrayOf(0, 1, 0x01) + relays + byteArrayOf(0, 0, 0x12, 0x34))
        mbt02Defaults(device)
        device.onV3(74) { _, _ -> firmware(1, 2, 3) }
        device.onV3(44) { dev, _ -> mbt02Defaults(dev); byteArrayOf(0) }
        device.onV3(LED) { dev, req -> dev.settings[LED] = req.value; byteArrayOf(0) }
        device.onV3(ADV) { dev, req ->
            val slot = req.data[0].toInt() and 0x07
            val key = if (slot == 0) ADV else ADV + 0x100 * slot
            if (req.flag and 0x03 == 0x02) byteArrayOf(0).also { dev.settings[key] = req.data }
            else byteArrayOf(0) + (dev.settings[key] ?: byteArrayOf(slot.toByte(), -1, -1) + le(1000, 4) + byteArrayOf(0, 0, 0))
        }
        device.onV3(SCAN) { dev, req ->
            if (req.flag and 0x03 == 0x02) byteArrayOf(0).also { dev.settings[SCAN] = req.data }
            else byteArrayOf((req.flag and 0xC0).toByte()) + dev.settings.getValue(SCAN)
        }
        device.onV3(OPTION) { dev, req ->
            val options = dev.settings.getValue(OPTION).associateBy { it.toInt() and 0x7F }.toMutableMap()
            if (req.flag and 0x03 == 0x02) {
                req.data.drop(1).forEach { options[it.toInt() and 0x7F] = it }
                dev.settings[OPTION] = options.values.toByteArray()
                byteArrayOf(0)
            } else {
                byteArrayOf(0, options.size.toByte()) + options.values.toByteArray()
            }
        }
        return device
    }

    /** The option switch's status (bit 7) for an option id: 3 BLE scan, 7 tamper-proof. */
    fun option(device: BleDevice, id: Int) = device.settings.getValue(OPTION).first { (it.toInt() and 0x7F) == id }.toInt() shr 7 and 1

    fun connectableAssetTag(mac: String, secretKey: String = "3141592653589793"): BleDevice {
        val device = BleDevice(mac, "MBT02 Tag", Adv.deviceInformation(mac, 0x0003, battery = 64), secretKey)
        device.onV3(74) { _, _ -> firmware(2, 0, 1) }
        device.onV3(LED) { dev, req -> dev.settings[LED] = req.value; byteArrayOf(0) }
        return device
    }

}
