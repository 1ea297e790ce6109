/*
 * Stands in for the V3 side of the devices of the older sensor SDK generation (com.valnora.sensor with
 * com.rennotia.industry and com.melrelix.radar): same authentication, cipher and request frames as
 * V3Link, but a reply is framed the way those SDKs read it: the MDU goes out
 * in data frames whose header byte 3 is 0, then an end frame whose byte 3 is non-zero (1 << 2) and
 * whose MDU ends with the status byte completes the answer. Every frame is encrypted on the one counter.
 */
package com.melrelix.standin.ble.sensor

import com.melrelix.standin.ble.BleDevice
import com.melrelix.standin.ble.BleStandIns
import com.melrelix.standin.ble.GattLink
import com.melrelix.standin.ble.V3Link
import com.melrelix.standin.ble.V3Request

internal class SensorV3Link(link: GattLink) : V3Link(link) {

    override fun send(mdu: ByteArray) {
        frames(mdu, end = false)
        frames(tlv(le(mdu, 0, 2), byteArrayOf(0)), end = true)
    }

    /** The payload in frames of at most 160 bytes: 0x2C starts, 0x28 continues, byte 3 marks the end frame. */
    fun frames(payload: ByteArray, end: Boolean) {
        var offset = 0
        while (offset < payload.size) {
            val chunk = payload.copyOfRange(offset, minOf(payload.size, offset + 160))
            val header = ByteArray(8)
            header[0] = (if (offset == 0) 0x2C else 0x28).toByte()
            cmac(chunk).copyInto(header, 1, 0, 2)
            header[3] = if (end) 0x04 else 0
            le4(payload.size - offset).copyInto(header, 4)
            crypt(chunk)
            link.notify(BleStandIns.V3_CHARACTERISTIC, header + chunk)
            offset += chunk.size
        }
    }
}

/**
 * The advertising parameters (0x24) of these sensors, kept per frame type (the byte after the flag):
 * a write (flag 2) stores them, a read answers status 0 and what is stored.
 */
internal fun advertisingParameters(store: MutableMap<Int, ByteArray>): (BleDevice, V3Request) -> ByteArray = { _, request ->
    val type = request.data.firstOrNull()?.toInt() ?: -1
    if (request.flag == 0x02) {
        store[type] = request.data
        byteArrayOf(0)
    } else {
        byteArrayOf(0) + (store[type] ?: ByteArray(0))
    }
}
