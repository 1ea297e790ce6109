/*
 * Drives scanning, filtering, connecting to and configuring MWC03 devices, and exposes the results
 * through observable MutableResult fields. A scan runs in a coroutine that stops itself after a
 * fixed delay. Devices held in allDeviceList are narrowed by filterText and published to
 * filterResultsLiveData. connect records the chosen device and its MAC, and every later suspend
 * query or setting call targets that stored MAC. Those calls return null, false or an error entity
 * when no MAC is stored; otherwise each switches to Dispatchers.Default and suspends until the
 * listener given the continuation resumes it.
 */
package com.melrelix.v3.busi.mwc03.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.ble.v3.bean.FirmwareVersionModel
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.ble.combine.base.utils.LogUtil
import com.melrelix.mwc03.bean.CertificatesPathInfo
import com.melrelix.mwc03.bean.LTEAPNModel
import com.melrelix.mwc03.bean.MQTTNanoLink
import com.melrelix.mwc03.bean.MWC03Model
import com.melrelix.mwc03.enums.NetworkType
import com.melrelix.mwc03.enums.PDAType
import com.melrelix.mwc03.manager.MWC03BleManager
import com.melrelix.v3.busi.mwc03.bean.SetATCommandEntity
import com.melrelix.v3.busi.mwc03.interfaces.IMWC03Listener
import com.melrelix.v3.busi.mwc03.repository.MWC03ConnectRepo
import com.melrelix.v3.busi.mwc03.repository.MWC03ScanRepo
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Implements both the scan and the connection interfaces, so one instance serves both roles.
 */
class MWC03ScanViewModel : ViewModel(), IMWC03Listener.IScanVm, IMWC03Listener.IConn {
    /**
     * Device queries, settings, OTA checks and isScanning go straight to this instance instead of
     * through the repositories.
     */
    val manager = MWC03BleManager.getInstance()

    /**
     * Target of every suspend command below. It is set only by connect, and while it is null those
     * commands return their fallback value without contacting a device.
     */
    var connectMacAddress: String? = null
    var connectDevice: MWC03Model? = null


    @Volatile
    var isScan = AtomicBoolean(false)
        private set

    /**
     * Every assignment reruns filtering, even when the new text equals the old one.
     */
    @Volatile
    var filterText: String = ""
        set(value) {
            field = value
            filterDevices()
        }

    /**
     * Source list for filtering. When the filter is empty, this same list instance is published
     * rather than a copy.
     */
    @Volatile
    var allDeviceList = arrayListOf<MWC03Model>()

    private var scanJob: Job? = null
    private var filterJob: Job? = null
    /**
     * Receives true when a scan starts and false when it stops, whether it stops on its own or on
     * request.
     */
    var scanStateLiveData = MutableResult.Builder<Boolean>().setAllowNullValue(false).create()
    var filterResultsLiveData =
        MutableResult.Builder<List<MWC03Model>>().setAllowNullValue(false).create()
    var connStateListenerLiveData =
        MutableResult.Builder<BleConnectionState>().setAllowNullValue(false).create()

    private val scanRepo = MWC03ScanRepo()
    private val connectRepo = MWC03ConnectRepo()
    // A scan is stopped automatically after five minutes
    private val DELAY = 1000 * 300L
    /**
     * The MAC argument is dropped, so observers learn the new state but not which device changed.
     * Nothing is delivered until initBleManagerListener registers this listener.
     */
    val connectionListener by lazy {
        OnConnStateListener { mac, state ->
            connStateListenerLiveData.value = state
        }
    }


    fun initBleManagerListener() {
        manager.setOnConnStateListener(connectionListener)
    }

    /**
     * If both the stored MAC and the device's MAC are null or empty, the stored value is passed
     * through unchanged.
     */
    fun verifyOtaFile(zipFilePath: String, dfuProductIdTypes: List<String>): Boolean {
        return manager.verifyOtaFile(
            // Fall back to the connected device's address when none is stored
            connectMacAddress.let {
                if (it.isNullOrEmpty() && !connectDevice?.macAddress.isNullOrEmpty()) connectDevice?.macAddress else it
            },
            zipFilePath,
            dfuProductIdTypes
        )
    }

    override fun startScanJob() {
        LogUtil.e("tetetetete", "startScanJob")
        // Cancelling the previous job means that calling this again restarts the five-minute timer
        // instead of running two timers.
        scanJob?.cancel()
        scanJob = viewModelScope.launch(Dispatchers.Main) {
            isScan.set(true)
            scanStateLiveData.value = true
            LogUtil.e("tetetetete", "startScan")
            scanRepo.startScan(ScanCallback(this@MWC03ScanViewModel))
            // When the job is cancelled during this delay, the stopScan call below never runs.
            // stopScanJob makes up for that by calling stopScan itself.
            delay(DELAY)
            LogUtil.e("tetetetete", "stopScan")
            stopScan()
        }
    }

