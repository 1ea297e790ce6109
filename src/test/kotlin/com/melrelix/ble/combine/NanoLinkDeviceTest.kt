package com.melrelix.ble.combine

import android.app.Application
import com.melrelix.ble.combine.base.config.FirmwareUpgradeConfig
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.DeviceType
import com.melrelix.ble.combine.base.enums.ProtocolType
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.ble.combine.base.interfaces.OnFirmwareUpgradeListener
import com.melrelix.ble.combine.base.manager.BaseConnContext
import com.melrelix.ble.combine.base.manager.BaseConnManager
import com.melrelix.ble.combine.nanolink.manager.BaseCmdOperateNanoLink
import com.melrelix.ble.combine.nanolink.manager.BaseNotifyDataDispatcherNanoLink
import com.melrelix.ble.combine.nanolink.manager.BaseReadCharacteristicDispatcherNanoLink
import com.melrelix.ble.combine.nanolink.manager.BaseWriteCharacteristicDispatcherNanoLink
import com.melrelix.ble.v3.bean.BaseBleDeviceEntity
import com.melrelix.standin.ble.Adv
import com.melrelix.standin.ble.BleDevice
import com.melrelix.standin.ble.BleStandIns
import com.melrelix.standin.ble.McuBoot
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The combine SDK's NanoLink side against the stand-in: OS bonding, SMP requests with CBOR bodies,
 * and the mcumgr image upgrade. A minimal probe product joins the abstract core (replies go to
 * the core's receiver entities by status).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NanoLinkDeviceTest {

    class ProbeEntity(mac: String) : BaseBleDeviceEntity(mac, "Probe", DeviceType.MSP02)

    class ProbeConn : BaseConnManager<ProbeEntity>() {
        override fun getChildCmdOperate(protocol: ProtocolType) = BaseCmdOperateNanoLink()
        override fun getReadDataDispatcher(protocol: ProtocolType) = object : BaseReadCharacteristicDispatcherNanoLink() {
            override fun getReceiverEntityForRead(mac: String, bytes: ByteArray) = null
        }
        override fun getWriteDataDispatcher(protocol: ProtocolType) = object : BaseWriteCharacteristicDispatcherNanoLink() {
            override fun getReceiverEntityForWrite(mac: String, bytes: ByteArray) = null
        }
        override fun getNotifyDataDispatcher(protocol: ProtocolType) = object : BaseNotifyDataDispatcherNanoLink() {
            override fun getReceiverEntityForChanged(mac: String, bytes: ByteArray) = null
        }
        override fun combineFirmwareUpgrade(mac: String, oneLink: Boolean, index: Int, data: ByteArray,
                                            listener: OnFirmwareUpgradeListener, config: FirmwareUpgradeConfig) {
            BaseConnContext.saveDeviceConnectionStatus(mac, 5)
            BaseConnContext.saveFirmwareUpgradeListener(mac, listener)
            getCmdOperateImpl(mac).combineFirmwareUpgrade(mac, oneLink, index, data, config)
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val states = mutableListOf<BleConnectionState>()
    private val conn = ProbeConn()

    private fun bond(mac: String): BleDevice {
        val device = BleDevice(mac, "Probe", Adv.frame(0xCA1F, ByteArray(16)), v3 = false, nanoLink = true)
        BleStandIns.place(device)
        conn.setOnConnStateListener(OnConnStateListener { _, state -> states += state })
        conn.connect(app, mac)
        BleStandIns.runUntil { BleConnectionState.Bond_Bonded in states }
        return device
    }

    @Test
    fun bondsThenARebootRequestIsAnswered() {
        val mac = "AC:23:3F:B0:00:01"
        val device = bond(mac)
        assertEquals(listOf(BleConnectionState.Connecting, BleConnectionState.Connected,
            BleConnectionState.Bond_Bonding, BleConnectionState.Bond_Bonded), states)
        assertTrue(device.bonded)

        var rebooted: Boolean? = null
        conn.reboot(mac) { rebooted = it }
        BleStandIns.runUntil { rebooted != null }
        assertTrue(rebooted!!)
    }

    @Test
    fun firmwareUpgradeUploadsConfirmsAndResetsOverMcumgr() {
        val mac = "AC:23:3F:B0:00:02"
        val device = bond(mac)
        val image = McuBoot.image(ByteArray(3000) { (it * 7).toByte() })
        var result: String? = null
        val config = FirmwareUpgradeConfig().setContext(app).setMacAddress(mac).setFileContent(image)
        conn.combineFirmwareUpgrade(mac, false, 0, image, object : OnFirmwareUpgradeListener {
            override fun updateProgress(progress: Int) {}
            override fun upgradeSuccess() { result = "success" }
            override fun upgradeFailed() { result = "failed" }
        }, config)
        BleStandIns.runUntil { result != null }
        assertEquals("success", result)
        assertArrayEquals(image, device.firmware)
        assertTrue(device.images.single().confirmed)
    }
}
