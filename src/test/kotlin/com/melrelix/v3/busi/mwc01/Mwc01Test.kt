/*
 * Drives the MWC01 repeater screens under Robolectric the way a user would: launch the app host,
 * go through Home, Beacons and the MWC01 tile, then click and type by visible text or view id.
 * Each Mwc01Device registered through BleStandIns.place answers the app's Bluetooth traffic. The
 * asserts read back its settings map, advertising slots and firmware bytes to prove what the app
 * wrote, and read toasts, screen texts and the top activity to prove what the user saw. scanList
 * does the setup every test needs, and detail builds on it by opening one device and entering the
 * key. again and seek cover the click debounce and slider input.
 */
package com.melrelix.v3.busi.mwc01

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.SeekBar
import androidx.camera.view.PreviewView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melrelix.standin.ble.BleStandIns
import com.melrelix.standin.ble.mwc01.Mwc01Device
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.unsignedPackage
import com.melrelix.v3.busi.mwc01.adapter.ScanMwc01DeviceListAdapter
import com.melrelix.v3.busi.mwc01.view.activity.AddFilterConditionsActivity
import com.melrelix.v3.busi.mwc01.view.activity.DeviceDetailActivity
import com.melrelix.v3.busi.mwc01.view.activity.FirmwareUpgradeActivity
import com.melrelix.v3.busi.mwc01.view.activity.ScanDeviceListActivity
import com.melrelix.v3.host.AppHost
import com.melrelix.v3.host.toast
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
import standin.camera.StandInCamera
import com.melrelix.v3.base.platform.common.R as CommonR

/** MWC01 from the app's start (Home, Beacons, the MWC01 tile) against the MWC01 stand-in. */
@RunWith(RobolectricTestRunner::class)
class Mwc01Test {
    /**
     * A getter, so every use fetches the Robolectric application of the running test rather than
     * one captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The key detail types for every device that has no secretKey of its own. detail waits for the
     * firmware version, so this key must open a device built with default arguments.
     */
    private val key = "3141592653589793"

    /**
     * Shared setup for every test: register the devices, claim BLE support, launch, and open the
     * MWC01 scan list. It returns the host so callers can chain further steps.
     */
    private fun scanList(vararg devices: Mwc01Device): AppHost {
        // Placing is skipped when no devices are passed. The Bluetooth test relies on this: it
        // places its own device, switches the adapter off, and then calls scanList() with no
        // arguments.
        if (devices.isNotEmpty()) BleStandIns.place(*devices.map { it.ble }.toTypedArray())
        // Marks the shadow package manager as having Bluetooth LE before launch, so any check on
        // that feature passes.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        // Sets the same first-launch flag the MST01 tests set before launching.
        DataStoreUtil.putData("is_not_first_launch", true)
        // Waits 3 s for the start screens to settle. The tile click then waits 1 s for the scan
        // list to come up.
        return AppHost().launch().settle(3000).click("Beacons").click("MWC01 BLE REPEATER", 1000)
    }

    /**
     * Opens the device's key dialog from the list and enters the shared key. Waiting for "V1.2.5",
     * the firmware version shown on the detail page, is the sign that the connection and the first
     * reads have finished.
     */
    private fun detail(device: Mwc01Device): AppHost =
        scanList(device).click("Mac:${device.mac}").type(CommonR.id.input_edit_text, key).click("OK").waitFor("V1.2.5")

    /** ClickProxy drops a click that comes within 1 s (wall clock) of the previous one on the same button. */
    private fun AppHost.again() = apply { Thread.sleep(1000) }

    /**
     * Sets the progress directly rather than dragging the slider. The asserts further down show
     * how each progress value maps to a real setting.
     */
    private fun AppHost.seek(id: Int, progress: Int) = apply { view<SeekBar>(id).progress = progress }

