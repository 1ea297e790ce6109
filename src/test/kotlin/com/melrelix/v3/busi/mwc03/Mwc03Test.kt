/*
 * Robolectric tests that start the app from its home screen through CellularApp and drive the
 * MWC03 pages against two devices: a V3 one that asks for a secret key, and a NanoLink one that
 * bonds without a key. Each test goes from the scan list through connect and the detail to a
 * sub-page. It then checks toasts and what the device recorded, such as its APN, AT log, uploaded
 * files, MQTT maps and OTA images. The shared counter gives every test instance its own pair of
 * MACs, and disconnect releases both from the manager after each test. Document and file picks are
 * answered by hand through the Documents provider, pickDocument and CellularApp.pick.
 */
package com.melrelix.v3.busi.mwc03

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import com.melrelix.standin.ble.BleStandIns
import com.melrelix.standin.ble.McuBoot
import com.melrelix.standin.ble.cellular.CellularGateway
import com.melrelix.standin.ble.mwc03.Mwc03
import com.melrelix.standin.ble.mwc03.Mwc03NanoLink
import com.melrelix.mwc03.manager.MWC03BleManager
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.unsignedPackage
import com.melrelix.v3.busi.mwc03.view.activity.MWC03DeviceDetailActivity
import com.melrelix.v3.busi.mwc03.view.activity.MWC03ScanDevicesListActivity
import com.melrelix.v3.busi_mg5.CellularApp
import com.melrelix.v3.busi_mg5.CellularApp.clipboard
import com.melrelix.v3.busi_mg5.CellularApp.pick
import com.melrelix.v3.busi_mg5.CellularApp.waitForToast
import com.melrelix.v3.host.AppHost
import com.melrelix.v3.host.toast
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.wifigateway.StandInFirmwareServer
import java.io.File
import com.melrelix.v3.base.platform.common.R as CommonR

/** MWC03 jobs from the app's start (Home, Gateways, the MWC03 tile) against a V3 and a NanoLink MWC03 stand-in. */
@RunWith(RobolectricTestRunner::class)
class Mwc03Test {
    /**
     * The tile's text on the gateway screen, naming the product that scanList opens.
     */
    private val tile = "MWC03 CELLULAR DEVICE"
    // each test its own devices: the SDK keeps its connections by MAC for the whole run
    private val v3 = Mwc03.v3("AC:23:3F:D0:%02X:01".format(++count))
    private val nano = Mwc03NanoLink("AC:23:3F:D0:%02X:02".format(count))

    /** Taps the V3 device; once connected it asks for the key, which is entered. */
    private fun AppHost.connect(device: CellularGateway, key: String = device.device.secretKey) =
        click("Mac:${device.device.mac}").waitFor("Enter the secret key").type(CommonR.id.input_edit_text, key).click("OK", 3000)

    /**
     * "Power off" marks the V3 detail as loaded.
     */
    private fun v3Detail() = CellularApp.scanList(tile, v3).connect(v3).waitFor("Power off")

    private fun nanoDetail(): AppHost {
        // The NanoLink BLE device is placed before scanning so the list can find it. No key is
        // typed, and "MQTT config" shows that the detail is up.
        BleStandIns.place(nano.ble)
        return CellularApp.scanList(tile).click("Mac:${nano.ble.mac}").waitFor("MQTT config", 10000)
    }

    /**
     * Resolves the name next to this class on the classpath; !! fails the test if the resource is
     * missing.
     */
    private fun resource(name: String) = Mwc03Test::class.java.getResourceAsStream(name)!!.readBytes()

