/*
 * Drives provisioning of a device onto the phone's current Wi-Fi and keeps gateway and Wi-Fi
 * records in the local Room database. Callers build a request with createRequest, create the
 * provisioner with initProvisioning, then call startProvisioning, which runs a timed job that
 * stops provisioning after the delay and then runs the caller's stop action. Device replies arrive
 * through the listener callbacks and are posted to provisionResultLiveData. Lookups by MAC strip
 * colons and lowercase the address before querying, so records are keyed by the compact form.
 */
package com.melrelix.gateway.mg7.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.espressif.iot.esptouch2.provision.EspProvisioner
import com.espressif.iot.esptouch2.provision.EspProvisioningListener
import com.espressif.iot.esptouch2.provision.EspProvisioningRequest
import com.espressif.iot.esptouch2.provision.EspProvisioningResult
import com.espressif.iot.esptouch2.provision.TouchNetUtil
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.bean.ResponseMsgBean
import com.melrelix.gateway.mg7.repository.GatewayRepo
import com.melrelix.gateway.mg7.room.AppDatabase
import com.melrelix.gateway.mg7.room.entity.ConfigGateway
import com.melrelix.gateway.mg7.room.entity.ConnectedWifi
import com.melrelix.gateway.mg7.util.ConditionUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GatewayViewModel : ViewModel(), EspProvisioningListener {
    private val TAG = "GatewayViewModel"
    /**
     * Holds the running timer job so that a new start or a stop can cancel it.
     */
    private var provisionJob: Job? = null
    private var gateway: ConfigGateway? = null
    val provisionResultLiveData = UnPeekLiveData<EspProvisioningResult>()
    val responseMsgLiveData = UnPeekLiveData<ResponseMsgBean>()
    private var mProvisioner: EspProvisioner? = null
    private val gatewayRepo = GatewayRepo()
    /**
     * Set by the caller; queryGateway normalizes this value rather than taking a parameter.
     */
    var mac = ""
    /**
     * Reset to zero each time a provisioning run starts.
     */
    var count = 0

    /**
     * Checks the location service first and returns code -10 with its message if it fails; only
     * then are the Wi-Fi conditions checked.
     */
    fun checkState(context: Context): ResponseMsgBean {
        if (!ConditionUtil.checkLocationService(context)) {
            return ResponseMsgBean(
                -10,
                context.getString(R.string.busi_mg7_request_message_location_service)
            )
        }
        return ConditionUtil.checkWifiInfo(context)
    }

    suspend fun queryWifiInfo(mac: String): ConnectedWifi? {
        // For example, "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff".
        val wifiName = mac.replace(":", "").lowercase()
        return gatewayRepo.queryWifiInfo(wifiName)
    }

    private suspend fun addWifiInfo(wifiInfo: ConnectedWifi) = gatewayRepo.addWifiInfo(wifiInfo)

    suspend fun queryAllGateways() = withContext(Dispatchers.IO) {
        AppDatabase.getInstance().gatewayInfoDao.queryGateways()
    }

    suspend fun queryAllWifis() = withContext(Dispatchers.IO) {
        AppDatabase.getInstance().wifiInfoDao.queryConnectedWifi()
    }

    fun queryGateways() =
        AppDatabase.getInstance().gatewayInfoDao.queryGatewaysByFlow().flowOn(Dispatchers.Default)

    suspend fun queryGatewayByMac(mac: String): ConfigGateway? {
        val gatewayName = mac.replace(":", "").lowercase()
        return gatewayRepo.queryGateway(gatewayName)
    }

    suspend fun queryGateway(): ConfigGateway? {
        val gatewayName = mac.replace(":", "").lowercase()
        return gatewayRepo.queryGateway(gatewayName)
    }

    suspend fun updateGateway(gateway: ConfigGateway) = gatewayRepo.updateGateway(gateway)

    suspend fun updateWifiInfo(wifiInfo: ConnectedWifi) = gatewayRepo.updateWifiInfo(wifiInfo)

    suspend fun deleteGateway(gateway: ConfigGateway) = gatewayRepo.deleteGateway(gateway)

    suspend fun deleteWifi(wifi: ConnectedWifi) = gatewayRepo.deleteWifi(wifi)

    /**
     * Deletes record by record through the repository; an empty table returns at once.
     */
    suspend fun deleteAllGateWay() = withContext(Dispatchers.Default) {
        val gateways = queryAllGateways()
        if (gateways.isEmpty()) return@withContext
        for (gateway in gateways) {
            deleteGateway(gateway)
        }
    }

    suspend fun deleteAllWifi() = withContext(Dispatchers.Default) {
        val wifis = queryAllWifis()
        if (wifis.isEmpty()) return@withContext
        for (wifi in wifis) {
            deleteWifi(wifi)
        }
    }

    /**
     * Same steps as deleteAllWifi.
     */
    suspend fun deleteAllWifiInfo() = withContext(Dispatchers.Default) {
        val wifis = queryAllWifis()
        if (wifis.isEmpty()) return@withContext
        for (wifi in wifis) {
            deleteWifi(wifi)
        }
    }

    suspend fun addGateway(context: Context, mac: String, ip: String, model: String?) {
        withContext(Dispatchers.Default) {
            val actualMac = mac.replace(":", "").lowercase()
            val dao = AppDatabase.getInstance().gatewayInfoDao
            // A match is replaced rather than updated: the old row is deleted and a new one is
            // inserted with the new ip and model but the previous name.
            val findGateway = dao.queryGateways(actualMac)
            if (findGateway.isNotEmpty()) {
                // Re-add a known gateway, keeping the name it already had
                val oldGateway = findGateway[0].name
                dao.deleteGateway(findGateway[0])
                dao.addGateway(ConfigGateway(actualMac, ip, oldGateway, model))
                return@withContext
            }
            // A new gateway is named after its model, or gets an empty name when model is null.
            dao.addGateway(ConfigGateway(actualMac, ip, model ?: "", model))
        }
    }

    fun createRequest(context: Context, password: String?, isBssidSet: Boolean): EspProvisioningRequest {
        val wifiInfo = ConditionUtil.obtainWifiInfo(context)
        // Requires a connected Wi-Fi whose SSID can be read, otherwise !! throws.
        val ssid: String = TouchNetUtil.getSsidString(wifiInfo)!!
        // Falls back to the SSID string's bytes when the raw SSID bytes are not available.
        val b1 = TouchNetUtil.getRawSsidBytesOrElse(wifiInfo, ssid.toByteArray())

        // When the BSSID is unknown, a fixed twelve-character ASCII byte string is sent in place
        // of converted BSSID bytes.
        val b2 = if (wifiInfo.bssid == null) "000000000000".toByteArray() else TouchNetUtil.convertBssid2Bytes(
            wifiInfo.bssid
        )
        // The reserved field carries a marker only when isBssidSet is true, otherwise it is left
        // null.
        val reserved = if (isBssidSet) "bssid_set".toByteArray() else null
        return EspProvisioningRequest.Builder(context.applicationContext)
            .setSSID(b1)
            .setBSSID(b2)
            .setReservedData(reserved)
            .setAESKey(null)
            .setPassword(password?.toByteArray())
            .build()
    }

    /**
     * Must run before startProvisioning; otherwise mProvisioner is null, the start call does
     * nothing, and the timer still runs to completion.
     */
    fun initProvisioning(context: Context) {
        mProvisioner = EspProvisioner(context.applicationContext)
    }

    fun startProvisioning(
        request: EspProvisioningRequest,
        delayTimes: Long = 60 * 1000,
        stopAction: () -> Unit
    ) {
        // Cancels any previous run so only one timer can call stopAction.
        provisionJob?.cancel()
        provisionJob = viewModelScope.launch {
            Log.d("startProvisioning", "startProvisioning")
            mProvisioner?.startProvisioning(request, this@GatewayViewModel)
            count = 0
            // Defaults to 60 * 1000 = 60000 ms, after which provisioning is stopped.
            delay(delayTimes)
            // This cancels provisionJob, which is the current coroutine; the following lines
            // contain no suspension point, so the log and stopAction still run.
            stopProvisioning()
            Log.d("startProvisioning", "stopProvisioning")
            stopAction()
        }
    }

    fun stopProvisioning() {
        // isProvisioning is nullable; comparing to true treats a missing provisioner as not
        // provisioning.
        if (isProvisioning() == true) {
            mProvisioner?.stopProvisioning()
        }
        provisionJob?.cancel()
    }

    fun closeProvisioning() {
        mProvisioner?.close()
    }

    fun isProvisioning() = mProvisioner?.isProvisioning

    override fun onStart() {
        Log.d(TAG, "ProvisionListener onStart")
    }

    override fun onResponse(result: EspProvisioningResult?) {
        Log.d(TAG, "ProvisionListener onResponse")
        // Null results are ignored and nothing is posted.
        if (result != null) {
            Log.d("voctex_tag", "result0000= $result")
            val bssid = result.bssid
            val ip = result.address.hostAddress
            Log.d(TAG, "ProvisionListener onResponse: $bssid $ip")
            // postValue hands the result to the main thread, so it can be called from this
            // background dispatcher.
            viewModelScope.launch(Dispatchers.Default) {
                Log.d("voctex_tag", "result1111= $result")
                provisionResultLiveData.postValue(result)
            }
        }
    }

    override fun onStop() {
        Log.d(TAG, "ProvisionListener onStop")
    }

    /**
     * Errors are only logged; observers receive no value.
     */
    override fun onError(e: Exception) {
        Log.d(TAG, "ProvisionListener onError")
    }
}