    @Test
    fun scanListShowsTheRepeatersAndSearchesAndRefreshes() {
        // The first device sets only the battery and the second only sos. The expected texts
        // therefore show the defaults as well, such as Rssi -60 dBm.
        val host = scanList(Mwc01Device("AC:23:3F:A0:01:01", battery = 77), Mwc01Device("AC:23:3F:A0:01:02", sos = 1))
        host.waitFor("Mac:AC:23:3F:A0:01:01").waitFor("Mac:AC:23:3F:A0:01:02")
        assertTrue(host.texts().containsAll(listOf("Battery:77%", "Rssi:-60dBm", "SOS:01Trigger")))

        // "a00102" is lower case and has no colons, yet it matches AC:23:3F:A0:01:02. The search
        // therefore ignores case and colons.
        host.type(CommonR.id.search_edit, "a00102").settle(1500)
        assertTrue("Mac:AC:23:3F:A0:01:02" in host.texts())
        assertFalse("Mac:AC:23:3F:A0:01:01" in host.texts())

        // The search is cleared first so that the repopulated list can show both devices again.
        host.type(CommonR.id.search_edit, "").settle(300)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(host.view(R.id.swipe_refresh_layout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh empties the adapter at once. The waits below then prove that a fresh scan
        // fills it again.
        assertTrue((host.view<RecyclerView>(R.id.recyclerView).adapter as ScanMwc01DeviceListAdapter).data.isEmpty())
        host.waitFor("Mac:AC:23:3F:A0:01:01").waitFor("Mac:AC:23:3F:A0:01:02")
    }

    @Test
    fun bluetoothOffIsTurnedOnOnRequestThenLocationIsAskedForAndTheScanRuns() {
        // This test places its device itself because the adapter must be switched off before
        // scanList launches the app.
        val device = Mwc01Device("AC:23:3F:A0:02:01")
        BleStandIns.place(device.ble)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        // The GPS provider is off so that the app later asks for location, which the wait below
        // checks.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val host = scanList()
        // The last intent the host saw started must be the system request to enable Bluetooth.
        // Until that is answered, no scan results appear.
        val request = host.started.last()
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.action)
        assertFalse("Mac:${device.mac}" in host.texts())

        // The adapter is switched on before the result is sent, so the app finds Bluetooth on when
        // it handles RESULT_OK.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(host.top).receiveResult(request, Activity.RESULT_OK, null)
        // First the GPS permission message must show, then the scan must find the device. This
        // proves the order: Bluetooth, then location, then scan.
        host.waitFor(app.getString(CommonR.string.common_request_gps_message_permission)).waitFor("Mac:${device.mac}")
    }

    @Test
    fun theSecretKeyIsCheckedAWrongOneForgottenAndTheRightOneSavedForTheMac() {
        val device = Mwc01Device("AC:23:3F:A0:03:01", secretKey = "2718281828459045")
        val host = scanList(device).click("Mac:${device.mac}")
        // "27182818" has only 8 characters, so the app rejects it on length before any check
        // against the device and stays on the scan list.
        host.type(CommonR.id.input_edit_text, "27182818").click("OK")
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_key_length_error), toast())
        assertTrue(host.isOn(ScanDeviceListActivity::class.java))

