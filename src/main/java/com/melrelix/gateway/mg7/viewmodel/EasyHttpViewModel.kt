/*
 * Wraps the gateway's local HTTP interface as suspend functions for configuration, version checks,
 * firmware upgrade, Wi-Fi, certificate upload and radar commands. Most calls go through EasyHttp
 * bound to lifecycleOwner and use suspendCancellableCoroutine, so the caller stays suspended until
 * the request's listener resumes the continuation. Config reads, version reads and radar commands
 * all post to the same SetConfigApi endpoint, and the JSON body selects the operation. Some state
 * is shared between calls: prepareConfig stores helloResponse and configResponse, setBatchConfig
 * stores a map that batchSetConfig later sends, and certificateFilesConfig holds file slots that
 * batchUploadCertificate reads and cleanCertificateFilesConfig empties.
 */
package com.melrelix.gateway.mg7.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.bean.ResponseMsgBean
import com.valnora.lib.common.http.api.HelloApi
import com.valnora.lib.common.http.api.OTAVersionApi
import com.valnora.lib.common.http.api.OTAVersionLogsApi
import com.valnora.lib.common.http.api.SetConfigApi
import com.valnora.lib.common.http.entity.CertificateRequestEntity
import com.valnora.lib.common.http.entity.ConfigResponse
import com.valnora.lib.common.http.entity.FileRequestEntity
import com.valnora.lib.common.http.entity.GetConfig
import com.valnora.lib.common.http.entity.HelloResponse
import com.valnora.lib.common.http.entity.RadarResponse
import com.valnora.lib.common.http.entity.RequestCommon
import com.valnora.lib.common.http.entity.RequestHttp
import com.valnora.lib.common.http.entity.RequestMqtt
import com.valnora.lib.common.http.entity.RequestOther
import com.valnora.lib.common.http.entity.RequestRadar
import com.valnora.lib.common.http.entity.RequestScan
import com.valnora.lib.common.http.entity.RequestUpgrade
import com.valnora.lib.common.http.entity.RequestWifi
import com.valnora.lib.common.http.entity.VersionLog
import com.valnora.lib.common.http.entity.VersionsInfo
import com.valnora.lib.common.http.entity.VersionsResp
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

class EasyHttpViewModel : ViewModel() {
    /**
     * Must be assigned before any request method runs. Reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException, and every EasyHttp call here reads this owner.
     */
    lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Written only by setBatchConfig and read only by batchSetConfig. It stays null until
     * setBatchConfig has been called.
     */
    private var batchConfigParamsMap: Map<String, Any>? = null

    /**
     * Written by prepareConfig, and only after hello returned code 200. A failed check leaves the
     * earlier value in place.
     */
    var helloResponse: HelloResponse? = null
    /**
     * The setter is private, so only prepareConfig updates this, and only when getConfig returns
     * code 200.
     */
    var configResponse: ConfigResponse? = null
        private set
    /**
     * The reference is final but the three slots are mutable. Callers fill them,
     * batchUploadCertificate reads them, and cleanCertificateFilesConfig replaces them with empty
     * entries.
     */
    val certificateFilesConfig = CertificateRequestEntity(
        FileRequestEntity(null, null),
        FileRequestEntity(null, null),
        FileRequestEntity(null, null),
    )

    val batchUpgrade = RequestUpgrade("Upgrade", "abc", "")

