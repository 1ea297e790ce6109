/*
 * Drives the app through the S4 door sensor screens under Robolectric, with an S4Sensor made
 * reachable by BleStandIns.place. The helpers build on one another. scanList readies Bluetooth and
 * permissions, marks the first launch done, opens the S4 tile and waits for the sensor's MAC.
 * connect types a secret into the input dialog, history connects with the right key and pumps
 * until the history page is on top, and detail goes on to the device detail page. until pumps the
 * host 50 ms per round inside BleStandIns.runUntil, so a condition that never holds fails the test
 * after its 10 s default.
 */
package com.melrelix.v3.busi_s4

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.didi.drouter.api.DRouter
import com.melrelix.standin.ble.BleStandIns
import com.melrelix.standin.ble.s4.S4Sensor
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.unsignedPackage
import com.melrelix.v3.busi_s4.view.activity.FirmwareUpgradeActivity
import com.melrelix.v3.busi_s4.view.activity.S4DeviceDetailActivity
import com.melrelix.v3.busi_s4.view.activity.S4HistoryDataActivity
import com.melrelix.v3.busi_s4.view.activity.S4ScanDevicesListActivity
import com.melrelix.v3.busi_s4.view.fragment.SelectWorkPeriodsDialogFragment
import com.melrelix.v3.host.AppHost
import jxl.Workbook
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.TimeZone
import com.melrelix.v3.base.common.R as BaseR
import com.melrelix.v3.base.platform.common.R as CommonR

@RunWith(RobolectricTestRunner::class)
class S4JobsTest {
    /**
     * MAC of the sensor in every test; the app shows it in the scan list and puts it in front of
     * its DataStore keys, as in mac + "device_secret_key" and mac + "_S4_V3_LOCAL_DATA".
     */
    private val mac = "AC:23:3F:A0:00:04"
    /**
     * Secret the sensor is built with; only this value gets past the key dialog, while the 16
     * zeros typed in the first test, just as long, leave the app on the scan list.
     */
    private val key = "1234567890abcdef"
    private val app = RuntimeEnvironment.getApplication()

    /** The app from its start, S4 tile, with the sensor advertising: the scan list. */
    private fun scanList(sensor: S4Sensor): AppHost {
        BleStandIns.place(sensor.device)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        // Setting is_not_first_launch skips the consent dialog of a first launch, and settle(3000)
        // below outlasts the splash wait, which StartPathTest shows still holding Home back at
        // 1000 ms.
        DataStoreUtil.putData("is_not_first_launch", true)
        return AppHost().launch().settle(3000).click("S4 DOOR SENSOR", 1000).waitFor(mac)
    }

    /**
     * Taps the row by its MAC, types secret into the shared input dialog and confirms; the host is
     * returned so calls chain, and nothing here waits for the connection.
     */
    private fun connect(host: AppHost, secret: String) = host.click(mac).type(CommonR.id.input_edit_text, secret).click("OK", 500)

    private fun history(sensor: S4Sensor): AppHost {
        val host = connect(scanList(sensor), key)
        // Each round settles 50 ms, then checks the top activity; runUntil throws once 10 s of
        // wall-clock time pass without the history page.
        BleStandIns.runUntil { host.settle(50); host.isOn(S4HistoryDataActivity::class.java) }
        return host
    }

    private fun detail(sensor: S4Sensor): AppHost {
        val host = history(sensor)
        // The title's right icon opens the detail; the text V1.2.3 is waited for before the
        // activity check, so callers start from a page that has shown it.
        host.click(host.view<View>(BaseR.id.iv_title_right)).waitFor("V1.2.3")
        assertTrue(host.isOn(S4DeviceDetailActivity::class.java))
        return host
    }

    /**
     * Settles before each check, so the UI and the Bluetooth callbacks move on between polls.
     */
    private fun until(host: AppHost, condition: () -> Boolean) = BleStandIns.runUntil { host.settle(50); condition() }

