/*
 * Checks the MAC filter list reached from the MG7 parameters screen. The gateway's stored mac_list
 * is loaded, and a new MAC is added. The same MAC in upper case is refused as a duplicate.
 * Confirming returns to the parameters screen with both entries shown.
 */
package com.melrelix.gateway.mg7

import android.widget.EditText
import com.melrelix.gateway.mg7.Mg7Host.until
import com.melrelix.gateway.mg7.view.activity.GatewayParamsConfigActivity
import com.melrelix.v3.host.toast
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.wifigateway.StandInGateway
import standin.wifigateway.WifiGatewayNetwork

@RunWith(RobolectricTestRunner::class)
class AddFilterConditionsTest {
    private val gateway = StandInGateway("02:00:00:A1:B2:C3", "mg7", "1.0.1")
    private val network = WifiGatewayNetwork(listOf(gateway)).install()

    @After
    fun tearDown() = network.close()

    @Test
    fun addedMacsReachTheParametersAndADuplicateIsRefused() {
        gateway.put("common", "mac_list", "112233445566")
        val host = Mg7Host.openGatewayDetail(gateway)
        // The seeded 112233445566 must show before the add screen opens, so the list starts with
        // one condition.
        host.click(host.view(R.id.config_gateway_layout)).waitFor("112233445566")
        host.click(host.view(R.id.iv_mac_add)).waitFor("Conditions: 1")
        host.type(R.id.filter_edit, "aabbccddeeff").click(host.view(R.id.btn_add)).waitFor("Conditions: 2")
        Thread.sleep(1000) // the button ignores a second tap within a second of wall-clock time
        // Upper case of the MAC just added; the refusal below shows the duplicate check ignores
        // case.
        host.type(R.id.filter_edit, "AABBCCDDEEFF").click(host.view(R.id.btn_add))
        host.until("the refusal") { toast() == "This MAC is already in the list" }.waitFor("Conditions: 2")
        // Confirm returns to the parameters screen. The MAC typed in lower case shows there as
        // AABBCCDDEEFF.
        host.click(host.view(R.id.btn_confirm)).waitFor("AABBCCDDEEFF")
        assertTrue(host.isOn(GatewayParamsConfigActivity::class.java))
        assertTrue(host.texts().contains("112233445566"))
    }
}
