/*
 * Runs MWC03 gateway jobs the way a user reaches them: Home, Gateways, the tile, the key dialog,
 * then the device config screen. Each check reads both what the screens show and what the gateway
 * object recorded, such as its APN, reboots, AT log and OTA image. Every test instance takes a
 * fresh MAC from the shared counter. The `@After` hook disconnects that MAC from the manager,
 * which lives for the whole run.
 */
package com.melrelix.v3.busi.gateway.mwc03

import com.melrelix.gateway.mwc03.manager.CellularGatewayBleManager
import com.melrelix.standin.ble.mwc03.Mwc03
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.unsignedPackage
import com.melrelix.v3.busi.gateway.mwc03.view.activity.GateWayMWC03DeviceConfigActivity
import com.melrelix.v3.busi.gateway.mwc03.view.activity.GateWayMWC03ScanDevicesListActivity
import com.melrelix.v3.busi_mg5.CellularApp
import com.melrelix.v3.busi_mg5.CellularApp.clipboard
import com.melrelix.v3.busi_mg5.CellularApp.connect
import com.melrelix.v3.busi_mg5.CellularApp.pick
import com.melrelix.v3.busi_mg5.CellularApp.waitForToast
import com.melrelix.v3.host.toast
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.wifigateway.StandInFirmwareServer

/** MWC03 gateway jobs from the app's start (Home, Gateways, the MWC03 gateway tile) against the gateway stand-in. */
@RunWith(RobolectricTestRunner::class)
class GatewayMwc03Test {
    private val tile = "MWC03 CELLULAR GATEWAY"
    // each test its own gateway: the SDK keeps its connections by MAC for the whole run
    private val gateway = Mwc03.gateway("AC:23:3F:D1:%02X:15".format(++count))

    companion object {
        // Lives in the companion, so it keeps counting across the per-test instances JUnit
        // creates.
        private var count = 0
    }

    /** The app's manager is one for the whole run: it lets the gateway still connected go. */
    @After
    fun disconnect() = CellularGatewayBleManager.getInstance().disConnect(gateway.device.mac)

    /**
     * The scan list with only this gateway and the right key. It waits for "Power off", which
     * shows once the config screen has loaded.
     */
    private fun config() = CellularApp.scanList(tile, gateway).connect(gateway).waitFor("Power off")

    @Test
    fun scanListsTheGatewaysAndTheKeyOpensTheDeviceConfig() {
        val device = Mwc03.v3("AC:23:3F:D1:00:10")
        // The extra settle lets the row's signal, location and battery texts arrive after the MAC
        // does.
        val host = CellularApp.scanList(tile, gateway, device).waitFor("Mac:${gateway.device.mac}").settle(1500)
        assertTrue(host.texts().containsAll(listOf("Very good", "Location found", "87%")))
        // A V3 device is placed too, but the MWC03 list leaves it out.
        assertFalse(host.texts().contains("Mac:${device.device.mac}"))

        // A 16-character key that does not match keeps the list screen open.
        host.connect(gateway, key = "0000000000000000")
        assertTrue(host.isOn(GateWayMWC03ScanDevicesListActivity::class.java))
        assertEquals("Wrong secret key", toast())
        // An 8-character key is refused for its length before it is checked against the gateway.
        host.connect(gateway, key = "31415926")
        assertEquals("The secret key must be 16 characters", toast())
        host.connect(gateway).waitFor(gateway.device.mac)
        assertTrue(host.isOn(GateWayMWC03DeviceConfigActivity::class.java))
        // A key that connects is stored per gateway under this prefix plus the MAC.
        assertEquals(gateway.device.secretKey, DataStoreUtil.getStringData("gateway_mwc03_secret_key" + gateway.device.mac))
    }

