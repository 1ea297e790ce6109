/*
 * Drives the firmware upgrade from the detail screen of one MG3 gateway, with
 * StandInFirmwareServer offering release 1.0.2 and its change log. The upgrade goes through only
 * when the gateway has a Wi-Fi SSID set. Without one, the app refuses and stays on the detail
 * screen.
 */
package com.melrelix.gateway.busi_mg3_4

import android.widget.TextView
import com.melrelix.gateway.busi_mg3_4.view.activity.GatewayDetailActivity
import com.melrelix.gateway.mg7.Mg7Host.until
import com.melrelix.v3.host.toast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.wifigateway.StandInFirmwareServer
import standin.wifigateway.StandInGateway
import standin.wifigateway.WifiGatewayNetwork

@RunWith(RobolectricTestRunner::class)
class GatewayOtaTest {
    private val gateway = StandInGateway("02:00:00:A1:B2:C3", "MG3", "1.0.1")
    private val firmware = StandInFirmwareServer().apply { release("MG3/MG3", "1.0.2", listOf("Faster scan", "Fixed MQTT reconnect")) }
    private val network = WifiGatewayNetwork(listOf(gateway), firmware).install()

    @After
    fun tearDown() = network.close()

    @Test
    fun upgradesToTheChosenVersionShowingItsChangeLog() {
        // An SSID is seeded because the upgrade is offered only to a gateway with Wi-Fi.
        gateway.put("wifi", "ssid", "office")
        val host = Mg3Host.openGatewayDetail(gateway).waitFor("V1.0.1")
        host.click(host.view(R.id.upgrade_firmware_layout)).waitFor("1.0.2")
        // Each change-log entry is numbered from 1 with an ideographic comma and ends with a
        // newline.
        host.until("the change log") { host.view<TextView>(R.id.firmware_package_detail_tv).text.toString() == "1、Faster scan\n2、Fixed MQTT reconnect\n" }
        host.click(host.view(R.id.btn_update)).click("OK").until("the answer") { toast() == "Upgrade success" }
        // The gateway's version changes only after the upgrade is confirmed.
        assertEquals("1.0.2", gateway.version)
    }

    @Test
    fun aGatewayWithoutWifiIsNotUpgraded() {
        // No SSID is set in this test, which is what triggers the refusal.
        val host = Mg3Host.openGatewayDetail(gateway).waitFor("V1.0.1")
        host.click(host.view(R.id.upgrade_firmware_layout)).until("the refusal") { toast() == "Connect the gateway to Wi-Fi first" }
        assertTrue(host.isOn(GatewayDetailActivity::class.java))
    }
}
