/*
 * Drives PT100 sensor scanning and connecting for the UI through the shared PT100SensorBleManager
 * and two repositories, and publishes results through MutableResult holders. startScanJob starts a
 * scan whose callback replaces the cached device list and republishes it filtered, and the same
 * coroutine stops the scan after a fixed timeout. Setting filterText refilters the cache in the
 * background. Connection states arrive only after initBleManagerListener registers
 * connectionListener with the manager.
 */
package com.melrelix.v3.mst01.pt100.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.ble.mst01.pt100.bean.PT100SensorEntity
import com.melrelix.ble.mst01.pt100.manager.PT100SensorBleManager
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.v3.mst01.pt100.interfaces.IPT100SensorListener
import com.melrelix.v3.mst01.pt100.repository.PT100SensorConnectRepo
import com.melrelix.v3.mst01.pt100.repository.PT100SensorScanRepo

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PT100ScanViewModel : ViewModel(), IPT100SensorListener.IScanVm, IPT100SensorListener.IConn {
    val manager: PT100SensorBleManager = PT100SensorBleManager.getInstance()

    private var scanJob: Job? = null
    private var filterJob: Job? = null

    @Volatile
    var isScan = AtomicBoolean(false)
        private set
    @Volatile
    var filterText: String = ""
        set(value) {
            field = value
            // Every assignment, even of unchanged text, refilters the cache at once.
            filterDevices()
        }

    /**
     * 缓存所有扫描的设备
     */
    @Volatile
    internal var allDeviceList = arrayListOf<PT100SensorEntity>()
    var scanStateLiveData: MutableResult<Boolean> = MutableResult.Builder<Boolean>().setAllowNullValue(false).create()
    var filterResultsLiveData: MutableResult<List<PT100SensorEntity>> = MutableResult.Builder<List<PT100SensorEntity>>().setAllowNullValue(false).create()
    var connStateListenerLiveData: MutableResult<BleConnectionState> = MutableResult.Builder<BleConnectionState>().setAllowNullValue(false).create()

    private val connectRepo = PT100SensorConnectRepo()

    var connectDevice: PT100SensorEntity? = null

    /**
     * Scan timeout in milliseconds: 300 * 1000 = 300000 ms, five minutes.
     */
    private val DELAY = 300 * 1000L

    private val scanRepo = PT100SensorScanRepo()

    override fun startScanJob() {
        // Cancelling the prior job drops its pending timeout, so a restart gets a full new window.
        scanJob?.cancel()
        scanJob = viewModelScope.launch(Dispatchers.Main) {
            isScan.set(true)
            scanStateLiveData.value = true
            scanRepo.startScan() {
                allDeviceList = ArrayList(it)
                // Results are published on every callback, so the list follows the current
                // filterText while the scan runs.
                filter(allDeviceList)
            }
            delay(DELAY)
            stopScan()
        }
    }

    private fun filterDevices() {
        filterJob?.cancel()
        // Filtering runs off the main thread; cancelling the previous job drops a pass that has
        // not started yet when the text changes quickly.
        filterJob = viewModelScope.launch(Dispatchers.Default) {
            filter(allDeviceList)
        }
    }

    /**
     * 根据过滤条件更新数据
     * 过滤名称/mac地址
     */
    internal fun filter(list: ArrayList<PT100SensorEntity>) {
        if (filterText.isNotEmpty()) {
            // Matching ignores case on the name or on the MAC with colons removed, so "a1b2"
            // matches a device at A1:B2:C3:D4:E5:F6.
            val newList: List<PT100SensorEntity> = list.filter {
                it.name.lowercase().contains(filterText.lowercase())
                        || it.macAddress.replace(":", "").lowercase().contains(filterText.lowercase())
            }
            // postValue lets this run from both the Default and the Main dispatcher.
            filterResultsLiveData.postValue(newList)
        } else {
            // With an empty filter the cached list itself is published; each scan callback
            // replaces it with a new list instead of clearing and refilling it.
            filterResultsLiveData.postValue(allDeviceList)
        }
    }

    override fun stopScanJob() {
        // The job is cancelled only while flagged as scanning, but stopScan runs either way to
        // reset the repo and state.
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

    fun isScanning(): Boolean {
        // Read from the manager, not from isScan.
        return manager.isScanning()
    }

    override fun connect(module: PT100SensorEntity) {
        connectDevice=module
        connectRepo.connect(module)
    }

    override fun setSecretKey(mac: String, password: String) {
        manager.setSecretKey(mac, password)
    }

    override fun disconnect(mac: String) {
        connectRepo.disconnect(mac)
        connectDevice = null
    }

    val connectionListener: OnConnStateListener by lazy {
        // The mac is ignored, so states from every device land in one holder; it is set through
        // value, not postValue.
        OnConnStateListener { mac, state ->
            connStateListenerLiveData.value = state
        }
    }

    fun initBleManagerListener() {
        // Each call passes the same lazily created listener.
        manager.setOnConnStateListener(connectionListener)
    }
}