    /** The system picker's documents: a content Uri with the file's display name (and its data). */
    class Documents : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(File(uri.path!!).name)) }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun AppHost.pickDocument(name: String): AppHost {
        // createTempFile keeps name as the suffix, so the file, and with it the display name, ends
        // with the resource's name and extension.
        val file = File.createTempFile("mwc03", name).apply { writeBytes(resource(name)) }
        // Takes the last open-document intent, so the tap that opens the picker must come first.
        val picker = started.last { it.action == Intent.ACTION_OPEN_DOCUMENT }
        val uri = Uri.parse("content://mwc03.documents" + file.path)
        // Reading the Uri through the top activity's resolver returns the temp file's bytes.
        shadowOf(top.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        // Delivers the pick to the top activity as if the system picker had returned it.
        shadowOf(top).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        return settle(500)
    }

    companion object {
        /**
         * Shared by every instance for the whole run, so the MACs differ from test to test.
         */
        private var count = 0
    }

    /** The app's manager is one for the whole run: it lets the devices still connected go (and its bond receiver). */
    @After
    fun disconnect() = listOf(v3.device.mac, nano.ble.mac).forEach { MWC03BleManager.getInstance().disConnect(it) }

    @Test
    fun scanListsTheMwc03sAndTheV3KeyIsCheckedBeforeTheDetail() {
        // A plain gateway on another MAC, which the MWC03 list must leave out.
        val gateway = Mwc03.gateway("AC:23:3F:D0:15:01")
        val host = CellularApp.scanList(tile, v3, gateway).waitFor("Mac:${v3.device.mac}").settle(1500)
        // The V3 row shows its signal, location and battery text.
        assertTrue(host.texts().containsAll(listOf("Very good", "Location found", "87%")))
        assertFalse(host.texts().contains("Mac:${gateway.device.mac}"))

        // A 16-character wrong key keeps the list open.
        host.connect(v3, key = "0000000000000000")
        assertTrue(host.isOn(MWC03ScanDevicesListActivity::class.java))
        assertEquals("Wrong secret key", toast())
        // An 8-character key fails the length check.
        host.connect(v3, key = "31415926")
        assertEquals("The secret key must be 16 characters", toast())
        host.connect(v3).waitFor("Power off")
        assertTrue(host.isOn(MWC03DeviceDetailActivity::class.java))
        // The V3 detail has no MQTT entry; that page belongs to the NanoLink detail.
        assertFalse(host.texts().contains("MQTT config"))
        // The accepted key is stored under mwc03_secret_key followed by the MAC.
        assertEquals(v3.device.secretKey, DataStoreUtil.getStringData("mwc03_secret_key" + v3.device.mac))
    }

    @Test
    fun aNanoLinkMwc03BondsWithoutAKeyAndOffersMqtt() {
        val host = nanoDetail()
        assertTrue(host.isOn(MWC03DeviceDetailActivity::class.java))
        // The app bonded the NanoLink device on connect.
        assertTrue(nano.ble.bonded)
        assertTrue(host.texts().containsAll(listOf(nano.ble.mac, "SIM and network", "Firmware upgrade")))
    }

    @Test
    fun theNanoLinkDetailRebootsTheDevice() {
        val host = nanoDetail().click("Reboot").click("OK")
        // the device drops the link as it goes down, and the detail closes with it
        host.until { nano.reboots == 1 && it.isOn(MWC03ScanDevicesListActivity::class.java) }.waitFor("Mac:${nano.ble.mac}")
    }

    @Test
    fun bluetoothSwitchedOffClosesTheDetailAndSwitchedOnScansAgain() {
        val host = v3Detail()
        val adapter = shadowOf(BluetoothAdapter.getDefaultAdapter())
        // Sets the shadow adapter's state and broadcasts the matching state change, the same way
        // the system reports a toggle.
        fun switch(on: Boolean) {
            adapter.setEnabled(on)
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF))
        }
        switch(false)
        host.settle(500)
        // Switching Bluetooth off closes the detail back to the list and shows a toast.
        assertTrue(host.isOn(MWC03ScanDevicesListActivity::class.java))
        assertEquals("Bluetooth is off", toast())
        switch(true)
        // Switching it on starts a new scan that lists the device again.
        host.settle(1500).waitFor("Mac:${v3.device.mac}")
    }

    @Test
    fun detailRestoresTheFactorySettingsRebootsAndPowersOff() {
        // A non-default APN, so the restore has something to reset.
        v3.apn = "private.apn"
        val host = v3Detail().click("Restore factory settings").click("OK").waitFor("Factory settings restored")
        // The restore set the APN back to internet.
        assertEquals("internet", v3.apn)
        host.click("OK").click("Reboot").click("OK").waitFor("Rebooted")
        assertEquals(1, v3.reboots)
        host.waitFor("Mac:${v3.device.mac}")
        // After the reboot, the app is back on the list with the device listed again.
        assertTrue(host.isOn(MWC03ScanDevicesListActivity::class.java))
        host.connect(v3).click("Power off").click("OK").waitFor("Powered off")
        assertTrue(v3.poweredOff)
        // After power off, the device shows in the list again.
        host.waitFor("Mac:${v3.device.mac}")
    }

    @Test
    fun simAndNetworkReadsTheApnNetworkAndIccidAndSetsTheApnWithItsChecks() {
        val host = v3Detail().click("SIM and network").waitFor(v3.iccid)
        assertTrue(host.texts().containsAll(listOf("IPV4", "internet", "10.64.12.7", "CAT1")))
        // The ICCID is read with AT+QCCID, the last command the modem received.
        assertEquals("AT+QCCID", v3.atLog.last())
        host.click(host.view(R.id.copy_iccid_iv))
        assertEquals(v3.iccid, clipboard())

        // A single space counts as no name at all.
        host.type(R.id.apn_name_edit, " ").click("Set APN")
        assertEquals("Please enter the APN name", toast())
        // CHAP is picked from the authentication type list.
        host.type(R.id.apn_name_edit, "iot.example").click("Authentication").click(host.view(R.id.authentication_type_layout)).click("CHAP")
        // A user name without a password is refused.
        host.type(R.id.apn_user_name_edit, "user1").click("Set APN")
        assertEquals("Please enter the password", toast())
        host.type(R.id.apn_password_edit, "secret").click("Set APN")
        waitForToast("Configured successfully")
        // What the device holds after the set: PDN type, APN, authentication type, user and
        // password.
        assertEquals(listOf(0, "iot.example", 2, "user1", "secret"), listOf(v3.pdnType, v3.apn, v3.auth, v3.user, v3.password))
    }

    @Test
    fun simAndNetworkOverNanoLinkReadsTheCellularInfoAndWritesTheApnThenTurnsTheNetworkOn() {
        val host = nanoDetail().click("SIM and network").waitFor(nano.iccid)
        assertTrue(host.texts().containsAll(listOf("IPV4", "internet", "CAT-1")))
        // Only the name is typed, and the written APN carries the ipv4 type with it.
        host.type(R.id.apn_name_edit, "m2m.example").click("Set APN")
        waitForToast("Configured successfully")
        assertEquals(mapOf("name" to "m2m.example", "type" to "ipv4"), nano.apn)
        host.click("Authentication").type(R.id.apn_user_name_edit, "user2").type(R.id.apn_password_edit, "pw2").click("Set APN")
        // Waits for the second turn-on of the network configuration, which follows the second Set
        // APN.
        BleStandIns.runUntil { nano.networkConfigOns == 2 }
        // With authentication opened but no type picked, PAP is written along with the user and
        // password.
        assertEquals(mapOf("name" to "m2m.example", "type" to "ipv4", "auth" to "PAP", "usrname" to "user2", "pwd" to "pw2"), nano.apn)
    }

    @Test
    fun atCommandsGoToTheModemAndItsAnswerIsShown() {
        val host = v3Detail().click("AT commands to the cellular modem")
        // An empty command is refused before anything is sent.
        host.type(R.id.command_edit, "").click("Send")
        assertEquals("The AT command is empty", toast())
        // The command is typed without its AT+ prefix, which the app keeps as a separate part.
        host.type(R.id.command_edit, "QCCID").click(host.view(R.id.add_btn)).waitFor("Added commands: 1")
        Thread.sleep(1000) // the add button takes one tap a second
        host.click(host.view(R.id.add_btn))
        // Adding the same command twice is refused.
        assertEquals("This AT command is already in the list", toast())
        // Sending shows the modem's answer, which carries the device's ICCID.
        host.click("Send").waitFor("AT command sent").waitFor("+QCCID: ${v3.iccid}")
        assertEquals(listOf("AT+QCCID"), v3.atLog.takeLast(1))
        // The added commands are saved as JSON under ATCOMMAND_DATA, with prefix and command kept
        // apart.
        assertEquals("""[{"prefix":"AT+","command":"QCCID"}]""", DataStoreUtil.getStringData("ATCOMMAND_DATA"))
    }

    @Test
    fun mqttConfigReadsTheSettingsChecksThemUploadsTheCertificatesAndSavesToTheDevice() {
        // Registers Documents under the authority that pickDocument builds its Uris with.
        Robolectric.setupContentProvider(Documents::class.java, "mwc03.documents")
        // Waiting for the response topic means the settings read from the device are on the page.
        val host = nanoDetail().click("MQTT config").waitFor("mwc03/response")
        assertTrue(host.texts().containsAll(listOf("mqtt.example.com", "1883", "mwc03", "60", "mwc03/report", "mwc03/request")))
        // The QoS read from the device is at-least-once.
        assertTrue(host.view<android.widget.RadioButton>(R.id.qos_radio_least_once).isChecked)

        host.type(R.id.server_address_et, "").click("Save")
        assertEquals("Please enter the server address", toast())
        // Enabling SSL/TLS makes the CA file required.
        host.type(R.id.server_address_et, "broker.example.org").type(R.id.server_port_et, "8883").click("Enable SSL/TLS").click("Save")
        assertEquals("Please choose the CA certificate file", toast())
        // A key file picked as the CA is refused.
        host.click("Select CA file").pickDocument("client.key")
        assertEquals("This file cannot be used here", toast())
        host.click("Select CA file").pickDocument("ca.pem")
        host.click("Select client certificate file").pickDocument("client.pem")
        // The earlier refusal toast has the same text, so toasts are cleared first; toast() then
        // reads the new one.
        org.robolectric.shadows.ShadowToast.reset()
        host.click("Select client key file").pickDocument("note.txt")
        assertEquals("This file cannot be used here", toast())
        host.click("Select client key file").pickDocument("client.key")
        // The client ID, QoS 2, a heartbeat of 120 and the request topic are changed before the
        // save.
        host.type(R.id.client_id_et, "dev-42").click("QoS 2").type(R.id.heart_beat_et, "120").type(R.id.cmd_request_topic_et, "mwc03/cmd").click("Save")
        waitForToast("Configuration succeeded")

        // The three picked files land on the device under /lfs/certs as ca, cert and priv, byte
        // for byte.
        for ((name, file) in listOf("ca" to "ca.pem", "cert" to "client.pem", "priv" to "client.key")) {
            assertArrayEquals(resource(file), nano.ble.files["/lfs/certs/$name"])
        }
        // The empty user name and password are sent as empty strings, and sec is TLS because
        // SSL/TLS was enabled.
        assertEquals(mapOf("url" to "broker.example.org", "port" to 8883, "client_id" to "dev-42", "usrname" to "", "pwd" to "",
            "sec" to "TLS", "qos" to 2, "intvl" to 120), nano.mqttConnection)
        assertEquals(mapOf("notify" to "mwc03/report", "req" to "mwc03/cmd", "rsp" to "mwc03/response"), nano.mqttTopics)
        // The save turned the network configuration on once.
        assertEquals(1, nano.networkConfigOns)
    }

    @Test
    fun otaOverV3RefusesAnUnsignedFileAndUpgradesFromALink() {
        // A local server serves the modem firmware at a path the test types as the link; use
        // closes the server at the end.
        StandInFirmwareServer().use { server ->
            server.put("mwc03/modem.bin", "modem firmware 06A02")
            // The modem's firmware string marks the upgrade page as loaded.
            val host = v3Detail().click("Firmware upgrade").waitFor("EC800MCNLER06A01M08")
            assertTrue(host.texts().containsAll(listOf("nRF52840", "1.0.5", "EC800M")))
            // An unsigned package for the nRF52840 is refused, and nothing reaches the device.
            host.click("nRF52840").pick(unsignedPackage("MWC03-001-DT00"))
            waitForToast("This file cannot be used here")
            assertNull(v3.otaImage)

            // The EC800M takes its firmware from a link typed into the dialog.
            host.click("EC800M").type(com.kongzue.dialogx.R.id.txt_input, "http://127.0.0.1:${server.port}/mwc03/modem.bin").click("Upgrade")
            waitForToast("Firmware upgraded successfully")
            // otaTarget is the device's record of the target the app named.
            assertEquals(4, v3.otaTarget)
            // The device received exactly the bytes the server served.
            assertArrayEquals("modem firmware 06A02".toByteArray(), v3.otaImage)
        }
    }

    @Test
    fun otaOverNanoLinkUpgradesFromALinkAndUploadsAnImageFile() {
        val host = nanoDetail().click("Firmware upgrade").waitFor("1.0.7[0]")
        StandInFirmwareServer().use { server ->
            server.put("mwc03/ec800m.bin", "EC800M delta")
            // A path the server does not have makes the upgrade fail, with no image on the device.
            host.click("EC800M").type(com.kongzue.dialogx.R.id.txt_input, "http://127.0.0.1:${server.port}/mwc03/missing.bin").click("Upgrade")
            waitForToast("Firmware upgrade failed")
            assertNull(nano.linkImage)
            host.click("EC800M").type(com.kongzue.dialogx.R.id.txt_input, "http://127.0.0.1:${server.port}/mwc03/ec800m.bin").click("Upgrade")
            waitForToast("Firmware upgraded successfully")
            assertArrayEquals("EC800M delta".toByteArray(), nano.linkImage)
        }
        // the app lets the device go to flash it; it comes back unbonded, and an image file is uploaded on its upgrade page
        fun uploadAfterReconnect(image: ByteArray) {
            // Waits up to 8000 ms for the device to show in the list again after the app lets it
            // go.
            host.waitFor("Mac:${nano.ble.mac}", 8000)
            // Clears the bond so that the reconnect has to bond again.
            nano.ble.bonded = false
            host.click("Mac:${nano.ble.mac}").waitFor("MQTT config", 10000).click("Firmware upgrade").waitFor("1.0.7[0]")
            // The earlier success toast is cleared first, since the same text is awaited again.
            org.robolectric.shadows.ShadowToast.reset()
            // "main" picks the target image, and the file is handed over through CellularApp.pick.
            host.click("main").pick(File.createTempFile("mwc03", ".bin").apply { writeBytes(image) })
            waitForToast("Firmware upgraded successfully")
        }
        // A 3000-byte payload, wrapped by McuBoot.image.
        val image = McuBoot.image(ByteArray(3000) { (it * 31).toByte() })
        uploadAfterReconnect(image)
        // The first upload leaves the device running that image.
        assertArrayEquals(image, nano.ble.firmware)
        // the same image again already runs confirmed: with nothing to confirm, the device resets
        uploadAfterReconnect(image)
        // the device's second image also waits for its confirmation: the uploaded one is confirmed, then the device resets
        nano.ble.images += com.melrelix.standin.ble.ImageSlot(1, 0, ByteArray(32) { 1 }, confirmed = false)
        val next = McuBoot.image(ByteArray(3000) { (it * 7).toByte() })
        uploadAfterReconnect(next)
        // The third upload ends with the new image running.
        assertArrayEquals(next, nano.ble.firmware)
    }
}
