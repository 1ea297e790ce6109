/*
 * This view model scans for MG8 devices over BLE, keeps the latest scan batch, filters it by text
 * and runs configuration commands on one connected device. startScanJob starts a Main coroutine
 * that feeds scanRepo results through filter into filterResultsLiveData and stops the scan after
 * DELAY. Setting filterText filters the same stored list again. connect must come first, because
 * it stores connectMacAddress, which every suspend operation reads; without it they return null,
 * false or an error entity. Each suspend operation moves to Dispatchers.Default and turns a
 * one-shot manager callback into a suspended result.
 */
package com.melrelix.v3.busi.mg8.viewmodel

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
import com.rennotia.cellularsdk.bean.LTEAPNModel
import com.melrelix.mg8.bean.MG8Model
import com.melrelix.mg8.enums.NetworkType
import com.melrelix.mg8.enums.PDAType
import com.melrelix.mg8.interfaces.OnConfigATCommandResultListener
import com.melrelix.mg8.manager.MG8BleManager
import com.melrelix.v3.busi.mg8.bean.SetATCommandEntity
import com.melrelix.v3.busi.mg8.interfaces.IMG8Listener
import com.melrelix.v3.busi.mg8.repository.MG8ConnectRepo
import com.melrelix.v3.busi.mg8.repository.MG8ScanRepo
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class MG8ScanViewModel : ViewModel(), IMG8Listener.IScanVm, IMG8Listener.IConn {
    private var filterJob: Job? = null
    private var scanJob: Job? = null
    /**
     * Every operation below goes through this shared manager instance, keyed by the MAC address it
     * is given.
     */
    val manager = MG8BleManager.getInstance()
    @Volatile
    private var isScan = AtomicBoolean(false)
    @Volatile
    var filterText: String = ""
        set(value) {
            // Every assignment filters again, even when the text is unchanged.
            field = value
            filterDevices()
        }
    @Volatile
    private var allDeviceList: ArrayList<MG8Model> = arrayListOf()
    var scanStateLiveData: MutableResult<Boolean> =
        MutableResult.Builder<Boolean>().setAllowNullValue(false).create()
    var filterResultsLiveData: MutableResult<List<MG8Model>> =
        MutableResult.Builder<List<MG8Model>>().setAllowNullValue(false).create()
    var connStateListenerLiveData: MutableResult<BleConnectionState> =
        MutableResult.Builder<BleConnectionState>().setAllowNullValue(false).create()

    private val scanRepo = MG8ScanRepo()
    private val connectRepo = MG8ConnectRepo(
    )
    //扫描时间
    private val DELAY: Long = 5 * 60 * 1000
    var connectDevice : MG8Model?= null
    /**
     * Every suspend operation below targets this address; connect sets it.
     */
    var connectMacAddress: String? = null

    fun isScan(): AtomicBoolean {
        return isScan
    }
    fun verifyOtaFile(zipFilePath: String, dfuProductIdTypes: List<String>): Boolean {
        return manager.verifyOtaFile(zipFilePath, dfuProductIdTypes)
    }

    /**
     * Must be called before connection changes reach connStateListenerLiveData.
     */
    fun initBleManagerListener() {
        manager.setOnConnStateListener(connectionListener)
    }

    /**
     * Lazy, so every registration passes the same listener object. The first callback argument is
     * ignored.
     */
    val connectionListener: OnConnStateListener by lazy {
        OnConnStateListener { s, connectionState ->
            connStateListenerLiveData.value = connectionState
        }
    }

    override fun startScanJob() {
        LogUtil.e("MinewLog", "startScanJob")
        // Cancelling the previous job while it waits in delay ends it before its stopScan, so only
        // the newest job's timer can stop the scan.
        scanJob?.cancel()
        scanJob = viewModelScope.launch(Dispatchers.Main) {
            isScan.set(true)
            scanStateLiveData.value = true
            LogUtil.e("MinewLog", "startScan")
            // Each callback delivers a whole batch that replaces the stored list, not an
            // increment, and then republishes it through filter.
            scanRepo.startScan(
                callback = {
                allDeviceList.clear()
                allDeviceList.addAll(it)
                filter(allDeviceList)
                 },
            )
            // Suspends without blocking Main. If stopScanJob or a new startScanJob cancels here,
            // the stopScan call below is skipped.
            delay(DELAY)
            LogUtil.e("MinewLog", "stopScan")
            stopScan()
        }
    }

    private fun filterDevices() {
        filterJob?.cancel()
        // Only the latest filter request survives, because any pending one is cancelled first.
        filterJob = viewModelScope.launch(Dispatchers.Main) {
            filter(allDeviceList)
        }
    }

    /**
     * Results go out with postValue. This runs on Main, both from the scan callback and from
     * filterDevices.
     */
    private fun filter(list: ArrayList<MG8Model>) {
        // Example: filterText "A1B2" and MAC "AC:23:3F:A1:B2:C3" become "a1b2" and "ac233fa1b2c3",
        // which match. The device's name is also tested.
        if (filterText.isNotEmpty()) {
            // match by name or by MAC address without colons, ignoring case
            val filteredItems = list.filter {
                it.name.lowercase().contains(filterText.lowercase())
                        || it.macAddress.replace(":", "").lowercase()
                    .contains(filterText.lowercase())
            }
            filterResultsLiveData.postValue(filteredItems)
        } else {
            // With empty text, the whole stored list is published, not a filtered copy.
            filterResultsLiveData.postValue(allDeviceList)
        }
    }

    /**
     * Reports the manager's own scanning state, which is separate from the isScan flag here.
     */
    fun isScanning(): Boolean {
        return manager.isScanning
    }

    override fun stopScanJob() {
        // The job is cancelled only while isScan is true. stopScan runs either way, so calling
        // this when idle still stops the repo and posts false.
        if (isScan.get()) {
            scanJob?.cancel()
        }
        stopScan()
    }

    private fun stopScan() {
        scanRepo.stopScan()
        isScan.set(false)
        // Observers get false whether the scan ended by timeout or by stopScanJob.
        scanStateLiveData.postValue(false)
    }


    override fun connect(mg8Model: MG8Model) {
        // The device and its address are stored before connecting, so later operations target this
        // device even while the connection is still being set up.
        connectDevice = mg8Model
        connectMacAddress = mg8Model.macAddress
        connectRepo.connect(mg8Model)
    }

    override fun setSecretKey(macAddress: String, key: String) {
        connectRepo.setSecretKey(macAddress, key)
    }

    override fun disconnect(mac: String?) {
        // With a null or empty address, the call only logs and never reaches the repo.
        if (mac.isNullOrEmpty()) {
            Log.e("MinewLog", "---------------------------------")
            Log.e("MinewLog", "Disconnect With Null Mac Addresss")
            Log.e("MinewLog", "---------------------------------")
        } else {
            connectRepo.disconnect(mac)
        }
    }

    suspend fun getFirmwareInfo(): FirmwareVersionModel? {
        return withContext(Dispatchers.Default) {
            // Without a stored address, this returns null and sends nothing to the device.
            if (connectMacAddress == null) return@withContext null
            // Suspends until the manager calls back once. resume gets no cancellation handler, and
            // the wait has no timeout here.
            suspendCancellableCoroutine { continuation ->
                manager.getFirmwareVersion(
                    connectMacAddress!!,
                    OnQueryResultListener<FirmwareVersionModel> { _, model ->
                        continuation.resume(model, null)
                    }
                )
            }
        }
    }

    /**
     * Returns false without an address; otherwise it returns the success flag from the manager's
     * reset callback.
     */
    suspend fun reset(): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext false
            suspendCancellableCoroutine { continuation ->
                manager.reset(connectMacAddress!!, OnModifyConfigurationListener { success ->
                    continuation.resume(success, null)
                })
            }
        }
    }

    /**
     * Same pattern as reset, using the manager's powerOff command.
     */
    suspend fun shutdown(): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext false
            suspendCancellableCoroutine { continuation ->
                manager.powerOff(connectMacAddress!!, OnModifyConfigurationListener { success ->
                    continuation.resume(success, null)
                })
            }
        }
    }

    /**
     * Returns null without an address; otherwise it returns the type that the query callback
     * reports.
     */
    suspend fun getNetworkType(): NetworkType? {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext null
            suspendCancellableCoroutine { continuation ->
                manager.getNetworkType(
                    connectMacAddress!!,
                    OnQueryResultListener<NetworkType> { _, type ->
                        continuation.resume(type, null)
                    }
                )
            }
        }
    }

    /**
     * Returns false without an address; otherwise it returns whether the manager applied the
     * selected type.
     */
    suspend fun setNetworkType(selectNetworkType: NetworkType): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext false
            suspendCancellableCoroutine { continuation ->
                manager.setNetworkType(
                    connectMacAddress!!,
                    selectNetworkType,
                    OnModifyConfigurationListener { success ->
                        continuation.resume(success, null)
                    }
                )
            }
        }
    }

    /**
     * Returns null without an address; otherwise it returns the APN model from the query callback.
     */
    suspend fun getApnInfo(): LTEAPNModel? {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext null
            suspendCancellableCoroutine { continuation ->
                manager.getLteAPN(
                    connectMacAddress!!,
                    OnQueryResultListener<LTEAPNModel> { _, model ->
                        continuation.resume(model, null)
                    }
                )
            }
        }
    }

    /**
     * The match on pdnType is exact and case-sensitive: "IPV6" gives IPV6, but "ipv6" or any
     * unknown text falls back to IPV4.
     */
    suspend fun setApnInfo(pdnType: String, apnName: String): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext false
            suspendCancellableCoroutine { continuation ->
                val pdaType = when (pdnType) {
                    "IPV4V6" -> PDAType.IPV4V6
                    "IPV6" -> PDAType.IPV6
                    else -> PDAType.IPV4
                }
                manager.setLteAPN(
                    connectMacAddress!!,
                    pdaType,
                    apnName,
                    OnModifyConfigurationListener { success ->
                        continuation.resume(success, null)
                    }
                )
            }
        }
    }

    /**
     * Same PDN mapping as the two-argument overload, and it also passes authType, userName and
     * passWord to the manager.
     */
    suspend fun setApnInfo(
        pdnType: String,
        apnName: String,
        authType: Int,
        userName: String,
        passWord: String
    ): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext false
            suspendCancellableCoroutine { continuation ->
                val pdaType = when (pdnType) {
                    "IPV4V6" -> PDAType.IPV4V6
                    "IPV6" -> PDAType.IPV6
                    else -> PDAType.IPV4
                }
                manager.setLteAPN(
                    connectMacAddress!!,
                    pdaType,
                    apnName,
                    authType,
                    userName,
                    passWord,
                    OnModifyConfigurationListener { success ->
                        continuation.resume(success, null)
                    }
                )
            }
        }
    }

    suspend fun setATCommand(commandsList: List<String>): SetATCommandEntity {
        return withContext(Dispatchers.Default) {
            // Without an address, this returns a failed entity with a message instead of throwing.
            if (connectMacAddress == null) {
                return@withContext SetATCommandEntity(false,"mac is empty")
            }
            // The success flag and response text from the modem callback go straight into the
            // entity.
            suspendCancellableCoroutine { continuation ->
                manager.setAtCommandToLTEModem(
                    connectMacAddress!!,
                    commandsList,
                    OnConfigATCommandResultListener { success, response ->
                        continuation.resume(SetATCommandEntity(success, response), null)
                    }
                )
            }
        }
    }

    /**
     * Returns false without an address; otherwise it returns the manager's reboot success flag.
     */
    suspend fun reboot(): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext false
            suspendCancellableCoroutine { continuation ->
                manager.reboot(connectMacAddress!!, OnModifyConfigurationListener { success ->
                    continuation.resume(success, null)
                })
            }
        }
    }


}
