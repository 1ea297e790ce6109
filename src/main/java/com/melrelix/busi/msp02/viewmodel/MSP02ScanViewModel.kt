/*
 * Runs scanning, filtering, connecting and device commands for MSP02 devices through the shared
 * MSP02BleManager and two repositories. Each scan callback replaces allDeviceList, which filter()
 * matches against filterText and posts to filterResultsLiveData; setting filterText re-runs that
 * filter on Dispatchers.Default. connect() stores the target model and address, and every suspend
 * command later reads that address, returning null or false if it was never set. Each command
 * wraps a manager callback in suspendCancellableCoroutine on Dispatchers.Default, so connect must
 * come first. Connection state reaches connStateListenerLiveData only after initBleManagerListener
 * registers the listener.
 */
package com.melrelix.busi.msp02.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.ble.v3.bean.FirmwareVersionModel
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.busi.msp02.interfaces.IMSP02Listener
import com.melrelix.busi.msp02.repository.MSP02ConnectRepo
import com.melrelix.busi.msp02.repository.MSP02ScanRepo
import com.melrelix.msp02.bean.AdvertisingParameters
import com.melrelix.msp02.bean.CameraMode
import com.melrelix.msp02.bean.MSP02Model
import com.melrelix.msp02.bean.PassiveInfrared
import com.melrelix.msp02.bean.PhotoImageData
import com.melrelix.msp02.manager.MSP02BleManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class MSP02ScanViewModel : ViewModel(), IMSP02Listener.IScanVm, IMSP02Listener.IConn {

    val manager = MSP02BleManager.getInstance()

    private var scanJob: Job? = null
    private var filterJob: Job? = null
    /**
     * Set by connect and read by every suspend command; while null, those commands return null or
     * false without calling the manager.
     */
    var connectMacAddress: String? = null
    var connectDevice: MSP02Model? = null

    /**
     * Guards startScanJob against launching a second scan while the flag is true; stopScan clears
     * it.
     */
    @Volatile
    var isScan = AtomicBoolean(false)
        private set

    @Volatile
    var filterText: String = ""
        set(value) {
            // The field is assigned before filterDevices runs, because filter() reads filterText
            // when it matches.
            field = value
            filterDevices()
        }

    /**
     * Replaced with a fresh copy on each scan callback rather than mutated, so filterDevices reads
     * a whole snapshot.
     */
    @Volatile
    private var allDeviceList = arrayListOf<MSP02Model>()

    var scanStateLiveData = MutableResult.Builder<Boolean>().setAllowNullValue(false).create()

    var filterResultsLiveData =
        MutableResult.Builder<List<MSP02Model>>().setAllowNullValue(false).create()

    var connStateListenerLiveData =
        MutableResult.Builder<BleConnectionState>().setAllowNullValue(false).create()

    private val scanRepo = MSP02ScanRepo()
    private val connectRepo = MSP02ConnectRepo()
    /**
     * Evaluates to 5 * 1000 * 60 = 300000.
     */
    private val DELAY = 5 * 1000 * 60L

    /**
     * Must be called before connStateListenerLiveData receives any connection state; it registers
     * the single lazily built listener.
     */
    fun initBleManagerListener() {
        manager.setOnConnStateListener(connectionListener)
    }


    /**
     * Forwards only the connection state; the reported MAC address is dropped.
     */
    val connectionListener: OnConnStateListener by lazy {
        OnConnStateListener { macAddress, connectState ->
            connStateListenerLiveData.value = connectState
        }
    }

    fun verifyOtaFile(
        zipFilePath: String,
        dfuProductIdTypes: MutableList<String>
    ): Boolean {
        // Fall back to the connected device's address when none was stored
        var macAddress = connectMacAddress
        if (macAddress.isNullOrEmpty() && !connectDevice?.macAddress.isNullOrEmpty()) {
            macAddress = connectDevice!!.macAddress
        }

        // The chosen address goes to the manager unchanged and may still be null or empty when
        // neither source holds one.
        return manager.verifyOtaFile(macAddress,zipFilePath,dfuProductIdTypes)

    }

    /**
     * Returns at once while a scan is flagged; otherwise it cancels any leftover job and launches
     * on Main.
     */
    override fun startScanJob() {
        if (isScan.get()) return
        scanJob?.cancel()
        scanJob = viewModelScope.launch(Dispatchers.Main) {

            // Set inside the Main coroutine, so the LiveData can be written with value rather than
            // postValue.
            isScan.set(true)
            scanStateLiveData.value = true


            scanRepo.startScan {

                // Copies the delivered list into a new ArrayList before filtering, so the stored
                // list is not the repository's own object.
                allDeviceList = ArrayList(it)
                // Runs on Main here, while filterDevices runs it on Default; filter uses
                // postValue, so it works from either thread.
                filter(allDeviceList)
            }

        }
    }


    /**
     * Cancels any pending filter job before launching a new one over the current allDeviceList.
     */
    private fun filterDevices() {
        filterJob?.cancel()
        filterJob = viewModelScope.launch(Dispatchers.Default) {
            filter(allDeviceList)
        }

    }

    /**
     * Keeps a model when filterText is a case-insensitive substring of its name or of its MAC with
     * colons removed. For example, a MAC of "AA:BB:CC" becomes "aabbcc", which matches "bbc".
     */
    private fun filter(models: ArrayList<MSP02Model>) {
        if (filterText.isNotEmpty()) {
            val filteredResults = ArrayList<MSP02Model>()
            models.forEach {
                // Because colons are stripped only from the MAC, a filter such as "aa:bb" can
                // match only through the name.
                if (it.name.lowercase().contains(filterText.lowercase())
                    || it.macAddress.replace(":", "").lowercase()
                        .contains(filterText.lowercase())
                ) {
                    filteredResults.add(it)
                }
            }
            filterResultsLiveData.postValue(filteredResults)
        } else {
            // An empty filter publishes the whole scan list; each scan callback builds a new
            // list, so a published list is never changed afterwards.
            filterResultsLiveData.postValue(allDeviceList)
        }

    }

    /**
     * Asks the manager directly, so its answer can differ from the isScan flag.
     */
    fun isScanning() = manager.isScanning()


    /**
     * Cancels the coroutine only while flagged as scanning, but always calls stopScan so the
     * repository is told to stop.
     */
    override fun stopScanJob() {
        if (isScan.get()) {
           scanJob?.cancel()
        }
        stopScan()
    }


    private fun stopScan() {
        scanRepo.stopScan()
        isScan.set(false)
        // Uses postValue because stopScan can be called from any thread.
        scanStateLiveData.postValue(false)
    }

    /**
     * Stores the model and its address before connecting, so the commands below target this
     * device.
     */
    override fun connect(mwC03Model: MSP02Model) {
        connectDevice = mwC03Model
        connectMacAddress = mwC03Model.macAddress
        connectRepo.connect(mwC03Model)
    }

    override fun setSecretKey(macAddress: String, key: String) {
        connectRepo.setSecretKey(macAddress, key)
    }

    /**
     * A null or empty address only logs an error, and no disconnect is sent.
     */
    override fun disconnect(mac: String?) {
        if (mac.isNullOrEmpty()) {
            Log.e("MinewLog", "---------------------------------")
            Log.e("MinewLog", "Disconnect With Null Mac Addresss")
            Log.e("MinewLog", "---------------------------------")
        } else {
            connectRepo.disconnect(mac)
        }
    }

    override fun authenticateV3Password(mwC03Model: MSP02Model) {
        connectRepo.authenticateV3Password(mwC03Model)
    }

    /**
     * Returns null when no address is stored; the callback's success flag is ignored and its model
     * is returned as given, possibly null.
     */
    suspend fun getFirmwareInfo() = withContext(Dispatchers.Default) {
        val macAddress = connectMacAddress ?: return@withContext null
        // The resume call passes null, so no cancellation handler is attached.
        return@withContext suspendCancellableCoroutine<FirmwareVersionModel?> { continuation ->
            manager.getFirmwareVersion(macAddress) { result: Boolean, firmwareVersionModel: FirmwareVersionModel? ->
                continuation.resume(firmwareVersionModel, null)
            }
        }
    }

    /* Device Control Starts */
    suspend fun networkConfigOn() = withContext(Dispatchers.Default) {
        // Returns false when no address is stored; otherwise it returns the manager's callback
        // result.
        val macAddress = connectMacAddress ?: return@withContext false
        return@withContext suspendCancellableCoroutine<Boolean> { continuation ->
            manager.networkConfigOn(macAddress) { result: Boolean ->
                continuation.resume(result, null)
            }
        }
    }

    suspend fun reset() = withContext(Dispatchers.Default) {
        // Same pattern as networkConfigOn: false without an address, otherwise the result of
        // manager.reset.
        val macAddress = connectMacAddress ?: return@withContext false
        return@withContext suspendCancellableCoroutine<Boolean> { continuation ->
            manager.reset(macAddress) { result: Boolean ->
                continuation.resume(result, null)
            }
        }

    }

    suspend fun shutdown() = withContext(Dispatchers.Default) {
        // Calls the manager's powerOff; returns false when no address is stored.
        val macAddress = connectMacAddress ?: return@withContext false
        return@withContext suspendCancellableCoroutine<Boolean> { continuation ->
            manager.powerOff(macAddress) { result: Boolean ->
                continuation.resume(result, null)
            }
        }
    }

    suspend fun reboot() = withContext(Dispatchers.Default) {
        // Returns false without an address; otherwise it returns the reboot callback's result.
        val macAddress = connectMacAddress ?: return@withContext false
        return@withContext suspendCancellableCoroutine<Boolean> { continuation ->
            manager.reboot(macAddress) { result: Boolean ->
                continuation.resume(result, null)
            }
        }
    }
    /* Device Control Ends */

    /* Photo Configuration Starts */
    suspend fun downLoadPhoto(offset: Int = 0) = withContext(Dispatchers.Default) {
        // Passes offset, which defaults to 0, straight to the manager; ignores the success flag
        // and returns the image data or null.
        val macAddress = connectMacAddress ?: return@withContext null
        return@withContext suspendCancellableCoroutine<PhotoImageData?> { continuation ->
            manager.downLoadPhoto(macAddress, offset) { _: Boolean, photoImageData: PhotoImageData? ->
                continuation.resume(photoImageData, null)
            }
        }
    }

    /* Photo Configuration Ends */

    /* Advertisement Parameter Configuration Starts */
    suspend fun getAdvertisingParameters() = withContext(Dispatchers.Default) {
        // Returns null without an address; otherwise it returns the parameters from the callback,
        // ignoring its success flag.
        val macAddress = connectMacAddress ?: return@withContext null
        return@withContext suspendCancellableCoroutine<AdvertisingParameters?> { continuation ->
            manager.getAdvertisingParameters(macAddress) { result: Boolean, advertisingParameters: AdvertisingParameters? ->
                continuation.resume(advertisingParameters, null)
            }
        }
    }

    suspend fun setAdvertisingParameters(advertisingParameters: AdvertisingParameters) =
        withContext(Dispatchers.Default) {
            // Returns false without an address; otherwise it returns the manager's result for
            // writing these parameters.
            val macAddress = connectMacAddress ?: return@withContext false
            return@withContext suspendCancellableCoroutine<Boolean> { continuation ->
                manager.setAdvertisingParameters(
                    macAddress, advertisingParameters
                ) { result: Boolean ->
                    continuation.resume(result, null)
                }
            }
        }

    /* Advertisement Parameter Configuration Ends */

    /* Motion Capture Parameter Configuration Starts */
    suspend fun getPassiveInfrared() = withContext(Dispatchers.Default) {
        // Returns null without an address; the callback's PassiveInfrared is returned and its
        // success flag is ignored.
        val macAddress = connectMacAddress ?: return@withContext null
        return@withContext suspendCancellableCoroutine<PassiveInfrared?> { continuation ->
            manager.getPassiveInfrared(macAddress) { result: Boolean, passiveInfrared: PassiveInfrared? ->
                continuation.resume(passiveInfrared, null)
            }
        }
    }

    suspend fun setPassiveInfrared(passiveInfrared: PassiveInfrared) =
        withContext(Dispatchers.Default) {
            // Returns false without an address; otherwise it returns the result of
            // manager.setPassiveInfrared.
            val macAddress = connectMacAddress ?: return@withContext false
            return@withContext suspendCancellableCoroutine<Boolean> { continuation ->
                manager.setPassiveInfrared(macAddress, passiveInfrared) { result: Boolean ->
                    continuation.resume(result, null)
                }
            }
        }
    /* Motion Capture Parameter Configuration Ends */


    /* Camera Mode Configuration Starts */
    suspend fun getCameraMode() = withContext(Dispatchers.Default) {
        // Returns null without an address; otherwise it returns the CameraMode from the callback,
        // ignoring its success flag.
        val macAddress = connectMacAddress ?: return@withContext null
        return@withContext suspendCancellableCoroutine<CameraMode?> { continuation ->
            manager.getCameraMode(macAddress) { result: Boolean, cameraMode: CameraMode? ->
                continuation.resume(cameraMode, null)
            }
        }

    }

    suspend fun setCameraMode(cameraMode: CameraMode) = withContext(Dispatchers.Default) {
        // Returns false without an address; otherwise it returns the manager's result for setting
        // the mode.
        val macAddress = connectMacAddress ?: return@withContext false
        return@withContext suspendCancellableCoroutine<Boolean> { continuation ->
            manager.setCameraMode(macAddress, cameraMode) { result: Boolean ->
                continuation.resume(result, null)
            }
        }
    }
    /* Camera Mode Configuration Ends */


}
