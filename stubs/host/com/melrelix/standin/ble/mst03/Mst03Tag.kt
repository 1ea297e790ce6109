/*
 * Stands in for an MST03 temperature tag (product id 000C) on the BLE device stand-in: it
 * advertises its device-information frame (CA00) and a combination frame (CA03) with its
 * temperature block (type 0x20, 8.8 fixed point), and answers the V3 commands the MST03 SDK sends:
 * 0x24 advertising parameters per frame slot, 0x35 sensor configuration (stored and read back),
 * 0x3F history records, 0x4A firmware version. The history reply holds the stored records in
 * packets of a 12-byte head, the time deltas and the temperatures (fraction bytes, then the
 * integer bytes LZO-compressed with liblzo2 through the JNI shim).
 */
package com.melrelix.standin.ble.mst03

import com.melrelix.ble.v3.jni.LZOjni
import com.melrelix.ble.v3.utils.ByteUtil
import com.melrelix.standin.ble.Adv
import com.melrelix.standin.ble.BleDevice
import com.melrelix.standin.ble.V3Link
import com.melrelix.standin.ble.V3Request
import java.io.ByteArrayOutputStream

class Mst03Tag(
    mac: String,
    secretKey: String,
    temperature: Float = 23.5f,
    firmware: Triple<Int, Int, Int> = Triple(1, 2, 3),
) {
    val device = BleDevice(mac, "MST03", Adv.deviceInformation(mac, 0x000C, 88, firmware), secretKey)

    /** The stored history: epoch seconds to °C, in time order. */
    val records = ArrayList<Pair<Long, Float>>()

    /** Advertising parameters per frame slot (0 device information, 1 combination), as written. */
    val adv = hashMapOf(
        0 to advParams(0, 0xA100, 1000, 0),
        1 to advParams(1, 0xA103, 2000, -4),
    )

    /** Set once the app has powered the device off (0x1A). */
    var poweredOff = false

    init {
        device.onV3(0x1A) { _, _ -> byteArrayOf(0).also { poweredOff = true } }
        device.advertisements += Adv.combination(mapOf(0x20 to ByteUtil.htTo8_8Byte(temperature)))
        device.settings[0x35] = sensorConfig(60, 5f to 40f, -25f to -5f)
        device.onV3(0x24) { _, r ->
            val slot = r.data[0].toInt()
            if (r.flag == 0x02) byteArrayOf(0).also { adv[slot] = r.data } else byteArrayOf(0) + adv.getValue(slot)
        }
        device.onV3(0x4A) { _, _ -> byteArrayOf(0, 1, 0, 0) + version(firmware) }
        device.onV3(0x3F) { _, r -> history(r) }
    }

    /** 0x35 data: 0000 + count (2 bits) + 00, interval (4 LE), then per range high, low, 0x8000, 0x8000. */
    fun sensorConfig(interval: Int, vararg ranges: Pair<Float, Float>): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(ranges.size shl 2)
        out.write(le(interval.toLong(), 4))
        for ((low, high) in ranges) {
            out.write(ByteUtil.htTo8_8Byte(high))
            out.write(ByteUtil.htTo8_8Byte(low))
            out.write(byteArrayOf(0x80.toByte(), 0, 0x80.toByte(), 0))
        }
        return out.toByteArray()
    }

    private fun advParams(slot: Int, frameType: Int, interval: Int, txPower: Int) =
        byteArrayOf(slot.toByte(), frameType.toByte(), (frameType shr 8).toByte()) + le(interval.toLong(), 4) + byteArrayOf(txPower.toByte(), 0, 0)

    private fun version(v: Triple<Int, Int, Int>): ByteArray {
        val bits = (v.first shl 13) or (v.second shl 7) or v.third
        return byteArrayOf((bits shr 8).toByte(), bits.toByte())
    }

    /**
     * 0x3F read: type 0 all records, type 1 those from start to end (seconds, LE at 3 and 7).
     * Reply: status, type, time filter flag, transmission status 3, then the packets.
     */
    private fun history(r: V3Request): ByteArray {
        val type = r.data[1].toInt()
        val chosen = if (type == 1) {
            val start = V3Link.le(r.data, 3, 4).toLong() and 0xFFFFFFFFL
            val end = V3Link.le(r.data, 7, 4).toLong() and 0xFFFFFFFFL
            records.filter { it.first in start..end }
        } else records
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0, type.toByte(), if (type == 1) 1 else 0, 3))
        chosen.chunked(255).forEach { out.write(packet(it)) }
        return out.toByteArray()
    }

    private fun packet(part: List<Pair<Long, Float>>): ByteArray {
        val data = ByteArrayOutputStream()
        var previous = part[0].first
        for ((time, _) in part) {
            val delta = time - previous
            previous = time
            val size = (1..4).first { delta < 1L shl (8 * it - 2) }
            val value = delta or ((size - 1).toLong() shl (8 * size - 2))
            for (i in size - 1 downTo 0) data.write((value shr (8 * i)).toInt())
        }
        val fixed = part.map { ByteUtil.htTo8_8Byte(it.second) }
        fixed.forEach { data.write(it[1].toInt()) }
        data.write(LZOjni.compress(ByteArray(fixed.size) { fixed[it][0] }))
        val body = data.toByteArray()
        val head = ByteArray(12)
        head[0] = 0x48 // version 1, no dynamic head, compressed
        head[1] = part.size.toByte()
        head[2] = 3
        le(body.size.toLong(), 2).copyInto(head, 5)
        le(part[0].first, 4).copyInto(head, 8)
        return head + body
    }

    private fun le(value: Long, size: Int) = ByteArray(size) { (value shr (8 * it)).toByte() }
}
