package com.melrelix.v3.busi_msr01_wifi4g

import com.melrelix.gateway.mg7.Mg7Host.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.wifigateway.WifiGatewayNetwork

@RunWith(RobolectricTestRunner::class)
class OtherFunctionsTest {
    private val gateway = Wifi4gHost.coordinateGateway()
    private val network = WifiGatewayNetwork(listOf(gateway)).install()

    @After
    fun tearDown() = network.close()

    @Test
    fun switchesTheReportModeAndStartsTheCoordinateRadarsSelfLearning() {
        val host = Wifi4gHost.openOtherFunctions(gateway).waitFor("V2.0").waitFor("Normal mode")
        host.click(host.view(R.id.report_radar_data_layout)).click("Trigger flow mode").waitFor("The report mode is changed").click("OK")
        assertEquals(1, gateway.section("other")["radar_trigger"].asInt)
        assertTrue(host.texts().contains("Trigger flow mode"))

        host.click(host.view(R.id.priming_self_learning_layout)).click("OK").waitFor("The radar's self-learning is started")
        assertTrue(gateway.radar!!.learning)
        assertEquals(listOf("AT+RESET", "AT+STUDY"), gateway.radar!!.commands.takeLast(2))
    }
}
