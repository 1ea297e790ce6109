/*
 * Stands in for an MWC01 BLE repeater (product "0006") on top of the BLE device stand-in: it
 * advertises the CA03 combination frame (blocks 0x25 product id, 0x24 MAC reversed, 0x21 battery,
 * 0x23 SOS state) and the CA1A repeater frame (usage, serial, group/count, two relayed MAC + RSSI
 * records, signature), and answers the V3 commands the repeater SDK sends:
 *   0x24 (36) advertising parameters, kept per slot (0 combination frame, 1 repeater frame):
 *        a write carries slot, frame type LE, interval LE(4), Tx power, trigger flag, data length;
 *        a read carries the slot and is answered with slot, frame type, interval, Tx power and the
 *        always-advertising flag;
 *   0x2C (44) reset: back to the factory settings;
 * and keeps, through the stand-in's store-on-write / return-on-read, 0x34 (52) trigger
 * configuration (count + 12-byte slot records), 0x39 (57) scan configuration (option, interval
 * and window in 0.625 ms, timeout in 10 ms, filters), 0x4A (74) firmware version and 0x43 option
 * switch.
 */
package com.melrelix.standin.ble.mwc01

import com.melrelix.standin.ble.Adv
import com.melrelix.standin.ble.BleDevice

class Mwc01Device(val mac: String, secretKey: String = "3141592653589793", battery: Int = 90, sos: Int = 0) {
    val ble = BleDevice(
        mac, "MWC01",
        Adv.combination(
            linkedMapOf(
                0x25 to byteArrayOf(0x00, 0x06),
                0x24 to macBytes(mac).reversedArray(),
                0x21 to byteArrayOf(battery.toByte()),
                0x23 to byteArrayOf(sos.toByte()),
            )
        ),
        secretKey,
    )

    /** Advertising parameters per slot: slot, frame type LE(2), interval LE(4), Tx power, always advertising. */
    val advSlots = HashMap<Int, ByteArray>()

    init {
        // CA1A: usage 1, serial 7, group 0 of 1 packet, two relayed devices, signature
        val relays = macBytes("AC:23:3F:11:22:33").reversedArray() + (-58).toByte() +
            macBytes("AC:23:3F:44:55:66").reversedArray() + (-71).toByte()
        ble.advertisements += Adv.frame(0xCA1A, byteArrayOf(0x01, 0x07, 0x01) + relays + byteArrayOf(0, 0, 0x5A, 0xA5.toByte()))
        factory()
        ble.onV3(0x24) { _, request ->
            val slot = request.data[0].toInt() and 0x07
            if (request.flag and 0x03 == 0x02) {
                advSlots[slot] = request.data.copyOfRange(0, 9)
                byteArrayOf(0)
            } else {
                advSlots[slot]?.let { byteArrayOf(0) + it } ?: byteArrayOf(0x14)
            }
        }
        ble.onV3(0x2C) { _, _ -> factory(); byteArrayOf(0) }
    }

    /** Interval (ms) and Tx power (dBm) of a slot as the device holds them. */
    fun advInterval(slot: Int) = le(advSlots.getValue(slot), 3, 4)
    fun advTxPower(slot: Int) = advSlots.getValue(slot)[7].toInt()

    private fun factory() {
        advSlots.clear()
        advSlots[0] = advSlot(0, 0xCA03, 1000, 0)
        advSlots[1] = advSlot(1, 0xCA1A, 500, -4)
        ble.settings.clear()
        // triggers: per slot a double click (emergency) and an acceleration (normal) record
        ble.settings[0x34] = byteArrayOf(4) + trigger(0, 0x0002, 200, 10000, 4) + trigger(0, 0x0009, 500, 0, 0) +
            trigger(1, 0x0002, 200, 10000, 4) + trigger(1, 0x0009, 500, 0, 0)
        // scan: option (type 0, single device rule, on), interval 1000 ms, window 100 ms, timeout 0, no filters
        ble.settings[0x39] = byteArrayOf(0, 0x01) + le2(1600) + le2(160) + le2(0) + 0
        // firmware: one record, application core, version 1.2.5
        ble.settings[0x4A] = byteArrayOf(1, 0, 0) + byteArrayOf(0x21, 0x05)
    }

    private fun advSlot(slot: Int, frameType: Int, interval: Int, txPower: Int) =
        byteArrayOf(slot.toByte()) + le2(frameType) + le2(interval) + le2(interval shr 16) + txPower.toByte() + 1

    private fun trigger(slot: Int, source: Int, interval: Int, duration: Int, txPower: Int) =
        byteArrayOf(slot.toByte()) + le2(source) + le2(interval) + le2(interval shr 16) + le2(duration) + le2(duration shr 16) + txPower.toByte()

    companion object {
        fun macBytes(mac: String) = mac.split(":").map { it.toInt(16).toByte() }.toByteArray()
        private fun le2(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte())
        private fun le(b: ByteArray, offset: Int, size: Int) = (size - 1 downTo 0).fold(0) { v, i -> (v shl 8) or (b[offset + i].toInt() and 0xFF) }
    }
}
