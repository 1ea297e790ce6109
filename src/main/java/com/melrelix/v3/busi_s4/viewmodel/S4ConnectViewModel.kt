/*
 * Wraps a shared BLE sensor manager for one connected door sensor and turns its callback-based
 * queries and configuration writes into suspend functions that a screen can await. connect records
 * the device MAC and hands the sensor to a repository, and every later device call reads that
 * stored MAC. Each such call returns false or null straight away when no MAC is stored. Otherwise
 * it moves to Dispatchers.Default and suspends until the manager's listener fires, resuming with
 * the success flag or the queried model. Connection state changes flow from connectionListener
 * into connStateListenerLiveData, while the screenshot and spreadsheet exports run on
 * Dispatchers.IO.
 */
package com.melrelix.v3.busi_s4.viewmodel

import android.content.Context
import android.net.Uri
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.TimeUtils
import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.ble.s4.bean.AdvParametersConfig
import com.melrelix.ble.s4.bean.DeviceOperationStatusConfig
import com.melrelix.ble.s4.bean.HistoryDoorMagnetData
import com.melrelix.ble.s4.bean.OptionSwitchConfig
import com.melrelix.ble.s4.bean.S4SensorEntity
import com.melrelix.ble.s4.bean.WorkPeriodsListConfig
import com.melrelix.ble.s4.manager.S4SensorBleManager
import com.melrelix.ble.v3.bean.FirmwareVersionModel
import com.melrelix.ble.v3.bean.TriggerConfigBean
import com.melrelix.ble.v3.bean.WorkPeriodConfig
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener
import com.melrelix.ble.v3.utils.LogUtil
import com.melrelix.v3.base.platform.common.utils.ViewUtil
import com.melrelix.v3.base.platform.common.utils.saveToAlbum
import com.melrelix.v3.busi_s4.bean.S4ExcelBean
import com.melrelix.v3.busi_s4.interfaces.IS4Listener
import com.melrelix.v3.busi_s4.repository.ConnectRepo
import com.melrelix.v3.busi_s4.utils.ExcelUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * connect, setSecretKey and disconnect go through connectRepo, while every other device call goes
 * straight to manager. Call order matters: connect must run first, because connectMacAddress is
 * only assigned there, and disconnect never clears it.
 */
class S4ConnectViewModel : ViewModel(), IS4Listener.IConn {

    /**
     * Obtained through getInstance rather than constructed, so this view model does not own the
     * manager's lifetime.
     */
    val manager = S4SensorBleManager.getInstance()
    private val connectRepo = ConnectRepo()

    /**
     * Holds the MAC of the last sensor passed to connect and stays null until then. Because
     * disconnect leaves it set, later calls still target the previous device.
     */
    var connectMacAddress: String? = null
    /**
     * Holds the latest BleConnectionState. The builder is set to reject null values, so only real
     * states are posted.
     */
    var connStateListenerLiveData =
        MutableResult.Builder<BleConnectionState>().setAllowNullValue(false).create()

    /**
     * Built lazily, so one listener instance is reused wherever it is registered. The mac argument
     * is not checked, so a state change for any device this listener receives is posted.
     */
    val connectionListener by lazy {
        OnConnStateListener { mac, connectionState ->
            LogUtil.d("connectionListener", "connectionState=$connectionState")
            connStateListenerLiveData.value = connectionState
        }
    }

    /**
     * The MAC is stored before the repository call, so it is already available to queries issued
     * while the connection is still being set up.
     */
    override fun connect(sensor: S4SensorEntity) {
        connectMacAddress = sensor.macAddress
        connectRepo.connect(sensor)
    }

    override fun setSecretKey(mac: String, secretKey: String) {
        connectRepo.setSecretKey(mac, secretKey)
    }

    override fun disconnect(mac: String) {
        connectRepo.disconnect(mac)
    }

