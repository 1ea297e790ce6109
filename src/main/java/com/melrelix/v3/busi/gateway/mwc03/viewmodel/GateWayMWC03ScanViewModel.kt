/*
 * Scans for cellular gateway devices over BLE, filters the results by a text query, connects
 * through a repository, and wraps the manager's callback-based queries and configuration commands
 * as suspend functions. Each scan callback replaces allDeviceList, and filter publishes the
 * matching devices through filterResultsLiveData. Assigning filterText runs the filter again on a
 * background coroutine. startScanJob stops the scan by itself after DELAY, and stopScanJob stops
 * it early. Every query and configuration function targets connectMacAddress, which connect sets;
 * until then each one returns null, false or a failed entity without calling the manager.
 */
package com.melrelix.v3.busi.gateway.mwc03.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.ble.v3.bean.FirmwareVersionModel
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener
import com.melrelix.ble.v3.utils.LogUtil
import com.melrelix.gateway.mwc03.bean.CellularGatewayModel
import com.melrelix.gateway.mwc03.bean.LTEAPNModel
import com.melrelix.gateway.mwc03.enums.NetworkType
import com.melrelix.gateway.mwc03.enums.PDAType
import com.melrelix.gateway.mwc03.interfaces.OnConfigATCommandResultListener
import com.melrelix.gateway.mwc03.manager.CellularGatewayBleManager
import com.melrelix.v3.busi.gateway.mwc03.bean.SetATCommandEntity
import com.melrelix.v3.busi.gateway.mwc03.interfaces.IGateWayMWC03Listener
import com.melrelix.v3.busi.gateway.mwc03.repository.GateWayMWC03ConnectRepo
import com.melrelix.v3.busi.gateway.mwc03.repository.GateWayMWC03ScanRepo
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Serves as both the scan view model and the connection handler, so one instance owns the scan
 * state and the connected device.
 */