    @Test
    fun deviceConfigShowsTheLocationRestoresRebootsAndPowersOff() {
        // A non-default APN, so the factory restore can be seen to set it back to "internet".
        gateway.apn = "private.apn"
        val host = config().waitFor("Location found").click("GNSS")
        assertTrue(host.texts().containsAll(listOf("22.5N", "113.75E", "31.5")))
        // The first OK closes what GNSS opened. The second OK confirms the restore.
        host.click("OK").click("Restore factory settings").click("OK").waitFor("Factory settings restored")
        assertEquals("internet", gateway.apn)
        host.click("OK").click("Reboot").click("OK").waitFor("Rebooted")
        assertEquals(1, gateway.reboots)
        // After the reboot the app returns to the scan list, and the gateway shows there again.
        host.waitFor("Mac:${gateway.device.mac}")
        assertTrue(host.isOn(GateWayMWC03ScanDevicesListActivity::class.java))
        // With a null key, the connect helper types nothing and confirms the key the dialog
        // already holds.
        host.connect(gateway, key = null).click("Power off").click("OK").waitFor("Powered off")
        assertTrue(gateway.poweredOff)
        host.waitFor("Mac:${gateway.device.mac}")
    }

    @Test
    fun simAndNetworkReadsTheApnNetworkAndIccidAndSetsTheApnWithItsChecks() {
        val host = config().click("SIM and network").waitFor(gateway.iccid)
        assertTrue(host.texts().containsAll(listOf("IPV4", "internet", "10.64.12.7", "CAT1")))
        // The ICCID is the last thing read, with AT+QCCID.
        assertEquals("AT+QCCID", gateway.atLog.last())
        host.click(host.view(R.id.copy_iccid_iv))
        assertEquals(gateway.iccid, clipboard())

        // An APN of only a space is refused like an empty one.
        host.type(R.id.apn_name_edit, " ").click("Set APN")
        assertEquals("Please enter the APN name", toast())
        // Choosing IPV4V6 and CHAP is recorded by the gateway as 2 and 2.
        host.type(R.id.apn_name_edit, "iot.example").click("IPV4").click("IPV4V6")
        host.click("Authentication").click(host.view(R.id.authentication_type_layout)).click("CHAP")
        // With authentication on, an empty password stops the write.
        host.type(R.id.apn_user_name_edit, "user1").type(R.id.apn_password_edit, "").click("Set APN")
        assertEquals("Please enter the password", toast())
        host.type(R.id.apn_password_edit, "secret").click("Set APN").waitFor("Configured successfully")
        assertEquals(listOf(2, "iot.example", 2, "user1", "secret"), listOf(gateway.pdnType, gateway.apn, gateway.auth, gateway.user, gateway.password))
    }

    @Test
    fun atCommandsGoToTheModemAndItsAnswerIsShown() {
        val host = config().click("AT commands to the cellular modem")
        // The command is typed without its prefix. The AT log shows that the app adds "AT+".
        host.type(R.id.command_edit, "CFUN=4").click(host.view(R.id.add_btn)).waitFor("Added commands: 1")
        host.click("Send").waitFor("AT command sent")
        assertEquals(4, gateway.functionality)
        // The modem answers ERROR for the second command, and the screen shows that answer.
        host.click("OK").type(R.id.command_edit, "CFUN=9").click("Send").waitFor("ERROR")
        assertEquals(listOf("AT+CFUN=4", "AT+CFUN=9"), gateway.atLog.takeLast(2))
    }

    @Test
    fun otaRefusesAnUnsignedFileAndUpgradesFromALink() {
        // `use` closes the firmware server when the block ends.
        StandInFirmwareServer().use { server ->
            server.put("gateway/modem.bin", "EG800G firmware A02")
            val host = config().click("Firmware upgrade").waitFor("EG800GCNLER03A01")
            assertTrue(host.texts().containsAll(listOf("nRF52840", "1.1.2", "EG800G")))
            // An unsigned package for the nRF52840 is refused, and no image reaches the gateway.
            host.click("nRF52840").pick(unsignedPackage("MWC03-002-DT00"))
            waitForToast("This file is not a firmware package for this device")
            assertNull(gateway.otaImage)

            // The link goes into DialogX's input and points at the local server's port.
            host.click("EG800G").type(com.kongzue.dialogx.R.id.txt_input, "http://127.0.0.1:${server.port}/gateway/modem.bin").click("Upgrade")
            waitForToast("Firmware upgraded successfully")
            assertEquals(4, gateway.otaTarget)
            assertArrayEquals("EG800G firmware A02".toByteArray(), gateway.otaImage)
        }
    }
}
