/*
 * Runs a Bluetooth scan for asset tag sensors and publishes a filtered device list plus the scan
 * on/off state. startScanJob launches a main-thread coroutine that sets the scanning flags, hands
 * scanRepo a callback that snapshots each reported list and filters it, then stops the scan after
 * DELAY. Changing filterText or filterRssi re-runs the filter on the Default dispatcher over the
 * last snapshot. stopScanJob cancels the timeout coroutine and then stops the repository scan.
 */
package com.valnora.v3.busi_mtb06.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.domain.message.MutableResult
import com.valnora.v3.busi_mtb06.interfaces.IMTB06Listener
import com.valnora.v3.busi_mtb06.repository.MTB06ConnectRepo
import com.valnora.v3.busi_mtb06.repository.MTB06ScanRepo
import com.valnora.v3.mtb06.bean.AssetTagSensor
import com.valnora.v3.mtb06.manager.AssetTagSensorBleManager
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MTB06ScanViewModel : ViewModel(), IMTB06Listener.IScanVm, IMTB06Listener.IConn {
    val manager: AssetTagSensorBleManager = AssetTagSensorBleManager.getInstance()
    private val scanRepo = MTB06ScanRepo()
    private val connectRepo = MTB06ConnectRepo()
    private var scanJob: Job? = null
    private var filterJob: Job? = null
    @Volatile
    var isScan = AtomicBoolean(false)
        private set
    @Volatile
    var filterText = ""
        set(value) {
            field = value
            filterDevices()
        }
    @Volatile
    var filterRssi = -100
        set(value) {
            field = value
            filterDevices()
        }
    @Volatile
    internal var allDeviceList: ArrayList<AssetTagSensor> = arrayListOf()
    var scanStateLiveData = MutableResult.Builder<Boolean>().setAllowNullValue(false).create()
    var filterResultsLiveData =
        MutableResult.Builder<List<AssetTagSensor>>().setAllowNullValue(false).create()

    override fun startScanJob() {
        // Cancelling the previous job keeps a single timeout coroutine alive, so a restart also
        // restarts the timeout.
        scanJob?.cancel()
        scanJob = viewModelScope.launch(Dispatchers.Main) {
            isScan.set(true)
            scanStateLiveData.value = true
            scanRepo.startScan {
                // Copying into a new list gives filter and later filter changes their own
                // snapshot, not the list the repository passed in.
                allDeviceList = ArrayList<AssetTagSensor>(it)
                filter(allDeviceList)
            }
            // After DELAY of 12 hours the scan stops itself, unless stopScanJob cancelled this
            // coroutine first.
            delay(DELAY)
            stopScan()
        }
    }


    private val DELAY = TimeUnit.HOURS.toMillis(12) // 默認的掃描超時時間

    private fun filterDevices() {
        filterJob?.cancel()
        filterJob = viewModelScope.launch(Dispatchers.Default) {
            filter(allDeviceList)
        }
    }

    /**
     * Keeps devices whose rssi is at least filterRssi and, when filterText is non-empty, whose MAC
     * contains it with colons removed and case ignored. For example, "A1:b2" becomes "a1b2" and
     * matches "00:A1:B2:33", which becomes "00a1b233".
     */
    internal fun filter(list: ArrayList<AssetTagSensor>) {
        val filterResults = ArrayList<AssetTagSensor>()
        list.forEach {
            if (filterText.isNotEmpty()) {
                val address = it.macAddress.replace(":", "").lowercase()
                var rText = filterText.replace(":", "").lowercase()
                if (address.contains(rText) && it.rssi >= filterRssi) {
                    filterResults.add(it)
                }
            } else {
                if (it.rssi >= filterRssi) {
                    filterResults.add(it)
                }
            }
        }
        // postValue is used because this runs on Main from the scan callback and on Default from
        // filterDevices.
        filterResultsLiveData.postValue(filterResults)
    }


    override fun stopScanJob() {
        // 停止計時任務
        if (isScan.get()) {
            scanJob?.cancel()
        }
        // 停止掃描
        stopScan()
    }

    /**
     * Shared by the timeout path and stopScanJob. It always posts false, even if no scan was
     * running.
     */
    private fun stopScan() {
        scanRepo.stopScan()
        isScan.set(false)
        scanStateLiveData.postValue(false)
    }

    /**
     * Reports the manager's own scanning state rather than isScan.
     */
    fun isScanning(): Boolean {
        return manager.isScanning
    }

    override fun setSecretKey(password: String) {
        manager.setSecretKey(password)
    }
}
