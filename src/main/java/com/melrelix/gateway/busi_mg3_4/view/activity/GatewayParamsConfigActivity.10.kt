package com.melrelix.gateway.busi_mg3_4.view.activity

import com.blankj.utilcode.util.LogUtils
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.app.Constant
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityGatewayConfigParamsBinding
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.valnora.lib.common.http.entity.RequestCommon
import com.valnora.lib.common.http.entity.RequestHttp
import com.valnora.lib.common.http.entity.RequestMqtt
import com.valnora.lib.common.http.entity.RequestOther
import com.valnora.lib.common.http.entity.RequestScan
import org.json.JSONObject

class GatewayParamsConfigActivity : BaseV3PlatformActivity<BusiMg3ActivityGatewayConfigParamsBinding>() {

    private var mqttSchemeList: ArrayList<Int> = arrayListOf()
    private var httpSchemeList: ArrayList<Int> = arrayListOf()
    private var mqttSchemeSave = "tcp://"
    private var httpSchemeSave = "http://"
    private var mqttUrlSave: String = ""
    private var mqttUrlPortSave: String = "1883"
    private val common = RequestCommon()
    private val commonMaps = HashMap<String, Boolean>()
    private val httpMaps = HashMap<String, Boolean>()
    private val mqttMaps = HashMap<String, Boolean>()
    private val otherMaps = HashMap<String, Boolean>()
    private val scanMaps = HashMap<String, Boolean>()
    private var http: RequestHttp? = null
    private var mqtt: RequestMqtt? = null
    private var other: RequestOther? = null
    private var scan: RequestScan? = null
    private var selectedProtocol: String? = null
    private var httpUrlSave: String = ""

    private fun commitSetting() {
        val mapConfig = obtainConfigParams()
        MgrManage.manageMgr.updateConfigByApi(
            Constant.getGatewayMac(),
            mapConfig,
            object : UserCallBack<ReturnParam>() {
                override fun onSuccess(result: ReturnParam?) {
                    // Only a requestResult of 0 counts as success. Any other result leaves the
                    // screen open and logs nothing.
                    if (result?.requestResult == 0) {
                        // The device is marked with isFirst before the screen closes. finish() is
                        // reached only on success.
                        Constant.getDeviceByMac(Constant.getGatewayMac())?.isFirst = true
                        LogUtils.d("http 上传成功")
                        // 成功
                        finish()
                    }
                }

                // A failure is only logged. The screen stays open so the user can retry.
                override fun onFailed(p0: Int, msg: String?) {
                    LogUtils.d("http 上传失败$msg")
                }

            })
    }

    private fun showConfirmTipDialog() {
        val title = getString(R.string.busi_mg3_config_gateway)
        val cancel = getString(R.string.busi_mg3_whether_change_configuration)
        // The configuration is committed only from the confirm button. Cancelling does nothing.
        DialogUtil.showCommonDialog(
            this,
            title,
            cancel,
            onOneClick = { _, dialog: CustomDialog ->
                dialog.dismiss()
                commitSetting()
            },
            callback = { }
        )
    }



