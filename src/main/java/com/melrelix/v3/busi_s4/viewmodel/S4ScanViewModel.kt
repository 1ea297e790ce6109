/*
 * Drives BLE scanning and connecting for one screen. A scan started through scanRepo sends device
 * lists into allDeviceList, and each list is filtered by filterText on name or colon-free MAC
 * before the matches are posted to filterResultsLiveData. Scan state is kept in scanFlag and
 * scanStateLiveData; a scan ends after DELAY, on stopScanJob, or when the view model is cleared.
 * Connection state reaches connStateListenerLiveData only after initBleManagerListener registers
 * connectionListener with the shared manager.
 */
package com.melrelix.v3.busi_s4.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.ble.s4.bean.S4SensorEntity
import com.melrelix.ble.s4.manager.S4SensorBleManager
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.v3.busi_s4.interfaces.IS4Listener
import com.melrelix.v3.busi_s4.repository.ConnectRepo
import com.melrelix.v3.busi_s4.repository.ScanRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class S4ScanViewModel : ViewModel(), IS4Listener.IScanVm, IS4Listener.IConn {
    val manager = S4SensorBleManager.getInstance()

    /**
     * Set true when a scan job starts and false in stopScan; stopScanJob reads it to decide
     * whether to cancel scanJob.
     */
    private val scanFlag = AtomicBoolean(false)
    fun isScan(): AtomicBoolean {
        return scanFlag
    }

    private var scanJob: Job? = null

    private var filterJob: Job? = null


    @Volatile
    var filterText: String = ""
        set(value) {
            field = value
            filterDevices()
        }

    @Volatile
    private var allDeviceList = ArrayList<S4SensorEntity>()

    var scanStateLiveData = MutableResult.Builder<Boolean>().setAllowNullValue(false).create()

    var filterResultsLiveData = MutableResult.Builder<List<S4SensorEntity>>().setAllowNullValue(false).create()

    var connStateListenerLiveData = MutableResult.Builder<BleConnectionState>().setAllowNullValue(false).create()

    private val scanRepo = ScanRepo()
    private val connectRepo = ConnectRepo()
    var connectDevice: S4SensorEntity? = null

    // A scan stops on its own after this many milliseconds
    private val DELAY = 1000 * 60 * 5L

    /**
     * Any earlier scan job is cancelled first, so only one timeout is pending; stopScan runs after
     * the DELAY wait unless the job is cancelled before then.
     */
    override fun startScanJob() {
        scanJob?.cancel()
        scanJob = viewModelScope.launch(Dispatchers.Main) {
            isScan().set(true)
            scanStateLiveData.value = true
            scanRepo.startScan {
                LogUtils.e("tetetetete", "startScan data =" + it.size)
                // Copies the callback list so allDeviceList, and the list posted from it, is not
                // the repo's own object.
                allDeviceList = ArrayList(it)
                filter(allDeviceList)
            }
            delay(DELAY)
            stopScan()
        }
    }

    private fun filterDevices() {
        filterJob?.cancel()
        filterJob = viewModelScope.launch(Dispatchers.Default) {
            filter(allDeviceList)
        }
    }

    private fun filter(it: ArrayList<S4SensorEntity>) {
        if (filterText.isNotEmpty()) {
            val lt = it.filter { device ->
                device.name.lowercase().contains(filterText.lowercase()) || device.macAddress.replace(":", "").lowercase().contains(filterText.lowercase())
            }
            filterResultsLiveData.postValue(lt)
        } else {
            // An empty filter text posts the whole list; each scan callback replaces it with a
            // new list instead of clearing and refilling it.
            filterResultsLiveData.postValue(allDeviceList)
        }
    }

    override fun stopScanJob() {
        // The job is cancelled only while flagged as scanning, but stopScan always runs so the
        // repo and scan state are reset.
        if (isScan().get()) {
            scanJob?.cancel()
        }
        stopScan()
    }

    private fun stopScan() {
        scanRepo.stopScan()
        isScan().set(false)
        scanStateLiveData.postValue(false)
    }

    fun isScanning(): Boolean = manager.isScanning

    override fun connect(module: S4SensorEntity) {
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

    val connectionListener by lazy {
        OnConnStateListener { _, state ->
            connStateListenerLiveData.value = state
        }
    }

    /**
     * Must be called before any connection state appears in connStateListenerLiveData.
     */
    fun initBleManagerListener() {
        manager.setOnConnStateListener(connectionListener)
    }

    /**
     * Stops the repo's scan; the jobs in viewModelScope are cancelled by the framework when the
     * view model is cleared.
     */
    override fun onCleared() {
        stopScan()
        super.onCleared()
    }

}
