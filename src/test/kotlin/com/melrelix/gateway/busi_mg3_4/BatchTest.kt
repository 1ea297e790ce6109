/*
 * Runs the batch jobs of the gateway list against two StandInGateway instances on one
 * WifiGatewayNetwork. Every job follows the same path: choose opens the batch menu and picks the
 * job, the job's own screen is filled in, and applyToAll refreshes the device list, leaves out the
 * given gateways, applies the job and waits for the summary. Assertions then read each gateway's
 * stored sections, certificates, version or reboot count.
 */
package com.melrelix.gateway.busi_mg3_4

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.melrelix.gateway.busi_mg3_4.Mg3Host.menu
import com.melrelix.gateway.busi_mg3_4.view.activity.GatewayParamsConfigActivity
import com.melrelix.gateway.mg7.Mg7Host.until
import com.melrelix.v3.host.AppHost
import com.melrelix.v3.host.toast
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.wifigateway.StandInFirmwareServer
import standin.wifigateway.StandInGateway
import standin.wifigateway.WifiGatewayNetwork

@RunWith(RobolectricTestRunner::class)
class BatchTest {
    /**
     * Two gateways of the same model, so each batch job has more than one target.
     */
    private val gateways = listOf("02:00:00:A1:B2:C3", "02:00:00:A1:B2:C4").map { StandInGateway(it, "MG3", "1.0.1") }
    /**
     * A release the firmware upgrade screen can offer, with one change-log line.
     */
    private val firmware = StandInFirmwareServer().apply { release("MG3/MG3", "1.0.2", listOf("Faster scan")) }
    private val network = WifiGatewayNetwork(gateways, firmware).install()

    @After
    fun tearDown() = network.close()

    /** The batch menu from the gateway list, with the job chosen. */
    private fun choose(job: String): AppHost = Mg3Host.open().menu("Batch management").click(job).let { it.click(it.view(R.id.next_step_btn)) }

    /** The batch device list: discover the gateways (all selected), leave out the given ones, apply the job, read the result. */
    private fun AppHost.applyToAll(except: List<StandInGateway> = emptyList()): AppHost {
        // Refresh starts discovery, and each gateway's label must appear before any of them can be
        // deselected.
        click("Refresh")
        // The batch list shows a gateway's label without spaces, so the label is compared in that
        // form.
        gateways.forEach { waitFor(Mg3Host.label(it).replace(" ", ""), 15000) }
        // Every discovered gateway starts out selected, so a tap here deselects it.
        except.forEach { click(Mg3Host.label(it).replace(" ", "")) }
        // The summary must count exactly the selected gateways as succeeded, for example
        // "Succeeded: 1, failed: 0" when one of the two gateways is left out.
        return click(view(R.id.next_step_btn)).click("OK").waitFor("Succeeded: ${gateways.size - except.size}, failed: 0", 15000)
    }

    @Test
    fun batchParametersReachEverySelectedGatewayWhichReboots() {
        val host = choose("Configure parameters")
        // Only ticked fields count, so each field is ticked before it is typed into.
        host.click(host.view(R.id.publish_topic_checkbox)).type(R.id.publish_topic_edit, "site/all/status")
        host.click(host.view(R.id.upload_interval_checkbox)).type(R.id.upload_interval_edit, "20")
        host.click(host.view(R.id.config_btn)).applyToAll()
        gateways.forEach {
            assertEquals("site/all/status", it.section("mqtt")["publish_topic"].asString)
            assertEquals(20, it.section("common")["upload_interval"].asInt)
            // subscribe_topic was not ticked, so it must keep the gateway's own value.
            assertEquals("gw/action", it.section("mqtt")["subscribe_topic"].asString)
            // Saving parameters makes each gateway reboot exactly once.
            assertEquals(1, it.rebootCount)
        }
    }

