/*
 * Runs a BLE scan for repeater devices on the main thread for at most five minutes, copies each
 * scan result into a device list, and publishes the subset whose name or colon-stripped MAC
 * contains a keyword. Observers get the scan state, the filtered list and the connection state
 * through three MutableResult holders. Connecting and disconnecting go through a repository. Reset
 * and power-off suspend on the shared manager until its callback answers, and need a device set by
 * connect first. initBleManagerListener must be called before connection states arrive; onCleared
 * removes that listener.
 */
package com.melrelix.v3.busi.mbt02.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener
import com.melrelix.mbt02_repeater.bean.MBTRepeaterEntity
import com.melrelix.mbt02_repeater.manager.MBT02RepeaterBleManager
import com.melrelix.v3.busi.mbt02.interfaces.IMBT02Listener
import com.melrelix.v3.busi.mbt02.repository.ConnectRepo
import com.melrelix.v3.busi.mbt02.repository.ScanRepo

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class ScanViewModel : ViewModel(), IMBT02Listener.IScanVm, IMBT02Listener.IConn {
    /**
     * The manager is a singleton, so its one connection-listener slot is overwritten by
     * initBleManagerListener and cleared in onCleared.
     */
    val manager: MBT02RepeaterBleManager = MBT02RepeaterBleManager.getInstance()
    private var scanJob: Job? = null

    /**
     * 是否正在扫描
     */
    @Volatile
    var isScan: AtomicBoolean = AtomicBoolean(false)
        private set

    /**
     * 过滤关键字
     */
    @Volatile
    var filterText: String = ""
        set(value) {
            // Each new keyword cancels the previous filter job and filters the current list again
            // on a background coroutine.
            field = value
            filterDevices()
        }
    private var filterJob: Job? = null

    /**
     * Replaced by a fresh copy on each scan callback rather than mutated, so a filter job keeps
     * the list it was started with.
     */
    @Volatile
    private var allDeviceList: ArrayList<MBTRepeaterEntity> = ArrayList<MBTRepeaterEntity>()

    /**
     * 是否正在扫描
     */
    var scanStateLiveData: MutableResult<Boolean> = MutableResult.Builder<Boolean>()
        .setAllowNullValue(false)
        .create()

    /**
     * 过滤的结果
     */
    var filterResultsLiveData: MutableResult<List<MBTRepeaterEntity>> =
        MutableResult.Builder<List<MBTRepeaterEntity>>().setAllowNullValue(false).create()

    /**
     * 蓝牙的连接状态
     */
    var connStateListenerLiveData: MutableResult<BleConnectionState> =
        MutableResult.Builder<BleConnectionState>().setAllowNullValue(false).create()
    private val scanRepo: ScanRepo = ScanRepo()
    private val connectRepo: ConnectRepo = ConnectRepo()
    var connectDevice: MBTRepeaterEntity? = null
    /**
     * 5 × 60 × 1000 = 300000 ms, after which the scan job stops the scan by itself.
     */
    private val DELAY = 5 * 60 * 1000L

    val connectionListener: OnConnStateListener by lazy {
        OnConnStateListener { _, connectionState ->
            connStateListenerLiveData.value = connectionState

        }
    }

    override fun startScanJob() {
        // A restart cancels the previous job while it waits, without calling stopScan, so only the
        // new job's timeout or stopScanJob ends the scan.
        if (scanJob != null) {
            scanJob?.cancel()
        }
        scanJob = viewModelScope.launch(Dispatchers.Main) {
            isScan.set(true)
            scanStateLiveData.value = true
            // Every callback list replaces the stored one and is filtered at once.
            scanRepo.startScan { list ->
                allDeviceList = ArrayList<MBTRepeaterEntity>(list)
                filter(allDeviceList)
            }
            delay(DELAY)
            stopScan()
        }
    }

    private fun filterDevices() {
        if (filterJob != null) {
            filterJob?.cancel()
        }
        filterJob = viewModelScope.launch(Dispatchers.Default) {
            filter(allDeviceList)
        }
    }

    /**
     * Matching ignores case, and colons are removed from the MAC only: keyword "a1b2" matches
     * "A1:B2:…", but "a1:b2" matches only through the name. With an empty keyword the whole stored
     * list is published, not the argument.
     */
    private fun filter(list: ArrayList<MBTRepeaterEntity>) {
        if (filterText.isNotEmpty()) {
            val filterList = list.filter {
                it.name.lowercase()
                    .contains(filterText.lowercase()) ||
                        it.macAddress.replace(":", "")
                            .lowercase()
                            .contains(filterText.lowercase())
            }
            filterResultsLiveData.postValue(filterList)
        } else {
            filterResultsLiveData.postValue(allDeviceList)
        }
    }

    override fun stopScanJob() {
        // When no scan is marked as running, the call leaves the repository alone and posts
        // nothing.
        if (isScan.get()) {
            if (scanJob != null) {
                scanJob?.cancel()
            }
            stopScan()
        }
    }

    private fun stopScan() {
        scanRepo.stopScan()
        isScan.set(false)
        scanStateLiveData.postValue(false)
    }

    /**
     * Reads the manager's own scanning state, which can differ from isScan.
     */
    fun isScanning(): Boolean = manager.isScanning()

    override fun connect(radarSensor: MBTRepeaterEntity) {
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

    fun initBleManagerListener() {
        // 设置连接状态监听
        manager.setOnConnStateListener(connectionListener)
    }

    /**
     * The manager is a singleton, so a cleared ViewModel stops its scan and takes its connection
     * listener back off the manager.
     */
    override fun onCleared() {
        stopScanJob()
        manager.setOnConnStateListener(null)
        super.onCleared()
    }

    /**
     * Returns false without calling the manager when no device is connected; otherwise suspends
     * until the listener delivers the manager's result.
     */
    suspend fun reset(): Boolean = withContext(Dispatchers.Default) {
        if (connectDevice?.macAddress == null) return@withContext false
        suspendCancellableCoroutine {
            manager.reset(connectDevice?.macAddress!!, OnModifyConfigurationListener { boolean ->
                it.resume(boolean, null)
            })
        }
    }

    /**
     * Follows the same pattern as reset, but sends power-off to the connected device's MAC.
     */
    suspend fun shutdown(): Boolean = withContext(Dispatchers.Default) {
        if (connectDevice?.macAddress == null) return@withContext false
        suspendCancellableCoroutine {
            manager.powerOff(connectDevice?.macAddress!!, OnModifyConfigurationListener { boolean ->
                it.resume(boolean, null)
            })
        }
    }
}