    private fun filterDevices() {
        // filter never suspends, so this cancel only affects a job that has not started running
        // yet.
        filterJob?.cancel()
        filterJob = viewModelScope.launch(Dispatchers.Main) {
            filter(this@MWC03ScanViewModel.allDeviceList)
        }
    }

    /**
     * Matching ignores case and checks either the device name or the MAC with colons removed. For
     * example, "ab12" matches an address containing "AB:12". A filter that itself contains ':' can
     * only match on the name, because colons are stripped from the address but not from the
     * filter.
     */
    internal fun filter(list: ArrayList<MWC03Model>) {
        if (filterText.isNotEmpty()) {
            val listFilter = ArrayList<MWC03Model>()
            list.forEach { device ->
                if (
                    device.name.lowercase().contains(filterText.lowercase()) ||
                    device.macAddress.replace(":", "").lowercase()
                        .contains(filterText.lowercase())
                ) {
                    listFilter.add(device)
                }
            }
            // postValue delivers the result later on the main thread, so the newest posted list
            // wins.
            filterResultsLiveData.postValue(listFilter)
        } else {
            filterResultsLiveData.postValue(this@MWC03ScanViewModel.allDeviceList)
        }
    }

    /**
     * Reports the manager's own scan flag, which can differ from isScan as tracked by this class.
     */
    fun isScanning() = manager.isScanning

    override fun stopScanJob() {
        if (isScan.get()) {
            scanJob?.cancel()
        }
        // Called whether or not a scan was running, so the repository is told to stop and
        // observers receive false every time.
        stopScan()
    }

    private fun stopScan() {
        scanRepo.stopScan()
        isScan.set(false)
        // Posting instead of setting lets this run from any thread, including through stopScanJob.
        scanStateLiveData.postValue(false)
    }

    override fun connect(mwC03Model: MWC03Model) {
        // The device and MAC are stored before the connection attempt starts. Later commands
        // therefore target this device even if the connection fails.
        connectDevice = mwC03Model
        connectMacAddress = mwC03Model.macAddress
        connectRepo.connect(mwC03Model)
    }

    override fun setSecretKey(macAddress: String, key: String) {
        connectRepo.setSecretKey(macAddress, key)
    }

    override fun disconnect(mac: String?) {
        // A null or empty MAC is only logged; no disconnect request is sent.
        if (mac.isNullOrEmpty()) {
            Log.e("MinewLog", "---------------------------------")
            Log.e("MinewLog", "Disconnect With Null Mac Addresss")
            Log.e("MinewLog", "---------------------------------")
        } else
            connectRepo.disconnect(mac)
    }

    override fun authenticateV3Password(mwC03Model: MWC03Model) {
        connectRepo.authenticateV3Password(mwC03Model)
    }