    /**
     * Returns false without a stored MAC. Otherwise it suspends until onModifyResult fires and
     * yields its flag. If the manager never calls back, the coroutine stays suspended until it is
     * cancelled.
     */
    suspend fun reset() = withContext(Dispatchers.Default) {
        if (connectMacAddress == null) {
            return@withContext false
        }
        suspendCancellableCoroutine { continuation ->
            manager.reset(connectMacAddress!!, object : OnModifyConfigurationListener {
                override fun onModifyResult(isSuccess: Boolean) {
                    // The second argument is the onCancellation handler; passing null means no
                    // cleanup runs if the result arrives after cancellation.
                    continuation.resume(isSuccess, null)
                }
            })
        }
    }

    /**
     * Same suspend-and-resume pattern as reset, but it sends the power-off command.
     */
    suspend fun shutdown() = withContext(Dispatchers.Default) {
        if (connectMacAddress == null) {
            return@withContext false
        }
        suspendCancellableCoroutine { continuation ->
            manager.powerOff(connectMacAddress!!, object : OnModifyConfigurationListener {
                override fun onModifyResult(isSuccess: Boolean) {
                    continuation.resume(isSuccess, null)
                }
            })
        }
    }

    /**
     * Yields null in three cases: when no MAC is stored, when isSuccess is false, or when the
     * manager reports success with a null model.
     */
    suspend fun queryFirmwareInfo() = withContext(Dispatchers.Default) {
        if (connectMacAddress == null) {
            return@withContext null
        }
        suspendCancellableCoroutine<FirmwareVersionModel?> { continuation ->
            manager.queryDeviceFirmwareInfo(connectMacAddress!!,
                object : OnQueryResultListener<FirmwareVersionModel> {
                    override fun OnQueryResult(
                        isSuccess: Boolean,
                        model: FirmwareVersionModel?
                    ) {
                        continuation.resume(if (isSuccess) model else null, null)

                    }
                })
        }
    }


    /**
     * The slot index is passed unchanged to the manager, and the result follows the same null
     * rules as queryFirmwareInfo.
     */
    suspend fun queryAdvertisingParametersConfiguration(slot: Int) =
        withContext(Dispatchers.Default) {
            if (connectMacAddress == null) {
                return@withContext null
            }
            suspendCancellableCoroutine<AdvParametersConfig?> { continuation ->
                manager.queryAdvParametersConfiguration(
                    connectMacAddress!!, slot,
                    object : OnQueryResultListener<AdvParametersConfig> {
                        override fun OnQueryResult(
                            isSuccess: Boolean,
                            model: AdvParametersConfig?
                        ) {
                            continuation.resume(if (isSuccess) model else null, null)
                        }

                    })
            }
        }

    suspend fun setAdvertisingParametersConfiguration(
        slot: Int,
        frameType: String?,
        advertisingInterval: Int,
        txPower: Int,
        isAlwaysAdv: Int,
    ) = withContext(Dispatchers.Default) {
        if (connectMacAddress == null) {
            return@withContext false
        }
        // The manager expects its arguments in a different order from this method: frameType comes
        // before slot, and isAlwaysAdv comes before txPower. Keep this mapping if either signature
        // changes.
        suspendCancellableCoroutine { continuation ->
            manager.setAdvParametersConfiguration(
                connectMacAddress!!,
                frameType,
                slot,
                advertisingInterval,
                isAlwaysAdv,
                txPower,
                object : OnModifyConfigurationListener {
                    override fun onModifyResult(isSuccess: Boolean) {
                        continuation.resume(isSuccess, null)
                    }
                })
        }
    }

    /**
     * Delegates directly to the manager with no MAC check, so it can run before any device is
     * connected.
     */
    fun verifyOtaFile(zipFilePath: String) = manager.verifyOtaFile(zipFilePath)


