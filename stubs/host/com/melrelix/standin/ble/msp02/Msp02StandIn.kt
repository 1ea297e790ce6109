/*
 * Stands in for an MSP02 PIR camera (a NanoLink device of the BLE stand-in). It advertises the PIR
 * frame CA1F: version (3.6.7 bits, little-endian) at record bytes 10-11, the product id 0x0022
 * little-endian at bytes 12-13, the battery in mV (little-endian) at 14-15 and "a photo exists" in
 * bit 0 of byte 16. Its NanoLink group 4099 keeps its settings in device.smpSettings: command 0
 * advertising parameters {tx_pwr, intvl, dur}, 2 passive infrared {rt, tl, ts}, 3 camera mode
 * {mode, intvl} (a write stores the map, a read returns it); 257/2 factory reset restores the
 * factory values. Command 4 downloads the photo file it holds (a 64-byte header, then a JPEG drawn
 * here) in chunks: {off} -> {off, len = whole file, data = up to 1024 bytes from off}.
 */
package com.melrelix.standin.ble.msp02

import com.melrelix.standin.ble.Adv
import com.melrelix.standin.ble.BleDevice
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlin.random.Random

object Msp02 {
    const val CHUNK = 1024
    val FACTORY: Map<Pair<Int, Int>, Map<String, Any?>> = mapOf(
        (4099 to 0) to mapOf("tx_pwr" to 0, "intvl" to 1000, "dur" to 5000),
        (4099 to 2) to mapOf("rt" to false, "tl" to 1000, "ts" to 100),
        (4099 to 3) to mapOf("mode" to true, "intvl" to 10),
    )

    /** A real JPEG of 160 x 120 pixels: sky above, grass below (random blades, so it spans several chunks). */
    fun photo(): ByteArray {
        val image = BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB)
        val random = Random(2)
        for (y in 0 until 120) for (x in 0 until 160) {
            image.setRGB(x, y, if (y < 60) 0x87CEEB else Color(0x20, 0x60 + random.nextInt(0x80), 0x20).rgb)
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    /** An MSP02 holding photo (null: none taken), with its battery in mV and firmware version. */
    fun device(mac: String, photo: ByteArray? = photo(), battery: Int = 2790, firmware: Triple<Int, Int, Int> = Triple(1, 2, 3),
               productId: Int = 0x0022): BleDevice {
        val version = (firmware.first shl 13) or (firmware.second shl 7) or firmware.third
        val body = byteArrayOf(0, version.toByte(), (version shr 8).toByte(), productId.toByte(), (productId shr 8).toByte(),
            battery.toByte(), (battery shr 8).toByte(), if (photo != null) 1 else 0)
        val device = BleDevice(mac, "MSP02", Adv.frame(0xCA1F, body), v3 = false, nanoLink = true)
        device.smpSettings.putAll(FACTORY)
        device.onSmp(257, 2) { dev, _ -> dev.smpSettings.putAll(FACTORY); emptyMap() }
        val file = if (photo != null) ByteArray(64) + photo else ByteArray(0)
        device.onSmp(4099, 4) { _, request ->
            val off = (request.body["off"] as Number).toInt().coerceIn(0, file.size)
            mapOf("off" to off, "len" to file.size, "data" to file.copyOfRange(off, minOf(file.size, off + CHUNK)))
        }
        return device
    }
}
