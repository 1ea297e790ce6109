/*
 * Stands in for an S4 door sensor (the device com.melrelix.ble.s4 talks to) on the BLE stand-in.
 * It advertises a CA00 device information frame with product id 0x0012 and a CA03 combination
 * frame whose block 0x1F holds the door/tamper/trigger flags and the open, close and tamper
 * counters, and answers the V3 commands the S4 SDK sends from its own state:
 *   36 advertising parameters per slot (slot, frame type, interval, tx power, always-advertising),
 *   52 trigger configuration, 62 device time, 89 secret key (stored by the default handler),
 *   63 history: the stored door/tamper records as one packet per 255 entries (12-byte head,
 *      uptime extension, timestamp deltas, status bytes compressed with LZOjni.compress),
 *   67 option switches (type 5 indicator light, type 6 data store: records are kept only when on),
 *   74 firmware version, 93 work periods (mode in the reply's first byte), 3/44 OTA and reset.
 * open(), close() and tamper() change the door as a magnet or a hand would.
 */
package com.melrelix.standin.ble.s4

import com.melrelix.ble.v3.jni.LZOjni
import com.melrelix.standin.ble.Adv
import com.melrelix.standin.ble.BleDevice
import com.melrelix.standin.ble.V3Request
import java.io.ByteArrayOutputStream

class S4Sensor(mac: String, secretKey: String = "3141592653589793", bootedSecondsAgo: Long = 3 * 86400L, battery: Int = 90) {
    /** One history record: device uptime in seconds, status (1 = open / triggered), type (0 = door, 1 = tamper). */
    data class Record(val uptime: Long, val status: Int, val type: Int)

    val device = BleDevice(mac, "S4", Adv.deviceInformation(mac, 0x0012, battery), secretKey)
    private val bootMillis = System.currentTimeMillis() - bootedSecondsAgo * 1000
    val records = mutableListOf<Record>()
    /** Option switches by type: 5 = indicator light, 6 = data store; 1 = on. */
    val switches = linkedMapOf(5 to 1, 6 to 1)
    /** Advertising parameters by slot: 0 = device information (CA00), 1 = combination (CA03). */
    val slots = hashMapOf(0 to slot(0, 0xCA00, 4000), 1 to slot(1, 0xCA03, 1000))
    var doorOpen = false
    var tampered = false
    var openCount = 0
    var closeCount = 0
    var tamperCount = 0
    var firmwareVersion = Triple(1, 2, 3)

    init {
        device.advertisements += combination()
        device.settings[0x34] = byteArrayOf(0)
        device.onV3(0x24) { _, r -> advertising(r) }
        device.onV3(0x43) { _, r -> optionSwitches(r) }
        device.onV3(0x4A) { _, _ -> firmware() }
        device.onV3(0x3F) { _, r -> history(r) }
        device.onV3(0x5D) { d, r ->
            if (r.flag and 0x03 == 0x02) byteArrayOf(0).also { d.settings[0x5D] = byteArrayOf(r.value[0]) + r.data }
            else d.settings[0x5D] ?: byteArrayOf(0x40, 0, 0, 0, 0)
        }
        device.onV3(0x2C) { d, _ -> byteArrayOf(0).also { reset(d) } }
    }

    fun uptime() = (System.currentTimeMillis() - bootMillis) / 1000

    /** A record made the given seconds ago (kept only while the data store switch is on). */
    fun record(secondsAgo: Long, status: Int, type: Int = 0) {
        if (switches[6] == 1) records += Record(uptime() - secondsAgo, status, type)
    }

    fun open() = door(true)

    fun close() = door(false)

    fun tamper() {
        tampered = true
        tamperCount++
        record(0, 1, 1)
        refresh()
    }

    private fun door(open: Boolean) {
        doorOpen = open
        if (open) openCount++ else closeCount++
        record(0, if (open) 1 else 0)
        refresh()
    }

    private fun refresh() {
        device.advertisements[1] = combination()
    }

