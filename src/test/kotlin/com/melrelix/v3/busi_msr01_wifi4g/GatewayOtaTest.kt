package com.melrelix.v3.busi_msr01_wifi4g

import android.widget.TextView
import com.google.gson.Gson
import com.melrelix.gateway.mg7.Mg7Host.until
import com.melrelix.v3.host.toast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.wifigateway.StandInFirmwareServer
import standin.wifigateway.WifiGatewayNetwork

@RunWith(RobolectricTestRunner::class)
class GatewayOtaTest {
    private val gateway = Wifi4gHost.coordinateGateway()
    private val firmware = StandInFirmwareServer().apply {
        release("msr01", "1.0.2", listOf("Faster reports"))
        put("download/msr01/MSR01-1.0.2.bin", "firmware MSR01_4G 1.0.2\n")
        val radar = "download/thingoo/msr01/radar"
        put("$radar/coord_versions", Gson().toJson(mapOf("versions" to listOf("2.1"))))
        put("$radar/coord-log-2.1.json", Gson().toJson(mapOf("version" to "2.1", "English" to mapOf("features" to listOf("Six zones")))))
        put("download/msr01/radar/RSC60AIP_H_XZ_2.1_60G.bin", "firmware radar 2.1\n")
    }
    private val network = WifiGatewayNetwork(listOf(gateway), firmware).install()

    @After
    fun tearDown() = network.close()

    @Test
    fun upgradesTheWifiAndTheRadarFirmwareToTheChosenVersionsShowingTheirChangeLogs() {
        val host = Wifi4gHost.openOtherFunctions(gateway).waitFor("V2.0")
        host.click(host.view(R.id.upgrade_wifi_firmware_layout)).waitFor("Wi-Fi firmware upgrade").waitFor("1.0.2")
        host.until("the change log") { host.view<TextView>(R.id.firmware_package_detail_tv).text.toString() == "1、Faster reports\n" }
        host.click(host.view(R.id.btn_update)).click("OK").until("the gateway upgraded") { toast() == "The firmware is upgraded" }
        assertEquals("1.0.2", gateway.version)

        host.back().click(host.view(R.id.upgrade_radar_firmware_layout)).waitFor("Radar firmware upgrade").waitFor("2.1")
        host.until("the radar change log") { host.view<TextView>(R.id.firmware_package_detail_tv).text.toString() == "1、Six zones\n" }
        host.click(host.view(R.id.btn_update)).click("OK").until("the radar upgraded") { gateway.radar!!.parameters["SoftVerison"] == "2.1" }
        assertEquals("1.0.2", gateway.version)
    }
}
