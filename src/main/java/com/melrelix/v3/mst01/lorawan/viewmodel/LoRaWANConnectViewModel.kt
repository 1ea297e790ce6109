/*
 * Tracks which sensor MAC is in use and sends connect, secret-key and disconnect requests to a
 * repository. It also wraps callback-based manager commands as suspend functions that return one
 * result each. Connection states reach connectionListener and are pushed into
 * connStateListenerLiveData for observers. connect must run first, because each device command
 * reads connectMacAddress. While that is null, the suspend commands return false or null without
 * calling the manager, and firmwareUpgrade throws.
 */
package com.melrelix.v3.mst01.lorawan.viewmodel

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.ble.v3.bean.FirmwareVersionModel
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.DeviceType
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener
import com.melrelix.ble.v3.utils.LogUtil
import com.melrelix.v3.mst01.lorawan.interfaces.ILoRaWANSensorListener
import com.melrelix.v3.mst01.lorawan.repository.LoRaWANSensorConnectRepo
import com.melrelix.v3.mst01_lorawan.bean.AdvParametersConfig
import com.melrelix.v3.mst01_lorawan.bean.HtSensorConfiguration
import com.melrelix.v3.mst01_lorawan.bean.LoRaWANSensorEntity
import com.melrelix.v3.mst01_lorawan.manager.LoRaWANSensorBleManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

class LoRaWANConnectViewModel : ViewModel(), ILoRaWANSensorListener.IConn {
    /**
     * Obtained through getInstance rather than built here; every device command below goes through
     * it.
     */
    val manager: LoRaWANSensorBleManager = LoRaWANSensorBleManager.getInstance()

    /**
     * Only connect assigns this; nothing in this class resets it, so later commands keep targeting
     * the last connected sensor.
     */
    var connectMacAddress: String? = null

    private val connectRepo = LoRaWANSensorConnectRepo()

    /**
     * Null states are rejected by the builder, so observers only ever receive a real
     * BleConnectionState.
     */
    var connStateListenerLiveData: MutableResult<BleConnectionState> = MutableResult.Builder<BleConnectionState>()
        .setAllowNullValue(false)
        .create()

    /**
     * Lazy, so the same listener instance is returned on every access; it does nothing until some
     * caller registers it.
     */
    val connectionListener: OnConnStateListener by lazy {
        OnConnStateListener { _, connectionState ->
            LogUtil.d("connectionListener", "connectionState=${connectionState}")
            // Each reported state, repeats included, is forwarded unchanged; the first listener
            // argument is ignored.
            connStateListenerLiveData.setValue(connectionState)
        }
    }
///////////////////////////////////////////////////////////////////////////
// connect repo
///////////////////////////////////////////////////////////////////////////
    override fun connect(sensor: LoRaWANSensorEntity) {
        // The MAC is stored before the repository call, so commands issued once the link is up
        // already know their target.
        connectMacAddress = sensor.macAddress
        connectRepo.connect(sensor)
    }

    override fun setSecretKey(mac: String, secretKey: String) {
        connectRepo.setSecretKey(mac, secretKey)
    }

    override fun disconnect(mac: String) {
        connectRepo.disconnect(mac)
    }

///////////////////////////////////////////////////////////////////////////
// manager
///////////////////////////////////////////////////////////////////////////
    suspend fun reset(): Boolean = withContext(Dispatchers.Default) {
        // withContext returns directly from inside let, so the false below is reached only when no
        // MAC is recorded. The manager callback resumes the continuation with its Boolean. If the
        // callback never fires, the caller stays suspended until its coroutine is cancelled.
        connectMacAddress?.let { mac ->
            return@withContext suspendCancellableCoroutine<Boolean> { continuation ->
                manager.reset(mac) { result ->
                    continuation.resume(result, null)
                }
            }
        }
        // Reached only when connect was never called.
        return@withContext false
    }

    suspend fun shutdown(): Boolean = withContext(Dispatchers.Default) {
        // Same bridging as reset, but the manager is sent powerOff.
        connectMacAddress?.let { mac ->
            return@withContext suspendCancellableCoroutine<Boolean> { continuation ->
                manager.powerOff(mac) { result ->
                    continuation.resume(result, null)
                }
            }
        }
        return@withContext false
    }

    suspend fun queryFirmwareInfo(): FirmwareVersionModel? = withContext(Dispatchers.Default) {
        // A false success flag is turned into null, so a null result means either no MAC or a
        // failed query.
        connectMacAddress?.let { mac ->
            return@withContext suspendCancellableCoroutine<FirmwareVersionModel?> { continuation ->
                manager.queryDeviceFirmwareInfo(mac) { success, data ->
                    continuation.resume(if (!success) null else data, null)
                }
            }
        }

        return@withContext null
    }

