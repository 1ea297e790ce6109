package com.melrelix.gateway.busi_mg3_4.view.activity

import android.text.TextUtils
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.adapter.FilterMacListAdapter
import com.melrelix.gateway.busi_mg3_4.app.Constant
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityGatewayConfigParamsBinding
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.valnora.lib.common.http.entity.ConfigResponse
import com.valnora.lib.common.http.entity.RequestCommon
import com.valnora.lib.common.http.entity.RequestHttp
import com.valnora.lib.common.http.entity.RequestMqtt
import com.valnora.lib.common.http.entity.RequestOther
import com.valnora.lib.common.http.entity.RequestScan
import com.valnora.lib.common.http.entity.RequestWifi
import kotlin.math.abs

class GatewayParamsConfigActivity : BaseV3PlatformActivity<BusiMg3ActivityGatewayConfigParamsBinding>() {

    private lateinit var gatewayMac: String

    /**
     * 下发前，本地保存之前选择的连接方式
     */
    private var mqttSchemeSave: String? = null
    private var mqttUrlSave: String? = null
    private var mqttUrlPortSave: String? = null
    private var httpSchemeSave: String? = null
    private var httpUrlSave: String? = null

    /**
     * 默认 url
     */
    private lateinit var mqttUrl: String
    private lateinit var httpUrl: String

    /**
     * 下发前，本地过滤的 MAC List
     */
    private lateinit var filterMACList: MutableList<String>

    /**
     * 下发前，本地rssi范围
     */
    private lateinit var rssiRange: List<Int>

    /**
     * 配置参数汇总
     */
    private lateinit var common: RequestCommon
    private var mqtt: RequestMqtt? = null
    private var http: RequestHttp? = null
    private var other: RequestOther? = null
    private var scan: RequestScan? = null
    private var wifi: RequestWifi? = null

    /**
     * 配置项
     */
    private lateinit var commonMaps: MutableMap<String, Boolean>


    private lateinit var macAdapter: FilterMacListAdapter


    /**
     * 解析ConfigResponse，绑定并初始化视图
     */
    private fun bindDataWithView(configResponse: ConfigResponse) {
        // The saved scheme, URL and port choices are reset before each bind so that a previous
        // selection does not carry over into a new response.
        httpSchemeSave = ""
        httpUrlSave = ""
        mqttSchemeSave = ""
        mqttUrlSave = ""
        mqttUrlPortSave = ""
        configResponse.common?.let {
            common.protocol = it.protocol
            common.rssi = it.rssi
            common.regex_mac = it.regex_mac
            common.regex_raw = it.regex_raw
            common.mac_list = it.mac_list
            common.upload_interval = it.upload_interval
        }
        configResponse.mqtt?.let {
            // An existing section object is reused and only overwritten field by field; a section
            // absent from the response keeps whatever it held before.
            mqtt = mqtt ?: RequestMqtt()
            mqtt?.let { mqtt ->
                mqtt.mqtt_url = it.mqtt_url
                mqtt.keepalive = it.keepalive
                mqtt.qos = it.qos
                mqtt.publish_topic = it.publish_topic
                mqtt.subscribe_topic = it.subscribe_topic
                mqtt.response_topic = it.response_topic
                mqtt.client_id = it.client_id
                mqtt.lwt_msg = it.lwt_msg
                mqtt.username = it.username
                mqtt.password = it.password
                mqtt.use_ssl = it.use_ssl
            }
        }
        configResponse.http?.let {
            http = http ?: RequestHttp()
            http?.let { http ->
                http.http_url = it.http_url
                http.auth_type = it.auth_type
                http.username = it.username
                http.password = it.password
                http.use_ssl = it.use_ssl
            }
        }
        configResponse.other?.let {
            other = other ?: RequestOther()
            other?.let { other ->
                other.led_on = it.led_on
                other.timeserver = it.timeserver
                other.timezone = it.timezone
                other.wifi_force = it.wifi_force
                other.radar_trigger = it.radar_trigger
            }
        }
        configResponse.scan?.let {
            scan = scan ?: RequestScan()
            scan?.let { scan ->
                scan.scan_on = it.scan_on
                scan.itvl = it.itvl
                scan.window = it.window
                scan.passive = it.passive
                scan.filter_duplicates = it.filter_duplicates
            }
        }
        configResponse.wifi?.let {
            wifi = wifi ?: RequestWifi()
            wifi?.let { wifi ->
                wifi.ssid = it.ssid
                wifi.password = it.password
                wifi.bssid_set = it.bssid_set
                wifi.bssid = it.bssid
            }
        }

        // Only "mqtt" and "http" switch the menu; any other protocol value leaves the current menu
        // as it is.
        when (common.protocol) {
            "mqtt" -> switchMenu("mqtt") // 当前是mqtt
            "http" -> switchMenu("http") // 当前是http
        }

        // 绑定 common 配置项数据
        bindCommonSettingData()

        // 绑定 other 配置项数据
        bindOtherSettingData()
    }

