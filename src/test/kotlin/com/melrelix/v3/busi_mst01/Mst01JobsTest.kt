/*
 * Drives the MST01 sensor screens end to end under Robolectric, from the home tile through
 * scanning, key entry and the device detail page, against a simulated sensor. Each test first
 * reaches the connected detail page through `connected()` or the same clicks written out. It then
 * acts through the UI and checks both what is displayed and what reached the sensor: its settings
 * map, its advertising frames, its history or its firmware. JUnit builds a new instance for each
 * test, so each test starts with a fresh `sensor` and only its own history and settings.
 */
package com.melrelix.v3.busi_mst01

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.contrarywind.view.WheelView
import com.didi.drouter.api.DRouter
import com.melrelix.standin.ble.BleStandIns
import com.melrelix.standin.ble.industry.Mst01StandIn
import com.melrelix.v3.host.toast
import standin.media.StandInMediaStore
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.unsignedPackage
import com.melrelix.v3.busi_mst01.view.activity.BusiMst01ActivityScanDevicesListActivity
import com.melrelix.v3.busi_mst01.view.activity.Mst01DeviceDetailActivity
import com.melrelix.v3.host.AppHost
import jxl.Workbook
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
class Mst01JobsTest {
    private val mac = "AC:23:3F:00:04:01"
    private val key = "1234567890123456"
    /**
     * Carries the same MAC and key as the fields above, so typing `key` into the dialog matches
     * the sensor, and "Cold-1" is the name the detail page and the reset test expect.
     */
    private val sensor = Mst01StandIn(mac, name = "Cold-1", secretKey = key)

    /** Home, the MST01 tile, the sensor in the list, its key typed in: the detail page of the connected sensor. */
    private fun connected(): AppHost {
        BleStandIns.place(sensor.device)
        DataStoreUtil.putData("is_not_first_launch", true)
        // Each `click` with a number waits that many milliseconds after the tap; the tile needs
        // 2000 ms before the MAC appears in the list.
        val host = AppHost().launch().settle(3000).click("MST01 INDUSTRIAL T/H SENSOR", 2000)
        host.click(mac)
        host.type(CommonR.id.input_edit_text, key).click("OK", 3000)
        return host
    }

    /**
     * Reads the current text of the `TextView` with this id as a plain `String`, so it compares
     * directly with expected strings.
     */
    private fun AppHost.text(id: Int) = view<TextView>(id).text.toString()

    /**
     * Returns the host from `click`, which lets calls chain as in `tap(...).type(...)`; the
     * default wait is 300 ms.
     */
    private fun AppHost.tap(id: Int, millis: Long = 300) = click(view<View>(id), millis)

    @Test
    fun scanListConnectsWithTheKeyAndOpensTheDetail() {
        val host = connected()
        assertTrue(host.isOn(Mst01DeviceDetailActivity::class.java))
        assertEquals(mac, host.text(R.id.sensor_mac_tv))
        assertEquals("V1.2.3", host.text(R.id.tv_firmware_version))
        assertEquals("Cold-1", host.text(R.id.sensor_name_tv))
    }

