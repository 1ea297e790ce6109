/*
 * The README's start command: runs the app in its host (Robolectric) from the launcher activity, prints
 * what each screen shows and saves a PNG screenshot of the last one.
 *   -Dapp.devices="MST01,MG7"       stand-ins put in range before the app starts (the names of DEVICES and
 *                                   GATEWAYS below); each prints its MAC and its key
 *   -Dapp.clicks="Agree|MST01 ..."  steps, one after another, as a user does (optional): a text to click, an
 *                                   icon's name as the screen prints it ([name]), or Hint=value, which types
 *                                   the value into the shown edit field with that hint
 *   -Dapp.screenshot=FILE           where the PNG goes (default target/app-start.png)
 * The phone is on Wi-Fi with location on, Bluetooth is on and the permissions the app asks for are granted.
 * The Wi-Fi gateways, their discovery answer and the firmware server are on 127.0.0.1, and the address
 * setting points every fixed address the code names at them (or at a closed port), in every run.
 */
package com.melrelix.v3.host

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.melrelix.standin.ble.BleDevice
import com.melrelix.standin.ble.BleStandIns
import com.melrelix.standin.ble.cellular.CellularGateway
import com.melrelix.standin.ble.industry.Mst01StandIn
import com.melrelix.standin.ble.lorawan.LoRaWanSensor
import com.melrelix.standin.ble.mbt02.Mbt02Devices
import com.melrelix.standin.ble.msp02.Msp02
import com.melrelix.standin.ble.mst03.Mst03Tag
import com.melrelix.standin.ble.mtb.AssetTagStandIn
import com.melrelix.standin.ble.mwc01.Mwc01Device
import com.melrelix.standin.ble.mwc03.Mwc03
import com.melrelix.standin.ble.mwc03.Mwc03NanoLink
import com.melrelix.standin.ble.pt100.Pt100Probe
import com.melrelix.standin.ble.radar.Msr01StandIn
import com.melrelix.standin.ble.s4.S4Sensor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.wifigateway.StandInGateway
import standin.wifigateway.StandInRadar
import standin.wifigateway.WifiGatewayNetwork
import java.io.File

private const val KEY = "3141592653589793"
private const val TAG_KEY = "00112233445566778899AABBCCDDEEFF"

private fun BleDevice.keyed() = this to secretKey

/** The BLE stand-ins by name, each at a MAC: its device and the key the app asks for (null: none). */
private val DEVICES: Map<String, (String) -> Pair<BleDevice, String?>> = linkedMapOf(
    "MWC01" to { Mwc01Device(it).ble.keyed() },
    "MBT02" to { Mbt02Devices.mbt02(it).keyed() },
    "MBT02-Connectable" to { Mbt02Devices.connectableAssetTag(it).keyed() },
    "MTB02" to { AssetTagStandIn(it, AssetTagStandIn.MTB02, TAG_KEY).device to TAG_KEY },
    "MTB06" to { AssetTagStandIn(it, AssetTagStandIn.MTB06, TAG_KEY).device to TAG_KEY },
    "MST03" to { Mst03Tag(it, KEY).device.keyed() },
    "MST01-PT100" to { Pt100Probe(it, KEY).device.keyed() },
    "MST01-LoRaWAN-868" to { LoRaWanSensor(it, KEY, band868 = true).device.keyed() },
    "MST01-LoRaWAN-915" to { LoRaWanSensor(it, KEY).device.keyed() },
    "MST01" to { Mst01StandIn(it).device.keyed() },
    "S4" to { S4Sensor(it).device.keyed() },
    "MSR01" to { Msr01StandIn(it).device.keyed() },
    "MSP02" to { Msp02.device(it) to null },
    "MG5" to { CellularGateway(it, CellularGateway.MG5).device.keyed() },
    "MG5-4G" to { CellularGateway(it, CellularGateway.MG5_4G).device.keyed() },
    "MG5-LTE-M" to { CellularGateway(it, CellularGateway.MG5_LTE_M).device.keyed() },
    "MG8" to { CellularGateway(it, CellularGateway.MG8).device.keyed() },
    "MWC03" to { Mwc03.v3(it).device.keyed() },
    "MWC03-NanoLink" to { Mwc03NanoLink(it).ble to null },
    "MWC03-Gateway" to { Mwc03.gateway(it).device.keyed() },
)

