/*
 * Drives the MG5 cellular gateway screens under Robolectric, with CellularGateway objects
 * answering the app's Bluetooth traffic. The CellularApp helpers open a scan list from a Home
 * tile, connect with a key, pick files, read the clipboard and wait for toasts. Each test then
 * checks both the screen texts and the fields the gateway object recorded, such as APN, AT log,
 * reboot count and OTA target. JUnit builds a new instance for each test, so the three gateways
 * start fresh every time.
 */
package com.melrelix.v3.busi_mg5

import com.melrelix.standin.ble.cellular.CellularGateway
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.unsignedPackage
import com.melrelix.v3.busi_mg5.CellularApp.clipboard
import com.melrelix.v3.busi_mg5.CellularApp.connect
import com.melrelix.v3.busi_mg5.CellularApp.pick
import com.melrelix.v3.busi_mg5.CellularApp.waitForToast
import com.melrelix.v3.busi_mg5.view.activity.MG5DeviceConfigActivity
import com.melrelix.v3.busi_mg5.view.activity.MG5ScanDevicesListActivity
import com.melrelix.v3.host.toast
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.wifigateway.StandInFirmwareServer

@RunWith(RobolectricTestRunner::class)
class MG5Test {
    private val mg5 = CellularGateway("AC:23:3F:C0:00:01", CellularGateway.MG5)
    /**
     * This gateway has a weak signal and both coordinates are 0. The scan list shows it as "Poor"
     * and "Location not found".
     */
    private val lteM = CellularGateway("AC:23:3F:C0:00:17", CellularGateway.MG5_LTE_M, signal = -100, longitude = 0f, latitude = 0f)
    /**
     * The MG8 gateway is placed too, so the list can be shown to leave it out.
     */
    private val mg8 = CellularGateway("AC:23:3F:C0:00:16", CellularGateway.MG8)

    /**
     * detail always places and connects mg5, even when another tile is passed.
     */
    private fun detail(tile: String = "MG5 CELLULAR GATEWAY") = CellularApp.scanList(tile, mg5).connect(mg5)

    @Test
    fun scanListsTheMg5GatewaysWithTheirLteSignalAndTheKeyConnects() {
        // Under the LTE-M tile, the list shows mg5 and lteM but not mg8.
        val host = CellularApp.scanList("MG5 LTE-M CELLULAR GATEWAY", mg5, lteM, mg8).waitFor("Mac:${lteM.device.mac}")
        val texts = host.texts()
        assertTrue(texts.containsAll(listOf("Mac:${mg5.device.mac}", "-70dBm", "Very good", "Location found", "-100dBm", "Poor", "Location not found", "87%")))
        assertFalse(texts.contains("Mac:${mg8.device.mac}"))

        // A wrong key of the right length is refused by the gateway, and the list stays on screen.
        host.connect(mg5, key = "0000000000000000")
        assertTrue(host.isOn(MG5ScanDevicesListActivity::class.java))
        assertEquals("Wrong secret key", toast())
        // An 8-character key fails the 16-character rule before the gateway is asked.
        host.connect(mg5, key = "31415926")
        assertEquals("The secret key must be 16 characters", toast())
        host.connect(mg5)
        assertTrue(host.isOn(MG5DeviceConfigActivity::class.java))
        host.waitFor(mg5.device.mac)
        // MG5 stores the key under "mg5_secret_key" followed by the mac. This is the reverse order
        // of the MWC01 per-MAC name.
        assertEquals(mg5.device.secretKey, DataStoreUtil.getStringData("mg5_secret_key" + mg5.device.mac))
    }

    @Test
    fun detailShowsTheLocationResetsRebootsAndPowersOff() {
        // The APN is changed first so that the factory reset can be seen setting it back to
        // "internet".
        mg5.apn = "private.apn"
        val host = detail().waitFor("Location found").click("GNSS")
        assertTrue(host.texts().containsAll(listOf("22.5N", "113.75E", "31.5")))
        host.click("OK").click("Restore factory settings").click("OK").waitFor("Factory settings restored")
        assertEquals("internet", mg5.apn)

        // A reboot closes the detail page and brings back the scan list, where the gateway must
        // reappear.
        host.click("OK").click("Reboot").click("OK").waitFor("Rebooted")
        assertEquals(1, mg5.reboots)
        host.waitFor("Mac:${mg5.device.mac}")
        assertTrue(host.isOn(MG5ScanDevicesListActivity::class.java))

        host.connect(mg5, key = null).click("Power off").click("OK").waitFor("Powered off")
        assertTrue(mg5.poweredOff)
        host.waitFor("Mac:${mg5.device.mac}")
    }

