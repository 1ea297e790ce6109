package com.melrelix.ble.v3

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.DeviceType
import com.melrelix.ble.combine.base.enums.FrameType
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener
import com.melrelix.ble.v3.bean.BaseBleDeviceEntity
import com.melrelix.ble.v3.cmd.StandardCmdHelper
import com.melrelix.ble.v3.ecdsa.Curve
import com.melrelix.ble.v3.ecdsa.Ecdsa
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener
import com.melrelix.ble.v3.manager.BaseCmdOperate
import com.melrelix.ble.v3.manager.BaseConnContext
import com.melrelix.ble.v3.manager.BaseConnManager
import com.melrelix.ble.v3.manager.BaseNotifyDataDispatcher
import com.melrelix.ble.v3.manager.BaseReadCharacteristicDispatcher
import com.melrelix.ble.v3.manager.BaseScanDevicesManager
import com.melrelix.ble.v3.manager.BaseWriteCharacteristicDispatcher
import com.melrelix.ble.v3.progress.AuthConnProgress
import com.melrelix.ble.v3.progress.CommonReadCharacteristicProgress
import com.melrelix.ble.v3.progress.CommonSetOperationProgress
import com.melrelix.ble.v3.progress.CommonWriteCharacteristicProgress
import com.melrelix.ble.v3.progress.FirmwareUpgradeProgress
import com.melrelix.ble.v3.progress.FirmwareUpgradeScheduleProgress
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress
import com.melrelix.ble.v3.utils.Tools
import com.melrelix.ble.v3.utils.ZipUtil
import com.melrelix.standin.ble.Adv
import com.melrelix.standin.ble.BleDevice
import com.melrelix.standin.ble.BleStandIns
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature
import java.security.interfaces.ECPublicKey
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The V3 SDK core against the BLE device stand-in. The core is abstract (each product SDK adds its
 * frames and progress classes), so a minimal probe product below joins it: a CA03 scanner and a
 * connection manager routing replies by status to the core's own progress classes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class V3DeviceTest {

    class ProbeEntity(mac: String, name: String?) : BaseBleDeviceEntity(mac, name, DeviceType.S4) {
        var blocks: Map<Int, ByteArray> = emptyMap()
    }

    object ProbeScan : BaseScanDevicesManager<ProbeEntity>() {
        override fun filterDevices(mac: String, data: ByteArray) =
            Tools.bytesToHexString(data).substring(10, 18) == "3906" + FrameType.COMBINATION_FRAME.frameTypeVersion

        override fun createBleDeviceInstance(device: BluetoothDevice, data: ByteArray) = ProbeEntity(device.address, device.name)

        override fun handleScanRecord(entity: ProbeEntity, data: ByteArray) {
            entity.blocks = Tools.decodeAdvBlockData(data.copyOfRange(9, data.size - 4))
        }
    }

    object ProbeConn : BaseConnManager<ProbeEntity>() {
        const val SET = 20
        const val QUERY = 21
        var queried: ByteArray? = null
        private val notify = object : BaseNotifyDataDispatcher() {
            override fun createProgress(status: Int?) = when (status) {
                BaseConnContext.STATE_CONNECT_AUTH -> AuthConnProgress()
                BaseConnContext.STATE_OTA_UPGRADE -> FirmwareUpgradeProgress()
                QUERY -> object : StandardConnectNotifyProgress() {
                    override fun dispatcherDecryptDataToNextProgress(mac: String, ts: ByteArray, mdu: ByteArray) = post { queried = mdu }
                }
                else -> CommonSetOperationProgress()
            }
        }
        private val read = object : BaseReadCharacteristicDispatcher() {
            override fun createProgress(status: Int?) = CommonReadCharacteristicProgress()
        }
        private val write = object : BaseWriteCharacteristicDispatcher() {
            override fun createProgress(status: Int?) =
                if (status == BaseConnContext.STATE_OTA_UPGRADE) FirmwareUpgradeScheduleProgress() else CommonWriteCharacteristicProgress()
        }

        override fun dispatcherReadCharacterEvent(g: BluetoothGatt, c: BluetoothGattCharacteristic, s: Int) = read.switchState(g, c, s)
        override fun dispatcherWriteCharacterEvent(g: BluetoothGatt, c: BluetoothGattCharacteristic, s: Int) = write.switchState(g, c, s)
        override fun dispatcherCmdEvent(g: BluetoothGatt, c: BluetoothGattCharacteristic) = notify.switchState(g, c)
    }

    private val app = RuntimeEnvironment.getApplication()
    private val states = mutableListOf<BleConnectionState>()

    private fun connect(mac: String, appKey: String, deviceKey: String = "3141592653589793"): BleDevice {
        val device = BleDevice(mac, "Probe", Adv.combination(mapOf(0x25 to byteArrayOf(0x00, 0x12))), deviceKey)
        BleStandIns.place(device)
        ProbeConn.setOnConnStateListener(OnConnStateListener { _, state -> states += state })
        ProbeConn.setSecretKey(mac, appKey)
        ProbeConn.connect(app, mac)
        BleStandIns.runUntil { BleConnectionState.ConnectComplete in states || BleConnectionState.Disconnect in states }
        return device
    }

    @Test
    fun scanFindsTheDeviceAndDecodesItsCombinationBlocks() {
        val blocks = mapOf(0x25 to byteArrayOf(0x00, 0x12), 0x1F to byteArrayOf(0xE0.toByte(), 3, 2, 1))
        BleStandIns.place(BleDevice("AC:23:3F:A0:00:01", "S4", Adv.combination(blocks)))
        var found: List<ProbeEntity> = emptyList()
        ProbeScan.startScan(app, object : OnScanDevicesResultListener<ProbeEntity> {
            override fun onScanResult(entities: List<ProbeEntity>) { found = entities }
            override fun onStopScan(entities: List<ProbeEntity>) {}
        })
        BleStandIns.runUntil { found.isNotEmpty() }
        ProbeScan.stopScan(app)
        assertEquals("AC:23:3F:A0:00:01", found.single().macAddress)
        assertEquals(setOf(0x25, 0x1F), found.single().blocks.keys)
        assertArrayEquals(blocks[0x1F], found.single().blocks[0x1F])
    }

    @Test
    fun connectAuthenticatesWithTheRightKeyAndFailsWithAWrongOne() {
        connect("AC:23:3F:A0:00:02", "3141592653589793")
        assertEquals(listOf(BleConnectionState.Connecting, BleConnectionState.Connected,
            BleConnectionState.AuthenticateSuccess, BleConnectionState.ConnectComplete), states)

        states.clear()
        connect("AC:23:3F:A0:00:03", "2718281828459045")
        assertTrue(BleConnectionState.AuthenticateFail in states)
        assertFalse(BleConnectionState.ConnectComplete in states)
    }

    @Test
    fun aSettingWrittenThroughTheEncryptedLinkReadsBack() {
        val mac = "AC:23:3F:A0:00:04"
        val device = connect(mac, "3141592653589793")
        var written: Boolean? = null
        BaseConnContext.saveDeviceConnectionStatus(mac, ProbeConn.SET)
        BaseConnContext.saveModifyConfigurationListener(mac) { written = it }
        StandardCmdHelper.bleScanRestartInterval85CMDBytes(600).let { BaseCmdOperate().addRequestDHHeader(mac, it, it.size) }
        BleStandIns.runUntil { written != null }
        assertTrue(written!!)
        assertArrayEquals(byteArrayOf(0x58, 0x02, 0, 0), device.settings[0x55])

        BaseConnContext.saveDeviceConnectionStatus(mac, ProbeConn.QUERY)
        StandardCmdHelper.bleScanRestartInterval84CMDBytes().let { BaseCmdOperate().addRequestDHHeader(mac, it, it.size) }
        BleStandIns.runUntil { ProbeConn.queried != null }
        assertArrayEquals(byteArrayOf(0x55, 0, 5, 0, 0, 0, 0, 0x58, 0x02, 0, 0), ProbeConn.queried)
    }

    @Test
    fun anOtaZipTheEmbeddedKeyDoesNotVerifyIsRefusedAndTheUploadRunsBehindTheCheck() {
        val json = "{\"ota-type\":\"PROBE-001-DT01\"}".toByteArray()
        val bin = ByteArray(1000) { it.toByte() }
        val keys = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        val signature = Signature.getInstance("SHA256withECDSAinP1363Format").run { initSign(keys.private); update(json); sign() }
        val zip = File.createTempFile("ota", ".zip").apply { deleteOnExit() }
        ZipOutputStream(zip.outputStream()).use { out ->
            mapOf("a.json" to json, "a.bin" to bin, "a.dat" to signature + MessageDigest.getInstance("SHA-256").digest(bin))
                .forEach { (name, data) -> out.putNextEntry(ZipEntry(name)); out.write(data) }
        }
        val w = (keys.public as ECPublicKey).w
        val rawKey = listOf(w.affineX, w.affineY).fold(ByteArray(0)) { acc, n -> n.toByteArray().takeLast(32).toByteArray().let { acc + ByteArray(32 - it.size) + it } }
        val digest = MessageDigest.getInstance("SHA-256").digest(json)
        assertTrue(Ecdsa.from(Curve.SECP_256_R1).verify(rawKey, digest, Tools.bytesToHexString(signature)))
        assertFalse(ZipUtil.verifyZip(zip.path))

        val mac = "AC:23:3F:A0:00:05"
        val device = connect(mac, "3141592653589793")
        var upgraded: Boolean? = null
        ProbeConn.firmwareUpgrade(mac, false, 0, bin, object : OnFirmwareUpgradeListener {
            override fun upgradeSuccess() { upgraded = true }
            override fun updateProgress(percent: Int) {}
            override fun upgradeFailed() { upgraded = false }
        })
        BleStandIns.runUntil { upgraded != null }
        assertTrue(upgraded!!)
        assertArrayEquals(bin, device.firmware)
    }
}
