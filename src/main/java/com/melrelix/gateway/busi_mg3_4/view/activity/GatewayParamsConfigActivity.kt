/*
 * Edits a gateway's service settings (MQTT or HTTP), filter settings and other settings, either
 * for one gateway reached by IP or as a batch template. Text watchers, checkboxes, radio groups
 * and the scheme spinner write straight into the shared request models (common, mqtt, http, scan,
 * other) and into per-protocol URL pieces, so every setText done while binding data also updates
 * the models. In single mode the current config is fetched and bound; submitting then checks every
 * field, rebuilds the URLs, asks for confirmation and sends the models. In batch mode defaults are
 * bound and the per-field ticks are recorded in the *Maps; submitting checks only ticked keys and
 * stores a filtered map for the batch device list. The init methods must run before any data
 * binding so the listeners are in place when the fields are filled.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import android.Manifest
import android.content.pm.PackageManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.adapter.FilterMacListAdapter
import com.melrelix.gateway.busi_mg3_4.app.Constant
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityGatewayConfigParamsBinding
import com.melrelix.gateway.busi_mg3_4.viewmodel.EasyHttpViewModel
import com.melrelix.gateway.busi_mg3_4.viewmodel.GatewayViewModel
import com.melrelix.v3.base.common.R as CommonR
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.R as PlatformR
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.permissionx.guolindev.PermissionX
import com.valnora.lib.common.http.entity.ConfigResponse
import com.valnora.lib.common.http.entity.RequestCommon
import com.valnora.lib.common.http.entity.RequestHttp
import com.valnora.lib.common.http.entity.RequestMqtt
import com.valnora.lib.common.http.entity.RequestOther
import com.valnora.lib.common.http.entity.RequestScan
import com.valnora.lib.common.http.entity.RequestWifi
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Screen for one gateway or for a batch template; initActivity, overridden from the base activity,
 * is the entry point that wires every section and then picks single or batch loading.
 */
class GatewayParamsConfigActivity : BaseV3PlatformActivity<BusiMg3ActivityGatewayConfigParamsBinding>(){

    private val TAG = "DeviceServiceConfigFragment"

    /**
     * Activity-scoped view model that makes the gateway calls (getConfig, setConfig, reboot);
     * initData gives it this activity as lifecycleOwner before the first request.
     */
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
    /**
     * httpUrl and mqttUrl above are the defaults that bindBatchDefaultData writes into the http
     * and mqtt models. splitHttpUrl and splitMqttUrl then break them into the spinner scheme and
     * the edit field texts.
     */
    private val httpUrl = "http://iot-cloud.example:8080/gw/{mac}/status"
    private val httpsUrl = "https://iot-cloud.example:8080/gw/{mac}/status"

    /**
     * Both are set from the launching intent in initData before any other use, and an absent extra
     * becomes an empty string. gatewayIp addresses the config, set and reboot calls; gatewayMac is
     * only displayed.
     */
    private lateinit var gatewayMac: String
    private lateinit var gatewayIp: String
    private var selectCertificateType: String = ""
    private var chooseSchemeType: String = "tcp://"

    /**
     * URL pieces are kept per protocol so each tab keeps its own edits across tab switches: MQTT
     * as scheme, host and port, HTTP as scheme plus the rest of the URL. The watchers and the
     * spinner write only to the set for selectedProtocol. The bind methods reload a set from the
     * model URL only while all of its pieces are empty, and submit joins them back into mqtt_url
     * or http_url.
     */
    private var mqttSchemeSave: String = ""
    private var mqttUrlSave: String = ""
    private var mqttUrlPortSave: String = ""
    private var httpSchemeSave: String = ""
    private var httpUrlSave: String = ""
    /**
     * Protocol tab currently shown, "mqtt" or "http". switchMenu sets it before binding, so the
     * shared field watchers route their values into the matching model.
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
     * Common settings model shared by the filter section, the other section and bindDataWithView.
     * It starts with protocol "mqtt" and is filled field by field through the watchers.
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
     * Batch-mode tick flags, one map per request section, keyed by the request field name. A
     * checkbox listener stores true or false, and unticking keeps the key with false. Only entries
     * whose value is true are checked by checkOutParameterAndCommit and sent by
     * obtainConfigParams.
     */
    private val commonMaps = mutableMapOf<String, Boolean>()
    private val httpMaps = mutableMapOf<String, Boolean>()
    private val mqttMaps = mutableMapOf<String, Boolean>()
    private val otherMaps = mutableMapOf<String, Boolean>()
    private val scanMaps = mutableMapOf<String, Boolean>()

    // --------------- 服务设置 -------------------
    private var schemeAdapter: ArrayAdapter<String>? = null
    /**
     * Scheme strings shown by the spinner. refreshSpinnerData replaces them on each tab switch,
     * and the item listener indexes them by spinner position, so they must always match the
     * adapter's array.
     */
    private lateinit var schemeList: Array<String>
    private var mqttSchemeList: ArrayList<Int> = arrayListOf()
    private var httpSchemeList: ArrayList<Int> = arrayListOf()

    /**
     * Reacts to a scheme choice by showing or hiding the certificate and account rows, then
     * records the scheme as chooseSchemeType and as the saved scheme of the current protocol. When
     * a bind method's setSelection changes the position, this listener also runs, so a bound
     * scheme reaches the saved pieces the same way a user choice does.
     */
    private val spinnerItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The position indexes schemeList, which refreshSpinnerData always assigns together
            // with the adapter, so both hold the same array.
            val scheme = schemeList[position]
            when (scheme) {
                "tcp://" -> {
                    binding.serviceSettingLayout.certificateLayout.visibility = View.GONE
                    binding.serviceSettingLayout.userAccountInfoLayout.visibility = View.VISIBLE
                    binding.serviceSettingLayout.certificateCheckbox.isChecked = false
                    // Plain MQTT forces use_ssl to 0 in the model, creating the model first if
                    // there is none, and unticks the certificate box.
                    mqtt = (mqtt ?: RequestMqtt()).apply {
                        use_ssl = 0
                    }
                    // Both MQTT schemes re-enable every QoS button.
                    useableRadioGroup(binding.serviceSettingLayout.qosRadioGroup)
                }
                "ssl://" -> {
                    binding.serviceSettingLayout.certificateLayout.visibility = View.VISIBLE
                    binding.serviceSettingLayout.userAccountInfoLayout.visibility = View.VISIBLE
                    binding.serviceSettingLayout.certificateCheckbox.isChecked = (mqtt?.use_ssl == 1)
                    useableRadioGroup(binding.serviceSettingLayout.qosRadioGroup)
                }
                "http://" -> {
                    binding.serviceSettingLayout.certificateLayout.visibility = View.GONE
                    binding.serviceSettingLayout.certificateCheckbox.isChecked = false
                    // Plain HTTP likewise forces http.use_ssl to 0, creating the HTTP model if
                    // needed.
                    http = (http ?: RequestHttp()).apply {
                        use_ssl = 0
                    }
                }
                "https://" -> {
                    binding.serviceSettingLayout.certificateLayout.visibility = View.VISIBLE
                    binding.serviceSettingLayout.certificateCheckbox.isChecked = (http?.use_ssl == 1)
                }
            }

            // Recorded after the row updates; setServiceSettingCheckAll and the batch URL tick
            // listener read this value.
            chooseSchemeType = scheme

            // The scheme is saved only for the protocol on screen, so the other protocol's saved
            // scheme stays untouched.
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

        // When nothing is selected no scheme is recorded, and the previous values stay.
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    //服务设置全局选中
    private val serviceSettingCheckedChangListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            binding.serviceSettingLayout.apply {
                // Master box of the service section. Setting each child fires that child's own
                // listener, which updates mqttMaps or httpMaps and calls
                // setServiceSettingCheckAll. The rows shared by every scheme are always set.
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
    /**
     * Records in the protocol's map whether use_ssl is sent for the scheme in use, then recomputes
     * the master box; it is attached only in batch mode.
     */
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
            setServiceSettingCheckAll()
        }

    // --------------- 服务设置 -------------------

    //Mac过滤条件
    private val macAdapter = FilterMacListAdapter(filterMACList).apply {
        //Mac过滤条件的 Item删除方法
        setOnItemClickListener { adapter, view, position ->
            filterMACList.removeAt(position)
            // After the clicked entry is removed, the adapter is refreshed and addSpecialMacList
            // rebuilds common.mac_list, so the request never holds a removed address.
            setList(filterMACList)
            addSpecialMacList()
        }
    }

