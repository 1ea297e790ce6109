/*
 * Scans for radar sensors over BLE, filters the results by text, connects to one sensor, and can
 * reset it or power it off. startScanJob feeds each scan result into allDeviceList and then into
 * filterResultsLiveData. Setting filterText filters a copy of that list again. The scan stops on
 * its own after DELAY. connect records connectDevice, which reset and shutdown later read.
 * initBleManagerListener must run before connection states reach connStateListenerLiveData.
 */
package com.melrelix.v3.busi_msr01.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.radar.bean.RadarSensor
import com.melrelix.radar.enums.MSensorConnectionState
import com.melrelix.radar.interfaces.OnConnStateListener
import com.melrelix.radar.manager.RadarSensorBleManager
import com.melrelix.v3.busi_msr01.interfaces.IMsr01Listener
import com.melrelix.v3.busi_msr01.repository.Msr01ConnectRepo
import com.melrelix.v3.busi_msr01.repository.Msr01ScanRepo
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class Msr01ScanViewModel : ViewModel(),
    IMsr01Listener.IScanVm, IMsr01Listener.IConn {

    val manager: RadarSensorBleManager = RadarSensorBleManager.getInstance()
    private var scanJob: Job? = null
    @Volatile
    var isScan: AtomicBoolean = AtomicBoolean(false)
        private set

    // data
    @Volatile
    var filterText: String = ""
        set(value) {
            field = value
            // Each assignment filters the list again, even when the value is unchanged.
            filterDevices()
        }
    @Volatile
    private var allDeviceList: ArrayList<RadarSensor> = arrayListOf()

    var scanStateLiveData = MutableResult.Builder<Boolean>()
        .setAllowNullValue(false).create()
    var filterResultsLiveData = MutableResult.Builder<List<RadarSensor>>()
        .setAllowNullValue(false).create()
    var connStateListenerLiveData = MutableResult.Builder<MSensorConnectionState>()
        .setAllowNullValue(false).create()

    // repo
    private val scanRepo = Msr01ScanRepo()
    private val connectRepo = Msr01ConnectRepo()

    // scanning stops automatically after 12 hours
    private val DELAY = 43200000L

    var connectDevice: RadarSensor? = null


    override fun startScanJob() {
        // Cancelling the previous job keeps a single scan coroutine, so calling this again
        // restarts the 12-hour countdown.
        scanJob?.cancel()
        scanJob = viewModelScope.launch(Dispatchers.Main) {
            isScan.set(true)
            scanStateLiveData.value = true
            // Each callback replaces the list contents in place with the full result, then filters
            // that same list.
            scanRepo.startScan {
                allDeviceList.apply {
                    clear()
                    addAll(it)
                    filter(this)
                }
            }
            // If the job is cancelled, delay throws and stopScan is skipped, so stopScanJob calls
            // stopScan itself.
            delay(DELAY)
            stopScan()
        }
    }

    private fun filterDevices() {
        // 取消上一次的过滤任务
        filterJob?.cancel()

        // 开启一个新的过滤任务
        val snapshot = ArrayList(allDeviceList)
        filterJob = viewModelScope.launch(Dispatchers.Default) {
            filter(snapshot)
        }
    }

    private var filterJob: Job? = null

    private fun filter(filterList: ArrayList<RadarSensor>) {
        if (filterText.isNotEmpty()) {
            filterList.run {
                val temp = arrayListOf<RadarSensor>()
                this.forEach {
                    // Matching ignores case, and colons are stripped from the MAC first:
                    // "AA:BB:12:34:56:78" becomes "aabb12345678", which matches the filter "B123".
                    if (it.name.lowercase().contains(filterText.lowercase()) ||
                        it.macAddress.replace(":", "").lowercase()
                            .contains(filterText.lowercase())
                    ) {
                        temp.add(it)
                    }
                }
                filterResultsLiveData.postValue(temp)
            }
        } else {
            // With empty filter text, every device is posted unfiltered.
            filterResultsLiveData.postValue(allDeviceList)
        }
    }

    override fun stopScanJob() {
        // The scan job is cancelled only while the flag is set, but stopScan still runs, so false
        // is posted even when idle.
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

    fun isScanning():Boolean{
        // Reports the manager's own scanning state, which is separate from isScan.
        return manager.isScanning
    }

    override fun connect(radarSensor: RadarSensor) {
        connectDevice = radarSensor
        connectRepo.connect(radarSensor)
    }

    override fun setSecretKey(password: String) {
        manager.setSecretKey(password)
    }

    override fun disconnect(mac: String) {
        connectRepo.disconnect(mac)
        connectDevice = null
    }

    // 监听
    val connectionListener: OnConnStateListener by lazy {
        OnConnStateListener { _, state ->
            connStateListenerLiveData.value = state
        }
    }

    /** *init manager listener*/
    fun initBleManagerListener() {
        manager.setOnConnStateListener(connectionListener)
    }

    suspend fun reset() = withContext(Dispatchers.Default) {
        // With no recorded device, this returns false without calling the manager.
        if (connectDevice?.macAddress == null) {
            return@withContext false
        }
        // Suspends until the manager's callback delivers a state, and that state is the return
        // value.
        suspendCancellableCoroutine {
            manager.reset(connectDevice?.macAddress!!) { state ->
                it.resume(state, null)
            }
        }
    }

    suspend fun shutdown() = withContext(Dispatchers.Default) {
        if (connectDevice?.macAddress == null) {
            return@withContext false
        }
        suspendCancellableCoroutine {
            // Works like reset: suspends until the power-off callback delivers the state, which is
            // then returned.
            manager.powerOff(connectDevice?.macAddress!!) { state ->
                it.resume(state, null)
            }
        }
    }
}