    private fun combination(): ByteArray {
        val flags = (if (doorOpen) 0x80 else 0) or (if (tampered) 0x40 else 0)
        return Adv.combination(mapOf(0x1F to byteArrayOf(flags.toByte(), openCount.toByte(), closeCount.toByte(), tamperCount.toByte())))
    }

    /** Slot record as the device keeps it: slot, frame type (LE), interval (4 LE), tx power, always advertising. */
    private fun slot(slot: Int, frameType: Int, interval: Int) =
        byteArrayOf(slot.toByte(), frameType.toByte(), (frameType shr 8).toByte()) + le(interval.toLong(), 4) + byteArrayOf(0, 0)

    private fun advertising(r: V3Request): ByteArray {
        val slot = r.data[0].toInt() and 0x07
        if (r.flag and 0x03 == 0x02) {
            slots[slot] = r.data.copyOf(9)
            return byteArrayOf(0)
        }
        return byteArrayOf(0) + (slots[slot] ?: return byteArrayOf(0x14))
    }

    private fun optionSwitches(r: V3Request): ByteArray {
        if (r.flag and 0x03 == 0x02) {
            for (i in 1..r.data[0]) {
                val b = r.data[i].toInt()
                switches[b and 0x7F] = (b shr 7) and 1
            }
            return byteArrayOf(0)
        }
        return byteArrayOf(0, switches.size.toByte()) + switches.map { (type, on) -> ((on shl 7) or type).toByte() }
    }

    /** One application core entry: type 0 (2 LE), version major.minor.patch in 3.6.7 bits (big-endian). */
    private fun firmware(): ByteArray {
        val (major, minor, patch) = firmwareVersion
        val v = (major shl 13) or (minor shl 7) or patch
        return byteArrayOf(0, 1, 0, 0, (v shr 8).toByte(), v.toByte())
    }

    /**
     * Request data: time valid, query type (1 = with a start/end window), data type (5 = door).
     * Reply: status, query type, calibration (1 = the app keeps only the window), data type, then
     * packets of up to 255 records.
     */
    private fun history(r: V3Request): ByteArray {
        val type = r.data[1].toInt()
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0, type.toByte(), if (type == 1) 1 else 0, r.data[2]))
        for (chunk in records.sortedBy { it.uptime }.chunked(255)) out.write(packet(chunk))
        return out.toByteArray()
    }

    private fun packet(chunk: List<Record>): ByteArray {
        val data = ByteArrayOutputStream()
        var last = chunk[0].uptime
        for (rec in chunk) {
            val delta = rec.uptime - last
            last = rec.uptime
            val size = (1..4).first { delta < 1L shl (8 * it - 2) }
            data.write(((size - 1).toLong() shl (8 * size - 2) or delta).let { v -> ByteArray(size) { (v shr (8 * (size - 1 - it))).toByte() } })
        }
        data.write(LZOjni.compress(ByteArray(chunk.size) { (chunk[it].status shl 1 or chunk[it].type).toByte() }))
        val body = data.toByteArray()
        // version 0, factor 1 (one 4-byte extension word), compressed; extension: type 5 (uptime), 3 bytes
        val head = byteArrayOf(0x18, chunk.size.toByte(), 1, 0, 0) + le(body.size.toLong(), 2) + 0 + le(chunk[0].uptime, 4)
        return head + byteArrayOf((3 shl 5 or 5).toByte()) + le(uptime(), 3) + body
    }

    private fun reset(d: BleDevice) {
        d.settings.clear()
        d.settings[0x34] = byteArrayOf(0)
        records.clear()
        switches.putAll(mapOf(5 to 1, 6 to 1))
        slots.putAll(mapOf(0 to slot(0, 0xCA00, 4000), 1 to slot(1, 0xCA03, 1000)))
    }

    private fun le(value: Long, size: Int) = ByteArray(size) { (value shr (8 * it)).toByte() }
}
