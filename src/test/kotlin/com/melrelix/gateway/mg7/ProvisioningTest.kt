/*
 * Walks the MG7 distribution-network flow from the list menu. A gateway waiting for provisioning
 * is given the phone's Wi-Fi, office, and a typed password. It is then found on the network and
 * stored with its model and LAN address, and the flow completes back on the list.
 */
package com.melrelix.gateway.mg7

import android.view.View
import com.melrelix.gateway.mg7.Mg7Host.until
import com.melrelix.gateway.mg7.room.AppDatabase
import com.melrelix.gateway.mg7.view.activity.ScanDevicesListActivity
import com.melrelix.gateway.mg7.view.activity.WiFiDistributionNetworkConfigWiFiActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.wifigateway.StandInGateway
import standin.wifigateway.WifiGatewayNetwork
import com.melrelix.v3.base.common.R as CommonR

@RunWith(RobolectricTestRunner::class)
class ProvisioningTest {
    /**
     * The gateway starts out waiting for provisioning, the state this flow acts on.
     */
    private val gateway = StandInGateway("02:00:00:A1:B2:C3", "mg7", "1.0.1").apply { waitingForProvisioning = true }
    private val network = WifiGatewayNetwork(listOf(gateway)).install()

    @After
    fun tearDown() = network.close()

    @Test
    fun provisionsTheGatewayOntoThePhonesWifiAndStoresIt() {
        val host = Mg7Host.openMg7()
        host.click(host.view<View>(CommonR.id.iv_title_right)).click("Distribution network")
        host.click(host.view(R.id.next_step_btn))
        assertTrue(host.isOn(WiFiDistributionNetworkConfigWiFiActivity::class.java))
        // The SSID field shows the phone's Wi-Fi office already, so only the password is typed.
        host.waitFor("office").type(R.id.wifi_password_tv, "secret-pass").click(host.view(R.id.next_step_btn))

        // Up to 10 s for the provisioned gateway to show by its MAC 020000a1b2c3.
        host.waitFor("020000a1b2c3", 10000).waitFor("Gateways on the network: 1")
        assertEquals("office", gateway.section("wifi")["ssid"].asString)
        assertEquals("secret-pass", gateway.section("wifi")["password"].asString)
        // Waits for a row whose model is mg7, not just for any row.
        host.until("the gateway stored with its model") { stored().any { it.model == "mg7" } }
        assertEquals(gateway.lanIp, stored().single().ip)

        // Complete, then OK, returns to the gateway list.
        host.click(host.view(R.id.complete_btn)).click("OK")
        assertTrue(host.isOn(ScanDevicesListActivity::class.java))
    }

    private fun stored() = runBlocking(Dispatchers.IO) { AppDatabase.getInstance().gatewayInfoDao.queryGateways() }
}
