/*
 * Edits a gateway's configuration on screen and writes it back over the gateway's HTTP interface,
 * using the IP passed in the intent. At start every control in three collapsible sections (server
 * settings with MQTT and HTTP tabs, BLE scan and filter settings, other settings) is wired so each
 * edit goes straight into shared request objects and per-protocol URL strings. Then the current
 * configuration is fetched, and bindDataWithView, switchMenu and the bind methods copy it into
 * those objects and views, which fires the same listeners again. The config button validates,
 * rebuilds the URLs, asks for confirmation, sends everything, requests a reboot and opens the
 * device list.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import android.Manifest
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.adapter.FilterMacListAdapter
import com.melrelix.v3.busi_msr01_wifi4g.databinding.BusiMsr01Wifi4gActivityGatewayConfigParamsBinding
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.EasyHttpViewModel
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.GatewayViewModel
import com.valnora.lib.common.http.entity.ConfigResponse
import com.valnora.lib.common.http.entity.RequestCommon
import com.valnora.lib.common.http.entity.RequestHttp
import com.valnora.lib.common.http.entity.RequestMqtt
import com.valnora.lib.common.http.entity.RequestOther
import com.valnora.lib.common.http.entity.RequestScan
import com.valnora.lib.common.http.entity.RequestWifi
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.abs

/**
 * All state lives in this activity's fields: listeners write into them as the user types, and the
 * fetch and commit paths read and overwrite the same fields, so there is one copy of each setting.
 */
class GatewayParamsConfigActivity : BaseV3PlatformActivity<BusiMsr01Wifi4gActivityGatewayConfigParamsBinding>() {

    private val TAG = "DeviceServiceConfigFragment"

    /**
     * Backs the three network calls made here: getConfig when loading, setConfig when committing
     * and reboot after a successful commit.
     */
    private val mHttpViewModel: EasyHttpViewModel by viewModels()

    private val mGatewayViewModel: GatewayViewModel by viewModels()

    /**
     * Both are set in initData from intent extras, with an empty string when an extra is absent;
     * gatewayIp addresses every request and gatewayMac is only shown in the header text.
     */
    private lateinit var gatewayIp: String
    private lateinit var gatewayMac: String

    /**
     * Shared backing list for the MAC filter grid. It is handed to the filter-conditions and scan
     * pages, refilled from their results or from common.mac_list, and joined into common.mac_list
     * by addSpecialMacList. It must be declared before macAdapter, which takes it in its
     * constructor.
     */
    private val filterMACList = ArrayList<String>()

    private val ca_crt = "ca_crt"
    private val client_crt = "client_crt"
    private val client_key = "client_key"

    private val mqttUrl = "mqtt://broker.example:2883"
    private val mqttsUrl = "mqtts://broker.example:2883"

    private val httpUrl = "http://broker.example:8080/gw/{mac}/status"
    private val httpsUrl = "https://broker.example:8080/gw/{mac}/status"

    private var selectCertificateType = ""

    private var chooseSchemeType = "tcp://"

    /**
     * The scheme strings currently shown in the spinner. refreshSpinnerData replaces it together
     * with the adapter, and the spinner listener indexes it by position, so the two must always
     * describe the same array.
     */
    private lateinit var schemeList : Array<String>

    private var mqttSchemeSave = ""
    private var mqttUrlSave = ""
    private var mqttUrlPortSave = ""
    private var httpSchemeSave = ""

    private var httpUrlSave = ""

    private lateinit var schemeAdapter: ArrayAdapter<String>

    /**
     * The tab currently shown. The URL, user name, password and certificate controls are shared by
     * both tabs, and their listeners use this value to decide whether to write into mqtt or http.
     */
    private var selectedProtocol = "mqtt"

    /**
     * Always non-null and always sent. It holds the active protocol plus the BLE filter values
     * (RSSI, regexes, MAC list, upload interval). switchMenu and bindDataWithView update its
     * protocol.
     */
    private val common: RequestCommon = RequestCommon("mqtt")
    /**
     * These start null and are created on first use, either by a listener when the user edits a
     * field or by bindDataWithView when the response carries that section. commitSetting passes
     * them as they are at that moment.
     */
    private var mqtt: RequestMqtt? = null
    private var http: RequestHttp? = null
    private var wifi: RequestWifi? = null
    private var other: RequestOther? = null
    private var scan: RequestScan? = null

    /**
     * The 71 RSSI magnitudes the seekbar can pick from. The seekbar progress is an index into this
     * list, and the value is shown as negative dBm: progress 0 is 30 (-30 dBm) and progress 70 is
     * 100 (-100 dBm).
     */
    private val rssiRange = (30..100).toList()

    override fun getViewBinding(): BusiMsr01Wifi4gActivityGatewayConfigParamsBinding {
        return BusiMsr01Wifi4gActivityGatewayConfigParamsBinding.inflate(layoutInflater)
    }

    /**
     * The order matters. initData must set gatewayIp before the fetch, and every listener must be
     * attached before getGatewayConfigParams binds data, so that the values shown on screen also
     * land in the request objects. The fetch runs in a coroutine, so binding happens after these
     * calls return.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initServiceSettingView()
        initBleParamsView()
        initOtherSettingView()
        initBottomButton()
        getGatewayConfigParams()
    }

    /**
     * Reads the gateway address and MAC from the launching intent. An absent extra becomes an
     * empty string rather than leaving the lateinit field unset.
     */
    private fun initData() {
        intent?.let {
            gatewayIp = it.getStringExtra("KEY_GATEWAY_IP") ?: ""
            gatewayMac = it.getStringExtra("KEY_GATEWAY_MAC") ?: ""
        }

        /** 各个模块生命周期与Activity GatewayParamsConfigActivity 同步*/
        mHttpViewModel.lifecycleOwner = this
    }

    private fun initToolbar() {
        // The toolbar is an included layout, so it is bound from the root view of this screen's
        // binding rather than inflated separately.
        val toolbarHeaderBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarHeaderBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        toolbarHeaderBinding.tvTitle.text = getString(R.string.busi_msr01_wifi4g_config_gateway)

        toolbarHeaderBinding.tvTitleRight.visibility = View.VISIBLE
        toolbarHeaderBinding.tvTitleRight.text = getString(R.string.busi_msr01_wifi4g_refresh)
        // Refresh re-runs the same fetch as at start. bindDataWithView then empties the saved URL
        // parts and overwrites every field the response carries, which replaces unsaved edits to
        // those fields.
        toolbarHeaderBinding.tvTitleRight.setOnClickListener(ClickProxy {
            getGatewayConfigParams()
        })

        // Both the navigation icon and the back action close the page without saving.
        setToolbarReturnFun(toolbarHeaderBinding.toolbar, true) {
            finish()
        }
    }

