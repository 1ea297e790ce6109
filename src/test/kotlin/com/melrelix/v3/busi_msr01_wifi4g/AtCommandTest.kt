package com.melrelix.v3.busi_msr01_wifi4g

import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.wifigateway.WifiGatewayNetwork

@RunWith(RobolectricTestRunner::class)
class AtCommandTest {
    private val gateway = Wifi4gHost.coordinateGateway()
    private val network = WifiGatewayNetwork(listOf(gateway)).install()

    @After
    fun tearDown() = network.close()

    @Test
    fun addsKeepsRemovesAndSendsRadarCommands() {
        val host = Wifi4gHost.openOtherFunctions(gateway)
        host.click(host.view(R.id.radar_at_command_layout))
        host.type(R.id.command_edit, "STOP").click(host.view(R.id.add_btn)).waitFor("Commands: 1")
        Thread.sleep(1000) // the button ignores a second tap within a second of wall-clock time
        host.type(R.id.command_edit, "READ").click(host.view(R.id.add_btn)).waitFor("Commands: 2")
        assertEquals("""[{"prefix":"AT+","command":"READ"},{"prefix":"AT+","command":"STOP"}]""",
            DataStoreUtil.getStringData("MSR01_WIFI4G__ATCOMMAND_DATA"))
        host.click(host.view<android.view.View>(R.id.remove_btn)).click("OK").waitFor("Commands:1")

        host.click("STOP").click(host.view(R.id.configuration)).waitFor("AT+STOP")
        assertFalse(gateway.radar!!.running)
        host.click("OK").type(R.id.command_edit, "HEIGHT=250").click(host.view(R.id.configuration)).waitFor("AT+HEIGHT=250")
        assertEquals("250", gateway.radar!!.parameters["HEIGHT"])
    }
}
