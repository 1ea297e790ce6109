/*
 * Drives the MG7 detail screens in two tests. One changes the gateway's Wi-Fi to a named access
 * point with a fixed BSSID. The other uploads a CA certificate picked through the document picker.
 * Both check the gateway itself: its wifi section or its certificates map. The application from
 * RuntimeEnvironment is used before any host exists, so permissions and the picked file are ready
 * before the detail opens.
 */
package com.melrelix.gateway.mg7

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.melrelix.gateway.mg7.Mg7Host.until
import com.melrelix.v3.host.toast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.wifigateway.StandInGateway
import standin.wifigateway.WifiGatewayNetwork
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GatewayWifiAndCertificatesTest {
    private val gateway = StandInGateway("02:00:00:A1:B2:C3", "mg7", "1.0.1")
    private val network = WifiGatewayNetwork(listOf(gateway)).install()

    @After
    fun tearDown() = network.close()

    @Test
    fun changesTheGatewaysWifiToASpecifiedAccessPoint() {
        gateway.put("wifi", "ssid", "office")
        val host = Mg7Host.openGatewayDetail(gateway)
        host.click(host.view(R.id.modify_wifi_layout))
        // Typing waits for the loaded SSID, so the typed values replace the gateway's rather than
        // racing their load.
        host.until("the gateway's Wi-Fi") { host.view<EditText>(R.id.wifi_name_tv).text.toString() == "office" }
        host.type(R.id.wifi_name_tv, "lab").type(R.id.wifi_password_tv, "lab-pass-1")
        // With yes chosen, the BSSID reaches the gateway as aabbcc001122, with bssid_set 1.
        host.click(host.view(R.id.yes_radioBtn)).type(R.id.bssid_edit, "AA:BB:CC:00:11:22")
        // The success toast is the shared platform string common_config_success, read from
        // resources.
        host.click(host.view(R.id.config_btn)).click("OK").until("the answer") { toast() == org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success) }
        val wifi = gateway.section("wifi")
        assertEquals(listOf("lab", "lab-pass-1", "aabbcc001122", "1"), listOf("ssid", "password", "bssid", "bssid_set").map { wifi[it].asString })
    }

    @Test
    fun uploadsThePickedCaCertificate() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Granted on the application before the screens open, so no permission request comes
        // between the choose button and the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        // The certificate is written into the app's cache dir and handed back as a file Uri.
        val picked = File(app.cacheDir, "my-ca.crt").apply { writeText("-----BEGIN CERTIFICATE-----\nMIIB\n-----END CERTIFICATE-----\n") }
        val host = Mg7Host.openGatewayDetail(gateway)
        host.click(host.view(R.id.upload_certificate_layout)).click(host.view(R.id.ca_crt_choose_btn))
        // The last activity the host saw started must be the document picker.
        val picker = host.started.last()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        // Returns RESULT_OK with the file's Uri to the top screen, as the user's pick.
        shadowOf(host.top).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        host.click(host.view(R.id.ca_crt_upload_btn)).waitFor("Upload certificate success")
        // The gateway must hold the file's exact text under ca.crt.
        assertEquals(picked.readText(), gateway.certificates["ca.crt"])
    }
}
