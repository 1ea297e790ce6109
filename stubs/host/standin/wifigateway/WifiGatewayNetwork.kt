/*
 * Stand-ins for the Wi-Fi gateways (MG7, MG3/MG4, MSR01 Wi-Fi/4G) and the servers they use, all on 127.0.0.1:
 * each gateway's HTTP API, the UDP discovery answer, the receiving end of the EspTouch provisioning and the
 * firmware-version, change-log and firmware server of the OTA. For tests and runs on this machine.
 *
 * API (for the Wi-Fi gateway modules' tests):
 *   val gateway = StandInGateway(mac = "02:00:00:a1:b2:c3", model = "mg7", version = "1.0.1")
 *       HTTP on 127.0.0.1:<free port>: GET /hello, POST /set (GetConfig, SetConfig, GetVersion, ReBoot, ClrConfig,
 *       ClrWiFi, Upgrade, Upradar, SetRadar), POST /upload?type=<file name>. It keeps its state: section(name) reads a
 *       config section (common, http, mqtt, other, scan, wifi) as the gateway holds it and put(section, key,
 *       value) sets one value before the test; version, rebootCount,
 *       certificates (file name -> text), radar. refuse(action, code) answers that action's next request with
 *       the code (a refused request); online = false answers every request with HTTP 503 (an unreachable one).
 *       apMode = true: the gateway is on its own access point (it answers at 192.168.4.1 and reports that IP);
 *       waitingForProvisioning = true: it takes the Wi-Fi settings of an EspTouch provisioning.
 *       radar = StandInRadar(...): a radar behind the gateway for SetRadar (AT commands; see StandInRadar).
 *   val firmware = StandInFirmwareServer()
 *       release(modelPath = "mg7/mg7", version, features...) publishes a version: versions list, change log
 *       and firmware file in the layout of download/thingoo/<modelPath>/ ; put(path, text) any other file.
 *   val network = WifiGatewayNetwork(listOf(gateway), firmware).install()
 *       Answers the discovery ("mgx" -> one JSON per online gateway) and the provisioning, and sets the
 *       app's address setting (system property valnora.address.map, see AddressSetting) and the EspTouch
 *       stand-in's (esptouch.address) so that the fixed addresses the code names lead here: 192.168.4.1 to
 *       the gateway in AP mode (else to a closed port), each gateway's IP (127.0.0.<10+n>, port 80) to its
 *       server, the discovery group 234.12.13.14:2345 to the discovery answer, the firmware and OTA hosts
 *       (FIRMWARE_HOSTS) to the firmware server, RetrofitManager's 192.168.5.204 to a closed port.
 *       close() stops everything and clears the two properties.
 */
package standin.wifigateway

import com.valnora.lib.common.http.manage.AddressSetting
import java.io.Closeable
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import kotlin.concurrent.thread

class WifiGatewayNetwork(
    val gateways: List<StandInGateway>,
    val firmware: StandInFirmwareServer = StandInFirmwareServer(),
) : Closeable {
    private val discovery = DatagramSocket(InetSocketAddress("127.0.0.1", 0))
    private val provisioning = DatagramSocket(InetSocketAddress("127.0.0.1", 0))

    init {
        gateways.forEachIndexed { n, gateway -> gateway.lanIp = "127.0.0.${10 + n}" }
        serve(discovery, "discovery") { packet ->
            if (String(packet.data, 0, packet.length) != "mgx") return@serve
            gateways.filter { it.online }.forEach { reply(discovery, packet, it.discoveryAnswer().toByteArray()) }
        }
        serve(provisioning, "provisioning") { packet ->
            val frame = packet.data.copyOf(packet.length)
            gateways.filter { it.provision(frame) }.forEach { reply(provisioning, packet, it.provisioningAnswer()) }
        }
    }

    fun install(): WifiGatewayNetwork {
        val closed = "127.0.0.1:1"
        val entries = mutableListOf(
            "192.168.4.1=" + (gateways.firstOrNull { it.apMode }?.let { "127.0.0.1:${it.port}" } ?: closed),
            "234.12.13.14:2345=127.0.0.1:${discovery.localPort}",
            "192.168.5.204=$closed",
        )
        gateways.forEach { entries += "${it.lanIp}:80=127.0.0.1:${it.port}" }
        FIRMWARE_HOSTS.forEach { entries += "$it=127.0.0.1:${firmware.port}" }
        System.setProperty(AddressSetting.PROPERTY, entries.joinToString(","))
        System.setProperty(ESPTOUCH_PROPERTY, "127.0.0.1:${provisioning.localPort}")
        return this
    }

    override fun close() {
        System.clearProperty(AddressSetting.PROPERTY)
        System.clearProperty(ESPTOUCH_PROPERTY)
        discovery.close()
        provisioning.close()
        gateways.forEach { it.close() }
        firmware.close()
    }

    private fun serve(socket: DatagramSocket, name: String, handle: (DatagramPacket) -> Unit) {
        thread(isDaemon = true, name = "stand-in $name") {
            val buffer = ByteArray(1024)
            while (true) {
                val packet = DatagramPacket(buffer, buffer.size)
                try {
                    socket.receive(packet)
                    handle(packet)
                } catch (e: SocketException) {
                    return@thread
                }
            }
        }
    }

    private fun reply(socket: DatagramSocket, to: DatagramPacket, data: ByteArray) {
        socket.send(DatagramPacket(data, data.size, to.socketAddress))
    }

    companion object {
        const val ESPTOUCH_PROPERTY = "esptouch.address"

        /** The firmware and OTA hosts the Wi-Fi gateway modules name. */
        val FIRMWARE_HOSTS = listOf(
            "ota.cloud.example", "firmware.example", "download.example", "ota.example", "iot.example",
            "iot.ota-cloud.example", "ota.vendor.example", "iot.firmware-cloud.example",
        )
    }
}
