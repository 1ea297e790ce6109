/*
 * Wraps the gateway's HTTP interface in suspend functions that a screen can await. Each call
 * builds a JSON body, either with Gson from a request entity or with JSONObject from a map, and
 * sends it through EasyHttp bound to lifecycleOwner. suspendCancellableCoroutine turns the
 * listener callback into a return value. Failures come back as null, as an empty response object,
 * or as a ResponseMsgBean with code -1 and a localized message, not as exceptions. Some state
 * carries across calls: lifecycleOwner must be assigned before any request, setBatchConfig feeds
 * batchSetConfig, and certificateFilesConfig feeds batchUploadCertificate until
 * cleanCertificateFilesConfig empties it.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.hjq.http.listener.OnHttpListener
import com.melrelix.v3.base.platform.common.Constants
import com.melrelix.v3.base.platform.common.HttpParams
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.ResponseMsgBean
import com.valnora.lib.common.http.api.HelloApi
import com.valnora.lib.common.http.api.OTAVersionApi
import com.valnora.lib.common.http.api.OTAVersionLogsApi
import com.valnora.lib.common.http.api.RadarOTAVersionApi
import com.valnora.lib.common.http.api.RadarOTAVersionLogsApi
import com.valnora.lib.common.http.api.SetConfigApi
import com.valnora.lib.common.http.entity.CertificateRequestEntity
import com.valnora.lib.common.http.entity.ConfigResponse
import com.valnora.lib.common.http.entity.FileRequestEntity
import com.valnora.lib.common.http.entity.GetConfig
import com.valnora.lib.common.http.entity.HelloResponse
import com.valnora.lib.common.http.entity.RadarResponse
import com.valnora.lib.common.http.entity.RequestCommon
import com.valnora.lib.common.http.entity.RequestConfig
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
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * Base for the download URLs built by getOTAFirmwarePackage and getRadarOTAFirmwarePackage, which
 * append "/", the model path and a file name.
 */
private const val OTA_BASE_URL = "http://firmware.example/download"

/**
 * As an Android ViewModel, its fields (responses, batch map, certificate slots) outlive
 * configuration changes of the screen that owns it.
 */
class EasyHttpViewModel : ViewModel() {
    /**
     * Written only by prepareConfig, and only when GetConfig answers with code 200. A later failed
     * or non-200 call leaves the previous value in place.
     */
    var configResponse: ConfigResponse? = null
        private set

    /**
     * The public setter lets other code write it too. prepareConfig stores the hello result here
     * only when its code is 200, before GetConfig is tried.
     */
    var helloResponse: HelloResponse? = null

    /**
     * Every request method passes this to EasyHttp. It is lateinit, so calling any of them before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Holds the map between setBatchConfig and batchSetConfig. While it is null, batchSetConfig
     * returns the config-fail bean without sending anything.
     */
    private var batchConfigParamsMap: Map<String, Any>? = null

    /**
     * Three file slots (caCrt, clientCrt, clientKey) read by batchUploadCertificate. An entity
     * built with (null, null) is an empty slot, because a slot is uploaded only when both its name
     * and path are non-empty.
     */
    val certificateFilesConfig = CertificateRequestEntity(
        FileRequestEntity(null, null),
        FileRequestEntity(null, null),
        FileRequestEntity(null, null)
    )

    /**
     * Built once with action "Upgrade". Being a val, the reference stays the same for the
     * ViewModel's life, so callers can only change its contents.
     */
    val batchUpgrade = RequestUpgrade("Upgrade", "abc", "")


