/*
 * Drives the MSP02 screens end to end through the real activities in Robolectric, with BleStandIns
 * supplying the Bluetooth devices. Each test places its devices first, because scanList hands them
 * to BleStandIns before AppHost launches the app. It then seeds device.smpSettings where needed
 * and waits on the texts the screens show, since connecting, reading and writing all run
 * asynchronously. Results are checked in two places: on the screen, and in device.smpSettings or
 * the content resolver, which hold what the app actually wrote. The pick and watchProgress helpers
 * work at the view level, where no shown text can be tapped.
 */
package com.melrelix.busi.msp02

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothStatusCodes
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.contrarywind.view.WheelView
import com.melrelix.busi.msp02.view.activity.MSP02AdvParametersActivity
import com.melrelix.busi.msp02.view.activity.MSP02DeviceDetailActivity
import com.melrelix.busi.msp02.view.activity.MSP02ImageAcquisitionActivity
import com.melrelix.busi.msp02.view.activity.MSP02PhotoParametersActivity
import com.melrelix.busi.msp02.view.activity.MSP02ScanDevicesListActivity
import com.melrelix.standin.ble.BleDevice
import com.melrelix.standin.ble.BleStandIns
import com.melrelix.standin.ble.msp02.Msp02
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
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
import java.io.ByteArrayOutputStream
import com.melrelix.v3.base.platform.common.R as CommonR

