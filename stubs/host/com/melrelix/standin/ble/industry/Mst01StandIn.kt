/*
 * Stands in for an MST01 industrial temperature/humidity sensor (com.rennotia.industry): it advertises a
 * CA00 device-information frame with product id 0004 and a CA05 HT frame, and over the older V3 framing
 * (SensorV3Link) it keeps its settings: advertising parameters per frame (0x24: 0 device info, 1 HT with
 * its name), the sensor configuration (0x35: two alarm ranges, sampling interval), the option switches
 * (0x43: id 2 is the temperature unit), and answers the history read (0x36: start, end, now in seconds)
 * with the records of that range. A reset (0x2C) brings back the factory settings; power off (0x1A) is noted, firmware (0x03) is V3Link's.
 */
package com.melrelix.standin.ble.industry

import com.melrelix.standin.ble.Adv
import com.melrelix.standin.ble.BleDevice
import com.melrelix.standin.ble.V3Link
import com.melrelix.standin.ble.V3Request
import com.melrelix.standin.ble.sensor.SensorV3Link
import com.melrelix.standin.ble.sensor.advertisingParameters

class Mst01StandIn(mac: String, name: String = "MST01", secretKey: String = "3141592653589793") {
    val device = BleDevice(mac, name, Adv.deviceInformation(mac, 0x0004, firmware = Triple(1, 2, 3)), secretKey)

    /** Advertising parameters per frame type, as the device stores them (frame type first). */
    val advertising = HashMap<Int, ByteArray>()

    var poweredOff = false

    /** The recorded history: epoch seconds to temperature (°C) and humidity (%). */
    val history = sortedMapOf<Long, Pair<Float, Float>>()

    init {
        device.v3Link = ::SensorV3Link
        device.advertisements += Adv.frame(0xCA05, byteArrayOf(0x01, 0x00, 0x00) + fixed(23.5f) + fixed(45.25f) +
            name.padEnd(8).toByteArray().copyOf(8) + 0)
        factorySettings()
        device.onV3(0x2C) { _, _ -> factorySettings(); byteArrayOf(0) }
        device.onV3(0x1A) { _, _ -> poweredOff = true; byteArrayOf(0) }
        device.onV3(0x24, advertisingParameters(advertising))
        device.onV3(0x36) { dev, request -> readHistory(dev, request); null }
    }

    /** What the sensor holds when new and after a reset. */
    private fun factorySettings() {
        advertising[0] = byteArrayOf(0, 0, 0) + V3Link.le4(1000) + 0 + 0
        advertising[1] = byteArrayOf(1, 0, 0) + V3Link.le4(1000) + 0 + 0 + device.name.length.toByte() + device.name.toByteArray()
        // two alarm ranges (high, low temperature, high, low humidity; 0x8000 = off) and a 60 s sampling interval
        device.settings[0x35] = byteArrayOf(0x08) + V3Link.le4(60) + fixed(30f) + fixed(-10f) + fixed(80f) + fixed(20f) +
            fixed(40f) + fixed(20f) + OFF + OFF
        device.settings[0x43] = byteArrayOf(0x01, 0x02)
    }

    /**
     * The history of [start, end]: the request acknowledged alone, then one message with two status
     * bytes, the MAC (reversed) and 8 bytes a record (seconds LE, temperature, humidity), then the end frame.
     */
    private fun readHistory(dev: BleDevice, request: V3Request) {
        val start = V3Link.le(request.value, 0, 4).toLong() and 0xFFFFFFFFL
        val end = V3Link.le(request.value, 4, 4).toLong() and 0xFFFFFFFFL
        val records = history.subMap(start, end + 1).entries.fold(ByteArray(0)) { acc, (time, value) ->
            acc + V3Link.le4(time.toInt()) + fixed(value.first) + fixed(value.second)
        }
        val mac = dev.mac.split(":").map { it.toInt(16).toByte() }.reversed().toByteArray()
        for (link in dev.links) {
            val sensor = link.v3 as SensorV3Link
            sensor.frames(V3Link.tlv(0x36, byteArrayOf(0)), end = false)
            if (records.isNotEmpty()) sensor.frames(V3Link.tlv(0x36, byteArrayOf(0, 0) + mac + records), end = false)
            sensor.frames(V3Link.tlv(0x36, byteArrayOf(0)), end = true)
        }
    }

    companion object {
        private val OFF = byteArrayOf(0x80.toByte(), 0)

        /** A value as the sensor sends it: signed whole part, then the fraction in 1/256. */
        fun fixed(value: Float): ByteArray {
            val whole = Math.floor(value.toDouble()).toInt()
            return byteArrayOf(whole.toByte(), ((value - whole) * 256).toInt().toByte())
        }
    }
}
