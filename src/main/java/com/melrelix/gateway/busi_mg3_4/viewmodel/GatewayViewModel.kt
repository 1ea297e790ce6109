/*
 * Checks location and Wi-Fi conditions, stores gateway and Wi-Fi records, and runs EspTouch
 * provisioning with this ViewModel acting as its own listener. Records are read and written
 * through GatewayRepo and the Room DAOs. Every lookup by MAC first strips the colons and
 * lowercases it. A provisioning request is built from the current Wi-Fi, and startProvisioning
 * runs it for a bounded time. Results reach observers through provisionResultLiveData.
 * initProvisioning must run before startProvisioning, otherwise the provisioner calls are skipped
 * but the timer and stopAction still run.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.espressif.iot.esptouch2.provision.EspProvisioner
import com.espressif.iot.esptouch2.provision.EspProvisioningListener
import com.espressif.iot.esptouch2.provision.EspProvisioningRequest
import com.espressif.iot.esptouch2.provision.EspProvisioningResult
import com.espressif.iot.esptouch2.provision.TouchNetUtil
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.bean.ResponseMsgBean
import com.melrelix.gateway.busi_mg3_4.repository.GatewayRepo
import com.melrelix.gateway.busi_mg3_4.room.AppDatabase
import com.melrelix.gateway.busi_mg3_4.room.entity.ConfigGateway
import com.melrelix.gateway.busi_mg3_4.room.entity.ConnectedWifi
import com.melrelix.gateway.busi_mg3_4.util.ConditionUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GatewayViewModel : ViewModel(), EspProvisioningListener {
    private val TAG = "GatewayViewModel"
    private var gateway: ConfigGateway? = null
    private var mProvisioner: EspProvisioner? = null
    val provisionResultLiveData = UnPeekLiveData<EspProvisioningResult>()
    private var provisionJob: Job? = null
    val responseMsgLiveData = UnPeekLiveData<ResponseMsgBean>()
    /**
     * MAC read by the no-argument queryGateway; callers set it before that call.
     */
    var mac: String = ""
    var count: Int = 0

    /**
     * Returns code -10 with a message when location services are off, otherwise whatever
     * ConditionUtil reports about the Wi-Fi connection.
     */
    fun checkState(context: Context): ResponseMsgBean {
        if (!ConditionUtil.checkLocationService(context)) {
            return ResponseMsgBean(-10, context.getString(R.string.busi_mg3_request_message_location_service))
        }
        return ConditionUtil.checkWifiInfo(context)
    }

    private val gatewayRepo = GatewayRepo()

    /**
     * Normalizes the MAC before lookup, e.g. "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff", the same
     * form addGateway stores gateway MACs in.
     */
    suspend fun queryWifiInfo(mac: String): ConnectedWifi?  =
        gatewayRepo.queryWifiInfo(mac.replace(":", "").lowercase())

    private suspend fun addWifiInfo(wifiInfo: ConnectedWifi) {
        gatewayRepo.addWifiInfo(wifiInfo)
    }


    suspend fun queryAllGateways():List<ConfigGateway> = withContext(Dispatchers.IO) {
        AppDatabase.getInstance().gatewayInfoDao.queryGateways()
    }
    suspend fun queryAllWifis():List<ConnectedWifi> = withContext(Dispatchers.IO) {
        AppDatabase.getInstance().wifiInfoDao.queryConnectedWifi()
    }

    /**
     * flowOn moves upstream work to Dispatchers.Default while collection stays on the caller's
     * context.
     */
    fun queryGateways(): Flow<List<ConfigGateway>> {
        return AppDatabase.getInstance().gatewayInfoDao.queryGatewaysByFlow()
            .flowOn(Dispatchers.Default)
    }

    suspend fun queryGatewayByMac(mac: String): ConfigGateway? =
        gatewayRepo.queryGateway(mac.replace(":", "").lowercase())

    /**
     * Uses the mac property rather than an argument, normalized the same way as queryGatewayByMac.
     */
    suspend fun queryGateway() = gatewayRepo.queryGateway(mac.replace(":", "").lowercase())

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
     * Fetches all rows on IO, then deletes them one at a time through the repo; an empty table
     * returns early.
     */
    suspend fun deleteAllGateWay() = withContext(Dispatchers.Default) {
        val allGateways = queryAllGateways()
        if (allGateways.isEmpty()) return@withContext
        allGateways.forEach { gateway -> deleteGateway(gateway) }
    }

    suspend fun deleteAllGateWay(model: String) = withContext(Dispatchers.Default) {
        val allGateways = queryAllGateways()
        if (allGateways.isEmpty()) return@withContext
        // Compares against the lowercased stored model, so a stored "MG3-4" matches "mg3";
        // gateways with a null model never match.
        val filterList = allGateways.filter { gateway ->
            gateway.model?.lowercase()?.contains(model) ?: false
        }
        LogUtils.d("filterList.size=${filterList.size},model=$model")

        filterList.forEach { gateway -> deleteGateway(gateway) }

    }

    suspend fun deleteAllWifi(){
        withContext(Dispatchers.Default){
            val allGateways = queryAllWifis()
            if (allGateways.isEmpty()) return@withContext
            allGateways.forEach { gateway -> deleteWifi(gateway) }
        }
    }

    suspend fun deleteAllWifiInfo() = withContext(Dispatchers.Default) {
        val allGateways = queryAllWifis()
        if (allGateways.isEmpty()) return@withContext
        allGateways.forEach { gateway -> deleteWifi(gateway) }
    }

    /**
     * 根据mac地址修改对应的网关数据
     */
    suspend fun addGateway(context: Context,mac:String,ip: String, model: String?): Unit = withContext(Dispatchers.Default) {
        val macLowes = mac.replace(":", "").lowercase()

        val queryGatewayDao = AppDatabase.getInstance().gatewayInfoDao
        // More than one row may match; only the first is replaced below.
        val queryGateways = queryGatewayDao.queryGateways(macLowes)

        //queryGateways 不为空的时候，则取第一条数据保留名称，替换ip，否则创建一条网关数据补充
        if (queryGateways.isNotEmpty()) {
            // Keeps the existing name, then deletes and re-inserts so ip and model are replaced
            // while the normalized MAC stays the key.
            val name = queryGateways[0].name
            queryGatewayDao.deleteGateway(queryGateways[0])  // 删除表中数据
            queryGatewayDao.addGateway(ConfigGateway(macLowes, ip, name, model))  // 添加一条数据
        } else {
            // A new gateway takes its model as the name, or an empty name when model is null.
            queryGatewayDao.addGateway(ConfigGateway(macLowes, ip, model?:"", model))
        }
    }


    /**
     * 配置wifi
     */
    fun createRequest(
        context: Context,
        password: String?,
        isBssidSet: Boolean
    ): EspProvisioningRequest {
        // SSID and BSSID come from the Wi-Fi connection that ConditionUtil reports.
        val info = ConditionUtil.obtainWifiInfo(context)
        val ssidString: String = TouchNetUtil.getSsidString(info)
        // Falls back to a fixed byte string when the connection reports no BSSID.
        val bssid: ByteArray =
            if (info.bssid == null) "000000000000".toByteArray() else TouchNetUtil.convertBssid2Bytes(
                info.bssid
            )
        val request = EspProvisioningRequest.Builder(context.applicationContext)
            .setSSID(
                TouchNetUtil.getRawSsidBytesOrElse(
                    info,
                    ssidString.toByteArray()
                )
            )
            .setBSSID(bssid)
            .setReservedData(if (isBssidSet) "bssid_set".toByteArray() else null)
            .setAESKey(null)
            .setPassword(password?.toByteArray())
            .build()
        return request
    }

    fun initProvisioning(context: Context) {
        mProvisioner = EspProvisioner(context.applicationContext)
    }

    /**
     * delayTimes defaults to 60,000 ms; any earlier provisioning job is cancelled first so only
     * one timer runs.
     */
    fun startProvisioning(request: EspProvisioningRequest, delayTimes: Long = 1000 * 60, stopAction: () -> Unit) {
        provisionJob?.cancel()
        provisionJob = viewModelScope.launch {
            Log.d("startProvisioning", "startProvisioning")
            // Registers this ViewModel as the listener, so responses arrive in onResponse.
            mProvisioner?.startProvisioning(request, this@GatewayViewModel)
            count = 0
            delay(delayTimes)
            // stopProvisioning cancels this very job, but the log and stopAction after it still
            // run because they do not suspend.
            stopProvisioning()
            Log.d("startProvisioning", "stopProvisioning")
            stopAction()
        }
    }

    fun stopProvisioning() {
        // isProvisioning returns null when there is no provisioner, which == true treats as not
        // provisioning.
        if (isProvisioning() == true) {
            mProvisioner?.stopProvisioning()
        }
        // Cancelling the job drops a pending timeout, so stopAction is not called when stopping
        // early.
        provisionJob?.cancel()
    }


    fun closeProvisioning() {
        // Closes the provisioner without clearing mProvisioner.
        mProvisioner?.close()
    }

    fun isProvisioning(): Boolean? {
        return mProvisioner?.isProvisioning()
    }

    override fun onStart() {
        Log.d(TAG, "ProvisionListener onStart")
    }

    override fun onResponse(result: EspProvisioningResult?) {
        Log.d(TAG, "ProvisionListener onResponse")
        // A null result is ignored.
        result?.let {
            Log.d("voctex_tag", "result0000= $result")
            val bssid = it.bssid
            val inetAddress = it.address.hostAddress
            Log.d(TAG, "ProvisionListener onResponse: $bssid $inetAddress")
            // The result is handed over with postValue from a Default-dispatcher coroutine, and
            // LiveData delivers it to observers on the main thread.
            viewModelScope.launch(Dispatchers.Default) {
                Log.d("voctex_tag", "result1111= $result")
                provisionResultLiveData.postValue(result)
            }
        }
    }

    override fun onStop() {
        Log.d(TAG, "ProvisionListener onStop")
    }

    override fun onError(e: java.lang.Exception?) {
        Log.d(TAG, "ProvisionListener onError")
    }

}