    @Test
    fun scanListShowsTheDoorAndOnlyTheRightKeyConnects() {
        // open() is called before the sensor is placed, so the first advert already shows the door
        // open.
        val sensor = S4Sensor(mac, key).apply { open() }
        val host = scanList(sensor).waitFor("Door open")
        connect(host, "0000000000000000")
        // An empty stored secret for this MAC shows the wrong key was not kept; the app must then
        // still be on the scan list.
        until(host) { DataStoreUtil.getStringData(mac + "device_secret_key").isEmpty() }
        assertTrue(host.isOn(S4ScanDevicesListActivity::class.java))
        connect(host, key)
        until(host) { host.isOn(S4HistoryDataActivity::class.java) }
        // The history page is started with the MAC under mac_key, and the right key is stored
        // under mac + "device_secret_key".
        assertEquals(mac, host.top.intent.getStringExtra("mac_key"))
        assertEquals(key, DataStoreUtil.getStringData(mac + "device_secret_key"))
    }

    @Test
    fun theWindowsRecordsAreListedExportedAndSavedAsAnImage() {
        val sensor = S4Sensor(mac, key)
        // Four records go in, but three rows are expected, one per label: Tamper triggered for the
        // type = 1 record, Door closed for state 0 and a single Door open, although two records
        // have state 1.
        sensor.record(2 * 86400, 1)
        sensor.record(3600, 1); sensor.record(3000, 0); sensor.record(600, 1, type = 1)
        val host = history(sensor).click("Sync data", 500).waitFor("Tamper triggered")
        val list = host.view<RecyclerView>(R.id.rv_device_list)
        // Pairs each visible row's state text with its time text; shown is compared with the
        // exported sheet below.
        val shown = (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<android.widget.TextView>(R.id.tv_door_state).text.toString() to it.findViewById<android.widget.TextView>(R.id.tv_door_time).text.toString()
        }
        assertEquals(listOf("Tamper triggered", "Door closed", "Door open"), shown.map { it.first })

        val resolver = shadowOf(app.contentResolver)
        val excel = ByteArrayOutputStream()
        val image = ByteArrayOutputStream()
        // The shadow resolver writes what the app sends to these MediaStore URIs into the buffers.
        // Downloads item 1 gets the spreadsheet, and Images items 1 and 2 both feed one buffer, so
        // the image is caught whichever of the two ids its insert gets.
        resolver.registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), excel)
        (1..2).forEach { resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$it"), image) }
        host.click("Export data", 1000)
        // Export ends in a chooser; its EXTRA_INTENT is the wrapped send intent, whose
        // EXTRA_STREAM must be the Downloads URI registered above.
        until(host) { host.started.last().action == Intent.ACTION_CHOOSER }
        val sent = host.started.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        val sheet = Workbook.getWorkbook(ByteArrayInputStream(excel.toByteArray())).getSheet(0)
        // Four rows: a first row that the map below skips, then one row per listed record.
        assertEquals(4, sheet.rows)
        val rows = (1 until sheet.rows).map { Triple(sheet.getCell(0, it).contents, sheet.getCell(1, it).contents, sheet.getCell(2, it).contents) }
        assertEquals(List(3) { mac }, rows.map { it.first })
        // Column 1 must equal the state label, and column 2 after its first '-' must equal the
        // time text of the same row; for example, a cell "x-y" matches a listed time "y". Row
        // order must match the list.
        assertEquals(shown, rows.map { it.second to it.third.substringAfter('-') })

        host.click("Save", 1000)
        // Save is done once bytes reach the image buffer; the last insert must then carry the PNG
        // MIME type.
        until(host) { image.size() > 0 }
        assertEquals("image/png", resolver.insertStatements.last().contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
    }

    @Test
    fun recordsOverSeveralPacketsAndNotificationsAreAllRead() {
        val sensor = S4Sensor(mac, key)
        (1..300).forEach { sensor.record(60L * it, it % 2) }
        val host = history(sensor).click("Sync data", 500)
        // Counts adapter items, not child views, since only the visible rows are laid out.
        until(host) { host.view<RecyclerView>(R.id.rv_device_list).adapter!!.itemCount == 300 }
    }

    @Test
    fun detailKeepsNameAndRoomSwitchesLightAndStoreAndResets() {
        val sensor = S4Sensor(mac, key)
        val host = detail(sensor)
        host.click("Device name").type(CommonR.id.input_edit_text, "Front").click("OK")
        host.click(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_belong_room)).type(CommonR.id.input_edit_text, "Hall").click("OK")
        // Name and room are kept on the phone as one JSON string under mac + "_S4_V3_LOCAL_DATA";
        // the exact match fixes both the key order and the absence of spaces.
        assertEquals("{\"deviceName\":\"Front\",\"roomName\":\"Hall\"}", DataStoreUtil.getStringData(mac + "_S4_V3_LOCAL_DATA"))

        val light = host.view<SwitchCompat>(R.id.switch_light_effect)
        val store = host.view<SwitchCompat>(R.id.switch_data_store)
        // Both switches must be on before anything is clicked.
        until(host) { light.isChecked && store.isChecked }
        host.click(light)
        // Turning the light switch off must reach the sensor as switches[5] = 0; the store switch
        // maps to switches[6] below.
        until(host) { sensor.switches[5] == 0 }
        host.click(store)
        until(host) { sensor.switches[6] == 0 }
        sensor.open()
        // With storing off, opening the door leaves the sensor with no records.
        assertTrue(sensor.records.isEmpty())

        host.click("Reset").click("OK", 1000)
        until(host) { host.isOn(S4ScanDevicesListActivity::class.java) }
        // After Reset the app returns to the scan list, and both switches are back at 1 on the
        // sensor.
        assertEquals(mapOf(5 to 1, 6 to 1), sensor.switches)
    }

    @Test
    fun advertisingParametersOfBothFramesAndPowerSavingTriggersAreWritten() {
        val sensor = S4Sensor(mac, key)
        val host = detail(sensor).click("Advertising parameter configuration", 1000)
        // The interval field must first show 4000 before the new value is typed.
        until(host) { host.view<android.widget.EditText>(R.id.adv_interval_edit).text.toString() == "4000" }
        host.type(R.id.adv_interval_edit, "2000").settle(1500).click("Configuration").click("OK", 1000)
        // The new interval is read from slot 0 at byte 3 as a little-endian int: 2000 = 0x07D0,
        // that is D0 07 00 00.
        until(host) { le(sensor.slots[0]!!, 3) == 2000 }

        host.click("Combination", 1000)
        // Both the mode label and the normal-mode layout must be up before switching to power
        // saving.
        until(host) { host.texts().contains("Normal mode") && host.view<View>(R.id.normal_model_adv_config_layout).isShown }
        host.click("Power-saving mode").click("OK", 500)
        assertTrue(host.view<View>(R.id.power_saving_model_adv_config_layout).isShown)
        host.click("Configuration").click("OK", 1000)
        // The power-saving choice is checked on what the sensor got: byte 0 of command 0x34's data
        // and byte 8 of slot 1.
        until(host) { sensor.device.settings[0x34]!![0].toInt() == 3 }
        assertEquals(1, sensor.slots[1]!![8].toInt())
    }

    @Test
    fun workPeriodsArePickedWrittenAndReadBack() {
        val sensor = S4Sensor(mac, key)
        val host = detail(sensor).click("Work periods", 1000)
        host.click(host.view<View>(R.id.work_period2_group))
        // The picker is a dialog fragment found by its tag, so its wheels can be set directly
        // rather than scrolled.
        val dialog = (host.top as FragmentActivity).supportFragmentManager.findFragmentByTag("select_work_periods") as SelectWorkPeriodsDialogFragment
        val wheels = listOf(R.id.start_time_wheel_view1, R.id.start_time_wheel_view2, R.id.end_time_wheel_view1, R.id.end_time_wheel_view2)
        // The wheels take start hour, start minute, end hour and end minute in that order, giving
        // 08:30 to 17:45 as the label below confirms.
        wheels.zip(listOf(8, 30, 17, 45)).forEach { (id, value) -> dialog.requireView().findViewById<WheelView>(id).currentItem = value }
        host.click(dialog.requireView().findViewById<View>(R.id.tv_set_th_ok))
        assertEquals("08:30 -- 17:45", host.view<android.widget.TextView>(R.id.work_period2_time_tv).text.toString())
        host.click("Save", 1000)
        until(host) { sensor.device.settings[0x5D] != null }
        // The start is expected in UTC seconds of the day, using today's offset. 8:30 is 30600 s,
        // so at UTC+8 (28800 s) it gives 1800 and at UTC−5 it gives 30600 + 18000 = 48600;
        // floorMod keeps a negative difference inside 0..86399.
        val utcStart = Math.floorMod(8 * 3600 + 30 * 60 - TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000, 86400)
        val period = sensor.device.settings[0x5D]!!
        // Byte 4 must be 1 and the start sits at offset 5. The value at offset 9 is the length,
        // not the end: 17:45 − 8:30 = 9 h 15 min = 33300 s.
        assertEquals(listOf(1, utcStart, 9 * 3600 + 15 * 60), listOf(period[4].toInt(), le(period, 5), le(period, 9)))

        // Reopening the page must show the saved label again.
        host.back().click("Work periods", 1000).waitFor("08:30 -- 17:45")
        assertTrue(host.view<SwitchCompat>(R.id.switch_work_period1_alarm).isChecked)
    }

    @Test
    fun workPeriodsUseTodaysOffsetInAZoneWhoseOffsetChangedSince1970() {
        // TimeZone.setDefault changes the zone for the whole JVM, so the old zone is kept and put
        // back in finally, even when the test fails.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Singapore")) // UTC+07:30 in 1970, UTC+08:00 today
        try {
            // Runs the whole work-period test again. With today's +08:00 its utcStart is 30600 −
            // 28800 = 1800, while the 1970 offset of +07:30 would give 3600.
            workPeriodsArePickedWrittenAndReadBack()
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun anUnsignedFirmwareIsRefusedAndTheUpgradeRunsBehindTheCheck() {
        val sensor = S4Sensor(mac, key)
        val host = detail(sensor)
        // 3000 bytes where byte i is the low 8 bits of i * 7, so any change of order or length
        // shows in the final comparison.
        val bin = ByteArray(3000) { (it * 7).toByte() }
        val zip = unsignedPackage("S4-001-DT00", bin)
        host.click("Firmware upgrade").click("OK", 500)
        val pick = host.started.last()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        shadowOf(host.top).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(zip)))
        host.settle(500)
        assertTrue(host.isOn(S4DeviceDetailActivity::class.java))
        // The upgrade is refused: the app stays on the detail page, and no image reaches the
        // sensor.
        assertNull(sensor.device.firmware)

        // Routing straight to the upgrade page with the MAC and the file path goes past the check,
        // so the upgrade itself runs on the same package.
        DRouter.build("/s4/firmware_upgrade_activity").putExtra("mac_key", mac).putExtra("file_path_key", zip.path).start(host.top)
        host.settle(300)
        assertTrue(host.isOn(FirmwareUpgradeActivity::class.java))
        until(host) { !host.isOn(FirmwareUpgradeActivity::class.java) }
        // The sensor ends up with exactly bin, the image packed into the package.
        assertArrayEquals(bin, sensor.device.firmware)
    }

    /**
     * Reads 4 bytes at offset as a little-endian Int, starting from offset + 3 and shifting 8 bits
     * left per byte. So D0 07 00 00 gives 0x000007D0 = 2000, and a top byte of 0x80 or more gives
     * a negative result.
     */
    private fun le(data: ByteArray, offset: Int) = (3 downTo 0).fold(0) { v, i -> (v shl 8) or (data[offset + i].toInt() and 0xFF) }
}
