/*
 * Runs a timed asset tag scan and publishes a filtered device list and a scanning state through
 * MutableResult objects. Each list from MTB02ScanRepo replaces allDeviceList and is filtered.
 * Changing filterText or filterRssi re-filters the last list on a background coroutine.
 */
package com.valnora.v3.busi_mtb02.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kunminx.architecture.domain.message.MutableResult
import com.valnora.mtb02.bean.AssetTagSensor
import com.valnora.mtb02.manager.AssetTagSensorBleManager
import com.valnora.v3.busi_mtb02.interfaces.IMTB02Listener
import com.valnora.v3.busi_mtb02.repository.MTB02ConnectRepo
import com.valnora.v3.busi_mtb02.repository.MTB02ScanRepo

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MTB02ScanViewModel : ViewModel(), IMTB02Listener.IScanVm, IMTB02Listener.IConn {

    private var scanJob: Job? = null

    private var filterJob: Job? = null

    val manager = AssetTagSensorBleManager.getInstance()

    @Volatile
    var isScan: AtomicBoolean = AtomicBoolean(false)
        private set

    @Volatile
    var filterText: String = ""
        set(value) {
            field = value
            filterDevices()
        }

    @Volatile
    var filterRssi: Int = -100
        set(value) {
            field = value
            filterDevices()
        }

    @Volatile
    internal var allDeviceList = arrayListOf<AssetTagSensor>()

    var scanStateLiveData: MutableResult<Boolean> = MutableResult.Builder<Boolean>()
        .setAllowNullValue(false)
        .create()

    var filterResultsLiveData: MutableResult<List<AssetTagSensor>> =
        MutableResult.Builder<List<AssetTagSensor>>()
            .setAllowNullValue(false)
            .create()

    private val scanRepo = MTB02ScanRepo()

    private val connectRepo = MTB02ConnectRepo()

    private val DELAY = 12 * 3600 * 1000L

    override fun startScanJob() {
        // Cancelling the previous job only drops its pending timed stop; it does not call stopScan
        // on the repo.
        scanJob?.cancel()
        scanJob = viewModelScope.launch(Dispatchers.Main) {
            isScan.set(true)
            scanStateLiveData.value = true
            scanRepo.startScan {
                // Copying the delivered list keeps later background re-filters off the manager's
                // list instance.
                allDeviceList = ArrayList(it)
                filter(allDeviceList)
            }
            // DELAY is 43,200,000 ms, so a job that is not cancelled stops the scan after twelve
            // hours.
            delay(DELAY)
            stopScan()
        }
    }

    private fun filterDevices() {
        filterJob?.cancel()
        // A pending earlier filter run is cancelled, and this run reads allDeviceList as it stands
        // when it starts.
        filterJob = viewModelScope.launch(Dispatchers.Default) {
            filter(allDeviceList)
        }
    }

    private fun filter(list: ArrayList<AssetTagSensor>) {
        val filterList = arrayListOf<AssetTagSensor>()

        // 筛选
        list.forEach {
            // A device passes when its MAC contains the text, ignoring colons and case, and its
            // RSSI is at least filterRssi. For example, "AB:cd" matches "01:AB:CD:EF", and at -70
            // a tag at -65 passes while one at -80 does not.
            val canFilter = if (filterText.isNotEmpty()) {
                val mac = it.macAddress.replace(":", "").lowercase()
                val text = filterText.replace(":", "").lowercase()
                if (mac.contains(text)) {
                    it.rssi >= filterRssi
                } else {
                    false
                }
            } else {
                it.rssi >= filterRssi
            }
            if (canFilter) filterList.add(it)
        }

        // 更新
        filterResultsLiveData.postValue(filterList)
    }

    override fun stopScanJob() {
        // When the flag is already false the job is not cancelled, but stopScan still runs every
        // time.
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
        return manager.isScanning
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling viewModelScope does not reach the repo scan, so it is stopped here.
        stopScan()
    }


    override fun setSecretKey(password: String) {
       manager.setSecretKey(password)
    }
}