    /**
     * Posts a GetConfig command to the config endpoint and suspends until GetConfigListener
     * resumes. prepareConfig treats a null result as a network failure.
     */
    suspend fun getConfig(host: String): ConfigResponse? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            val config = GetConfig("GetConfig", "abc")
            EasyHttp.post(lifecycleOwner).api(SetConfigApi(host))
                .body(JsonRequestBody(Gson().toJson(config)))
                .request(GetConfigListener(continuation))
        }
    }

    /**
     * Plain GET with no body. The listener also receives this view model.
     */
    suspend fun hello(host: String): HelloResponse? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            EasyHttp.get(lifecycleOwner).api(HelloApi(host))
                .request(HelloListener(this@EasyHttpViewModel, continuation))
        }
    }

    /**
     * 这个主要是用于在设置之前，预先判断hello和getconfig是否正常
     */
    suspend fun prepareConfig(context: Context, host: String): ResponseMsgBean {
        // Checks run in a fixed order, and getConfig is reached only after hello returns code 200.
        // For example, if hello returns code 401, the result is (401, its message), getConfig is
        // never called and helloResponse is left unchanged.
        return withContext(Dispatchers.Main) {
            val helloRes = hello(host)
            // A null result from hello is reported as code -1 with the localized network-error
            // text.
            if (helloRes == null) {
                return@withContext ResponseMsgBean(
                    -1,
                    context.getString(R.string.busi_mg7_http_network_error),
                )
            } else if (helloRes.code != 200) {
                return@withContext ResponseMsgBean(helloRes.code, helloRes.message)
            }
            helloResponse = helloRes

            // If getConfig returns code 500, configResponse keeps its old value but (500, message)
            // is still returned to the caller.
            val configRes = getConfig(host)
            if (configRes == null) {
                return@withContext ResponseMsgBean(
                    -1,
                    context.getString(R.string.busi_mg7_http_network_error),
                )
            } else if (configRes.code == 200) {
                configResponse = configRes
            }
            return@withContext ResponseMsgBean(configRes.code, configRes.message)
        }
    }

    /**
     * 设置config内容
     */
    suspend fun setConfig(
        context: Context,
        host: String,
        common: RequestCommon? = null,
        http: RequestHttp? = null,
        mqtt: RequestMqtt? = null,
        other: RequestOther? = null,
        scan: RequestScan? = null,
        wifi: RequestWifi? = null,
    ): ResponseMsgBean {
        return withContext(Dispatchers.Main) {
            // Creates a SetConfigCoroutine and calls it as a function through its invoke operator.
            // Any section the caller left out is passed as null.
            SetConfigCoroutine(common, http, mqtt, other, scan, wifi, context, this@EasyHttpViewModel, host)()
        }
    }

    suspend fun setConfig(
        context: Context,
        host: String,
        paramsMap: MutableMap<String, Any>,
    ): ResponseMsgBean {
        return withContext(Dispatchers.Main) {
            // The arguments are in a different order from this overload's parameters (map first),
            // so this call goes to a separate setConfig and does not recurse into this one.
            setConfig(paramsMap, context, host)
        }
    }

    fun setBatchConfig(paramsMap: Map<String, Any>) {
        // Keeps the map reference as given. batchSetConfig serializes whatever this map holds at
        // the moment it runs.
        batchConfigParamsMap = paramsMap
    }

    suspend fun batchSetConfig(context: Context, host: String): ResponseMsgBean {
        return withContext(Dispatchers.Main) {
            try {
                // Converts the stored map to JSON with org.json and sends the resulting text as
                // the request body.
                val tmpJsonObject = JSONObject(batchConfigParamsMap)
                val content = tmpJsonObject.toString()
                suspendCancellableCoroutine<ResponseMsgBean> { continuation ->
                    EasyHttp.post(lifecycleOwner).api(SetConfigApi(host))
                        .body(JsonRequestBody(content))
                        .request(BatchSetConfigListener(continuation, context))
                }
            } catch (e: Exception) {
                // Any exception, whether from building the JSON or from the request, is turned
                // into code -1 with the generic config-failure string instead of being thrown.
                return@withContext ResponseMsgBean(
                    -1,
                    context.getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail),
                )
            }
        }
    }

    suspend fun reset(context: Context, host: String): ResponseMsgBean {
        // Unlike the config reads, this runs on Dispatchers.Default and hands all the work to
        // ResetConfigCoroutine.
        return withContext(Dispatchers.Default) {
            ResetConfigCoroutine(context, this@EasyHttpViewModel, host)()
        }
    }

    suspend fun reboot(context: Context, host: String): ResponseMsgBean {
        // Uses the same pattern as reset, delegating to RebootConfigCoroutine.
        return withContext(Dispatchers.Default) {
            RebootConfigCoroutine(context, this@EasyHttpViewModel, host)()
        }
    }

    suspend fun getGatewayVersionInfo(host: String): VersionsInfo? {
        return withContext(Dispatchers.Main) {
            // Uses the same endpoint and body shape as getConfig, but the command field is
            // GetVersion.
            suspendCancellableCoroutine { continuation ->
                val config = GetConfig("GetVersion", "abc")
                EasyHttp.post(lifecycleOwner).api(SetConfigApi(host))
                    .body(JsonRequestBody(Gson().toJson(config)))
                    .request(GetGatewayVersionInfoListener(continuation))
            }
        }
    }

    suspend fun getOTAVersion(host: String, requestUpgrade: RequestUpgrade): VersionsResp {
        return withContext(Dispatchers.Default) {
            // A failed request gives a VersionsResp holding null instead of throwing, so callers
            // always get an object back.
            try {
                suspendCancellableCoroutine { continuation ->
                    EasyHttp.get(lifecycleOwner).api(OTAVersionApi(host, requestUpgrade.param))
                        .request(GetOtaVersionListener(continuation))
                }
            } catch (e: Exception) {
                return@withContext VersionsResp(null)
            }
        }
    }

    fun getOTAModelPath(model: String): String {
        // Example: "ABC-12" splits into ["ABC", "12"] and gives "ABC/ABC-12". A model with no
        // dash, "XYZ", gives "XYZ/XYZ". An empty string gives "/".
        val split = model.split("-")
        val path = split[0] + "/" + model
        return path
    }

    fun getOTAFirmwarePackage(model: String, version: String): String {
        val split = model.split("-")
        // The URL is a fixed download base followed by the model's text before the first dash,
        // then the full model, then a file name made from a fixed prefix, the model, the version
        // and ".bin". For "ABC-12" and "1.0.3" the path ends in ABC/ABC-12/ followed by the file
        // name.
        val path = "http://firmware.example/download/thingoo/${split[0]}/$model/thingoo-$model-$version.bin"
        return path
    }

    suspend fun getOTAVersionLogInfo(host: String, modelPath: String, logVersion: String): VersionLog {
        return withContext(Dispatchers.Default) {
            // A failure yields a VersionLog with two empty strings and two nulls, so callers must
            // check the fields rather than catch an exception.
            try {
                suspendCancellableCoroutine { continuation ->
                    EasyHttp.get(lifecycleOwner).api(OTAVersionLogsApi(host, modelPath, logVersion))
                        .request(GetOtaVersionLogInfoListener(continuation))
                }
            } catch (e: Exception) {
                return@withContext VersionLog("", "", null, null)
            }
        }
    }

    suspend fun upgrade(context: Context, host: String, requestUpgrade: RequestUpgrade): ResponseMsgBean {
        return withContext(Dispatchers.Default) {
            // The whole request is delegated to upgradeRequest with this view model as context.
            upgradeRequest(context, this@EasyHttpViewModel, host, requestUpgrade)
        }
    }

    suspend fun modifyWifi(
        context: Context,
        host: String,
        wifiSsid: String,
        wifiPassword: String,
        setBssid: Int,
        bssid: String,
    ): ResponseMsgBean {
        return withContext(Dispatchers.Default) {
            // modifyWifiCall takes the Wi-Fi values in reverse order (bssid first, ssid last)
            // compared with this method's parameters.
            modifyWifiCall(bssid, setBssid, wifiPassword, wifiSsid, context, this@EasyHttpViewModel, host)
        }
    }

    suspend fun uploadCertificate(
        context: Context,
        host: String,
        type: String,
        data: String,
    ): ResponseMsgBean {
        return withContext(Dispatchers.Default) {
            // This call has a different signature (view model and type/data), so it goes to a
            // separate uploadCertificate and does not recurse.
            uploadCertificate(context, this@EasyHttpViewModel, host, type, data)
        }
    }

    suspend fun batchUploadCertificate(context: Context, host: String): ResponseMsgBean {
        return withContext(Dispatchers.Default) {
            // Counts how many of the three certificate uploads came back with code 200.
            val atomicInteger = AtomicInteger(0)

            // Each slot sits in its own try block, so an exception in one slot does not stop the
            // slots after it.
            try {
                // A slot with an empty or null name or path is skipped and does not count toward
                // the result.
                if (certificateFilesConfig.caCrt?.name.isNullOrEmpty()
                    || certificateFilesConfig.caCrt?.path.isNullOrEmpty()
                ) {
                } else {
                    // The non-null assertions depend on the emptiness check just above.
                    val response = uploadCertificate(
                        context,
                        host,
                        certificateFilesConfig.caCrt!!.name!!,
                        certificateFilesConfig.caCrt!!.path!!,
                    )
                    if (response.msgCode == 200) {
                        atomicInteger.incrementAndGet()
                    }
                }
            } catch (e: Exception) {
            }
            // Handles the client certificate slot the same way as the CA slot.
            try {
                if (certificateFilesConfig.clientCrt?.name.isNullOrEmpty() ||
                    certificateFilesConfig.clientCrt?.path.isNullOrEmpty()
                ) {
                } else {
                    val response = uploadCertificate(
                        context,
                        host,
                        certificateFilesConfig.clientCrt!!.name!!,
                        certificateFilesConfig.clientCrt!!.path!!,
                    )
                    if (response.msgCode == 200) {
                        atomicInteger.incrementAndGet()
                    }
                }
            } catch (e: Exception) {
            }
            // Handles the client key slot the same way as the other two.
            try {
                if (certificateFilesConfig.clientKey?.name.isNullOrEmpty()
                    || certificateFilesConfig.clientKey?.path.isNullOrEmpty()
                ) {
                } else {
                    val response = uploadCertificate(
                        context,
                        host,
                        certificateFilesConfig.clientKey!!.name!!,
                        certificateFilesConfig.clientKey!!.path!!,
                    )
                    if (response.msgCode == 200) {
                        atomicInteger.incrementAndGet()
                    }
                }
            } catch (e: Exception) {
            }

            // Any single success makes the whole batch a success. For example, CA uploaded with
            // 200, client cert empty and client key returning 500 gives a count of 1, so code 200
            // is returned. If every slot is empty, the count is 0 and code -1 is returned.
            return@withContext if (atomicInteger.get() > 0) {
                ResponseMsgBean(
                    200,
                    context.getString(R.string.busi_mg7_upload_success),
                )
            } else {
                ResponseMsgBean(
                    -1,
                    context.getString(R.string.busi_mg7_upload_certificate_fail),
                )
            }
        }
    }

    suspend fun cleanWifi(context: Context, host: String): ResponseMsgBean {
        return withContext(Dispatchers.Default) {
            // The whole request is delegated to cleanWifiCall.
            cleanWifiCall(context, this@EasyHttpViewModel, host)
        }
    }

    fun cleanCertificateFilesConfig() {
        // Slots are replaced with entries whose name and path are null, not with null itself. A
        // following batchUploadCertificate then skips all three slots and reports failure.
        certificateFilesConfig.caCrt = FileRequestEntity(null, null)
        certificateFilesConfig.clientCrt = FileRequestEntity(null, null)
        certificateFilesConfig.clientKey = FileRequestEntity(null, null)
    }

    //透传的请求
    suspend fun setRadarAtCmd(context: Context, host: String, atCmd: String): RadarResponse? {
        return withContext(Dispatchers.Default) {
            // This call passes only the command and host, so it goes to a separate two-argument
            // setRadarAtCmd rather than back to this method.
            setRadarAtCmd(atCmd, host)
        }
    }

    //透传的请求
    suspend fun setRadarStop(context: Context, host: String): RadarResponse? {
        // Wraps a fixed AT command in a SetRadar body and posts it to the config endpoint.
        // SetRadarStopListener resumes the caller with the parsed response.
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine { continuation ->
                val requestRadar = RequestRadar("SetRadar", "AT+STOP\n", 200, "abc")
                EasyHttp.post(lifecycleOwner).api(SetConfigApi(host))
                    .body(JsonRequestBody(Gson().toJson(requestRadar)))
                    .request(SetRadarStopListener(continuation))
            }
        }
    }

    //透传的请求
    suspend fun setRadarStart(context: Context, host: String): RadarResponse? {
        // Same pattern as setRadarStop, with the START command and its own listener.
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine { continuation ->
                val requestRadar = RequestRadar("SetRadar", "AT+START\n", 200, "abc")
                EasyHttp.post(lifecycleOwner).api(SetConfigApi(host))
                    .body(JsonRequestBody(Gson().toJson(requestRadar)))
                    .request(SetRadarStartListener(continuation))
            }
        }
    }

    //透传的请求
    suspend fun setRadarStudyLearning(context: Context, host: String): RadarResponse? {
        // Same pattern, sending the STUDY command.
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine { continuation ->
                val requestRadar = RequestRadar("SetRadar", "AT+STUDY\n", 200, "abc")
                EasyHttp.post(lifecycleOwner).api(SetConfigApi(host))
                    .body(JsonRequestBody(Gson().toJson(requestRadar)))
                    .request(SetRadarStudyLearningListener(continuation))
            }
        }
    }

    //透传的请求
    suspend fun setRadarRead(context: Context, host: String): RadarResponse? {
        // Same pattern, except the third RequestRadar argument is 500 where every other radar
        // command here passes 200.
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine { continuation ->
                val requestRadar = RequestRadar("SetRadar", "AT+READ\n", 500, "abc")
                EasyHttp.post(lifecycleOwner).api(SetConfigApi(host))
                    .body(JsonRequestBody(Gson().toJson(requestRadar)))
                    .request(SetRadarReadListener(continuation))
            }
        }
    }

    //透传的请求
    suspend fun resetRadar(context: Context, host: String): RadarResponse? {
        // Same pattern, sending the RESET command through ResetRadarListener.
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine { continuation ->
                val requestRadar = RequestRadar("SetRadar", "AT+RESET\n", 200, "abc")
                EasyHttp.post(lifecycleOwner).api(SetConfigApi(host))
                    .body(JsonRequestBody(Gson().toJson(requestRadar)))
                    .request(ResetRadarListener(continuation))
            }
        }
    }

    //透传的请求
    suspend fun restoreRadar(context: Context, host: String): RadarResponse? {
        // Same pattern, sending the RESTORE command.
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine { continuation ->
                val requestRadar = RequestRadar("SetRadar", "AT+RESTORE\n", 200, "abc")
                EasyHttp.post(lifecycleOwner).api(SetConfigApi(host))
                    .body(JsonRequestBody(Gson().toJson(requestRadar)))
                    .request(RestoreRadarListener(continuation))
            }
        }
    }

    //透传的请求
    suspend fun settingRadar(context: Context, host: String): RadarResponse? {
        // Same pattern, sending the SETTING command. Each command string ends with a newline, just
        // as in the other radar methods.
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine { continuation ->
                val requestRadar = RequestRadar("SetRadar", "AT+SETTING\n", 200, "abc")
                EasyHttp.post(lifecycleOwner).api(SetConfigApi(host))
                    .body(JsonRequestBody(Gson().toJson(requestRadar)))
                    .request(SettingRadarListener(continuation))
            }
        }
    }
}
