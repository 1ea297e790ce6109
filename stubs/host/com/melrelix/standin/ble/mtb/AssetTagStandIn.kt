/*
 * Stands in for an MTB02 or MTB06 asset tag (the beacons com.valnora.mtb02 and com.valnora.v3.mtb06 scan
 * for; they only advertise). Its CA1B frame, after 39 06 CA 1B: version 0, product id ("0007" MTB02,
 * "001B" MTB06), flags (bit 0 encrypted, bit 1 CTE), CTE length, nonce counter (4, big-endian), measured
 * power, then MAC (6, reversed), battery mV (2, big-endian) and SoC temperature (2: whole degrees, 1/256ths),
 * and 2 tag bytes. A tag with a key (32 hex) encrypts those 10 bytes with AES-EAX (BouncyCastle), the
 * 4 counter bytes as nonce and no header, and puts the 2-byte EAX tag after them. The counter steps once a
 * second and the frame is made anew.
 */
package com.melrelix.standin.ble.mtb

import android.os.Handler
import android.os.Looper
import com.melrelix.standin.ble.Adv
import com.melrelix.standin.ble.BleDevice
import kotlin.math.roundToInt
import org.bouncycastle.crypto.engines.AESEngine
import org.bouncycastle.crypto.modes.EAXBlockCipher
import org.bouncycastle.crypto.params.AEADParameters
import org.bouncycastle.crypto.params.KeyParameter

class AssetTagStandIn(
    val mac: String,
    val productId: Int,
    val secretKey: String? = null,
    rssi: Int = -60,
    var batteryMv: Int = 3012,
    var temperature: Double = 25.5,
    var cteLength: Int = 0,
    var measuredPower: Int = -59,
) {
    var counter = 1L
    val device = BleDevice(mac, if (productId == MTB02) "MTB02" else "MTB06", frame(), rssi = rssi)

    init {
        val main = Handler(Looper.getMainLooper())
        main.postDelayed(object : Runnable {
            override fun run() {
                counter++
                device.advertisements[0] = frame()
                main.postDelayed(this, 1000)
            }
        }, 1000)
    }

    /** The frame the tag advertises now. */
    fun frame(): ByteArray {
        val nonce = byteArrayOf((counter shr 24).toByte(), (counter shr 16).toByte(), (counter shr 8).toByte(), counter.toByte())
        val t = (temperature * 256).roundToInt()
        val payload = mac.split(":").map { it.toInt(16).toByte() }.reversed().toByteArray() +
            byteArrayOf((batteryMv shr 8).toByte(), batteryMv.toByte(), (t shr 8).toByte(), t.toByte())
        val sealed = secretKey?.let { eax(it, nonce, payload) } ?: (payload + ByteArray(2))
        val flags = (if (secretKey != null) 1 else 0) or (if (cteLength > 0) 2 else 0)
        val body = byteArrayOf(0, (productId shr 8).toByte(), productId.toByte(), flags.toByte(), cteLength.toByte()) +
            nonce + measuredPower.toByte() + sealed
        return Adv.frame(0xCA1B, body)
    }

    private fun eax(key: String, nonce: ByteArray, plain: ByteArray): ByteArray {
        val cipher = EAXBlockCipher(AESEngine.newInstance())
        cipher.init(true, AEADParameters(KeyParameter(key.chunked(2).map { it.toInt(16).toByte() }.toByteArray()), 16, nonce))
        val out = ByteArray(cipher.getOutputSize(plain.size))
        cipher.doFinal(out, cipher.processBytes(plain, 0, plain.size, out, 0))
        return out
    }

    companion object {
        const val MTB02 = 0x0007
        const val MTB06 = 0x001B
    }
}
