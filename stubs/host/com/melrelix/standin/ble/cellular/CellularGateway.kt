/*
 * Stands in for the MG5, MG5-4G, MG5-LTE-M and MG8 cellular gateways on the BLE stand-in:
 * it advertises the CA00 device information frame with its product id and the CA17 LTE
 * frame (protocol, signal + 140, longitude, latitude and altitude as little-endian IEEE-754 floats),
 * and answers the V3 commands with its own state: 69 LTE APN, 71 AT commands to its LTE modem, 73
 * network type, 74 firmware versions, 3 OTA (an image, or with the link flag a URL it downloads the
 * image from), 44 reset (factory settings), 26 power off and 58 reboot (both drop the link).
 *   val gateway = CellularGateway("AC:23:3F:C0:00:01", CellularGateway.MG5)
 *   BleStandIns.place(gateway.device)
 */
package com.melrelix.standin.ble.cellular

import com.melrelix.standin.ble.Adv
import com.melrelix.standin.ble.BleDevice
import com.melrelix.standin.ble.V3Request
import android.os.Handler
import android.os.Looper
import java.io.ByteArrayOutputStream
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder

class CellularGateway(
    mac: String,
    val productId: Int,
    var signal: Int = -70,
    var longitude: Float = 113.75f,
    var latitude: Float = 22.5f,
    var altitude: Float = 31.5f,
    secretKey: String = "3141592653589793",
    /** Firmware names (the product's DT aliases) and versions, reported by command 74. */
    val firmware: MutableList<Pair<String, String>> = mutableListOf(),
) {
    /** LTE APN state: PDN type (0 IPv4, 1 IPv6, 2 IPv4v6), APN, the address the network gave, auth (0 none, 1 PAP, 2 CHAP). */
    var pdnType = 0
    var apn = "internet"
    var ipAddress = "10.64.12.7"
    var auth = 0
    var user = ""
    var password = ""
    /** 0 CAT1, 1 NB-IoT, 2 LTE-M. */
    var networkType = if (productId == MG5_4G || productId == MG8) 0 else 2
    var iccid = "89860412345678901234"
    /** The modem's AT+CFUN level. */
    var functionality = 1
    /** Every AT command the modem received, in order. */
    val atLog = mutableListOf<String>()
    /** The last image taken by OTA: DFU target and bytes (downloaded ones for a link upgrade). */
    var otaTarget = -1
    var otaImage: ByteArray? = null
    var poweredOff = false
    var reboots = 0

    val device = BleDevice(mac, name(productId), Adv.deviceInformation(mac, productId, battery = 87), secretKey)

    init {
        if (firmware.isEmpty()) firmware += defaultFirmware(productId)
        device.advertisements += lteFrame()
        device.onV3(0x45) { _, r -> if (r.flag == 2) setApn(r.data) else byteArrayOf(0) + apnBytes() }
        device.onV3(0x47) { _, r -> modem(r.value) }
        device.onV3(0x49) { _, r -> if (r.flag == 2) byteArrayOf(0).also { networkType = r.data[0].toInt() } else byteArrayOf(0, networkType.toByte()) }
        device.onV3(0x4A) { _, _ -> versions() }
        device.onV3(0x03) { _, r -> ota(r) }
        device.onV3(0x2C) { _, _ -> byteArrayOf(0).also { factoryReset() } }
        device.onV3(0x1A) { _, _ -> byteArrayOf(0).also { poweredOff = true; dropLater() } }
        device.onV3(0x3A) { _, _ -> byteArrayOf(0).also { reboots++; dropLater() } }
    }

    /** The link drops a second after the reply has gone out, as the gateway goes down. */
    private fun dropLater() = Thread {
        Thread.sleep(1000)
        Handler(Looper.getMainLooper()).post { device.disconnectAll() }
    }.start()

    /** CA17: protocol, signal + 140, then longitude, latitude and altitude. */
    fun lteFrame(): ByteArray {
        val floats = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putFloat(longitude).putFloat(latitude).putFloat(altitude)
        return Adv.frame(0xCA17, byteArrayOf(networkType.toByte(), (signal + 140).toByte()) + floats.array())
    }

    private fun field(text: String) = byteArrayOf(text.toByteArray().size.toByte()) + text.toByteArray()

    /** The query reply: PDN type, APN, IP address, then auth, user and password when auth is set. */
    private fun apnBytes() = byteArrayOf(pdnType.toByte()) + field(apn) + field(ipAddress) +
        if (auth == 0) ByteArray(0) else byteArrayOf(auth.toByte()) + field(user) + field(password)

    /** The set: PDN type, APN, an empty protocol field, then (long form) auth, user and password. */
    private fun setApn(data: ByteArray): ByteArray {
        var p = 0
        fun next(): String = String(data, p + 1, data[p].toInt()).also { p += 1 + data[p] }
        pdnType = data[p++].toInt()
        apn = next()
        next()
        auth = if (p < data.size) data[p++].toInt() and 0xFF else 0
        if (auth == 0xFF) auth = 0
        user = if (p < data.size) next() else ""
        password = if (p < data.size) next() else ""
        return byteArrayOf(0)
    }

    /** Command 71: count (2 LE), then length (4 LE) and text per command; each answered by the modem. */
    private fun modem(value: ByteArray): ByteArray {
        val buffer = ByteBuffer.wrap(value, 1, value.size - 1).order(ByteOrder.LITTLE_ENDIAN)
        val count = buffer.short.toInt()
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0, count.toByte(), (count shr 8).toByte()))
        repeat(count) {
            val command = ByteArray(buffer.int).also { buffer.get(it) }
            val answer = at(String(command).trim()).toByteArray()
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(answer.size).array())
            out.write(answer)
        }
        return out.toByteArray()
    }

    /** The LTE modem: the information text of a query, OK for an action, ERROR otherwise. */
    fun at(command: String): String {
        atLog += command
        val upper = command.uppercase()
        // A real modem ends a query's information text with a final OK line, but this one returns
        // only the text.
        return when {
            upper == "AT" -> "OK"
            upper in listOf("AT+CCID", "AT+ICCID", "AT+QCCID", "AT%XICCID") -> "${command.substring(2)}: $iccid"
            upper == "AT+CSQ" -> "+CSQ: ${((signal + 113) / 2).coerceIn(0, 31)},99"
            upper == "AT+CFUN?" -> "+CFUN: $functionality"
            // Levels 2 and 3 (transmitter or receiver off), which the standard AT command set
            // defines, give ERROR here, as does any other level but 0, 1 and 4.
            upper.startsWith("AT+CFUN=") -> upper.substring(8).toIntOrNull()?.takeIf { it in listOf(0, 1, 4) }
                ?.let { functionality = it; "OK" } ?: "ERROR"
            // A real modem lists every defined context and adds the PDP address and compression
            // fields, but this stub reports only context 1 with its type and APN.
            upper == "AT+CGDCONT?" -> "+CGDCONT: 1,\"${listOf("IP", "IPV6", "IPV4V6")[pdnType]}\",\"$apn\""
            else -> "ERROR"
        }
    }

    /**
     * Command 74: status, 0, count, then per firmware: length, name, 0, the version format and the
     * version: format 0 for x.y.z in 3.6.7 bits, format 1 for a text.
     */
    private fun versions(): ByteArray {
        val entries = firmware.map { (name, version) ->
            val xyz = version.split('.').mapNotNull { it.toIntOrNull() }
            val bits = if (xyz.size == 3) (xyz[0] shl 13) or (xyz[1] shl 7) or xyz[2] else -1
            name.toByteArray() + 0 + if (bits < 0) byteArrayOf(1) + version.toByteArray() else byteArrayOf(0, (bits shr 8).toByte(), bits.toByte())
        }
        return byteArrayOf(0, 0, entries.size.toByte()) + entries.fold(ByteArray(0)) { all, e -> all + e.size.toByte() + e }
    }

    /**
     * Command 3: link flag, DFU target, then the image, or the URL the gateway downloads it from:
     * then it answers when the download and a second of flashing are done.
     */
    private fun ota(request: V3Request): ByteArray? {
        val payload = request.value.copyOfRange(2, request.value.size)
        if (request.value[0].toInt() != 1) return byteArrayOf(0).also { take(request.value[1].toInt(), payload) }
        Thread {
            val image = runCatching { URL(String(payload)).openStream().use { it.readBytes() } }.getOrNull()
            Thread.sleep(1000)
            Handler(Looper.getMainLooper()).post {
                image?.let { take(request.value[1].toInt(), it) }
                device.notifyV3(0x03, byteArrayOf(if (image == null) 1 else 0))
            }
        }.start()
        return null
    }

    private fun take(target: Int, image: ByteArray) {
        otaTarget = target
        otaImage = image
    }

    private fun factoryReset() {
        pdnType = 0; apn = "internet"; auth = 0; user = ""; password = ""; functionality = 1
    }

    companion object {
        const val MG5 = 0x0001
        const val MG5_4G = 0x000E
        const val MG5_LTE_M = 0x0017
        const val MG8 = 0x0016

        fun name(productId: Int) = when (productId) {
            MG5_4G -> "MG5_4G"
            MG8 -> "MG8"
            else -> "MG5"
        }

        fun defaultFirmware(productId: Int): List<Pair<String, String>> = when (productId) {
            MG8 -> listOf("MG8-001-DT00" to "1.2.0", "MG8-001-DT04" to "EG916QGLLCR03A01M08")
            MG5_4G -> listOf("MG5-002-DT00" to "1.4.2", "MG5-002-DT04" to "EC800MCNLCR06A03M08")
            else -> {
                val model = if (productId == MG5_LTE_M) "003" else "001"
                listOf("MG5-$model-DT00" to "1.4.2", "MG5-$model-DT04" to "2.0.1", "MG5-$model-DT05" to "mfw_nrf9160_1.3.5")
            }
        }
    }
}
