package com.melrelix.v3.busi.mbt02

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.melrelix.standin.ble.BleDevice
import com.melrelix.standin.ble.BleStandIns
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.host.AppHost
import com.melrelix.v3.host.toast
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import com.melrelix.v3.base.platform.common.R as CommonR

/**
 * The way to a BLE product's device detail as a user goes (Home, the Beacons label, the tile, the
 * device in the list, its key), and what the product tests read: toasts, the picked file.
 */
object BleProductHost {
    fun detail(tile: String, device: BleDevice, key: String, shownWhenReady: String): AppHost =
        connect(scanList(tile, device), device, key).shows(shownWhenReady)

    /**
     * Lets the app and the device run, the main looper's clock in step with the wall clock (the
     * SDKs work on threads of their own and time out on the looper's clock), until the condition
     * holds.
     */
    fun AppHost.until(what: () -> String, condition: () -> Boolean): AppHost {
        // The limit is 20 s of wall time, not looper time.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // The failure names what was awaited, what is on screen and the latest toast.
            if (System.currentTimeMillis() > end) throw AssertionError("waited for ${what()}: ${texts()}, toast ${toast()}")
            // Each pass moves the looper 20 ms and sleeps 20 ms, so the two clocks stay close.
            settle(20)
            Thread.sleep(20)
        }
        return this
    }

    /** Waits until a shown view holds this text (the device's answer has arrived). */
    fun AppHost.shows(text: String): AppHost = until({ "\"$text\"" }) { texts().any { it.contains(text) } }

    /** Waits for this toast and gives it back (or fails with the latest one). */
    fun AppHost.toasted(text: String): String? = until({ "toast \"$text\"" }) { toast() == text }.let { toast() }

    /** The product's scan list, once the device shows in it. */
    fun scanList(tile: String, device: BleDevice): AppHost {
        // This is stored before AppHost launches, so the launch reads it.
        DataStoreUtil.putData("is_not_first_launch", true)
        // The device is placed before the app starts, so the first scan can find it.
        BleStandIns.place(device)
        // the phone has Bluetooth LE (the scan lists check the feature)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        // Start-up gets 3000 ms, and the tile gets 1000 ms to open its list.
        return AppHost().launch().settle(3000).click("Beacons").click(tile, 1000).waitFor("Mac:${device.mac}")
    }

    /** Taps the device in the list and gives its key. */
    fun connect(host: AppHost, device: BleDevice, key: String): AppHost =
        host.click("Mac:${device.mac}").type(CommonR.id.input_edit_text, key).click("OK")

    /** Confirms the firmware upgrade dialog and picks the file in the system's document picker. */
    fun pickFirmware(host: AppHost, row: String, file: File): AppHost {
        // The media permissions are granted first, so the upgrade goes on to the document picker
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        )
        host.click(row).click("OK")
        // The last ACTION_OPEN_DOCUMENT is the one this click started.
        val picker = host.started.last { it.action == Intent.ACTION_OPEN_DOCUMENT }
        // The result goes to the top activity, the one that started the picker.
        shadowOf(host.top).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        return host.settle(1000)
    }
}