class GateWayMWC03ScanViewModel : ViewModel(), IGateWayMWC03Listener.IScanVm,
IGateWayMWC03Listener.IConn {
    /**
     * Holds the running scan coroutine so that a new startScanJob or a stopScanJob can cancel it,
     * including its pending auto-stop delay.
     */
    private var scanJob: Job? = null
    /**
     * Only the latest filter run is tracked; each new filterText cancels the previous job before
     * launching another.
     */
    private var filterJob: Job? = null
    /**
     * Shared singleton that every device query and configuration call below goes through.
     */
    val manager: CellularGatewayBleManager = CellularGatewayBleManager.getInstance()

    @Volatile
    var isScan: AtomicBoolean = AtomicBoolean(false)
        private set

    @Volatile
    var filterText = ""
        set(value) {
            field = value
            filterDevices()
        }

    @Volatile
    private var allDeviceList: ArrayList<CellularGatewayModel> = arrayListOf()

    /**
     * Set to true on the main thread when a scan starts and posted as false whenever stopScan
     * runs.
     */
    var scanStateLiveData: MutableResult<Boolean> =
        MutableResult.Builder<Boolean>().setAllowNullValue(false).create()

    /**
     * Receives either the filtered subset or the whole allDeviceList when filterText is empty.
     */
    var filterResultsLiveData: MutableResult<List<CellularGatewayModel>?> =
        MutableResult.Builder<List<CellularGatewayModel>?>().setAllowNullValue(false).create()

    var connStateListenerLiveData: MutableResult<BleConnectionState> =
        MutableResult.Builder<BleConnectionState>().setAllowNullValue(false).create()

    /**
     * Forwards only the connection state to connStateListenerLiveData and ignores the device
     * address.
     */
    val connectionListener by lazy {
        OnConnStateListener { address, state ->
            connStateListenerLiveData.setValue(state)
        }
    }

    private val scanRepo = GateWayMWC03ScanRepo()
    private val connectRepo = GateWayMWC03ConnectRepo()

    // Scan stops automatically after this many milliseconds.
    private val DELAY = 5 * 60 * 1000L

    /**
     * Set by connect and read by every suspend operation below; null means no device has been
     * chosen yet.
     */
    var connectMacAddress: String? = null
    var connectDevice: CellularGatewayModel? = null

    override fun startScanJob() {
        LogUtil.e("tetetetete","startScanJob")
        // Cancelling first keeps two scans and their auto-stop timers from overlapping when this
        // is called twice.
        scanJob?.cancel()
        scanJob = viewModelScope.launch(Dispatchers.Main) {
            isScan.set(true)
            scanStateLiveData.setValue(true)
            LogUtil.e("tetetetete","startScan")
            // The callback copies the reported list before storing it, so the stored list does not
            // change with the repository's own list.
            scanRepo.startScan { deviceList ->
                allDeviceList = ArrayList(deviceList)
                filter(allDeviceList)
            }
            // 5 * 60 * 1000 gives 300000 ms, so an uncancelled scan stops by itself after five
            // minutes.
            delay(DELAY)
            LogUtil.e("tetetetete","stopScan")
            stopScan()
        }
    }


    /**
     * Matches case-insensitively on the name or on the MAC with its colons removed; for MAC
     * "AC:23:3F:01:02:03" the text "3f01" matches, but "3F:01" does not, because the filter text
     * keeps its colon.
     */
    internal fun filter(originList: ArrayList<CellularGatewayModel>) = if (filterText.isNotEmpty()) {
        val filterList = originList.filter {
            it.name.lowercase().contains(filterText.lowercase())
                    || it.macAddress.replace(":", "")
                .lowercase().contains(filterText.lowercase())
        }
        // postValue is used because filterDevices calls this from the Default dispatcher rather
        // than the main thread.
        filterResultsLiveData.postValue(filterList)
    } else {
        // An empty filter publishes allDeviceList itself, not the passed list; later scan
        // callbacks replace that list with a new one rather than modifying it.
        filterResultsLiveData.postValue(allDeviceList)
    }

    /**
     * Runs the filter off the main thread against whatever allDeviceList currently holds, so a new
     * query applies without waiting for the next scan result.
     */
    private fun filterDevices() {
        filterJob?.cancel()
        filterJob = viewModelScope.launch(Dispatchers.Default) {
            filter(allDeviceList)
        }
    }

    /**
     * stopScan runs even when no scan is active, so the repository stop and the false scan state
     * are always issued.
     */
    override fun stopScanJob() {
        if (isScan.get()) {
            scanJob?.cancel()
        }
        stopScan()
    }

    /**
     * Reached both from the end of the auto-stop delay and from stopScanJob, so it posts its state
     * instead of setting it directly.
     */
    private fun stopScan() {
        scanRepo.stopScan()
        isScan.set(false)
        scanStateLiveData.postValue(false)
    }

    /**
     * Passes the key straight to the manager for the given MAC.
     */
    override fun setSecretKey(mac: String, password: String) {
        manager.setSecretKey(mac, password)
    }

    /**
     * Returns the manager's verdict on the zip file and the allowed product id types unchanged.
     */
    fun verifyOtaFile(zipFilePath: String, dfuProductIdTypes: List<String>): Boolean {
        return manager.verifyOtaFile(zipFilePath, dfuProductIdTypes)
    }

    /**
     * The device and its MAC are recorded before connecting so the suspend operations below target
     * this device.
     */
    override fun connect(cellularGatewayModel: CellularGatewayModel) {
        connectDevice = cellularGatewayModel
        connectMacAddress = cellularGatewayModel.macAddress
        connectRepo.connect(cellularGatewayModel)
    }

    /**
     * A null or empty MAC only logs an error and sends no disconnect.
     */
    override fun disconnect(mac: String?) {
        if (mac == null || mac.isEmpty()) {
            Log.e("MinewLog", "---------------------------------")
            Log.e("MinewLog", "Disconnect With Null Mac Addresss")
            Log.e("MinewLog", "---------------------------------")
        } else {
            connectRepo.disconnect(mac)
        }
    }


    /**
     * Suspends on the Default dispatcher until the manager's callback fires, and returns the model
     * as reported; isSuccess is ignored, so a failed query yields whatever model the callback
     * passed, possibly null.
     */
    suspend fun getApnInfo(): LTEAPNModel? = withContext(Dispatchers.Default) {
        suspendCancellableCoroutine<LTEAPNModel?> { cancellableContinuation ->
            if (connectMacAddress == null) {
                cancellableContinuation.resume(null, null)
            } else {
                manager.getLteAPN(connectMacAddress!!, object : OnQueryResultListener<LTEAPNModel> {
                    override fun OnQueryResult(isSuccess: Boolean, lteAPNModel: LTEAPNModel?) {
                        cancellableContinuation.resume(lteAPNModel, null)
                    }
                })
            }
        }
    }

    /**
     * Follows the same callback-to-suspend pattern as getApnInfo, returning the reported firmware
     * model and ignoring isSuccess.
     */
    suspend fun getFirmwareInfo(): FirmwareVersionModel? = withContext(Dispatchers.Default) {
        suspendCancellableCoroutine<FirmwareVersionModel?> { cancellableContinuation ->
            if (connectMacAddress == null) {
                cancellableContinuation.resume(null, null)
            } else {
                manager.getFirmwareVersion(connectMacAddress!!,
                    object : OnQueryResultListener<FirmwareVersionModel> {
                        override fun OnQueryResult(
                            isSuccess: Boolean,
                            firmwareVersionModel: FirmwareVersionModel?,
                        ) {
                            cancellableContinuation.resume(firmwareVersionModel, null)
                        }
                    })
            }
        }
    }

    /**
     * Same pattern as getApnInfo; the caller stays suspended until the manager answers or the
     * coroutine is cancelled.
     */
    suspend fun getNetworkType(): NetworkType? = withContext(Dispatchers.Default) {
        suspendCancellableCoroutine<NetworkType?> { cancellableContinuation ->
            if (connectMacAddress == null) {
                cancellableContinuation.resume(null, null)
            } else {
                manager.getNetworkType(
                    connectMacAddress!!,
                    object : OnQueryResultListener<NetworkType> {
                        override fun OnQueryResult(
                            isSuccess: Boolean,
                            networkType: NetworkType?,
                        ) {
                            cancellableContinuation.resume(networkType, null)
                        }
                    })
            }
        }
    }

    /**
     * Maps pdnType case-sensitively: "IPV4V6" and "IPV6" map to their own types, and anything
     * else, such as "ipv6" or an empty string, falls back to IPV4. The result is the manager's
     * modify flag.
     */
    suspend fun setApnInfo(pdnType: String, apnName: String): Boolean = withContext(Dispatchers.Default) {
        suspendCancellableCoroutine<Boolean> { cancellableContinuation ->
            if (connectMacAddress == null) {
                cancellableContinuation.resume(false, null)
            } else {
                val pdaTypeValue = when (pdnType) {
                    "IPV4V6" -> {
                        PDAType.IPV4V6
                    }
                    "IPV6" -> {
                        PDAType.IPV6
                    }
                    else -> {
                        PDAType.IPV4
                    }
                }
                manager.setLteAPN(
                    connectMacAddress!!,
                    pdaTypeValue,
                    apnName,
                    object : OnModifyConfigurationListener {
                        override fun onModifyResult(flag: Boolean) {
                            cancellableContinuation.resume(flag, null)
                        }
                    })
            }
        }
    }

    /**
     * Same as the two-argument setApnInfo, but also passes the auth type, user name and password
     * to the manager, which may be null.
     */
    suspend fun setApnInfo(
        pdnType: String,
        apnName: String,
        authType: Int,
        userName: String?,
        passWord: String?,
    ): Boolean =
        withContext(Dispatchers.Default) {
            suspendCancellableCoroutine<Boolean> { cancellableContinuation ->
                if (connectMacAddress == null) {
                    cancellableContinuation.resume(false, null)
                } else {
                    val pdaTypeValue = when (pdnType) {
                        "IPV4V6" -> {
                            PDAType.IPV4V6
                        }
                        "IPV6" -> {
                            PDAType.IPV6
                        }
                        else -> {
                            PDAType.IPV4
                        }
                    }
                    manager.setLteAPN(
                        connectMacAddress!!,
                        pdaTypeValue,
                        apnName,
                        authType,
                        userName,
                        passWord,
                        object : OnModifyConfigurationListener {
                            override fun onModifyResult(flag: Boolean) {
                                cancellableContinuation.resume(flag, null)
                            }
                        })
                }
            }
        }

    /**
     * Sends the whole list in one call and wraps the modem's success flag and result text; with no
     * connected MAC it returns a failure carrying a fixed message.
     */
    suspend fun setATCommand(commandsList: List<String>): SetATCommandEntity = withContext(Dispatchers.Default) {
        suspendCancellableCoroutine<SetATCommandEntity> { cancellableContinuation ->
            if (connectMacAddress == null) {
                cancellableContinuation.resume(SetATCommandEntity(false, "mac is empty"), null)
            } else {
                manager.setAtCommandToLTEModem(
                    connectMacAddress!!,
                    commandsList,
                    object : OnConfigATCommandResultListener {
                        override fun OnConfigResult(
                            isSuccess: Boolean,
                            result: String,
                        ) {
                            cancellableContinuation.resume(
                                SetATCommandEntity(
                                    isSuccess,
                                    result
                                ),
                                null
                            )
                        }
                    },
                )
            }
        }
    }


    /**
     * Returns the manager's modify flag for the selected network type, or false when no device is
     * connected.
     */
    suspend fun setNetworkType(selectNetworkType: NetworkType): Boolean = withContext(Dispatchers.Default) {
        suspendCancellableCoroutine<Boolean> { cancellableContinuation ->
            if (connectMacAddress == null) {
                cancellableContinuation.resume(false, null)
            } else {
                manager.setNetworkType(connectMacAddress!!, selectNetworkType,
                    object : OnModifyConfigurationListener {
                        override fun onModifyResult(flag: Boolean) {
                            cancellableContinuation.resume(flag, null)
                        }
                    })
            }
        }
    }

    /**
     * Returns the manager's modify flag for the reset, or false when no device is connected.
     */
    suspend fun reset(): Boolean = withContext(Dispatchers.Default) {
        suspendCancellableCoroutine<Boolean> { cancellableContinuation ->
            if (connectMacAddress == null) {
                cancellableContinuation.resume(false, null)
            } else {
                manager.reset(connectMacAddress!!, object : OnModifyConfigurationListener {
                    override fun onModifyResult(flag: Boolean) {
                        cancellableContinuation.resume(flag, null)
                    }
                })
            }
        }
    }

    /**
     * Issues powerOff on the connected device and returns its modify flag, or false when no device
     * is connected.
     */
    suspend fun shutdown(): Boolean = withContext(Dispatchers.Default) {
        suspendCancellableCoroutine<Boolean> { cancellableContinuation ->
            if (connectMacAddress == null) {
                cancellableContinuation.resume(false, null)
            } else {
                manager.powerOff(connectMacAddress!!, object : OnModifyConfigurationListener {
                    override fun onModifyResult(flag: Boolean) {
                        cancellableContinuation.resume(flag, null)
                    }
                })
            }
        }
    }

    /**
     * Returns the manager's modify flag for the reboot, or false when no device is connected.
     */
    suspend fun reboot(): Boolean = withContext(Dispatchers.Default) {
        suspendCancellableCoroutine<Boolean> { cancellableContinuation ->
            if (connectMacAddress == null) {
                cancellableContinuation.resume(false, null)
            } else {
                manager.reboot(connectMacAddress!!, object : OnModifyConfigurationListener {
                    override fun onModifyResult(flag: Boolean) {
                        cancellableContinuation.resume(flag, null)
                    }
                })
            }
        }
    }
}
