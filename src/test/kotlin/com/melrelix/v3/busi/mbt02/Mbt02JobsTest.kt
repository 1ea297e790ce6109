/*
 * Robolectric UI tests that drive the MBT02 detail pages against a device built by Mbt02Devices,
 * then decode the bytes that device keeps in its settings map to check what the app wrote. Each
 * test reaches the scan list or the detail through the BleProductHost helpers, taps views by text
 * or id, types into fields and waits on toasts before it reads the device. The helpers le and
 * usages turn the stored arrays back into numbers and scan records, so any change to that byte
 * layout must be mirrored there. JUnit builds a fresh instance, and so a fresh device, for every
 * test.
 */
package com.melrelix.v3.busi.mbt02

import android.Manifest
import android.view.View
import androidx.camera.view.PreviewView
import com.didi.drouter.api.DRouter
import com.melrelix.standin.ble.mbt02.Mbt02Devices
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.unsignedPackage
import com.melrelix.v3.busi.mbt02.BleProductHost.connect
import com.melrelix.v3.busi.mbt02.BleProductHost.detail
import com.melrelix.v3.busi.mbt02.BleProductHost.pickFirmware
import com.melrelix.v3.busi.mbt02.BleProductHost.scanList
import com.melrelix.v3.busi.mbt02.BleProductHost.shows
import com.melrelix.v3.busi.mbt02.BleProductHost.toasted
import com.melrelix.v3.busi.mbt02.BleProductHost.until
import com.melrelix.v3.busi.mbt02.view.activity.MBT02DeviceDetailActivity
import com.melrelix.v3.busi.mbt02.view.activity.MBT02ScanDeviceListActivity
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
import standin.camera.StandInCamera
import com.melrelix.v3.busi.common.scan.qrcode.R as QrR

@RunWith(RobolectricTestRunner::class)
class Mbt02JobsTest {
    /**
     * The MAC shown on the detail, and also the prefix of the DataStore key that holds the secret
     * key.
     */
    private val mac = "AC:23:3F:B0:00:01"
    /**
     * Sixteen characters, the length the app accepts; shorter keys are refused before any
     * connection is tried.
     */
    private val key = "1234567890abcdef"
    private val device = Mbt02Devices.mbt02(mac, key)

    /** The detail page once its queries (firmware, scan and filter mode, tamper switch) are answered. */
    private fun detail(): AppHost = detail("MBT02 REPEATER TAG", device, key, "None filter conditions").let { host ->
        val shown = System.currentTimeMillis()
        // Waits until a full second of wall-clock time has passed since the detail came up; until
        // returns the host, and detail() hands that back.
        host.until({ "the tamper switch query" }) { System.currentTimeMillis() > shown + 1000 }
    }

    /**
     * Reads size bytes from at as an unsigned little-endian number. It folds from the highest byte
     * down, so each step shifts the total left by 8 and ORs in the next lower byte. Example: bytes
     * C4 09 at index 3 with size 2 give 0x09, then 0x09C4, which is 2500. With size 4, a top byte
     * of 0x80 or more gives a negative Int.
     */
    private fun le(data: ByteArray, at: Int, size: Int) = (size - 1 downTo 0).fold(0) { v, i -> (v shl 8) or (data[at + i].toInt() and 0xFF) }

    /** The scan usages the device holds: type, scan option byte, timeout, and the filters (type to content). */
    private class Usage(val type: Int, val option: Int, val timeout: Int, val filters: List<Pair<Int, ByteArray>>)

    /**
     * Parses the SCAN array: the record count sits at byte 3 and records start at byte 4. In each
     * record, byte 2 is the type, byte 19 the option, bytes 24 and 25 the timeout in tens, byte 26
     * the filter count, and the filters follow from byte 27. Each filter is a type byte, a length
     * byte and that many content bytes, and the next record starts right after the last filter.
     */
    private fun usages(): List<Usage> {
        val d = device.settings.getValue(Mbt02Devices.SCAN)
        var p = 4
        /**
         * List calls its builder in index order, and the running offset p depends on that.
         */
        return List(d[3].toInt()) {
            var q = p + 27
            // Each filter moves q past its two header bytes plus its length: a 6-byte filter at q
            // = 31 has its content at 33 to 38 and leaves q at 39.
            val filters = List(d[p + 26].toInt()) { _ -> (d[q].toInt() to d.copyOfRange(q + 2, q + 2 + d[q + 1])).also { q += 2 + d[q + 1] } }
            // The stored timeout is multiplied by 10, so a stored 120 reads as 1200.
            Usage(d[p + 2].toInt(), d[p + 19].toInt() and 0xFF, le(d, p + 24, 2) * 10, filters).also { p = q }
        }
    }