    @Test
    fun simAndNetworkReadsAndSetsTheApnAndNetworkTypeAndCopiesTheIccid() {
        val host = detail().click("SIM and network").waitFor(mg5.iccid)
        assertTrue(host.texts().containsAll(listOf("IPV4", "internet", "10.64.12.7", "LTE_M")))
        // The ICCID is read through the modem command AT%XICCID, which is the last entry in the
        // gateway's AT log.
        assertEquals("AT%XICCID", mg5.atLog.last())
        host.click(host.view(R.id.copy_iccid_iv))
        assertEquals(mg5.iccid, clipboard())

        // A single space counts as no APN name.
        host.type(R.id.apn_name_edit, " ").click("Set APN")
        assertEquals("Please enter the APN name", toast())
        // Clicking "IPV4" opens the type choice, and "IPV4V6" picks from it. That choice arrives
        // as pdnType 2.
        host.type(R.id.apn_name_edit, "iot.example").click("IPV4").click("IPV4V6")
        host.click("Authentication").click(host.view(R.id.authentication_type_layout)).click("CHAP")
        // With CHAP chosen, an empty password is refused. CHAP arrives as auth 2.
        host.type(R.id.apn_user_name_edit, "user1").type(R.id.apn_password_edit, "").click("Set APN")
        assertEquals("Please enter the password", toast())
        host.type(R.id.apn_password_edit, "secret").click("Set APN").waitFor("Configured successfully")
        assertEquals(listOf(2, "iot.example", 2, "user1", "secret"), listOf(mg5.pdnType, mg5.apn, mg5.auth, mg5.user, mg5.password))

        // Picking NB-IoT writes networkType 1, and the page then shows it as "NB_IoT".
        host.click("OK").click("LTE_M").click("NB-IoT").click("Confirm").waitFor("NB_IoT")
        assertEquals(1, mg5.networkType)
    }

    @Test
    fun atCommandsAreKeptInAListAndTheModemsAnswerIsShown() {
        val host = detail("MG5 4G CELLULAR GATEWAY").click("AT commands to the cellular modem")
        // With no prefix chosen, the command is stored with "AT+", as the saved JSON below shows.
        host.type(R.id.command_edit, "CFUN=4").click(host.view(R.id.add_btn))
        // Clicking "AT+" opens the prefix choice, and "AT%" switches the next command to that
        // prefix.
        host.click("AT+").click("AT%").type(R.id.command_edit, "XICCID")
        Thread.sleep(1000) // the add button takes one tap a second
        host.click(host.view(R.id.add_btn)).waitFor("Added commands: 2")
        // Saved commands are kept as JSON under ATCOMMAND_DATA, newest first.
        assertEquals("""[{"prefix":"AT%","command":"XICCID"},{"prefix":"AT+","command":"CFUN=4"}]""", DataStoreUtil.getStringData("ATCOMMAND_DATA"))

        // Send uses the command in the edit box, XICCID, and shows the modem's own answer line.
        host.click("Send").waitFor("AT command sent").waitFor("%XICCID: ${mg5.iccid}")
        // Tapping a saved entry loads it for sending. The gateway then records functionality 4.
        host.click("OK").click("CFUN=4").click("Send").waitFor("AT command sent")
        assertEquals(4, mg5.functionality)
        // CFUN=9 is not accepted by the modem, which answers "ERROR". The log still records it as
        // sent, as the next line shows.
        host.click("OK").type(R.id.command_edit, "CFUN=9").click("Send").waitFor("ERROR")
        assertEquals(listOf("AT%XICCID", "AT+CFUN=4", "AT+CFUN=9"), mg5.atLog)
    }

    @Test
    fun anAtCommandTheGatewayRefusesWithAnErrorCodeIsReportedAsFailed() {
        // Replaces the gateway's answer to 0x47 with the fixed reply byteArrayOf(1, 0x15). The app
        // must report this reply as a failure.
        mg5.device.onV3(0x47) { _, _ -> byteArrayOf(1, 0x15) }
        val host = detail().click("AT commands to the cellular modem")
        host.type(R.id.command_edit, "CSQ").click("Send").waitFor("Configuration failed")
    }

    @Test
    fun otaShowsTheFirmwareVersionsUpgradesFromALinkAndRefusesABadLinkAndAnUnsignedFile() {
        // use closes the firmware server when the block ends, even if an assert fails.
        StandInFirmwareServer().use { server ->
            server.put("mg5/modem.bin", "modem firmware 1.3.6")
            // The page reads the versions of all three chips. "mfw_nrf9160_1.3.5" is the modem
            // version.
            val host = detail().click("Firmware upgrade").waitFor("mfw_nrf9160_1.3.5")
            assertTrue(host.texts().containsAll(listOf("nRF52840", "1.4.2", "nRF9160-Application", "2.0.1", "nRF9160-Modem")))

            host.click("nRF9160-Modem").type(com.kongzue.dialogx.R.id.txt_input, "http://127.0.0.1:${server.port}/mg5/modem.bin")
            host.click("Upgrade").waitFor("Upgrading…")
            waitForToast("Firmware upgraded successfully")
            // The modem upgrade sets otaTarget to 5 and delivers the exact bytes served at the
            // link.
            assertEquals(5, mg5.otaTarget)
            assertArrayEquals("modem firmware 1.3.6".toByteArray(), mg5.otaImage)

            host.click("nRF9160-Application").click("Upgrade Link").type(com.kongzue.dialogx.R.id.txt_input, "http://127.0.0.1:${server.port}/mg5/missing.bin")
            host.click("Upgrade")
            waitForToast("Firmware upgrade failed")
            // otaTarget is still 5, so the missing file started no new upgrade.
            assertEquals(5, mg5.otaTarget)

            // A local file whose package type is for a different MG5 model is refused before any
            // OTA begins, and otaTarget stays 5.
            host.click("nRF52840").pick(unsignedPackage("MG5-001-DT00"))
            waitForToast("This file is not a firmware package for this device")
            assertEquals(5, mg5.otaTarget)
        }
    }
}