    @Test
    fun onlyTheTickedBatchParametersAreCheckedAndABadOneIsRefused() {
        val host = choose("Configure parameters")
        // Raw data is ticked but left empty, so Config must be refused with a message about that
        // field.
        host.click(host.view(R.id.raw_data_checkbox)).click(host.view(R.id.config_btn))
        host.until("the refusal") { toast() == "Enter the raw data regex" }
        host.type(R.id.raw_data_edit, "^0201").click(host.view(R.id.scan_window_checkbox)).type(R.id.scan_window_edit, "200")
        Thread.sleep(1000) // the button ignores a second tap within a second of wall-clock time
        // With the regex filled in, Config proceeds to the device list, whose "Refresh" proves it.
        host.click(host.view(R.id.config_btn)).waitFor("Refresh")
        // Going back and also ticking the scan interval adds it to the check against the 200
        // entered as the scan window.
        host.back().click(host.view(R.id.scan_interval_checkbox))
        Thread.sleep(1000)
        // The refusal shows that the scan window is compared with the interval only once both are
        // ticked; the earlier pass went through with only the window ticked.
        host.click(host.view(R.id.config_btn)).until("the refusal") { toast() == "The scan window must not exceed the scan interval" }
        assertTrue(host.isOn(GatewayParamsConfigActivity::class.java))
    }

    @Test
    fun batchCertificateUploadReachesEverySelectedGateway() {
        val host = choose("Upload certificates")
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        // The certificate is a file in the cache directory, whose contents are compared after the
        // upload.
        val picked = File(host.app.cacheDir, "site-client.crt").apply { writeText("-----BEGIN CERTIFICATE-----\nMIIC\n-----END CERTIFICATE-----\n") }
        host.click(host.view(R.id.certificate_type_label_layout)).click("client.crt").click(host.view(R.id.certificate_choose_btn))
        // The file pick is answered directly, by handing the last started intent a result with the
        // file's URI.
        shadowOf(host.top).receiveResult(host.started.last(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        host.click(host.view(R.id.next_step_btn)).applyToAll()
        // Each gateway must hold exactly one certificate, stored under the chosen type with the
        // file's text.
        gateways.forEach { assertEquals(mapOf("client.crt" to picked.readText()), it.certificates.toMap()) }
    }

    @Test
    fun batchOtaUpgradesEverySelectedGatewayToTheChosenVersion() {
        val host = choose("Firmware upgrade").waitFor("1.0.2")
        // The change log lists each line numbered with an ideographic comma and ends it with a
        // newline.
        host.until("the change log") { host.view<TextView>(R.id.firmware_package_detail_tv).text.toString() == "1、Faster scan\n" }
        host.click(host.view(R.id.next_step_btn)).applyToAll()
        gateways.forEach { assertEquals("1.0.2", it.version) }
    }

    @Test
    fun batchRebootReachesOnlyTheSelectedGateways() {
        // Leaving out the first gateway must leave it not rebooted, while the second reboots once.
        choose("Reboot").applyToAll(except = gateways.take(1))
        assertEquals(listOf(0, 1), gateways.map { it.rebootCount })
    }

    @Test
    fun batchClearWifiReachesEverySelectedGateway() {
        gateways.forEach { it.put("wifi", "ssid", "office") }
        choose("Clear Wi-Fi").applyToAll()
        // Clearing Wi-Fi empties the SSID rather than removing it.
        gateways.forEach { assertEquals("", it.section("wifi")["ssid"].asString) }
    }

    @Test
    fun batchFactoryResetRestoresEverySelectedGatewayAndRebootsIt() {
        // An rssi other than the factory value is seeded, so the reset visibly restores it.
        gateways.forEach { it.put("common", "rssi", -60) }
        choose("Factory reset").applyToAll()
        gateways.forEach {
            // The assertion expects the factory rssi to be -100.
            assertEquals(-100, it.section("common")["rssi"].asInt)
            assertEquals(1, it.rebootCount)
        }
    }
}
