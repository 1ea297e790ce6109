package com.melrelix.v3.busi_msr01_wifi4g

import android.widget.CompoundButton
import com.melrelix.gateway.mg7.Mg7Host.until
import com.melrelix.v3.busi_msr01_wifi4g.Wifi4gHost.stored
import com.melrelix.v3.busi_msr01_wifi4g.view.activity.GatewayDetailActivity
import com.melrelix.v3.busi_msr01_wifi4g.view.activity.ScanDevicesListActivity
import com.melrelix.v3.host.toast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.wifigateway.WifiGatewayNetwork
import com.melrelix.v3.base.platform.common.R as PlatformR

@RunWith(RobolectricTestRunner::class)
class GatewayDetailTest {
    private val gateway = Wifi4gHost.coordinateGateway()
    private val network = WifiGatewayNetwork(listOf(gateway)).install()
    private val configFail = RuntimeEnvironment.getApplication().getString(PlatformR.string.common_config_fail)

    @After
    fun tearDown() = network.close()

    @Test
    fun renamesClearsWifiAndSwitchesTheMode() {
        gateway.put("wifi", "ssid", "office")
        val host = Wifi4gHost.openGatewayDetail(gateway).waitFor("02:00:00:C1:D2:E3")
        host.until("the mode read") { host.view<CompoundButton>(R.id.switch_communication_mode).isChecked }

        host.click(host.view(R.id.device_name_layout)).type(PlatformR.id.input_edit_text, "Hall-7").click("OK")
        host.until("the name stored") { stored().single().name == "Hall-7" }.waitFor("Hall-7")

        host.click(host.view<CompoundButton>(R.id.switch_communication_mode))
        host.waitFor("The communication mode is changed; it takes effect after the gateway reboots").click("OK")
        assertEquals(0, gateway.section("other")["wifi_force"].asInt)
        gateway.online = false
        host.click(host.view<CompoundButton>(R.id.switch_communication_mode)).until("the failure") { toast() == configFail }
        gateway.online = true

        host.click(host.view(R.id.clean_wifi_layout)).click("OK").until("the toast") { toast() == "The gateway's Wi-Fi is cleared" }
        assertEquals("", gateway.section("wifi")["ssid"].asString)
    }

    @Test
    fun aRefusedRebootShowsTheFailureAndResetRestoresTheFactorySettings() {
        gateway.put("common", "rssi", -60)
        val host = Wifi4gHost.openGatewayDetail(gateway)
        gateway.refuse("ReBoot")
        host.click(host.view(R.id.reboot_gateway)).click("OK").until("the failure shown") { toast() == "Reboot failed" }
        assertTrue(host.isOn(GatewayDetailActivity::class.java))
        assertEquals(0, gateway.rebootCount)

        host.click(host.view(R.id.reset_gateway_layout)).click("OK").until("the reset") { host.isOn(ScanDevicesListActivity::class.java) }
        assertEquals(-100, gateway.section("common")["rssi"].asInt)
        assertEquals("The gateway is reset", toast())
    }

    @Test
    fun theRadarIsRestoredAndRestartedButOnlyOnAGatewayOnWifi() {
        val radar = gateway.radar!!
        radar.parameters["HEIGHT"] = "250"
        val host = Wifi4gHost.openGatewayDetail(gateway)
        host.click(host.view(R.id.reset_radar_layout)).until("the refusal") { toast() == "Connect the gateway to Wi-Fi first" }
        assertFalse(radar.commands.contains("AT+RESTORE"))

        gateway.put("wifi", "ssid", "office")
        host.back().click(Wifi4gHost.storedLabel(gateway), 1000)
        host.click(host.view(R.id.reset_radar_layout)).click("OK").until("the restore") { radar.commands.contains("AT+START") }
        assertEquals(listOf("AT+STOP", "AT+RESTORE", "AT+START"), radar.commands)
        assertEquals(300, radar.parameters["HEIGHT"])
        assertTrue(radar.running)
    }
}
