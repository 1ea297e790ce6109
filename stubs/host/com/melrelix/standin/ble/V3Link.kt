/*
 * The V3 protocol side of the BLE device stand-in, computed from the
 * device's secret key K: authentication (the app writes moveChar(R || CMAC(K, R)[0..8]); a wrong
 * MAC drops the link, a right one is answered with moveChar(rd || CMAC(K, rd)[0..8])), then
 * AES-CTR both ways on one counter (nonce = counter LE || CMAC(K, R[0..4])[0..12]) and header
 * version 2 frames: [0x2C start / 0x28 next, CMAC(chunk)[0..2], DEH length << 2, remaining LE] +
 * chunk. Requests are TLVs cmd(2 LE) len(4 LE) value; replies go back the same way after a 4-byte
 * DEH.
 */
package com.melrelix.standin.ble

import org.bouncycastle.crypto.engines.AESEngine
import org.bouncycastle.crypto.macs.CMac
import org.bouncycastle.crypto.params.KeyParameter
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

internal open class V3Link(protected val link: GattLink) {
    protected val device get() = link.device
    private var key = ByteArray(0)
    private var nonceTail: ByteArray? = null
    private var counter = 0
    private val buffer = ByteArrayOutputStream()
    private var total = 0

    fun received(frame: ByteArray) = if (nonceTail == null) authenticate(frame) else request(frame)

    /** A report the device sends on its own (only once authenticated). */
    fun report(cmd: Int, value: ByteArray) {
        if (nonceTail != null) send(tlv(cmd, value))
    }

    private fun authenticate(frame: ByteArray) {
        key = device.secretKey.toByteArray()
        val plain = moveChar(frame.copyOf())
        val valid = frame.size == 16 && runCatching { cmac(plain.copyOf(8)).copyOf(8).contentEquals(plain.copyOfRange(8, 16)) }.getOrDefault(false)
        if (!valid) {
            link.drop()
            return
        }
        val rd = ByteArray(8).also { SecureRandom().nextBytes(it) }
        link.notify(BleStandIns.V3_CHARACTERISTIC, moveChar(rd + cmac(rd).copyOf(8)))
        nonceTail = cmac(plain.copyOf(4)).copyOf(12)
        counter = 0
    }

    private fun request(frame: ByteArray) {
        if (frame.size < 8 || frame[0].toInt() shr 4 != 2) return
        val chunk = frame.copyOfRange(8, frame.size)
        if (frame[0].toInt() and 0x08 != 0) crypt(chunk)
        if (!cmac(chunk).copyOf(2).contentEquals(frame.copyOfRange(1, 3))) return
        if (frame[0].toInt() and 0x04 != 0) {
            buffer.reset()
            total = le(frame, 4, 4)
        }
        buffer.write(chunk)
        if (buffer.size() < total) return
        val mdu = buffer.toByteArray()
        buffer.reset()
        var reply = ByteArray(0)
        var p = 0
        while (p + 6 <= mdu.size) {
            val cmd = le(mdu, p, 2)
            val value = mdu.copyOfRange(p + 6, minOf(mdu.size, p + 6 + le(mdu, p + 2, 4)))
            val request = V3Request(cmd, value)
            (device.v3Handlers[cmd] ?: ::standard)(device, request)?.let { reply += tlv(cmd, it) }
            p += 6 + value.size
        }
        if (reply.isNotEmpty()) send(reply)
    }

    /** Sends a reply or report MDU after a 4-byte DEH; a product whose replies are framed otherwise overrides it. */
    protected open fun send(mdu: ByteArray) {
        val deh = le4((System.currentTimeMillis() / 1000).toInt())
        val payload = deh + mdu
        var offset = 0
        while (offset < payload.size) {
            val chunk = payload.copyOfRange(offset, minOf(payload.size, offset + 160))
            val header = ByteArray(8)
            header[0] = (if (offset == 0) 0x2C else 0x28).toByte()
            cmac(chunk).copyInto(header, 1, 0, 2)
            header[3] = if (offset == 0) (deh.size shl 2).toByte() else 0
            le4(mdu.size - maxOf(0, offset - deh.size)).copyInto(header, 4)
            crypt(chunk)
            link.notify(BleStandIns.V3_CHARACTERISTIC, header + chunk)
            offset += chunk.size
        }
    }

    /** XOR with AES(K, counter LE || nonce tail), one counter step per 16 bytes. */
    protected fun crypt(data: ByteArray) {
        val aes = Cipher.getInstance("AES/ECB/NoPadding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES")) }
        for (block in data.indices step 16) {
            val stream = aes.doFinal(le4(counter) + nonceTail!!)
            for (i in block until minOf(data.size, block + 16)) data[i] = (data[i].toInt() xor stream[i - block].toInt()).toByte()
            counter++
        }
    }

    protected fun cmac(data: ByteArray): ByteArray {
        val mac = CMac(AESEngine.newInstance(), 128)
        mac.init(KeyParameter(key))
        mac.update(data, 0, data.size)
        return ByteArray(16).also { mac.doFinal(it, 0) }
    }

    companion object {
        /**
         * What a device does without a handler: 3 = OTA image (value: 2 option bytes + image),
         * 44 = reset (clears the settings), 26/58 = power off/reboot; any other command stores its
         * data on a write (flag bits 10) and returns status 0 + the stored data on a read.
         */
        fun standard(device: BleDevice, request: V3Request): ByteArray = when (request.cmd) {
            0x03 -> byteArrayOf(0).also { device.firmware = request.value.copyOfRange(2, request.value.size) }
            0x2C -> byteArrayOf(0).also { device.settings.clear() }
            0x1A, 0x3A -> byteArrayOf(0)
            else -> if (request.flag and 0x03 == 0x02) {
                byteArrayOf(0).also { device.settings[request.cmd] = request.data }
            } else {
                byteArrayOf(0) + (device.settings[request.cmd] ?: ByteArray(0))
            }
        }

        fun tlv(cmd: Int, value: ByteArray) = byteArrayOf(cmd.toByte(), (cmd shr 8).toByte()) + le4(value.size) + value

        fun le4(value: Int) = byteArrayOf(value.toByte(), (value shr 8).toByte(), (value shr 16).toByte(), (value shr 24).toByte())

        fun le(data: ByteArray, offset: Int, size: Int) = (size - 1 downTo 0).fold(0) { v, i -> (v shl 8) or (data[offset + i].toInt() and 0xFF) }

        /** Swaps byte i with byte len-1-i for i = 0, 2, 4, ... below len/2 (its own inverse). */
        fun moveChar(data: ByteArray): ByteArray {
            for (i in 0 until data.size / 2 step 2) {
                val t = data[i]
                data[i] = data[data.size - 1 - i]
                data[data.size - 1 - i] = t
            }
            return data
        }
    }
}
