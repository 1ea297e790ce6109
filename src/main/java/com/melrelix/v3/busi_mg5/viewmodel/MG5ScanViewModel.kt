/*
 * Manages a scan for cellular gateway devices, a text filter over the scan results, connect and
 * disconnect requests, and configuration calls on the connected gateway. A scan runs in a
 * coroutine for a fixed period. Each batch of results is copied into allDeviceList and passed
 * through filter, which posts the matching devices. Changing filterText re-runs the same filter on
 * the last batch. The settings calls read connectMacAddress, which only connect sets, so they need
 * a prior connect. Each one suspends until the manager's callback delivers one result.
 */
package com.melrelix.v3.busi_mg5.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.ble.v3.bean.FirmwareVersionModel
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.ble.v3.utils.LogUtil
import com.melrelix.v3.busi_mg5.bean.SetATCommandEntity
import com.melrelix.v3.busi_mg5.interfaces.IMG5Listener
import com.melrelix.v3.busi_mg5.repository.MG5ConnectRepo
import com.melrelix.v3.busi_mg5.repository.MG5ScanRepo
import com.rennotia.cellularsdk.bean.CellularGatewayModel
import com.rennotia.cellularsdk.bean.LTEAPNModel
import com.rennotia.cellularsdk.enums.NetworkType
import com.rennotia.cellularsdk.enums.PDAType
import com.rennotia.cellularsdk.manager.CellularGatewayBleManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class MG5ScanViewModel : ViewModel(),
    IMG5Listener.IScanVm, IMG5Listener.IConn {


    /**
     * Set only by connect. When it is null, every suspend settings call returns its fallback value
     * without calling the manager.
     */
    var connectMacAddress: String? = null
    var connectDevice: CellularGatewayModel? = null

    /**
     * Obtained through getInstance, so this shared manager handles every key, OTA check and
     * settings request made here.
     */
    val manager: CellularGatewayBleManager = CellularGatewayBleManager.getInstance()


    /**
     * Holds the running timed scan, so a new start or a stop can cancel it.
     */
    private var scanJob: Job? = null
    /**
     * Only the latest filter run is kept, because each filterText change cancels the previous one
     * before launching another.
     */
    private var filterJob: Job? = null

    // 搜索状态
    @Volatile
    var isScan = AtomicBoolean(false)
        /**
         * Callers can read the flag but cannot swap the AtomicBoolean itself; the flag is flipped
         * only through set inside this class.
         */
        private set

    // 过滤设备
    @Volatile
    var filterText = ""
        set(value) {
            field = value
            // Every assignment re-filters the last scan batch, even when the new value equals the
            // old one.
            filterDevices()
        }

    // 存储扫描到的所有设备列表
    @Volatile
    internal var allDeviceList = ArrayList<CellularGatewayModel>()

    // 搜索状态响应
    var scanStateLiveData = MutableResult.Builder<Boolean>()
        .setAllowNullValue(false)
        .create()

    // 过滤扫描响应
    var filterResultsLiveData = MutableResult.Builder<List<CellularGatewayModel>>()
        .setAllowNullValue(false)
        .create()

    // 连接状态响应
    var connStateListenerLiveData = MutableResult.Builder<BleConnectionState>()
        .setAllowNullValue(false)
        .create()

    // 扫描仓库
    private val scanRepo = MG5ScanRepo()

    // 连接仓库
    private val connectRepo = MG5ConnectRepo()

    // 扫描时间
    private val DELAY = 5000 * 60L

    // 连接状态监听
    val connectionListener by lazy {
        // Created on first access and pushes each connection state into connStateListenerLiveData.
        OnConnStateListener {_,state->
            connStateListenerLiveData.value = state
        }
    }

    // 开始扫描
    override fun startScanJob() {
        LogUtil.e("tetetetete","startScanJob")
        // Cancelling the previous job keeps only one timer alive, so a restart begins a fresh scan
        // window.
        scanJob?.cancel()
        scanJob = viewModelScope.launch(Dispatchers.Main) {
            // This coroutine runs on Main, so the state is set directly with value instead of
            // postValue.
            isScan.set(true)
            scanStateLiveData.value = true
            LogUtil.e("tetetetete","startScan")
            scanRepo.startScan { list ->
                allDeviceList = ArrayList(list)
                filter(allDeviceList)
            }
            // DELAY is 5000 * 60 = 300000 ms, so a scan stops itself after five minutes. If the
            // job is cancelled first, this stopScan never runs.
            delay(DELAY)
            LogUtil.e("tetetetete","stopScan")
            stopScan()
        }
    }

    /**
     * Runs filter on Dispatchers.Default, which is why filter publishes its results with
     * postValue.
     */
    private fun filterDevices() {
        filterJob?.cancel()
        filterJob = viewModelScope.launch(Dispatchers.Default) {
            filter(allDeviceList)
        }
    }

    // 停止扫描
    override fun stopScanJob() {
        // The job is cancelled only while scanning, but stopScan below always runs, so false is
        // posted even when no scan was active.
        if (isScan.get())
            scanJob?.cancel()
        stopScan()
    }

    // 停止扫描
    private fun stopScan() {
        scanRepo.stopScan()
        isScan.set(false)
        // postValue is used because stopScan is reached both from the Main coroutine and from
        // outside callers.
        scanStateLiveData.postValue(false)
    }

    // key
    override fun setSecretKey(
        mac: String,
        password: String
    ) {
        manager.setSecretKey(mac, password)
    }


    // 校验文件
    fun verifyOtaFile(
        zipFilePath: String,
        dfuProductIdTypes: List<String>
    ): Boolean {
        return manager.verifyOtaFile(zipFilePath, dfuProductIdTypes)
    }


    // 连接设备
    override fun connect(cellularGatewayModel: CellularGatewayModel) {
        connectDevice = cellularGatewayModel
        connectMacAddress = cellularGatewayModel.macAddress
        // The device and its MAC are stored before the connect request, whatever its outcome, so
        // later settings calls target this device.
        connectRepo.connect(cellularGatewayModel)
    }


    // 断开连接设备
    override fun disconnect(mac : String?) {
        // A null or empty MAC only writes log lines and sends no disconnect request.
        if(!mac.isNullOrEmpty()){
            connectRepo.disconnect(mac)
        }else{
            Log.e("MinewLog", "---------------------------------")
            Log.e("MinewLog", "Disconnect With Null Mac Addresss")
            Log.e("MinewLog", "---------------------------------")
        }
    }

    /**
     * Keeps devices whose name or MAC contains filterText, ignoring case. For MAC matching the
     * colons are stripped from the device's address only: "BB12" matches AA:BB:12:34:56:78 through
     * "aabb12345678", but "BB:12" does not.
     */
    internal fun filter(list: ArrayList<CellularGatewayModel>) {
        if (filterText.isNotEmpty()) {
            val newList = ArrayList<CellularGatewayModel>()
            for (scanResultModel in list) {
                if (scanResultModel.name.lowercase().contains(
                        filterText.lowercase()
                    )
                    || scanResultModel.macAddress.replace(":", "").lowercase().contains(
                        filterText.lowercase()
                    )
                ) newList.add(
                    scanResultModel
                )
            }
            // A new list is posted, so observers never receive a list that a later filter run
            // mutates.
            filterResultsLiveData.postValue(newList)
        } else {
            // The unfiltered path posts the list itself; each scan update replaces it with a new
            // list, so later updates do not change the object observers hold.
            filterResultsLiveData.postValue(list)
        }
    }



    // MG5的配置数据：参考 Api 说明

    //region setting

    suspend fun getApnInfo() = withContext(Dispatchers.Default) {
        // With a MAC, the coroutine suspends until getLteAPN's callback resumes it with the APN.
        // If the callback never arrives, it stays suspended until cancelled.
        connectMacAddress?.let { mac ->
            return@withContext suspendCancellableCoroutine<LTEAPNModel> { cont ->
                manager.getLteAPN(mac) { _, apn ->
                    cont.resume(apn, null)
                }
            }
        }
        // Reached only when no MAC is set, so callers must handle a null result.
        null
    }

    suspend fun getFirmwareInfo() = withContext(Dispatchers.Default) {
        // Same callback-to-suspend pattern as getApnInfo, returning the firmware version, or null
        // without a MAC.
        connectMacAddress?.let { mac ->
            return@withContext suspendCancellableCoroutine<FirmwareVersionModel> { cont ->
                manager.getFirmwareVersion(mac) { _, firmwareVersionModel ->
                    cont.resume(firmwareVersionModel, null)
                }
            }
        }
        null
    }

    suspend fun getNetworkType() = withContext(Dispatchers.Default) {
        // Same pattern, returning the current network type, or null without a MAC.
        connectMacAddress?.let { mac ->
            return@withContext suspendCancellableCoroutine<NetworkType> { cont ->
                manager.getNetworkType(mac) { _, network ->
                    cont.resume(network, null)
                }
            }
        }
        null
    }

    suspend fun setApnInfo(pdnType: String, apnName: String) =
        withContext(Dispatchers.Default) {
            // pdnType matching is exact and case-sensitive. Any other string, for example "ipv6",
            // falls to PDAType.IPV4.
            connectMacAddress?.let { mac ->
                return@withContext suspendCancellableCoroutine<Boolean> { cont ->
                    manager.setLteAPN(
                        mac,
                        when (pdnType) {
                            "IPV4V6" -> PDAType.IPV4V6
                            "IPV6" -> PDAType.IPV6
                            "IPV4" -> PDAType.IPV4
                            else -> PDAType.IPV4
                        },
                        apnName
                    ) { isSuccess ->
                        cont.resume(isSuccess, null)
                    }
                }
            }
            // false here means no MAC was set and no request was sent, which callers cannot tell
            // apart from a failed request.
            false
        }

    /**
     *    设立APN
     *    pdnType: PDN 类型
     *    authType： 认证类型
     *    userName：账号
     *    passWord： 密码
     */
    suspend fun setApnInfo(
        pdnType: String,
        apnName: String,
        authType: Int,
        userName: String,
        passWord: String
    ) = withContext(Dispatchers.Default) {

        // Same PDN mapping as the shorter overload, with authType, userName and passWord passed
        // through to the manager unchanged.
        connectMacAddress?.let { mac ->
            return@withContext suspendCancellableCoroutine<Boolean> { cont ->
                manager.setLteAPN(
                    mac,
                    when (pdnType) {
                        "IPV4V6" -> PDAType.IPV4V6
                        "IPV6" -> PDAType.IPV6
                        "IPV4" -> PDAType.IPV4
                        else -> PDAType.IPV4
                    },
                    apnName,
                    authType,
                    userName,
                    passWord
                ) { isSuccess ->
                    cont.resume(isSuccess, null)
                }
            }
        }
        false
    }

    suspend fun setATCommand(
        commandsList: List<String>
    ) = withContext(Dispatchers.Default) {
        // Wraps the modem's success flag and message in one SetATCommandEntity.
        connectMacAddress?.let { mac ->
            return@withContext suspendCancellableCoroutine<SetATCommandEntity> { cont ->
                manager.setAtCommandToLTEModem(
                    mac,
                    commandsList
                ) { isSuccess, msg ->
                    cont.resume(SetATCommandEntity(isSuccess, msg), null)
                }
            }
        }
        // Without a MAC, no command is sent and a failure entity carrying this message is
        // returned.
        SetATCommandEntity(false, "mac is empty")
    }

    suspend fun setNetworkType(selectNetworkType: NetworkType) =
        withContext(Dispatchers.Default) {
            // Resumes with the manager's success flag for the chosen network type.
            connectMacAddress?.let { mac ->
                return@withContext suspendCancellableCoroutine<Boolean> { cont ->
                    manager.setNetworkType(mac, selectNetworkType) { isSuccess ->
                        cont.resume(isSuccess, null)
                    }
                }
            }
            false
        }

    suspend fun reset() = withContext(Dispatchers.Default) {
        // The reset result comes from the manager callback. Without a MAC, false is returned and
        // nothing is sent.
        connectMacAddress?.let { mac ->
            return@withContext suspendCancellableCoroutine<Boolean> { cont ->
                manager.reset(mac) { isSuccess ->
                    cont.resume(isSuccess, null)
                }
            }
        }
        false
    }

    suspend fun shutdown() = withContext(Dispatchers.Default) {
        // This calls powerOff on the manager and resumes with its success flag.
        connectMacAddress?.let { mac ->
            return@withContext suspendCancellableCoroutine<Boolean> { cont ->
                manager.powerOff(mac) { isSuccess ->
                    cont.resume(isSuccess, null)
                }
            }
        }
        false
    }

    suspend fun reboot() = withContext(Dispatchers.Default) {
        // Same pattern as reset, using the manager's reboot request.
        connectMacAddress?.let { mac ->
            return@withContext suspendCancellableCoroutine<Boolean> { cont ->
                manager.reboot(mac) { isSuccess ->
                    cont.resume(isSuccess, null)
                }
            }
        }
        false
    }

//endregion

}
