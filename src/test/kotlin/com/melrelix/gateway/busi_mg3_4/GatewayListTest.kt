/*
 * Checks that the gateway list's Refresh finds only gateways of the chosen model when an MG3 and
 * an MG4 share the network. It also checks that the one it finds is stored with its MAC and LAN
 * IP.
 */
package com.melrelix.gateway.busi_mg3_4

import com.melrelix.gateway.busi_mg3_4.Mg3Host.menu
import com.melrelix.gateway.mg7.Mg7Host.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.wifigateway.StandInGateway
import standin.wifigateway.WifiGatewayNetwork

@RunWith(RobolectricTestRunner::class)
class GatewayListTest {
    private val mg3 = StandInGateway("02:00:00:A1:B2:C3", "MG3", "1.0.1")
    private val mg4 = StandInGateway("02:00:00:A1:B2:C4", "MG4", "1.0.1")
    private val network = WifiGatewayNetwork(listOf(mg3, mg4)).install()

    @After
    fun tearDown() = network.close()

    @Test
    fun refreshDiscoversOnlyTheGatewaysOfTheChosenModel() {
        // The list is opened for MG4, so the MG3 on the same network must be ignored.
        val host = Mg3Host.open(Mg3Host.MG4).menu("Refresh")
        host.waitFor("Gateways found: 1", 15000).click("OK")
        host.until("the gateway stored") { Mg3Host.stored().isNotEmpty() }
        // The stored MAC is lower case without colons, paired with the gateway's LAN address.
        assertEquals(listOf("020000a1b2c4" to mg4.lanIp), Mg3Host.stored().map { it.mac to it.ip })
    }
}
