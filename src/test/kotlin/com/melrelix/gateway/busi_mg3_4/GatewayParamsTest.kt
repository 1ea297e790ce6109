/*
 * Covers the parameters screen of one MG3 gateway. The first test fills in fields and adds a MAC
 * read by StandInCamera through the QR scanner. It then has a save refused and retries, and reads
 * every value back from the gateway, which reboots after a successful save. The second test checks
 * that an upload interval too large for a number is refused with the range message at once,
 * without writing. Both wait for the screen to load the gateway's current config before typing, so
 * the typed values are not overwritten by that load.
 */
package com.melrelix.gateway.busi_mg3_4

import android.Manifest
import android.widget.EditText
import androidx.camera.view.PreviewView
import com.melrelix.gateway.busi_mg3_4.view.activity.GatewayParamsConfigActivity
import com.melrelix.gateway.busi_mg3_4.view.activity.ScanDevicesListActivity
import com.melrelix.gateway.mg7.Mg7Host.until
import com.melrelix.v3.host.toast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.camera.StandInCamera
import standin.wifigateway.StandInGateway
import standin.wifigateway.WifiGatewayNetwork
import com.melrelix.v3.base.platform.common.R as PlatformR
import com.melrelix.v3.busi.common.scan.qrcode.R as ScanR

@RunWith(RobolectricTestRunner::class)
class GatewayParamsTest {
    private val gateway = StandInGateway("02:00:00:A1:B2:C3", "MG3", "1.0.1")
    private val network = WifiGatewayNetwork(listOf(gateway)).install()

    @After
    fun tearDown() = network.close()

    @Test
    fun savedServiceFilterAndIntervalsReadBackFromTheGatewayWhichReboots() {
        val host = Mg3Host.openGatewayDetail(gateway)
        // Camera permission is granted up front because the MAC is entered through the QR scanner.
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA)
        host.click(host.view(R.id.config_gateway_layout))
        // Typing waits until the gateway's publish topic has loaded, since a later load would
        // replace what was typed.
        host.until("the gateway's config") { host.view<EditText>(R.id.publish_topic_edit).text.toString() == "gw/status" }
        host.type(R.id.publish_topic_edit, "site/3/status").type(R.id.upload_interval_edit, "30").type(R.id.raw_data_edit, "^0201")
        host.click(host.view(R.id.iv_mac_scan))
        // The camera is shown a lower-case MAC with colons.
        StandInCamera.pointAt(host.view<PreviewView>(ScanR.id.previewView), "a1:b2:c3:d4:e5:f6")
        // The scanner hands the MAC back in upper case without colons.
        host.settle().click(host.view(ScanR.id.scan_filter_btn)).waitFor("A1B2C3D4E5F6")

        // The next save is refused, so the screen must report the failure and leave the gateway
        // unchanged.
        gateway.refuse("SetConfig")
        host.click(host.view(R.id.config_btn)).click("OK")
        host.until("the refusal shown") { toast() == host.app.getString(PlatformR.string.common_config_fail) }
        assertTrue(host.isOn(GatewayParamsConfigActivity::class.java))
        // The publish topic still holds its old value, so nothing was written by the refused save.
        assertEquals("gw/status", gateway.section("mqtt")["publish_topic"].asString)

        Thread.sleep(1000) // the button ignores a second tap within a second of wall-clock time
        // A successful save is recognised by the reboot that follows it.
        host.click(host.view(R.id.config_btn)).click("OK").until("the reboot after saving") { gateway.rebootCount == 1 }
        assertEquals("site/3/status", gateway.section("mqtt")["publish_topic"].asString)
        assertEquals(30, gateway.section("common")["upload_interval"].asInt)
        assertEquals("A1B2C3D4E5F6", gateway.section("common")["mac_list"].asString)
        assertEquals("^0201", gateway.section("common")["regex_raw"].asString)
        // The broker URL was never edited, so it must be kept as the gateway had it.
        assertEquals("mqtt://broker.example:1883", gateway.section("mqtt")["mqtt_url"].asString)
        host.settle(500)
        // After the reboot the app returns to the scan list.
        assertTrue(host.isOn(ScanDevicesListActivity::class.java))
    }

    @Test
    fun anUploadIntervalTooLongForANumberIsRefusedWithTheRangeMessage() {
        val host = Mg3Host.openGatewayDetail(gateway)
        host.click(host.view(R.id.config_gateway_layout))
        host.until("the gateway's config") { host.view<EditText>(R.id.publish_topic_edit).text.toString() == "gw/status" }
        val range = host.app.getString(R.string.busi_mg3_upload_interval_range_message)
        // Eleven digits exceed the largest Int, so the range message shows as soon as the text is
        // typed, not only on Config.
        host.type(R.id.upload_interval_edit, "12345678901")
        assertEquals(range, toast())
        host.click(host.view(R.id.config_btn))
        // Config repeats the same check and is refused with the same message.
        assertEquals(range, toast())
        assertTrue(host.isOn(GatewayParamsConfigActivity::class.java))
        // The gateway keeps its interval of 1, so nothing was sent.
        assertEquals(1, gateway.section("common")["upload_interval"].asInt)
    }
}
