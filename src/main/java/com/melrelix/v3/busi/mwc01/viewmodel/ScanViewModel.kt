/*
 * Runs a timed Bluetooth scan for repeater devices, filters the found list by text, and passes
 * connect, disconnect, key, reset and power-off requests to the manager and repositories.
 * startScanJob launches a coroutine that lets ScanRepo push device lists into allDeviceList and
 * stops the scan after five minutes unless stopScanJob cancels it first. Each new device list, and
 * each change to filterText, runs filter, which posts matches to filterResultsLiveData. Connection
 * states reach connStateListenerLiveData once initBleManagerListener has registered
 * connectionListener, and reset and shutdown depend on connect having set connectDevice.
 */
package com.melrelix.v3.busi.mwc01.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.ble.repeater.bean.RepeaterEntity
import com.melrelix.ble.repeater.manager.RepeaterBleManager
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener
import com.melrelix.v3.busi.mwc01.interfaces.IMwc01Listener
import com.melrelix.v3.busi.mwc01.repository.ConnectRepo
import com.melrelix.v3.busi.mwc01.repository.ScanRepo

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class ScanViewModel: ViewModel(), IMwc01Listener.IScanVm,IMwc01Listener.IConn {

    val manager: RepeaterBleManager = RepeaterBleManager.getInstance()

    @Volatile
    private var isScan: AtomicBoolean = AtomicBoolean(false)

    fun isScan() = isScan
    /**
     * Cancelling the previous job first keeps a single timer running, so calling this again
     * restarts the five-minute window.
     */
    override fun startScanJob() {
        scanJob?.cancel()
        scanJob = viewModelScope.launch(Dispatchers.Main) {
            isScan.set(true)
            scanStateLiveData.value = true
            // Each callback replaces the whole stored list instead of appending to it.
            scanRepo.startScan {
                allDeviceList.clear()
                allDeviceList.addAll(it)
                filter(allDeviceList)
            }
           // If the job is cancelled during this wait, the stopScan call below never runs, so
           // stopScanJob calls stopScan itself.
           delay(DELAY)
            stopScan()
        }
    }

    private var scanJob: Job? = null

    @Volatile
    var filterText: String = ""
        set(value) {
            field = value
            filterDevices()
        }

    private var filterJob: Job? = null

    private fun filterDevices() {
        filterJob?.cancel()
        // Filtering works on a copy so the background coroutine does not iterate the list while a
        // scan callback clears and refills it.
        val snapshot = ArrayList(allDeviceList)
        filterJob = viewModelScope.launch(Dispatchers.Default) {
            filter(snapshot)
        }
    }

    @Volatile
    private var allDeviceList: ArrayList<RepeaterEntity> = ArrayList()

    /**
     * A device matches when the filter text appears, ignoring case, in its name or in its MAC with
     * the colons removed; for example "a1b2" matches "A1:B2:C3:D4:E5:F6". With an empty filter,
     * the full device list is posted.
     */
    private fun filter(list: ArrayList<RepeaterEntity>){
        if (filterText.isNotEmpty()){
            val results = ArrayList<RepeaterEntity>()
            for (en in list){
                if (en.name.lowercase().contains(filterText.lowercase())
                    || (en.macAddress.replace(":","").lowercase().contains(filterText.lowercase()))
                ){
                    results.add(en)
                }
            }
            // postValue is used because filter also runs on the Default dispatcher, off the main
            // thread.
            filterResultsLiveData.postValue(results)
        }else{
            filterResultsLiveData.postValue(allDeviceList)
        }
    }

    override fun stopScanJob() {
        // The job is cancelled only while the flag is set, but stopScan runs on every call.
        if (isScan.get())
            scanJob?.cancel()
        stopScan()
    }

    private fun stopScan(){
        scanRepo.stopScan()
        isScan.set(false)
        scanStateLiveData.postValue(false)
    }

    fun isScanning() = manager.isScanning

    var scanStateLiveData: MutableResult<Boolean> = MutableResult.Builder<Boolean>()
        .setAllowNullValue(false)
        .create()

    var filterResultsLiveData: MutableResult<List<RepeaterEntity>> = MutableResult.Builder<List<RepeaterEntity>>()
        .setAllowNullValue(false)
        .create()

    private val scanRepo: ScanRepo = ScanRepo()

    /**
     * 5 × 60 × 1000 = 300000 milliseconds.
     */
    private val DELAY: Long = 5*60*1000 //scan duration is 5 minutes

    var connStateListenerLiveData: MutableResult<BleConnectionState> =
        MutableResult.Builder<BleConnectionState>().setAllowNullValue(false).create()

    /**
     * The device is stored before connecting so that reset and shutdown can read its MAC address.
     */
    override fun connect(radarSensor: RepeaterEntity) {
        connectDevice = radarSensor
        connectRepo.connect(radarSensor)
    }

    override fun setSecretKey(mac: String, password: String) {
        manager.setSecretKey(mac, password)
    }

    override fun disconnect(mac: String) {
        connectRepo.disconnect(mac)
        connectDevice = null
    }


    val connectionListener: OnConnStateListener by lazy {
        OnConnStateListener { device, connectState ->
            connStateListenerLiveData.setValue(connectState)
        }
    }

    var connectDevice: RepeaterEntity? = null

    private val connectRepo: ConnectRepo = ConnectRepo()

    fun initBleManagerListener() {
        manager.setOnConnStateListener(connectionListener)
    }

    /**
     * Returns false when no device is stored; otherwise it suspends until the manager's callback
     * resumes it with the reported status.
     */
    suspend fun reset(): Boolean = withContext(Dispatchers.Default) {
        if (connectDevice?.macAddress == null) {
            return@withContext false
        }

        suspendCancellableCoroutine { continuation ->
            manager.reset(connectDevice?.macAddress!!,
                OnModifyConfigurationListener{ status ->
                    continuation.resume(status, null)
                })
        }
    }

    /**
     * Follows the same pattern as reset but sends a power-off command.
     */
    suspend fun shutdown(): Boolean = withContext(Dispatchers.Default) {
        if (connectDevice?.macAddress == null) {
            return@withContext false
        }

        suspendCancellableCoroutine { continuation ->
            manager.powerOff(connectDevice?.macAddress!!,
                OnModifyConfigurationListener{ status ->
                    continuation.resume(status, null)
                })
        }
    }
}
