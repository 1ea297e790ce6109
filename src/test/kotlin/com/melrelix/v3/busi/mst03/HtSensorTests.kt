package com.melrelix.v3.busi.mst03

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.contrarywind.view.WheelView
import com.didi.drouter.api.DRouter
import com.melrelix.standin.ble.BleDevice
import com.melrelix.standin.ble.BleStandIns
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.unsignedPackage
import com.melrelix.v3.host.AppHost
import com.melrelix.v3.host.resetDialogX
import com.melrelix.v3.host.toast
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.media.StandInMediaStore
import java.io.File

/** What the temperature sensor tests (MST03, MST01-PT100, MST01 LoRaWAN) share. */
object HtSensorTests {
    /**
     * Read on each use, so every test sees the application Robolectric created for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The app started before (consent stored) with the devices around and Bluetooth LE on, at Home,
     * no dialog of an earlier test left.
     */
    fun home(vararg devices: BleDevice): AppHost {
        // Runs first, so a dialog left open by an earlier test cannot cover the screens of this
        // one.
        resetDialogX()
        // Without this flag the app would treat the launch as a first start.
        DataStoreUtil.putData("is_not_first_launch", true)
        BleStandIns.place(*devices)
        // Set on the shadow package manager so that the app finds Bluetooth LE present and shows
        // its scan screens.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        // Gives the launch three seconds to get to Home before the caller starts tapping.
        return AppHost().launch().settle(3000)
    }

    /** Runs the app until the latest toast shows this text. */
    fun AppHost.awaitToast(text: String) = BleStandIns.runUntil(5000) { settle(50); toast() == text }

    /** Runs the app until the activity of this class is on top. */
    fun AppHost.until(cls: Class<out Activity>): AppHost {
        BleStandIns.runUntil { settle(50).isOn(cls) }
        // The extra 300 ms lets the new screen finish its first loads before the caller reads it.
        return settle(300)
    }

    /** The media store the exports are saved in, with the storage permissions the screens ask for. */
    fun mediaStore(): StandInMediaStore {
        // These are the media permissions granted for the exports, so no permission prompt stands
        // in front of the save or share.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        )
        return StandInMediaStore.install()
    }

    /** The file the app offered to share last (the chooser's stream), or null when it shared nothing. */
    fun AppHost.shared(): Uri? = started.lastOrNull { it.action == Intent.ACTION_CHOOSER }
        ?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)

    /** Taps the text, then runs the app until it offers a new file to share; that file. */
    fun AppHost.share(text: String, media: StandInMediaStore): File {
        // Only choosers started after this count are taken into account, so a file from an earlier
        // share is not mistaken for the new one.
        val before = started.size
        click(text)
        BleStandIns.runUntil { settle(50).started.drop(before).any { it.action == Intent.ACTION_CHOOSER } }
        return media.file(shared()!!)
    }

    /** Turns the wheels of the picker dialog with this tag to the given positions, then presses its OK. */
    fun AppHost.pick(tag: String, ok: Int, vararg wheels: Pair<Int, Int>): AppHost {
        // The picker is found by its fragment tag on the top activity, which must be a
        // FragmentActivity.
        val dialog = (top as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        // Each pair is a wheel view id and the item to select on it. The positions are set
        // directly, with no scrolling.
        for ((id, position) in wheels) dialog.requireView().findViewById<WheelView>(id).currentItem = position
        return click(dialog.requireView().findViewById<View>(ok))
    }

    /**
     * The firmware upgrade from a detail screen: an OTA package as the vendor ships it (json, bin, dat) that no
     * key of the vendor signed is refused and the upgrade screen stays closed; then the upgrade screen, opened
     * as the detail screen opens it for a verified file, sends the package's image to the device.
     */
    fun AppHost.upgradeFirmware(route: String, mac: String, dfu: String, device: BleDevice, upgradeScreen: Class<out Activity>) {
        mediaStore()
        // Byte i is (i * 7) mod 256, so a transfer that drops, repeats or reorders a chunk gives
        // different bytes.
        val image = ByteArray(1500) { (it * 7).toByte() }
        val zip = unsignedPackage(dfu, image)
        click("Firmware upgrade").click("OK")
        val picker = started.last()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        shadowOf(top).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(zip)))
        awaitToast(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_file_select_error))
        // The refused package must never start the upgrade screen.
        assertFalse(started.any { it.component?.className == upgradeScreen.name })

        // The route opens the upgrade screen directly with the MAC and the package path. Nothing
        // is picked through the file picker on this path.
        DRouter.build(route).putExtra("mac_key", mac).putExtra("file_path_key", zip.path).start(top)
        until(upgradeScreen)
        // The whole transfer is allowed up to 30 seconds to show the success text.
        BleStandIns.runUntil(30_000) { settle(50).texts().contains(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_firmware_upgrade_success)) }
        // The device must hold exactly the image that was packed, byte for byte.
        assertArrayEquals(image, device.firmware)
    }
}
