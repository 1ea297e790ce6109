/*
 * Stands in for an MST01 LoRaWAN T/H sensor (product id 000A for 915 MHz, 001A for 868 MHz) on
 * the BLE device stand-in: it advertises its device-information frame (CA00), a combination frame
 * (CA03, block 1: temperature and humidity in 8.8) and a string frame (CA02) with its name, and
 * answers the V3 commands the LoRaWAN SDK sends: 0x24 advertising parameters per frame slot (slot
 * 2 carries the name, which the CA02 frame then advertises) and 0x4A firmware version; the sensor
 * configuration (0x35), the LoRaWAN report cycle (0x4C) and the time (0x3E) are stored and read
 * back.
 */
package com.melrelix.standin.ble.lorawan

import com.melrelix.ble.v3.utils.ByteUtil
import com.melrelix.standin.ble.Adv
import com.melrelix.standin.ble.BleDevice

class LoRaWanSensor(mac: String, secretKey: String, band868: Boolean = false, var name: String = "LoRa01") {
    val device = BleDevice(mac, "MST01", Adv.deviceInformation(mac, if (band868) 0x001A else 0x000A, 75, Triple(1, 3, 2)), secretKey)

    /** Advertising parameters per frame slot (0 device information, 1 combination, 2 string with the name). */
    val adv = hashMapOf(0 to advParams(0, 0xA100, ""), 1 to advParams(1, 0xA103, ""), 2 to advParams(2, 0xA102, name))

    /** Set once the app has powered the device off (0x1A). */
    var poweredOff = false

    init {
        device.onV3(0x1A) { _, _ -> byteArrayOf(0).also { poweredOff = true } }
        device.advertisements += Adv.combination(mapOf(0x01 to ByteUtil.htTo8_8Byte(22.5f) + ByteUtil.htTo8_8Byte(48.25f)))
        device.advertisements += stringFrame()
        device.settings[0x35] = sensorConfig(60, 5f to 40f, 20f to 80f)
        device.settings[0x4C] = byteArrayOf(0x2C, 0x01, 0, 0, 0) // report every 300 s
        device.onV3(0x24) { _, r ->
            val slot = r.data[0].toInt()
            if (r.flag and 0x03 != 0x02) return@onV3 byteArrayOf(0) + adv.getValue(slot)
            adv[slot] = r.data
            if (slot == 2) {
                name = String(r.data, 10, r.data[9].toInt())
                device.advertisements[2] = stringFrame()
            }
            byteArrayOf(0)
        }
        device.onV3(0x4A) { _, _ -> byteArrayOf(0, 1, 0, 0, 0x21, 0x82.toByte()) } // application core 1.3.2
    }

    /** 0x35 data: 0000 + one range (2 bits) + 00, interval (4 LE), then high and low temperature, high and low humidity (8.8). */
    fun sensorConfig(interval: Int, temperature: Pair<Float, Float>, humidity: Pair<Float, Float>) =
        byteArrayOf(0x04) + ByteArray(4) { (interval shr (8 * it)).toByte() } +
            ByteUtil.htTo8_8Byte(temperature.second) + ByteUtil.htTo8_8Byte(temperature.first) +
            ByteUtil.htTo8_8Byte(humidity.second) + ByteUtil.htTo8_8Byte(humidity.first)

    /** A string frame is as long as its name: flags, manufacturer AD with CA02, the name, 4 tail bytes. */
    private fun stringFrame(): ByteArray {
        val manufacturer = byteArrayOf(0x39, 0x06, 0xCA.toByte(), 0x02) + name.toByteArray() + ByteArray(4)
        return byteArrayOf(0x02, 0x01, 0x06, (manufacturer.size + 1).toByte(), 0xFF.toByte()) + manufacturer
    }

    private fun advParams(slot: Int, frameType: Int, name: String) =
        byteArrayOf(slot.toByte(), frameType.toByte(), (frameType shr 8).toByte(), 0xE8.toByte(), 0x03, 0, 0, 0, 0, name.length.toByte()) +
            name.toByteArray()
}