    /**
     * 绑定 common 配置项数据
     */
    private fun bindCommonSettingData() {

        common.let { common ->
            // 绑定 网关 mac 地址
            binding.gatewayMacTv.text = gatewayMac.toString()

            // upload_interval
            binding.otherSettingLayout.uploadIntervalEdit.setText((common.upload_interval ?: 1).toString())
            // Keeps the cursor after the last character, since setText would otherwise leave it at
            // the start of the field.
            binding.otherSettingLayout.uploadIntervalEdit.setSelection(binding.otherSettingLayout.uploadIntervalEdit.text.toString().length)

            // rssi
            // 按 rssi 绝对值在 rssiRange 中查找索引，找不到时使用最后一个
            var rssiIndex = rssiRange.lastIndex
            // common.rssi is stored as a negative dBm and rssiRange holds magnitudes, so the value
            // is compared by its absolute value; a null rssi throws here. For example, rssi -70
            // finds index of 70, while a value not in the range falls back to the last index.
            if (rssiRange.contains(abs(common.rssi!!))) {
                rssiIndex = rssiRange.indexOf(abs(common.rssi!!))
            }

            binding.filterSettingLayout.rssiSeekbar.progress = rssiIndex
            // The label adds the minus sign back, so a range entry of 70 shows as "-70dBm".
            binding.filterSettingLayout.rssiTv.text = "-" + rssiRange[rssiIndex] + "dBm"

            // regex_mac
            binding.filterSettingLayout.macRegexEdit.setText(common.regex_mac ?: "")
            binding.filterSettingLayout.macRegexEdit.setSelection(binding.filterSettingLayout.macRegexEdit.text.toString().length)

            // regex_raw
            binding.filterSettingLayout.rawDataEdit.setText(common.regex_raw ?: "")
            binding.filterSettingLayout.rawDataEdit.setSelection(binding.filterSettingLayout.rawDataEdit.text.toString().length)

            // mac_list
            if (!TextUtils.isEmpty(common.mac_list)) {
                // The list is upper-cased before splitting so that stored entries compare the same
                // regardless of the case the gateway sent; ";" is the separator, and an empty
                // segment between two separators is kept as an empty entry.
                val list = common.mac_list?.uppercase()?.split(";")
                list?.let {
                    // filterMACList is cleared and refilled in place rather than replaced, so the
                    // adapter and any other holder of this list see the same instance.
                    filterMACList.clear()
                    filterMACList.addAll(it)
                    macAdapter.setList(filterMACList)
                }
            } else {
                filterMACList.clear()
                macAdapter.setList(null)
            }
        }

    }

