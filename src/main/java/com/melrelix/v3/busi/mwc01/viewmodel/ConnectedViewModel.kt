/*
 * Tracks the MAC address of the repeater last passed to connect and uses it as the target of every
 * later device command. Connect and disconnect go through ConnectRepo. The query, configuration,
 * reset and power-off calls go to the shared RepeaterBleManager and are turned from listener
 * callbacks into suspend functions that return Boolean or a nullable model. Connection state
 * reaches observers through connStateListenerLiveData, which connectionListener feeds. connect
 * must run first: until then the suspend calls return false or null without contacting the device.
 */
package com.melrelix.v3.busi.mwc01.viewmodel

import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.LogUtils
import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.ble.repeater.bean.AdvParametersConfiguration
import com.melrelix.ble.repeater.bean.RepeaterEntity
import com.melrelix.ble.repeater.bean.ScanConfigurationModel
import com.melrelix.ble.repeater.manager.RepeaterBleManager
import com.melrelix.ble.v3.bean.FirmwareVersionModel
import com.melrelix.ble.v3.bean.TriggerConfigBean
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener
import com.melrelix.v3.busi.mwc01.interfaces.IMwc01Listener
import com.melrelix.v3.busi.mwc01.repository.ConnectRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Implements the connection part of IMwc01Listener so that screens can drive connect and
 * disconnect through this view model.
 */
class ConnectedViewModel : ViewModel(), IMwc01Listener.IConn {

    /**
     * Every view model uses this same instance from RepeaterBleManager.getInstance, so the device
     * session lives outside this object.
     */
    val manager: RepeaterBleManager = RepeaterBleManager.getInstance()
    private val connectRepo = ConnectRepo()

    /**
     * Only connect writes this. disconnect leaves it unchanged, so later commands still go to the
     * last connected address.
     */
    var connectMacAddress: String? = null
    /**
     * Built with setAllowNullValue(false), so this result is not given null states.
     */
    var connStateListenerLiveData: MutableResult<BleConnectionState> =
        MutableResult.Builder<BleConnectionState>().setAllowNullValue(false).create()

    /**
     * 连接状态变化监听
     */
    val connectionListener: OnConnStateListener by lazy {
        // Ignores the listener's first argument, so every state it receives is published,
        // whichever source reported it.
        OnConnStateListener { _, connectionState ->
            LogUtils.d("ConnectedViewModel", "connectionState=$connectionState")
            connStateListenerLiveData.value = connectionState
        }
    }


    override fun connect(repeaterEntity: RepeaterEntity) {
        // The address is stored before the connect request is sent, so commands issued while the
        // connection is still being set up already target this device.
        connectMacAddress = repeaterEntity.macAddress
        connectRepo.connect(repeaterEntity)
    }

    override fun disconnect(mac: String) {
        connectRepo.disconnect(mac)
    }

    override fun setSecretKey(mac: String, key: String) {

    }

    /**
     * 恢复出厂设置
     */
    suspend fun reset(): Boolean = withContext(Dispatchers.Default) {
        // When no address is stored, the let block is skipped and the elvis yields false without
        // calling the manager. Otherwise the coroutine suspends until the listener fires, or until
        // it is cancelled if no callback arrives.
        connectMacAddress?.let {
            suspendCancellableCoroutine { continuation ->
                manager.reset(it, object : OnModifyConfigurationListener {
                    override fun onModifyResult(result: Boolean) {
                        // Passes the device's Boolean straight back as the return value of reset.
                        // The null argument means no extra handler runs on cancellation.
                        continuation.resume(result, null)
                    }
                })
            }
        } ?: false
    }

    /**
     * 关机
     */
    suspend fun shutdown(): Boolean = withContext(Dispatchers.Default) {
        // Same pattern as reset, but it calls powerOff: no stored address gives false, and
        // otherwise it returns the listener's result.
        connectMacAddress?.let {
            suspendCancellableCoroutine { continuation ->
                manager.powerOff(it, object : OnModifyConfigurationListener {
                    override fun onModifyResult(result: Boolean) {
                        continuation.resume(result, null)
                    }
                })
            }
        } ?: false
    }

    /**
     * 查询广播参数配置
     * @param slot 广播通道号
     */
    suspend fun queryAdvertisingParametersConfiguration(slot: Int): AdvParametersConfiguration? =
        withContext(Dispatchers.Default) {
            // No elvis here, so the return value is null when no address is stored, as well as
            // when the query fails.
            connectMacAddress?.let {
                suspendCancellableCoroutine<AdvParametersConfiguration?> { continuation ->
                    manager.queryAdvParametersConfiguration(
                        it, slot,
                        object : OnQueryResultListener<AdvParametersConfiguration> {
                            override fun OnQueryResult(result: Boolean, obj: AdvParametersConfiguration?) {
                                // A failed query returns null even when obj is present. For
                                // example, result false with a filled configuration still yields
                                // null.
                                val res =
                                    if (result) obj else null
                                continuation.resume(res, null)
                            }
                        })
                }
            }
        }

