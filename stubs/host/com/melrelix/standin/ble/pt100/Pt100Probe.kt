/*
 * Stands in for an MST01-PT100 temperature probe (product id 000B) on the BLE device stand-in: it
 * advertises its device-information frame (CA00) and its industrial T/H frame (CA05: status,
 * temperature 16.8, humidity 8.8 and the 8-byte name), and answers the V3 commands the PT100 SDK
 * sends: 0x24 advertising parameters per frame slot (slot 1 carries the name, which the CA05 frame
 * then advertises), 0x35 sensor configuration (sampling interval, delay, the two alarm ranges in
 * 16.8, read back as message type 1), 0x36 history records (those from the start to the end time,
 * 16.8), 0x43 option switches (the temperature unit, stored), 0x4A firmware version and 0x6A the
 * measuring range.
 */
package com.melrelix.standin.ble.pt100

import com.melrelix.ble.v3.utils.ByteUtil
import com.melrelix.standin.ble.Adv
import com.melrelix.standin.ble.BleDevice
import com.melrelix.standin.ble.V3Link
import java.io.ByteArrayOutputStream

class Pt100Probe(
    val mac: String,
    secretKey: String,
    var name: String = "PT100",
    var temperature: Float = 21.5f,
    val range: Pair<Int, Int> = -50 to 150,
) {
    val device = BleDevice(mac, "MST01", Adv.deviceInformation(mac, 0x000B, 90, Triple(2, 1, 0)), secretKey)

    /** The stored history: epoch seconds to °C, in time order. */
    val records = ArrayList<Pair<Long, Float>>()

    /** Advertising parameters per frame slot (0 device information, 1 T/H with the name), as written. */
    val adv = hashMapOf(0 to advParams(0, 0xA100, 1000, 0, ""), 1 to advParams(1, 0xA105, 2000, 4, name))

    /** Set once the app has powered the device off (0x1A). */
    var poweredOff = false

    init {
        device.onV3(0x1A) { _, _ -> byteArrayOf(0).also { poweredOff = true } }
        device.advertisements += htFrame()
        device.settings[0x35] = sensorConfig(60, 300, 2f to 20f, 15f to 30f)
        device.settings[0x43] = byteArrayOf(0x01, 0x02) // one switch: number 2, the unit, 0 = °C
        device.onV3(0x24) { _, r ->
            val slot = r.data[0].toInt()
            if (r.flag and 0x03 != 0x02) return@onV3 byteArrayOf(0) + adv.getValue(slot)
            adv[slot] = r.data
            if (slot == 1) {
                name = String(r.data, 10, r.data[9].toInt())
                device.advertisements[1] = htFrame()
            }
            byteArrayOf(0)
        }
        device.onV3(0x35) { _, r -> if (r.flag and 0x03 == 0x02) byteArrayOf(0).also { device.settings[0x35] = r.data } else byteArrayOf(0x40) + device.settings.getValue(0x35) }
        device.onV3(0x36) { _, r -> history(V3Link.le(r.value, 0, 4).toLong() and 0xFFFFFFFFL, V3Link.le(r.value, 4, 4).toLong() and 0xFFFFFFFFL) }
        device.onV3(0x4A) { _, _ -> byteArrayOf(0, 1, 0, 0, (2 shl 5).toByte(), (1 shl 7).toByte()) }
        device.onV3(0x6A) { _, _ -> byteArrayOf(0, 1, 0) + le(range.first.toLong(), 2) + le(range.second.toLong(), 2) }
    }

    /** The unit the probe keeps: 0 °C, 1 °F. */
    val unit: Int get() = (device.settings[0x43]?.get(1)?.toInt() ?: 0) shr 7 and 1

    /** 0x35 data: temperature packets (none), interval, delay, slot, T/H packet count, then high and low (16.8) and 0x8000 twice. */
    fun sensorConfig(interval: Int, delay: Int, vararg ranges: Pair<Float, Float>): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(0)
        out.write(le(interval.toLong(), 4))
        out.write(le(delay.toLong(), 4))
        out.write(ByteArray(4))
        out.write(ranges.size)
        for ((low, high) in ranges) {
            out.write(ByteUtil.htTo16_8Byte(high))
            out.write(ByteUtil.htTo16_8Byte(low))
            out.write(byteArrayOf(0x80.toByte(), 0, 0x80.toByte(), 0))
        }
        return out.toByteArray()
    }

    private fun htFrame(): ByteArray {
        val body = ByteArray(17)
        body[0] = 1
        ByteUtil.htTo16_8Byte(temperature).copyInto(body, 3)
        name.toByteArray().copyInto(body, 8, 0, minOf(8, name.length))
        return Adv.frame(0xCA05, body)
    }

    private fun advParams(slot: Int, frameType: Int, interval: Int, txPower: Int, name: String) =
        byteArrayOf(slot.toByte(), frameType.toByte(), (frameType shr 8).toByte()) + le(interval.toLong(), 4) +
            byteArrayOf(txPower.toByte(), 0, name.length.toByte()) + name.toByteArray()

    /** 0x36: package type 1 (16.8 temperatures), T/H flag, MAC, then time (4 LE), temperature (3), humidity (2) each. */
    private fun history(start: Long, end: Long): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x40, 1))
        out.write(mac.split(":").map { it.toInt(16).toByte() }.reversed().toByteArray())
        for ((time, celsius) in records.filter { it.first in start..end }) {
            out.write(le(time, 4))
            out.write(ByteUtil.htTo16_8Byte(celsius))
            out.write(byteArrayOf(0x80.toByte(), 0))
        }
        return out.toByteArray()
    }

    private fun le(value: Long, size: Int) = ByteArray(size) { (value shr (8 * it)).toByte() }
}
