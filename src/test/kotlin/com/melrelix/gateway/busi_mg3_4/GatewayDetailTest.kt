/*
 * Drives the detail screen of one MG3 gateway opened through Mg3Host. It covers renaming, the
 * version label, clearing Wi-Fi, a reboot the gateway refuses, and factory reset. Each action is
 * tapped and then confirmed with "OK". The outcome is read from the toast, from what Mg3Host has
 * stored, or from the gateway's own sections and counters.
 */
package com.melrelix.gateway.busi_mg3_4

import com.melrelix.gateway.busi_mg3_4.view.activity.GatewayDetailActivity
import com.melrelix.gateway.busi_mg3_4.view.activity.ScanDevicesListActivity
import com.melrelix.gateway.mg7.Mg7Host.until
import com.melrelix.v3.host.toast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.wifigateway.StandInGateway
import standin.wifigateway.WifiGatewayNetwork
import com.melrelix.v3.base.platform.common.R as PlatformR

@RunWith(RobolectricTestRunner::class)
class GatewayDetailTest {
    private val gateway = StandInGateway("02:00:00:A1:B2:C3", "MG3", "1.0.1")
    private val network = WifiGatewayNetwork(listOf(gateway)).install()

    @After
    fun tearDown() = network.close()

    @Test
    fun renamesShowsTheVersionAndClearsTheWifi() {
        // An SSID is seeded so that clearing Wi-Fi has something to remove.
        gateway.put("wifi", "ssid", "office")
        // The version label is the gateway's version with a leading "V".
        val host = Mg3Host.openGatewayDetail(gateway).waitFor("V1.0.1")

        host.click(host.view(R.id.device_name_layout)).type(PlatformR.id.input_edit_text, "Hall-3").click("OK")
        // The rename must reach the stored gateway record as well as the screen; single() also
        // requires that only one record is stored.
        host.until("the name stored") { Mg3Host.stored().single().name == "Hall-3" }.waitFor("Hall-3")

        host.click(host.view(R.id.clean_wifi_layout)).click("OK").until("the toast") { toast() == "The gateway's Wi-Fi is cleared" }
        assertEquals("", gateway.section("wifi")["ssid"].asString)
    }

    @Test
    fun aRefusedRebootShowsTheFailureAndResetRestoresTheFactorySettings() {
        // A non-factory rssi is seeded for the reset to restore.
        gateway.put("common", "rssi", -60)
        val host = Mg3Host.openGatewayDetail(gateway)
        // From here on the gateway refuses the reboot command, so the app must report the failure
        // and stay on the detail screen.
        gateway.refuse("ReBoot")
        host.click(host.view(R.id.reboot_gateway)).click("OK")
        host.until("the failure shown") { toast() == "Reboot failed" }
        assertTrue(host.isOn(GatewayDetailActivity::class.java))
        // rebootCount stays 0 because the refused command did not reboot the gateway.
        assertEquals(0, gateway.rebootCount)

        host.click(host.view(R.id.reset_gateway_layout)).click("OK")
        // A successful reset takes the app back to the scan list.
        host.until("the reset") { host.isOn(ScanDevicesListActivity::class.java) }
        assertEquals(-100, gateway.section("common")["rssi"].asInt)
        assertEquals("The gateway is reset", toast())
    }
}
