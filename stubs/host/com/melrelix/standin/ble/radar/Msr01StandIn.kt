/*
 * Stands in for an MSR01 mm-wave radar sensor (com.melrelix.radar): it advertises a CA00 device-information
 * frame with product id 0005 and a CA18 frame (00 people flow, 01 people coordinates, after its firmware
 * type), keeps its advertising parameters per frame (0x24: 0 device info, 1 radar) and answers the radar
 * AT commands carried in 0x52 (flag, firmware type, text length LE, text): AT+READ gives the radar's
 * settings as JSON, AT+KEY=value lines change them, AT+STUDY starts self-learning, AT+RESTORE brings back
 * the radar's factory settings, AT+SETTING applies the settings. A reset (0x2C) brings back the BLE
 * module's factory advertising; power off (0x1A) is noted.
 */
package com.melrelix.standin.ble.radar

import com.melrelix.standin.ble.Adv
import com.melrelix.standin.ble.BleDevice
import com.melrelix.standin.ble.V3Link
import com.melrelix.standin.ble.V3Request
import com.melrelix.standin.ble.sensor.SensorV3Link
import com.melrelix.standin.ble.sensor.advertisingParameters
import org.json.JSONObject

class Msr01StandIn(mac: String, name: String = "MSR01", secretKey: String = "3141592653589793", val coordinates: Boolean = false) {
    val device = BleDevice(mac, name, Adv.deviceInformation(mac, 0x0005, firmware = Triple(2, 0, 1)), secretKey)

    /** Advertising parameters per frame type, as the device stores them (frame type first). */
    val advertising = HashMap<Int, ByteArray>()

    /** The radar's settings, as AT+READ reports them. */
    var radar = JSONObject()

    var selfLearning = false
    var applied = 0
    var poweredOff = false

    init {
        device.v3Link = ::SensorV3Link
        // people flow: sequence 1, 5 in, 3 out, 2 present; coordinates: nobody yet
        device.advertisements += Adv.frame(0xCA18, if (coordinates) byteArrayOf(1, 1, 0) + ByteArray(15) { -1 } else byteArrayOf(0, 1, 5, 0, 3, 0, 2))
        factoryAdvertising()
        radarFactorySettings()
        device.onV3(0x24, advertisingParameters(advertising))
        device.onV3(0x2C) { _, _ -> factoryAdvertising(); byteArrayOf(0) }
        device.onV3(0x1A) { _, _ -> poweredOff = true; byteArrayOf(0) }
        device.onV3(0x52) { _, request -> atCommands(request) }
    }

    private fun factoryAdvertising() {
        advertising[0] = byteArrayOf(0, 0, 0) + V3Link.le4(1000) + 0 + 0
        advertising[1] = byteArrayOf(1, 0, 0) + V3Link.le4(1000) + 0 + 0
    }

    private fun radarFactorySettings() {
        radar = if (coordinates) {
            JSONObject(mapOf("SoftVerison" to "V2.1.0", "TIME" to 30, "Monitor_Time" to 10, "Heart_Time" to 60, "Range" to 300, "Sen" to 50))
                .also { json -> for (zone in "ABCDEF") for (axis in listOf("X1", "Y1", "X2", "Y2")) json.put("Win$zone$axis", 0) }
        } else {
            JSONObject(mapOf("PeopleCntSoftVerison" to "V1.0.3", "TIME" to 30, "Heart_Time" to 60, "Height" to 250, "Sen" to 50,
                "XboundaryP" to 100, "XboundaryN" to -100, "YboundaryP" to 150, "YboundaryN" to -150, "detectionHeight" to 120,
                "XdetectionP" to 200, "XdetectionN" to -200, "YdetectionP" to 200, "YdetectionN" to -200))
        }
    }

    private fun atCommands(request: V3Request): ByteArray {
        val text = String(request.value, 4, request.value.size - 4)
        for (line in text.lines().filter { it.startsWith("AT+") }) {
            val key = line.removePrefix("AT+").substringBefore("=")
            val value = line.substringAfter("=", "")
            when {
                key == "READ" -> {
                    val json = radar.toString().toByteArray()
                    return byteArrayOf(0, if (coordinates) 1 else 0, json.size.toByte(), (json.size shr 8).toByte()) + json
                }
                key == "STUDY" -> selfLearning = true
                key == "RESTORE" -> radarFactorySettings()
                key == "SETTING" -> applied++
                key.startsWith("WIN") && key.endsWith("RANGE") -> {
                    // four coordinates, each a sign digit (1 -, 2 +) and the tenths of a metre as two digits
                    val zone = key[3]
                    listOf("X1", "Y1", "X2", "Y2").forEachIndexed { i, axis ->
                        val part = value.substring(3 * i, 3 * i + 3)
                        val tenths = part.substring(1).toInt() * (if (part[0] == '1') -1 else 1)
                        radar.put("Win$zone$axis", tenths + 127)
                    }
                }
                else -> radar.put(JSON_KEYS[key] ?: key, value.toInt())
            }
        }
        return byteArrayOf(0)
    }

    companion object {
        /** The AT setting keys and the JSON keys AT+READ reports them under. */
        private val JSON_KEYS = mapOf("HEATIME" to "Heart_Time", "MONTIME" to "Monitor_Time", "HEIGHT" to "Height",
            "RANGE" to "Range", "SENS" to "Sen", "XPosi" to "XboundaryP", "XNega" to "XboundaryN", "YPosi" to "YboundaryP",
            "YNega" to "YboundaryN", "HEIGHTD" to "detectionHeight", "XPosiD" to "XdetectionP", "XNegaD" to "XdetectionN",
            "YPosiD" to "YdetectionP", "YNegaD" to "YdetectionN")
    }
}