    /**
     * Looks up the view by id and taps it, passing millis on to click.
     */
    private fun AppHost.clickId(id: Int, millis: Long = 300) = click(view<View>(id), millis)

    /** The buttons take no second tap within a second (ClickProxy, on the wall clock). */
    private fun AppHost.again() = apply { Thread.sleep(1000) }

    @Test
    fun scanListConnectsWithTheKeyAndTheDetailShowsTheDevice() {
        val host = detail()
        assertTrue(host.isOn(MBT02DeviceDetailActivity::class.java))
        // The detail lists the MAC, the firmware version the device reports and the periodic scan
        // mode.
        assertTrue(host.texts().containsAll(listOf(mac, "V1.2.3", "Periodic scan model")))
        // A successful connection saved the key under the MAC followed by device_secret_key.
        assertEquals(key, DataStoreUtil.getStringData(mac + "device_secret_key"))
    }

    @Test
    fun aWrongKeyIsRefusedAndForgottenAndAShortKeyIsNotTried() {
        val host = scanList("MBT02 REPEATER TAG", device)
        // An 8-character key gives the length error at once, with no wait, because it is refused
        // before any attempt.
        connect(host, device, "12345678")
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_key_length_error), toast())
        // A 16-character key that the device rejects needs the longer settle before its toast
        // appears.
        connect(host, device, "0000000000000000").settle(5000)
        host.toasted(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_input_secret_key_error))
        // The rejected key leaves an empty string in DataStore for that MAC, and the list stays
        // open.
        assertEquals("", DataStoreUtil.getStringData(mac + "device_secret_key"))
        assertTrue(host.isOn(MBT02ScanDeviceListActivity::class.java))
        // the closed list's ViewModel no longer stays registered with the shared manager
        host.back(1000)
        assertEquals(null, com.melrelix.ble.v3.manager.BaseConnContext.mOnConnStateListener)
    }

    @Test
    fun advertisingIntervalsAreCheckedAndWrittenToTheCombinationAndRepeaterSlots() {
        val host = detail().click("Advertising parameter configuration").shows("-4 dBm")
        // 2550 lies inside the range but is not a multiple of 100, so Config refuses it.
        host.type(R.id.combination_adv_interval_edit, "2550").settle(1500).click("Config")
        assertEquals("The combination advertising interval must be 100 to 30000 ms, in steps of 100", toast())
        host.type(R.id.combination_adv_interval_edit, "2500").type(R.id.repeater_adv_interval_edit, "3000").settle(1500)
        // again() waits out the one-second tap guard after the refused Config; OK confirms and
        // then waits 2000 ms for the write.
        host.again().click("Config").click("OK", 2000)
        host.toasted(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
        // The combination slot holds the interval as four little-endian bytes from index 3.
        assertEquals(2500, le(device.settings.getValue(Mbt02Devices.ADV), 3, 4))
        // The repeater slot is stored under the ADV id plus 0x100, and its byte 7 is the transmit
        // power shown on the page.
        val repeater = device.settings.getValue(Mbt02Devices.ADV + 0x100)
        assertEquals(3000, le(repeater, 3, 4))
        assertEquals(-4, repeater[7].toInt())
    }

    @Test
    fun scanModeSwitchesToMotionWithItsTimeoutAndSensitivityAfterTheInputChecks() {
        val host = detail().click("Scan parameter configuration").shows("30")
        // 400 is longer than the periodic scan cycle shown on the page, so Config refuses it.
        host.type(R.id.periodic_scan_model_scan_timeout_duration_edit, "400").settle(1500).click("Config")
        assertEquals("The scan timeout must not be longer than the scan cycle", toast())
        // Tapping the motion card asks for confirmation, and the motion fields are in place once
        // "600" is shown.
        host.clickId(R.id.motion_scan_model_card_layout).click("OK").waitFor("600")
        // 20 is below the minimum of 50.
        host.type(R.id.motion_scan_model_detection_sensitivity_edit, "20").settle(1500).again().click("Config")
        assertEquals("The motion detection sensitivity must be 50 to 2000, in steps of 10", toast())
        host.type(R.id.motion_scan_model_detection_sensitivity_edit, "500").type(R.id.motion_scan_model_scan_timeout_duration_edit, "1200").settle(1500)
        host.again().click("Config").click("OK", 2000)
        host.toasted(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
        assertTrue(host.back().shows("Motion scan model").isOn(MBT02DeviceDetailActivity::class.java))
        // Destructuring takes the first two records in stored order, so the test relies on the
        // periodic record coming first.
        val (periodic, motion) = usages()
        // Bit 0 of the option byte is the enable flag: the switch to motion clears it for the
        // periodic record and sets it for the motion record.
        assertEquals(0, periodic.option and 1)
        assertEquals(1, motion.option and 1)
        // Typed as 1200, stored as 120 and scaled back by usages.
        assertEquals(1200, motion.timeout)
        assertArrayEquals(byteArrayOf(0, 0x80.toByte()), device.settings.getValue(Mbt02Devices.ACC).copyOfRange(5, 7))
    }

    @Test
    fun scanningIsTurnedOff() {
        val host = detail().click("Scan parameter configuration").shows("30")
        // Turning the scan switch off asks for confirmation before Config.
        host.clickId(R.id.scan_enable_switch).click("OK").click("Config").click("OK", 2000)
        host.toasted(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
        // With scanning off, bit 0 is clear in both records.
        assertEquals(listOf(0, 0), usages().map { it.option and 1 })
    }

    @Test
    fun ledAndBuzzerAreWrittenWithTheirFrequencyDurationAndSwitch() {
        val host = detail().click("LED buzzer").settle(2500)
        // 0 is below the 1-second minimum.
        host.type(R.id.led_duration_edit, "0").settle(1500).click("Config")
        assertEquals("The LED duration must be 1 to 1000 seconds", toast())
        host.type(R.id.led_duration_edit, "10").settle(1500).clickId(R.id.led_frequency_tv).click("500 ms")
        // The buzzer switch is tapped once before Config.
        host.clickId(R.id.switch_buzzer_enable).again().click("Config").click("OK", 2000)
        host.toasted(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
        // red, 10 s of 500 ms on and 500 ms off = 10 flashes, brightness 100
        assertArrayEquals(byteArrayOf(1, 10, 0, 0xF4.toByte(), 1, 0xF4.toByte(), 1, 100), device.settings[Mbt02Devices.LED])
        // After that tap, the first four bytes of the buzzer setting read as zero.
        assertEquals(0, le(device.settings.getValue(Mbt02Devices.BUZZER), 0, 4))
        // a device that refuses the LED setting is reported as such
        device.onV3(Mbt02Devices.LED) { _, _ -> byteArrayOf(1) }
        // The same settings are sent again, and the LED answer of 1 now makes the page report
        // failure.
        host.again().click("Config").click("OK", 2000)
        host.toasted(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
    }

    @Test
    fun aLedFrequencyPickedWithTheDurationClearedDoesNotCrash() {
        val host = detail().click("LED buzzer").settle(2500)
        // The frequency is picked while the duration field is empty, and the page must keep
        // running; the duration is then typed again.
        host.type(R.id.led_duration_edit, "").clickId(R.id.led_frequency_tv).click("500 ms")
        host.type(R.id.led_duration_edit, "10").settle(1500).again().click("Config").click("OK", 2000)
        host.toasted(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
        // The stored bytes match the LED test's, so the empty moment left nothing behind.
        assertArrayEquals(byteArrayOf(1, 10, 0, 0xF4.toByte(), 1, 0xF4.toByte(), 1, 100), device.settings[Mbt02Devices.LED])
    }

    @Test
    fun filterConditionsOfSeveralDevicesAreCheckedAddedByHandAndByQrCodeAndWritten() {
        // The guide flag is stored before the filter page opens.
        DataStoreUtil.putData("MBT02_GUIDE", true)
        // The camera permission is granted up front so the QR scan page can open its preview.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val host = detail().click("Set filter condition").shows("Current mode:").click("Multiple device models")
        // A 31-digit UUID is one hex digit short, so Add leaves the count at 0.
        host.clickId(R.id.uuid_add_btn).type(R.id.filter_edit, "E2C56DB5DFFB48D2B060D0F5A71096E").click("Add")
        assertEquals("Filter conditions: 0", host.view<android.widget.TextView>(R.id.conditions_count_tv).text.toString())
        host.type(R.id.filter_edit, "E2C56DB5DFFB48D2B060D0F5A71096E0").again().click("Add").click("Confirm")
        host.clickId(R.id.device_model_add_btn).type(R.id.filter_edit, "MBT02").click("Add").click("Confirm")
        // "007" is refused as the same condition as "7", so equal values are compared by number,
        // not by text.
        host.clickId(R.id.major_add_btn).type(R.id.filter_edit, "7").click("Add").type(R.id.filter_edit, "007").again().click("Add")
        assertEquals("This condition is already in the list", toast())
        host.click("Confirm").clickId(R.id.minor_add_btn).type(R.id.filter_edit, "300").click("Add").click("Confirm")
        // Opens the QR page; the camera then shows a code that carries a MAC.
        host.clickId(R.id.scan_mac_btn, 1000)
        StandInCamera.pointAt(host.view<PreviewView>(QrR.id.previewView), "AC:23:3F:A0:00:02")
        host.settle().clickId(QrR.id.scan_filter_btn).click("Confirm").click("OK", 2000)
        host.toasted(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
        val periodic = usages().first { it.type == 0 }
        // Bit 6 of the option byte is set for the multiple-device mode.
        assertEquals(1, periodic.option shr 6 and 1)
        // The filters are stored in this type order, which differs from the order they were added.
        assertEquals(listOf(5, 4, 3, 0, 6, 7), periodic.filters.map { it.first })
        // The model text is stored with its bytes reversed.
        assertEquals("MBT02", String(periodic.filters[1].second.reversedArray()))
        // The scanned MAC AC:23:3F:A0:00:02 is stored byte-reversed.
        assertArrayEquals(byteArrayOf(2, 0, 0xA0.toByte(), 0x3F, 0x23, 0xAC.toByte()), periodic.filters[3].second)
        // The major 7, as two little-endian bytes.
        assertArrayEquals(byteArrayOf(7, 0), periodic.filters[4].second)
    }

    @Test
    fun oneDeviceFilterTakesAMacAndAnRssiThreshold() {
        DataStoreUtil.putData("MBT02_GUIDE", true)
        val host = detail().click("Set filter condition").shows("Current mode:")
        // The second MAC is refused because this mode takes only one.
        host.clickId(R.id.mac_add_btn).type(R.id.filter_edit, "AC233FA00003").click("Add").type(R.id.filter_edit, "AC233FA00004").again().click("Add")
        assertEquals("At most 1 conditions of this kind", toast())
        host.click("Confirm").clickId(R.id.switch_rssi).click("Confirm").click("OK", 2000).toasted(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
        val periodic = usages().first { it.type == 0 }
        // Bit 6 is clear for the one-device mode.
        assertEquals(0, periodic.option shr 6 and 1)
        // The MAC filter comes first, then the RSSI filter, whose single content byte is the
        // threshold: -100 when none is typed.
        assertEquals(listOf(0, 1), periodic.filters.map { it.first })
        assertEquals(-100, periodic.filters[1].second[0].toInt())
    }

    @Test
    fun filterConditionsWithScanningTurnedOffAreRefusedWithoutACrash() {
        DataStoreUtil.putData("MBT02_GUIDE", true)
        val host = detail().click("Scan parameter configuration").shows("30")
        host.clickId(R.id.scan_enable_switch).click("OK").click("Config").click("OK", 2000)
        host.toasted(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
        // With scanning off, the filter page still opens, and Confirm ends in the failure toast
        // rather than a crash.
        host.back().click("Set filter condition").settle(2000).again().click("Confirm")
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail), toast())
    }

    @Test
    fun anUnsignedFirmwareIsRefusedAndTheUploadRunsBehindTheCheck() {
        // 700 bytes counting 0 to 255 and wrapping, so any misplaced chunk would not match.
        val bin = ByteArray(700) { it.toByte() }
        // Packs the bytes into a package that carries no signature.
        val zip = unsignedPackage("MBT02-001-DT00", bin)
        val host = pickFirmware(detail(), "Firmware upgrade", zip)
        // The picker refuses the file and the detail stays open.
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_file_select_error), toast())
        assertTrue(host.isOn(MBT02DeviceDetailActivity::class.java))
        // behind the signature check: the upgrade page as the detail opens it for an accepted package
        DRouter.build("/mbt02/firmware_upgrade_activity").putExtra("mac_key", mac)
            .putExtra("file_path_key", zip.path).start(host.top)
        // Waits for the upgrade page's success toast; after it, the device holds exactly the
        // packed bytes.
        host.settle().toasted(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_firmware_upgrade_successfully))
        assertArrayEquals(bin, device.firmware)
    }

    @Test
    fun tamperAlarmResetAndPowerOff() {
        val host = detail()
        // Tapping the tamper switch sends the setting at once, with no Config step.
        host.clickId(R.id.switch_tamper_alarm).toasted(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
        // Option 7 of the device now reads 1.
        assertEquals(1, Mbt02Devices.option(device, 7))
        host.click("Reset").click("OK", 1000)
        host.toasted("Reset success")
        // Reset brings that option back to 0.
        assertEquals(0, Mbt02Devices.option(device, 7))
        host.click("Power off").click("OK", 2000)
        host.toasted("Power off success")
        // After power off, the app returns to the scan list.
        assertTrue(host.isOn(MBT02ScanDeviceListActivity::class.java))
    }
}
