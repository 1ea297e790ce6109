/*
 * Exposes the gateway's HTTP operations as suspend functions that return parsed responses or a
 * ResponseMsgBean with a code and message. Direct requests go through EasyHttp bound to
 * lifecycleOwner, and each one suspends until the listener built around its continuation resumes
 * it. prepareConfig is the entry sequence: it checks hello, then calls getConfig and caches both
 * results for later reads. The remaining members switch dispatcher and forward to request
 * functions outside the class.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.bean.ResponseMsgBean
import com.valnora.lib.common.http.api.HelloApi
import com.valnora.lib.common.http.api.OTAVersionApi
import com.valnora.lib.common.http.api.OTAVersionLogsApi
import com.valnora.lib.common.http.api.SetConfigApi
import com.valnora.lib.common.http.entity.CertificateRequestEntity
import com.valnora.lib.common.http.entity.ConfigResponse
import com.valnora.lib.common.http.entity.FileRequestEntity
import com.valnora.lib.common.http.entity.GetConfig
import com.valnora.lib.common.http.entity.HelloResponse
import com.valnora.lib.common.http.entity.RequestCommon
import com.valnora.lib.common.http.entity.RequestHttp
import com.valnora.lib.common.http.entity.RequestMqtt
import com.valnora.lib.common.http.entity.RequestOther
import com.valnora.lib.common.http.entity.RequestScan
import com.valnora.lib.common.http.entity.RequestUpgrade
import com.valnora.lib.common.http.entity.RequestWifi
import com.valnora.lib.common.http.entity.VersionLog
import com.valnora.lib.common.http.entity.VersionsInfo
import com.valnora.lib.common.http.entity.VersionsResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.melrelix.gateway.busi_mg3_4.viewmodel.cleanWifi as cleanWifiRequest
import com.melrelix.gateway.busi_mg3_4.viewmodel.modifyWifi as modifyWifiRequest
import com.melrelix.gateway.busi_mg3_4.viewmodel.reboot as rebootRequest
import com.melrelix.gateway.busi_mg3_4.viewmodel.reset as resetRequest
import com.melrelix.gateway.busi_mg3_4.viewmodel.uploadCertificate as uploadCertificateRequest

class EasyHttpViewModel : ViewModel() {

    /**
     * Written only by prepareConfig, and only when GetConfig returns code 200, so a failed refresh
     * leaves the previous value in place.
     */
    private var configResponse: ConfigResponse? = null
    var helloResponse: HelloResponse? = null
    /**
     * Must be assigned before any method that builds an EasyHttp request runs, or the property
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    fun getConfigResponse(): ConfigResponse? = configResponse

    /**
     * Created with three FileRequestEntity values whose two arguments are both null.
     */
    val certificateFilesConfig = CertificateRequestEntity(
        FileRequestEntity(null, null),
        FileRequestEntity(null, null),
        FileRequestEntity(null, null)
    )

    /**
     * Posts a JSON body built from GetConfig("GetConfig", "abc") to SetConfigApi(host). The
     * coroutine resumes with whatever GetConfigListener hands back to the continuation.
     */
    suspend fun getConfig(host: String): ConfigResponse? =
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine {
                val requestJson = GetConfig("GetConfig", "abc")
                val json = Gson()
                EasyHttp.post(lifecycleOwner)
                    .api(SetConfigApi(host))
                    .body(JsonRequestBody(json.toJson(requestJson)))
                    .request(GetConfigListener(it))
            }
        }

    /**
     * GET on HelloApi(host). The listener receives both this view model and the continuation, and
     * its result becomes the return value.
     */
    suspend fun hello(host: String): HelloResponse? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine {
            EasyHttp.get(lifecycleOwner)
                .api(HelloApi(host))
                .request(HelloHttpListener(this@EasyHttpViewModel, it))
        }
    }

    /**
     * 检查 hello 和 getConfig 接口的返回值
     */
    suspend fun prepareConfig(context: Context, host: String): ResponseMsgBean =
        withContext(Dispatchers.Main) {
            // getConfig runs only after hello has returned code 200. A null hello result maps to
            // code -1 with the network-error string, and any other non-200 code is passed through
            // with the server's message.
            val helloResponse1 = hello(host)
            if (helloResponse1 == null) {
                ResponseMsgBean(-1, context.getString(R.string.busi_mg3_http_network_error))
            } else if (helloResponse1.code != 200) {
                ResponseMsgBean(helloResponse1.code, helloResponse1.message)
            } else {
                // helloResponse is cached here, before getConfig, so it stays set even if the
                // config request then fails.
                helloResponse = helloResponse1
                val response = getConfig(host)
                when (response) {
                    null -> ResponseMsgBean(-1, context.getString(R.string.busi_mg3_http_network_error))
                    else -> {
                        if (response.code == 200) {
                            configResponse = response
                        }
                        // A non-200 config code still reaches the caller with its message, but it
                        // does not replace the cached configResponse.
                        ResponseMsgBean(response.code, response.message)
                    }
                }
            }
        }

    suspend fun setConfig(
        context: Context,
        host: String,
        common: RequestCommon? = null,
        http: RequestHttp? = null,
        mqtt: RequestMqtt? = null,
        other: RequestOther? = null,
        scan: RequestScan? = null,
        wifi: RequestWifi? = null,
    ): ResponseMsgBean = withContext(Dispatchers.Main) {
        // Every section parameter defaults to null, so callers pass only the sections they want
        // sent.
        sendSetConfig(common, http, mqtt, other, scan, wifi, context, host)
    }

    suspend fun setConfig(
        context: Context,
        host: String,
        paramsMap: Map<String, Any>,
    ): ResponseMsgBean = withContext(Dispatchers.Main) {
        sendSetConfigMap(paramsMap, context, host)
    }

    suspend fun reset(context: Context, host: String): ResponseMsgBean = withContext(Dispatchers.Default) {
        // The import alias is needed because an unqualified reset(context, host) inside this
        // member would resolve to the member itself and recurse. The same pattern is used for
        // reboot, modifyWifi, uploadCertificate and cleanWifi.
        resetRequest(context, host)
    }

    suspend fun reboot(context: Context, host: String): ResponseMsgBean = withContext(Dispatchers.Default) {
        rebootRequest(context, host)
    }

    // 获取当前网关版本信息
    suspend fun getGatewayVersionInfo(host: String): VersionsInfo? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine {
            // Uses the same endpoint and body shape as getConfig. Only the command string differs,
            // which selects the version query.
            val requestJson = GetConfig("GetVersion", "abc")
            val json = Gson()
            EasyHttp.post(lifecycleOwner)
                .api(SetConfigApi(host))
                .body(JsonRequestBody(json.toJson(requestJson)))
                .request(GatewayVersionInfoListener(it))
        }
    }

    //获取指定模型版本信息
    suspend fun getOTAVersion(host: String, requestUpgrade: RequestUpgrade): VersionsResp =
        withContext(Dispatchers.Default) {
            try {
                suspendCancellableCoroutine {
                    EasyHttp.get(lifecycleOwner)
                        .api(OTAVersionApi(host, requestUpgrade.param))
                        .request(OtaVersionHttpListener(it))
                }
            } catch (e: Exception) {
                // If the suspension ends with an exception, the caller gets VersionsResp(null)
                // instead of a thrown error.
                VersionsResp(null)
            }
        }

    //获取OTA下载模型路径
    fun getOTAModelPath(model: String): String = model.split("-")[0] + "/" + model

    //获取OTA固件包
    fun getOTAFirmwarePackage(model: String, version: String): String =
        "http://ota.example/download/thingoo/" + model.split("-")[0] +
                "/" + model + "/thingoo-" + model + "-" + version + ".bin"

    //获取OTA版本更新信息
    suspend fun getOTAVersionLogInfo(host: String, modelPath: String, logVersion: String): VersionLog =
        withContext(Dispatchers.Default) {
            try {
                suspendCancellableCoroutine {
                    EasyHttp.get(lifecycleOwner)
                        .api(OTAVersionLogsApi(host, modelPath, logVersion))
                        .request(OtaVersionLogHttpListener(it))
                }
            } catch (e: Exception) {
                // The fallback is a VersionLog with two empty strings and two nulls, so callers
                // must handle empty fields rather than a thrown error.
                VersionLog("", "", null, null)
            }
        }


    suspend fun upgrade(context: Context, host: String, requestUpgrade: RequestUpgrade): ResponseMsgBean =
        withContext(Dispatchers.Default) {
            sendUpgrade(context, host, requestUpgrade)
        }

    suspend fun modifyWifi(
        context: Context, host: String, wifiSsid: String,
        wifiPassword: String, setBssid: Int, bssid: String,
    ): ResponseMsgBean = withContext(Dispatchers.Default) {
        modifyWifiRequest(
            bssid = bssid,
            setBssid = setBssid,
            wifiPassword = wifiPassword,
            wifiSsid = wifiSsid,
            context = context,
            host = host
        )
    }

    suspend fun uploadCertificate(context: Context, host: String, type: String, data: String): ResponseMsgBean =
        withContext(Dispatchers.Default) {
            uploadCertificateRequest(context, host, type, data)
        }

    suspend fun cleanWifi(context: Context, host: String): ResponseMsgBean = withContext(Dispatchers.Default) {
        cleanWifiRequest(context, host)
    }

    suspend fun batchSetConfig(
        context: Context,
        host: String,
        paramsMap: Map<String, Any>,
    ): ResponseMsgBean = withContext(Dispatchers.Main) {
        // The arguments are in a different order than this member's (Context, String, Map)
        // parameters, so the call resolves to another batchSetConfig and does not recurse.
        // batchUploadCertificate below relies on the same argument reordering.
        batchSetConfig(paramsMap, context, host)
    }

    suspend fun batchUploadCertificate(
        context: Context,
        host: String,
        batchCertificateFilesConfig: CertificateRequestEntity,
    ): ResponseMsgBean = withContext(Dispatchers.Default) {
        batchUploadCertificate(batchCertificateFilesConfig, context, host)
    }
}
