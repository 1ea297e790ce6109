package com.melrelix.gateway.busi_mg3_4.view.activity

import com.blankj.utilcode.util.ToastUtils
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityGatewayConfigParamsBinding
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.valnora.lib.common.http.entity.RequestCommon
import com.valnora.lib.common.http.entity.RequestHttp
import com.valnora.lib.common.http.entity.RequestMqtt
import com.valnora.lib.common.http.entity.RequestOther

class GatewayParamsConfigActivity : BaseV3PlatformActivity<BusiMg3ActivityGatewayConfigParamsBinding>() {

    /**
     * 配置互斥参数
     * common通用
     * http、mqtt、other只保存数据
     * scan直接取值判断合法性
     */
    private val common = RequestCommon()
    /**
     * Null until the user edits that group or a URL is assembled at commit; checks below treat
     * null as nothing to validate.
     */
    private var http: RequestHttp? = null
    private var mqtt: RequestMqtt? = null
    private var other: RequestOther? = null

    /**
     * 是否是批量设置
     */
    private var isBatchConfig: Boolean = false


    private var selectedProtocol: String? = null
    /**
     * Scheme, host and port are held apart while editing and only joined into one URL on a
     * single-device commit.
     */
    private var mqttSchemeSave = ""
    private var mqttUrlSave = ""
    private var mqttUrlPortSave = ""
    private var httpSchemeSave = ""
    private var httpUrlSave = ""


    /**
     * 存放一个是否修改的参数的集合，可修改的参数共有如下几大类
     * 第一大类common
     * 第二大类http
     * 第三大类mqtt
     * 第四大类扫描
     * 第五大类其他
     */
    private val commonMaps = mutableMapOf<String, Boolean>()
    /**
     * Key is the parameter name, value whether it is ticked for batch setting; only true entries
     * are validated.
     */
    private val httpMaps = mutableMapOf<String, Boolean>()
    private val mqttMaps = mutableMapOf<String, Boolean>()
    private val otherMaps = mutableMapOf<String, Boolean>()
    private val scanMaps = mutableMapOf<String, Boolean>()

    /**
     * 校验待提交的参数
     * 批量设置只校验勾选的参数，通过后保存
     * 单个设置校验全部参数，通过后显示确认弹窗
     */
    private fun checkOutParameterAndCommit() {
        if (isBatchConfig) {
            val commonFilter = commonMaps.filter { it.value }
            val httpFilter = httpMaps.filter { it.value }
            val mqttFilter = mqttMaps.filter { it.value }
            val scanFilter = scanMaps.filter { it.value }
            val otherFilter = otherMaps.filter { it.value }
            // Batch mode needs at least one ticked parameter in any group; with none ticked
            // nothing is validated or saved.
            if (commonFilter.isEmpty() && httpFilter.isEmpty() && mqttFilter.isEmpty() && scanFilter.isEmpty() && otherFilter.isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_mg3_select_config_params))
                return
            }

