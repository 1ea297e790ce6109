/*
 * Runs MG8 jobs from Home through the MG8 tile, the key dialog and the detail screen against a
 * simulated MG8. An MG5 placed alongside it checks the list's filter. Each check pairs a toast or
 * screen text with the state the MG8 object recorded, such as its APN, reboots, AT log and OTA
 * target and image. `detail()` is the common start for every test except the first.
 */
package com.melrelix.v3.busi.mg8

import com.melrelix.standin.ble.cellular.CellularGateway
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.unsignedPackage
import com.melrelix.v3.busi.mg8.view.activity.MG8DeviceDetailActivity
import com.melrelix.v3.busi.mg8.view.activity.MG8ScanDevicesListActivity
import com.melrelix.v3.busi_mg5.CellularApp
import com.melrelix.v3.busi_mg5.CellularApp.clipboard
import com.melrelix.v3.busi_mg5.CellularApp.connect
import com.melrelix.v3.busi_mg5.CellularApp.pick
import com.melrelix.v3.busi_mg5.CellularApp.waitForToast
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
class MG8Test {
    /**
     * A signal of -90 is shown as "-90dBm" and rated "Fair".
     */
    private val mg8 = CellularGateway("AC:23:3F:C8:00:16", CellularGateway.MG8, signal = -90)
    private val mg5 = CellularGateway("AC:23:3F:C8:00:01", CellularGateway.MG5)

    private fun detail() = CellularApp.scanList("MG8 CELLULAR GATEWAY", mg8).connect(mg8)

    @Test
    fun scanListsTheMg8WithItsLteSignalAndTheKeyConnects() {
        val host = CellularApp.scanList("MG8 CELLULAR GATEWAY", mg8, mg5).waitFor("Mac:${mg8.device.mac}")
        val texts = host.texts()
        assertTrue(texts.containsAll(listOf("-90dBm", "Fair", "87%")))
        assertFalse(texts.contains("Mac:${mg5.device.mac}"))

        // A wrong key of the right length keeps the list screen open with a toast.
        host.connect(mg8, key = "0000000000000000")
        assertTrue(host.isOn(MG8ScanDevicesListActivity::class.java))
        assertEquals("Wrong secret key", toast())
        host.connect(mg8)
        assertTrue(host.isOn(MG8DeviceDetailActivity::class.java))
        host.waitFor(mg8.device.mac)
        // The key is stored per device under "mg8_secret_key" plus the MAC.
        assertEquals(mg8.device.secretKey, DataStoreUtil.getStringData("mg8_secret_key" + mg8.device.mac))
    }

    @Test
    fun detailResetsRebootsAndPowersOff() {
        // A non-default APN, so the restore can be seen to put back "internet".
        mg8.apn = "private.apn"
        val host = detail().click("Restore factory settings").click("OK").waitFor("Factory settings restored")
        assertEquals("internet", mg8.apn)

        host.click("OK").click("Reboot").click("OK").waitFor("Rebooted")
        assertEquals(1, mg8.reboots)
        // After the reboot the MG8 shows in the scan list again.
        host.waitFor("Mac:${mg8.device.mac}")
        assertTrue(host.isOn(MG8ScanDevicesListActivity::class.java))

        // A null key confirms the key already in the dialog.
        host.connect(mg8, key = null).click("Power off").click("OK").waitFor("Powered off")
        assertTrue(mg8.poweredOff)
        host.waitFor("Mac:${mg8.device.mac}")
    }

    @Test
    fun simAndNetworkReadsAndSetsTheApnReadsTheNetworkTypeAndCopiesTheIccid() {
        val host = detail().click("SIM and network").waitFor(mg8.iccid)
        assertTrue(host.texts().containsAll(listOf("IPV4", "internet", "10.64.12.7", "CAT1")))
        assertEquals("AT+QCCID", mg8.atLog.last())
        host.click(host.view(R.id.copy_iccid_iv))
        assertEquals(mg8.iccid, clipboard())

        // An empty APN is refused, and the gateway keeps its APN.
        host.type(R.id.apn_name_edit, "").click("Set APN")
        assertEquals("Please enter the APN name", toast())
        assertEquals("internet", mg8.apn)
        // Only the name is changed, so the PDN type and auth are written as 0 and 0.
        host.type(R.id.apn_name_edit, "iot.example").click("Set APN")
        waitForToast("Configured successfully")
        assertEquals(listOf(0, "iot.example", 0), listOf(mg8.pdnType, mg8.apn, mg8.auth))
    }

    @Test
    fun atCommandsAreKeptInAListAndTheModemsAnswerIsShown() {
        val host = detail().click("AT commands to the cellular modem")
        host.type(R.id.command_edit, "CSQ").click(host.view(R.id.add_btn)).waitFor("Added commands: 1")
        Thread.sleep(1000) // the add button takes one tap a second
        // A second tap on the add button with the same command is refused. The stored JSON keeps
        // the single entry with its "AT+" prefix.
        host.click(host.view(R.id.add_btn))
        assertEquals("This AT command is already in the list", toast())
        assertEquals("""[{"prefix":"AT+","command":"CSQ"}]""", DataStoreUtil.getStringData("ATCOMMAND_DATA"))

        // "AT command sent" comes before the modem's answer does.
        host.click("Send").waitFor("AT command sent").waitFor("+CSQ: 11,99")
        host.click("OK").type(R.id.command_edit, "QCCID").click("Send").waitFor("+QCCID: ${mg8.iccid}")
        // The whole log holds just these two commands, so opening the AT screen sends nothing on
        // its own.
        assertEquals(listOf("AT+CSQ", "AT+QCCID"), mg8.atLog)
    }

    @Test
    fun otaShowsTheFirmwareVersionsUpgradesFromALinkAndRefusesABadLinkAndAnUnsignedFile() {
        StandInFirmwareServer().use { server ->
            server.put("mg8/eg916q.bin", "EG916Q firmware R03A02")
            val host = detail().click("Firmware upgrade").waitFor("EG916QGLLCR03A01M08")
            assertTrue(host.texts().containsAll(listOf("nRF52840", "1.2.0", "EG916Q-GL")))

            // Upgrade with an empty link only asks for one, and nothing goes to the gateway
            // (target -1).
            host.click("EG916Q-GL").click("Upgrade").waitFor("Enter the firmware link (URL)")
            assertEquals(-1, mg8.otaTarget)
            host.type(com.kongzue.dialogx.R.id.txt_input, "http://127.0.0.1:${server.port}/mg8/eg916q.bin")
            host.click("Upgrade").waitFor("Upgrading…")
            waitForToast("Firmware upgraded successfully")
            assertEquals(4, mg8.otaTarget)
            assertArrayEquals("EG916Q firmware R03A02".toByteArray(), mg8.otaImage)

            // A bare file name is not a link the app can fetch, so the upgrade fails.
            host.click("EG916Q-GL").type(com.kongzue.dialogx.R.id.txt_input, "eg916q.bin").click("Upgrade")
            waitForToast("Firmware upgrade failed")

            host.click("nRF52840").pick(unsignedPackage("MG8-001-DT00"))
            waitForToast("This file is not a firmware package for this device")
            // The refused package leaves the image from the earlier upgrade in place.
            assertArrayEquals("EG916Q firmware R03A02".toByteArray(), mg8.otaImage)
        }
    }
}
