/*
 * The NanoLink / mcumgr side of the BLE device stand-in: SMP frames (8-byte
 * header: res|ver|op, flags, length BE, group BE, sequence, command; then a CBOR map) written to
 * the SMP characteristic in pieces, reassembled by the header's length, answered with op + 1 and
 * the same group, sequence and command, notified in MTU-sized pieces. Built in: the mcumgr OS
 * group (0: 5 reset, 8 bootloader info), image group (1: 0 state/confirm, 1 upload), file system
 * group (8: 0 upload) and NanoLink factory reset (257/2); McuBoot builds test images.
 */
package com.melrelix.standin.ble

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.cbor.CBORFactory
import io.runtime.mcumgr.image.McuMgrImage
import java.io.ByteArrayOutputStream
import java.security.MessageDigest

internal class SmpLink(private val link: GattLink) {
    private val buffer = ByteArrayOutputStream()

    fun received(bytes: ByteArray) {
        buffer.write(bytes)
        val all = buffer.toByteArray()
        if (all.size < 8 || all.size < 8 + be(all, 2)) return
        buffer.reset()
        val op = all[0].toInt() and 0x07
        @Suppress("UNCHECKED_CAST")
        val body = if (all.size > 8) CBOR.readValue(all, 8, all.size - 8, Map::class.java) as Map<String, Any?> else emptyMap()
        val request = SmpRequest(op, be(all, 4), all[7].toInt() and 0xFF, body)
        val reply = (link.device.smpHandlers[request.group to request.command] ?: ::standard)(link.device, request) ?: return
        val cbor = CBOR.writeValueAsBytes(reply)
        val header = all.copyOf(8)
        header[0] = ((all[0].toInt() and 0xF8) or (op + 1)).toByte()
        header[2] = (cbor.size shr 8).toByte()
        header[3] = cbor.size.toByte()
        val packet = header + cbor
        for (start in packet.indices step link.mtu - 3) {
            link.notify(BleStandIns.SMP_CHARACTERISTIC, packet.copyOfRange(start, minOf(packet.size, start + link.mtu - 3)))
        }
    }

    companion object {
        private val CBOR = ObjectMapper(CBORFactory())
        private val uploads = HashMap<Pair<BleDevice, String>, Upload>()

        private class Upload(val length: Int) {
            val data = ByteArrayOutputStream()
        }

        fun be(data: ByteArray, offset: Int) = (data[offset].toInt() and 0xFF shl 8) or (data[offset + 1].toInt() and 0xFF)

        /** What a device does without a handler; other group/commands store a write's map and return it on a read. */
        fun standard(device: BleDevice, request: SmpRequest): Map<String, Any?> = when (request.group to request.command) {
            0 to 5 -> emptyMap<String, Any?>().also { BleStandIns.main.postDelayed({ reboot(device) }, 200) }
            0 to 8 -> mapOf("bootloader" to device.bootloader)
            1 to 0 -> {
                // A real mcumgr image state write also reads "confirm" (true makes the image
                // permanent, and with no hash confirms the running one), but this stub ignores it
                // and only marks an image whose hash matches as pending.
                if (request.op == 2) device.images.filter { it.hash.contentEquals(request.body["hash"] as? ByteArray) }.forEach { it.pending = true }
                // These image entries lack the version, active, bootable and permanent fields that
                // a real mcumgr state reply carries.
                mapOf("images" to device.images.map { mapOf("image" to it.image, "slot" to it.slot, "hash" to it.hash, "confirmed" to it.confirmed, "pending" to it.pending) })
            }
            1 to 1 -> upload(device, "image", request) { image ->
                val hash = runCatching { McuMgrImage.getHash(image) }.getOrNull() ?: return@upload false
                device.images.removeAll { it.slot == 1 }
                device.images += ImageSlot(0, 1, hash, confirmed = false)
                device.firmware = image
                true
            }
            8 to 0 -> upload(device, request.body["name"].toString(), request) { device.files[request.body["name"].toString()] = it; true }
            257 to 2 -> emptyMap<String, Any?>().also { device.settings.clear(); device.smpSettings.clear() }
            else -> if (request.op == 2) emptyMap<String, Any?>().also { device.smpSettings[request.group to request.command] = request.body }
            else device.smpSettings[request.group to request.command] ?: emptyMap()
        }

        /** Chunked upload: {off, data[, len]} -> {rc, off}; done gets the whole data, false = rejected (rc 3). */
        private fun upload(device: BleDevice, name: String, request: SmpRequest, done: (ByteArray) -> Boolean): Map<String, Any?> {
            val off = (request.body["off"] as Number).toInt()
            if (off == 0) uploads[device to name] = Upload((request.body["len"] as Number).toInt())
            val upload = uploads[device to name] ?: return mapOf("rc" to 3)
            if (off == upload.data.size()) upload.data.write(request.body["data"] as ByteArray)
            if (upload.data.size() == upload.length) {
                uploads.remove(device to name)
                if (!done(upload.data.toByteArray())) return mapOf("rc" to 3)
            }
            return mapOf("rc" to 0, "off" to upload.data.size())
        }

        /** Reset: a confirmed (pending) image in slot 1 becomes the running one, then every link drops. */
        private fun reboot(device: BleDevice) {
            device.images.firstOrNull { it.slot == 1 && it.pending }?.let { next ->
                device.images.removeAll { it.slot == 0 }
                next.slot = 0
                // Real MCUboot boots a tested image unconfirmed and swaps it back at the next
                // reset unless it is confirmed, but this stub confirms it at once.
                next.confirmed = true
                next.pending = false
            }
            device.disconnectAll()
        }
    }
}

/** Builds MCUboot images: 32-byte header, the body, then a TLV area holding the SHA-256 of header + body. */
object McuBoot {
    fun image(body: ByteArray): ByteArray {
        val header = ByteArray(32)
        V3Link.le4(0x96f3b83d.toInt()).copyInto(header, 0)
        header[8] = 32
        V3Link.le4(body.size).copyInto(header, 12)
        val hash = MessageDigest.getInstance("SHA-256").digest(header + body)
        val tlv = byteArrayOf(0x10, 0, 32, 0) + hash
        return header + body + byteArrayOf(0x07, 0x69, (tlv.size + 4).toByte(), 0) + tlv
    }
}