    /**
     * Query pattern shared by the getters and setters below: check for a stored MAC, then suspend
     * until the listener resumes the continuation with the result.
     */
    suspend fun getApnInfo(): LTEAPNModel? {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext null
            // Suspension lasts until the listener resumes it. Cancelling the caller's coroutine
            // ends the wait.
            suspendCancellableCoroutine { continuation ->
                manager.getLteAPN(
                    connectMacAddress!!, ApnInfoQueryListener(continuation)
                )
            }
        }
    }

    suspend fun getFirmwareInfo(): FirmwareVersionModel? {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext null
            suspendCancellableCoroutine { continuation ->
                manager.getFirmwareVersion(
                    connectMacAddress!!, FirmwareInfoQueryListener(continuation)
                )
            }
        }
    }

    suspend fun getNetworkType(): NetworkType? {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext null
            suspendCancellableCoroutine { continuation ->
                manager.getNetworkType(
                    connectMacAddress!!, NetworkTypeQueryListener(continuation)
                )
            }
        }
    }

    /**
     * The PDN type text must match exactly, including case. For example, "ipv6" falls into the
     * else branch and is sent as IPV4.
     */
    suspend fun setApnInfo(pdnType: String?, apnName: String?): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext false
            suspendCancellableCoroutine { continuation ->
                manager.setLteAPN(
                    connectMacAddress!!, when (pdnType) {
                        "IPV4" -> PDAType.IPV4
                        "IPV6" -> PDAType.IPV6
                        "IPV4V6" -> PDAType.IPV4V6
                        "NON-IP" -> PDAType.NON_IP
                        else -> {
                            // A null or unrecognised PDN type also ends up here as IPV4.
                            PDAType.IPV4
                        }
                    }, apnName, ApnSetListener(continuation)
                )
            }
        }
    }

    /**
     * Same mapping as the shorter overload, with authentication type and credentials also passed
     * to the manager.
     */
    suspend fun setApnInfo(
        pdnType: String?,
        apnName: String?,
        authType: Int,
        userName: String?,
        passWord: String?
    ): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext false
            suspendCancellableCoroutine { continuation ->
                manager.setLteAPN(
                    connectMacAddress!!, when (pdnType) {
                        "IPV4" -> PDAType.IPV4
                        "IPV6" -> PDAType.IPV6
                        "IPV4V6" -> PDAType.IPV4V6
                        "NON-IP" -> PDAType.NON_IP
                        else -> {
                            PDAType.IPV4
                        }
                    },
                    apnName,
                    authType,
                    userName,
                    passWord,
                    ApnSetWithAuthListener(continuation)
                )
            }
        }
    }

    /**
     * Instead of throwing, this returns an entity flagged false with the message "mac is empty"
     * when no device MAC is stored.
     */
    suspend fun setATCommand(commandsList: List<String>?): SetATCommandEntity {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext SetATCommandEntity(false, "mac is empty")
            suspendCancellableCoroutine { continuation ->
                manager.setAtCommandToLTEModem(
                    connectMacAddress!!, commandsList, ATCommandListener(continuation)
                )
            }
        }
    }

    /**
     * A null network type is passed through to the manager without a check here.
     */
    suspend fun setNetworkType(selectNetworkType: NetworkType?): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext false
            suspendCancellableCoroutine { continuation ->
                manager.setNetworkType(
                    connectMacAddress!!, selectNetworkType, NetworkTypeSetListener(continuation)
                )
            }
        }
    }

    /**
     * Resolves to false without contacting the device when no MAC is stored; otherwise the result
     * comes from the listener.
     */
    suspend fun networkConfigOn(): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext false
            suspendCancellableCoroutine { continuation ->
                manager.networkConfigOn(connectMacAddress!!, NetworkConfigOnListener(continuation))
            }
        }
    }

    /**
     * Same guard and suspension as the other commands; the Boolean result comes from the listener.
     */
    suspend fun reset(): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext false
            suspendCancellableCoroutine { continuation ->
                manager.reset(connectMacAddress!!, ResetListener(continuation))
            }
        }
    }

    /**
     * Maps to the manager's powerOff call.
     */
    suspend fun shutdown(): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext false
            suspendCancellableCoroutine { continuation ->
                manager.powerOff(connectMacAddress!!, ShutdownListener(continuation))
            }
        }
    }

    /**
     * Suspends until the listener resumes with the reboot outcome.
     */
    suspend fun reboot(): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext false
            suspendCancellableCoroutine { continuation ->
                manager.reboot(connectMacAddress!!, RebootListener(continuation))
            }
        }
    }

    /**
     * Returns null rather than an empty info object when no MAC is stored.
     */
    suspend fun getCertificatesPath(): CertificatesPathInfo? {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext null
            suspendCancellableCoroutine { continuation ->
                manager.getCertificatesPath(
                    connectMacAddress!!, CertificatesPathQueryListener(continuation)
                )
            }
        }
    }

    /**
     * The same MQTTNanoLink type carries connection settings here and topic settings in
     * setMQTTTopic.
     */
    suspend fun setMQTTConnection(mqttV4: MQTTNanoLink?): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext false
            suspendCancellableCoroutine { continuation ->
                manager.setMQTTConnection(
                    connectMacAddress!!, mqttV4, MqttConnectionSetListener(continuation)
                )
            }
        }
    }

    suspend fun setMQTTTopic(mqttV4: MQTTNanoLink?): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext false
            suspendCancellableCoroutine { continuation ->
                manager.setMQTTTopic(
                    connectMacAddress!!, mqttV4, MqttTopicSetListener(continuation)
                )
            }
        }
    }

    /**
     * Null means either that no MAC is stored or that the listener resumed with null.
     */
    suspend fun getMQTTConnection(): MQTTNanoLink? {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext null
            suspendCancellableCoroutine { continuation ->
                manager.getMQTTConnection(
                    connectMacAddress!!, MqttConnectionQueryListener(continuation)
                )
            }
        }
    }

    /**
     * Follows the same guard-and-suspend pattern as getMQTTConnection.
     */
    suspend fun getMQTTTopic(): MQTTNanoLink? {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) return@withContext null
            suspendCancellableCoroutine { continuation ->
                manager.getMQTTTopic(
                    connectMacAddress!!, MqttTopicQueryListener(continuation)
                )
            }
        }
    }
}
