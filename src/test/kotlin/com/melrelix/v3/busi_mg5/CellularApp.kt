package com.melrelix.v3.busi_mg5

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.melrelix.standin.ble.BleStandIns
import com.melrelix.standin.ble.cellular.CellularGateway
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.host.AppHost
import com.melrelix.v3.host.toast
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The cellular gateways' tests start the app as a user does: Home, the Gateways label, the product's tile. */
object CellularApp {
    /**
     * Devices are placed before launch so they already advertise when the list scans.
     */
    fun scanList(tile: String, vararg gateways: CellularGateway): AppHost {
        BleStandIns.place(*gateways.map { it.device }.toTypedArray())
        // The media and advertise permissions are granted up front so no permission prompt stops
        // the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        )
        // Marks the app as launched before, so the start goes straight to Home.
        DataStoreUtil.putData("is_not_first_launch", true)
        return AppHost().launch().settle(3000).click("Gateways").click(tile)
    }

    /** Taps the gateway in the list and enters the key (the one the dialog holds when key is null), as the user does. */
    fun AppHost.connect(gateway: CellularGateway, key: String? = gateway.device.secretKey): AppHost {
        click("Mac:${gateway.device.mac}")
        // With a null key, nothing is typed and the dialog's own text is submitted.
        key?.let { type(com.melrelix.v3.base.platform.common.R.id.input_edit_text, it) }
        return click("OK", 3000)
    }

    /** The latest toast's text (ToastUtils shows it in a view of its own). */
    fun waitForToast(text: String) = BleStandIns.runUntil(5000) { toast() == text }

    /**
     * Null when the clipboard is empty.
     */
    fun clipboard() = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip?.getItemAt(0)?.text?.toString()

    /** Hands the file picker the app opened a file back, as the system picker does. */
    fun AppHost.pick(file: File): AppHost {
        // Throws if the app started no open-document request.
        val picker = started.last { it.action == Intent.ACTION_OPEN_DOCUMENT }
        // A file Uri, unlike the content Uri pickDocument in the MWC03 test hands back.
        shadowOf(top).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        return settle(1000)
    }
}