    fun firmwareUpgrade(
        dfuTarget: Int,
        fileByte: ByteArray,
        progressCallBack: (Int) -> Unit,
        successCallBack: () -> Unit,
        failCallBack: () -> Unit
    ) {
        // Unlike the suspend operations, this has no null guard on connectMacAddress, so calling
        // it before connect() throws NullPointerException. The upgrade itself does not verify
        // the file (fromSelect = false); callers that need it should run verifyOtaFile first.
        manager.firmwareUpgrade(
            connectMacAddress!!,
            false,
            dfuTarget,
            fileByte,
            object : OnFirmwareUpgradeListener {
                // Each listener method forwards to its matching lambda with no thread switch here.
                // The callbacks therefore run on whatever thread the manager uses.
                override fun updateProgress(progress: Int) {
                    progressCallBack.invoke(progress)
                }

                override fun upgradeSuccess() {
                    successCallBack.invoke()
                }

                override fun upgradeFailed() {
                    failCallBack.invoke()
                }

            })
    }


    /**
     * Returns the whole trigger list, or null when no MAC is stored or the query fails.
     */
    suspend fun queryTriggerConfiguration() = withContext(Dispatchers.Default) {
        if (connectMacAddress == null) {
            return@withContext null
        }
        suspendCancellableCoroutine<List<TriggerConfigBean>?> { continuation ->
            manager.queryTriggerConfiguration(connectMacAddress!!,
                object : OnQueryResultListener<List<TriggerConfigBean>> {
                    override fun OnQueryResult(
                        isSuccess: Boolean,
                        model: List<TriggerConfigBean>?
                    ) {
                        continuation.resume(if (isSuccess) model else null, null)
                    }

                })
        }
    }

    /**
     * The list is passed as given, including null; the manager decides how to handle it.
     */
    suspend fun setTriggerConfiguration(triggerList: List<TriggerConfigBean>?) =
        withContext(Dispatchers.Default) {
            if (connectMacAddress == null) {
                return@withContext false
            }
            suspendCancellableCoroutine { continuation ->
                manager.setTriggerConfiguration(connectMacAddress!!, triggerList, object :
                    OnModifyConfigurationListener {
                    override fun onModifyResult(isSuccess: Boolean) {
                        continuation.resume(isSuccess, null)
                    }

                })
            }
        }