            // Batch URL checks follow selectedProtocol, so ticked keys of the other protocol are
            // not checked.
            if (selectedProtocol == "mqtt") {
                //判断mqtt是否设置对了

                mqttFilter.forEach {
                    if (it.key == "mqtt_url") {
                        if (mqttSchemeSave.isEmpty()) {
                            ToastUtils.showShort(getString(R.string.busi_mg3_please_input_service_url))
                            return
                        }
                        if (mqttUrlSave.isEmpty()) {
                            ToastUtils.showShort(getString(R.string.busi_mg3_please_input_service_url))
                            return
                        }
                        if (mqttUrlPortSave.isEmpty()) {
                            ToastUtils.showShort(getString(R.string.busi_mg3_please_input_service_url_port))
                            return
                        }
                    } else {
                        when (it.key) {
                            "keepalive" -> {
                                if (binding.serviceSettingLayout.keepAliveEdit.text.toString().isEmpty()) {
                                    ToastUtils.showShort(getString(R.string.busi_mg3_keep_alive_range_null_message))
                                    return
                                }
                                // Emptiness is tested on the raw text but the value is parsed
                                // after trim, so input of only spaces passes the empty check and
                                // then fails to parse.
                                val keepalive = binding.serviceSettingLayout.keepAliveEdit.text.toString().trim().toLong()
                                // Parsed as Long so that values above Int.MAX_VALUE can be
                                // reported instead of overflowing; text that is not a number, or a
                                // negative value, is not caught here.
                                if (keepalive > Int.MAX_VALUE) {
                                    ToastUtils.showShort(getString(R.string.busi_mg3_keep_alive_range_message))
                                    return
                                }
                            }

                            "subscribe_topic" -> {
                                // Topic checks only fire when the request object exists; a null
                                // mqtt or a null topic passes, because "== true" treats null as
                                // false.
                                if (mqtt?.subscribe_topic?.isEmpty() == true) {
                                    ToastUtils.showShort(getString(R.string.busi_mg3_please_input_subscribe_topic))
                                    return
                                }
                            }

                            "publish_topic" -> {
                                if (mqtt?.publish_topic?.isEmpty() == true) {
                                    ToastUtils.showShort(getString(R.string.busi_mg3_please_input_publish_topic))
                                    return
                                }
                            }

                            "response_topic" -> {
                                if (mqtt?.response_topic?.isEmpty() == true) {
                                    ToastUtils.showShort(getString(R.string.busi_mg3_please_input_response_topic))
                                    return
                                }
                            }
                        }
                    }

                }

            } else if (selectedProtocol == "http") {
                for (item in httpFilter) {
                    if (item.key == "http_url") {
                        if (httpSchemeSave.isEmpty()) {
                            ToastUtils.showShort(getString(R.string.busi_mg3_please_input_service_url))
                            return
                        }
                        if (httpUrlSave.isEmpty()) {
                            ToastUtils.showShort(getString(R.string.busi_mg3_please_input_service_url))
                            return
                        }
                    }
                }
            }
            //其他相关设置
            for (item in commonFilter) {
                when (item.key) {
                    "regex_raw" -> {
                        // This tests the text of the view object itself rather than its input,
                        // unlike the "regex_mac" branch below.
                        if (binding.filterSettingLayout.macRegexEdit.toString().isEmpty()) {
                            ToastUtils.showShort(getString(R.string.busi_mg3_regex_raw_null_message))
                            return
                        }
                    }

                    "regex_mac" -> {
                        if (binding.filterSettingLayout.macRegexEdit.text.toString().isEmpty()) {
                            ToastUtils.showShort(getString(R.string.busi_mg3_regex_mac_null_message))
                            return
                        }
                    }

                    "upload_interval" -> {
                        if (binding.otherSettingLayout.uploadIntervalEdit.text.toString().isEmpty()) {
                            ToastUtils.showShort(getString(R.string.busi_mg3_upload_interval_range_null_message))
                            return
                        }
                        // Upload interval must be 1 to 600 inclusive; for example 0 or 601 is
                        // refused with the range message.
                        val interval = binding.otherSettingLayout.uploadIntervalEdit.text.toString().trim().toInt()
                        if (interval !in 1..600) {
                            ToastUtils.showShort(getString(R.string.busi_mg3_upload_interval_range_message))
                            return
                        }

                    }
                }
            }
            //scan相关
            for (item in scanFilter) {
                when (item.key) {
                    "window" -> {
                        if (binding.otherSettingLayout.scanWindowEdit.text.toString().isEmpty()) {
                            ToastUtils.showShort(getString(R.string.busi_mg3_scan_window_range_null_message))
                            return
                        }
                        val scanWindow = binding.otherSettingLayout.scanWindowEdit.text.toString().trim().toInt()
                        // Scan window and scan interval share the range 10 to 10000 inclusive.
                        if (scanWindow !in 10..10000) {
                            ToastUtils.showShort(getString(R.string.busi_mg3_scan_window_range_message))
                            return
                        }
                        // The window must not exceed the interval only when both are ticked in the
                        // batch; if "itvl" is unticked the window is checked against its range
                        // alone. The interval text is parsed here before "itvl" is validated, so
                        // an empty interval field throws instead of showing a message.
                        if (scanFilter.containsKey("itvl") && scanWindow > binding.otherSettingLayout.scanIntervalEdit.text.toString().trim().toInt()) {
                            ToastUtils.showShort(getString(R.string.busi_mg3_scan_window_less_than_interval))
                            return
                        }
                    }

                    "itvl" -> {
                        if (binding.otherSettingLayout.scanIntervalEdit.text.toString().isEmpty()) {
                            ToastUtils.showShort(getString(R.string.busi_mg3_scan_interval_range_null_message))
                            return
                        }
                        val interval = binding.otherSettingLayout.scanIntervalEdit.text.toString().trim().toInt()

                        if (interval !in 10..10000) {
                            ToastUtils.showShort(getString(R.string.busi_mg3_scan_interval_range_message))
                            return
                        }
                    }
                }
            }
            //其他
            for (item in otherFilter) {
                when (item.key) {
                    "timezone" -> {
                        if (other?.timezone?.isEmpty() == true) {
                            ToastUtils.showShort(getString(R.string.busi_mg3_timezone_null_hint))
                            return
                        }
                    }

                    "timeserver" -> {
                        if (other?.timeserver?.isEmpty() == true) {
                            ToastUtils.showShort(getString(R.string.busi_mg3_server_null_hint))
                            return
                        }
                    }
                }
            }


