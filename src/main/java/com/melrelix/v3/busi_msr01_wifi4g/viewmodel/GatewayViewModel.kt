/*
 * Runs ESPTouch v2 provisioning for gateways and keeps gateway and connected Wi-Fi records in the
 * Room database. A caller runs initProvisioning first, since every provisioner call goes through
 * the nullable mProvisioner and is silently skipped while it is null. Next, createRequest builds a
 * request from the current Wi-Fi, and startProvisioning runs it under a timed coroutine. Device
 * replies arrive through the listener callbacks and are posted to provisionResultLiveData. Lookups
 * by MAC first strip colons and lowercase the address, so "AA:BB:CC:DD:EE:FF" becomes the key
 * "aabbccddeeff".
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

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
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.ResponseMsgBean
import com.melrelix.v3.busi_msr01_wifi4g.repository.GatewayRepo
import com.melrelix.v3.busi_msr01_wifi4g.room.AppDatabase
import com.melrelix.v3.busi_msr01_wifi4g.room.entity.ConfigGateway
import com.melrelix.v3.busi_msr01_wifi4g.room.entity.ConnectedWifi
import com.melrelix.v3.busi_msr01_wifi4g.util.ConditionUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GatewayViewModel : ViewModel(), EspProvisioningListener {
    private val TAG: String = "GatewayViewModel"
    private val gatewayRepo: GatewayRepo = GatewayRepo()
    private var mProvisioner: EspProvisioner? = null
    private var provisionJob: Job? = null
    private var gateway: ConfigGateway? = null
    /**
     * Raw MAC read by queryGateway; the caller sets it and it is normalized at query time, so any
     * case or colon layout works.
     */
    var mac= ""

    /**
     * Receives each non-null provisioning result that onResponse posts.
     */
    val provisionResultLiveData = UnPeekLiveData<EspProvisioningResult>()
    val responseMsgLiveData = UnPeekLiveData<ResponseMsgBean>()

    /**
     * Returns code -10 with a localized message when location service is off, otherwise whatever
     * checkWifiInfo reports.
     */
    fun checkState(context: Context): ResponseMsgBean {
        if (!ConditionUtil.checkLocationService(context)) {
            val message =
                context.getString(R.string.busi_msr01_wifi4g_request_message_location_service)
            return ResponseMsgBean(-10, message)
        }
        return ConditionUtil.checkWifiInfo(context)
    }

    suspend fun queryWifiInfo(mac: String): ConnectedWifi? {
        val macKey = mac.replace(":", "").lowercase()
        return gatewayRepo.queryWifiInfo(macKey)
    }

    private suspend fun addWifiInfo(wifiInfo: ConnectedWifi) {
        gatewayRepo.addWifiInfo(wifiInfo)
    }

    suspend fun queryAllGateways(): List<ConfigGateway> {
        return withContext(Dispatchers.IO) {
            AppDatabase.getInstance().getGatewayInfoDao().queryGateways()
        }
    }

    suspend fun queryAllWifis() = withContext(Dispatchers.IO) {
        AppDatabase.getInstance().getWifiInfoDao().queryConnectedWifi()
    }

    fun queryGateways(): Flow<List<ConfigGateway>> =
        AppDatabase.getInstance().getGatewayInfoDao().queryGatewaysByFlow().flowOn(Dispatchers.Default)

    suspend fun queryGatewayByMac(mac: String): ConfigGateway? {
        val macKey = mac.replace(":", "").lowercase()
        return gatewayRepo.queryGateway(macKey)
    }

    suspend fun queryGateway(): ConfigGateway? {
        val macKey = mac.replace(":", "").lowercase()
        return gatewayRepo.queryGateway(macKey)
    }

    suspend fun updateGateway(gateway: ConfigGateway) {
        gatewayRepo.updateGateway(gateway)
    }

    suspend fun updateWifiInfo(wifiInfo: ConnectedWifi) {
        gatewayRepo.updateWifiInfo(wifiInfo)
    }

    suspend fun deleteGateway(gateway: ConfigGateway) {
        gatewayRepo.deleteGateway(gateway)
    }

    suspend fun deleteWifi(wifi: ConnectedWifi) {
        gatewayRepo.deleteWifi(wifi)
    }

    /**
     * Deletes gateways one at a time from a snapshot list, so rows added during the loop are kept.
     */
    suspend fun deleteAllGateWay() = withContext(Dispatchers.Default) {
        for (gateway in queryAllGateways()) {
            deleteGateway(gateway)
        }
    }

    suspend fun deleteAllWifi() = withContext(Dispatchers.Default) {
        for (wifi in queryAllWifis()) {
            deleteWifi(wifi)
        }
    }

    /**
     * Does the same work as deleteAllWifi.
     */
    suspend fun deleteAllWifiInfo() = withContext(Dispatchers.Default) {
        for (wifi in queryAllWifis()) {
            deleteWifi(wifi)
        }
    }

    suspend fun addGateway(context: Context, mac: String, ip: String, model: String?) {
        withContext(Dispatchers.Default) {
            val macKey = mac.replace(":", "").lowercase()
            val dao = AppDatabase.getInstance().getGatewayInfoDao()
            val gateways = dao.queryGateways(macKey)
            // An existing row is deleted and re-added rather than updated, so the new ip and model
            // replace the old ones while the stored name survives.
            if (gateways.size != 0) {
                // Keep the stored name when replacing an existing gateway entry
                val modelName = gateways[0].name

                dao.deleteGateway(gateways[0])
                dao.addGateway(ConfigGateway(macKey, ip, modelName, model))
            } else {
                // A new entry takes the model as its name, or an empty name when model is null.
                dao.addGateway(ConfigGateway(macKey, ip, model ?: "", model))
            }
        }
    }

    fun createRequest(context: Context, password: String?, isBssidSet: Boolean): EspProvisioningRequest {
        val wifiInfo = ConditionUtil.obtainWifiInfo(context)
        // Throws if no SSID can be read from the current Wi-Fi.
        val ssid = TouchNetUtil.getSsidString(wifiInfo)!!
        val builder = EspProvisioningRequest.Builder(context.applicationContext)
            .setSSID(TouchNetUtil.getRawSsidBytesOrElse(wifiInfo, ssid.toByteArray()))
            .setBSSID(
                if (wifiInfo.bssid == null) "000000000000".toByteArray()
                else TouchNetUtil.convertBssid2Bytes(wifiInfo.bssid)
            )
            .setReservedData(if (isBssidSet) "bssid_set".toByteArray() else null)
            .setAESKey(null)
            .setPassword(password?.toByteArray())

        return builder.build()
    }

    fun initProvisioning(context: Context) {
        mProvisioner = EspProvisioner(context.applicationContext)
    }

    fun startProvisioning(request: EspProvisioningRequest,delayTimes:Long=60000L,stopAction: () -> Unit) {
        // Cancelling the previous job keeps only one timeout running, so an older timer can't stop
        // a newer session.
        provisionJob?.cancel()
        // Provisioning runs until the timeout elapses, then it is stopped
        provisionJob = viewModelScope.launch {
            Log.d("startProvisioning","startProvisioning")
            mProvisioner?.startProvisioning(request, this@GatewayViewModel)
            count=0
            // The default 60000 ms gives a 60-second window; if stopProvisioning cancels the job
            // earlier, stopAction is never invoked.
            delay(delayTimes)
            // This call also cancels the job it runs in, but the later lines still run because
            // there is no suspension point after it.
            stopProvisioning()
            Log.d("startProvisioning","stopProvisioning")
            stopAction.invoke()

        }
    }

    fun stopProvisioning() {
        // A null result means no provisioner exists, and comparing with true treats that as not
        // provisioning.
        if (isProvisioning() == true) {
            mProvisioner?.stopProvisioning()
        }
        provisionJob?.cancel()
    }

    fun closeProvisioning() {
        // The reference is kept after close, so only a new initProvisioning call replaces it.
        mProvisioner?.close()
    }

    fun isProvisioning(): Boolean? {
        return mProvisioner?.isProvisioning
    }

    override fun onStart() {
        Log.d(TAG, "ProvisionListener onStart")
    }

    override fun onResponse(result: EspProvisioningResult?) {
        Log.d(TAG, "ProvisionListener onResponse")
        // Null results are dropped; a non-null result is posted with postValue from a background
        // dispatcher.
        result?.let {
            Log.d("voctex_tag","result0000= "+result)
            val bssid = it.bssid
            val ip = it.address.hostAddress
            Log.d(TAG, "ProvisionListener onResponse: $bssid $ip")
            viewModelScope.launch(Dispatchers.Default) {
                Log.d("voctex_tag","result1111= "+result)
                provisionResultLiveData.postValue(it)
            }
        }
    }

    override fun onStop() {
        Log.d(TAG, "ProvisionListener onStop")
    }

    /**
     * Errors are only logged; nothing is posted to either LiveData.
     */
    override fun onError(e: Exception) {
        Log.d(TAG, "ProvisionListener onError")
    }

  /**
   * Reset to 0 each time startProvisioning launches its job.
   */
  var  count =0
}