    /**
     * 查询广播参数设置
     *
     */
    suspend fun queryAdvertisingParametersConfiguration(slot: Int): AdvParametersConfig? = withContext(Dispatchers.Default) {
        // Same as the other queries: the value is kept only when success is true, and null
        // otherwise.
        connectMacAddress?.let { mac ->
            val result = suspendCancellableCoroutine<AdvParametersConfig?> { continuation ->
                manager.queryAdvParametersConfiguration(mac, slot) { success, resp ->
                    continuation.resume(if (!success) null else resp, null)
                }
            }
            return@withContext result
        }
        return@withContext null
    }

    /**
     * 配置广播信息
     *
     * @param slot 广播包Slot
     * @param frameType 广播包类型
     * @param advertisingInterval 广播间隔
     * @param txPower TX功率
     * @param isAlwaysAdv 是否一直广播
     * @param advertisingName 广播名称
     */
    suspend fun setAdvertisingParametersConfiguration(
        slot: Int,
        frameType: String,
        advertisingInterval: Int,
        txPower: Int,
        isAlwaysAdv: Int,
        advertisingName: String,
    ): Boolean = withContext(Dispatchers.Default) {
        // The manager expects frameType before slot and isAlwaysAdv before txPower, unlike this
        // method's parameter order. Keep this mapping in step with the manager's signature when
        // editing.
        connectMacAddress?.let { mac ->
           return@withContext suspendCancellableCoroutine<Boolean> { continuation ->
                manager.setAdvParametersConfiguration(
                    mac,
                    frameType,
                    slot,
                    advertisingInterval,
                    isAlwaysAdv,
                    txPower,
                    advertisingName
                ) { result ->
                    continuation.resume(result, null)
                }
            }
        }
        return@withContext false
    }

    fun firmwareUpgrade(
        dfuTarget: Int,
        fileByte: ByteArray,
        progressCallBack: (Int) -> Unit,
        successCallBack: () -> Unit,
        failCallBack: () -> Unit,
    ) {
        // The !! throws NullPointerException if connect was never called. The method does not
        // suspend. Progress and the final outcome arrive only through the three callbacks, on
        // whatever thread the manager uses.
        manager.firmwareUpgrade(connectMacAddress!!, false, dfuTarget, fileByte, object : OnFirmwareUpgradeListener {
            override fun updateProgress(progress: Int) {
                progressCallBack(progress)
            }

            override fun upgradeSuccess() {
                successCallBack()
            }

            override fun upgradeFailed() {
                failCallBack()
            }
        })
    }

    fun verifyOtaFile(
        zipFilePath: String,
        deviceType: DeviceType,
    ): Boolean {
       // A local check of the zip at zipFilePath against deviceType; it needs no connected MAC.
       return manager.verifyOtaFile(zipFilePath, deviceType)
    }

    suspend fun setHTSensorConfiguration(configuration: HtSensorConfiguration): Boolean = withContext(Dispatchers.Default) {
        // Returns the manager's Boolean, or false when no MAC is recorded.
        connectMacAddress?.let { mac ->
         return@withContext suspendCancellableCoroutine<Boolean> { continuation ->
                manager.setHTSensorConfiguration(mac, configuration,) { result ->
                    continuation.resume(result, null)
                }
            }
        }
        return@withContext false
    }

    suspend fun setReportConfiguration(dataReportCycle: Int): Boolean = withContext(Dispatchers.Default) {
        // dataReportCycle is passed through with no range check here.
        connectMacAddress?.let { mac ->
         return@withContext suspendCancellableCoroutine<Boolean> { continuation ->
                manager.setReportConfiguration(mac, dataReportCycle) { result ->
                    continuation.resume(result, null)
                }
            }
        }
        return@withContext false
    }

    suspend fun queryHTSensorConfiguration(): HtSensorConfiguration? = withContext(Dispatchers.Default) {
        // A failed query and a missing MAC both give null, so callers cannot tell them apart.
        connectMacAddress?.let { mac ->
            return@withContext suspendCancellableCoroutine<HtSensorConfiguration?> { continuation ->
                manager.queryHTSensorConfiguration(mac) { success, data ->
                    continuation.resume(if (!success) null else data, null)
                }
            }
        }
        return@withContext null
    }

    suspend fun getReportConfiguration(): String? = withContext(Dispatchers.Default) {
        // The report configuration is returned as the manager's raw String, and only when success
        // is true.
        connectMacAddress?.let { mac ->
            return@withContext suspendCancellableCoroutine<String?> { continuation ->
                manager.getReportConfiguration(mac) { success, data ->
                    continuation.resume(if (!success) null else data, null)
                }
            }
        }
        return@withContext null
    }
}
