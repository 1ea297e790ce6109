package com.melrelix.v3.busi_msr01_wifi4g

import android.widget.EditText
import com.melrelix.gateway.mg7.Mg7Host.until
import com.melrelix.v3.busi_msr01_wifi4g.view.activity.GatewayParamsConfigActivity
import com.melrelix.v3.busi_msr01_wifi4g.view.activity.ScanDevicesListActivity
import com.melrelix.v3.host.toast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.wifigateway.WifiGatewayNetwork
import com.melrelix.v3.base.platform.common.R as PlatformR

@RunWith(RobolectricTestRunner::class)
class GatewayParamsTest {
    private val gateway = Wifi4gHost.coordinateGateway()
    private val network = WifiGatewayNetwork(listOf(gateway)).install()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = network.close()

    @Test
    fun savedServiceFilterAndIntervalsReadBackFromTheGatewayWhichReboots() {
        val host = Wifi4gHost.openGatewayDetail(gateway)
        host.click(host.view(R.id.config_gateway_layout))
        host.until("the gateway's config") { host.view<EditText>(R.id.ble_publish_topic_edit).text.toString() == "gw/status" }
        host.click(host.view(R.id.config_btn)).until("the missing radar topic") { toast() == "Enter the publish topic" }

        host.type(R.id.publish_topic_edit, "site/7/radar").type(R.id.ble_upload_interval_edit, "30").type(R.id.raw_data_edit, "^0201")
        gateway.refuse("SetConfig")
        Thread.sleep(1000) // the button ignores a second tap within a second of wall-clock time
        host.click(host.view(R.id.config_btn)).click("OK").until("the refusal shown") { toast() == app.getString(PlatformR.string.common_config_fail) }
        assertTrue(host.isOn(GatewayParamsConfigActivity::class.java))
        assertEquals("", gateway.section("mqtt")["publish_topic_radar"].asString)

        Thread.sleep(1000)
        host.click(host.view(R.id.config_btn)).click("OK").until("the reboot after saving") { gateway.rebootCount == 1 }
        assertEquals("site/7/radar", gateway.section("mqtt")["publish_topic_radar"].asString)
        assertEquals(30, gateway.section("common")["upload_interval"].asInt)
        assertEquals("^0201", gateway.section("common")["regex_raw"].asString)
        assertEquals("mqtt://broker.example:1883", gateway.section("mqtt")["mqtt_url"].asString)
        assertTrue(host.settle(500).isOn(ScanDevicesListActivity::class.java))
    }

    @Test
    fun addedMacsReachTheParametersAndADuplicateIsRefused() {
        gateway.put("common", "mac_list", "112233445566")
        val host = Wifi4gHost.openGatewayDetail(gateway)
        host.click(host.view(R.id.config_gateway_layout)).waitFor("112233445566")
        host.click(host.view(R.id.iv_mac_add)).waitFor("Conditions: 1")
        host.type(R.id.filter_edit, "aabbccddeeff").click(host.view(R.id.btn_add)).waitFor("Conditions: 2")
        Thread.sleep(1000)
        host.type(R.id.filter_edit, "AABBCCDDEEFF").click(host.view(R.id.btn_add))
        host.until("the refusal") { toast() == "This MAC is already in the list" }.waitFor("Conditions: 2")
        host.click(host.view(R.id.btn_confirm)).waitFor("AABBCCDDEEFF")
        assertTrue(host.isOn(GatewayParamsConfigActivity::class.java))
        host.type(R.id.publish_topic_edit, "site/7/radar").click(host.view(R.id.config_btn)).click("OK")
        host.until("the list saved") { gateway.section("common")["mac_list"].asString == "AABBCCDDEEFF;112233445566" }
    }
}