/** The Wi-Fi gateway stand-ins by name, each at a MAC. */
private val GATEWAYS: Map<String, (String) -> StandInGateway> = linkedMapOf(
    "MG7" to { StandInGateway(it, "mg7", "1.0.1") },
    "MG3" to { StandInGateway(it, "MG3", "1.0.1") },
    "MG4" to { StandInGateway(it, "MG4", "1.0.1") },
    "MSR01-WiFi4G" to { StandInGateway(it, "MSR01_4G", "1.0.1", StandInRadar.coordinates()) },
)

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val names = System.getProperty("app.devices").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        names.forEach { check(it in DEVICES || it in GATEWAYS) { "no stand-in \"$it\"; there are ${DEVICES.keys + GATEWAYS.keys}" } }
        val devices = names.filter { it in DEVICES }.map { name ->
            val (device, key) = DEVICES.getValue(name)("AC:23:3F:00:00:%02X".format(DEVICES.keys.indexOf(name) + 1))
            println("$name: MAC ${device.mac}, key ${key ?: "none"}")
            device
        }
        val gateways = names.filter { it in GATEWAYS }.associateWith { GATEWAYS.getValue(it)("02:00:00:00:00:%02X".format(GATEWAYS.keys.indexOf(it) + 1)) }
        WifiGatewayNetwork(gateways.values.toList()).install().use {
            gateways.forEach { (name, gateway) -> println("$name: MAC ${gateway.mac}, IP ${gateway.lanIp}, no key") }
            BleStandIns.place(*devices.toTypedArray())
            val host = AppHost().onOfficeWifi()
            shadowOf(host.app).grantPermissions(Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            host.launch().settle(3000)
            show(host)
            System.getProperty("app.clicks").orEmpty().split('|').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
                val field = step.substringBefore('=')
                val icon = icons(host)[step]
                when {
                    icon != null -> println("> click $step").also { host.click(icon, 3000) }
                    '=' in step && host.fields().any { host.label(it) == field } ->
                        println("> type \"${step.substringAfter('=')}\" into \"$field\"").also { host.type(field, step.substringAfter('=')).settle(3000) }
                    else -> println("> click \"$step\"").also { host.waitFor(step, 30_000).click(step, 3000) }
                }
                show(host)
            }
            val png = host.screenshot(File(System.getProperty("app.screenshot", "target/app-start.png")))
            println("screenshot: ${png.absolutePath}")
        }
    }

    /** Prints the screen: each shown text, each edit field as Hint=value, each icon as [name]. */
    private fun show(host: AppHost) {
        println("== ${host.top.javaClass.name}")
        val icons = icons(host).entries.associate { (name, view) -> view to name }
        for (view in host.shown()) {
            val line = when (view) {
                is EditText -> host.label(view)?.let { "$it=${view.text}" } ?: view.text.toString()
                is TextView -> view.text.toString()
                else -> icons[view].orEmpty()
            }
            if (line.isNotBlank()) println("  ${line.trim()}")
        }
    }

    /** The shown icons a user taps (image views with a click listener), by their id's or description's name in brackets. */
    private fun icons(host: AppHost): Map<String, View> = host.shown().filter { it is ImageView && it.hasOnClickListeners() }.mapNotNull { view ->
        (view.id.takeIf { it != View.NO_ID }?.let { runCatching { host.app.resources.getResourceEntryName(it) }.getOrNull() } ?: view.contentDescription)?.let { "[$it]" to view }
    }.toMap()
}
