package com.melrelix.v3.busi_msr01_wifi4g

import android.widget.EditText
import com.melrelix.gateway.mg7.Mg7Host.until
import com.melrelix.v3.busi_msr01_wifi4g.view.activity.SetRadarPeopleCoordinatesParametersActivity
import com.melrelix.v3.busi_msr01_wifi4g.view.activity.SetRadarPeopleFlowParametersActivity
import com.melrelix.v3.host.toast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.wifigateway.StandInGateway
import standin.wifigateway.WifiGatewayNetwork
import com.melrelix.v3.base.platform.common.R as PlatformR

@RunWith(RobolectricTestRunner::class)
class RadarParametersTest {
    private lateinit var network: WifiGatewayNetwork
    private val configSuccess = RuntimeEnvironment.getApplication().getString(PlatformR.string.common_config_success)

    private fun open(gateway: StandInGateway) = Wifi4gHost.run {
        network = WifiGatewayNetwork(listOf(gateway)).install()
        openDetailOnWifi(gateway).let { it.click(it.view(R.id.config_radar_params_layout)) }
    }

    @After
    fun tearDown() = network.close()

    @Test
    fun setsThePeopleFlowRadarsStatisticalTimeAndHeightWithinTheirRanges() {
        val gateway = Wifi4gHost.flowGateway()
        val radar = gateway.radar!!
        val host = open(gateway)
        host.until("the flow radar screen") { host.isOn(SetRadarPeopleFlowParametersActivity::class.java) }
        host.until("the radar read") { host.view<EditText>(R.id.statistical_time_edit).text.toString() == "60" }
        host.click(host.view(R.id.statistical_time_check_box)).click(host.view(R.id.vertical_height_check_box))
        host.type(R.id.statistical_time_edit, "1000").click(host.view(R.id.config_btn)).click("OK")
        host.until("the range refused") { toast() == "Statistical time: 1 to 900 s" }
        assertEquals(60, radar.parameters["HEATIME"])

        host.type(R.id.statistical_time_edit, "120").type(R.id.vertical_height_edit, "250")
        Thread.sleep(1000) // the button ignores a second tap within a second of wall-clock time
        host.click(host.view(R.id.config_btn)).click("OK").until("the answer") { toast() == configSuccess }
        assertEquals(listOf("120", "250"), listOf(radar.parameters["HEATIME"], radar.parameters["HEIGHT"]))
        assertEquals(listOf("AT+STOP", "AT+HEATIME=120", "AT+HEIGHT=250", "AT+START"), radar.commands.takeLast(4))
        assertTrue(radar.running)
    }

    @Test
    fun setsTheCoordinateRadarsScanRangeAndADoorArea() {
        val gateway = Wifi4gHost.coordinateGateway()
        val radar = gateway.radar!!
        val host = open(gateway)
        host.until("the coordinate radar screen") { host.isOn(SetRadarPeopleCoordinatesParametersActivity::class.java) }
        host.until("the radar read") { host.view<EditText>(R.id.scan_range_edit).text.toString() == "300" }
        host.click(host.view(R.id.scan_range_check_box)).click(host.view(R.id.door1_check_box))
        host.type(R.id.scan_range_edit, "400").type(R.id.door1_point1_x1_edit, "-1.5").type(R.id.door1_point1_y1_edit, "2.0")
            .type(R.id.door1_point2_x1_edit, "0.5").type(R.id.door1_point2_y1_edit, "-3.0")
        host.click(host.view(R.id.config_btn)).click("OK").until("the answer") { toast() == configSuccess }
        assertEquals(listOf("400", "115220205130"), listOf(radar.parameters["RANGE"], radar.parameters["WINARANGE"]))
        assertTrue(radar.running)
    }
}