/** Each job from the app's start: Home, the MSP02 tile, then the screens against the MSP02 stand-in. */
@RunWith(RobolectricTestRunner::class)
class Msp02JobsTest {
    /**
     * One application instance, shared by the launch, the permission grants and the lifecycle
     * callbacks the tests register.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Home, then the MSP02 tile: the scan list with the device placed. */
    private fun scanList(vararg devices: BleDevice): AppHost {
        // The devices must be placed before the launch, so that the scan the tile opens can find
        // them.
        BleStandIns.place(*devices)
        // The permission is granted ahead of the launch, so it is already held when the screens
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_ADVERTISE)
        // This data store flag is set before launch, so the app starts as on a later launch and
        // goes straight to Home.
        DataStoreUtil.putData("is_not_first_launch", true)
        // settle(3000) gives Home time to draw before the tile text is tapped.
        return AppHost().launch().settle(3000).click("MSP02 PIR CAMERA")
    }

    /** Taps the device in the list: it connects and the detail opens. */
    private fun detail(device: BleDevice): AppHost {
        // The row text is waited for before it is tapped, because the scan fills the list
        // asynchronously.
        val host = scanList(device).waitFor("MAC: ${device.mac}").click("MAC: ${device.mac}")
        // "Reset" is waited for because it appears only once the detail screen is up; connecting
        // may take up to 10 seconds.
        host.waitFor("Reset", 10000)
        return host
    }

    @Test
    fun scanListShowsTheDeviceButNotAnotherProductAndATapConnectsToItsDetail() {
        val device = Msp02.device("AC:23:3F:C0:00:01", photo = null)
        // This device differs only in its product id, so it tells whether the list filters by
        // product and not just by what it hears.
        val other = Msp02.device("AC:23:3F:C0:00:09", photo = null, productId = 0x0021)
        // The extra 1500 ms lets later scan results arrive, so the absence check below is not
        // passed merely because nothing has come in yet.
        val host = scanList(device, other).waitFor("MAC: ${device.mac}").settle(1500)
        assertTrue(host.isOn(MSP02ScanDevicesListActivity::class.java))
        assertTrue(host.texts().none { it.contains(other.mac) })
        host.click("MAC: ${device.mac}").waitFor(device.mac, 10000)
        assertTrue(host.isOn(MSP02DeviceDetailActivity::class.java))
        assertTrue(host.texts().containsAll(listOf("Photo parameters", "Advertising parameters", "Reset")))
    }

    @Test
    fun aDeviceWithAPhotoIsConnectedByItselfAndThePhotoIsDownloadedShownAndSaved() {
        val photo = Msp02.photo()
        val device = Msp02.device("AC:23:3F:C0:00:02", photo)
        val progress = mutableListOf<String>()
        // The callback is registered before the launch because the download screen opens by
        // itself. watchProgress is attached in onActivityCreated so it is already in place when
        // the progress dialog adds its label.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) {
                if (activity is MSP02ImageAcquisitionActivity) watchProgress(activity.window.decorView, progress)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        val host = scanList(device)
        // Nothing is tapped here: a device that carries a photo makes the app connect and open the
        // acquisition screen by itself. runUntil keeps settling in 10 ms steps until that screen
        // is on top.
        BleStandIns.runUntil { host.settle(10); host.isOn(MSP02ImageAcquisitionActivity::class.java) }
        val image = host.view<View>(R.id.busi_msp02_img)
        // The image view becomes visible only once the download is complete.
        BleStandIns.runUntil { host.settle(10); image.visibility == View.VISIBLE }
        // The file the device sends is the photo plus 64 bytes, which is the total the percentages
        // are measured against.
        val file = photo.size + 64
        // A label is expected after every full chunk, truncated to a whole percent, and then
        // "100%". For example, with a 1000-byte chunk and a 2500-byte file the offsets 1000 and
        // 2000 give "40%" and "80%", followed by "100%".
        assertEquals((Msp02.CHUNK until file step Msp02.CHUNK).map { "${(it.toFloat() / file * 100).toInt()}%" } + "100%", progress)
        // No text ending in "%" may remain, so the progress dialog must be gone.
        assertTrue(host.texts().none { it.endsWith("%") })

        // These are the media permissions that saving to the gallery may ask for. Granting all of
        // them keeps the save from stopping at a prompt.
        val permissions = listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        shadowOf(app).grantPermissions(*permissions.toTypedArray())
        val gallery = shadowOf(app.contentResolver)
        // The insert id counter is reset so that the URI the app's insert returns is the one
        // registered below, with id 1. Without this, the bytes the app writes would not reach this
        // stream.
        gallery.setNextDatabaseIdForInserts(0)
        val saved = ByteArrayOutputStream()
        gallery.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), saved)
        host.click("Save")
        // The saved bytes must equal the photo exactly: the extra 64 bytes of the download must
        // not be written.
        assertArrayEquals(photo, saved.toByteArray())
        // single() also requires that exactly one image was inserted.
        val name = gallery.insertStatements.single().contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME)
        // The display name is checked by its fixed prefix, the device MAC without colons, and the
        // .jpg ending. The part between them varies from run to run, so it is not compared.
        assertTrue(name, name.startsWith("MINEW_MSP02_AC233FC00002_") && name.endsWith(".jpg"))
    }

    @Test
    fun detailShowsTheMacAndResetRestoresTheFactorySettings() {
        val device = Msp02.device("AC:23:3F:C0:00:03", photo = null)
        // Non-factory values are seeded so that the reset visibly changes them.
        device.smpSettings[4099 to 3] = mapOf("mode" to false, "intvl" to 45)
        val host = detail(device)
        assertTrue(host.texts().contains(device.mac))
        host.click("Reset").waitFor("Restore the device to its factory settings?").click("OK")
        host.waitFor("Reset succeeded")
        // The value is compared against Msp02.FACTORY for the same key, so the reset must have
        // written the factory values and not merely cleared them.
        assertEquals(Msp02.FACTORY[4099 to 3], device.smpSettings[4099 to 3])
        // The extra 2500 ms let the app leave the detail screen after the reset.
        host.settle(2500)
        assertTrue(host.isOn(MSP02ScanDevicesListActivity::class.java))
    }

    @Test
    fun aWriteTheBluetoothStackRefusesDoesNotHoldUpTheNextOne() {
        val device = Msp02.device("AC:23:3F:C0:00:07", photo = null)
        device.smpSettings[4099 to 3] = mapOf("mode" to false, "intvl" to 45)
        val host = detail(device)
        // single() requires that exactly one GATT link was opened, and it is the link whose writes
        // are controlled here.
        val gatt = shadowOf(device.links.single().gatt)
        // From here on, every write is answered busy, so the first reset cannot be delivered.
        gatt.setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY)
        host.click("Reset").waitFor("Restore the device to its factory settings?").click("OK", 1000)
        // Writes succeed again. The second reset only passes if the refused write left nothing
        // pending in the app's write queue.
        gatt.setWriteCharacteristicResult(BluetoothStatusCodes.SUCCESS)
        Thread.sleep(1000) // a button takes one tap a second
        host.click("Reset").waitFor("Restore the device to its factory settings?").click("OK")
        host.waitFor("Reset succeeded")
        assertEquals(Msp02.FACTORY[4099 to 3], device.smpSettings[4099 to 3])
    }

    @Test
    fun photoParametersShowTheDeviceValuesAndWriteThePickedOnes() {
        val device = Msp02.device("AC:23:3F:C0:00:04", photo = null)
        // The values are seeded so the screen can show them: ts 300 shows as "300ms", tl 2000 as
        // "2s", rt true as "Yes", and intvl 30 as "30min".
        device.smpSettings[4099 to 2] = mapOf("rt" to true, "tl" to 2000, "ts" to 300)
        device.smpSettings[4099 to 3] = mapOf("mode" to true, "intvl" to 30)
        val host = detail(device).click("Photo parameters").waitFor("300ms")
        assertTrue(host.isOn(MSP02PhotoParametersActivity::class.java))
        assertTrue(host.texts().containsAll(listOf("2s", "Yes", "30min")))

        // Each wheel moves one row from its current value: 300ms to 400ms, Yes to No, and 30min to
        // 35min. The -1 moves the second wheel the other way.
        pick(host.click("Photo sensitivity"), 1)
        pick(host.click("Cooldown extension"), -1)
        pick(host.click("Timed capture interval"), 1)
        // "2s" stays unchanged because that wheel is never touched.
        assertTrue(host.texts().containsAll(listOf("400ms", "2s", "No", "35min")))
        host.click("Config").settle(500)
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success), toast())
        // The whole map is compared, so the untouched tl must be written back as it was, while ts
        // and rt take the picked values.
        assertEquals(mapOf("ts" to 400, "tl" to 2000, "rt" to false), device.smpSettings[4099 to 2])
        // Only intvl is checked in this map; mode is not asserted here.
        assertEquals(35, device.smpSettings[4099 to 3]!!["intvl"])
    }

    @Test
    fun advertisingParametersShowTheDeviceValuesAndWriteTheChosenOnes() {
        val device = Msp02.device("AC:23:3F:C0:00:05", photo = null)
        device.smpSettings[4099 to 0] = mapOf("tx_pwr" to -4, "intvl" to 2000, "dur" to 7000)
        val host = detail(device).click("Advertising parameters").waitFor("-4dBm")
        assertTrue(host.isOn(MSP02AdvParametersActivity::class.java))
        // The interval field shows the raw number, with no unit.
        assertEquals("2000", host.view<EditText>(R.id.adv_interval_edit).text.toString())

        // Setting progress directly stands in for a drag. The assertion below expects position 4
        // of the interval bar to write intvl 500, and position 7 of the power bar to write 4 dBm.
        host.view<SeekBar>(R.id.adv_interval_seekbar).progress = 4
        host.view<SeekBar>(R.id.adv_tx_power_dbm_seekbar).progress = 7
        // settle(1500) lets the bars' listeners update the screen before Config reads it.
        host.settle(1500).click("Config").waitFor("Write these advertising parameters to the device?").click("OK").settle(500)
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success), toast())
        // dur was never shown or changed, yet it must come back as 7000, so the write keeps fields
        // the screen does not edit.
        assertEquals(mapOf("tx_pwr" to 4, "intvl" to 500, "dur" to 7000), device.smpSettings[4099 to 0])
    }

    /** Turns the open picker's wheel by rows, as a finger drags it, and confirms. */
    private fun pick(host: AppHost, rows: Int) {
        // last() takes the most recently added dialog fragment, which is the picker the preceding
        // click opened.
        val picker = (host.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        val wheel = picker.requireView().findViewById<WheelView>(CommonR.id.option_wheelView)
        val time = SystemClock.uptimeMillis()
        // The touch lands at the wheel's centre, so the drag below stays inside the wheel.
        val (x, y) = wheel.width / 2f to wheel.height / 2f
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The finger rises rows fifths of the wheel height above where it went down, 100 ms later.
        // A positive rows drags upward and a negative one downward, which sets which way the wheel
        // turns.
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y - rows * wheel.height / 5f, 0))
        // The wheel is given 500 ms to come to rest before its value is confirmed.
        host.settle(500)
        host.click(picker.requireView().findViewById<View>(CommonR.id.tv_ok))
    }

    /** Records each text the download dialog's progress label shows, from the moment it is added. */
    private fun watchProgress(view: View, progress: MutableList<String>) {
        // The listener records every text change of the label in order, including repeats, which
        // the progress assertion relies on.
        if (view is TextView && view.id == R.id.parent) view.doAfterTextChanged { progress += it.toString() }
        if (view !is ViewGroup) return
        // The hierarchy listener makes views added later get watched too, since the dialog adds
        // its label after the activity is created.
        view.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) = watchProgress(child, progress)
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        // Existing children are walked as well, so views already attached are covered.
        view.children.forEach { watchProgress(it, progress) }
    }

}
