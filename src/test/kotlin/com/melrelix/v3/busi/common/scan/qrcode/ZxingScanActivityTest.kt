/*
 * Opens the multi-MAC scan screen through the router with one MAC already held and a limit of
 * three. It feeds codes to the camera's preview and checks the toasts, the count and the list that
 * confirm returns. The registered launcher is the only way the result reaches the test. It copies
 * the list only when the result code is 9000, so `scanned` stays null if the screen ends with any
 * other code.
 */
package com.melrelix.v3.busi.common.scan.qrcode

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import com.didi.drouter.api.DRouter
import com.melrelix.v3.base.ScreenHost
import com.melrelix.v3.busi.common.scan.qrcode.view.ZxingScanActivity
import com.melrelix.v3.host.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.camera.StandInCamera

@RunWith(RobolectricTestRunner::class)
class ZxingScanActivityTest {

    @Test
    fun scanCollectsValidMacsUpToTheLimitAndConfirmHandsThemBack() {
        // The camera permission is held before the screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val screen = ScreenHost()
        var scanned: List<String>? = null
        val launcher = screen.host.activityResultRegistry.register("scan", ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 9000) scanned = it.data?.getStringArrayListExtra("KEY_SCAN_RESULT_VALUE")
        }
        // as the filter screens open it: the MACs they hold and their limit
        DRouter.build("/scan_qrcode/multi_scanning_activity")
            .putStringArrayList("KEY_MAC_FILTER_VALUE", arrayListOf("AABBCCDDEEFF"))
            .putExtra("KEY_FILTER_LIMIT_MAX_COUNT", 3)
            .setActivityResultLauncher(launcher).start(screen.host)
        screen.settle()
        assertTrue(screen.top is ZxingScanActivity)
        val camera = screen.view<PreviewView>(R.id.previewView)

        // The colon form counts as a MAC and is kept without colons. The lowercase repeat of the
        // preset MAC adds no second entry. The URL is refused with a toast.
        StandInCamera.pointAt(camera, "11:22:33:44:55:66")
        StandInCamera.pointAt(camera, "aabbccddeeff")
        StandInCamera.pointAt(camera, "https://example.com/device")
        screen.settle()
        assertEquals("The code is not a MAC address", toast())
        // The preset MAC plus two new ones reach the limit of 3, so the second of these scans is
        // refused.
        StandInCamera.pointAt(camera, "a1b2c3d4e5f6")
        StandInCamera.pointAt(camera, "0A0B0C0D0E0F")
        screen.settle()
        assertEquals("At most 3 MAC addresses can be added", toast())
        // The count includes the MAC handed in at start.
        assertTrue(screen.texts().contains("Scanned MAC addresses (3)"))

        screen.click(R.id.scan_filter_btn)
        // The newest entry comes first and the preset MAC comes last, all uppercase with no
        // colons.
        assertEquals(listOf("A1B2C3D4E5F6", "112233445566", "AABBCCDDEEFF"), scanned)
    }
}
