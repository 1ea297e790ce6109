package com.melrelix.gateway.busi_mg3_4.view.activity

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.adapter.FilterMacListAdapter
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityGatewayConfigParamsBinding
import com.melrelix.gateway.busi_mg3_4.viewmodel.EasyHttpViewModel
import com.melrelix.gateway.busi_mg3_4.viewmodel.GatewayViewModel
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.valnora.lib.common.http.entity.RequestCommon
import com.valnora.lib.common.http.entity.RequestHttp
import com.valnora.lib.common.http.entity.RequestMqtt
import com.valnora.lib.common.http.entity.RequestOther
import com.valnora.lib.common.http.entity.RequestScan
import com.valnora.lib.common.http.entity.RequestWifi

class GatewayParamsConfigActivity : BaseV3PlatformActivity<BusiMg3ActivityGatewayConfigParamsBinding>(){

    private val TAG = "DeviceServiceConfigFragment"

    private val mHttpViewModel: EasyHttpViewModel by viewModels()

    private val mGatewayViewModel: GatewayViewModel by viewModels()


    /**
     * -----------------数据参数设置界面---------------------
     */
    //Mac过滤条件
    private val filterMACList: MutableList<String> = ArrayList()

    //Https Certificate Info
    private val ca_crt = "ca_crt"
    private val client_crt = "client_crt"
    private val client_key = "client_key"

    //Mqtt / Http Url Info
    private val mqttUrl = "mqtt://iot-cloud.example:2883"
    private val mqttsUrl = "mqtts://iot-cloud.example:2883"
    private val httpUrl = "http://iot-cloud.example:8080/gw/{mac}/status"
    private val httpsUrl = "https://iot-cloud.example:8080/gw/{mac}/status"

    private var gatewayMac: String? = null
    private var gatewayIp: String? = null
    private var selectCertificateType: String = ""
    private var chooseSchemeType: String = "tcp://"

    private var mqttSchemeSave: String = ""
    private var mqttUrlSave: String = ""
    private var mqttUrlPortSave: String = ""
    private var httpSchemeSave: String = ""
    private var httpUrlSave: String = ""
    /**
     * Decides whether spinner selections are saved into mqttSchemeSave or httpSchemeSave.
     */
    private var selectedProtocol: String = "mqtt"

    //RSSI 可选范围
    private val rssiRange = (30..100).toList()

    /**
     * -----------------数据参数设置界面---------------------
     */

    //通用参数设置
    private var isBatchConfig = false
    /**
     * Common settings always exist and start with protocol "mqtt". The protocol-specific requests
     * stay null until first edited.
     */
    private val common = RequestCommon("mqtt")

    //Http 参数修改
    private var http: RequestHttp? = null

    //Wifi 参数修改
    private var wifi: RequestWifi? = null

    //Mqtt 参数修改
    private var mqtt: RequestMqtt? = null

    //修改其他参数
    private var other: RequestOther? = null

    //扫描参数设置
    private var scan: RequestScan? = null
    /**
     * Per-field "changed" flags, keyed by request field name, one map per request group.
     */
    private val commonMaps = mutableMapOf<String, Boolean>()
    private val httpMaps = mutableMapOf<String, Boolean>()
    private val mqttMaps = mutableMapOf<String, Boolean>()
    private val otherMaps = mutableMapOf<String, Boolean>()
    private val scanMaps = mutableMapOf<String, Boolean>()

    // --------------- 服务设置 -------------------
    private var schemeAdapter: ArrayAdapter<String>? = null
    private lateinit var schemeList: Array<String>

    private val spinnerItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The position indexes schemeList directly, so the spinner adapter must be built from
            // the same array in the same order.
            val scheme = schemeList[position]
            when (scheme) {
                "tcp://" -> {
                    binding.serviceSettingLayout.certificateLayout.visibility = View.GONE
                    binding.serviceSettingLayout.userAccountInfoLayout.visibility = View.VISIBLE
                    binding.serviceSettingLayout.certificateCheckbox.isChecked = false
                    mqtt = (mqtt ?: RequestMqtt()).apply {
                        use_ssl = 0
                    }
                    useableRadioGroup(binding.serviceSettingLayout.qosRadioGroup)
                }
                "ssl://" -> {
                    binding.serviceSettingLayout.certificateLayout.visibility = View.VISIBLE
                    binding.serviceSettingLayout.userAccountInfoLayout.visibility = View.VISIBLE
                    // The checkbox mirrors the stored use_ssl value, so a null mqtt shows it
                    // unchecked.
                    binding.serviceSettingLayout.certificateCheckbox.isChecked = (mqtt?.use_ssl == 1)
                    useableRadioGroup(binding.serviceSettingLayout.qosRadioGroup)
                }
                "http://" -> {
                    binding.serviceSettingLayout.certificateLayout.visibility = View.GONE
                    binding.serviceSettingLayout.certificateCheckbox.isChecked = false
                    http = (http ?: RequestHttp()).apply {
                        use_ssl = 0
                    }
                }
                "https://" -> {
                    binding.serviceSettingLayout.certificateLayout.visibility = View.VISIBLE
                    binding.serviceSettingLayout.certificateCheckbox.isChecked = (http?.use_ssl == 1)
                }
            }

            // Other listeners branch on this value, so it must be updated on every selection, not
            // only for known schemes.
            chooseSchemeType = scheme