    /**
     * 拼接配置参数
     */
    private fun obtainConfigParams(): MutableMap<String, Any?> {
        // Only the section for the selected protocol gets a URL built here; with no protocol
        // chosen ("mqtt" or "http"), neither object is created and no mqtt or http section is
        // sent.
        when (selectedProtocol) {
            "mqtt" -> {
                val mqtts = if (mqtt == null) {
                    mqtt = RequestMqtt()
                    mqtt
                } else {
                    mqtt
                }
                mqtts!!.mqtt_url = when (mqttSchemeSave) {
                    "tcp://" -> {
                        "mqtt://${mqttUrlSave}:${mqttUrlPortSave}"
                    }

                    "ssl://" -> {
                        "mqtts://${mqttUrlSave}:${mqttUrlPortSave}"
                    }

                    else -> {
                        "mqtt://${mqttUrlSave}:${mqttUrlPortSave}"
                    }
                }
            }

            "http" -> {
                val https = if (http == null) {
                    http = RequestHttp()
                    http
                } else {
                    http
                }
                https!!.http_url = httpSchemeSave + httpUrlSave
            }

            else -> {}
        }

        // Only keys flagged true are kept, so each section holds just the fields marked for
        // change. The values are discarded and only the key order is used below.
        val commonMap =
            commonMaps.filter { it.value }.map { it.key to it.value }.toMap(LinkedHashMap())
        val httpMap = httpMaps.filter { it.value }.map { it.key to it.value }.toMap(LinkedHashMap())
        val mqttMap = mqttMaps.filter { it.value }.map { it.key to it.value }.toMap(LinkedHashMap())
        val scanMap = scanMaps.filter { it.value }.map { it.key to it.value }.toMap(LinkedHashMap())
        val otherMap =
            otherMaps.filter { it.value }.map { it.key to it.value }.toMap(LinkedHashMap())
        val map = mutableMapOf<String, Any?>()
        map["action"] = "SetConfig"
        // The request id is the same fixed value on every call.
        map["requestId"] = "abc"

        val commonTemp = mutableMapOf<String, Any?>()
        if (commonMap.isNotEmpty()) {
            commonMap.forEach { (key, _) ->
                when (key) {
                    "rssi" -> {
                        // A field that is flagged but unset falls back to a default here: rssi 0,
                        // upload_interval 1, and empty strings for the text filters.
                        commonTemp["rssi"] = common.rssi ?: 0
                    }

                    "upload_interval" -> {
                        commonTemp["upload_interval"] = common.upload_interval ?: 1
                    }

                    "regex_raw" -> {
                        commonTemp["regex_raw"] = common.regex_raw ?: ""
                    }

                    "mac_list" -> {
                        commonTemp["mac_list"] = common.mac_list ?: ""
                    }

                    "regex_mac" -> {
                        commonTemp["regex_mac"] = common.regex_mac ?: ""
                    }

                    "protocol" -> {
                        commonTemp["protocol"] = selectedProtocol
                    }
                }
            }
        }

        // Flagging any mqtt or http field forces "protocol" into common, even when the protocol
        // flag itself is off. Otherwise the gateway could receive a protocol section without being
        // switched to that protocol.
        if (selectedProtocol == "mqtt") {
            if (mqttMap.isNotEmpty()) {
                commonTemp["protocol"] = "mqtt"
            }

        } else if (selectedProtocol == "http") {
            if (httpMap.isNotEmpty()) {
                commonTemp["protocol"] = "http"
            }

        }
        // "common" is always present, and it may be an empty map when nothing in it was flagged.
        map["common"] = commonTemp

        // Only the section for the selected protocol is sent. Flags set for the other protocol are
        // ignored.
        when (selectedProtocol) {
            "mqtt" -> {
                if (mqttMap.isNotEmpty()) {
                    val mqtts = mutableMapOf<String, Any?>()
                    mqttMap.forEach { (key, _) ->
                        when (key) {
                            "mqtt_url" -> {
                                mqtts["mqtt_url"] = mqtt?.mqtt_url ?: ""
                            }

                            "client_id" -> {
                                mqtts["client_id"] = mqtt?.client_id ?: ""
                            }

                            "subscribe_topic" -> {
                                mqtts["subscribe_topic"] = mqtt?.subscribe_topic ?: ""
                            }

                            "publish_topic" -> {
                                mqtts["publish_topic"] = mqtt?.publish_topic ?: ""
                            }

                            "response_topic" -> {
                                mqtts["response_topic"] = mqtt?.response_topic ?: ""
                            }

                            "username" -> {
                                mqtts["username"] = mqtt?.username ?: ""
                            }

                            "password" -> {
                                mqtts["password"] = mqtt?.password ?: ""
                            }

                            "qos" -> {
                                mqtts["qos"] = mqtt?.qos ?: 0
                            }

                            "keepalive" -> {
                                // An unset keepalive defaults to 120, and an unset qos defaults to
                                // 0.
                                mqtts["keepalive"] = mqtt?.keepalive ?: 120
                            }

                            "lwt_msg" -> {
                                mqtts["lwt_msg"] = mqtt?.lwt_msg ?: ""
                            }

                            "use_ssl" -> {
                                when (mqttSchemeSave) {
                                    "tcp://" -> {
                                        mqtts["use_ssl"] = 0

                                    }

                                    "ssl://" -> {
                                        mqtts["use_ssl"] = mqtt?.use_ssl ?: 0
                                    }

                                    else -> {
                                        mqtts["use_ssl"] = 0
                                    }
                                }

                            }
                        }
                    }
                    map["mqtt"] = mqtts
                }
            }

            "http" -> {
                if (httpMap.isNotEmpty()) {
                    val https = mutableMapOf<String, Any?>()
                    httpMap.forEach { (key, _) ->
                        when (key) {
                            "http_url" -> {
                                https["http_url"] = http?.http_url ?: ""
                            }

                            "auth_type" -> {
                                https["auth_type"] = http?.auth_type ?: ""
                            }

                            "username" -> {
                                https["username"] = http?.username ?: ""
                            }

                            "password" -> {
                                https["password"] = http?.password ?: ""
                            }

                            "use_ssl" -> {
                                when (httpSchemeSave) {
                                    "http://" -> {
                                        https["use_ssl"] = 0
                                    }

                                    "https://" -> {
                                        https["use_ssl"] = http?.use_ssl ?: 0
                                    }

                                    else -> {
                                        https["use_ssl"] = 0
                                    }
                                }


                            }

                        }
                    }
                    map["http"] = https
                }
            }

            else -> {}
        }

        // The scan and other sections are sent only when at least one of their fields is flagged,
        // independent of the protocol. Unset scan fields default to window 100, itvl 100, passive
        // 1 and filter_duplicates 0.
        if (scanMap.isNotEmpty()) {
            val scans = mutableMapOf<String, Any?>()
            scanMap.forEach { (key, _) ->
                when (key) {
                    "window" -> {
                        scans["window"] = scan?.window ?: 100
                    }

                    "itvl" -> {
                        scans["itvl"] = scan?.itvl ?: 100
                    }

                    "passive" -> {
                        scans["passive"] = scan?.passive ?: 1
                    }

                    "filter_duplicates" -> {
                        scans["filter_duplicates"] = scan?.filter_duplicates ?: 0
                    }
                }
            }
            map["scan"] = scans
        }

        if (otherMap.isNotEmpty()) {
            val others = mutableMapOf<String, Any?>()
            otherMap.forEach { (key, _) ->
                when (key) {
                    "timezone" -> {
                        others["timezone"] = other?.timezone ?: ""
                    }

                    "timeserver" -> {
                        others["timeserver"] = other?.timeserver ?: ""
                    }

                    "led_on" -> {
                        others["led_on"] = other?.led_on ?: 0
                    }
                }

            }
            map["other"] = others
        }

        // The JSON string is built only for logging. If conversion throws, the error is swallowed
        // and the raw map is still returned.
        try {
            val jsonString = JSONObject(map).toString()
            LogUtils.d("jsonString=$jsonString")
        } catch (e: Exception) {
        }


        return map
    }

    /**
     * Stores the same payload for batch use and then opens the batch device list, so the whole map
     * must be built before navigating.
     */
    private fun saveBatchParameter(){
        val mapConfig = obtainConfigParams()
        Constant.setBatchParamsConfig(mapConfig)
        DRouter.build("/mg3/batch_device_list_activity").start(this@GatewayParamsConfigActivity)
    }


}
