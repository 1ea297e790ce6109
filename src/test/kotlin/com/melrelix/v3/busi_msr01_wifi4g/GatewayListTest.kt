package com.melrelix.v3.busi_msr01_wifi4g

import android.content.Intent
import android.net.wifi.WifiManager
import android.view.View
import com.melrelix.gateway.mg7.Mg7Host.longClick
import com.melrelix.gateway.mg7.Mg7Host.until
import com.melrelix.v3.busi_msr01_wifi4g.Wifi4gHost.stored
import com.melrelix.v3.busi_msr01_wifi4g.view.activity.ScanDevicesListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.wifigateway.StandInGateway
import standin.wifigateway.WifiGatewayNetwork
import com.melrelix.v3.base.common.R as CommonR

@RunWith(RobolectricTestRunner::class)
class GatewayListTest {
    private val gateway = Wifi4gHost.coordinateGateway()
    private val otherGateway = StandInGateway("02:00:00:A1:B2:C3", "mg7", "1.0.1")
    private val network = WifiGatewayNetwork(listOf(gateway, otherGateway)).install()

    @After
    fun tearDown() = network.close()

    @Test
    fun refreshDiscoversOnlyTheRadarGatewaysStoresThemAndDeleteRemovesOne() {
        val host = Wifi4gHost.openList()
        host.click(host.view<View>(CommonR.id.iv_title_right)).click("Refresh")
        host.waitFor("Gateways found: 1", 15000).click("OK")
        host.waitFor("MAC: 020000c1d2e3").waitFor("Configurable")
        host.until("the gateway stored") { stored().isNotEmpty() }
        assertEquals(listOf("020000c1d2e3" to gateway.lanIp), stored().map { it.mac to it.ip })

        host.longClick("MAC: 020000c1d2e3").click("OK")
        host.until("the gateway deleted") { stored().isEmpty() }
        assertFalse(host.texts().contains("MAC: 020000c1d2e3"))
    }

    @Test
    fun anEmptyListFindsAndStoresAGatewayOnItsOwnAccessPoint() {
        gateway.apMode = true
        network.install()
        val host = Wifi4gHost.openList()
        host.app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION))
        host.click("Add a gateway").waitFor("MAC: 020000c1d2e3")
        host.until("the gateway stored") { stored().isNotEmpty() }
        assertEquals("020000c1d2e3" to "192.168.4.1", stored().single().let { it.mac to it.ip })
    }

    @Test
    fun aStoredGatewayThatDoesNotAnswerIsListedUnconfigurableAndClearListEmptiesTheStore() {
        gateway.online = false
        val host = Wifi4gHost.openListWithStored(gateway).waitFor("Unconfigurable")
        host.click(Wifi4gHost.storedLabel(gateway), 1000)
        assertTrue(host.isOn(ScanDevicesListActivity::class.java))

        host.click(host.view<View>(CommonR.id.iv_title_right)).click("Clear list").click("OK")
        host.until("the store cleared") { stored().isEmpty() }
    }
}