            // The scheme is remembered per protocol, so switching between mqtt and http can
            // restore each one's last choice. Any other protocol keeps neither.
            when (selectedProtocol) {
                "mqtt" -> {
                    mqttSchemeSave = scheme
                }
                "http" -> {
                    httpSchemeSave = scheme
                }
                else -> {}
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    //服务设置全局选中
    private val serviceSettingCheckedChangListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            binding.serviceSettingLayout.apply {
                urlCheckbox.isChecked = isChecked
                authenticationCheckbox.isChecked = isChecked
                clientIDCheckbox.isChecked = isChecked
                publishTopicCheckbox.isChecked = isChecked
                subscribeTopicCheckbox.isChecked = isChecked
                replayTopicCheckbox.isChecked = isChecked
                qosCheckbox.isChecked = isChecked
                keepAliveCheckbox.isChecked = isChecked
                offlineMessageCheckbox.isChecked = isChecked
                when (chooseSchemeType) {
                    "tcp://" -> {
                        userNameCheckbox.isChecked = isChecked
                        passwordCheckbox.isChecked = isChecked
                    }
                    "ssl://" -> {
                        certificateRightCheckbox.isChecked = isChecked
                        userNameCheckbox.isChecked = isChecked
                        passwordCheckbox.isChecked = isChecked
                    }
                    "http://" -> {
                        userNameCheckbox.isChecked = isChecked
                        passwordCheckbox.isChecked = isChecked
                    }
                    "https://" -> {
                        certificateRightCheckbox.isChecked = isChecked
                        val checkId = authenticationRadioGroup.checkedRadioButtonId
                        if (checkId == R.id.Basic_radioBtn) {
                            userNameCheckbox.isChecked = isChecked
                            passwordCheckbox.isChecked = isChecked
                        } else if (checkId == R.id.None_radioBtn) {
                            userNameCheckbox.isChecked = false
                            passwordCheckbox.isChecked = false
                        }
                    }
                }
            }
        }
    private val certificateRightCheckboxListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            when (chooseSchemeType) {
                "tcp://" -> {
                    mqttMaps["use_ssl"] = true
                }
                "ssl://" -> {
                    mqttMaps["use_ssl"] = isChecked
                }
                "http://" -> {
                    httpMaps["use_ssl"] = true
                }
                "https://" -> {
                    httpMaps["use_ssl"] = isChecked
                }
            }
            // Recomputes the section-wide state once the per-field flag above has been stored.
            setServiceSettingCheckAll()
        }

    // --------------- 服务设置 -------------------

    //Mac过滤条件
    private val macAdapter = FilterMacListAdapter(filterMACList).apply {
        //Mac过滤条件的 Item删除方法
        setOnItemClickListener { adapter, view, position ->
            filterMACList.removeAt(position)
            setList(filterMACList)
            // Called after every list change (delete, picker result, scan result), so any special
            // entries are re-added after the list has been replaced.
            addSpecialMacList()
        }
    }

    //过滤设置，全局选中
    private val filterSettingCheckedChangListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            binding.filterSettingLayout.apply {
                rssiCheckbox.isChecked = isChecked
                macFilterCheckbox.isChecked = isChecked
                macRegexCheckbox.isChecked = isChecked
                rawDataCheckbox.isChecked = isChecked
            }
        }

    //其他参数，全局选中
    private val otherSettingCheckedChangListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            binding.otherSettingLayout.apply {
                uploadIntervalCheckbox.isChecked = isChecked
                scanIntervalCheckbox.isChecked = isChecked
                scanWindowCheckbox.isChecked = isChecked
                ledRightCheckbox.isChecked = isChecked
                timezoneCheckbox.isChecked = isChecked
                ntpServerCheckbox.isChecked = isChecked
            }
        }

    /**
     * -----------------数据参数设置界面---------------------
     */
    private val launcherActivityResultForPageFinished =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A null extra leaves the current list untouched. An empty list clears it.
                val value =
                    result.data?.getStringArrayListExtra("KEY_CONDITIONS_LIST_VALUE")
                value?.let {
                    filterMACList.clear()
                    filterMACList.addAll(value)
                    macAdapter.setList(filterMACList)
                    addSpecialMacList()
                }
            }
        }

    /**
     * The scan screen reports success with the custom result code 9000, not RESULT_OK. Other codes
     * are ignored.
     */
    private val launcherActivityResultForScan =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 9000) {
                val value =
                    result.data?.getStringArrayListExtra("KEY_SCAN_RESULT_VALUE")
                value?.let {
                    // Replaces the filter list rather than merging, so scanned MACs overwrite
                    // earlier entries.
                    filterMACList.clear()
                    filterMACList.addAll(value)
                    macAdapter.setList(filterMACList)
                    addSpecialMacList()
                }
            }
        }


    override fun getViewBinding(): BusiMg3ActivityGatewayConfigParamsBinding = BusiMg3ActivityGatewayConfigParamsBinding.inflate(layoutInflater)

    /**
     * Views and listeners are set up before the config is loaded, so loaded values land on views
     * that already exist.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initMacView()
        initServiceSettingView()
        initFilterView()
        initOtherSettingView()
        initBottomButton()

        // A single gateway fetches its current parameters. A batch config starts from defaults,
        // since no one device's values apply.
        if(!isBatchConfig){
            getGatewayConfigParams()
        }else{
            bindBatchDefaultData()
        }

    }

}
