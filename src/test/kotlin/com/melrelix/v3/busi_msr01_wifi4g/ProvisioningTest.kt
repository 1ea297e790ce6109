package com.melrelix.v3.busi_msr01_wifi4g

import android.view.View
import com.melrelix.gateway.mg7.Mg7Host.until
import com.melrelix.v3.busi_msr01_wifi4g.Wifi4gHost.stored
import com.melrelix.v3.busi_msr01_wifi4g.view.activity.GatewayDetailActivity
import com.melrelix.v3.busi_msr01_wifi4g.view.activity.WiFiDistributionNetworkConfigWiFiActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.wifigateway.WifiGatewayNetwork
import com.melrelix.v3.base.common.R as CommonR

@RunWith(RobolectricTestRunner::class)
class ProvisioningTest {
    private val gateway = Wifi4gHost.coordinateGateway().apply { waitingForProvisioning = true }
    private val network = WifiGatewayNetwork(listOf(gateway)).install()

    @After
    fun tearDown() = network.close()

    @Test
    fun provisionsTheGatewayOntoThePhonesWifiStoresItAndOpensItsDetail() {
        val host = Wifi4gHost.openList()
        host.click(host.view<View>(CommonR.id.iv_title_right)).click("Distribution network")
        host.click(host.view(R.id.next_step_btn))
        assertTrue(host.isOn(WiFiDistributionNetworkConfigWiFiActivity::class.java))
        host.waitFor("office").type(R.id.wifi_password_tv, "secret-pass").click(host.view(R.id.next_step_btn))

        host.waitFor("020000c1d2e3", 10000).waitFor("Gateways on the network: 1")
        assertEquals(listOf("office", "secret-pass"), listOf("ssid", "password").map { gateway.section("wifi")[it].asString })
        host.until("the gateway stored with its model") { stored().any { it.model == "MSR01_4G" } }
        assertEquals(gateway.lanIp, stored().single().ip)

        host.click("020000c1d2e3", 1000).waitFor("020000c1d2e3")
        assertTrue(host.isOn(GatewayDetailActivity::class.java))
    }
}
