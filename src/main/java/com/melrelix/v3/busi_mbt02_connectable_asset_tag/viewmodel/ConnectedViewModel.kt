/*
 * Exposes one connectable BLE asset tag to the UI by relaying connect and disconnect requests to a
 * repository, and configuration and query commands to the shared BLE manager singleton. The
 * address taken in connect is stored and reused as the target of every later command, so connect
 * must run before reset, shutdown, the query calls, the LED, buzzer and advertising setters, or
 * firmwareUpgrade. Each suspend command wraps a single manager callback in a cancellable
 * continuation started on Dispatchers.Default and returns its result to the caller. Connection
 * state changes arrive through connectionListener and are republished through an observable result
 * holder.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.viewmodel

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.ble.v3.bean.FirmwareVersionModel
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener
import com.melrelix.ble.v3.utils.LogUtil
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.interfaces.IMBT02ConnectableAssetTagListener
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.repository.ConnectRepo
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean.AdvParametersConfiguration
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean.MBT02ConnectableAssetTagEntity
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.manager.MBT02ConnectableAssetTagBleManager
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class ConnectedViewModel : ViewModel(), IMBT02ConnectableAssetTagListener.IConn {

    //蓝牙管理类
    val manager = MBT02ConnectableAssetTagBleManager.getInstance()
    /**
     * Owns the connect and disconnect path, while the configuration commands below go straight to
     * manager.
     */
    private val connectRepo: ConnectRepo = ConnectRepo()

    /**
     * Set by connect and never cleared here, so after disconnect later commands still target the
     * last connected address; it stays null until connect runs, and then the suspend commands
     * answer false or null without contacting the device.
     */
    var connectMacAddress: String? = null

    /**
     * Null values are refused, so observers only ever receive a real BleConnectionState.
     */
    var connStateListenerLiveData: MutableResult<BleConnectionState> =
        MutableResult.Builder<BleConnectionState>().setAllowNullValue(false).create()


    /**
     * Created lazily on first access, so every caller that registers it with the BLE layer gets
     * the same instance.
     */
    val connectionListener: OnConnStateListener by lazy {
        OnConnStateListener { mac, connectionState ->
            LogUtil.d("connectionListener", "connectionState=$connectionState")
            // Publishes the state for every device, because the mac argument is not compared with
            // connectMacAddress.
            connStateListenerLiveData.value = connectionState
        }
    }

    /**
     *连接设备
     * @param repeaterEntity MBT02ConnectableAssetTagEntity
     */
    override fun connect(repeaterEntity: MBT02ConnectableAssetTagEntity) {
        // The address is stored before the repository call, so commands issued while the link is
        // still being set up already target this device.
        connectMacAddress = repeaterEntity.macAddress
        connectRepo.connect(repeaterEntity)
    }

    /**
     * 跟设备断开连接
     * @param mac String
     */
    override fun disconnect(mac: String) {
        // Takes the address as an argument and leaves connectMacAddress unchanged.
        connectRepo.disconnect(mac)
    }

    /**
     * 重置
     * @return Boolean
     */
    suspend fun reset(): Boolean = withContext(Dispatchers.Default) {
        // The coroutine stays suspended until the manager reports back; resuming one continuation
        // twice throws, so this depends on the listener reporting once per request.
        suspendCancellableCoroutine { c ->
            connectMacAddress?.run {
                manager.reset(this, object : OnModifyConfigurationListener {
                    override fun onModifyResult(isSuccess: Boolean) {
                        // Passes the device's success flag through unchanged, so false covers both
                        // a refused and a failed reset.
                        c.resume(isSuccess)
                    }
                })
            } ?: c.resume(false)
        }
    }

    /**
     * 关机
     * @return Boolean
     */
    suspend fun shutdown(): Boolean = withContext(Dispatchers.Default) {
        // Uses the same pattern as reset: with no stored address it resumes false at once, and
        // otherwise it waits for the single power-off callback.
        suspendCancellableCoroutine { c ->
            connectMacAddress?.run {
                manager.powerOff(this, object : OnModifyConfigurationListener {
                    override fun onModifyResult(isSuccess: Boolean) {
                        c.resume(isSuccess)
                    }
                })
            } ?: c.resume(false)
        }
    }

    /**
     * 检查文件是否合法
     * @param zipFilePath String
     * @return Boolean
     */
    fun verifyOtaFile(zipFilePath: String): Boolean {
        // Runs without the stored address and without suspending, so the file can be checked
        // before any device is connected.
        return manager.verifyOtaFile(zipFilePath)
    }

    /**
     * 获取指定位置的广播设置
     * @param slot Int
     * @return AdvParametersConfiguration?
     */
    suspend fun queryAdvertisingParametersConfiguration(slot: Int): AdvParametersConfiguration? =
        withContext(
            Dispatchers.Default
        ) {
            // Resolves to null in two cases, no stored address or a failed query, and callers
            // cannot tell them apart.
            suspendCancellableCoroutine { c ->
                connectMacAddress?.run {
                    manager.queryAdvParametersConfiguration(
                        this,
                        slot,
                        object : OnQueryResultListener<AdvParametersConfiguration> {
                            override fun OnQueryResult(
                                isSuccess: Boolean,
                                data: AdvParametersConfiguration?
                            ) {
                                // Data is discarded whenever isSuccess is false, so a failed query
                                // never leaks partial data.
                                c.resume(if (!isSuccess) null else data)
                            }
                        })
                } ?: c.resume(null)
            }
        }

    /**
     * 设置广播参数配置
     * @param slot Int
     * @param frameType String
     * @param advertisingInterval Int
     * @param txPower Int
     * @return Boolean
     */
    suspend fun setAdvertisingParametersConfiguration(
        slot: Int,
        frameType: String,
        advertisingInterval: Int,
        txPower: Int
    ): Boolean =
        withContext(Dispatchers.Default) {
            // Returns true only if the device confirms the write, and false when there is no
            // stored address.
            suspendCancellableCoroutine { c ->
                connectMacAddress?.run {
                    // The manager takes frameType before slot, which is the reverse of this
                    // method's parameter order; the address comes first.
                    manager.setAdvParametersConfiguration(
                        this,
                        frameType,
                        slot,
                        advertisingInterval,
                        txPower,
                        object : OnModifyConfigurationListener {
                            override fun onModifyResult(isSuccess: Boolean) {
                                c.resume(isSuccess)
                            }
                        })
                } ?: c.resume(false)
            }
        }

    /**
     * 设置灯
     * @param color Int
     * @param workTotalTime Int
     * @param singleCycleLightingTime Int
     * @param singleCycleLightOffTime Int
     * @param brightness Int
     * @return Boolean
     */
    suspend fun setLEDConfig(
        color: Int,
        workTotalTime: Int,
        singleCycleLightingTime: Int,
        singleCycleLightOffTime: Int,
        brightness: Int
    ): Boolean =
        withContext(Dispatchers.Default) {
            // Timing values are handed on untouched, so their units and valid ranges are whatever
            // the manager and device accept.
            suspendCancellableCoroutine { c ->
                connectMacAddress?.run {
                    // The argument order matches the parameter list, with the stored address in
                    // front.
                    manager.setLEDConfiguration(
                        this,
                        color,
                        workTotalTime,
                        singleCycleLightingTime,
                        singleCycleLightOffTime,
                        brightness,
                        object : OnModifyConfigurationListener {
                            override fun onModifyResult(isSuccess: Boolean) {
                                c.resume(isSuccess)
                            }
                        })
                } ?: c.resume(false)
            }
        }

    /**
     * 设置蜂鸣器
     * @param workingCyclesTime Int
     * @param singleCycleWorkTime Int
     * @param singleCycleIdleTime Int
     * @param gear Int
     * @return Boolean
     */
    suspend fun setBuzzerConfig(
        workingCyclesTime: Int,
        singleCycleWorkTime: Int,
        singleCycleIdleTime: Int,
        gear: Int
    ): Boolean =
        withContext(Dispatchers.Default) {
            // Works the same way as setLEDConfig: the four buzzer values go to the manager
            // unchanged and the result is the device's success flag.
            suspendCancellableCoroutine { c ->
                connectMacAddress?.run {
                    manager.setBuzzerConfiguration(
                        this,
                        workingCyclesTime,
                        singleCycleWorkTime,
                        singleCycleIdleTime,
                        gear,
                        object : OnModifyConfigurationListener {
                            override fun onModifyResult(isSuccess: Boolean) {
                                c.resume(isSuccess)
                            }
                        })
                } ?: c.resume(false)
            }
        }

    /**
     * 暂时没用
     * @param mac String
     * @param key String
     */
    override fun setSecretKey(mac: String, key: String) {

    }

    /**
     * 获取固件信息
     * @return FirmwareVersionModel?
     */
    suspend fun queryFirmwareInfo(): FirmwareVersionModel? = withContext(Dispatchers.Default) {
        // Resolves to null when no address is stored or the read fails; otherwise it resolves to
        // the version model the manager returned.
        suspendCancellableCoroutine { c ->
            connectMacAddress?.run {
                manager.getFirmwareVersion(
                    this,
                    object : OnQueryResultListener<FirmwareVersionModel> {
                        override fun OnQueryResult(
                            isSuccess: Boolean,
                            data: FirmwareVersionModel?
                        ) {
                            // As in the advertising query, a payload that comes with isSuccess
                            // false is replaced by null.
                            c.resume(if (!isSuccess) null else data)
                        }
                    })
            } ?: c.resume(null)
        }
    }

    /**
     * 固件升级
     */
    fun firmwareUpgrade(
        isLinkUpgrade: Boolean,
        dfuTarget: Int,
        fileByte: ByteArray,
        progressCallBack: (Int) -> Unit,
        successCallBack: () -> Unit,
        failCallBack: () -> Unit,
    ) {
        // Not a suspend call: it returns as soon as the upgrade has started and reports later only
        // through the three callbacks; connect must have run first, because a null stored address
        // throws a NullPointerException here.
        manager.firmwareUpgrade(
            connectMacAddress!!,
            isLinkUpgrade,
            dfuTarget,
            fileByte,
            object : OnFirmwareUpgradeListener {
                // Passes each progress value on exactly as the manager reports it, on whatever
                // thread the manager uses.
                override fun updateProgress(progress: Int) {
                    progressCallBack(progress)
                }

                // Success and failure are separate callbacks, so the caller must handle both to
                // know when the upgrade has ended.
                override fun upgradeSuccess() {
                    successCallBack.invoke()
                }

                override fun upgradeFailed() {
                    failCallBack.invoke()
                }
            })
    }
}