    /**
     * 设置广播参数
     * @param slot 广播通道号
     * @param frameType 广播帧类型
     * @param advertisingInterval 广播间隔
     * @param txPower 发射功率
     */
    suspend fun setAdvertisingParametersConfiguration(
        slot: Int,
        frameType: String,
        advertisingInterval: Int,
        txPower: Int
    ): Boolean = withContext(Dispatchers.Default) {
        // Gives false without contacting the device when connect has not stored an address.
        connectMacAddress?.let {
            suspendCancellableCoroutine { continuation ->
                manager.setAdvParametersConfiguration(
                    it, frameType, slot, advertisingInterval, txPower,
                    object : OnModifyConfigurationListener {
                        override fun onModifyResult(result: Boolean) {
                            continuation.resume(result, null)
                        }
                    })
            }
        } ?: false
    }

    /**
     * 查询触发条件配置
     */
    suspend fun queryTriggerConfiguration(): List<TriggerConfigBean>? =
        withContext(Dispatchers.Default) {
            // Returns null either when no address is stored or when the device reports failure.
            // Callers cannot tell these two cases apart.
            connectMacAddress?.let {
                suspendCancellableCoroutine<List<TriggerConfigBean>?> { continuation ->
                    manager.queryTriggerConfiguration(it, object : OnQueryResultListener<List<TriggerConfigBean>> {
                        override fun OnQueryResult(result: Boolean, obj: List<TriggerConfigBean>?) {
                            // Only a successful query passes its list through, and that list may
                            // itself be null or empty.
                            val res = if (result) obj else null
                            continuation.resume(res, null)
                        }
                    })
                }
            }
        }

    /**
     * 设置触发条件配置
     * @param triggerList 触发条件配置列表
     */
    suspend fun setTriggerConfiguration(triggerList: List<TriggerConfigBean>): Boolean =
        withContext(Dispatchers.Default) {
            // Sends the whole triggerList in one call. The Boolean returned is the manager's
            // single answer for that call.
            connectMacAddress?.let {
                suspendCancellableCoroutine { continuation ->
                    manager.setTriggerConfiguration(
                        it, triggerList,
                        object : OnModifyConfigurationListener {
                            override fun onModifyResult(result: Boolean) {
                                continuation.resume(result, null)
                            }
                        })
                }
            } ?: false
        }

    /**
     * 获取产品信息硬件/硬件固件版本
     */
    suspend fun queryFirmwareInfo(): FirmwareVersionModel? = withContext(Dispatchers.Default) {
        // Reads the firmware version of the stored device. It returns null when there is no
        // address.
        connectMacAddress?.let {
            suspendCancellableCoroutine<FirmwareVersionModel?> { continuation ->
                manager.getFirmwareVersion(it, object : OnQueryResultListener<FirmwareVersionModel> {
                    override fun OnQueryResult(result: Boolean, obj: FirmwareVersionModel?) {
                        // A failure flag discards obj, so callers only ever see a version from a
                        // successful read.
                        val res = if (result) obj else null
                        continuation.resume(res, null)
                    }
                })
            }
        }
    }

    /**
     * 获取蓝牙扫描项配置
     */
    suspend fun queryScanConfiguration(): ScanConfigurationModel? =
        withContext(Dispatchers.Default) {
            // Same query pattern: no address, or result false, gives null.
            connectMacAddress?.let {
                suspendCancellableCoroutine<ScanConfigurationModel?> { continuation ->
                    manager.queryScanConfiguration(it, object : OnQueryResultListener<ScanConfigurationModel> {
                        override fun OnQueryResult(result: Boolean, obj: ScanConfigurationModel?) {
                            val res = if (result) obj else null
                            continuation.resume(res, null)
                        }
                    })
                }
            }
        }

    /**
     * 设置蓝牙扫描项配置
     * @param scanConfigurationModel 扫描参数
     */
    suspend fun setScanConfiguration(scanConfigurationModel: ScanConfigurationModel): Boolean =
        withContext(Dispatchers.Default) {
            // Writes the scan settings with setScanParameters. No stored address gives false.
            connectMacAddress?.let {
                suspendCancellableCoroutine { continuation ->
                    manager.setScanParameters(it, scanConfigurationModel,
                        object : OnModifyConfigurationListener {
                            override fun onModifyResult(result: Boolean) {
                                continuation.resume(result, null)
                            }
                        })
                }
            } ?: false
        }

    /**
     * 固件OTA升级
     * @param isLinkUpgrade 是否链路升级
     * @param dfuTarget DFU目标
     * @param fileByte 固件二进制数据
     * @param progressCallBack 升级进度回调
     * @param successCallBack 成功回调
     * @param failCallBack 失败回调
     */
    fun firmwareUpgrade(
        isLinkUpgrade: Boolean,
        dfuTarget: Int,
        fileByte: ByteArray,
        progressCallBack: (progress: Int) -> Unit,
        successCallBack: () -> Unit,
        failCallBack: () -> Unit
    ) {
        // This call is not a suspend function: it returns at once, and the outcome arrives only
        // through the three callbacks. The !! throws NullPointerException when connect has not
        // stored an address, so connect must run first.
        manager.firmwareUpgrade(
            connectMacAddress!!,
            isLinkUpgrade,
            dfuTarget,
            fileByte,
            object : OnFirmwareUpgradeListener {
                // Forwards each progress value unchanged to the caller.
                override fun updateProgress(progress: Int) {
                    progressCallBack(progress)
                }

                // Success and failure each map to their own callback with no arguments.
                override fun upgradeSuccess() {
                    successCallBack()
                }

                override fun upgradeFailed() {
                    failCallBack()
                }
            })
    }
}