    /**
     * 绑定批量配置的默认数据，并清除所有勾选
     */
    private fun bindBatchDefaultData() {
        // All sections are dropped first so that the ?: below always creates fresh objects and no
        // value from an earlier gateway leaks into the batch defaults.
        http = null
        mqtt = null
        other = null
        scan = null
        wifi = null

        // http 默认值
        httpSchemeSave = ""
        httpUrlSave = ""
        http = http ?: RequestHttp()
        http?.let { http ->
            http.http_url = httpUrl
            http.auth_type = "None"
            http.use_ssl = 0
        }

        // mqtt 默认值
        mqttSchemeSave = ""
        mqttUrlSave = ""
        mqttUrlPortSave = ""
        mqtt = mqtt ?: RequestMqtt()
        mqtt?.let { mqtt ->
            mqtt.mqtt_url = mqttUrl
            mqtt.qos = 0
            mqtt.use_ssl = 0

            // "{mac}" and "{MAC}" are placeholders kept literally in the sent values, not filled
            // in here.
            mqtt.client_id = "{mac}"

            val mqtt_mac_status = getString(R.string.busi_mg3_mqtt_mac_status)
            // Each topic resource is a format string whose placeholder is filled with
            // Constant.deviceType.
            mqtt.publish_topic = String.format(mqtt_mac_status, Constant.deviceType)

            val mqtt_mac_action = getString(R.string.busi_mg3_mqtt_mac_action)
            mqtt.subscribe_topic = String.format(mqtt_mac_action, Constant.deviceType)

            val mqtt_mac_response = getString(R.string.busi_mg3_mqtt_mac_response)
            mqtt.response_topic = String.format(mqtt_mac_response, Constant.deviceType)
            mqtt.keepalive = 120
            // The escaped quotes make this a JSON object string as the last-will message.
            mqtt.lwt_msg = "{\"status\":\"GW-{MAC} disconnected!\"}"
        }
        // 默认切换到 mqtt
        switchMenu("mqtt")

        // 清除 filter 配置项勾选
        cleanAllFilterSettingCheck()

        // 清除 other 配置项勾选
        cleanAllOtherSettingCheck()

        // upload_interval
        binding.otherSettingLayout.uploadIntervalEdit.setText("1")

        // scanInterval
        binding.otherSettingLayout.scanIntervalEdit.setText("100")

        // scanWindow
        binding.otherSettingLayout.scanWindowEdit.setText("100")

        // led on
        binding.otherSettingLayout.ledCheckbox.isChecked = true

        // timezone
        binding.otherSettingLayout.timezoneEdit.setText("UTC-8")

        // timeserver
        binding.otherSettingLayout.ntpServerEdit.setText("cn.pool.ntp.org")


        // 绑定 filter 配置项数据
        binding.filterSettingLayout.rssiSeekbar.progress = rssiRange.lastIndex
        // The filter fields are reset here, matching bindCommonSettingData's empty state, so a
        // batch starts with no MAC list, no regex and the last rssi entry selected.
        binding.filterSettingLayout.macRegexEdit.setText("")
        binding.filterSettingLayout.rawDataEdit.setText("")
        filterMACList.clear()
        macAdapter.setList(null)

        // 标记 protocol 配置项
        commonMaps["protocol"] = true
    }

    /**
     * Unchecks every service and MQTT item so that none of them is marked for sending.
     */
    private fun cleanAllServiceSettingCheck() {
        // Service Checkbox
        binding.serviceSettingLayout.urlCheckbox.isChecked = false
        binding.serviceSettingLayout.authenticationCheckbox.isChecked = false

        binding.serviceSettingLayout.userNameCheckbox.isChecked = false
        binding.serviceSettingLayout.passwordCheckbox.isChecked = false
        binding.serviceSettingLayout.certificateRightCheckbox.isChecked = false

        // Mqtt Checkbox
        binding.serviceSettingLayout.clientIDCheckbox.isChecked = false
        binding.serviceSettingLayout.publishTopicCheckbox.isChecked = false
        binding.serviceSettingLayout.subscribeTopicCheckbox.isChecked = false
        binding.serviceSettingLayout.replayTopicCheckbox.isChecked = false
        binding.serviceSettingLayout.qosCheckbox.isChecked = false
        binding.serviceSettingLayout.keepAliveCheckbox.isChecked = false
        binding.serviceSettingLayout.offlineMessageCheckbox.isChecked = false
    }

    private fun cleanAllFilterSettingCheck() {
        // Filter
        binding.filterSettingLayout.rssiCheckbox.isChecked = false
        binding.filterSettingLayout.macFilterCheckbox.isChecked = false
        binding.filterSettingLayout.macRegexCheckbox.isChecked = false
        binding.filterSettingLayout.rawDataCheckbox.isChecked = false
    }

    private fun cleanAllOtherSettingCheck() {
        // Other
        binding.otherSettingLayout.uploadIntervalCheckbox.isChecked = false
        binding.otherSettingLayout.scanIntervalCheckbox.isChecked = false
        binding.otherSettingLayout.scanWindowCheckbox.isChecked = false
        binding.otherSettingLayout.ledRightCheckbox.isChecked = false
        binding.otherSettingLayout.timezoneCheckbox.isChecked = false
        binding.otherSettingLayout.ntpServerCheckbox.isChecked = false
    }
}