        // This key has the right length but the wrong value. The device refuses it, and the 3 s
        // wait gives that round trip time to finish.
        host.click("Mac:${device.mac}").type(CommonR.id.input_edit_text, key).click("OK", 3000)
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_input_secret_key_error), toast())
        // A refused key is never stored, so the per-MAC entry (mac followed by
        // "device_secret_key") reads back empty.
        assertEquals("", DataStoreUtil.getStringData(device.mac + "device_secret_key"))

        // The correct key opens the detail page and is saved under the same per-MAC name.
        host.click("Mac:${device.mac}").type(CommonR.id.input_edit_text, "2718281828459045").click("OK").waitFor("V1.2.5")
        assertTrue(host.isOn(DeviceDetailActivity::class.java))
        assertEquals("2718281828459045", DataStoreUtil.getStringData(device.mac + "device_secret_key"))

        // Reopening the dialog after going back must show the saved key already filled in.
        host.back(1000).click("Mac:${device.mac}")
        assertEquals("2718281828459045", host.view<android.widget.EditText>(CommonR.id.input_edit_text).text.toString())
    }

    @Test
    fun detailShowsTheDeviceResetsItAndPowersItOff() {
        val device = Mwc01Device("AC:23:3F:A0:04:01")
        val host = detail(device)
        assertTrue(host.texts().containsAll(listOf("AC:23:3F:A0:04:01", "V1.2.5")))

        // Slot 0 is overwritten with different bytes so that the reset has something to undo.
        device.advSlots[0] = byteArrayOf(0, 0x03, 0xCA.toByte(), 0x10, 0x27, 0, 0, 4, 1)
        host.click("Reset").click("OK", 1000)
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_reset_success), toast())
        // After the reset, slot 0 reads a 1000 ms interval again, so the reset wrote the factory
        // value back into the device.
        assertEquals(1000, device.advInterval(0))

        // Power off must also close the detail page and return to the scan list.
        host.click("Power off").click("OK", 1000)
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_power_off_success), toast())
        assertTrue(host.isOn(ScanDeviceListActivity::class.java))
    }

    @Test
    fun advertisingParametersShowAndWriteTheModesOfEachFrameSlot() {
        val device = Mwc01Device("AC:23:3F:A0:05:01")
        // The 2 s wait lets the page read every frame slot before the texts are checked.
        val host = detail(device).click("Advertising parameter configuration", 2000)
        // Two frame tabs are shown, "Combination" and "Repeater". The expected texts are the
        // default interval, tx power and duration values of the open tab's modes.
        assertTrue(host.texts().containsAll(listOf("Combination", "Repeater", "1000 ms", "0 dBm", "500 ms", "200 ms", "4 dBm", "10 s")))

        // Per the asserts below, sleep-mode interval progress 19 is written as 2000 ms and tx
        // power progress 7 as 4 dBm. Per the existing comment, emergency progress 2 and 4 become
        // 300 ms and 5 s.
        host.seek(R.id.sleep_model_adv_interval_seekbar, 19).seek(R.id.sleep_model_adv_tx_power_seekbar, 7)
            .seek(R.id.emergency_model_adv_interval_seekbar, 2).seek(R.id.emergency_model_adv_duration_seekbar, 4)
        // "OK" confirms the write dialog, and the 2 s wait covers the writes for every mode.
        host.click("Config").click("OK", 2000)
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success), toast())
        assertEquals(2000, device.advInterval(0))
        assertEquals(4, device.advTxPower(0))
        // slot 0 double click: interval 300 ms, duration 5 s
        assertArrayEquals(byteArrayOf(0, 2, 0, 0x2C, 1, 0, 0, 0x88.toByte(), 0x13, 0, 0, 4), device.ble.settings[0x34]!!.copyOfRange(1, 13))

        // Switching to the Repeater tab must show that slot's own values read from the device, not
        // the values just written to slot 0.
        host.click("Repeater", 2000)
        assertTrue(host.texts().containsAll(listOf("500 ms", "-4 dBm")))
    }

    @Test
    fun scanParametersAreWrittenAndAWindowAboveTheIntervalIsRefused() {
        val device = Mwc01Device("AC:23:3F:A0:06:01")
        val host = detail(device).click("Scan parameter configuration", 2000)
        assertTrue(host.texts().containsAll(listOf("1000 ms", "100 ms")))
        // A copy of characteristic 0x39 is kept to prove below that the refused write left it
        // untouched.
        val factory = device.ble.settings[0x39]!!.copyOf()

        // Window progress 29 gives 1500 ms (see the comment below), which is longer than the 1000
        // ms interval. The app refuses the write before anything is sent.
        host.seek(R.id.scan_window_seekbar, 29).click("Config").click("OK", 1000)
        assertEquals("The scan window must not be longer than the scan interval", toast())
        assertArrayEquals(factory, device.ble.settings[0x39])

        // again() is needed because Config was clicked less than a second earlier. Interval
        // progress 1 gives 2000 ms, so the same 1500 ms window is now valid.
        host.seek(R.id.scan_interval_seekbar, 1).again().click("Config").click("OK", 1000)
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success), toast())
        // interval 2000 ms and window 1500 ms in 0.625 ms units
        assertArrayEquals(byteArrayOf(0x80.toByte(), 0x0C, 0x60, 0x09), device.ble.settings[0x39]!!.copyOfRange(2, 6))
    }

    @Test
    fun filtersTakeTypedAndScannedMacsLoseADeletedOneAndAreWritten() {
        // The camera permission is granted up front so that the QR scan page opens its preview
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val device = Mwc01Device("AC:23:3F:A0:07:01")
        val host = detail(device).click("Scan filters", 2000).waitFor("Multiple devices").click("Multiple devices")

        // The add button has no text, so it is clicked by view. It opens
        // AddFilterConditionsActivity, which collects values until Confirm returns them.
        host.click(host.view<View>(R.id.mac_add_btn))
        assertTrue(host.isOn(AddFilterConditionsActivity::class.java))
        host.type(R.id.filter_edit, "AABBCCDDEEFF").click("Add").click("Confirm")
        host.waitFor("AABBCCDDEEFF")

        host.click(host.view<View>(R.id.scan_mac_btn), 1000)
        // StandInCamera shows the MAC with colons to the preview. The list then shows it without
        // colons, as 112233445566.
        StandInCamera.pointAt(host.view<PreviewView>(com.melrelix.v3.busi.common.scan.qrcode.R.id.previewView), "11:22:33:44:55:66")
        host.settle(500).click(host.view<View>(com.melrelix.v3.busi.common.scan.qrcode.R.id.scan_filter_btn))
        host.waitFor("112233445566").waitFor("AABBCCDDEEFF")

        // findViewById returns the first row's delete button. The asserts below show that this
        // removed the scanned MAC and kept the typed one.
        host.click(host.view<View>(R.id.mac_recyclerView).findViewById(R.id.tv_item_del)).click("OK")
        assertEquals(1, host.view<RecyclerView>(R.id.mac_recyclerView).adapter!!.itemCount)

        // Confirm opens a dialog, and "OK" writes the filter rule to the device.
        host.click("Confirm").click("OK", 1500)
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success), toast())
        val scan = device.ble.settings[0x39]!!
        assertEquals(0x41, scan[1].toInt())   // multiple-device rule, scanning on
        assertEquals(1, scan[8].toInt())      // one filter: MAC, 6 bytes, reversed
        // The remaining filter AABBCCDDEEFF is stored after a 0 and a length of 6, with its bytes
        // in reverse order.
        assertArrayEquals(byteArrayOf(0, 6, 0xFF.toByte(), 0xEE.toByte(), 0xDD.toByte(), 0xCC.toByte(), 0xBB.toByte(), 0xAA.toByte()), scan.copyOfRange(9, 17))
    }

    @Test
    fun addConditionRefusesOddHexLengthsDuplicatesAndMoreThanTheLimit() {
        val host = detail(Mwc01Device("AC:23:3F:A0:08:01")).click("Scan filters", 2000)
        host.click(host.view<View>(R.id.mac_add_btn))
        // 11 hex digits is an odd length, so the value is refused without a toast and the count
        // stays at 0.
        host.type(R.id.filter_edit, "AABBCCDDEEF").click("Add")
        assertTrue("Values: 0" in host.texts())
        // again() lets the second click on the same "Add" button get past the debounce.
        host.type(R.id.filter_edit, "AABBCCDDEEFF").again().click("Add")
        host.type(R.id.filter_edit, "112233445566").again().click("Add")
        // The MAC condition allows one value, so the second valid MAC is refused.
        assertEquals("At most 1 values can be added", toast())
        assertTrue("Values: 1" in host.texts())

        host.click("Confirm").click(host.view<View>(R.id.major_add_btn))
        host.type(R.id.filter_edit, "12").click("Add")
        // "00012" is refused as a duplicate of "12", so major values are compared as numbers, not
        // as text.
        host.type(R.id.filter_edit, "00012").again().click("Add")
        assertEquals("This value is already in the list", toast())
        assertTrue("Values: 1" in host.texts())
    }

    @Test
    fun anOtaZipTheEmbeddedKeyDoesNotVerifyIsRefused() {
        // Media-read permissions are granted so the firmware page goes straight to the system file
        // picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        val device = Mwc01Device("AC:23:3F:A0:09:01")
        // "OK" confirms the upgrade prompt, which starts an ACTION_OPEN_DOCUMENT picker. The test
        // answers that picker itself below.
        val host = detail(device).click("Firmware upgrade").click("OK", 1000)
        val pick = host.started.last()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        // unsignedPackage builds a zip for the MWC01-001-DT01 type whose embedded key check does
        // not pass. The app must reject it at selection, before anything is sent.
        shadowOf(host.top).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(unsignedPackage("MWC01-001-DT01", ByteArray(300)))))
        host.settle(1000)
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_file_select_error), toast())
        assertTrue(host.isOn(DeviceDetailActivity::class.java))
        // The device's firmware stays null, so no transfer was started.
        assertNull(device.ble.firmware)
    }

    @Test
    fun anOtaZipWithAShortInitPacketIsRefused() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        val device = Mwc01Device("AC:23:3F:A0:11:01")
        // The temporary zip is deleted when the JVM exits, so repeated runs leave nothing behind.
        val zip = java.io.File.createTempFile("ota", ".zip").apply { deleteOnExit() }
        java.util.zip.ZipOutputStream(zip.outputStream()).use { out ->
            mapOf("ota.json" to "{\"ota-type\":\"MWC01-001-DT01\"}".toByteArray(), "app.bin" to ByteArray(300), "app.dat" to ByteArray(14))
                .forEach { (name, data) -> out.putNextEntry(java.util.zip.ZipEntry(name)); out.write(data) }
        }
        val host = detail(device).click("Firmware upgrade").click("OK", 1000)
        // The picker result goes to the top activity, which is still the detail page.
        shadowOf(host.top).receiveResult(host.started.last(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(zip)))
        host.settle(1000)
        assertEquals(app.getString(CommonR.string.common_file_select_error), toast())
        assertTrue(host.isOn(DeviceDetailActivity::class.java))
        assertNull(device.ble.firmware)
    }

    @Test
    fun firmwareUpgradeBehindTheCheckRunsWithProgressAndReportsSuccess() {
        val device = Mwc01Device("AC:23:3F:A0:10:01")
        val host = detail(device)
        val pages = mutableListOf<Activity>()
        // The upgrade page finishes itself on success, so host.top cannot be used to reach it
        // afterwards. This lifecycle callback keeps every activity created from here on.
        app.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: android.os.Bundle?) { pages += a }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: android.os.Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        // Bytes that vary by position make the final comparison also catch reordered or missing
        // chunks.
        val bin = ByteArray(2000) { (it * 7).toByte() }
        // The upgrade page is started directly with the mac and file path extras, skipping the
        // picker and the package check that the previous tests exercise.
        host.top.startActivity(Intent(host.top, FirmwareUpgradeActivity::class.java)
            .putExtra("mac_key", device.mac).putExtra("file_path_key", unsignedPackage("MWC01-001-DT01", bin).path))
        host.settle(1000)
        // single() fails if the upgrade page was created zero times or more than once.
        val page = pages.filterIsInstance<FirmwareUpgradeActivity>().single()
        // "100.0%" proves the progress text was updated through to the end of the transfer.
        assertEquals("100.0%", page.findViewById<android.widget.TextView>(R.id.transfer_progress_tv).text)
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_firmware_upgrade_successfully), toast())
        assertArrayEquals(bin, device.ble.firmware)
        // On success the page closes and returns to the detail page.
        assertFalse(host.isOn(FirmwareUpgradeActivity::class.java))
    }
}
