/*
 * Runs a timed BLE scan for MST03 devices and publishes the scan state, filtered results and
 * connection state to observers. startScanJob launches a main-thread coroutine that marks scanning
 * and starts the scan repository. Each repository callback replaces the cached device list and
 * reruns the filter. The scan then stops after five minutes. Setting filterText re-filters the
 * cached list on a background coroutine, and initBleManagerListener must be called before
 * connection states reach connStateListenerLiveData.
 */
package com.melrelix.v3.busi.mst03.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.ble.mst03.bean.MST03Entity
import com.melrelix.ble.mst03.manager.MST03SensorBleManager
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.v3.busi.mst03.interfaces.IMST03Listener
import com.melrelix.v3.busi.mst03.repository.MST03SensorConnectRepo
import com.melrelix.v3.busi.mst03.repository.MST03SensorScanRepo
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MST03ScanViewModel : ViewModel(), IMST03Listener.IScanVm, IMST03Listener.IConn{

    val manager: MST03SensorBleManager = MST03SensorBleManager.getInstance()

    /**
     * Tracks only this view model's scan job: set true when the job starts and false in stopScan.
     * isScanning() asks the manager instead.
     */
    @Volatile var isScan = AtomicBoolean(false)
        private set

    private var scanJob: Job? = null

    private var filterJob: Job? = null

    private val scanRepo = MST03SensorScanRepo()

    /**
     * 所有设备（过滤前的原始数据）
     */
    @Volatile
    private var allDeviceList = ArrayList<MST03Entity>()

    private val connectRepo: MST03SensorConnectRepo = MST03SensorConnectRepo()

    /**
     * Scan timeout: 5 * 60 * 1000 = 300000 ms, five minutes.
     */
    private val DELAY =  5 * 60 * 1000L


    var scanStateLiveData: MutableResult<Boolean> = MutableResult.Builder<Boolean>()
        .setAllowNullValue(false)
        .create()

    var filterResultsLiveData: MutableResult<List<MST03Entity>> = MutableResult.Builder<List<MST03Entity>>()
        .setAllowNullValue(false)
        .create()

    var connStateListenerLiveData: MutableResult<BleConnectionState> = MutableResult.Builder<BleConnectionState>()
        .setAllowNullValue(false)
        .create()

    /**
     * Lazy, so every call to initBleManagerListener registers the same listener instance; the mac
     * argument is ignored and only the state is published.
     */
    val connectionListener: OnConnStateListener by lazy {
        OnConnStateListener { mac, state ->
            connStateListenerLiveData.value = state
        }
    }

    var connectDevice: MST03Entity? = null


    fun isScanning(): Boolean = manager.isScanning

    fun initBleManagerListener() {
        manager.setOnConnStateListener(connectionListener)
    }

    override fun startScanJob() {
        LogUtils.e("startScanJob")
        // Cancelling the previous job first leaves a single timeout running, so a restart resets
        // the five-minute window.
        scanJob?.cancel()
        //加入filter
        scanJob = viewModelScope.launch(Dispatchers.Main) {
            isScan.set(true)
            scanStateLiveData.value = true
            scanRepo.startScan { list ->
                LogUtils.e("tetetetete", "startScan data =${list.size}")
                // A copy is cached so filterDevices can re-filter it later when filterText changes
                // without a new scan result.
                allDeviceList = ArrayList(list)

                filter(allDeviceList)
            }
            // If the job is cancelled during this delay, the stopScan call below is skipped, so
            // stopScanJob calls stopScan itself.
            delay(DELAY)
            stopScan()
        }
    }

    @Volatile
    var filterText = ""
        set(value) {
            // The field is assigned before filtering so filter reads the new text.
            field = value
            filterDevices()
        }

    private fun filterDevices() {
        filterJob?.cancel()
        filterJob = viewModelScope.launch(Dispatchers.Default) {
            filter(allDeviceList)
        }
    }

    private fun filter(list: ArrayList<MST03Entity>) {
        if (filterText.isNotEmpty()) {
            val list1 = ArrayList<MST03Entity>()
            list.forEach {
                // Matching is case-insensitive on the name or on the MAC with colons removed, e.g.
                // "a1b2" matches "A1:B2:C3:D4:E5:F6", since that becomes "a1b2c3d4e5f6".
                if (it.name.lowercase().contains(filterText.lowercase()) || it.macAddress.replace(":","").lowercase().contains(filterText.lowercase())) {
                    list1.add(it)
                }
            }
            // postValue is used because filter runs on either the main or the default dispatcher.
            filterResultsLiveData.postValue(list1)
        } else {
            // With no filter text the cached list itself is posted, not a copy; each scan update
            // replaces it with a new list.
            filterResultsLiveData.postValue(allDeviceList)
        }
    }

    override fun stopScanJob() {
        // The job is cancelled only while flagged as scanning, but stopScan runs either way.
        if (isScan.get()) {
            scanJob?.cancel()
        }
        stopScan()
    }

    private fun stopScan() {
        scanRepo.stopScan()
        isScan.set(false)
        scanStateLiveData.postValue(false)
    }

    override fun connect(module: MST03Entity) {
        // Remembers the device passed to connect until disconnect clears it.
        connectDevice = module
        connectRepo.connect(module)
    }

    override fun setSecretKey(mac: String, password: String) {
        manager.setSecretKey(mac, password)
    }


    override fun disconnect(mac: String) {
        connectRepo.disconnect(mac)
        connectDevice = null
    }
}