            // Reached only when every ticked parameter passed; each failing check returns early
            // after its toast, so at most one message shows per attempt.
            saveBatchParameter()


        } else {//单个设备的判断

            // Single-device validation branches on common.protocol, but the URL assembly further
            // down branches on selectedProtocol, so the two must agree for the checked fields to
            // be the ones written.
            if (common.protocol == "mqtt") {//如果是mqtt则判断规则
                //判断mqtt是否设置对了
                if (mqttUrlSave.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mg3_please_input_service_url))
                    return
                }
                if (mqttUrlPortSave.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mg3_please_input_service_url_port))
                    return
                }
                if (mqtt?.publish_topic?.isEmpty() == true) {
                    ToastUtils.showShort(getString(R.string.busi_mg3_please_input_publish_topic))
                    return
                }
                if (mqtt?.subscribe_topic?.isEmpty() == true) {
                    ToastUtils.showShort(getString(R.string.busi_mg3_please_input_subscribe_topic))
                    return
                }
                if (mqtt?.response_topic?.isEmpty() == true) {
                    ToastUtils.showShort(getString(R.string.busi_mg3_please_input_response_topic))
                    return
                }
                if (binding.serviceSettingLayout.keepAliveEdit.text.toString().isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mg3_keep_alive_range_null_message))
                    return
                }
                val keepalive = binding.serviceSettingLayout.keepAliveEdit.text.toString().trim().toLong()
                if (keepalive > Int.MAX_VALUE) {
                    ToastUtils.showShort(getString(R.string.busi_mg3_keep_alive_range_message))
                    return
                }

            } else if (common.protocol == "http") {
                if (httpUrlSave.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mg3_please_input_service_url))
                    return
                }
            }

            if (binding.otherSettingLayout.uploadIntervalEdit.text.toString().isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_mg3_upload_interval_range_null_message))
                return
            }
            val interval = binding.otherSettingLayout.uploadIntervalEdit.text.toString().trim().toInt()
            if (interval !in 1..600) {
                ToastUtils.showShort(getString(R.string.busi_mg3_upload_interval_range_message))
                return
            }


            if (binding.otherSettingLayout.scanIntervalEdit.text.toString().isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_mg3_scan_interval_range_null_message))
                return
            }
            val scannInterval = binding.otherSettingLayout.scanIntervalEdit.text.toString().trim().toInt()
            if (scannInterval !in 10..10000) {
                ToastUtils.showShort(getString(R.string.busi_mg3_scan_interval_range_message))
                return
            }
            if (binding.otherSettingLayout.scanWindowEdit.text.toString().isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_mg3_scan_window_range_null_message))
                return
            }
            val scanWindow = binding.otherSettingLayout.scanWindowEdit.text.toString().trim().toInt()
            if (scanWindow !in 10..10000) {
                ToastUtils.showShort(getString(R.string.busi_mg3_scan_window_range_message))
                return
            }

            // Window equal to the interval is accepted; only a larger window is refused. Example:
            // interval 100, window 100 passes, window 120 does not.
            if (scanWindow > scannInterval) {
                ToastUtils.showShort(getString(R.string.busi_mg3_scan_window_less_than_interval))
                return
            }

            //判断其他
            if (other?.timezone?.isEmpty() == true) {
                ToastUtils.showShort(getString(R.string.busi_mg3_timezone_null_hint))
                return
            }
            if (other?.timeserver?.isEmpty() == true) {
                ToastUtils.showShort(getString(R.string.busi_mg3_server_null_hint))
                return
            }
            if (selectedProtocol == "mqtt") {
                if (mqtt == null) {
                    mqtt = RequestMqtt()
                }
                mqtt!!.mqtt_url = if (mqttSchemeSave == "tcp://") {
                    "mqtt://$mqttUrlSave:$mqttUrlPortSave"
                } else if (mqttSchemeSave == "ssl://") {
                    "mqtts://$mqttUrlSave:$mqttUrlPortSave"
                } else {
                    "mqtt://$mqttUrlSave:$mqttUrlPortSave"
                }
                // Under MQTT the HTTP address is still kept, but only when both scheme and host
                // are filled, so a partial HTTP entry is dropped silently rather than rejected.
                if (httpSchemeSave.isNotEmpty() && httpUrlSave.isNotEmpty()) {
                    if (http == null) {
                        http = RequestHttp()
                    }
                    http?.http_url = httpSchemeSave + httpUrlSave
                }
            } else if (selectedProtocol == "http") {
                if (http == null) {
                    http = RequestHttp()
                }
                // The HTTP address is the stored scheme followed directly by the host text, with
                // no separator added; the scheme is expected to end in "://".
                http!!.http_url = httpSchemeSave + httpUrlSave
                // Under HTTP the MQTT address is kept only when scheme, host and port are all
                // filled, using the same scheme rewrite as the MQTT branch.
                if (mqttSchemeSave.isNotEmpty() && mqttUrlSave.isNotEmpty() && mqttUrlPortSave.isNotEmpty()) {
                    if (mqtt == null) {
                        mqtt = RequestMqtt()
                    }
                    mqtt!!.mqtt_url = if (mqttSchemeSave == "tcp://") {
                        "mqtt://$mqttUrlSave:$mqttUrlPortSave"
                    } else if (mqttSchemeSave == "ssl://") {
                        "mqtts://$mqttUrlSave:$mqttUrlPortSave"
                    } else {
                        "mqtt://$mqttUrlSave:$mqttUrlPortSave"
                    }
                }
            }


            //提交之前需要确认
            showConfirmTipDialog()
        }


    }

}
