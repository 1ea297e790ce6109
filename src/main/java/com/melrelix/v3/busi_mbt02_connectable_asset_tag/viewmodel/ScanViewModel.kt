/*
 * Scans for MBT02 connectable asset tags, connects to them and publishes the results for a UI to
 * observe. startScanJob launches a main-thread coroutine that marks scanning as on and sends every
 * device list from ScanRepo into allDeviceList and the filter. It stops the scan after five
 * minutes, and stopScanJob ends it early. Setting filterText re-runs the filter over
 * allDeviceList, which the scan callback and the filter share. Connection state reaches
 * connStateListenerLiveData only after initBleManagerListener registers the listener on the
 * singleton manager. reset and shutdown act on the device that connect stored.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.interfaces.IMBT02ConnectableAssetTagListener
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.repository.ConnectRepo
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.repository.ScanRepo
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean.MBT02ConnectableAssetTagEntity
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.manager.MBT02ConnectableAssetTagBleManager

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class ScanViewModel : ViewModel(), IMBT02ConnectableAssetTagListener.IScanVm,
    IMBT02ConnectableAssetTagListener.IConn {
    val manager = MBT02ConnectableAssetTagBleManager.getInstance()
    private var scanJob: Job? = null
    private var filterJob: Job? = null

    @Volatile
    var isScan: AtomicBoolean = AtomicBoolean(false)
        private set

    @Volatile
    var filterText = ""
        set(value) {
            field = value
            // Every assignment re-runs the filter, even one that sets the same text again.
            filterDevices()
        }

    @Volatile
    var allDeviceList: ArrayList<MBT02ConnectableAssetTagEntity> = arrayListOf()

    var scanStateLiveData = MutableResult.Builder<Boolean>()
        .setAllowNullValue(false)
        .create()

    var filterResultsLiveData = MutableResult.Builder<List<MBT02ConnectableAssetTagEntity>>()
        .setAllowNullValue(false)
        .create()

    var connStateListenerLiveData = MutableResult.Builder<BleConnectionState>()
        .setAllowNullValue(false)
        .create()


    private val scanRepo = ScanRepo()
    private val connectRepo = ConnectRepo()

    var connectDevice: MBT02ConnectableAssetTagEntity? = null

    /**
     * Scan duration: 5 minutes
     */
    private val DELAY: Long = 5 * 60 * 1000

    override fun startScanJob() {
        scanJob?.cancel()
        // The old job is cancelled first, so a second call restarts the five-minute timer and an
        // earlier timer cannot stop a newer scan.
        scanJob = viewModelScope.launch(Dispatchers.Main) {
            isScan.set(true)
            scanStateLiveData.setValue(true)
            scanRepo.startScan { list ->
                allDeviceList.clear()
                allDeviceList.addAll(list)
                filter(allDeviceList)
            }
            delay(DELAY)
            // This runs only if the job was not cancelled during the delay; stopScanJob does its
            // own stop after cancelling.
            stopScan()
        }

    }

    private fun filterDevices() {
        filterJob?.cancel()
        // Cancelling the previous filter job leaves only the latest text's run pending when the
        // text changes quickly.
        filterJob = viewModelScope.launch(Dispatchers.Main) {
            filter(allDeviceList)
        }
    }

    /**
     * Matching ignores case and checks the name or the MAC with colons removed. For example, the
     * text "A1B2" matches MAC "a1:b2:c3:d4:e5:f6", because that MAC becomes "a1b2c3d4e5f6".
     */
    fun filter(list: ArrayList<MBT02ConnectableAssetTagEntity>) {
        if (filterText.isNotEmpty()) {
            val filteredList = list.filter {
                it.name.lowercase().contains(filterText.lowercase()) ||
                        it.macAddress.replace(":", "").lowercase()
                            .contains(filterText.lowercase())
            }
            filterResultsLiveData.postValue(filteredList)
            return
        } else {
            // With empty filter text the whole allDeviceList is posted.
            filterResultsLiveData.postValue(allDeviceList)
        }
    }

    override fun stopScanJob() {
        // Because of the isScan check, a call made while no scan is running, as from onCleared,
        // does nothing.
        if (isScan.get()) {
            scanJob?.cancel()
            stopScan()
        }
    }


    private fun stopScan() {
        scanRepo.stopScan()
        isScan.set(false)
        scanStateLiveData.postValue(false)
    }


    fun isScanning() = manager.isScanning
    override fun connect(radarSensor: MBT02ConnectableAssetTagEntity) {
        connectDevice = radarSensor
        connectRepo.connect(radarSensor)
    }

    override fun setSecretKey(mac: String, password: String) {
        manager.setSecretKey(mac, password)
    }

    override fun disconnect(mac: String) {
        connectRepo.disconnect(mac)
        // With connectDevice cleared, reset and shutdown return false until connect is called
        // again.
        connectDevice = null
    }

    val connectionListener by lazy {
        OnConnStateListener { _, bleConnectionState ->
            connStateListenerLiveData.setValue(bleConnectionState)
        }
    }

    /**
     * connStateListenerLiveData receives no connection state until this has been called.
     */
    fun initBleManagerListener() {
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
     * Returns false without calling the manager when no device is stored. Otherwise the coroutine
     * suspends until the manager's callback hands back its Boolean result.
     */
    suspend fun reset() = withContext(Dispatchers.Default) {
        if (connectDevice?.macAddress == null) return@withContext false
        suspendCancellableCoroutine<Boolean> { cont ->
            manager.reset(connectDevice?.macAddress!!) {
                cont.resume(it, null)
            }
        }
    }

    /**
     * Follows the same pattern as reset, but sends powerOff to the stored device.
     */
    suspend fun shutdown() = withContext(Dispatchers.Default) {
        if (connectDevice?.macAddress == null) return@withContext false
        suspendCancellableCoroutine<Boolean> { cont ->
            manager.powerOff(connectDevice?.macAddress!!) {
                cont.resume(it, null)
            }
        }
    }

}
