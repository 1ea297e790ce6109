/*
 * Checks MSR01 radar jobs on the detail page reached from Home. Each test builds its own radar
 * object and connects to it through `connected`. The test then taps into a settings page, sets the
 * fields, confirms, and reads back the radar's advertising frames and radar parameters. The
 * firmware test shows that a picked package that fails verification is refused. It then routes
 * straight to the upgrade screen with the same file.
 */
package com.melrelix.v3.busi_msr01

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.didi.drouter.api.DRouter
import com.melrelix.standin.ble.BleStandIns
import com.melrelix.standin.ble.radar.Msr01StandIn
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.unsignedPackage
import com.melrelix.v3.busi_msr01.view.activity.DeviceDetailActivity
import com.melrelix.v3.host.AppHost
import com.melrelix.v3.host.toast
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.melrelix.v3.base.platform.common.R as CommonR

@RunWith(RobolectricTestRunner::class)
class Msr01JobsTest {
    /**
     * The MAC and the key that every radar in this class is built with and connected through.
     */
    private val mac = "AC:23:3F:00:05:01"
    private val key = "2718281828459045"

    /** Home, the MSR01 tile, the radar in the list, its key typed in: the detail page of the connected radar. */
    private fun connected(radar: Msr01StandIn): AppHost {
        BleStandIns.place(radar.device)
        DataStoreUtil.putData("is_not_first_launch", true)
        // The extra wait lets the radar show in the scan list before its row is tapped.
        val host = AppHost().launch().settle(3000).click("MSR01 RADAR SENSOR", 2000)
        host.click(mac)
        host.type(CommonR.id.input_edit_text, key).click("OK", 3000)
        return host
    }

    private fun AppHost.text(id: Int) = view<TextView>(id).text.toString()

    private fun AppHost.tap(id: Int, millis: Long = 300) = click(view<View>(id), millis)

    /**
     * Sets each box's checked state directly instead of tapping it.
     */
    private fun AppHost.check(vararg ids: Int) = ids.forEach { view<CheckBox>(it).isChecked = true }

    @Test
    fun scanListConnectsWithTheKeyAndTheDetailShowsBothFirmwares() {
        // Both firmware versions shown are the ones the radar object reports by default.
        val host = connected(Msr01StandIn(mac, secretKey = key))
        assertTrue(host.isOn(DeviceDetailActivity::class.java))
        assertEquals(mac, host.text(R.id.sensor_mac_tv))
        assertEquals("V2.0.1", host.text(R.id.tv_ble_firmware_version))
        assertEquals("V1.0.3", host.text(R.id.tv_radar_firmware_version))
    }

