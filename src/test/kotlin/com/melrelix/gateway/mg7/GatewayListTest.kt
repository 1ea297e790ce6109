/*
 * Tests the MG7 gateway list. Refresh finds the gateway by discovery, or directly in access-point
 * mode, and stores it; a long press deletes it. A stored gateway that does not answer is listed as
 * unconfigurable, and the list can be cleared. Each check pairs what the screen shows with what
 * stored() reads from the app's Room store.
 */
package com.melrelix.gateway.mg7

import android.view.View
import com.melrelix.gateway.mg7.Mg7Host.longClick
import com.melrelix.gateway.mg7.Mg7Host.until
import com.melrelix.gateway.mg7.room.AppDatabase
import com.melrelix.gateway.mg7.view.activity.ScanDevicesListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
    private val gateway = StandInGateway("02:00:00:A1:B2:C3", "mg7", "1.0.1")
    private val network = WifiGatewayNetwork(listOf(gateway)).install()

    @After
    fun tearDown() = network.close()

    /**
     * Blocks the test thread on the IO dispatcher for the query, so an assertion sees the store as
     * it is at that moment.
     */
    private fun stored() = runBlocking(Dispatchers.IO) { AppDatabase.getInstance().gatewayInfoDao.queryGateways() }

    @Test
    fun refreshDiscoversTheGatewayStoresItAndDeleteRemovesIt() {
        val host = Mg7Host.openMg7()
        host.click(host.view<View>(CommonR.id.iv_title_right)).click("Refresh")
        // Discovery gets up to 15 s to report one gateway; OK closes the report.
        host.waitFor("Gateways found: 1", 15000).click("OK")
        // During discovery the MAC shows with colons and in upper case, unlike the label
        // storedLabel builds.
        host.waitFor("MAC: 02:00:00:A1:B2:C3").waitFor("Configurable")
        host.until("the gateway stored") { stored().isNotEmpty() }
        // The row is stored with the MAC lowercased and without colons: 02:00:00:A1:B2:C3 becomes
        // 020000a1b2c3.
        assertEquals(listOf("020000a1b2c3" to gateway.lanIp), stored().map { it.mac to it.ip })

        // longClick climbs from the matching text to the nearest long-clickable parent; OK
        // confirms the deletion.
        host.longClick("MAC: 02:00:00:A1:B2:C3").click("OK")
        host.until("the gateway deleted") { stored().isEmpty() }
        assertFalse(host.texts().contains("MAC: 02:00:00:A1:B2:C3"))
    }

    @Test
    fun refreshFindsAGatewayOnItsOwnAccessPointWithoutDiscovery() {
        // The mode is set and the network installed again before the app opens.
        gateway.apMode = true
        network.install()
        val host = Mg7Host.openMg7()
        host.click(host.view<View>(CommonR.id.iv_title_right)).click("Refresh").waitFor("MAC: 02:00:00:A1:B2:C3")
        host.until("the gateway stored") { stored().isNotEmpty() }
        assertEquals("192.168.4.1", stored().single().ip)
    }

    @Test
    fun aStoredGatewayThatDoesNotAnswerIsListedUnconfigurableAndClearListEmptiesTheStore() {
        gateway.online = false
        val host = Mg7Host.openListWithStored(gateway).waitFor("Unconfigurable")
        // Tapping an unconfigurable gateway opens no detail; the list stays on top.
        host.click(Mg7Host.storedLabel(gateway), 1000)
        assertTrue(host.isOn(ScanDevicesListActivity::class.java))

        host.click(host.view<View>(CommonR.id.iv_title_right)).click("Clear list").click("OK")
        host.until("the store cleared") { stored().isEmpty() }
        assertFalse(host.texts().contains(Mg7Host.storedLabel(gateway)))
    }
}
