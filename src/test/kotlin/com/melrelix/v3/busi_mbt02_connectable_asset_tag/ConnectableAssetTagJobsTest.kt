/*
 * Robolectric UI tests for the connectable asset tag. They use the same BleProductHost helpers as
 * the MBT02 tests, against a device built by Mbt02Devices. The tests go from the scan list to the
 * detail with the tag's key, write the LED and buzzer settings, run a firmware upload and power
 * off. They then check the bytes the device stored, or which page is on top.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag

import android.view.View
import com.didi.drouter.api.DRouter
import com.melrelix.standin.ble.mbt02.Mbt02Devices
import com.melrelix.v3.base.unsignedPackage
import com.melrelix.v3.busi.mbt02.BleProductHost
import com.melrelix.v3.busi.mbt02.BleProductHost.shows
import com.melrelix.v3.busi.mbt02.BleProductHost.toasted
import com.melrelix.v3.busi.mbt02.BleProductHost.until
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.view.activity.BusiMbt02ConnectableAssetTagActivityScanDevicesListActivity
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.view.activity.DeviceDetailActivity
import com.melrelix.v3.host.AppHost
import com.melrelix.v3.host.toast
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConnectableAssetTagJobsTest {
    private val tile = "MBT02 CONNECTABLE ASSET TAG"
    private val mac = "AC:23:3F:C0:00:07"
    private val key = "fedcba0987654321"
    private val device = Mbt02Devices.connectableAssetTag(mac, key)

    /**
     * "V2.0.1" is the version the device reports, which the other tests also look for on the
     * detail.
     */
    private fun detail(): AppHost = BleProductHost.detail(tile, device, key, "V2.0.1")

    private fun AppHost.clickId(id: Int) = click(view<View>(id))

    @Test
    fun scanListShowsTheTagAndConnectsWithItsKeyToTheDetail() {
        val list = BleProductHost.scanList(tile, device)
        // The list row shows the tag's battery level.
        assertTrue(list.texts().contains("64%"))
        val host = BleProductHost.connect(list, device, key).shows("V2.0.1")
        assertTrue(host.isOn(DeviceDetailActivity::class.java))
        assertTrue(host.texts().contains(mac))
        // back on the list and out of it: its closed ViewModel no longer stays registered with the shared manager
        assertTrue(host.back(1000).isOn(BusiMbt02ConnectableAssetTagActivityScanDevicesListActivity::class.java))
        host.back(1000)
        assertEquals(null, com.melrelix.ble.v3.manager.BaseConnContext.mOnConnStateListener)
    }

    @Test
    fun ledAndBuzzerAreCheckedAndWritten() {
        val host = detail().click("LED buzzer").settle(2500)
        // An empty buzzer duration is refused like an out-of-range one.
        host.type(R.id.buzzer_duration_edit, "").click("Config")
        assertEquals("The buzzer duration must be 1 to 1000 seconds", toast())
        host.type(R.id.buzzer_duration_edit, "20").settle(1500).clickId(R.id.led_frequency_tv).click("1000 ms")
        Thread.sleep(1000) // the button takes no second tap within a second
        host.click("Config").click("OK", 2000)
        host.toasted(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
        // red, 20 s of 1000 ms on and 1000 ms off = 10 flashes, brightness 100; the buzzer 50 x 200 ms
        assertArrayEquals(byteArrayOf(1, 10, 0, 0xE8.toByte(), 3, 0xE8.toByte(), 3, 100), device.settings[Mbt02Devices.LED])
        // 200 is stored twice as two little-endian bytes, after the count 50 and its padding.
        assertArrayEquals(byteArrayOf(50, 0, 0, 0, 200.toByte(), 0, 200.toByte(), 0, 0), device.settings[Mbt02Devices.BUZZER])
    }

    @Test
    fun anUnsignedFirmwareIsRefusedAndTheUploadRunsBehindTheCheck() {
        val bin = ByteArray(500) { (it * 3).toByte() }
        // A package with no signature, named for the tag's product.
        val zip = unsignedPackage("E8-001-DT00", bin)
        val host = BleProductHost.pickFirmware(detail(), "Firmware upgrade", zip)
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_file_select_error), toast())
        // behind the signature check: the upgrade page as the detail opens it for an accepted package
        DRouter.build("/mbt02_connectable_asset_tag/firmware_upgrade_activity").putExtra("mac_key", mac)
            .putExtra("file_path_key", zip.path).start(host.top)
        // No toast is awaited here; the test waits until the device has received some firmware.
        host.settle().until({ "the upload" }) { device.firmware != null }
        assertArrayEquals(bin, device.firmware)
    }

    @Test
    fun powerOffEndsTheSession() {
        val host = detail().click("Power off").click("OK", 1000)
        // After power off, the app returns to the scan list.
        host.toasted("Power off success")
        assertTrue(host.isOn(BusiMbt02ConnectableAssetTagActivityScanDevicesListActivity::class.java))
        // the key is kept: the dialog opens with it
        host.waitFor("Mac:$mac").click("Mac:$mac").click("OK").shows("V2.0.1")
    }
}