    //过滤设置，全局选中
    private val filterSettingCheckedChangListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            binding.filterSettingLayout.apply {
                // Master box of the filter section; each child listener then writes its key into
                // commonMaps and calls setFilterSettingCheckAll.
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
                // Master box of the other section. Through the child listeners upload_interval
                // lands in commonMaps, the scan items in scanMaps and the rest in otherMaps.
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
                // Only a RESULT_OK return changes anything, and a missing extra leaves the current
                // list. The returned list replaces the old one wholesale, then mac_list is rebuilt
                // from it.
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
     * Registered as a field initializer, like the launcher above, so registration happens before
     * the activity starts, as the activity result API requires. The scan page's result is used
     * only when its code equals 9000, and its list replaces filterMACList in the same way.
     */
    private val launcherActivityResultForScan =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 9000) {
                val value =
                    result.data?.getStringArrayListExtra("KEY_SCAN_RESULT_VALUE")
                value?.let {
                    filterMACList.clear()
                    filterMACList.addAll(value)
                    macAdapter.setList(filterMACList)
                    addSpecialMacList()
                }
            }
        }


    /**
     * Inflates the screen layout; the toolbar binding is bound later from the same root view.
     */
    override fun getViewBinding(): BusiMg3ActivityGatewayConfigParamsBinding = BusiMg3ActivityGatewayConfigParamsBinding.inflate(layoutInflater)

    /**
     * initData must run first, because isBatchConfig comes from the intent and every init method
     * reads it. All listeners are attached before getGatewayConfigParams or bindBatchDefaultData
     * fill the views, so the setText calls made there also flow into the request models.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initMacView()
        initServiceSettingView()
        initFilterView()
        initOtherSettingView()
        initBottomButton()

        if(!isBatchConfig){
            getGatewayConfigParams()
        }else{
            bindBatchDefaultData()
        }

    }


    /**
     * Reads the gateway IP, MAC and batch flag from the launching intent. Missing strings become
     * empty, and a missing flag means single-gateway mode.
     */
    private fun initData() {
        intent?.let {
            gatewayIp = it.getStringExtra("KEY_GATEWAY_IP") ?: ""
            gatewayMac = it.getStringExtra("KEY_GATEWAY_MAC") ?: ""
            isBatchConfig = it.getBooleanExtra("KEY_IS_BATCH_CONFIG", false)
        }
        mHttpViewModel.lifecycleOwner = this

    }

    /**
     * Refresh is hidden in batch mode because there is no single gateway to fetch. In single mode
     * it fetches and binds the config again, discarding unsent edits, because bindDataWithView
     * clears the saved URL pieces.
     */
    private fun initToolbar() {
        val mToolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        mToolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        mToolbarBinding.tvTitle.text = getString(R.string.busi_mg3_config_gateway)
        mToolbarBinding.tvTitleRight.visibility = if (isBatchConfig) View.GONE else View.VISIBLE
        mToolbarBinding.tvTitleRight.text =getString(R.string.busi_mg3_refresh)
        mToolbarBinding.tvTitleRight.setOnClickListener(ClickProxy {
            getGatewayConfigParams()
        })
        // The toolbar back arrow closes the screen without sending anything.
        setToolbarReturnFun(mToolbarBinding.toolbar, true) {
            finish()
        }
    }

    /**
     * The gateway MAC label is shown only for a single gateway; bindCommonSettingData fills in its
     * text.
     */
    private fun initMacView() {
        binding.gatewayMacTv.visibility = if (isBatchConfig) View.GONE else View.VISIBLE
    }

    /**
     * Sets up the service settings section: the server URL, MQTT and HTTP fields with their clear icons,
     * the authentication and QoS choices, and, in batch mode, the checkboxes that record which values are sent.
     */
    private fun initServiceSettingView() {
        // The title row toggles the section's content and swaps the expand or fold arrow to match.
        binding.serviceSettingLayout.titleLayout.setOnClickListener(ClickProxy {
            if (binding.serviceSettingLayout.contentLayout.visibility == View.VISIBLE) {
                binding.serviceSettingLayout.contentLayout.visibility = View.GONE
                binding.serviceSettingLayout.expandIv.setBackgroundResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_expand)
            } else {
                binding.serviceSettingLayout.contentLayout.visibility = View.VISIBLE
                binding.serviceSettingLayout.expandIv.setBackgroundResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_fold)
            }
        })


        // Tab clicks go through switchMenu, which also clears the per-field ticks and binds the
        // chosen protocol's data.
        binding.serviceSettingLayout.mqttMenuLayout.setOnClickListener(ClickProxy {
            switchMenu("mqtt")
        })

        binding.serviceSettingLayout.httpMenuLayout.setOnClickListener(ClickProxy {
            switchMenu("http")
        })

        // The first limits are the MQTT ones, 136 characters. switchMenu applies 141 for HTTP,
        // whose URL text also carries the port and path.
        binding.serviceSettingLayout.urlEdit.filters = arrayOf(InputFilter.LengthFilter(136))
        binding.serviceSettingLayout.urlEdit.hint = String.format(getString(R.string.busi_mg3_input_service_url), 136)

        // Stores the trimmed text into the saved host or URL piece of the protocol on screen; the
        // clean icon shows only while there is text.
        binding.serviceSettingLayout.urlEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.serviceSettingLayout.urlEditCleanIcon.visibility =
                    if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE

                when (selectedProtocol) {
                    "mqtt" -> mqttUrlSave = s.toString().trim()
                    "http" -> httpUrlSave = s.toString().trim()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Clearing through setText("") runs the watcher, so the saved piece becomes empty too.
        binding.serviceSettingLayout.urlEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.urlEdit.setText("")
        })

        binding.serviceSettingLayout.urlPortEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Only MQTT keeps a separate port. For HTTP the port row is hidden and the port
            // belongs in the URL text.
            override fun afterTextChanged(p0: Editable?) {
                if (selectedProtocol == "mqtt") {
                    mqttUrlPortSave = p0.toString().trim()
                }

                binding.serviceSettingLayout.urlPortEditCleanIcon.visibility =
                    if (p0.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }

        })

        binding.serviceSettingLayout.urlPortEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.urlPortEdit.setText("")
        })


        // Fills the spinner with the MQTT schemes before the listener is attached, because
        // selectedProtocol starts as "mqtt".
        refreshSpinnerData(selectedProtocol)
        binding.serviceSettingLayout.spinner.onItemSelectedListener = spinnerItemSelectedListener

        // Authentication applies only to HTTP, so it starts hidden for the default MQTT tab.
        binding.serviceSettingLayout.authenticationLayout.visibility =
            if (selectedProtocol == "mqtt") View.GONE else if (selectedProtocol == "http") View.VISIBLE else View.GONE

        // Basic shows the account rows and None hides them; any other id keeps them shown. The
        // choice is written into http.auth_type, and the HTTP model is created on first use.
        binding.serviceSettingLayout.authenticationRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            binding.serviceSettingLayout.userAccountInfoLayout.visibility =
                if (checkedId == R.id.Basic_radioBtn) View.VISIBLE else if (checkedId == R.id.None_radioBtn) View.GONE else View.VISIBLE

            if (http == null) {
                http = RequestHttp()
            }
            http!!.auth_type = if (checkedId == R.id.Basic_radioBtn) "Basic" else "None"
        }
        // When this changes the checked button, the listener above runs, so after setup the HTTP
        // model exists with auth_type "None" and the account rows are hidden.
        binding.serviceSettingLayout.authenticationRadioGroup.check(R.id.None_radioBtn)

        // Username is shared between the protocols. The watcher writes into mqtt or http according
        // to the tab, so binding the other protocol's data replaces the text without touching the
        // first model.
        binding.serviceSettingLayout.userNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.serviceSettingLayout.userNameEditCleanIcon.visibility =
                    if (p0.toString().isNotEmpty()) View.VISIBLE else View.GONE

                when (selectedProtocol) {
                    "mqtt" -> {
                        if (mqtt == null) {
                            mqtt = RequestMqtt()
                        }
                        mqtt!!.username = p0.toString().trim()
                    }
                    "http" -> {
                        if (http == null) {
                            http = RequestHttp()
                        }
                        http!!.username = p0.toString().trim()
                    }
                }
            }

        })

        binding.serviceSettingLayout.userNameEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.userNameEdit.setText("")
        })

        binding.serviceSettingLayout.passwordEdit.hint = getString(R.string.busi_mg3_password_hint_149)
        // Password follows the same routing by tab as the username.
        binding.serviceSettingLayout.passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.serviceSettingLayout.passwordEditCleanIcon.visibility =
                    if (p0.toString().isNotEmpty()) View.VISIBLE else View.GONE

                when (selectedProtocol) {
                    "mqtt" -> {
                        if (mqtt == null) {
                            mqtt = RequestMqtt()
                        }
                        mqtt!!.password = p0.toString().trim()
                    }
                    "http" -> {
                        if (http == null) {
                            http = RequestHttp()
                        }
                        http!!.password = p0.toString().trim()
                    }
                }
            }

        })

        binding.serviceSettingLayout.passwordEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.passwordEdit.setText("")
        })

        // Client ID and the three topics exist only for MQTT, so their watchers always write into
        // the mqtt model whatever tab is shown.
        binding.serviceSettingLayout.clientIDEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.serviceSettingLayout.clientIDEditCleanIcon.visibility =
                    if (p0.toString().isNotEmpty()) View.VISIBLE else View.GONE

                if (mqtt == null) {
                    mqtt = RequestMqtt()
                }
                mqtt!!.client_id = p0.toString().trim()
            }

        })

        binding.serviceSettingLayout.clientIDEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.clientIDEdit.setText("")
        })

        binding.serviceSettingLayout.publishTopicEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.serviceSettingLayout.publishTopicEditCleanIcon.visibility =
                    if (p0.toString().isNotEmpty()) View.VISIBLE else View.GONE

                if (mqtt == null) {
                    mqtt = RequestMqtt()
                }
                mqtt!!.publish_topic = p0.toString().trim()
            }

        })
        // The hint is the default publish topic built from the device type, with the same format
        // that bindBatchDefaultData stores in the model.
        binding.serviceSettingLayout.publishTopicEdit.hint = String.format(getString(R.string.busi_mg3_mqtt_mac_status), Constant.deviceType)
        binding.serviceSettingLayout.publishTopicEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.publishTopicEdit.setText("")
        })

        binding.serviceSettingLayout.subscribeTopicEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.serviceSettingLayout.subscribeTopicEditCleanIcon.visibility =
                    if (p0.toString().isNotEmpty()) View.VISIBLE else View.GONE

                if (mqtt == null) {
                    mqtt = RequestMqtt()
                }
                mqtt!!.subscribe_topic = p0.toString().trim()
            }

        })

        binding.serviceSettingLayout.subscribeTopicEdit.hint = String.format(getString(R.string.busi_mg3_mqtt_mac_action), Constant.deviceType)
        binding.serviceSettingLayout.subscribeTopicEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.subscribeTopicEdit.setText("")
        })


        binding.serviceSettingLayout.replayTopicEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.serviceSettingLayout.replayTopicEditCleanIcon.visibility =
                    if (p0.toString().isNotEmpty()) View.VISIBLE else View.GONE

                if (mqtt == null) {
                    mqtt = RequestMqtt()
                }
                mqtt!!.response_topic = p0.toString().trim()
            }

        })

        binding.serviceSettingLayout.replayTopicEdit.hint = String.format(getString(R.string.busi_mg3_mqtt_mac_response), Constant.deviceType)
        binding.serviceSettingLayout.replayTopicEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.replayTopicEdit.setText("")
        })

        binding.serviceSettingLayout.keepAliveEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.serviceSettingLayout.keepAliveEditCleanIcon.visibility =
                    if (p0.toString().isNotEmpty()) View.VISIBLE else View.GONE

                // Values above Int.MAX_VALUE are refused with a toast, and the model keeps its
                // last keepalive. For example, "3000000000" parses as a Long larger than
                // 2147483647 and is rejected, while empty text stores the default 120.
                if (p0.toString().isNotBlank() && p0.toString().trim().toLong() > Integer.MAX_VALUE) {
                    ToastUtils.showShort(getString(R.string.busi_mg3_keep_alive_range_message))
                } else {
                    if (mqtt == null) {
                        mqtt = RequestMqtt()
                    }
                    mqtt!!.keepalive = if (p0.toString().isEmpty()) 120 else p0.toString().toInt()
                }
            }

        })

        binding.serviceSettingLayout.keepAliveEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.keepAliveEdit.setText("")
        })

        binding.serviceSettingLayout.offlineMessageEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.serviceSettingLayout.offlineMessageEditCleanIcon.visibility =
                    if (p0.toString().isNotEmpty()) View.VISIBLE else View.GONE

                if (mqtt == null) {
                    mqtt = RequestMqtt()
                }
                mqtt!!.lwt_msg = p0.toString().trim()

            }

        })

        binding.serviceSettingLayout.offlineMessageEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.offlineMessageEdit.setText("")
        })

        // The certificate box sets use_ssl in the current protocol's model, creating the model if
        // needed; the HTTP branch also re-enables every QoS button.
        binding.serviceSettingLayout.certificateCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (selectedProtocol == "mqtt") {
                if (mqtt == null) {
                    mqtt = RequestMqtt()
                }
                mqtt!!.use_ssl = if (isChecked) 1 else 0
            } else if (selectedProtocol == "http") {
                if (http == null) {
                    http = RequestHttp()
                }
                http!!.use_ssl = if (isChecked) 1 else 0
                useableRadioGroup(binding.serviceSettingLayout.qosRadioGroup)
            }

        }

        // Maps the checked QoS button to 0, 1 or 2; any other id, including a cleared group,
        // stores 0.
        binding.serviceSettingLayout.qosRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (mqtt == null) {
                mqtt = RequestMqtt()
            }
            mqtt!!.qos = when (checkedId) {
                R.id.QoS0_radioBtn -> 0
                R.id.QoS1_radioBtn -> 1
                R.id.QoS2_radioBtn -> 2
                else -> 0
            }
        }
        // When this changes the selection, the listener above runs and gives the MQTT model qos 0
        // before any data arrives.
        binding.serviceSettingLayout.qosRadioGroup.check(R.id.QoS0_radioBtn)

        // Only batch mode attaches the tick listeners. Each one writes its key into mqttMaps or
        // httpMaps and recomputes the master box, so unticking one child also unticks the master
        // without cascading to the other children.
        if (isBatchConfig) {
            binding.serviceSettingLayout.serverConfigCheckbox.setOnCheckedChangeListener(serviceSettingCheckedChangListener)
            // The URL tick goes to mqtt_url or http_url according to the current scheme rather
            // than the tab; the MQTT and HTTP scheme strings are distinct, so the key is
            // unambiguous.
            binding.serviceSettingLayout.urlCheckbox.setOnCheckedChangeListener { _, isChecked ->
                when (chooseSchemeType) {
                    "ssl://" -> mqttMaps["mqtt_url"] = isChecked
                    "tcp://" -> mqttMaps["mqtt_url"] = isChecked
                    "https://" -> httpMaps["http_url"] = isChecked
                    "http://" -> httpMaps["http_url"] = isChecked
                }
                setServiceSettingCheckAll()
            }
            // Authentication exists only for HTTP, so its tick always goes to httpMaps.
            binding.serviceSettingLayout.authenticationCheckbox.setOnCheckedChangeListener { _, isChecked ->
                httpMaps["auth_type"] = isChecked
                setServiceSettingCheckAll()
            }
            // Username and password ticks go to the map of the tab on screen.
            binding.serviceSettingLayout.userNameCheckbox.setOnCheckedChangeListener { _, isChecked ->
                when (selectedProtocol) {
                    "mqtt" -> mqttMaps["username"] = isChecked
                    "http" -> httpMaps["username"] = isChecked
                }
                setServiceSettingCheckAll()
            }
            binding.serviceSettingLayout.passwordCheckbox.setOnCheckedChangeListener { _, isChecked ->
                when (selectedProtocol) {
                    "mqtt" -> mqttMaps["password"] = isChecked
                    "http" -> httpMaps["password"] = isChecked
                }
                setServiceSettingCheckAll()
            }
            binding.serviceSettingLayout.certificateRightCheckbox.setOnCheckedChangeListener(certificateRightCheckboxListener)
            // Client ID, the topics, QoS, keepalive and offline message are MQTT-only keys, so
            // their ticks always go to mqttMaps.
            binding.serviceSettingLayout.clientIDCheckbox.setOnCheckedChangeListener { _, isChecked ->
                mqttMaps["client_id"] = isChecked
                setServiceSettingCheckAll()
            }
            binding.serviceSettingLayout.publishTopicCheckbox.setOnCheckedChangeListener { _, isChecked ->
                mqttMaps["publish_topic"] = isChecked
                setServiceSettingCheckAll()
            }
            binding.serviceSettingLayout.subscribeTopicCheckbox.setOnCheckedChangeListener { _, isChecked ->
                mqttMaps["subscribe_topic"] = isChecked
                setServiceSettingCheckAll()
            }
            binding.serviceSettingLayout.replayTopicCheckbox.setOnCheckedChangeListener { _, isChecked ->
                mqttMaps["response_topic"] = isChecked
                setServiceSettingCheckAll()
            }
            binding.serviceSettingLayout.qosCheckbox.setOnCheckedChangeListener { _, isChecked ->
                mqttMaps["qos"] = isChecked
                setServiceSettingCheckAll()
            }
            binding.serviceSettingLayout.keepAliveCheckbox.setOnCheckedChangeListener { _, isChecked ->
                mqttMaps["keepalive"] = isChecked
                setServiceSettingCheckAll()
            }
            binding.serviceSettingLayout.offlineMessageCheckbox.setOnCheckedChangeListener { _, isChecked ->
                mqttMaps["lwt_msg"] = isChecked
                setServiceSettingCheckAll()
            }
        } else {
            // In single mode every field is sent, so the tick boxes are hidden and their listeners
            // are never attached; the service maps are not filled from here.
            binding.serviceSettingLayout.serverConfigCheckbox.visibility = View.GONE
            binding.serviceSettingLayout.urlCheckbox.visibility = View.GONE
            binding.serviceSettingLayout.authenticationCheckbox.visibility = View.GONE
            binding.serviceSettingLayout.userNameCheckbox.visibility = View.GONE
            binding.serviceSettingLayout.passwordCheckbox.visibility = View.GONE
            binding.serviceSettingLayout.certificateRightCheckbox.visibility = View.GONE
            binding.serviceSettingLayout.clientIDCheckbox.visibility = View.GONE
            binding.serviceSettingLayout.publishTopicCheckbox.visibility = View.GONE
            binding.serviceSettingLayout.subscribeTopicCheckbox.visibility = View.GONE
            binding.serviceSettingLayout.replayTopicCheckbox.visibility = View.GONE
            binding.serviceSettingLayout.qosCheckbox.visibility = View.GONE
            binding.serviceSettingLayout.keepAliveCheckbox.visibility = View.GONE
            binding.serviceSettingLayout.offlineMessageCheckbox.visibility = View.GONE
        }
    }

    /**
     * Turns off every child view of the group, whatever its type.
     */
    private fun disableRadioGroup(radioGroup: RadioGroup) {
        for (i in 0 until radioGroup.childCount) {
            radioGroup.getChildAt(i).isEnabled = false
        }
    }

    /**
     * Enables each child except those whose position is listed; with indexes [1, 2] on three QoS
     * buttons, only the first stays enabled.
     */
    private fun disableRadioGroupByIndex(radioGroup: RadioGroup, arrIndex: List<Int>) {
        for (i in 0 until radioGroup.childCount) {
            radioGroup.getChildAt(i).isEnabled = !arrIndex.contains(i)
        }
    }

    /**
     * Re-enables every child of the group. It is called when an MQTT scheme is chosen and when the
     * HTTP certificate box changes.
     */
    private fun useableRadioGroup(radioGroup: RadioGroup) {
        for (i in 0 until radioGroup.childCount) {
            radioGroup.getChildAt(i).isEnabled = true
        }
    }

    /**
     * Loads the scheme list for the protocol, falling back to the MQTT list for any other value.
     * It installs a new adapter and resets chooseSchemeType to the first scheme, because the
     * previous choice may not exist in the new list.
     */
    private fun refreshSpinnerData(type: String) {
        schemeList = when (type) {
            "mqtt" -> {
                resources.getStringArray(R.array.busi_mg3_mqtt_scheme_list)
            }

            "http" -> {
                resources.getStringArray(R.array.busi_mg3_http_scheme_list)
            }

            else -> {
                resources.getStringArray(R.array.busi_mg3_mqtt_scheme_list)
            }
        }
        //适配adapter
        schemeAdapter = ArrayAdapter(this, R.layout.busi_mg3_item_exposed_dropdown_popup, schemeList)
        binding.serviceSettingLayout.spinner.adapter = schemeAdapter
        chooseSchemeType = schemeList[0]
    }

    /**
     * Switches the service section between protocols. The ticks are cleared first, while the old
     * protocol and scheme are still set, so in batch mode they are written as false into the
     * outgoing protocol's map. selectedProtocol and the spinner change next, and binding comes
     * last so its setText calls reach watchers already routed to the new protocol.
     */
    private fun switchMenu(menuType: String) {
        // Choosing a tab always marks protocol for sending in a batch.
        commonMaps["protocol"] = true
        cleanAllServiceSettingCheck()
        when (menuType) {
            "mqtt" -> {
                selectedProtocol = "mqtt"
                binding.serviceSettingLayout.mqttIcon.setImageResource(PlatformR.drawable.common_vector_drawable_circle_selected)
                binding.serviceSettingLayout.mqttText.setTextColor(getColor(CommonR.color.common_color_app_theme))
                binding.serviceSettingLayout.mqttBlueLine.visibility = View.VISIBLE

                binding.serviceSettingLayout.httpIcon.setImageResource(PlatformR.drawable.common_vector_drawable_circle_default)
                binding.serviceSettingLayout.httpText.setTextColor(getColor(PlatformR.color.common_color_888888))
                binding.serviceSettingLayout.httpBlueLine.visibility = View.INVISIBLE

                binding.serviceSettingLayout.urlPortLayout.visibility = View.VISIBLE
                // The new spinner list must be in place before binding, because
                // bindMqttServiceSettingData looks up the saved scheme's index in schemeList.
                refreshSpinnerData(selectedProtocol!!)//展示scheme选项
                binding.serviceSettingLayout.urlEdit.filters = arrayOf(InputFilter.LengthFilter(136))
                binding.serviceSettingLayout.urlEdit.hint = String.format(getString(R.string.busi_mg3_input_service_url), 136)
                binding.serviceSettingLayout.passwordEdit.hint = getString(R.string.busi_mg3_password_hint_149)
                binding.serviceSettingLayout.authenticationLayout.visibility = View.GONE
                binding.serviceSettingLayout.mqttTopicLayout.visibility = View.VISIBLE

                // The single-gateway checks read common.protocol, so it follows the tab together
                // with selectedProtocol.
                common.protocol = "mqtt"
                bindMqttServiceSettingData()
            }

            "http" -> {
                selectedProtocol = "http"
                binding.serviceSettingLayout.mqttIcon.setImageResource(PlatformR.drawable.common_vector_drawable_circle_default)
                binding.serviceSettingLayout.mqttText.setTextColor(getColor(PlatformR.color.common_color_888888))
                binding.serviceSettingLayout.mqttBlueLine.visibility = View.INVISIBLE

                binding.serviceSettingLayout.httpIcon.setImageResource(PlatformR.drawable.common_vector_drawable_circle_selected)
                binding.serviceSettingLayout.httpText.setTextColor(getColor(CommonR.color.common_color_app_theme))
                binding.serviceSettingLayout.httpBlueLine.visibility = View.VISIBLE

                // HTTP has no separate port, so the port row is hidden. The account rows also
                // start hidden until Basic authentication is bound or chosen.
                binding.serviceSettingLayout.urlPortLayout.visibility = View.GONE
                refreshSpinnerData(selectedProtocol!!)//展示scheme选项
                binding.serviceSettingLayout.urlEdit.filters = arrayOf(InputFilter.LengthFilter(141))
                binding.serviceSettingLayout.urlEdit.hint = String.format(getString(R.string.busi_mg3_input_service_url), 141)
                binding.serviceSettingLayout.passwordEdit.hint = getString(R.string.busi_mg3_password_hint_149)
                binding.serviceSettingLayout.authenticationLayout.visibility = View.VISIBLE
                binding.serviceSettingLayout.userAccountInfoLayout.visibility = View.GONE
                binding.serviceSettingLayout.mqttTopicLayout.visibility = View.GONE

                common.protocol = "http"
                bindHttpServiceSettingData()
            }
        }
    }

    /**
     * Sets up the filter section: the regex fields, the RSSI bar, the MAC list with its add and
     * scan routes, and the batch ticks.
     */
    private fun initFilterView() {
        binding.filterSettingLayout.titleLayout.setOnClickListener(ClickProxy {
            if (binding.filterSettingLayout.contentLayout.visibility == View.VISIBLE) {
                binding.filterSettingLayout.contentLayout.visibility = View.GONE
                binding.filterSettingLayout.expandIv.setBackgroundResource(PlatformR.drawable.common_vector_drawable_expand)
            } else {
                binding.filterSettingLayout.contentLayout.visibility = View.VISIBLE
                binding.filterSettingLayout.expandIv.setBackgroundResource(PlatformR.drawable.common_vector_drawable_fold)
            }
        })
        binding.filterSettingLayout.macRegexEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                //是否展示清空按钮根据文本长度判断
                binding.filterSettingLayout.macRegexEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                // Every edit overwrites common.regex_mac with the trimmed text; an empty field
                // stores an empty string, not null.
                common.regex_mac = s.toString().trim()
            }
        })
        binding.filterSettingLayout.macRegexEditCleanIcon.setOnClickListener(ClickProxy { binding.filterSettingLayout.macRegexEdit.setText("") })
        binding.filterSettingLayout.rawDataEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                //是否展示清空按钮根据文本长度判断
                binding.filterSettingLayout.rawDataEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                common.regex_raw = s.toString().trim()
            }
        })
        binding.filterSettingLayout.rawDataEditCleanIcon.setOnClickListener(ClickProxy { binding.filterSettingLayout.rawDataEdit.setText("") })
        // Seek position p maps to rssiRange[p], which is 30 + p, shown as a negative dBm. The last
        // step, 100, is stored as rssi 0 instead of -100; every other step is stored negated, so
        // position 40 gives 70 and rssi -70.
        binding.filterSettingLayout.rssiSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.filterSettingLayout.rssiTv.text = "-" + rssiRange[progress] + "dBm"
                if (rssiRange[progress] == 100) {
                    common.rssi = 0
                } else {
                    common.rssi = -rssiRange[progress]
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        // Starts the model at -100 and the bar at its end. max is set first so the bar spans
        // exactly the 71 entries of rssiRange (max 70). If setting the progress changes it, the
        // listener runs and applies the rule above, storing 0.
        common.rssi = -rssiRange[rssiRange.lastIndex]
        binding.filterSettingLayout.rssiSeekbar.max = rssiRange.last() - rssiRange.first()
        binding.filterSettingLayout.rssiSeekbar.progress = rssiRange.lastIndex
        binding.filterSettingLayout.rssiTv.text = "-" + rssiRange[rssiRange.lastIndex] + "dBm"

        // Two-column grid of the filter MAC entries; clicking an entry removes it.
        binding.filterSettingLayout.macRecyclerView.apply {
            this.layoutManager = GridLayoutManager(this.context, 2)
            this.adapter = macAdapter
        }
        // Opens the conditions page with the current list and a cap of 10 entries; the result
        // comes back through launcherActivityResultForPageFinished. The cast holds because
        // filterMACList was created as an ArrayList.
        binding.filterSettingLayout.ivMacAdd.setOnClickListener(ClickProxy {
            val request = DRouter.build("/mg3/filter_conditions_activity")
            request.putStringArrayList("KEY_CONDITIONS_LIST_VALUE", filterMACList as ArrayList<String>)
            request.putExtra("KEY_FILTER_LIMIT_MAX_COUNT", 10)
            request
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this@GatewayParamsConfigActivity)
        })
        // The scan button goes straight to the permission request, whose grant callback opens the
        // scanner.
        binding.filterSettingLayout.ivMacScan.setOnClickListener(ClickProxy {
            requestCameraPermission()
        })
        // Every batch tick of the filter section lands in commonMaps: rssi, mac_list, regex_mac
        // and regex_raw.
        if (isBatchConfig) {
            binding.filterSettingLayout.filterSettingCheckbox.setOnCheckedChangeListener(filterSettingCheckedChangListener)
            binding.filterSettingLayout.rssiCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
                commonMaps["rssi"] = isChecked
                setFilterSettingCheckAll()
            }
            binding.filterSettingLayout.macFilterCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
                commonMaps["mac_list"] = isChecked
                setFilterSettingCheckAll()
            }
            binding.filterSettingLayout.macRegexCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
                commonMaps["regex_mac"] = isChecked
                setFilterSettingCheckAll()
            }
            binding.filterSettingLayout.rawDataCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
                commonMaps["regex_raw"] = isChecked
                setFilterSettingCheckAll()
            }
        } else {
            binding.filterSettingLayout.filterSettingCheckbox.visibility = View.GONE
            binding.filterSettingLayout.rssiCheckbox.visibility = View.GONE
            binding.filterSettingLayout.macFilterCheckbox.visibility = View.GONE
            binding.filterSettingLayout.macRegexCheckbox.visibility = View.GONE
            binding.filterSettingLayout.rawDataCheckbox.visibility = View.GONE
        }
    }

    /**
     * Recomputes the master as the AND of the four children. Its listener is removed during the
     * assignment and restored afterwards; otherwise turning the master off would fire it and
     * untick every child.
     */
    private fun setFilterSettingCheckAll() {
        binding.filterSettingLayout.filterSettingCheckbox.setOnCheckedChangeListener(null)
        binding.filterSettingLayout.filterSettingCheckbox.isChecked =
            binding.filterSettingLayout.rssiCheckbox.isChecked and binding.filterSettingLayout.macFilterCheckbox.isChecked and
                    binding.filterSettingLayout.macRegexCheckbox.isChecked and binding.filterSettingLayout.rawDataCheckbox.isChecked
        binding.filterSettingLayout.filterSettingCheckbox.setOnCheckedChangeListener(filterSettingCheckedChangListener)
    }

    /**
     * Opens the scanner at once when the camera permission is already granted, and otherwise runs
     * the PermissionX flow.
     */
    private fun checkPermissionAndGoToScanMac() {
        val checkSelfPermission: Int = checkSelfPermission(Manifest.permission.CAMERA)
        val hasPermission = checkSelfPermission == PackageManager.PERMISSION_GRANTED
        if (hasPermission) {
            gotoScanMac()
        } else {
            requestCameraPermission()
        }
    }

    /**
     * With explainReasonBeforeRequest, the reason callback first runs with beforeRequest true and
     * shows the rationale dialog before the system prompt; a later call after a denial only shows
     * a toast. A permanent denial leads to the dialog that points to the settings, and the final
     * callback opens the scanner only when every requested permission is granted.
     */
    private fun requestCameraPermission() {
        PermissionX.init(this).permissions(Manifest.permission.CAMERA)
            .explainReasonBeforeRequest().onExplainRequestReason { scope, deniedList, beforeRequest ->
                if (beforeRequest) {
                    val message: String = getString(R.string.busi_mg3_request_camera_message_permission)
                    val positiveText: String = getString(PlatformR.string.common_ok)
                    val negativeText: String = getString(PlatformR.string.common_cancel)
                    scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText)
                } else {
                    ToastUtils.showShort(getString(R.string.busi_mg3_request_camera_permission_reject))
                }
            }
            .onForwardToSettings { scope, deniedList ->
                val message: String = getString(R.string.busi_mg3_request_camera_permission_by_setting)
                val positiveText: String = getString(PlatformR.string.common_ok)
                val negativeText: String = getString(PlatformR.string.common_cancel)
                scope.showForwardToSettingsDialog(deniedList, message, positiveText, negativeText)
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    gotoScanMac()
                } else {
                    ToastUtils.showShort(getString(R.string.busi_mg3_request_camera_permission_reject))
                }
            }
    }

    /**
     * Routes to the multi-scan page with the current MAC list and the same limit of 10; the result
     * returns through launcherActivityResultForScan.
     */
    private fun gotoScanMac() {
        val request: Request = DRouter.build("/scan_qrcode/multi_scanning_activity")
        request.putStringArrayList("KEY_MAC_FILTER_VALUE", filterMACList as ArrayList<String>)
        request.putExtra("KEY_FILTER_LIMIT_MAX_COUNT", 10)
        request.setActivityResultLauncher(launcherActivityResultForScan).start(this)
    }

    /**
     * Joins filterMACList into common.mac_list with ";" between entries and none at the end:
     * ["AA", "BB"] gives "AA;BB", and an empty list gives an empty string. bindCommonSettingData
     * splits the same format back into a list.
     */
    private fun addSpecialMacList() {
        val builder = StringBuilder()
        for (i in 0 until filterMACList.size) {
            builder.append(filterMACList[i])
            if (i != filterMACList.size - 1) {
                builder.append(";")
            }
        }
        common.mac_list = builder.toString()
    }

    /**
     * Sets up the other section: upload interval, scan interval and window, LED, time zone and NTP
     * server, plus the batch ticks.
     */
    private fun initOtherSettingView() {
        binding.otherSettingLayout.titleLayout.setOnClickListener(ClickProxy {
            if (binding.otherSettingLayout.contentLayout.isVisible) {
                binding.otherSettingLayout.contentLayout.visibility = View.GONE
                binding.otherSettingLayout.expandIv.setBackgroundResource(PlatformR.drawable.common_vector_drawable_expand)
            } else {
                binding.otherSettingLayout.contentLayout.visibility = View.VISIBLE
                binding.otherSettingLayout.expandIv.setBackgroundResource(PlatformR.drawable.common_vector_drawable_fold)
            }
        })
        binding.otherSettingLayout.uploadIntervalEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.otherSettingLayout.uploadIntervalEditCleanIcon.isVisible = s.toString().isNotEmpty()
                // Non-blank text is accepted only inside 1..600. "45" stores 45, while "0", "700"
                // or text that does not parse shows the range toast and leaves upload_interval
                // unchanged. Empty text stores the default 1.
                if (s.toString().isNotBlank()) {
                    val num = s.toString().trim().toIntOrNull() ?: 0
                    if (num in 1..600) {
                        common.upload_interval = if (s.toString().isEmpty()) 1 else s?.toString()?.toInt() ?: 1
                    } else {
                        ToastUtils.showShort(getString(R.string.busi_mg3_upload_interval_range_message))
                    }
                } else {
                    common.upload_interval = if (s.toString().isEmpty()) 1 else s?.toString()?.toInt() ?: 1
                }
            }
        })

        binding.otherSettingLayout.uploadIntervalEditCleanIcon.setOnClickListener(ClickProxy {
            binding.otherSettingLayout.uploadIntervalEdit.setText("")
        })
        binding.otherSettingLayout.scanIntervalEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.otherSettingLayout.scanIntervalEditCleanIcon.isVisible = s.toString().isNotEmpty()
                // Scan interval follows the same pattern with 1..10000 and a default of 100 for
                // empty text, and is stored in the scan model, which is created on first use.
                // Submitting then requires 10..10000.
                if (s.toString().isNotBlank()) {
                    val num = s.toString().trim().toIntOrNull() ?: 0
                    if (num in 1..10000) {
                        if (scan == null) scan = RequestScan()
                        scan!!.itvl = if (s.toString().isEmpty()) 100 else s?.toString()?.toInt() ?: 100
                    } else {
                        ToastUtils.showShort(getString(R.string.busi_mg3_scan_interval_range_message))
                    }
                } else {
                    if (scan == null) scan = RequestScan()
                    scan!!.itvl = if (s.toString().isEmpty()) 100 else s?.toString()?.toInt() ?: 100
                }
            }
        })
        binding.otherSettingLayout.scanIntervalEditCleanIcon.setOnClickListener(ClickProxy {
            binding.otherSettingLayout.scanIntervalEdit.setText("")
        })
        binding.otherSettingLayout.scanWindowEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.otherSettingLayout.scanWindowEditCleanIcon.isVisible = s.toString().isNotEmpty()
                // Scan window uses the same range and default as the interval; the rule that the
                // window may not exceed the interval is applied only at submit.
                if (s.toString().isNotBlank()) {
                    val num = s.toString().trim().toIntOrNull() ?: 0
                    if (num in 1..10000) {
                        if (scan == null) scan = RequestScan()
                        scan!!.window = if (s.toString().isEmpty()) 100 else s?.toString()?.toInt() ?: 100
                    } else {
                        ToastUtils.showShort(getString(R.string.busi_mg3_scan_window_range_message))
                    }
                } else {
                    if (scan == null) scan = RequestScan()
                    scan!!.window = if (s.toString().isEmpty()) 100 else s?.toString()?.toInt() ?: 100
                }
            }
        })
        binding.otherSettingLayout.scanWindowEditCleanIcon.setOnClickListener(ClickProxy {
            binding.otherSettingLayout.scanWindowEdit.setText("")
        })
        // The LED box stores led_on as 1 or 0 in the other model, creating the model on first use.
        binding.otherSettingLayout.ledCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (other == null) other = RequestOther()
            other!!.led_on = if (isChecked) 1 else 0
        }
        // Ticking by default runs the listener if the box was unticked, so the other model exists
        // with led_on 1 before any data is bound.
        binding.otherSettingLayout.ledCheckbox.isChecked = true
        binding.otherSettingLayout.timezoneEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.otherSettingLayout.timezoneEditCleanIcon.isVisible = s.toString().isNotEmpty()
                // Time zone text is stored trimmed with no format check; submit tests only whether
                // it is empty.
                if (other == null) other = RequestOther()
                other!!.timezone = s.toString().trim()
            }
        })
        binding.otherSettingLayout.timezoneEditCleanIcon.setOnClickListener(ClickProxy {
            binding.otherSettingLayout.timezoneEdit.setText("")
        })
        binding.otherSettingLayout.ntpServerEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.otherSettingLayout.ntpServerEditCleanIcon.isVisible = s.toString().isNotEmpty()
                if (other == null) other = RequestOther()
                other!!.timeserver = s.toString().trim()
            }
        })
        binding.otherSettingLayout.ntpServerEditCleanIcon.setOnClickListener(ClickProxy {
            binding.otherSettingLayout.ntpServerEdit.setText("")
        })

        // In batch mode upload_interval goes to commonMaps, itvl and window go to scanMaps, and
        // led_on, timezone and timeserver go to otherMaps, matching the sections that
        // obtainConfigParams builds.
        if (isBatchConfig) {
            binding.otherSettingLayout.otherSettingCheckbox.setOnCheckedChangeListener(otherSettingCheckedChangListener)

            binding.otherSettingLayout.uploadIntervalCheckbox.setOnCheckedChangeListener { _, isChecked ->
                commonMaps["upload_interval"] = isChecked
                setOtherSettingCheckAll()
            }
            binding.otherSettingLayout.scanIntervalCheckbox.setOnCheckedChangeListener { _, isChecked ->
                scanMaps["itvl"] = isChecked
                setOtherSettingCheckAll()
            }
            binding.otherSettingLayout.scanWindowCheckbox.setOnCheckedChangeListener { _, isChecked ->
                scanMaps["window"] = isChecked
                setOtherSettingCheckAll()
            }
            binding.otherSettingLayout.ledRightCheckbox.setOnCheckedChangeListener { _, isChecked ->
                otherMaps["led_on"] = isChecked
                setOtherSettingCheckAll()
            }
            binding.otherSettingLayout.timezoneCheckbox.setOnCheckedChangeListener { _, isChecked ->
                otherMaps["timezone"] = isChecked
                setOtherSettingCheckAll()
            }
            binding.otherSettingLayout.ntpServerCheckbox.setOnCheckedChangeListener { _, isChecked ->
                otherMaps["timeserver"] = isChecked
                setOtherSettingCheckAll()
            }
        } else {
            binding.otherSettingLayout.otherSettingCheckbox.isGone = true
            binding.otherSettingLayout.uploadIntervalCheckbox.isGone = true
            binding.otherSettingLayout.scanIntervalCheckbox.isGone = true
            binding.otherSettingLayout.scanWindowCheckbox.isGone = true
            binding.otherSettingLayout.ledRightCheckbox.isGone = true
            binding.otherSettingLayout.timezoneCheckbox.isGone = true
            binding.otherSettingLayout.ntpServerCheckbox.isGone = true
        }
    }

    /**
     * 设置CheckALL是否选中，如果里面的所有的选项都选中了就选中，否则就不选中
     */
    private fun setOtherSettingCheckAll() {
        // The master listener is detached while the computed value is assigned, so a state with
        // all but one child ticked does not bounce back and untick every child; it is reattached
        // afterwards.
        binding.otherSettingLayout.otherSettingCheckbox.setOnCheckedChangeListener(null)
        binding.otherSettingLayout.otherSettingCheckbox.isChecked =
            (binding.otherSettingLayout.uploadIntervalCheckbox.isChecked &&
                    binding.otherSettingLayout.scanIntervalCheckbox.isChecked &&
                    binding.otherSettingLayout.scanWindowCheckbox.isChecked &&
                    binding.otherSettingLayout.ledRightCheckbox.isChecked &&
                    binding.otherSettingLayout.timezoneCheckbox.isChecked &&
                    binding.otherSettingLayout.ntpServerCheckbox.isChecked)
        binding.otherSettingLayout.otherSettingCheckbox.setOnCheckedChangeListener(otherSettingCheckedChangListener)
    }

    /**
     * mqtt 有数据就进行绑定数据
     */
    private fun bindMqttServiceSettingData(){
        // Does nothing when there is no MQTT model. Setting the certificate box from use_ssl also
        // runs its listener, which writes the same value back.
        mqtt?.let {mqttNotNull ->
            if (mqttNotNull.use_ssl != 1) {
                binding.serviceSettingLayout.certificateCheckbox.isChecked = false
            } else {
                binding.serviceSettingLayout.certificateCheckbox.isChecked = true
            }

            /**
             *将url 进行scheme 和 url 和 port的分割
             * schemeSave url portSave 各自保存数值，都为空时才从mqtt_url加载
             */
            if(mqttSchemeSave.isEmpty() && mqttUrlSave.isEmpty() && mqttUrlPortSave.isEmpty() ){
                val splitResult = splitMqttUrl(mqttNotNull.mqtt_url)
                mqttSchemeSave = splitResult[0]+"://"
                mqttUrlSave = splitResult[1]
                mqttUrlPortSave = splitResult[2]
            }

            // When the selection changes, the spinner listener runs and writes the scheme back
            // into mqttSchemeSave and chooseSchemeType.
            val schemeIndex = schemeList.indexOf(mqttSchemeSave)
            binding.serviceSettingLayout.spinner.setSelection(schemeIndex)
            // setText runs the URL and port watchers, which store the trimmed text back into the
            // saved pieces; the cursor is then moved to the end.
            binding.serviceSettingLayout.urlEdit.setText(mqttUrlSave)
            binding.serviceSettingLayout.urlEdit.setSelection(binding.serviceSettingLayout.urlEdit.text.toString().length)
            binding.serviceSettingLayout.urlPortEdit.setText(mqttUrlPortSave)
            binding.serviceSettingLayout.urlPortEdit.setSelection(binding.serviceSettingLayout.urlPortEdit.text.toString().length)


            // Each setText below also runs its watcher, which copies the trimmed value back into
            // the mqtt model because selectedProtocol is already "mqtt".
            binding.serviceSettingLayout.userNameEdit.setText(mqttNotNull.username?:"")
            binding.serviceSettingLayout.userNameEdit.setSelection(binding.serviceSettingLayout.userNameEdit.text.toString().length)
            binding.serviceSettingLayout.passwordEdit.setText(mqttNotNull.password?:"")
            binding.serviceSettingLayout.passwordEdit.setSelection(binding.serviceSettingLayout.passwordEdit.text.toString().length)
            binding.serviceSettingLayout.clientIDEdit.setText(mqttNotNull.client_id?:"")
            binding.serviceSettingLayout.clientIDEdit.setSelection(binding.serviceSettingLayout.clientIDEdit.text.toString().length)
            binding.serviceSettingLayout.publishTopicEdit.setText(mqttNotNull.publish_topic?:"")
            binding.serviceSettingLayout.publishTopicEdit.setSelection(binding.serviceSettingLayout.publishTopicEdit.text.toString().length)
            binding.serviceSettingLayout.subscribeTopicEdit.setText(mqttNotNull.subscribe_topic?:"" )
            binding.serviceSettingLayout.subscribeTopicEdit.setSelection(binding.serviceSettingLayout.subscribeTopicEdit.text.toString().length)
            binding.serviceSettingLayout.replayTopicEdit.setText(mqttNotNull.response_topic?:"")
            binding.serviceSettingLayout.replayTopicEdit.setSelection(binding.serviceSettingLayout.replayTopicEdit.text.toString().length)


            // Any qos outside 0..2 is shown as QoS0.
            when(mqttNotNull.qos){
                0   -> binding.serviceSettingLayout.qosRadioGroup.check(R.id.QoS0_radioBtn)
                1   -> binding.serviceSettingLayout.qosRadioGroup.check(R.id.QoS1_radioBtn)
                2   -> binding.serviceSettingLayout.qosRadioGroup.check(R.id.QoS2_radioBtn)
                else-> binding.serviceSettingLayout.qosRadioGroup.check(R.id.QoS0_radioBtn)
            }
            // A null keepalive is shown as 120.
            binding.serviceSettingLayout.keepAliveEdit.setText((mqttNotNull.keepalive?:"120").toString())
            binding.serviceSettingLayout.keepAliveEdit.setSelection(binding.serviceSettingLayout.keepAliveEdit.text.toString().length)
            binding.serviceSettingLayout.offlineMessageEdit.setText(mqttNotNull.lwt_msg?:"")
            binding.serviceSettingLayout.offlineMessageEdit.setSelection(binding.serviceSettingLayout.offlineMessageEdit.text.toString().length)


        }


    }

    /**
     * http 有数据就进行绑定数据
     */
    private fun bindHttpServiceSettingData(){
        // HTTP counterpart of bindMqttServiceSettingData: nothing happens without a model, and the
        // certificate box mirrors use_ssl.
        http?.let {httpNotNull ->
            if (httpNotNull.use_ssl != 1) {
                binding.serviceSettingLayout.certificateCheckbox.isChecked = false
            } else {
                binding.serviceSettingLayout.certificateCheckbox.isChecked = true
            }

            /**
             *将http_url 进行scheme 和 url的分割
             */
            if(httpSchemeSave.isEmpty() && httpUrlSave.isEmpty()){
                val splitResult = splitHttpUrl(httpNotNull.http_url)
                httpSchemeSave = splitResult[0]+"://"
                if(splitResult[1].isBlank() || splitResult[2].isBlank()){
                    if(!splitResult[1].isBlank() && splitResult[2].isEmpty()){
                        httpUrlSave = splitResult[1]
                    }
                }else{
                    httpUrlSave = splitResult[1]+":"+splitResult[2]
                }
            }

            val schemeIndex = schemeList.indexOf(httpSchemeSave)
            binding.serviceSettingLayout.spinner.setSelection(schemeIndex)
            binding.serviceSettingLayout.urlEdit.setText(httpUrlSave)
            binding.serviceSettingLayout.urlEdit.setSelection(binding.serviceSettingLayout.urlEdit.text.toString().length)

            // When it changes the checked button, the radio listener writes auth_type back and
            // sets the account rows. Any value other than "Basic" is shown as None.
            when(httpNotNull.auth_type){
                "None"  -> binding.serviceSettingLayout.authenticationRadioGroup.check(R.id.None_radioBtn)
                "Basic" -> binding.serviceSettingLayout.authenticationRadioGroup.check(R.id.Basic_radioBtn)
                else-> binding.serviceSettingLayout.authenticationRadioGroup.check(R.id.None_radioBtn)
            }

            // Visibility is set again here so it matches the model even when the checked button
            // did not change and the listener did not run.
            binding.serviceSettingLayout.userAccountInfoLayout.visibility = when(httpNotNull.auth_type){
                "None"  -> View.GONE
                "Basic" -> View.VISIBLE
                else-> View.GONE
            }

            // These setText calls run the shared account watchers, which write into the http model
            // because selectedProtocol is "http".
            binding.serviceSettingLayout.userNameEdit.setText(httpNotNull.username?:"")
            binding.serviceSettingLayout.userNameEdit.setSelection(binding.serviceSettingLayout.userNameEdit.text.toString().length)
            binding.serviceSettingLayout.passwordEdit.setText(httpNotNull.password?:"")
            binding.serviceSettingLayout.passwordEdit.setSelection(binding.serviceSettingLayout.passwordEdit.text.toString().length)

        }


    }
    /**
     * 将Mqtt url 做格式化，由协议，主机，和端口
     */
    private fun splitMqttUrl(url:String?):  java.util.ArrayList<String>{
        // Returns three entries, always in the order scheme, host, port; null, empty or colon-free
        // input gives three empty strings.
        val pur = ArrayList<String>(3)
        if(url.isNullOrEmpty()){
            pur.add(0, "");pur.add(1, "");pur.add(2,"")
        }else{
             val helpList = url.split(":")
            if(helpList.size<2){
                pur.add(0, "");pur.add(1, "");pur.add(2,"")
            }else{
                // Only "mqtts" maps to the ssl scheme; any other prefix, including "mqtt", maps to
                // tcp.
                if (helpList[0] == "mqtts"){
                    pur.add(0, "ssl")
                }else{
                    pur.add(0, "tcp")
                }

                // A host part shorter than two characters becomes empty; otherwise every "//" in
                // it is removed, so "//h" gives "h".
                if(helpList[1].length<2){
                    pur.add(1, "")
                }else{
                    pur.add(1, helpList[1].replace("//",""))
                }

                if(helpList.size<3){
                    pur.add(2,"")
                }else{
                    pur.add(2, helpList[2])
                }
            }

        }
        return pur
    }

    /**
     * 将http url 做格式化，由协议，主机，和端口
     */
    private fun splitHttpUrl(url:String?):  java.util.ArrayList<String>{
        // Same three-part result as splitMqttUrl, but the scheme is "https" only for an https
        // prefix and "http" for anything else. The third part holds what lies between the second
        // and third colon, usually the port and path.
        val pur = ArrayList<String>(3)
        if(url.isNullOrEmpty()){
            pur.add(0, "");pur.add(1, "");pur.add(2,"")
        }else{
            val helpList = url.split(":")
            if(helpList.size<2){
                pur.add(0, "");pur.add(1, "");pur.add(2,"")
            }else{
                if (helpList[0] == "https"){
                    pur.add(0, "https")
                }else{
                    pur.add(0, "http")
                }

                if(helpList[1].length<2){
                    pur.add(1, "")
                }else{
                    pur.add(1, helpList[1].replace("//",""))
                }

                if(helpList.size<3){
                    pur.add(2,"")
                }else{
                    pur.add(2, helpList[2])
                }
            }

        }
        return pur
    }

    /**
     * Previous closes the screen without sending. Config runs the checks and then either the batch
     * save or the confirmation dialog.
     */
    private fun initBottomButton(){
        binding.previousBtn.setOnClickListener(ClickProxy {
            finish()
        })
        binding.configBtn.setOnClickListener(ClickProxy {
            checkOutParameterAndCommit()
        })


    }

    /**
     * Runs on the main dispatcher: the loading dialog is shown, getConfig suspends until an answer
     * comes, and the dialog is dismissed before binding. Only a response with code 200 is bound; a
     * null or other response leaves the form as it was.
     */
    private fun getGatewayConfigParams() {
        lifecycleScope.launch(Dispatchers.Main){
            LoadingDialogUtil.showLoadingDialog()
            val responseValue = mHttpViewModel.getConfig(gatewayIp)
            LoadingDialogUtil.dismissLoadingDialog()
            responseValue?.let { it ->
                if (it.code == 200){
                    bindDataWithView(it)
                }

            }


        }

    }

    /**
     * 解析ConfigResponse，绑定并初始化视图
     */
    private fun bindDataWithView(configResponse: ConfigResponse) {
        // The saved URL pieces are cleared first, so the bind methods split the fetched URLs
        // instead of keeping earlier edits.
        httpSchemeSave = ""
        httpUrlSave = ""
        mqttSchemeSave = ""
        mqttUrlSave = ""
        mqttUrlPortSave = ""
        // Each section present in the response is copied field by field into the existing model,
        // which is created if absent. A section missing from the response keeps its previous
        // model, and model fields not copied here keep their values.
        configResponse.common?.let {
            common.protocol = it.protocol
            common.rssi = it.rssi
            common.regex_mac = it.regex_mac
            common.regex_raw = it.regex_raw
            common.mac_list = it.mac_list
            common.upload_interval = it.upload_interval
        }
        configResponse.mqtt?.let {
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

        // The fetched protocol chooses the tab, and switching the tab also binds the service
        // fields. Any other protocol value leaves the tab and the service fields as they were.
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

        // Writes the common model into the views. Each setText and the seek bar change also run
        // their listeners, which store the values back into common.
        common.let { common ->
            // 绑定 网关 mac 地址
            binding.gatewayMacTv.text = gatewayMac.toString()

            // upload_interval
            binding.otherSettingLayout.uploadIntervalEdit.setText((common.upload_interval ?: 1).toString())
            // The upload interval above is shown as 1 when null, and the cursor is moved to the
            // end.
            binding.otherSettingLayout.uploadIntervalEdit.setSelection(binding.otherSettingLayout.uploadIntervalEdit.text.toString().length)

            // rssi
            // 按 rssi 绝对值在 rssiRange 中查找索引，找不到时使用最后一个
            var rssiIndex = rssiRange.lastIndex
            // common.rssi is stored as a negative dBm and rssiRange holds magnitudes, so the value
            // is compared by its absolute value; a null rssi keeps the last index. For example,
            // rssi -70 finds index of 70, while a value not in the range falls back to the last index.
            val rssi = common.rssi
            if (rssi != null && rssiRange.contains(abs(rssi))) {
                rssiIndex = rssiRange.indexOf(abs(rssi))
            }

            // Setting the progress runs the seek bar listener when the position changes, which
            // rewrites common.rssi. A stored 0 has no match, lands on index 70, shows -100dBm and
            // is written back as 0.
            binding.filterSettingLayout.rssiSeekbar.progress = rssiIndex
            binding.filterSettingLayout.rssiTv.text = "-" + rssiRange[rssiIndex] + "dBm"

            // regex_mac
            binding.filterSettingLayout.macRegexEdit.setText(common.regex_mac ?: "")
            binding.filterSettingLayout.macRegexEdit.setSelection(binding.filterSettingLayout.macRegexEdit.text.toString().length)

            // regex_raw
            binding.filterSettingLayout.rawDataEdit.setText(common.regex_raw ?: "")
            binding.filterSettingLayout.rawDataEdit.setSelection(binding.filterSettingLayout.rawDataEdit.text.toString().length)

            // mac_list
            if (!TextUtils.isEmpty(common.mac_list)) {
                // The list is uppercased before splitting, so "aa;bb" becomes "AA" and "BB". An
                // empty or null mac_list clears the list and the adapter instead.
                val list = common.mac_list?.uppercase()?.split(";")
                list?.let {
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
        // The batch template starts from fresh models, so nothing from an earlier fetch leaks into
        // it.
        http = null
        mqtt = null
        other = null
        scan = null
        wifi = null

        // http 默认值
        httpSchemeSave = ""
        httpUrlSave = ""
        // HTTP defaults are the default HTTP URL, no authentication and no SSL. The saved pieces
        // were emptied just before, so binding splits this URL.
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
        // MQTT defaults are the default MQTT URL, QoS 0, no SSL and keepalive 120, plus topics
        // built from the same string formats and device type as the field hints. The brace text in
        // client_id and lwt_msg is stored exactly as written.
        mqtt = mqtt ?: RequestMqtt()
        mqtt?.let { mqtt ->
            mqtt.mqtt_url = mqttUrl
            mqtt.qos = 0
            mqtt.use_ssl = 0

            mqtt.client_id = "{mac}"

            val mqtt_mac_status = getString(R.string.busi_mg3_mqtt_mac_status)
            mqtt.publish_topic = String.format(mqtt_mac_status, Constant.deviceType)

            val mqtt_mac_action = getString(R.string.busi_mg3_mqtt_mac_action)
            mqtt.subscribe_topic = String.format(mqtt_mac_action, Constant.deviceType)

            val mqtt_mac_response = getString(R.string.busi_mg3_mqtt_mac_response)
            mqtt.response_topic = String.format(mqtt_mac_response, Constant.deviceType)
            mqtt.keepalive = 120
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
        // Like the upload, scan, LED, time zone and NTP fields above, these resets run their
        // watchers or listeners, so the models take the default values and regex_mac and regex_raw
        // become empty strings.
        binding.filterSettingLayout.macRegexEdit.setText("")
        binding.filterSettingLayout.rawDataEdit.setText("")
        filterMACList.clear()
        macAdapter.setList(null)

        // 标记 protocol 配置项
        commonMaps["protocol"] = true
    }

    /**
     * Unticks every per-field service box but not the master. In batch mode each change runs the
     * child listener, which writes false into the maps and recomputes the master; in single mode
     * no listeners are attached and only the boxes change.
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

    /**
     * Unticks the four filter boxes; in batch mode their listeners set the matching commonMaps
     * entries to false.
     */
    private fun cleanAllFilterSettingCheck() {
        // Filter
        binding.filterSettingLayout.rssiCheckbox.isChecked = false
        binding.filterSettingLayout.macFilterCheckbox.isChecked = false
        binding.filterSettingLayout.macRegexCheckbox.isChecked = false
        binding.filterSettingLayout.rawDataCheckbox.isChecked = false
    }

    /**
     * Unticks the six other-section boxes, with the same listener effects on commonMaps, scanMaps
     * and otherMaps.
     */
    private fun cleanAllOtherSettingCheck() {
        // Other
        binding.otherSettingLayout.uploadIntervalCheckbox.isChecked = false
        binding.otherSettingLayout.scanIntervalCheckbox.isChecked = false
        binding.otherSettingLayout.scanWindowCheckbox.isChecked = false
        binding.otherSettingLayout.ledRightCheckbox.isChecked = false
        binding.otherSettingLayout.timezoneCheckbox.isChecked = false
        binding.otherSettingLayout.ntpServerCheckbox.isChecked = false
    }

    /**
     * Computes the master box from the children that apply to the current tab, scheme and
     * authentication, with the master listener detached during the assignment.
     */
    private fun setServiceSettingCheckAll() {
        //服务参数配置界面 - 全选按钮操作
        binding.serviceSettingLayout.serverConfigCheckbox
            .setOnCheckedChangeListener(null)
        if (selectedProtocol =="mqtt") {
            if (chooseSchemeType =="tcp://") {
                binding.serviceSettingLayout.serverConfigCheckbox
                    .isChecked = (binding.serviceSettingLayout.urlCheckbox!!.isChecked
                            && binding.serviceSettingLayout.userNameCheckbox!!.isChecked
                            && binding.serviceSettingLayout.passwordCheckbox!!.isChecked
                            && binding.serviceSettingLayout.clientIDCheckbox!!.isChecked
                            && binding.serviceSettingLayout.publishTopicCheckbox!!.isChecked
                            && binding.serviceSettingLayout.subscribeTopicCheckbox!!.isChecked
                            && binding.serviceSettingLayout.replayTopicCheckbox!!.isChecked
                            && binding.serviceSettingLayout.qosCheckbox!!.isChecked
                            && binding.serviceSettingLayout.keepAliveCheckbox!!.isChecked
                            && binding.serviceSettingLayout.offlineMessageCheckbox!!.isChecked)
            }else if (chooseSchemeType =="ssl://") {
                binding.serviceSettingLayout.serverConfigCheckbox
                    .isChecked = (binding.serviceSettingLayout.urlCheckbox!!.isChecked
                                && binding.serviceSettingLayout.userNameCheckbox!!.isChecked
                                && binding.serviceSettingLayout.passwordCheckbox!!.isChecked
                                && binding.serviceSettingLayout.certificateRightCheckbox!!.isChecked
                                && binding.serviceSettingLayout.clientIDCheckbox!!.isChecked
                                && binding.serviceSettingLayout.publishTopicCheckbox!!.isChecked
                                && binding.serviceSettingLayout.subscribeTopicCheckbox!!.isChecked
                                && binding.serviceSettingLayout.replayTopicCheckbox!!.isChecked
                                && binding.serviceSettingLayout.qosCheckbox!!.isChecked
                                && binding.serviceSettingLayout.keepAliveCheckbox!!.isChecked
                                && binding.serviceSettingLayout.offlineMessageCheckbox!!.isChecked)
            }
        } else if (selectedProtocol =="http") {
            if (chooseSchemeType =="http://") {
                if (binding.serviceSettingLayout.authenticationRadioGroup!!.checkedRadioButtonId == R.id.Basic_radioBtn) {
                    binding.serviceSettingLayout.serverConfigCheckbox
                        .isChecked = (binding.serviceSettingLayout.urlCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.authenticationCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.userNameCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.passwordCheckbox!!.isChecked
                                        )
                } else if (binding.serviceSettingLayout.authenticationRadioGroup!!.checkedRadioButtonId == R.id.None_radioBtn) {
                    binding.serviceSettingLayout.serverConfigCheckbox
                        .isChecked = (binding.serviceSettingLayout.urlCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.authenticationCheckbox!!.isChecked)
                }
            }else if (chooseSchemeType =="https://") {
                if (binding.serviceSettingLayout.authenticationRadioGroup!!.checkedRadioButtonId == R.id.Basic_radioBtn) {
                    binding.serviceSettingLayout.serverConfigCheckbox
                        .isChecked = (binding.serviceSettingLayout.urlCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.authenticationCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.userNameCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.passwordCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.certificateRightCheckbox!!.isChecked)
                } else if (binding.serviceSettingLayout.authenticationRadioGroup!!.checkedRadioButtonId == R.id.None_radioBtn) {
                    binding.serviceSettingLayout.serverConfigCheckbox
                        .isChecked = (binding.serviceSettingLayout.urlCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.authenticationCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.certificateRightCheckbox!!.isChecked)
                }
            }
        }

        // Reattached after the assignment so later clicks on the master propagate to the children
        // again.
        binding.serviceSettingLayout.serverConfigCheckbox
            .setOnCheckedChangeListener(serviceSettingCheckedChangListener)
    }


    /**
     * Writes the scan and other models into their fields. A null interval or window is shown as
     * 100, and the setText calls run the watchers, which write the values back into scan.
     */
    private fun bindOtherSettingData() {
        scan?.let {
            binding.otherSettingLayout.scanIntervalEdit.setText((it.itvl?:100).toString())
            // 设置光标位置
            binding.otherSettingLayout.scanIntervalEdit.setSelection(binding.otherSettingLayout.scanIntervalEdit.text.toString().length)

            binding.otherSettingLayout.scanWindowEdit.setText((it.window?:100).toString())
            // 设置光标位置
            binding.otherSettingLayout.scanWindowEdit.setSelection(binding.otherSettingLayout.scanWindowEdit.text.toString().length)
        }

        other?.let {
            // led_on counts as on when it is null or non-zero, so only 0 unticks the LED box. A
            // missing time zone or NTP server is shown with the same defaults as the batch
            // template.
            binding.otherSettingLayout.ledCheckbox.isChecked = it.led_on==null|| it.led_on!=0
            binding.otherSettingLayout.timezoneEdit.setText(it.timezone?:"UTC-8")
            // 设置光标位置
            binding.otherSettingLayout.timezoneEdit.setSelection(binding.otherSettingLayout.timezoneEdit.text.toString().length)

            binding.otherSettingLayout.ntpServerEdit.setText(it.timeserver?:"cn.pool.ntp.org")
            // 设置光标位置
            binding.otherSettingLayout.ntpServerEdit.setSelection(binding.otherSettingLayout.ntpServerEdit.text.toString().length)
        }
    }

    /**
     * 校验待提交的参数
     * 批量设置只校验勾选的参数，通过后保存
     * 单个设置校验全部参数，通过后显示确认弹窗
     */
    private fun checkOutParameterAndCommit() {
        if (isBatchConfig) {
            // Only ticked keys count; unticked entries stay in the maps with the value false.
            val commonFilter = commonMaps.filter { it.value }
            val httpFilter = httpMaps.filter { it.value }
            val mqttFilter = mqttMaps.filter { it.value }
            val scanFilter = scanMaps.filter { it.value }
            val otherFilter = otherMaps.filter { it.value }
            // If nothing is ticked in any section, submit stops here with a toast.
            if (commonFilter.isEmpty() && httpFilter.isEmpty() && mqttFilter.isEmpty() && scanFilter.isEmpty() && otherFilter.isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_mg3_select_config_params))
                return
            }

            // Only the tab on screen is checked, matching obtainConfigParams, which sends only
            // that protocol's section.
            if (selectedProtocol == "mqtt") {
                //判断mqtt是否设置对了

                mqttFilter.forEach {
                    // A ticked URL needs scheme, host and port all non-empty; the first missing
                    // piece picks the toast and ends the checks.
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
                                // Keepalive is read again from the field, not the model, because
                                // the watcher leaves the model unchanged on an out-of-range entry.
                                val keepalive = binding.serviceSettingLayout.keepAliveEdit.text.toString().trim().toLong()
                                if (keepalive > Int.MAX_VALUE) {
                                    ToastUtils.showShort(getString(R.string.busi_mg3_keep_alive_range_message))
                                    return
                                }
                            }

                            "subscribe_topic" -> {
                                // isEmpty() == true fails only for an empty string; a null model
                                // or null topic passes.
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
                // A ticked HTTP URL needs a scheme and URL text; no port is checked because it
                // lives in the URL text.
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
                // Filter and upload checks read the fields directly. upload_interval must lie
                // within 1..600, and text that does not parse counts as 0 and fails.
                when (item.key) {
                    "regex_raw" -> {
                        if (binding.filterSettingLayout.rawDataEdit.text.toString().isEmpty()) {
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
                        val interval = binding.otherSettingLayout.uploadIntervalEdit.text.toString().trim().toIntOrNull() ?: 0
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
                        val scanWindow = binding.otherSettingLayout.scanWindowEdit.text.toString().trim().toIntOrNull() ?: 0
                        // Batch submit requires the window within 10..10000.
                        if (scanWindow !in 10..10000) {
                            ToastUtils.showShort(getString(R.string.busi_mg3_scan_window_range_message))
                            return
                        }
                        // The window must not exceed the interval only when both are ticked in the
                        // batch; if "itvl" is unticked the window is checked against its range
                        // alone. An interval text that does not parse skips this comparison and
                        // is reported by the "itvl" check instead.
                        if (scanFilter.containsKey("itvl") && scanWindow > (binding.otherSettingLayout.scanIntervalEdit.text.toString().trim().toIntOrNull() ?: Int.MAX_VALUE)) {
                            ToastUtils.showShort(getString(R.string.busi_mg3_scan_window_less_than_interval))
                            return
                        }
                    }

                    "itvl" -> {
                        if (binding.otherSettingLayout.scanIntervalEdit.text.toString().isEmpty()) {
                            ToastUtils.showShort(getString(R.string.busi_mg3_scan_interval_range_null_message))
                            return
                        }
                        val interval = binding.otherSettingLayout.scanIntervalEdit.text.toString().trim().toIntOrNull() ?: 0

                        // Interval text that does not parse becomes 0 and fails the 10..10000
                        // range.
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
                        // Time zone and NTP server fail only when the model holds them as empty
                        // strings; a null model or value passes.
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


            // All ticked values passed, so the filtered map is built and stored for the batch
            // device list.
            saveBatchParameter()


        } else {//单个设备的判断

            // Single mode checks every field regardless of ticks, using common.protocol, which
            // switchMenu keeps equal to selectedProtocol.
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
                // As in batch mode, a topic fails only when it is an empty string; a null value
                // passes.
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
                // Reached only with non-empty text, and checked against Int.MAX_VALUE as in the
                // keepalive watcher.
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
            // Same upload range as the watcher, 1..600, with text that does not parse counted as
            // 0.
            val interval = binding.otherSettingLayout.uploadIntervalEdit.text.toString().trim().toIntOrNull() ?: 0
            if (interval !in 1..600) {
                ToastUtils.showShort(getString(R.string.busi_mg3_upload_interval_range_message))
                return
            }


            if (binding.otherSettingLayout.scanIntervalEdit.text.toString().isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_mg3_scan_interval_range_null_message))
                return
            }
            // Scan interval and window must both lie in 10..10000, and the window may not exceed
            // the interval: interval 100 with window 200 fails, interval 200 with window 100
            // passes.
            val scannInterval = binding.otherSettingLayout.scanIntervalEdit.text.toString().trim().toIntOrNull() ?: 0
            if (scannInterval !in 10..10000) {
                ToastUtils.showShort(getString(R.string.busi_mg3_scan_interval_range_message))
                return
            }
            if (binding.otherSettingLayout.scanWindowEdit.text.toString().isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_mg3_scan_window_range_null_message))
                return
            }
            val scanWindow = binding.otherSettingLayout.scanWindowEdit.text.toString().trim().toIntOrNull() ?: 0
            if (scanWindow !in 10..10000) {
                ToastUtils.showShort(getString(R.string.busi_mg3_scan_window_range_message))
                return
            }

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
            // All checks passed, so the current protocol's URL is rebuilt from its saved pieces.
            // The other protocol's URL is rebuilt only when all of its pieces are set, so a tab
            // that was never opened keeps its fetched URL.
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
                http!!.http_url = httpSchemeSave + httpUrlSave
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

    /**
     * Asks for confirmation before anything is sent. Only the positive action dismisses the dialog
     * and calls commitSetting; the negative one does nothing further.
     */
    private fun showConfirmTipDialog() {
        val title = getString(R.string.busi_mg3_config_gateway)
        val cancel = getString(R.string.busi_mg3_whether_change_configuration)
        DialogUtil.showCommonDialog(
            this,
            title,
            cancel,
            positiveAction = { _, dialog: CustomDialog ->
                dialog.dismiss()
                commitSetting()
            },
            negativeAction = { }
        )
    }

    /**
     * 拼接配置参数
     */
    private fun obtainConfigParams(): MutableMap<String, Any?> {
        // First writes the current protocol's URL into its model from the saved pieces, in the
        // same format as the single-gateway submit, so the map below reads the final URL.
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

        // Keeps only ticked keys, in the order in which each key was first put into its map.
        val commonMap =
            commonMaps.filter { it.value }.map { it.key to it.value }.toMap(LinkedHashMap())
        val httpMap = httpMaps.filter { it.value }.map { it.key to it.value }.toMap(LinkedHashMap())
        val mqttMap = mqttMaps.filter { it.value }.map { it.key to it.value }.toMap(LinkedHashMap())
        val scanMap = scanMaps.filter { it.value }.map { it.key to it.value }.toMap(LinkedHashMap())
        val otherMap =
            otherMaps.filter { it.value }.map { it.key to it.value }.toMap(LinkedHashMap())
        // Top-level request: the action name, a fixed requestId and one object per section that
        // has ticked keys. common is always present, even when empty.
        val map = mutableMapOf<String, Any?>()
        map["action"] = "SetConfig"
        map["requestId"] = "abc"

        val commonTemp = mutableMapOf<String, Any?>()
        // Each ticked key takes its value from the model, with a default when it is null: rssi 0,
        // upload_interval 1, strings empty. protocol comes from the tab on screen.
        if (commonMap.isNotEmpty()) {
            commonMap.forEach { (key, _) ->
                when (key) {
                    "rssi" -> {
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

        // Any ticked field of the current protocol forces protocol into common, so the protocol
        // section never goes out without protocol.
        if (selectedProtocol == "mqtt") {
            if (mqttMap.isNotEmpty()) {
                commonTemp["protocol"] = "mqtt"
            }

        } else if (selectedProtocol == "http") {
            if (httpMap.isNotEmpty()) {
                commonTemp["protocol"] = "http"
            }

        }
        map["common"] = commonTemp

        // Only the tab on screen contributes a protocol section; ticks left in the other
        // protocol's map are ignored.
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
                    // The mqtt section is added only when at least one MQTT key is ticked.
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

        // Scan values fall back to 100 for window and itvl, 1 for passive and 0 for
        // filter_duplicates.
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

        // Other values fall back to empty strings and led_on 0.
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

        // The JSON text is built only for the debug log; a failure there is ignored and does not
        // affect the returned map.
        try {
            val jsonString = JSONObject(map).toString()
            LogUtils.d("jsonString=$jsonString")
        } catch (e: Exception) {
        }


        // The returned map is the mutable one built above, with the nested section maps inside it.
        return map
    }

    /**
     * Batch submit: the filtered map is stored in Constant and the batch device list opens.
     * Nothing is sent to a gateway here, and this screen is not finished.
     */
    private fun saveBatchParameter(){
        val mapConfig = obtainConfigParams()
        @Suppress("UNCHECKED_CAST")
        Constant.setBatchParamsConfig(mapConfig as MutableMap<String, Any>)
        DRouter.build("/mg3/batch_device_list_activity").start(this@GatewayParamsConfigActivity)
    }

	// Sends the configuration; on success reboots the gateway and returns to the device list.
	private fun commitSetting() {
		lifecycleScope.launch(Dispatchers.Main) {
			LoadingDialogUtil.showLoadingDialog()
			// Sends the whole models, not the tick maps, so every field they hold goes to this
			// gateway; checkOutParameterAndCommit rebuilt the URLs just before.
			val setConfig = mHttpViewModel.setConfig(this@GatewayParamsConfigActivity, gatewayIp, common, http, mqtt, other, scan, null)
			LoadingDialogUtil.dismissLoadingDialog()
			// Only msgCode 200 counts as success; any other code shows the failure toast and keeps
			// the form for another try.
			if (setConfig.msgCode == 200) {
				ToastUtils.showShort(getString(PlatformR.string.common_config_success))
				mHttpViewModel.reboot(this@GatewayParamsConfigActivity, gatewayIp)
	            DRouter.build("/mg3/device_list_activity").start(this@GatewayParamsConfigActivity)
			} else {
				ToastUtils.showShort(getString(PlatformR.string.common_config_fail))
			}
		}
	}

    /**
     * Cancels any toast still showing, so check or result messages do not outlive the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.cancel()
    }
}