    /**
     * Reads the configuration by posting a GetConfig action to the same SetConfigApi endpoint that
     * writes use; the action field in the body picks the operation. It resumes with the parsed
     * response, or with null on any failure, so null means "no usable answer".
     */
    suspend fun getConfig(host: String): ConfigResponse? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<ConfigResponse?> {
            val getConfig = GetConfig("GetConfig", "abc")
            val json = Gson().toJson(getConfig)
            EasyHttp.post(lifecycleOwner)
                .api(SetConfigApi(host))
                .body(JsonRequestBody(json))
                .request(object : OnHttpListener<ConfigResponse> {
                    override fun onHttpSuccess(result: ConfigResponse?) {
                        // The listener runs on the thread EasyHttp calls back on. Resuming hands
                        // the value back to the awaiting coroutine, which continues on Main
                        // because of withContext.
                        it.resume(result)
                    }

                    override fun onHttpFail(e: Exception?) {
                        it.resume(null)
                    }
                })
        }
    }

    /**
     * HelloListener receives this ViewModel and the continuation, and it must resume the
     * continuation. Otherwise hello never returns, and neither does prepareConfig.
     */
    suspend fun hello(host: String): HelloResponse? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<HelloResponse?> {
            EasyHttp.get(lifecycleOwner)
                .api(HelloApi(host))
                .request(HelloListener(this@EasyHttpViewModel, it))
        }
    }

    /**
     * Two-step handshake where getConfig runs only after a hello with code 200. For example, hello
     * answering code 401 with message "x" gives ResponseMsgBean(401, "x") and no GetConfig
     * request. A null hello gives (-1, network-error text), and a null config gives the same.
     */
    suspend fun prepareConfig(context: Context, host: String): ResponseMsgBean = withContext(Dispatchers.Main) {
        val helloResponse = hello(host)

        if (helloResponse == null) {
            ResponseMsgBean(-1, context.getString(R.string.busi_msr01_wifi4g_http_network_error))
        } else if (helloResponse.code != 200) {
            ResponseMsgBean(helloResponse.code, helloResponse.message)
        } else {
            // Stored before GetConfig is tried, so helloResponse is set even when the config step
            // fails.
            this@EasyHttpViewModel.helloResponse = helloResponse
            val configResponse = getConfig(host)
            if (configResponse == null) {
                ResponseMsgBean(-1, context.getString(R.string.busi_msr01_wifi4g_http_network_error))
            } else if (configResponse.code == 200) {
                // Only a code-200 config replaces the stored one. A non-200 answer is reported
                // through the bean but leaves configResponse unchanged.
                this@EasyHttpViewModel.configResponse = configResponse
                ResponseMsgBean(configResponse.code, configResponse.message)
            } else {
                ResponseMsgBean(configResponse.code, configResponse.message)
            }
        }
    }



    /**
     * Sends a full RequestConfig made of the shared mutableParamsMap as ActionRequestParams plus
     * whichever sections are passed. Gson leaves null fields out by default, so unpassed sections
     * do not appear in the JSON at all.
     */
    suspend fun setConfig(
        context: Context,
        host: String,
        common: RequestCommon? = null,
        http: RequestHttp? = null,
        mqtt: RequestMqtt? = null,
        other: RequestOther? = null,
        scan: RequestScan? = null,
        wifi: RequestWifi? = null
    ): ResponseMsgBean = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<ResponseMsgBean> {
            // This is the map object itself, not a copy. Entries that setRadarAtCmd puts into it
            // (action and RadarCmd) are therefore also sent by this call afterwards.
            val actionRequestParams = com.melrelix.v3.busi_msr01_wifi4g.bean.RequestParams.mutableParamsMap
            val requestConfig = RequestConfig(
                ActionRequestParams = actionRequestParams,
                version = "abc",
                common = common,
                http = http,
                mqtt = mqtt,
                other = other,
                scan = scan,
                wifi = wifi
            )
            val json = Gson().toJson(requestConfig)

            EasyHttp.post(lifecycleOwner)
                .api(SetConfigApi(host))
                .body(JsonRequestBody(json))
                .request(object : OnHttpListener<ConfigResponse> {
                    // The device's code and message pass through unchanged. A non-200 code from
                    // the gateway reaches the caller as is and is not mapped to -1.
                    override fun onHttpSuccess(result: ConfigResponse) {
                        it.resume(ResponseMsgBean(result.code, result.message))
                    }

                    // Any transport or parsing failure becomes -1 with the common config-fail
                    // text, and the exception itself is dropped.
                    override fun onHttpFail(e: Exception?) {
                        it.resume(
                            ResponseMsgBean(
                                -1,
                                context.getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail)
                            )
                        )
                    }
                })
        }
    }


    /**
     * Map variant of setConfig: JSONObject(paramsMap) makes each key a top-level JSON field.
     * reset, reboot and cleanWifi use this with the head params map.
     */
    suspend fun setConfig(
        context: Context,
        host: String,
        paramsMap: Map<String, Any>
    ): ResponseMsgBean = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<ResponseMsgBean> {
            val json = JSONObject(paramsMap).toString()
            EasyHttp.post(lifecycleOwner)
                .api(SetConfigApi(host))
                .body(JsonRequestBody(json))
                .request(object : OnHttpListener<ConfigResponse> {
                    override fun onHttpSuccess(result: ConfigResponse) {
                        it.resume(ResponseMsgBean(result.code, result.message))
                    }

                    override fun onHttpFail(e: Exception?) {
                        it.resume(
                            ResponseMsgBean(
                                -1,
                                context.getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail)
                            )
                        )
                    }
                })
        }
    }

    /**
     * 设置批量配置参数，以 map 形式传递
     */
    fun setBatchConfig(paramsMap: Map<String, Any>) {
        // Only keeps the reference; nothing is sent until batchSetConfig. Changes the caller makes
        // to a mutable map passed here still show up when it is sent.
        batchConfigParamsMap = paramsMap
    }

    /**
     * 批量配置，使用 map 构造 JSON 后发送
     */
    suspend fun batchSetConfig(context: Context, host: String): ResponseMsgBean =
        withContext(Dispatchers.Main) {
            // The try covers building the JSON and starting the request, so an exception there
            // also ends in the config-fail bean rather than propagating.
            try {
                // With no batch map set, return@withContext leaves the whole block early with -1
                // and no request. The map is not cleared after sending, so calling again resends
                // the same content.
                val json = batchConfigParamsMap?.let { JSONObject(it).toString() } ?: run {
                    return@withContext ResponseMsgBean(
                        -1,
                        context.getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail)
                    )
                }
                suspendCancellableCoroutine<ResponseMsgBean> {
                    EasyHttp.post(lifecycleOwner)
                        .api(SetConfigApi(host))
                        .body(JsonRequestBody(json))
                        .request(object : OnHttpListener<ConfigResponse> {
                            override fun onHttpSuccess(result: ConfigResponse) {
                                it.resume(ResponseMsgBean(result.code, result.message))
                            }

                            override fun onHttpFail(e: Exception?) {
                                it.resume(
                                    ResponseMsgBean(
                                        -1,
                                        context.getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail)
                                    )
                                )
                            }
                        })
                }
            } catch (e: Exception) {
                ResponseMsgBean(-1, context.getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
            }
        }

    /**
     * Puts ACTION_KEY = RESET into the shared mutableHeadParamsMap and sends it through the map
     * variant of setConfig, which switches to Main for the request. Only code 200 counts as
     * success. Any other code, the device's own included, becomes -1 with the restore-factory
     * error text, so the device message is not passed on.
     */
    suspend fun reset(context: Context, host: String): ResponseMsgBean {
        return withContext(Dispatchers.Default) {
            // apply writes into the shared map object. The key stays there after this call, and
            // the next put from reboot or cleanWifi overwrites it.
            val headParamsMap =
                com.melrelix.v3.busi_msr01_wifi4g.bean.RequestParams.mutableHeadParamsMap.apply {
                    put(
                        Constants.ACTION_KEY,
                        HttpParams.RESET
                    )
                }
            try {

                val result = setConfig(context, host, headParamsMap)
                if (result.msgCode == 200) {
                    ResponseMsgBean(200, context.getString(R.string.busi_msr01_wifi4g_restore_factory_success))
                } else {
                    ResponseMsgBean(-1, context.getString(R.string.busi_msr01_wifi4g_restore_factory_error))
                }
            } catch (e: Exception) {
                ResponseMsgBean(-1, context.getString(R.string.busi_msr01_wifi4g_restore_factory_error))
            }
        }
    }

    /**
     * Same flow as reset but with the REBOOT action and reboot texts. The action is written into
     * the same shared map, so the last action put is the one that map carries.
     */
    suspend fun reboot(context: Context, host: String): ResponseMsgBean {
        return withContext(Dispatchers.Default) {
            val headParamsMap =
                com.melrelix.v3.busi_msr01_wifi4g.bean.RequestParams.mutableHeadParamsMap.apply {
                    put(
                        Constants.ACTION_KEY,
                        HttpParams.REBOOT
                    )
                }

            try {
                val result = setConfig(context, host, headParamsMap)
                if (result.msgCode == 200) {
                    ResponseMsgBean(200, context.getString(R.string.busi_msr01_wifi4g_reboot_device_success))
                } else {
                    ResponseMsgBean(-1, context.getString(R.string.busi_msr01_wifi4g_reboot_device_fail))
                }
            } catch (e: Exception) {
                ResponseMsgBean(-1, context.getString(R.string.busi_msr01_wifi4g_reboot_device_fail))
            }
        }

    }


    /**
     * Asks the gateway for its firmware versions with a GetVersion action posted to SetConfigApi.
     * Returns null on failure.
     */
    suspend fun getGatewayVersionInfo(host: String): VersionsInfo? =
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<VersionsInfo?> {
                val getVersion = GetConfig("GetVersion", "abc")
                val json = Gson().toJson(getVersion)
                EasyHttp.post(lifecycleOwner)
                    .api(SetConfigApi(host))
                    .body(JsonRequestBody(json))
                    .request(object : OnHttpListener<VersionsInfo> {
                        override fun onHttpSuccess(result: VersionsInfo?) {
                            it.resume(result)
                        }

                        override fun onHttpFail(e: Exception?) {
                            it.resume(null)
                        }
                    })
            }
        }

    /**
     * Queries the update service through OTAVersionApi, using requestUpgrade.param. Failure gives
     * VersionsResp(null) rather than null, so callers always get an object and must check its
     * content. The catch covers exceptions thrown while the request is being set up.
     */
    suspend fun getOTAVersion(
        host: String,
        requestUpgrade: RequestUpgrade
    ): VersionsResp = withContext(Dispatchers.Default) {
        try {
            suspendCancellableCoroutine<VersionsResp> {
                EasyHttp.get(lifecycleOwner).api(
                    OTAVersionApi(
                        host,
                        requestUpgrade.param
                    )
                )
                    .request(object : OnHttpListener<VersionsResp> {
                        override fun onHttpSuccess(result: VersionsResp) {
                            it.resume(result)
                        }

                        override fun onHttpFail(e: Exception?) {
                            it.resume(VersionsResp(null))
                        }
                    })
            }
        } catch (e: Exception) {
            VersionsResp(null)
        }
    }

    /**
     * Returns "msr01" whatever model is passed, so every firmware URL below uses that path
     * segment.
     */
    fun getOTAModelPath(model: String): String {
        return "msr01"
    }

    /**
     * Example: version "1.2.3" gives OTA_BASE_URL + "/msr01/MSR01-1.2.3.bin". The version is
     * inserted unchanged, with no validation.
     */
    fun getOTAFirmwarePackage(model: String, version: String): String {
        return "$OTA_BASE_URL/${getOTAModelPath(model)}/MSR01-${version}.bin"
    }


    /**
     * The inferred return type is VersionLog. On failure it is VersionLog("", "", null, null), so
     * callers detect failure from those empty fields, not from null.
     */
    suspend fun getOTAVersionLogInfo(host: String, modelPath: String, logVersion: String) = withContext(Dispatchers.Default) {
        try {
            suspendCancellableCoroutine<VersionLog> {
                EasyHttp.get(lifecycleOwner).api(OTAVersionLogsApi(host, modelPath, logVersion))
                    .request(object : OnHttpListener<VersionLog> {
                        override fun onHttpSuccess(result: VersionLog) {
                            it.resume(result)
                        }

                        override fun onHttpFail(e: Exception?) {
                            it.resume(VersionLog("", "", null, null))
                        }
                    })
            }
        } catch (e: Exception) {
            VersionLog("", "", null, null)
        }
    }

    /**
     * The radar type is mapped through parseRadarTypeString before the API is built. An
     * unrecognized type becomes an empty string, but the request is still sent.
     */
    suspend fun getRadarOTAVersion(
        host: String,
        requestUpgrade: RequestUpgrade,
        radarType: String
    ): VersionsResp = withContext(Dispatchers.Default) {
        try {
            suspendCancellableCoroutine<VersionsResp> {
                EasyHttp.get(lifecycleOwner).api(
                    RadarOTAVersionApi(
                        host,
                        requestUpgrade.param,
                        parseRadarTypeString(radarType)
                    )
                ).request(object : OnHttpListener<VersionsResp> {
                    override fun onHttpSuccess(result: VersionsResp) {
                        it.resume(result)
                    }

                    override fun onHttpFail(e: Exception?) {
                        it.resume(VersionsResp(null))
                    }
                })
            }
        } catch (e: Exception) {
            VersionsResp(null)
        }
    }


    /**
     * Examples: ("x", "RADAR_FLOW", "2") gives base + "/msr01/radar/PeopleCnt2.bin", and ("x",
     * "RADAR_COORDINATE", "1.0") gives base + "/msr01/radar/RSC60AIP_H_XZ_1.0_60G.bin". Any other
     * type gives "", which callers need to check for.
     */
    fun getRadarOTAFirmwarePackage(model: String, radarType: String, version: String): String {
        return if (radarType == "RADAR_COORDINATE")
            "${OTA_BASE_URL}/${
                getOTAModelPath(
                    model
                )
            }/radar/RSC60AIP_H_XZ_${version}_60G.bin"
        else if (radarType == "RADAR_FLOW")
            "${OTA_BASE_URL}/${
                getOTAModelPath(
                    model
                )
            }/radar/PeopleCnt${version}.bin" else ""
    }


    /**
     * Exact, case-sensitive match on the two radar type names; anything else maps to "".
     * getRadarOTAVersion and getRadarOTAVersionLogInfo both route through it.
     */
    fun parseRadarTypeString(radarType: String): String {
        return if (radarType == "RADAR_COORDINATE") "coord"
        else if (radarType == "RADAR_FLOW") "flow"
        else ""
    }

    /**
     * Same fallback as getOTAVersionLogInfo: a VersionLog with empty strings and nulls on failure,
     * after mapping the radar type the same way as getRadarOTAVersion.
     */
    suspend fun getRadarOTAVersionLogInfo(host: String, modelPath: String, radarType: String, logVersion: String) = withContext(Dispatchers.Default) {
        try {
            suspendCancellableCoroutine<VersionLog> {
                EasyHttp.get(lifecycleOwner).api(RadarOTAVersionLogsApi(
                    host, modelPath, parseRadarTypeString(radarType), logVersion
                )).request(object : OnHttpListener<VersionLog> {
                    override fun onHttpSuccess(result: VersionLog) {
                        it.resume(result)
                    }

                    override fun onHttpFail(e: Exception?) {
                        it.resume(VersionLog("", "", null, null))
                    }
                })
            }
        } catch (e: Exception) {
            VersionLog("", "", null, null)
        }
    }


    /**
     * Moves to Default and returns setUpgradeRequest's result unchanged.
     */
    suspend fun upgrade(context: Context, host: String, requestUpgrade: RequestUpgrade): ResponseMsgBean =
        withContext(Dispatchers.Default) {
            // The whole request (its action, Upgrade or Upradar, and the firmware URL in param) with the
            // upgrade's longer timeout.
            setUpgradeRequest(context, this@EasyHttpViewModel, host, requestUpgrade)
        }

    /**
     * The helper takes its arguments in a different order (bssid, setBssid, password, ssid, then
     * context), so keep that order if either signature changes.
     */
    suspend fun modifyWifi(context: Context, host: String, wifiSsid: String, wifiPassword: String, setBssid: Int, bssid: String): ResponseMsgBean {
        return withContext(Dispatchers.Default) {
            // The gateway takes the Wi-Fi settings as the wifi section of a SetConfig.
            modifyWifiRequest(bssid, setBssid, wifiPassword, wifiSsid, context, this@EasyHttpViewModel, host)
        }
    }



    /**
     * batchUploadCertificate passes a slot's name as type and its path as data. The helper's
     * result is returned unchanged.
     */
    suspend fun uploadCertificate(context: Context, host: String, type: String, data: String): ResponseMsgBean {
        return withContext(Dispatchers.Default) {
            // The gateway takes a certificate file as an upload of that file name.
            uploadCertificateRequest(context, this@EasyHttpViewModel, host, type, data)
        }
    }

    /**
     * Uploads up to three slots one after another, in the order caCrt, clientCrt, clientKey,
     * skipping any slot whose name or path is null or empty. runCatching wraps each upload, so a
     * throw in one does not stop the rest. Overall success needs at least one result with code
     * 200. Example: caCrt returns 200, clientCrt fails, clientKey is empty, giving count 1 and the
     * upload-success bean. With no slot filled the count is 0 and the result is -1.
     */
    suspend fun batchUploadCertificate(context: Context, host: String): ResponseMsgBean {
        return withContext(Dispatchers.Default) {
            // Counts uploads whose result code is 200. The count decides the outcome, not whether
            // every upload succeeded.
            val successCount = AtomicInteger().apply { set(0) }
            try {
                if (certificateFilesConfig.caCrt?.name?.isNotEmpty() == true && certificateFilesConfig.caCrt?.path?.isNotEmpty() == true) {
                    runCatching {
                        val result = uploadCertificate(context, host, certificateFilesConfig.caCrt?.name!!, certificateFilesConfig.caCrt?.path!!)
                        if (result.msgCode == 200) {
                            successCount.addAndGet(1)
                        }
                    }
                }
                if (certificateFilesConfig.clientCrt?.name?.isNotEmpty() == true && certificateFilesConfig.clientCrt?.path?.isNotEmpty() == true) {
                    runCatching {
                        val result = uploadCertificate(context, host, certificateFilesConfig.clientCrt?.name!!, certificateFilesConfig.clientCrt?.path!!)
                        if (result.msgCode == 200) {
                            successCount.addAndGet(1)
                        }
                    }

                }
                if (certificateFilesConfig.clientKey?.name?.isNotEmpty() == true && certificateFilesConfig.clientKey?.path?.isNotEmpty() == true) {
                    runCatching {
                        val result = uploadCertificate(context, host, certificateFilesConfig.clientKey?.name!!, certificateFilesConfig.clientKey?.path!!)
                        if (result.msgCode == 200) {
                            successCount.addAndGet(1)
                        }
                    }
                }
                // Partial success is reported as full success: one 200 out of three still gives
                // code 200.
                if (successCount.get() > 0) ResponseMsgBean(200, context.getString(R.string.busi_msr01_wifi4g_upload_success)) else ResponseMsgBean(-1, context.getString(R.string.busi_msr01_wifi4g_upload_certificate_fail))
            } catch (e: Exception) {
                // Reached only if something outside the runCatching blocks throws. It decides from
                // the count so far, exactly like the normal path.
                if (successCount.get() > 0) ResponseMsgBean(200, context.getString(R.string.busi_msr01_wifi4g_upload_success)) else ResponseMsgBean(-1, context.getString(R.string.busi_msr01_wifi4g_upload_certificate_fail))
            }
        }
    }

    /**
     * Same flow as reset, with the CLEAN_WIFI action and the clear-Wi-Fi texts. Only code 200
     * counts as success.
     */
    suspend fun cleanWifi(context: Context, host: String): ResponseMsgBean {
        return withContext(Dispatchers.Default) {
            val wifiParamsMap = com.melrelix.v3.busi_msr01_wifi4g.bean.RequestParams.mutableHeadParamsMap.apply {
                put(
                    Constants.ACTION_KEY,
                    HttpParams.CLEAN_WIFI
                )
            }
            try {

                val result = setConfig(context, host, wifiParamsMap)
                if (result.msgCode == 200) {
                    ResponseMsgBean(200, context.getString(R.string.busi_msr01_wifi4g_clear_wifi_success))
                } else {
                    ResponseMsgBean(-1, context.getString(R.string.busi_msr01_wifi4g_clear_wifi_error))
                }
            } catch (e: Exception) {
                ResponseMsgBean(-1, context.getString(R.string.busi_msr01_wifi4g_clear_wifi_error))
            }
        }

    }

    /**
     * Replaces each slot with an empty entity while keeping the same container object. The next
     * batchUploadCertificate then skips all three until they are filled again.
     */
    fun cleanCertificateFilesConfig() {
        certificateFilesConfig.apply {
            caCrt = FileRequestEntity(null,null)
            clientCrt = FileRequestEntity(null,null)
            clientKey = FileRequestEntity(null,null)
        }
    }


    /**
     * Writes the SET_RADAR action and RADAR_CMD = atCmd into the shared mutableParamsMap, then
     * sends a RequestConfig carrying only that map. The other sections are null, so Gson omits
     * them. Returns null on failure.
     */
    suspend fun setRadarAtCmd(context: Context, host: String, atCmd: String): RadarResponse? {
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine<RadarResponse?> {
                // 创建 RequestConfig 并添加自定义参数
                val actionRequestParams = com.melrelix.v3.busi_msr01_wifi4g.bean.RequestParams.mutableParamsMap
                // 添加自定义的 RadarCmd 参数
                actionRequestParams[com.melrelix.v3.base.platform.common.Constants.ACTION_KEY] = com.melrelix.v3.base.platform.common.HttpParams.SET_RADAR
                // Both entries stay in the shared map after this call, so a later typed setConfig
                // sends them again unless they are overwritten.
                actionRequestParams[com.melrelix.v3.base.platform.common.Constants.RADAR_CMD] = atCmd
                val requestConfig = RequestConfig(ActionRequestParams = actionRequestParams)
                val json = Gson().toJson(requestConfig)
                EasyHttp.post(lifecycleOwner)
                    .api(SetConfigApi(host))
                    .body(JsonRequestBody(json))
                    .request(object : OnHttpListener<RadarResponse> {
                        override fun onHttpSuccess(result: RadarResponse?) {
                            it.resume(result)
                        }

                        override fun onHttpFail(e: Exception?) {
                            it.resume(null)
                        }
                    })
            }
        }
    }

    /**
     * The fixed-command radar methods (stop, start, study, read, reset, restore, setting) differ
     * only in the command string and the third RequestRadar argument: 200 for most, 500 for
     * AT+READ and AT+SETTING. Each resumes with null on failure.
     */
    suspend fun setRadarStop(context: Context, host: String): RadarResponse? {
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine<RadarResponse?> {
                // 使用 RequestRadar 类构造参数
                val requestRadar = RequestRadar("SetRadar", "AT+STOP\n", 200, "abc")
                // The RequestRadar object is serialized directly, without the shared params map,
                // so this body is unaffected by earlier setRadarAtCmd or setConfig calls.
                val json = Gson().toJson(requestRadar)
                EasyHttp.post(lifecycleOwner)
                    .api(SetConfigApi(host))
                    .body(JsonRequestBody(json))
                    .request(object : OnHttpListener<RadarResponse> {
                        override fun onHttpSuccess(result: RadarResponse?) {
                            it.resume(result)
                        }

                        override fun onHttpFail(e: Exception?) {
                            it.resume(null)
                        }
                    })
            }
        }
    }

    /**
     * Same as setRadarStop, with the "AT+START\n" command.
     */
    suspend fun setRadarStart(context: Context, host: String): RadarResponse? {
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine<RadarResponse?> {
                // 使用 RequestRadar 类构造参数
                val requestRadar = RequestRadar("SetRadar", "AT+START\n", 200, "abc")
                val json = Gson().toJson(requestRadar)
                EasyHttp.post(lifecycleOwner)
                    .api(SetConfigApi(host))
                    .body(JsonRequestBody(json))
                    .request(object : OnHttpListener<RadarResponse> {
                        override fun onHttpSuccess(result: RadarResponse?) {
                            it.resume(result)
                        }

                        override fun onHttpFail(e: Exception?) {
                            it.resume(null)
                        }
                    })
            }
        }
    }

    /**
     * Same pattern, with the "AT+STUDY\n" command and 200 as the third argument.
     */
    suspend fun setRadarStudyLearning(context: Context, host: String): RadarResponse? {
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine<RadarResponse?> {
                val requestRadar = RequestRadar("SetRadar", "AT+STUDY\n", 200, "abc")
                val json = Gson().toJson(requestRadar)
                EasyHttp.post(lifecycleOwner)
                    .api(SetConfigApi(host))
                    .body(JsonRequestBody(json))
                    .request(object : OnHttpListener<RadarResponse> {
                        override fun onHttpSuccess(result: RadarResponse?) {
                            it.resume(result)
                        }

                        override fun onHttpFail(e: Exception?) {
                            it.resume(null)
                        }
                    })
            }
        }

    }

    /**
     * Uses 500 rather than 200 as the third argument, one of the two commands that do.
     */
    suspend fun setRadarRead(context: Context, host: String): RadarResponse? {
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine<RadarResponse?> {
                val requestRadar = RequestRadar("SetRadar", "AT+READ\n", 500, "abc")
                val json = Gson().toJson(requestRadar)
                EasyHttp.post(lifecycleOwner)
                    .api(SetConfigApi(host))
                    .body(JsonRequestBody(json))
                    .request(object : OnHttpListener<RadarResponse> {
                        override fun onHttpSuccess(result: RadarResponse?) {
                            it.resume(result)
                        }

                        override fun onHttpFail(e: Exception?) {
                            it.resume(null)
                        }
                    })
            }
        }

    }

    /**
     * Sends "AT+RESET\n" with 200. This goes through the SetRadar action and is separate from the
     * gateway-level reset above, which uses ACTION_KEY = RESET.
     */
    suspend fun resetRadar(context: Context, host: String): RadarResponse? {
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine<RadarResponse?> {
                val requestRadar = RequestRadar("SetRadar", "AT+RESET\n", 200, "abc")
                val json = Gson().toJson(requestRadar)
                EasyHttp.post(lifecycleOwner)
                    .api(SetConfigApi(host))
                    .body(JsonRequestBody(json))
                    .request(object : OnHttpListener<RadarResponse> {
                        override fun onHttpSuccess(result: RadarResponse?) {
                            it.resume(result)
                        }

                        override fun onHttpFail(e: Exception?) {
                            it.resume(null)
                        }
                    })
            }
        }
    }

    /**
     * Same pattern, with the "AT+RESTORE\n" command and 200.
     */
    suspend fun restoreRadar(context: Context, host: String): RadarResponse? {
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine<RadarResponse?> {
                val requestRadar = RequestRadar("SetRadar", "AT+RESTORE\n", 200, "abc")
                val json = Gson().toJson(requestRadar)
                EasyHttp.post(lifecycleOwner)
                    .api(SetConfigApi(host))
                    .body(JsonRequestBody(json))
                    .request(object : OnHttpListener<RadarResponse> {
                        override fun onHttpSuccess(result: RadarResponse?) {
                            it.resume(result)
                        }

                        override fun onHttpFail(e: Exception?) {
                            it.resume(null)
                        }
                    })
            }
        }

    }

    /**
     * Uses 500 as the third argument, like setRadarRead. Null means the request failed or produced
     * no parsed response.
     */
    suspend fun settingRadar(context: Context, host: String): RadarResponse? {
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine<RadarResponse?> {
                val requestRadar = RequestRadar("SetRadar", "AT+SETTING\n", 500, "abc")
                val json = Gson().toJson(requestRadar)
                EasyHttp.post(lifecycleOwner)
                    .api(SetConfigApi(host))
                    .body(JsonRequestBody(json))
                    .request(object : OnHttpListener<RadarResponse> {
                        override fun onHttpSuccess(result: RadarResponse?) {
                            it.resume(result)
                        }

                        override fun onHttpFail(e: Exception?) {
                            it.resume(null)
                        }
                    })
            }
        }

    }
}
