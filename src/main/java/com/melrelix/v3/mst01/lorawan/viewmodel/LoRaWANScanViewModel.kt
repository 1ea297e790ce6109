/*
 * Scans for LoRaWAN sensors over BLE, filters the results by name or MAC, and forwards connect,
 * disconnect and key calls to a repository and a shared manager. startScanJob starts the
 * repository scan, and each scan callback replaces the device list and re-filters it. It then
 * waits DELAY and stops the scan. Setting filterText re-filters the current list on a background
 * dispatcher. Connection states reach connStateListenerLiveData only after initBleManagerListener
 * has registered connectionListener on the manager.
 */
package com.melrelix.v3.mst01.lorawan.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.v3.mst01.lorawan.interfaces.ILoRaWANSensorListener
import com.melrelix.v3.mst01.lorawan.repository.LoRaWANSensorConnectRepo
import com.melrelix.v3.mst01.lorawan.repository.LoRaWANSensorScanRepo
import com.melrelix.v3.mst01_lorawan.bean.LoRaWANSensorEntity
import com.melrelix.v3.mst01_lorawan.manager.LoRaWANSensorBleManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoRaWANScanViewModel : ViewModel(), ILoRaWANSensorListener.IScanVm, ILoRaWANSensorListener.IConn {
    val manager = LoRaWANSensorBleManager.getInstance()


    private var scanJob: Job? = null
    private var filterJob: Job? = null

    /**
     * Set true when a scan coroutine starts and false in stopScan; stopScanJob and onCleared read
     * it.
     */
    @Volatile
    var isScan = AtomicBoolean(false)
        private set


    @Volatile
    var filterText: String = ""
        set(value) {
            field = value
            // Every assignment re-filters at once, even when the text is unchanged.
            filterDevices()
        }

    @Volatile
    private var allDeviceList = ArrayList<LoRaWANSensorEntity>()



    var connectDevice: LoRaWANSensorEntity? = null
    var scanStateLiveData: MutableResult<Boolean> =
        MutableResult.Builder<Boolean>().setAllowNullValue(false).create()
    var filterResultsLiveData: MutableResult<List<LoRaWANSensorEntity>> =
        MutableResult.Builder<List<LoRaWANSensorEntity>>().setAllowNullValue(false).create()
    var connStateListenerLiveData: MutableResult<BleConnectionState> =
        MutableResult.Builder<BleConnectionState>().setAllowNullValue(false).create()


    private val scanRepo = LoRaWANSensorScanRepo()
    private val connectRepo = LoRaWANSensorConnectRepo()


    // Scanning stops on its own after five minutes
    private val DELAY: Long = (1000 * 60 * 5).toLong()


    override fun startScanJob() {
        // A cancelled job never reaches stopScan at its end, so any caller that cancels it must
        // stop the repository scan itself.
        scanJob?.cancel()
        scanJob = viewModelScope.launch(Dispatchers.Main) {
            isScan.set(true)
            scanStateLiveData.setValue(true)
            scanRepo.startScan {
                // The callback list is copied, so filterDevices reads a list the repository no
                // longer holds.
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

    private fun filter(list: ArrayList<LoRaWANSensorEntity>) {
        if (filterText.isNotEmpty()) {
            val temp = ArrayList<LoRaWANSensorEntity>()
            list.forEach {
                // Matching ignores case and checks either the name or the MAC with colons removed.
                // For example, "a1b2" matches the MAC "A1:B2:C3:D4:E5:F6".
                if (it.name.lowercase().contains(filterText.lowercase())
                    || it.macAddress.replace(":", "").lowercase()
                        .contains(filterText.lowercase())
                )
                    temp.add(it)
            }
            // postValue is used because this runs both from the scan callback and on
            // Dispatchers.Default.
            filterResultsLiveData.postValue(temp)
        } else {
            // With empty filter text the full device list itself is posted; each scan callback
            // replaces it with a new list instead of clearing and refilling it.
            filterResultsLiveData.postValue(allDeviceList)
        }
    }


    override fun stopScanJob() {
        // The repository scan is stopped and the false state posted whether or not a scan was
        // running.
        if (isScan.get()) {
            scanJob?.cancel()
        }
        stopScan()
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope cancels the scan job here, but the repository scan has to be stopped
        // explicitly.
        if (isScan.get()) {
            stopScan()
        }
    }

    private fun stopScan() {
        scanRepo.stopScan()
        isScan.set(false)
        scanStateLiveData.postValue(false)
    }

    fun isScanning(): Boolean {
        return manager.isScanning();
    }


    override fun connect(module: LoRaWANSensorEntity) {
        // Kept so that disconnect can clear it afterwards.
        connectDevice = module
        connectRepo.connect(module)
    }

    override fun setSecretKey(mac: String, password: String) {
        manager.setSecretKey(mac, password)
    }

    /**
     * lazy keeps one listener instance, so repeated registrations pass the same object.
     */
    val connectionListener: OnConnStateListener by lazy {
        OnConnStateListener { device, connectState ->
            connStateListenerLiveData.setValue(connectState)
        }
    }


    fun initBleManagerListener() {
        manager.setOnConnStateListener(connectionListener)
    }

    override fun disconnect(mac: String) {
        connectRepo.disconnect(mac)
        connectDevice = null
    }


}
