/*
 * Stands in for the MWC03 cellular device (products "0010", EUR "0020", USA "0021") and the MWC03
 * gateway ("0015") on the BLE stand-in.
 *
 * The V3 ones speak the V3 cellular commands of the MG5 (69 APN, 71 AT to the modem, 73 network type,
 * 74 firmware versions, 3 OTA by image or by a URL it downloads, 44 reset, 26 power off, 58 reboot)
 * with the same frames (CA00 with the product id, CA17): they are CellularGateway stand-ins with the
 * MWC03 product ids, an EC800M cat-1 modem and the MWC03 firmware names.
 *   val device = Mwc03.v3("AC:23:3F:D0:00:01"); val gateway = Mwc03.gateway("AC:23:3F:D0:15:01")
 *
 * Mwc03NanoLink is an MWC03 that speaks NanoLink (bonding, SMP + CBOR) and keeps its own state:
 *   257/0 firmware info (name -> vers, slot), 261/0 APN (name, type, auth, usrname, pwd: a write
 *   replaces it), 261/1 cellular type, 261/3 cellular info (iccid, imei), 261/4 upgrade by link (it
 *   downloads the URL and answers once done, rc 1 when the download fails), 262/0 the certificate
 *   directory, 263/0 MQTT connection and 263/1 MQTT topics (a write replaces them), 265/3 network
 *   config on, 257/2 factory reset, 257/5 power off and 0/5 reboot (both drop the link); the
 *   certificate files uploaded over mcumgr's file system group land in ble.files (path -> bytes), an
 *   mcumgr image upload in ble.firmware.
 */
package com.melrelix.standin.ble.mwc03

import android.os.Handler
import android.os.Looper
import com.melrelix.standin.ble.Adv
import com.melrelix.standin.ble.BleDevice
import com.melrelix.standin.ble.SmpLink
import com.melrelix.standin.ble.cellular.CellularGateway
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder

object Mwc03 {
    const val MWC03 = 0x0010
    const val MWC03_EUR = 0x0020
    const val MWC03_USA = 0x0021
    const val GATEWAY = 0x0015

    /** An MWC03 that speaks V3: a cat-1 (EC800M) cellular device. */
    fun v3(mac: String, productId: Int = MWC03) = CellularGateway(
        mac, productId, firmware = mutableListOf("MWC03-001-DT00" to "1.0.5", "MWC03-001-DT04" to "EC800MCNLER06A01M08"),
    ).apply { networkType = 0 }

    /** The MWC03 gateway (V3). */
    fun gateway(mac: String) = CellularGateway(
        mac, GATEWAY, firmware = mutableListOf("MWC03-002-DT00" to "1.1.2", "MWC03-002-DT04" to "EG800GCNLER03A01"),
    ).apply { networkType = 0 }
}

class Mwc03NanoLink(mac: String, productId: Int = Mwc03.MWC03) {
    var iccid = "89860012345678905678"
    var imei = "861234567890123"
    var certificatePath = "/lfs/certs/"
    /** Every network-config-on the device was told (it applies its cellular and MQTT settings). */
    var networkConfigOns = 0
    var reboots = 0
    var poweredOff = false
    /** The image taken by an upgrade by link, and the link. */
    var linkImage: ByteArray? = null
    var link: String? = null

    val ble = BleDevice(mac, "MWC03", Adv.deviceInformation(mac, productId, battery = 76), v3 = false, nanoLink = true)

    val apn get() = ble.smpSettings.getValue(261 to 0)
    val mqttConnection get() = ble.smpSettings.getValue(263 to 0)
    val mqttTopics get() = ble.smpSettings.getValue(263 to 1)

    init {
        // CA17: cat-1, signal -75 dBm + 140, longitude, latitude, altitude (little-endian floats)
        val position = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putFloat(114.06f).putFloat(22.54f).putFloat(12.5f)
        ble.advertisements += Adv.frame(0xCA17, byteArrayOf(0, 65) + position.array())
        factory()
        ble.onSmp(261, 3) { _, _ -> mapOf("iccid" to iccid, "imei" to imei) }
        ble.onSmp(262, 0) { _, _ -> mapOf("path" to certificatePath) }
        ble.onSmp(265, 3) { _, _ -> emptyMap<String, Any?>().also { networkConfigOns++ } }
        ble.onSmp(261, 4) { _, request -> upgradeByLink(request.body["url"].toString()) }
        ble.onSmp(257, 2) { _, _ -> emptyMap<String, Any?>().also { factory() } }
        ble.onSmp(257, 5) { _, _ -> emptyMap<String, Any?>().also { poweredOff = true; dropLater() } }
        ble.onSmp(0, 5) { device, request -> SmpLink.standard(device, request).also { reboots++ } }
    }

    private fun factory() {
        ble.smpSettings[257 to 0] = mapOf(
            "main" to mapOf("vers" to "1.0.7", "slot" to 0),
            "EC800M" to mapOf("vers" to "EC800MCNLER06A01M08"),
        )
        ble.smpSettings[261 to 0] = mapOf("name" to "internet", "type" to "ipv4")
        ble.smpSettings[261 to 1] = mapOf("type" to "cat-1")
        ble.smpSettings[263 to 0] = mapOf(
            "url" to "mqtt.example.com", "port" to 1883, "client_id" to "mwc03", "usrname" to "", "pwd" to "",
            "sec" to "None", "qos" to 1, "intvl" to 60,
        )
        ble.smpSettings[263 to 1] = mapOf("notify" to "mwc03/report", "req" to "mwc03/request", "rsp" to "mwc03/response")
    }

    private fun upgradeByLink(url: String): Map<String, Any?> {
        link = url
        val image = runCatching { URL(url).openStream().use { it.readBytes() } }.getOrNull() ?: return mapOf("rc" to 1)
        linkImage = image
        return emptyMap()
    }

    /** The link drops a second after the reply has gone out, as the device goes down. */
    private fun dropLater() = Handler(Looper.getMainLooper()).postDelayed({ ble.disconnectAll() }, 1000)
}