    @Test
    fun aWrongKeyIsRefusedAndTheListStays() {
        // Repeats the steps of `connected()` but types a key that differs from the sensor's, so
        // the detail page is never reached.
        BleStandIns.place(sensor.device)
        DataStoreUtil.putData("is_not_first_launch", true)
        val host = AppHost().launch().settle(3000).click("MST01 INDUSTRIAL T/H SENSOR", 2000).click(mac)
        host.type(CommonR.id.input_edit_text, "6543210987654321").click("OK", 3000)
        // The toast must equal the common secret-key error string exactly, not merely contain it.
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_input_secret_key_error), toast())
        assertTrue(host.isOn(BusiMst01ActivityScanDevicesListActivity::class.java))
    }

    @Test
    fun detailRenamesAndSwitchesTheTemperatureUnit() {
        val host = connected()
        // a name with a letter of two UTF-8 bytes: its length byte counts bytes
        host.tap(R.id.sensor_name_layout).type(CommonR.id.input_edit_text, "Kühlung2").click("OK", 1000)
        assertEquals("Kühlung2", host.text(R.id.sensor_name_tv))
        // "Kühlung2" is 8 characters but 9 bytes, so the name is read from byte 10 up to 10 + 9 =
        // 19 of frame 1.
        assertEquals("Kühlung2", sensor.advertising.getValue(1).let { String(it.copyOfRange(10, 10 + it[9])) })

        host.tap(R.id.sensor_temperature_unit_layout).click("°F", 1000)
        assertEquals("°F", host.text(R.id.sensor_temperature_unit_tv))
        assertArrayEquals(byteArrayOf(1, 0x82.toByte()), sensor.device.settings[0x43])
    }

    @Test
    fun resetBringsBackTheFactorySettingsAndPowerOffClosesTheDetail() {
        val host = connected()
        host.tap(R.id.sensor_name_layout).type(CommonR.id.input_edit_text, "Freezer2").click("OK", 1000)
        host.tap(R.id.tv_reset_device).click("OK", 1000)
        // "Cold-1" is 6 bytes, so bytes 10 to 15 of frame 1 hold the name again after the reset,
        // replacing "Freezer2".
        assertEquals("Cold-1", String(sensor.advertising.getValue(1).copyOfRange(10, 16)))

        host.tap(R.id.tv_power_off).click("OK", 1000)
        // Power-off must both reach the sensor and return the app to the scan list.
        assertTrue(sensor.poweredOff)
        assertTrue(host.isOn(BusiMst01ActivityScanDevicesListActivity::class.java))
    }

    @Test
    fun sensorConfigurationShowsTheDeviceRangesAndWritesTheChangedOne() {
        val host = connected()
        host.tap(R.id.sensor_configuration_layout, 1000)
        assertEquals("-10.0°C ~ 30.0°C", host.text(R.id.alarm_temperature1_tv))
        assertEquals("20.0% ~ 80.0%", host.text(R.id.alarm_humidity_tv))
        // The three texts are the device's stored ranges as read on opening the page, before
        // anything is changed.
        assertEquals("0h1m0s", host.text(R.id.alarm_samplingInterval_tv))

        host.tap(R.id.temperature_alarm_group1)
        val picker = (host.top as FragmentActivity).supportFragmentManager.fragments.last() as DialogFragment
        // Item indexes are offset by 200: item 200 is 0 °C and item 225 is 25 °C, so one step is
        // one degree.
        picker.requireView().findViewById<WheelView>(CommonR.id.tv_option1_wheelView).currentItem = 200 // 0 °C
        picker.requireView().findViewById<WheelView>(CommonR.id.tv_option2_wheelView).currentItem = 225 // 25 °C
        // Clicking the dialog's OK view closes the picker and writes the new range back to the
        // page.
        host.click(picker.requireView().findViewById<View>(CommonR.id.tv_ok))
        assertEquals("0.0°C ~ 25.0°C", host.text(R.id.alarm_temperature1_tv))

        host.tap(R.id.config_btn).click("OK", 1000)
        // The expected write is built in order: byte 0x08, four bytes 60, 0, 0, 0 matching the
        // one-minute interval, then the fixed values. The temperature pair 25, 0 comes from the
        // picker, and the humidity pair 80, 20 is the unchanged 20% to 80% range.
        assertArrayEquals(byteArrayOf(0x08) + byteArrayOf(60, 0, 0, 0) + fixed(25f, 0f, 80f, 20f, 40f, 20f) + byteArrayOf(-128, 0, -128, 0),
            sensor.device.settings[0x35])
    }

    @Test
    fun advertisingParametersOfBothFramesAreReadAndWritten() {
        val host = connected()
        host.tap(R.id.broadcast_parameter_configuration_layout, 1000)
        assertEquals("1000", host.text(R.id.adv_interval_edit))
        // Setting the seek bar's progress directly skips touch handling; the existing comment
        // gives its meaning on the device.
        host.view<SeekBar>(R.id.adv_tx_power_seekbar).progress = 7 // 4 dBm
        host.tap(R.id.config_btn).click("OK", 1000)
        // Byte 7 of frame 0 must hold 4 after the write.
        assertEquals(4, sensor.advertising.getValue(0)[7].toInt())

        // Switching frames reloads the fields, so the interval edit now shows frame 1's value of
        // 1.
        host.click("Sensor frame", 1000)
        assertEquals("1", host.text(R.id.adv_interval_edit))
        host.view<SeekBar>(R.id.adv_interval_seekbar).progress = 4 // 5 s
        host.tap(R.id.config_btn).click("OK", 1000)
        // Bytes 3 to 6 of frame 1 read little-endian give 0x1388 = 5000, matching the 5 s the seek
        // bar was set to.
        assertArrayEquals(byteArrayOf(0x88.toByte(), 0x13, 0, 0), sensor.advertising.getValue(1).copyOfRange(3, 7))
        // Writing the interval must leave the name bytes of frame 1 untouched.
        assertEquals("Cold-1", String(sensor.advertising.getValue(1).copyOfRange(10, 16)))
    }

    @Test
    fun historyOfTheLastDayIsReadAndExportedToExcel() {
        val now = System.currentTimeMillis() / 1000
        // Only the two entries from the last few hours fall inside the last day; this one, two
        // days old, must be left out of the export.
        sensor.history[now - 2 * 86400] = 19f to 30f
        sensor.history[now - 7200] = 21.5f to 40.5f
        sensor.history[now - 3600] = -3.25f to 55f
        // Installed before connecting, so the export writes into this media store and the test can
        // read the file back.
        val media = StandInMediaStore.install()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        val host = connected()
        host.tap(R.id.historical_data_layout, 1000).click("Obtain").click("OK", 2000)
        host.click("Export data", 2000)

        // The last started intent wraps the send intent under `EXTRA_INTENT`, as a chooser does;
        // the file's Uri sits in that inner intent.
        val send = host.started.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val file = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val sheet = Workbook.getWorkbook(media.file(file).inputStream()).getSheet(0)
        // Three rows are one header row plus the two in-range entries.
        assertEquals(3, sheet.rows)
        assertEquals(listOf("21.50°C", "40.50", "-3.25°C", "55.00"),
            (1..2).flatMap { row -> listOf(sheet.getCell(0, row).contents, sheet.getCell(1, row).contents) })
    }

    @Test
    fun aSecondReadOfARangeWithoutRecordsShowsNoHistory() {
        sensor.history[System.currentTimeMillis() / 1000 - 3600] = 21.5f to 40.5f
        val host = connected()
        host.tap(R.id.historical_data_layout, 1000).click("Obtain").click("OK", 2000).waitFor("Export data")
        // Clearing after the first read means the second read of the same range finds nothing,
        // which must bring up the no-history message instead of the export button.
        sensor.history.clear()
        host.back(2000).tap(R.id.historical_data_layout, 2000).click("Obtain").click("OK", 2000)
        host.waitFor("No history data in this time range")
    }

    /**
     * Concatenates `Mst01StandIn.fixed` of each value in argument order; no values gives an empty
     * array.
     */
    private fun fixed(vararg values: Float) = values.fold(ByteArray(0)) { acc, v -> acc + Mst01StandIn.fixed(v) }

    @Test
    fun firmwareUpgradeRefusesAPackageTheKeyDoesNotVerifyAndSendsTheImageBehindTheCheck() {
        // 700 bytes 0, 1, 2, … wrapping past 127, so a misplaced or truncated byte in the upgrade
        // would fail the final comparison.
        val bin = ByteArray(700) { it.toByte() }
        val zip = unsignedPackage("app01", bin)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        val host = connected()
        host.tap(R.id.firmware_upgrade_layout).click("OK", 1000)
        // Answers the last started intent (the file picker) with RESULT_OK and the zip's file Uri,
        // as if the user had chosen it.
        shadowOf(host.top).receiveResult(host.started.last(), android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(zip)))
        host.settle(500)
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_file_select_error), toast())
        assertTrue(host.isOn(Mst01DeviceDetailActivity::class.java))

        // Opening the upgrade route directly with the MAC and the file path bypasses the picker's
        // check; the image must still reach the sensor intact within 10000 ms.
        DRouter.build("/mst01/firmware_upgrade_activity").putExtra("mac_key", mac).putExtra("file_path_key", zip.path).start(host.top)
        host.waitFor(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_firmware_upgrade_success), 10000)
        assertArrayEquals(bin, sensor.device.firmware)
    }
}