    @Test
    fun resetOfTheBleModuleAndOfTheRadar() {
        val radar = Msr01StandIn(mac, secretKey = key)
        val host = connected(radar)
        // Non-default values in advertising frame 0 and the radar's Height, so each reset's reach
        // can be seen.
        radar.advertising[0] = byteArrayOf(0, 0, 0, 0x10, 0x27, 0, 0, 4, 0)
        radar.radar.put("Height", 300)
        host.tap(R.id.tv_reset_device).click("OK", 1000)
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_reset_success), toast())
        // The BLE module reset rewrites only frame 0, and the radar's Height stays 300. The radar
        // reset then puts Height back to 250.
        assertArrayEquals(byteArrayOf(0, 0, 0, -24, 3, 0, 0, 0, 0), radar.advertising[0])
        assertEquals(300, radar.radar.getInt("Height"))

        host.tap(R.id.tv_reset_radar).click("OK", 1000)
        assertEquals(250, radar.radar.getInt("Height"))
    }

    @Test
    fun advertisingParametersOfBothFramesAreReadAndWritten() {
        val radar = Msr01StandIn(mac, secretKey = key)
        val host = connected(radar)
        host.tap(R.id.broadcast_parameter_configuration_layout, 1000)
        // Progress is set on the seek bar directly. The radar stores this as byte 7 of frame 0,
        // which holds 4.
        host.view<android.widget.SeekBar>(R.id.adv_tx_power_seekbar).progress = 7
        host.tap(R.id.config_btn).click("OK", 1000)
        assertEquals(4, radar.advertising.getValue(0)[7].toInt())

        // The "Radar frame" tab edits frame 1, so progress 0 lands in frame 1's byte 7 as -40.
        host.click("Radar frame", 1000)
        host.view<android.widget.SeekBar>(R.id.adv_tx_power_seekbar).progress = 0
        host.tap(R.id.config_btn).click("OK", 1000)
        assertEquals(-40, radar.advertising.getValue(1)[7].toInt())
    }

    @Test
    fun peopleFlowParametersAreShownCheckedAndWritten() {
        val radar = Msr01StandIn(mac, secretKey = key)
        val host = connected(radar)
        host.tap(R.id.radar_parameter_configuration_layout, 1000)
        // The field is filled from the radar's Height, which is 250 by default.
        assertEquals("250", host.text(R.id.vertical_height_edit))

        host.check(R.id.statistical_time_check_box, R.id.x_forward_range_check_box, R.id.x_negative_range_check_box)
        host.type(R.id.statistical_time_edit, "5").tap(R.id.config_btn).click("OK", 1000)
        // 5 falls below the 10 to 999 range, so nothing is written.
        assertEquals("The statistical time must be 10 to 999 s", toast())
        host.type(R.id.statistical_time_edit, "120").type(R.id.x_forward_range_edit, "50").type(R.id.x_negative_range_edit, "80")
        host.tap(R.id.config_btn).click("OK", 1000)
        assertEquals("X forward range must be greater than X negative range", toast())
        // Heart_Time is still 60, so the refused write sent none of the checked values.
        assertEquals(60, radar.radar.getInt("Heart_Time"))

        host.type(R.id.x_negative_range_edit, "-80").tap(R.id.config_btn).click("OK", 1000)
        // With X negative at -80 all three values are written, and the radar applies the write
        // once.
        assertEquals(listOf(120, 50, -80), listOf("Heart_Time", "XboundaryP", "XboundaryN").map { radar.radar.getInt(it) })
        assertEquals(1, radar.applied)
    }

    @Test
    fun peopleCoordinateZonesAreCheckedAndWritten() {
        // `coordinates = true` gives the radar the zone fields, and its Range starts at 300.
        val radar = Msr01StandIn(mac, secretKey = key, coordinates = true)
        val host = connected(radar)
        host.tap(R.id.radar_parameter_configuration_layout, 1000)
        assertEquals("300", host.text(R.id.scan_range_edit))

        host.check(R.id.scan_range_check_box, R.id.door1_check_box)
        // Point 2's X of 3.5 lies outside -3 to 3, so the whole write is refused, including the
        // valid scan range of 500.
        host.type(R.id.scan_range_edit, "500").type(R.id.door1_point1_x1_edit, "-1.5").type(R.id.door1_point1_y1_edit, "0.5")
            .type(R.id.door1_point2_x1_edit, "3.5").type(R.id.door1_point2_y1_edit, "2")
        host.tap(R.id.config_btn).click("OK", 1000)
        assertEquals("Coordinates must be between -3 and 3 with one decimal", toast())
        assertEquals(300, radar.radar.getInt("Range"))

        host.type(R.id.door1_point2_x1_edit, "1.2").tap(R.id.config_btn).click("OK", 1000)
        // After X is set to 1.2 the write goes through. The radar holds each coordinate as the
        // integer listed, not as the decimal typed in.
        assertEquals(listOf(500, 112, 132, 139, 147), listOf("Range", "WinAX1", "WinAY1", "WinAX2", "WinAY2").map { radar.radar.getInt(it) })
    }

    @Test
    fun otherFunctionsStartTheRadarSelfLearning() {
        val radar = Msr01StandIn(mac, secretKey = key)
        val host = connected(radar)
        host.tap(R.id.other_functions_layout, 1000).tap(R.id.start_self_learn).click("OK", 1000)
        assertTrue(radar.selfLearning)
    }

    @Test
    fun firmwareUpgradeRefusesAPackageTheKeyDoesNotVerifyAndSendsTheRadarImageBehindTheCheck() {
        // A 500-byte image of the values 0, 7, 14 and so on, wrapped to signed bytes.
        val bin = ByteArray(500) { (it * 7).toByte() }
        val zip = unsignedPackage("app01", bin)
        // The media permissions are granted so the document picker can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        val radar = Msr01StandIn(mac, secretKey = key)
        val host = connected(radar)
        host.tap(R.id.radar_firmware_upgrade_layout).click("OK", 1000)
        // The last started intent is the document picker. It gets the unsigned zip back.
        shadowOf(host.top).receiveResult(host.started.last(), android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(zip)))
        host.settle(500)
        // The package fails verification, so the app shows the selection error and stays on the
        // detail page.
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_file_select_error), toast())
        assertTrue(host.isOn(DeviceDetailActivity::class.java))

        // Routing straight to the upgrade screen with the zip's path skips the picker's check.
        DRouter.build("/msr01/firmware_upgrade_activity").putExtra("mac_key", mac).putExtra("file_path_key", zip.path)
            .putExtra("file_type_key", false).start(host.top)
        host.waitFor(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_firmware_upgrade_success), 10000)
        // The radar receives exactly the bin packed in the zip.
        assertArrayEquals(bin, radar.device.firmware)
    }
}