    /**
     * Runs on IO because it renders the view to a bitmap and writes the file. If getBitmapByView
     * returns null, nothing is saved and the result is null. The timestamp pattern yyyyMMdd-HHmmss
     * turns a time of 09:30:05 into the suffix 093005.
     */
    suspend fun saveToAlbum(context: Context, view: NestedScrollView) =
        withContext(Dispatchers.IO) {
            ViewUtil.getBitmapByView(view)?.saveToAlbum(
                context,
                "Temperature-data(${TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd-HHmmss")}).png",
                null
            )
        }


    suspend fun queryDeviceOperationStatus() = withContext(Dispatchers.Default) {
        if (connectMacAddress == null) {
            return@withContext null
        }
        suspendCancellableCoroutine<DeviceOperationStatusConfig?> { continuation ->
            manager.queryDeviceOperationStatus(connectMacAddress!!,
                object : OnQueryResultListener<DeviceOperationStatusConfig> {
                    override fun OnQueryResult(
                        isSuccess: Boolean,
                        model: DeviceOperationStatusConfig?
                    ) {
                        continuation.resume(if (isSuccess) model else null, null)
                    }

                })
        }
    }


    /**
     * Follows the same null rules as the other queries, but the result is a list of switch states.
     */
    suspend fun queryOptionSwitch() = withContext(Dispatchers.Default) {
        if (connectMacAddress == null) {
            return@withContext null
        }
        suspendCancellableCoroutine<List<OptionSwitchConfig>?> { continuation ->
            manager.queryOptionSwitch(connectMacAddress!!, object :
                OnQueryResultListener<List<OptionSwitchConfig>> {
                override fun OnQueryResult(
                    isSuccess: Boolean,
                    model: List<OptionSwitchConfig>?
                ) {
                    continuation.resume(if (isSuccess) model else null, null)
                }

            })
        }
    }


    /**
     * The optionValue is sent unchanged; this method does not check its range.
     */
    suspend fun setLightOptionSwitchConfiguration(optionValue: Int) =
        withContext(Dispatchers.Default) {
            if (connectMacAddress == null) {
                return@withContext false
            }
            suspendCancellableCoroutine { continuation ->
                manager.setLightOptionSwitch(connectMacAddress!!, optionValue, object :
                    OnModifyConfigurationListener {
                    override fun onModifyResult(isSuccess: Boolean) {
                        continuation.resume(isSuccess, null)
                    }

                })
            }
        }

    /**
     * Same flow as setLightOptionSwitchConfiguration, but it targets the data-store switch.
     */
    suspend fun setDataStoreOptionSwitchConfiguration(optionValue: Int) =
        withContext(Dispatchers.Default) {
            if (connectMacAddress == null) {
                return@withContext false
            }
            suspendCancellableCoroutine { continuation ->
                manager.setDataStoreOptionSwitch(connectMacAddress!!,
                    optionValue,
                    object : OnModifyConfigurationListener {
                        override fun onModifyResult(isSuccess: Boolean) {
                            continuation.resume(isSuccess, null)
                        }

                    })
            }
        }


    /**
     * Unlike the earlier queries, this one ignores isSuccess and returns the model exactly as the
     * manager delivers it.
     */
    suspend fun queryWorkPeriodsConfig() = withContext(Dispatchers.Default) {
        if (connectMacAddress == null) {
            return@withContext null
        }
        suspendCancellableCoroutine<WorkPeriodsListConfig?> { continuation ->
            manager.queryWorkPeriodsConfiguration(connectMacAddress!!,
                object : OnQueryResultListener<WorkPeriodsListConfig> {
                    override fun OnQueryResult(
                        isSuccess: Boolean,
                        model: WorkPeriodsListConfig?
                    ) {
                        continuation.resume(model, null)
                    }

                })
        }
    }

    suspend fun setWorkPeriodsConfig(workPeriodsConfigList: List<WorkPeriodConfig>?) =
        withContext(Dispatchers.Default) {
            if (connectMacAddress == null) {
                return@withContext false
            }
            // The explicit Boolean type argument fixes the type of the suspended result. The other
            // setters infer the same type from resume(isSuccess).
            suspendCancellableCoroutine<Boolean> { continuation ->
                manager.setWorkPeriodsConfiguration(connectMacAddress!!,
                    workPeriodsConfigList, object : OnModifyConfigurationListener {
                        override fun onModifyResult(isSuccess: Boolean) {
                            continuation.resume(isSuccess, null)
                        }
                    })
            }
        }

    /**
     * The four numbers are passed unchanged, in this order, to queryHistoryData. As with
     * queryWorkPeriodsConfig, the model is returned whether or not isSuccess is true.
     */
    suspend fun readHistoryData(
        rules: Int,
        startTime: Long,
        endTime: Long,
        systemTime: Long,
    ) =
        withContext(Dispatchers.Default) {
            if (connectMacAddress == null) {
                return@withContext null
            }
            suspendCancellableCoroutine<HistoryDoorMagnetData?> { continuation ->
                manager.queryHistoryData(
                    connectMacAddress!!,
                    rules,
                    startTime,
                    endTime,
                    systemTime,
                    object : OnQueryResultListener<HistoryDoorMagnetData?> {
                        override fun OnQueryResult(
                            isSuccess: Boolean,
                            model: HistoryDoorMagnetData?
                        ) {
                            continuation.resume(model, null)
                        }

                    })
            }
        }

    /**
     * Builds the file name from the MAC and the current time. A null macAddress is inserted as the
     * text "null", giving a name like DoorSensor-null(…).xls. Writing is left to
     * ExcelUtils.writeS4Excel.
     */
    suspend fun exportHistoryData(
        context: Context?,
        macAddress: String?,
        reportList: List<S4ExcelBean>?
    ): Uri = withContext(Dispatchers.IO) {
        val fileName = "DoorSensor-${macAddress}(${
            TimeUtils.millis2String(
                System.currentTimeMillis(),
                "yyyyMMdd-HHmmss"
            )
        }).xls"
        val exportHistoryData = ExcelUtils.writeS4Excel(context, reportList, fileName)
        // As the last expression of the withContext block, this becomes the Uri that the method
        // returns.
        exportHistoryData
    }


}