    private fun initMacView() {
        binding.gatewayMacTv.text = gatewayMac
    }
    /**
     * Wires the server-settings section. Each text watcher toggles its clear icon and stores the
     * trimmed text in the request object that owns the field, creating that object if it is still
     * null. The radio groups and the certificate checkbox do the same for their values.
     */
    private  fun initServiceSettingView(){
        binding.serviceSettingLayout.titleLayout.setOnClickListener(ClickProxy {
            // The title row toggles the content between shown and gone and swaps the arrow icon to
            // match. The BLE and other-settings sections use the same pattern.
            if (binding.serviceSettingLayout.contentLayout.visibility == View.VISIBLE) {
                binding.serviceSettingLayout.contentLayout.visibility = View.GONE
                binding.serviceSettingLayout.expandIv.setBackgroundResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_expand)
            } else {
                binding.serviceSettingLayout.contentLayout.visibility = View.VISIBLE
                binding.serviceSettingLayout.expandIv.setBackgroundResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_fold)
            }
        })
        // Tab clicks go through switchMenu, which changes selectedProtocol and common.protocol and
        // rebinds the shared fields from the chosen protocol's data.
        binding.serviceSettingLayout.mqttMenuLayout.setOnClickListener(ClickProxy {
            switchMenu("mqtt")
        })
        binding.serviceSettingLayout.httpMenuLayout.setOnClickListener(ClickProxy {
            switchMenu("http")
        })
        // url edit
        binding.serviceSettingLayout.urlEdit.filters = arrayOf(InputFilter.LengthFilter(136))
        // The hint shows the same limit as the length filter above: 136 characters for MQTT.
        // switchMenu sets 141 for the HTTP tab, where the port is typed into this same field.
        binding.serviceSettingLayout.urlEdit.hint = String.format(getString(R.string.busi_msr01_wifi4g_input_service_url),136)
        binding.serviceSettingLayout.urlEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // This watcher is the only place typed URL text reaches mqttUrlSave or httpUrlSave,
            // and checkOutParameterAndCommit builds the outgoing URLs from those strings. The
            // target depends on selectedProtocol at the moment the text changes.
            override fun afterTextChanged(s: Editable?) {
                binding.serviceSettingLayout.urlEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                if(selectedProtocol == "mqtt"){
                    mqttUrlSave =  s.toString().trim()
                }else if(selectedProtocol == "http"){
                    httpUrlSave =  s.toString().trim()
                }
            }
        })
        binding.serviceSettingLayout.urlEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.urlEdit.setText("")
        })

        binding.serviceSettingLayout.urlPortEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only MQTT keeps a separate port. On the HTTP tab the port is part of the URL text,
            // and this row is hidden.
            override fun afterTextChanged(s: Editable?) {
                if(selectedProtocol == "mqtt"){
                    mqttUrlPortSave =  s.toString().trim()
                }
                binding.serviceSettingLayout.urlPortEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
            }
        })
        binding.serviceSettingLayout.urlPortEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.urlPortEdit.setText("")
        })

        // Fills the spinner for the initial protocol before the listener is attached. Every later
        // scheme selection then goes through spinnerItemSelectedListener.
        refreshSpinnerData(selectedProtocol)
        binding.serviceSettingLayout.spinner.onItemSelectedListener = spinnerItemSelectedListener

        // authentication
        binding.serviceSettingLayout.authenticationLayout.visibility = if (selectedProtocol == "mqtt") View.GONE else if (selectedProtocol == "http") View.VISIBLE else View.GONE
        // Basic shows the user account rows, None hides them, and any other id shows them. The
        // auth type is stored as the string "Basic" or "None" in http, which is created here if
        // needed.
        binding.serviceSettingLayout.authenticationRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            // user account
            binding.serviceSettingLayout.userAccountInfoLayout.visibility = if (checkedId == R.id.Basic_radioBtn) View.VISIBLE else if (checkedId == R.id.None_radioBtn) View.GONE else View.VISIBLE
            if(http == null){
                http = RequestHttp()
            }
            val auth_type =  if (checkedId == R.id.Basic_radioBtn) "Basic" else  "None"
            http?.auth_type = auth_type
        }
        // Programmatically checking None fires the listener above when the group's checked id
        // changes. In that case http already exists with auth_type "None" before any data is
        // fetched.
        binding.serviceSettingLayout.authenticationRadioGroup.check(R.id.None_radioBtn)
        // user account
        binding.serviceSettingLayout.userNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The user name is shared by both tabs. The same text is written into mqtt or http
            // depending on the tab active when it was typed. The password watcher below follows
            // the same rule.
            override fun afterTextChanged(s: Editable?) {
                binding.serviceSettingLayout.userNameEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                if(selectedProtocol=="mqtt"){
                    if(mqtt == null){
                        mqtt = RequestMqtt()
                    }
                    mqtt?.username = s.toString().trim()
                }else if(selectedProtocol=="http"){
                    if(http == null){
                        http = RequestHttp()
                    }
                    http?.username = s.toString().trim()
                }
            }
        })
        binding.serviceSettingLayout.userNameEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.userNameEdit.setText("")
        })
        binding.serviceSettingLayout.passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.serviceSettingLayout.passwordEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                if(selectedProtocol=="mqtt"){
                    if(mqtt == null){
                        mqtt = RequestMqtt()
                    }
                    mqtt?.password = s.toString().trim()
                }else if(selectedProtocol=="http"){
                    if(http == null){
                        http = RequestHttp()
                    }
                    http?.password = s.toString().trim()
                }
            }
        })
        binding.serviceSettingLayout.passwordEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.passwordEdit.setText("")
        })

        // client ID
        binding.serviceSettingLayout.clientIDEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Client ID and the topic and keep-alive fields below always write into mqtt,
            // whichever tab is active.
            override fun afterTextChanged(s: Editable?) {
                binding.serviceSettingLayout.clientIDEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                if (mqtt == null) {
                    mqtt = RequestMqtt()
                }
                mqtt?.client_id = s.toString().trim()
            }
        })
        binding.serviceSettingLayout.clientIDEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.clientIDEdit.setText("")
        })

        // publish topic
        binding.serviceSettingLayout.publishTopicEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // This topic is stored as publish_topic_radar. The BLE section's publish topic writes
            // the separate publish_topic field.
            override fun afterTextChanged(s: Editable?) {
                binding.serviceSettingLayout.publishTopicEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                if (mqtt == null) {
                    mqtt = RequestMqtt()
                }
                mqtt?.publish_topic_radar = s.toString().trim()
            }
        })
        binding.serviceSettingLayout.publishTopicEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.publishTopicEdit.setText("")
        })

        // subscribe topic
        binding.serviceSettingLayout.subscribeTopicEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.serviceSettingLayout.subscribeTopicEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                if (mqtt == null) {
                    mqtt = RequestMqtt()
                }
                mqtt?.subscribe_topic = s.toString().trim()
            }
        })
        binding.serviceSettingLayout.subscribeTopicEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.subscribeTopicEdit.setText("")
        })


        // replay topic
        binding.serviceSettingLayout.replayTopicEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.serviceSettingLayout.replayTopicEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                if (mqtt == null) {
                    mqtt = RequestMqtt()
                }
                mqtt?.response_topic = s.toString().trim()
            }
        })
        binding.serviceSettingLayout.replayTopicEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.replayTopicEdit.setText("")
        })



        // keep alive
        binding.serviceSettingLayout.keepAliveEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // A value above Int.MAX_VALUE only shows a range toast and leaves the stored keepalive
            // unchanged. An empty field stores 120. For example "300" stores 300, and "2147483648"
            // keeps the previous value.
            override fun afterTextChanged(s: Editable?) {
                binding.serviceSettingLayout.keepAliveEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                if (s.toString().isNotBlank() && s.toString().trim().toLong() > 2147483647L) {
                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_keep_alive_range_message))
                } else {
                    if (mqtt == null) {
                        mqtt = RequestMqtt()
                    }
                    mqtt?.keepalive = if (s.isNullOrEmpty()) 120 else s.toString().toInt()
                }
            }
        })
        binding.serviceSettingLayout.keepAliveEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.keepAliveEdit.setText("")
        })

        // offline message
        binding.serviceSettingLayout.offlineMessageEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.serviceSettingLayout.offlineMessageEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                if (mqtt == null) {
                    mqtt = RequestMqtt()
                }
                mqtt?.lwt_msg = s.toString().trim()
            }
        })
        binding.serviceSettingLayout.offlineMessageEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.offlineMessageEdit.setText("")
        })

        // Writes use_ssl as 1 or 0 into the object for the active tab. The spinner listener and
        // the bind methods set this checkbox from code, which routes through here too.
        binding.serviceSettingLayout.certificateCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if(selectedProtocol=="mqtt"){
                if(mqtt == null){
                    mqtt = RequestMqtt()
                }
                mqtt?.use_ssl = if(isChecked) 1 else 0
            }else if(selectedProtocol=="http"){
                if(http == null){
                    http = RequestHttp()
                }
                http?.use_ssl = if(isChecked) 1 else 0

                useableRadioGroup(binding.serviceSettingLayout.qosRadioGroup)
            }
        }
        // qos
        binding.serviceSettingLayout.qosRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            if(mqtt == null){
                mqtt = RequestMqtt()
            }
            // Maps the checked button to QoS 0, 1 or 2. Any unexpected id also stores 0.
            mqtt?.qos=when (checkedId) {
                R.id.QoS0_radioBtn -> 0
                R.id.QoS1_radioBtn  -> 1
                R.id.QoS2_radioBtn -> 2
                else -> 0
            }
        }

        // Like the None check above, this fires the QoS listener when the checked id changes,
        // which creates mqtt with qos 0 before any fetch.
        binding.serviceSettingLayout.qosRadioGroup.check(R.id.QoS0_radioBtn)

        // per-item checkboxes are not used on this page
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

    private fun disableRadioGroup(radioGroup: RadioGroup) {
        for (index in 0 until radioGroup.childCount) {
            radioGroup.getChildAt(index).isEnabled = false
        }
    }

    private fun disableRadioGroupByIndex(radioGroup: RadioGroup,arrIndex: List<Int>) {
        for (index in 0 until radioGroup.childCount) {
            radioGroup.getChildAt(index).isEnabled = !arrIndex.contains(index)
        }
    }
    /**
     * Turns on every child of the group by index. This includes any non-button child the group
     * holds.
     */
    private fun useableRadioGroup(radioGroup: RadioGroup) {
        for (index in 0 until radioGroup.childCount) {
            radioGroup.getChildAt(index).isEnabled = true
        }
    }

    /**
     * Reacts to a scheme choice. It shows the certificate row only for secure schemes and forces
     * use_ssl to 0 for plain ones, then records the scheme in the save slot of the active tab. A
     * scheme string other than the four listed here is still recorded, but no view changes.
     */
    private val spinnerItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // 选择项的操作
            val schemeValue = schemeList[position]
            when(schemeValue){
                "ssl://" -> {
                    binding.serviceSettingLayout.certificateLayout.visibility = View.VISIBLE
                    binding.serviceSettingLayout.userAccountInfoLayout.visibility = View.VISIBLE

                    // The checkbox mirrors the stored flag. If the state changes, the certificate
                    // listener writes the same value back into the active protocol's object.
                    binding.serviceSettingLayout.certificateCheckbox.isChecked = mqtt?.use_ssl == 1
                    useableRadioGroup(binding.serviceSettingLayout.qosRadioGroup)
                }
                "tcp://" -> {
                    binding.serviceSettingLayout.certificateLayout.visibility = View.GONE
                    binding.serviceSettingLayout.userAccountInfoLayout.visibility = View.VISIBLE
                    // Choosing plain TCP clears the checkbox and sets mqtt.use_ssl to 0 directly,
                    // so an earlier SSL choice does not carry over.
                    binding.serviceSettingLayout.certificateCheckbox.isChecked = false
                    if(mqtt == null){
                        mqtt =  RequestMqtt()
                    }
                    mqtt?.use_ssl= 0

                    useableRadioGroup(binding.serviceSettingLayout.qosRadioGroup)
                }
                "https://" -> {
                    binding.serviceSettingLayout.certificateLayout.visibility = View.VISIBLE
                    // For HTTPS the user account rows are left as they are, because their
                    // visibility follows the authentication radio group on this tab.
                    binding.serviceSettingLayout.certificateCheckbox.isChecked = http?.use_ssl == 1
                }
                "http://" -> {
                    binding.serviceSettingLayout.certificateLayout.visibility = View.GONE
                    binding.serviceSettingLayout.certificateCheckbox.isChecked = false

                    if(http == null){
                        http = RequestHttp()
                    }
                    http?.use_ssl= 0
                }
            }
            chooseSchemeType = schemeValue

            if (selectedProtocol == "mqtt") {
                mqttSchemeSave = schemeValue
            } else if (selectedProtocol == "http") {
                httpSchemeSave = schemeValue
            }
        }
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * Picks the scheme array for the protocol. Any type other than "mqtt" or "http" falls back to
     * the MQTT list. A fresh adapter replaces the old one, and chooseSchemeType resets to the
     * first entry.
     */
    private fun refreshSpinnerData(type: String) {
        schemeList = if (type == "mqtt") {
            resources.getStringArray(R.array.busi_msr01_wifi4g_mqtt_scheme_list)
        } else if (type == "http") {
            resources.getStringArray(R.array.busi_msr01_wifi4g_http_scheme_list)
        } else {
            resources.getStringArray(R.array.busi_msr01_wifi4g_mqtt_scheme_list)
        }
        // The new adapter is built over the new schemeList. This keeps the positions passed to the
        // listener aligned with the array it reads.
        schemeAdapter = ArrayAdapter(this, R.layout.busi_msr01_wifi4g_item_exposed_dropdown_popup,schemeList)
        val spinner = binding.serviceSettingLayout.spinner
        spinner.adapter =  schemeAdapter

        chooseSchemeType= schemeList[0]

    }

    /**
     * Switches the server section between MQTT and HTTP. selectedProtocol changes first, so the
     * watchers fired by the later setText calls write into the newly active protocol.
     * refreshSpinnerData runs before binding, so the bind methods look up the saved scheme in the
     * right array. common.protocol follows the tab, so commit validates the protocol shown.
     */
    private fun switchMenu(menuType: String) {
        if (menuType == "mqtt") {
            selectedProtocol = "mqtt"
            binding.serviceSettingLayout.mqttIcon.setImageResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_circle_selected)
            binding.serviceSettingLayout.mqttText.setTextColor(getColor(com.melrelix.v3.base.common.R.color.common_color_app_theme))
            binding.serviceSettingLayout.mqttBlueLine.visibility = View.VISIBLE

            binding.serviceSettingLayout.httpIcon.setImageResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_circle_default)
            binding.serviceSettingLayout.httpText.setTextColor(getColor(com.melrelix.v3.base.platform.common.R.color.common_color_888888))
            binding.serviceSettingLayout.httpBlueLine.visibility = View.INVISIBLE

            // mqtt show
            binding.serviceSettingLayout.urlPortLayout.visibility = View.VISIBLE

            // selectedProtocol was already set to "mqtt", so the spinner gets the MQTT scheme
            // list.
            refreshSpinnerData(selectedProtocol)

            binding.serviceSettingLayout.urlEdit.filters = arrayOf(InputFilter.LengthFilter(136))
            binding.serviceSettingLayout.urlEdit.hint = String.format(getString(R.string.busi_msr01_wifi4g_input_service_url),136)
            binding.serviceSettingLayout.passwordEdit.hint=getString(R.string.busi_msr01_wifi4g_password_hint_149)

            binding.serviceSettingLayout.authenticationLayout.visibility = View.GONE
            binding.serviceSettingLayout.mqttTopicLayout.visibility = View.VISIBLE

            // Keeps the protocol that will be sent in step with the tab.
            // bindMqttServiceSettingData then refills the shared fields only if mqtt exists.
            common.protocol=selectedProtocol
            bindMqttServiceSettingData()

        } else if (menuType == "http") {
            selectedProtocol = "http"

            binding.serviceSettingLayout.mqttIcon.setImageResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_circle_default)
            binding.serviceSettingLayout.mqttText.setTextColor(getColor(com.melrelix.v3.base.platform.common.R.color.common_color_888888))
            binding.serviceSettingLayout.mqttBlueLine.visibility = View.INVISIBLE

            binding.serviceSettingLayout.httpIcon.setImageResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_circle_selected)
            binding.serviceSettingLayout.httpText.setTextColor(getColor(com.melrelix.v3.base.common.R.color.common_color_app_theme))
            binding.serviceSettingLayout.httpBlueLine.visibility = View.VISIBLE

            // http show
            binding.serviceSettingLayout.urlPortLayout.visibility = View.GONE

            refreshSpinnerData(selectedProtocol)

            // The HTTP URL field takes up to 141 characters, because here host, port and path are
            // typed as one string.
            binding.serviceSettingLayout.urlEdit.filters = arrayOf(InputFilter.LengthFilter(141))
            binding.serviceSettingLayout.urlEdit.hint = String.format(getString(R.string.busi_msr01_wifi4g_input_service_url),141)
            binding.serviceSettingLayout.passwordEdit.hint=getString(R.string.busi_msr01_wifi4g_password_hint_149)

            binding.serviceSettingLayout.authenticationLayout.visibility =  View.VISIBLE
            // Hidden on entering the HTTP tab. bindHttpServiceSettingData then shows the rows
            // again when the stored auth type is "Basic".
            binding.serviceSettingLayout.userAccountInfoLayout.visibility = View.GONE
            binding.serviceSettingLayout.mqttTopicLayout.visibility = View.GONE

            common.protocol=selectedProtocol
            bindHttpServiceSettingData()
        }
    }

    /**
     * Wires the BLE scan and filter section. Its values go into common (interval, RSSI, regexes,
     * MAC list), scan (on/off) and mqtt (BLE publish topic). It also launches the
     * filter-conditions and QR scan pages that fill filterMACList.
     */
    private fun initBleParamsView(){
        binding.filterSettingLayout.titleLayout.setOnClickListener(ClickProxy {
            if (binding.filterSettingLayout.contentLayout.visibility == View.VISIBLE) {
                binding.filterSettingLayout.contentLayout.visibility = View.GONE
                binding.filterSettingLayout.expandIv.setBackgroundResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_expand)
            } else {
                binding.filterSettingLayout.contentLayout.visibility = View.VISIBLE
                binding.filterSettingLayout.expandIv.setBackgroundResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_fold)
            }
        })

        // The scan switch stores scan_on as 1 or 0 and shows the BLE detail rows only while it is
        // on. checkOutParameterAndCommit checks those rows only when it is on.
        binding.filterSettingLayout.bleScanCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if(scan==null){
                scan = RequestScan()
            }
            scan?.scan_on= if (isChecked) 1 else 0
            binding.filterSettingLayout.bleConfigInfoLayout.visibility= if (isChecked)  View.VISIBLE else  View.GONE

        }
        binding.filterSettingLayout.bleUploadIntervalEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Accepts 1 to 600. Text that does not parse counts as 0 and is rejected like an
            // out-of-range value. For example "0" and "601" only toast, "30" stores 30, and an
            // empty field stores 1.
            override fun afterTextChanged(s: Editable?) {
                binding.filterSettingLayout.bleUploadIntervalEditCleanIcon.visibility =
                    if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                if (s.toString().isNotBlank() && (s.toString().trim().toIntOrNull() ?: 0) !in 1..600) {
                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_upload_interval_range_message))
                } else {
                    common.upload_interval = if (s.isNullOrEmpty()) 1 else s.toString().toInt()
                }
            }

        })
        binding.filterSettingLayout.bleUploadIntervalEditCleanIcon.setOnClickListener(ClickProxy {
            binding.filterSettingLayout.bleUploadIntervalEdit.setText("")
        })

        binding.filterSettingLayout.blePublishTopicEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The BLE publish topic goes into mqtt.publish_topic, separate from the server
            // section's publish_topic_radar. bindCommonSettingData fills this field back from the
            // same property.
            override fun afterTextChanged(s: Editable?) {
                binding.filterSettingLayout.blePublishTopicEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                if (mqtt == null) {
                    mqtt = RequestMqtt()
                }
                mqtt?.publish_topic = s.toString().trim()
            }
        })
        binding.filterSettingLayout.blePublishTopicEditCleanIcon.setOnClickListener(ClickProxy {
            binding.filterSettingLayout.blePublishTopicEdit.setText("")
        })


        binding.filterSettingLayout.macRegexEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.filterSettingLayout.macRegexEditCleanIcon.visibility =
                    if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                // Both regex fields are stored trimmed in common, and an empty field stores an
                // empty string.
                common.regex_mac = s.toString().trim()
            }

        })

        binding.filterSettingLayout.macRegexEditCleanIcon.setOnClickListener(ClickProxy {
            binding.filterSettingLayout.macRegexEdit.setText("")
        })

        binding.filterSettingLayout.rawDataEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.filterSettingLayout.rawDataEditCleanIcon.visibility =
                    if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                common.regex_raw = s.toString().trim()
            }

        })

        binding.filterSettingLayout.rawDataEditCleanIcon.setOnClickListener(ClickProxy {
            binding.filterSettingLayout.rawDataEdit.setText("")
        })

        binding.filterSettingLayout.rssiSeekbar.setOnSeekBarChangeListener(object:SeekBar.OnSeekBarChangeListener{
            // Shows the magnitude as negative dBm and stores the negative value. For example
            // progress 35 gives 65, "-65dBm" and rssi -65.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.filterSettingLayout.rssiTv.text="-" + rssiRange[progress] + "dBm"
                // The 100 end of the range is stored as 0, not -100. Progress 70 shows "-100dBm"
                // but writes rssi 0.
                if(rssiRange[progress]==100){
                    common.rssi = 0
                }else{
                    common.rssi= rssiRange[progress]*(-1)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
        // Setting the progress below fires the listener attached above when the index changes, and
        // at index 70 the listener overwrites this value with 0.
        common.rssi = rssiRange.last()*(-1)
        // 100 - 30 = 70 equals rssiRange.lastIndex, so every progress value from 0 to 70 is a
        // valid index into the list.
        binding.filterSettingLayout.rssiSeekbar.max = rssiRange.last()-rssiRange.first()
        binding.filterSettingLayout.rssiSeekbar.progress = rssiRange.lastIndex
        binding.filterSettingLayout.rssiTv.text="-" + rssiRange.last() + "dBm"

        // Filter MACs are laid out two per row.
        binding.filterSettingLayout.macRecyclerView.layoutManager = GridLayoutManager(binding.filterSettingLayout.macRecyclerView.context, 2)
        binding.filterSettingLayout.macRecyclerView.adapter = macAdapter
        /**
         * 跳转到设置具体页面
         */
        binding.filterSettingLayout.ivMacAdd.setOnClickListener(ClickProxy {
            // Opens the filter-conditions page with the current list and a limit of 10 entries.
            // launcherActivityResultForPageFinished receives the edited list.
            val request = DRouter.build("/msr01_wifi4g/filter_conditions_activity")
            request.putStringArrayList("KEY_CONDITIONS_LIST_VALUE", filterMACList)
            val filterLimitCount = 10
            request.putExtra("KEY_FILTER_LIMIT_MAX_COUNT", filterLimitCount) // 限制最多添加筛选数量
            // The launcher was registered when the activity was constructed. The Activity Result
            // API requires registration before the activity starts.
            request.setActivityResultLauncher(launcherActivityResultForPageFinished).start(this)
        })

        binding.filterSettingLayout.ivMacScan.setOnClickListener(ClickProxy {
            requestCameraPermission()
        })

        // per-item checkboxes are not used on this page
        binding.filterSettingLayout.bleScanRightCheckbox.visibility = View.GONE
        binding.filterSettingLayout.bleUploadIntervalCheckbox.visibility = View.GONE
        binding.filterSettingLayout.blePublishTopicCheckbox.visibility = View.GONE
        binding.filterSettingLayout.filterSettingCheckbox.visibility = View.GONE
        binding.filterSettingLayout.rssiCheckbox.visibility = View.GONE
        binding.filterSettingLayout.macFilterCheckbox.visibility = View.GONE
        binding.filterSettingLayout.macRegexCheckbox.visibility = View.GONE
        binding.filterSettingLayout.rawDataCheckbox.visibility = View.GONE

    }

    /**
     * Asks for the camera permission through PermissionX. A reason dialog is shown before the
     * first request, a dialog points to system settings after a permanent denial, and a toast
     * reports a refusal.
     */
    private fun requestCameraPermission() {
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                if (beforeRequest) {
                    val message: String = getString(R.string.busi_msr01_wifi4g_request_camera_message_permission)
                    val positiveText: String = getString(com.melrelix.v3.base.platform.common.R.string.common_ok)
                    val negativeText: String = getString(com.melrelix.v3.base.platform.common.R.string.common_cancel)
                    scope.showRequestReasonDialog(
                        deniedList,
                        message,
                        positiveText,
                        negativeText
                    )
                } else {
                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_request_camera_permission_reject))
                }
            }
            .onForwardToSettings { scope, deniedList ->
                val message: String = getString(R.string.busi_msr01_wifi4g_request_camera_permission_by_setting)
                val positiveText: String = getString(com.melrelix.v3.base.platform.common.R.string.common_ok)
                val negativeText: String = getString(com.melrelix.v3.base.platform.common.R.string.common_cancel)
                scope.showForwardToSettingsDialog(
                    deniedList,
                    message,
                    positiveText,
                    negativeText
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // The scanner opens only when every requested permission is granted.
                    gotoScanMac()
                } else {
                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_request_camera_permission_reject))
                }
            }
    }

    /**
     * Opens the multi-scan page with the current MACs and the same limit of 10. Its result arrives
     * in launcherActivityResultForScan.
     */
    private fun gotoScanMac() {
        val request = DRouter.build("/scan_qrcode/multi_scanning_activity")
        request.putStringArrayList("KEY_MAC_FILTER_VALUE", filterMACList)
        val filterLimitCount = 10
        request.putExtra("KEY_FILTER_LIMIT_MAX_COUNT", filterLimitCount)
        request.setActivityResultLauncher(launcherActivityResultForScan).start(this)
    }

    /**
     * Only RESULT_OK with a list present changes anything. The returned list replaces
     * filterMACList completely, then the adapter and common.mac_list are refreshed from it.
     */
    private val launcherActivityResultForPageFinished = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val macList = data?.getStringArrayListExtra("KEY_CONDITIONS_LIST_VALUE")
            if (macList != null) {
                filterMACList.clear()
                filterMACList.addAll(macList)

                macAdapter.setList(filterMACList)
                addSpecialMacList()
            }
        }
    }

    /**
     * The scan page's result is accepted only for result code 9000, and the returned list replaces
     * filterMACList the same way as the filter-conditions result.
     */
    private val launcherActivityResultForScan = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 9000) {
            val data = result.data
            val macList = data?.getStringArrayListExtra("KEY_SCAN_RESULT_VALUE")
            // A result without the list extra leaves the current filters untouched.
            if (macList != null) {
                filterMACList.clear()
                filterMACList.addAll(macList)
                macAdapter.setList(filterMACList)
                addSpecialMacList()
            }
        }
    }

    /**
     * A tap on an item removes that entry from the shared list by position. The grid and
     * common.mac_list are then rebuilt, so the next commit no longer sends it.
     */
    private val macAdapter = FilterMacListAdapter(filterMACList).apply {
        this.setOnItemClickListener { adapter, view, position ->
            filterMACList.removeAt(position)
            this.setList(filterMACList)
            addSpecialMacList()
        }
    }

    /**
     * Joins the filter list with ";" separators and no trailing separator. For example three
     * entries A, B, C give "A;B;C", and an empty list gives an empty string.
     */
    private fun addSpecialMacList() {
        val sb = StringBuilder()
        for (i in filterMACList.indices) {
            sb.append(filterMACList[i])
            if (i != filterMACList.size - 1) {
                sb.append(";")
            }
        }
        // This is the only place the filter list is turned back into the string that setConfig
        // sends.
        common.mac_list=sb.toString()
    }

    private fun initOtherSettingView(){
        binding.otherSettingLayout.titleLayout.setOnClickListener(ClickProxy {
            if (binding.otherSettingLayout.contentLayout.visibility == View.VISIBLE) {
                binding.otherSettingLayout.contentLayout.visibility = View.GONE
                binding.otherSettingLayout.expandIv.setBackgroundResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_expand)
            } else {
                binding.otherSettingLayout.contentLayout.visibility = View.VISIBLE
                binding.otherSettingLayout.expandIv.setBackgroundResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_fold)
            }
        })

        // The LED switch stores led_on as 1 or 0 in other, creating other if needed.
        binding.otherSettingLayout.ledCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if(other==null){
                other = RequestOther()
            }
            other?.led_on = if (isChecked) 1 else 0
        }
        // Checking the box from code fires the listener when the state changes, so other can exist
        // with led_on 1 before any data is fetched.
        binding.otherSettingLayout.ledCheckbox.isChecked=true

        binding.otherSettingLayout.tagNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Tag name, timezone and NTP server are stored trimmed in other. Commit then checks
            // the timezone and server for emptiness and the tag name for byte length.
            override fun afterTextChanged(s: Editable?) {
                binding.otherSettingLayout.tagNameCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                if(other==null){
                    other = RequestOther()
                }
                other?.mark_name = s.toString().trim()
            }
        })
        binding.otherSettingLayout.tagNameCleanIcon.setOnClickListener(ClickProxy {
            binding.otherSettingLayout.tagNameEdit.setText("")
        })
        binding.otherSettingLayout.timezoneEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.otherSettingLayout.timezoneEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                if(other==null){
                    other = RequestOther()
                }
                other?.timezone = s.toString().trim()
            }
        })
        binding.otherSettingLayout.timezoneEditCleanIcon.setOnClickListener(ClickProxy {
            binding.otherSettingLayout.timezoneEdit.setText("")
        })

        binding.otherSettingLayout.ntpServerEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.otherSettingLayout.ntpServerEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                if(other==null){
                    other = RequestOther()
                }
                other?.timeserver = s.toString().trim()
            }
        })
        binding.otherSettingLayout.ntpServerEditCleanIcon.setOnClickListener(ClickProxy {
            binding.otherSettingLayout.ntpServerEdit.setText("")
        })

        // per-item checkboxes are not used on this page
        binding.otherSettingLayout.otherSettingCheckbox.visibility = View.GONE
        binding.otherSettingLayout.ledRightCheckbox.visibility = View.GONE
        binding.otherSettingLayout.tagNameCheckbox.visibility = View.GONE
        binding.otherSettingLayout.timezoneCheckbox.visibility = View.GONE
        binding.otherSettingLayout.ntpServerCheckbox.visibility = View.GONE

    }

    /**
     * Runs only when mqtt exists. The saved URL parts are rebuilt from mqtt_url only when all
     * three are empty, as they are after a fetch; otherwise the user's earlier input on this tab
     * is restored. Each setText fires its watcher, which writes the same trimmed value back into
     * mqtt.
     */
    private fun bindMqttServiceSettingData(){
        mqtt?.let {
            // certificate
            if (mqtt?.use_ssl == 1) {
                binding.serviceSettingLayout.certificateCheckbox.isChecked = true
            } else {
                binding.serviceSettingLayout.certificateCheckbox.isChecked = false
            }

            if (mqttSchemeSave.isEmpty() && mqttUrlSave.isEmpty() && mqttUrlPortSave.isEmpty()) {
                val mqttUrlArray: ArrayList<String> = splitMqttUrl(mqtt?.mqtt_url)
                mqttSchemeSave = mqttUrlArray[0] + "://"
                mqttUrlSave = mqttUrlArray[1]
                mqttUrlPortSave = mqttUrlArray[2]
            }

            // spinner
            val index = schemeList.indexOf(mqttSchemeSave)
            // Selecting the saved scheme fires the spinner listener. That listener syncs the
            // certificate row and writes mqttSchemeSave again.
            binding.serviceSettingLayout.spinner.setSelection(index)
            // Since selectedProtocol is "mqtt" here, the URL watcher writes this text back into
            // mqttUrlSave unchanged.
            binding.serviceSettingLayout.urlEdit.setText(mqttUrlSave)
            binding.serviceSettingLayout.urlEdit.setSelection(binding.serviceSettingLayout.urlEdit.text.toString().length)

            binding.serviceSettingLayout.urlPortEdit.setText(mqttUrlPortSave)
            binding.serviceSettingLayout.urlPortEdit.setSelection(binding.serviceSettingLayout.urlPortEdit.text.toString().length)

            binding.serviceSettingLayout.userNameEdit.setText(mqtt?.username?:"")
            binding.serviceSettingLayout.userNameEdit.setSelection(binding.serviceSettingLayout.userNameEdit.text.toString().length)

            binding.serviceSettingLayout.passwordEdit.setText(mqtt?.password?:"")
            binding.serviceSettingLayout.passwordEdit.setSelection(binding.serviceSettingLayout.passwordEdit.text.toString().length)

            binding.serviceSettingLayout.clientIDEdit.setText(mqtt?.client_id?:"")
            binding.serviceSettingLayout.clientIDEdit.setSelection(binding.serviceSettingLayout.clientIDEdit.text.toString().length)

            binding.serviceSettingLayout.publishTopicEdit.setText(mqtt?.publish_topic_radar?:"")
            binding.serviceSettingLayout.publishTopicEdit.setSelection(binding.serviceSettingLayout.publishTopicEdit.text.toString().length)

            binding.serviceSettingLayout.subscribeTopicEdit.setText(mqtt?.subscribe_topic?:"")
            binding.serviceSettingLayout.subscribeTopicEdit.setSelection(binding.serviceSettingLayout.subscribeTopicEdit.text.toString().length)

            binding.serviceSettingLayout.replayTopicEdit.setText(mqtt?.response_topic?:"")
            binding.serviceSettingLayout.replayTopicEdit.setSelection(binding.serviceSettingLayout.replayTopicEdit.text.toString().length)

            binding.serviceSettingLayout.qosRadioGroup.check(
                when (mqtt?.qos) {
                    0 -> R.id.QoS0_radioBtn
                    1 -> R.id.QoS1_radioBtn
                    2 -> R.id.QoS2_radioBtn
                    else -> R.id.QoS0_radioBtn
                }
            )
            // A null keepalive is shown as 120, the same default the keep-alive watcher stores for
            // an empty field.
            binding.serviceSettingLayout.keepAliveEdit.setText((mqtt?.keepalive?:120).toString())
            binding.serviceSettingLayout.keepAliveEdit.setSelection(binding.serviceSettingLayout.keepAliveEdit.text.toString().length)

            binding.serviceSettingLayout.offlineMessageEdit.setText(mqtt?.lwt_msg?:"")
            binding.serviceSettingLayout.offlineMessageEdit.setSelection(binding.serviceSettingLayout.offlineMessageEdit.text.toString().length)

            // The BLE publish topic row is shown only while the MQTT data is bound;
            // bindHttpServiceSettingData hides it.
            binding.filterSettingLayout.blePublishTopicLayout.visibility=View.VISIBLE
        }
    }

    /**
     * Runs only when http exists. The saved scheme and URL are rebuilt from http_url only when
     * both are empty. Host and port are joined back into one string, because the HTTP tab has no
     * separate port field.
     */
    private fun bindHttpServiceSettingData(){
        http?.let {
            // certificate
            if (http?.use_ssl == 1) {
                binding.serviceSettingLayout.certificateCheckbox.isChecked = true
            } else {
                binding.serviceSettingLayout.certificateCheckbox.isChecked = false
            }

            if (httpSchemeSave.isEmpty() && httpUrlSave.isEmpty()) {
                val httpUrlArray: ArrayList<String> = splitHttpUrl(http?.http_url)
                httpSchemeSave = httpUrlArray[0] + "://"
                // With an empty host nothing is written, and httpUrlSave stays empty.
                if(httpUrlArray[1].isNotBlank()&&httpUrlArray[2].isNotBlank()){
                    httpUrlSave = httpUrlArray[1] + ":" + httpUrlArray[2]
                }else{
                    if(httpUrlArray[1].isNotBlank()&&httpUrlArray[2].isEmpty()){
                        httpUrlSave = httpUrlArray[1]
                    }
                }

            }
            // Unlike the MQTT variant, httpSchemeSave here is the "http" or "https" from
            // splitHttpUrl plus "://", which the spinner looks up in the HTTP scheme array.
            val index = schemeList.indexOf(httpSchemeSave)
            binding.serviceSettingLayout.spinner.setSelection(index)
            binding.serviceSettingLayout.urlEdit.setText(httpUrlSave)
            binding.serviceSettingLayout.urlEdit.setSelection(binding.serviceSettingLayout.urlEdit.text.toString().length)

            // A stored auth type other than "Basic" or "None" is shown as None. The radio listener
            // then writes "None" into http if the checked id changes.
            binding.serviceSettingLayout.authenticationRadioGroup.check(
                when (http?.auth_type) {
                    "Basic" -> R.id.Basic_radioBtn
                    "None" -> R.id.None_radioBtn
                    else -> R.id.None_radioBtn
                }
            )

            // user account
            binding.serviceSettingLayout.userAccountInfoLayout.visibility = if (http?.auth_type == "Basic") View.VISIBLE else if (http?.auth_type == "None") View.GONE else View.GONE
            binding.serviceSettingLayout.userNameEdit.setText(http?.username?:"")
            binding.serviceSettingLayout.userNameEdit.setSelection(binding.serviceSettingLayout.userNameEdit.text.toString().length)

            binding.serviceSettingLayout.passwordEdit.setText(http?.password?:"")
            binding.serviceSettingLayout.passwordEdit.setSelection(binding.serviceSettingLayout.passwordEdit.text.toString().length)

            // The BLE publish topic belongs to mqtt, so its row is hidden on the HTTP tab.
            binding.filterSettingLayout.blePublishTopicLayout.visibility=View.GONE
        }
    }

    /**
     * Splits a stored MQTT URL into three parts: scheme word, host and port. The result always has
     * three entries, all empty when the input is null, empty or has no colon. Any scheme other
     * than "mqtts" maps to "tcp".
     */
    private fun splitMqttUrl(mqttUrl: String?): ArrayList<String> {
        val result = ArrayList<String>(3)
        if (mqttUrl.isNullOrEmpty()) {
            result.add(0, "")
            result.add(1, "")
            result.add(2, "")
            return result
        }

        // Splitting on every colon means parts beyond the third are dropped. A value with no port
        // gives an empty third entry.
        val parts = mqttUrl.split(":")

        if (parts.size < 2) {
            result.add(0, "")
            result.add(1, "")
            result.add(2, "")
            return result
        }

        if (parts[0] == "mqtts") {
            result.add(0, "ssl")
        } else {
            result.add(0, "tcp")
        }

        // Removes the "//" that follows the scheme. A host part shorter than 2 characters becomes
        // empty.
        result.add(1, if (parts[1].length >= 2) parts[1].replace("//", "") else "")
        result.add(2, if (parts.size < 3) "" else parts[2])
        return result
    }

    /**
     * Same split as splitMqttUrl, but the scheme word is kept as "https" or "http". Anything other
     * than "https" maps to "http".
     */
    private fun splitHttpUrl(httpUrl: String?): ArrayList<String> {
        val result = ArrayList<String>(3)
        if (httpUrl.isNullOrEmpty()) {
            result.add(0, "")
            result.add(1, "")
            result.add(2, "")
            return result
        }

        val parts = httpUrl.split(":")

        if (parts.size < 2) {
            result.add(0, "")
            result.add(1, "")
            result.add(2, "")
            return result
        }

        // The scheme word is later joined with "://" and must match an entry of the HTTP scheme
        // array for the spinner lookup to find it.
        if (parts[0] == "https") {
            result.add(0, "https")
        } else {
            result.add(0, "http")
        }

        result.add(1, if (parts[1].length >= 2) parts[1].replace("//", "") else "")
        result.add(2, if (parts.size < 3) "" else parts[2])
        return result
    }

    /**
     * Previous closes the page without saving. Config starts validation, and only a valid form
     * reaches the confirmation dialog.
     */
    private fun initBottomButton(){
        binding.previousBtn.setOnClickListener(ClickProxy {
            finish()
        })

        /** 配置参数面板 */
        binding.configBtn.setOnClickListener(ClickProxy {
            checkOutParameterAndCommit()
        })
    }

    /**
     * Loads the current configuration from the gateway at gatewayIp and binds it into the objects
     * and views.
     */
    private fun getGatewayConfigParams() {
        // The coroutine is tied to the activity lifecycle and runs on the main thread. The view
        // model call suspends while the loading dialog stays up.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val baseResponse = mHttpViewModel.getConfig(gatewayIp)
            LoadingDialogUtil.dismissLoadingDialog()
            // Only a non-null response with code 200 is bound. Any other result closes the dialog
            // and leaves the form as it was.
            if (baseResponse != null && baseResponse.code == 200) {
                bindDataWithView(baseResponse)
            }
        }
    }

    /**
     * Copies every section of the response into the request objects, keeping the existing objects
     * and creating any that are still null. It then selects the tab for the stored protocol and
     * refreshes the filter and other sections. A section missing from the response keeps its
     * current values.
     */
    private fun bindDataWithView(baseResponse: ConfigResponse) {
        // The saved URL parts are emptied so that switchMenu's bind step rebuilds them from the
        // newly loaded URLs instead of showing earlier input.
        httpSchemeSave = ""
        httpUrlSave = ""

        mqttSchemeSave = ""
        mqttUrlSave = ""
        mqttUrlPortSave=""

        // The fields are copied one by one into the existing common, which stays non-null.
        baseResponse.common?.let {
            common.let { itCommonData ->
                itCommonData.protocol=it.protocol
                itCommonData.rssi=it.rssi
                itCommonData.regex_mac=it.regex_mac
                itCommonData.regex_raw=it.regex_raw
                itCommonData.mac_list=it.mac_list
                itCommonData.upload_interval=it.upload_interval
             }
        }

        // The MQTT and HTTP blocks copy every field the form edits, so both tabs can be bound and
        // committed even though only one protocol is active.
        baseResponse.mqtt?.let {
            if(mqtt==null){
                mqtt= RequestMqtt()
            }
            mqtt?.mqtt_url=it.mqtt_url
            mqtt?.keepalive=it.keepalive
            mqtt?.qos=it.qos
            mqtt?.publish_topic_radar=it.publish_topic_radar
            mqtt?.publish_topic=it.publish_topic
            mqtt?.subscribe_topic=it.subscribe_topic
            mqtt?.response_topic=it.response_topic
            mqtt?.client_id=it.client_id
            mqtt?.lwt_msg=it.lwt_msg
            mqtt?.username=it.username
            mqtt?.password=it.password
            mqtt?.use_ssl=it.use_ssl
        }
        baseResponse.http?.let {
            if(http==null){
                http= RequestHttp()
            }
            http?.http_url=it.http_url
            http?.auth_type=it.auth_type
            http?.username=it.username
            http?.password=it.password
            http?.use_ssl=it.use_ssl
        }

        baseResponse.other?.let {
            if(other==null){
                other= RequestOther()
            }
            other?.led_on=it.led_on
            other?.timeserver=it.timeserver
            other?.timezone=it.timezone
            other?.wifi_force=it.wifi_force
            other?.radar_trigger=it.radar_trigger
            other?.mark_name=it.mark_name
        }

        baseResponse.scan?.let {
            if(scan==null){
                scan= RequestScan()
            }
            scan?.scan_on=it.scan_on
            scan?.itvl=it.itvl
            scan?.window=it.window
            scan?.passive=it.passive
            scan?.filter_duplicates=it.filter_duplicates
        }

        // Wi-Fi values are copied into wifi, but no view in this activity shows them.
        baseResponse.wifi?.let {
            if(wifi==null){
                wifi= RequestWifi()
           }
            wifi?.ssid=it.ssid
            wifi?.password=it.password
            wifi?.bssid_set=it.bssid_set
            wifi?.bssid=it.bssid
        }

        // A protocol other than "mqtt" or "http" switches no tab. In that case the shared fields
        // keep whatever they showed before.
        val protocol = common.protocol
        if(protocol=="mqtt"){
            switchMenu("mqtt")
        }else if(protocol=="http"){
            switchMenu("http")
        }
        // Runs after switchMenu, because bindCommonSettingData fills the BLE publish topic from
        // mqtt, which the MQTT bind may have just refreshed.
        bindCommonSettingData()
        bindOtherSettingData()
    }

    /**
     * Pushes common's filter values, the scan switch and the BLE publish topic into the views.
     * Each setText and isChecked change fires the matching listener, which writes the shown value
     * back into the same objects.
     */
    private fun bindCommonSettingData(){
        // This local variable refers to the same common object as the field; it only shortens the
        // lines below.
        val common = this.common
        binding.gatewayMacTv.text = gatewayMac

        // 1. filter
        binding.filterSettingLayout.bleUploadIntervalEdit.setText((common.upload_interval?:1).toString())
        binding.filterSettingLayout.bleUploadIntervalEdit.setSelection(binding.filterSettingLayout.bleUploadIntervalEdit.text.toString().length)

        var rssiIndex = rssiRange.lastIndex
        // Maps the stored negative rssi back to a seekbar index by its absolute value; a value
        // outside 30..100 (for example 0, which the seekbar itself writes for the 100 end) falls
        // back to the last index. A null rssi also falls back to the last index.
        val rssi = common.rssi
        if(rssi != null && rssiRange.contains(abs(rssi))){
            rssiIndex = rssiRange.indexOf(abs(rssi))
        }
        // If the index differs from the current progress, the seekbar listener fires and rewrites
        // common.rssi from it. A stored -65 maps to index 35 and stays -65, while a stored -100
        // maps to index 70 and becomes 0.
        binding.filterSettingLayout.rssiSeekbar.progress = rssiIndex
        binding.filterSettingLayout.rssiTv.text="-" + rssiRange[rssiIndex] + "dBm"

        binding.filterSettingLayout.macRegexEdit.setText(common.regex_mac?:"")
        binding.filterSettingLayout.macRegexEdit.setSelection(binding.filterSettingLayout.macRegexEdit.text.toString().length)

        binding.filterSettingLayout.rawDataEdit.setText(common.regex_raw?:"")
        binding.filterSettingLayout.rawDataEdit.setSelection(binding.filterSettingLayout.rawDataEdit.text.toString().length)

        if (!TextUtils.isEmpty(common.mac_list)) {
            // Entries are uppercased with Locale.ROOT, so casing does not depend on the device
            // language. For example "aa:bb;cc:dd" gives the two entries "AA:BB" and "CC:DD".
            val filterArray=common.mac_list?.uppercase(Locale.ROOT)?.split(";")
            if (filterArray != null) {
                this.filterMACList.clear()
                this.filterMACList.addAll(filterArray)
                macAdapter.setList(this.filterMACList)
            }
        } else {
            // An empty or null MAC list clears the shared list and the grid.
            this.filterMACList.clear()
            macAdapter.setList(null)
        }
        // A null scan counts as off. Changing the checkbox fires the scan listener, which creates
        // scan and sets the detail rows' visibility.
        binding.filterSettingLayout.bleScanCheckbox.isChecked=scan?.scan_on==1
        binding.filterSettingLayout.bleConfigInfoLayout.visibility = if (scan?.scan_on==1) View.VISIBLE else View.GONE

        // An empty field is shown when mqtt or its publish_topic is null.
        binding.filterSettingLayout.blePublishTopicEdit.setText(mqtt?.publish_topic?:"")
        binding.filterSettingLayout.blePublishTopicEdit.setSelection(binding.filterSettingLayout.blePublishTopicEdit.text.toString().length)

    }

    /**
     * Runs only when other exists. Null timezone and time-server values are shown with fixed
     * defaults, and the watchers then store those defaults into other, so they are what commit
     * sends.
     */
    private fun bindOtherSettingData(){
        other?.run {
            // Parsed as (led_on == 0) != true, so the box is checked unless led_on is exactly 0. A
            // null led_on is shown as on.
            binding.otherSettingLayout.ledCheckbox.isChecked = led_on==0 != true
            binding.otherSettingLayout.tagNameEdit.setText(mark_name?:"")
            binding.otherSettingLayout.tagNameEdit.setSelection(binding.otherSettingLayout.tagNameEdit.text.toString().length)

            binding.otherSettingLayout.timezoneEdit.setText(timezone?:"UTC-8")
            binding.otherSettingLayout.timezoneEdit.setSelection(binding.otherSettingLayout.timezoneEdit.text.toString().length)

            binding.otherSettingLayout.ntpServerEdit.setText(timeserver?:"cn.pool.ntp.org")
            binding.otherSettingLayout.ntpServerEdit.setSelection(binding.otherSettingLayout.ntpServerEdit.text.toString().length)
        }

    }

    /**
     * Checks the form in a fixed order and returns at the first failure after a toast. The order
     * is: the server fields for common.protocol, the BLE fields when scanning is on, then
     * timezone, time server and tag name. After that it rebuilds the outgoing URL strings from the
     * saved parts and opens the confirmation dialog.
     */
    private fun checkOutParameterAndCommit() {
        // Validation follows common.protocol, while the URL building below follows
        // selectedProtocol. switchMenu sets both to the same value.
        val protocol = common.protocol
        if(protocol=="mqtt"){
            if (mqttUrlSave.isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_please_input_service_url))
                return
            } else if (mqttUrlPortSave.isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_please_input_service_url_port))
                return
            }else{
                // These checks flag only an empty string. A topic that is still null gives null
                // from isEmpty() and is not treated as missing.
                if(mqtt!=null&&mqtt?.publish_topic_radar?.isEmpty()==true){
                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_please_input_publish_topic))
                    return
                }
                if(mqtt!=null&&mqtt?.subscribe_topic?.isEmpty()==true){
                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_please_input_subscribe_topic))
                    return
                }
                if(mqtt!=null&&mqtt?.response_topic?.isEmpty()==true){
                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_please_input_response_topic))
                    return
                }
                // Keep-alive is checked again from the field text itself, because the watcher does
                // not store values above Int.MAX_VALUE.
                val keepAliveEditText = binding.serviceSettingLayout.keepAliveEdit.text.toString()
                if (keepAliveEditText.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_keep_alive_range_null_message))
                    return
                } else if (binding.serviceSettingLayout.keepAliveEdit.text.toString().trim().toLong() > 2147483647L) {
                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_keep_alive_range_message))
                    return
                }
            }
        }else if(protocol=="http"){
            if (httpUrlSave.isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_please_input_service_url))
                return
            }
        }

        // The BLE interval and the BLE publish topic are required only while scanning is switched
        // on.
        if (binding.filterSettingLayout.bleScanCheckbox.isChecked) {
            val uploadIntervalEditText = binding.filterSettingLayout.bleUploadIntervalEdit.text.toString()
            if (uploadIntervalEditText.isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_upload_interval_range_null_message))
                return
            } else if ((binding.filterSettingLayout.bleUploadIntervalEdit.text.toString().trim().toIntOrNull() ?: 0) !in 1..600) {
                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_upload_interval_range_message))
                return
            }else{
                // Only an empty publish_topic is rejected; a null one passes.
                if(mqtt!=null&&mqtt?.publish_topic?.isEmpty()==true){
                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_please_input_ble_publish_topic))
                    return
                }
            }
        }

        // Only a timezone or time server that is present but empty blocks the commit. A null value
        // passes.
        if(other!=null){
            val timezone = other?.timezone
            if (timezone!=null&&timezone.isEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_timezone_null_hint))
                return
            }else{
                val server=other?.timeserver
                if (server!=null&&server.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_server_null_hint))
                    return
                }
            }
        }
        if(other!=null){
            val markName = other?.mark_name
            // tag name may take at most 32 bytes
            if (markName!=null&&markName.isNotEmpty()) {
                // toByteArray encodes as UTF-8, so the 32-byte limit depends on the characters
                // used. For example 32 ASCII characters pass, while 11 three-byte characters (33
                // bytes) are rejected.
                if (markName.toByteArray(). size> 32) {
                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_tag_name_hint2))
                    return
                }
            }
        }

        // The active protocol's URL is always rebuilt. The other protocol's URL is rebuilt only
        // when all of its saved parts are filled, so a configured but inactive protocol keeps an
        // up-to-date URL.
        if (selectedProtocol == "mqtt") {
            if(mqtt==null){
                mqtt = RequestMqtt()
            }
            mqtt?.mqtt_url=if(mqttSchemeSave=="tcp://") {
                "mqtt://" + mqttUrlSave + ":" + mqttUrlPortSave
            }else if(mqttSchemeSave=="ssl://"){
                "mqtts://" + mqttUrlSave + ":" + mqttUrlPortSave
            }else{
                "mqtt://" + mqttUrlSave + ":" + mqttUrlPortSave
            }
            // http_url is written here only if the HTTP tab holds both a scheme and a URL.
            // Otherwise the stored value stays as loaded.
            if(httpSchemeSave.isNotEmpty()&&httpUrlSave.isNotEmpty()){
                if(http==null){
                    http= RequestHttp()
                }
                http?.http_url=httpSchemeSave + httpUrlSave
            }
        } else if (selectedProtocol == "http") {
            if(http==null){
                http= RequestHttp()
            }
            http?.http_url=httpSchemeSave + httpUrlSave
            // The MQTT URL is refreshed only when scheme, host and port are all saved, matching
            // the rule on the MQTT branch.
            if(mqttSchemeSave.isNotEmpty()&&mqttUrlSave.isNotEmpty()&&mqttUrlPortSave.isNotEmpty()){
                if(mqtt==null){
                    mqtt= RequestMqtt()
                }
                mqtt?.mqtt_url=if(mqttSchemeSave=="tcp://") {
                    "mqtt://" + mqttUrlSave + ":" + mqttUrlPortSave
                }else if(mqttSchemeSave=="ssl://"){
                    "mqtts://" + mqttUrlSave + ":" + mqttUrlPortSave
                }else{
                    "mqtt://" + mqttUrlSave + ":" + mqttUrlPortSave
                }
            }
        }

        // Nothing is sent until the user confirms in the dialog.
        showConfirmTipDialog()
    }

    /**
     * Asks whether to apply the configuration. Only the positive button calls commitSetting, and
     * both buttons dismiss the dialog first.
     */
    private fun showConfirmTipDialog() {
        DialogUtil.showCommonDialog(
            this,
            getString(R.string.busi_msr01_wifi4g_config_gateway),
            getString(R.string.busi_msr01_wifi4g_whether_change_configuration),
            positiveAction = { dialogContent, dialog ->
                dialog.dismiss()
                commitSetting()
            },
           negativeAction = { dialog -> dialog.dismiss() }
        )
    }

    /**
     * Sends the current request objects to the gateway. On success it shows a toast, asks the
     * gateway to reboot and routes to the device list. Any other result only shows a failure
     * toast.
     */
    private fun commitSetting() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // The final argument is passed as null, so the Wi-Fi section is not part of this
            // request. The other objects go as they are, including null ones.
            val baseResponse = mHttpViewModel.setConfig(this@GatewayParamsConfigActivity, gatewayIp,common,http,mqtt,other,scan,null)
            LoadingDialogUtil.dismissLoadingDialog()
            // This response reports success through msgCode, while the fetch checks code.
            if (baseResponse.msgCode == 200) {
                ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
                // The reboot request goes to the same gatewayIp right after a successful save,
                // before the device list route is started.
                mHttpViewModel.reboot(this@GatewayParamsConfigActivity, gatewayIp)
                DRouter.build("/msr01_wifi4g/device_list_activity").start(this@GatewayParamsConfigActivity)
            } else {
                ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
            }
        }
    }

    /**
     * Cancels any toast still showing so it does not stay on screen after the page is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.cancel()
    }
}
