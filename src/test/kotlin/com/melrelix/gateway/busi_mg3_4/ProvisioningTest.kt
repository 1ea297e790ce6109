/*
 * Drives the MG3 distribution-network flow against one gateway that waits for provisioning. The
 * phone's Wi-Fi is chosen and a password typed. The gateway must then be listed, receive the
 * credentials in its wifi section and be stored with its LAN address and model. JUnit makes a new
 * instance for each test, so each test builds its own gateway and network, and tearDown closes the
 * network after every test.
 */
package com.melrelix.gateway.busi_mg3_4

import com.melrelix.gateway.busi_mg3_4.Mg3Host.menu
import com.melrelix.gateway.busi_mg3_4.view.activity.ScanDevicesListActivity
import com.melrelix.gateway.busi_mg3_4.view.activity.WiFiDistributionNetworkConfigWiFiActivity
import com.melrelix.gateway.mg7.Mg7Host.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.wifigateway.StandInGateway
import standin.wifigateway.WifiGatewayNetwork

@RunWith(RobolectricTestRunner::class)
class ProvisioningTest {
    private val gateway = StandInGateway("02:00:00:A1:B2:C3", "MG3", "1.0.1").apply { waitingForProvisioning = true }
    private val network = WifiGatewayNetwork(listOf(gateway)).install()

    @After
    fun tearDown() = network.close()

    @Test
    fun provisionsTheGatewayOntoThePhonesWifiAndStoresIt() {
        val host = Mg3Host.open().menu("Distribution network")
        host.click(host.view(R.id.next_step_btn))
        assertTrue(host.isOn(WiFiDistributionNetworkConfigWiFiActivity::class.java))
        host.waitFor("office").type(R.id.wifi_password_tv, "secret-pass").click(host.view(R.id.next_step_btn))

        // The gateway is listed by its MAC in lower case without colons. Finding it may take up to
        // 10 seconds, and the page then shows the count of gateways found.
        host.waitFor("020000a1b2c3", 10000).waitFor("Gateways on the network: 1")
        // The SSID and password entered on the page must be the ones the gateway holds in its wifi
        // section.
        assertEquals(listOf("office", "secret-pass"), listOf("ssid", "password").map { gateway.section("wifi")[it].asString })
        host.until("the gateway stored with its model") { Mg3Host.stored().any { it.model == "MG3" } }
        // single() also checks that the gateway was stored once, not once per time it was listed.
        assertEquals(gateway.lanIp, Mg3Host.stored().single().ip)

        host.click(host.view(R.id.complete_btn)).click("OK")
        assertTrue(host.isOn(ScanDevicesListActivity::class.java))
    }

    @Test
    fun aGatewayListedJustBeforeThePageIsLeftIsStillStored() {
        val host = Mg3Host.open().menu("Distribution network")
        host.click(host.view(R.id.next_step_btn))
        host.waitFor("office").type(R.id.wifi_password_tv, "secret-pass").click(host.view(R.id.next_step_btn))
        // Leaves the page as soon as the gateway is listed, so storing it must not depend on
        // staying on the page.
        host.waitFor("020000a1b2c3", 10000).click(host.view(R.id.previous_btn))
        assertTrue(host.isOn(WiFiDistributionNetworkConfigWiFiActivity::class.java))
        host.until("the gateway stored") { Mg3Host.stored().isNotEmpty() }
        assertEquals(gateway.lanIp, Mg3Host.stored().single().ip)
    }
}
