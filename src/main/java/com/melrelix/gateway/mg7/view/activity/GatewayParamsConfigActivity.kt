/*
 * Lets the user view and edit a gateway's configuration. The configuration is loaded over HTTP
 * from the gateway IP passed in the intent and written back after validation and a confirmation
 * dialog. Server values are copied into six request objects held in fields, and the form is
 * refilled from them. Input listeners then write user edits back into those objects, or into
 * per-protocol address strings, routed by the selected protocol tab. MQTT and HTTP server
 * addresses are kept as separate scheme, host and port strings and joined into URLs only at commit
 * time. A successful save is followed by a reboot call and navigation to the device list.
 */
package com.melrelix.gateway.mg7.view.activity

import android.Manifest
import android.app.Activity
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
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.adapter.FilterMacListAdapter
import com.melrelix.gateway.mg7.databinding.BusiMg7ActivityGatewayConfigParamsBinding
import com.melrelix.gateway.mg7.viewmodel.EasyHttpViewModel
import com.melrelix.gateway.mg7.viewmodel.GatewayViewModel
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.valnora.lib.common.http.entity.ConfigResponse
import com.valnora.lib.common.http.entity.RequestCommon
import com.valnora.lib.common.http.entity.RequestHttp
import com.valnora.lib.common.http.entity.RequestMqtt
import com.valnora.lib.common.http.entity.RequestOther
import com.valnora.lib.common.http.entity.RequestScan
import com.valnora.lib.common.http.entity.RequestWifi
import com.permissionx.guolindev.PermissionX
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The screen's real state lives in fields, not in the views: the request objects are what
 * commitSetting sends, and the *Save strings hold address parts. Listeners are installed before
 * any data is bound. Because of that, the bind functions' setText and check calls also pass
 * through the watchers and write the same values back into the objects.
 */
class GatewayParamsConfigActivity : BaseV3PlatformActivity<BusiMg7ActivityGatewayConfigParamsBinding>() {
    private val TAG = "DeviceServiceConfigFragment"
    private lateinit var gatewayIp: String
    private lateinit var gatewayMac: String

    /**
     * mHttpViewModel carries the getConfig, setConfig and reboot calls used below; initData gives
     * it this activity as lifecycleOwner before any of them runs.
     */
    private val mHttpViewModel: EasyHttpViewModel by viewModels()
    private val mGatewayViewModel: GatewayViewModel by viewModels()

    /**
     * common is the only request object that always exists; filter, upload interval, MAC list and
     * protocol values are written into it directly. The other request objects stay null until a
     * server response or a user edit creates them through the "?.also ... ?: run" pattern used
     * throughout the listeners.
     */
    private val common = RequestCommon("mqtt")
    private var http: RequestHttp? = null
    private var mqtt: RequestMqtt? = null
    private var other: RequestOther? = null
    private var scan: RequestScan? = null
    private var wifi: RequestWifi? = null

    /**
     * The single backing list for the MAC grid. It is declared above macAdapter because Kotlin
     * runs property initializers top to bottom and the adapter receives this list at construction.
     * User edits to it are followed by macAdapter.setList and addSpecialMacList so that
     * common.mac_list matches the grid.
     */
    private val filterMACList: MutableList<String> = mutableListOf()

    private val ca_crt = "ca_crt"
    private val client_crt = "client_crt"
    private val client_key = "client_key"

    private var selectCertificateType = ""

    private val mqttUrl = "mqtt://gateway.example:2883"
    private val mqttsUrl = "mqtts://gateway.example:2883"

    private val httpUrl = "http://gateway.example:8080/gw/{mac}/status"
    private val httpsUrl = "https://gateway.example:8080/gw/{mac}/status"

    private lateinit var schemeAdapter: ArrayAdapter<String>
    private var chooseSchemeType = "tcp://"
    private lateinit var schemeList: Array<out String>

    /**
     * The *Save strings hold the server address per protocol. For MQTT they hold the scheme picked
     * in the spinner, the host and the port; for HTTP, the scheme and everything after it. They
     * survive tab switches, so MQTT, HTTP, MQTT restores what was typed. When all of one
     * protocol's strings are empty, the bind functions re-split the URL from the loaded object.
     */
    private var mqttSchemeSave = ""
    private var mqttUrlSave = ""
    private var mqttUrlPortSave = ""
    private var httpSchemeSave = ""
    private var httpUrlSave = ""
    /**
     * Decides which object or save string the shared inputs write to: the URL box, user name,
     * password, certificate box and spinner. It changes only in switchMenu.
     */
    private var selectedProtocol = "mqtt"

    /**
     * 71 values, 30 through 100; seekbar progress p maps to rssiRange[p], that is 30 + p, so
     * progress 0 gives 30 and progress 70 gives 100.
     */
    private val rssiRange = (30..100).toList()

    /**
     * Plain schemes hide the certificate options and force use_ssl to 0 on the matching object,
     * creating it when null. Secure schemes show the options and mirror the stored use_ssl in the
     * checkbox. The chosen scheme is then stored in the active protocol's save string, which
     * commit uses to build the URL.
     */
    private val spinnerItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            l: Long
        ) {
            // position indexes the schemeList installed by refreshSpinnerData, which swaps the
            // list and adapter together, so the index and the array always match.
            val scheme = schemeList[position]
            when (scheme) {
                "tcp://" -> {
                    binding.serviceSettingLayout.certificateLayout.visibility = View.GONE
                    binding.serviceSettingLayout.userAccountInfoLayout.visibility = View.VISIBLE
                    // CompoundButton only notifies its listener when the state actually changes,
                    // so the explicit use_ssl = 0 below is what sets the value when the box was
                    // already unchecked.
                    binding.serviceSettingLayout.certificateCheckbox.isChecked = false
                    mqtt?.also {
                        it.use_ssl = 0
                    } ?: run {
                        mqtt = RequestMqtt().also {
                            it.use_ssl = 0
                        }
                    }
                    // QoS buttons are made selectable again for MQTT schemes; the HTTP branch of
                    // the certificate listener also calls useableRadioGroup.
                    binding.serviceSettingLayout.qosRadioGroup.also { useableRadioGroup(it) }
                }
                "ssl://" -> {
                    binding.serviceSettingLayout.certificateLayout.visibility = View.VISIBLE
                    binding.serviceSettingLayout.userAccountInfoLayout.visibility = View.VISIBLE
                    // A null mqtt compares as not equal to 1, so the box ends unchecked until the
                    // loaded object says use_ssl is 1.
                    binding.serviceSettingLayout.certificateCheckbox.isChecked = mqtt?.use_ssl == 1
                    binding.serviceSettingLayout.qosRadioGroup.also { useableRadioGroup(it) }
                }
                "http://" -> {
                    binding.serviceSettingLayout.certificateLayout.visibility = View.GONE
                    binding.serviceSettingLayout.certificateCheckbox.isChecked = false
                    // The HTTP plain scheme mirrors the MQTT case: use_ssl is forced to 0 on http,
                    // creating the object when none has been loaded yet.
                    http?.also {
                        it.use_ssl = 0
                    } ?: run {
                        http = RequestHttp().also {
                            it.use_ssl = 0
                        }
                    }
                }
                "https://" -> {
                    binding.serviceSettingLayout.certificateLayout.visibility = View.VISIBLE
                    binding.serviceSettingLayout.certificateCheckbox.isChecked = http?.use_ssl == 1
                }
            }
            chooseSchemeType = scheme

            // Only the active protocol's scheme is stored, and switchMenu swaps the list at the
            // same time as selectedProtocol, so a pick from the MQTT list never lands in
            // httpSchemeSave.
            if (selectedProtocol == "mqtt") {
                mqttSchemeSave = scheme
            } else if (selectedProtocol == "http") {
                httpSchemeSave = scheme
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * Tapping a MAC entry removes it by position, hands the list to the adapter again and rebuilds
     * common.mac_list, so the request reflects the removal at once.
     */
    private val macAdapter = FilterMacListAdapter(filterMACList).apply {
        setOnItemClickListener { _, _, position ->
            filterMACList.removeAt(position)
            setList(filterMACList)
            addSpecialMacList()
        }
    }

    /**
     * Both launchers are registered as property initializers, which run during construction,
     * before the activity starts, as AndroidX requires. This one accepts the list from the filter
     * conditions page only on RESULT_OK and replaces the whole list rather than merging.
     */
    private val launcherActivityResultForPageFinished = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            val macList = it.data?.getStringArrayListExtra("KEY_CONDITIONS_LIST_VALUE")
            macList?.let {
                filterMACList.clear()
                filterMACList.addAll(macList)
                macAdapter.setList(filterMACList)
                addSpecialMacList()
            }
        }
    }

    /**
     * The scanning page is treated as successful only with result code 9000, not RESULT_OK; any
     * other code, a cancel included, leaves the list untouched. A returned list replaces the
     * current one entirely.
     */
    private val launcherActivityResultForScan = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == 9000) {
            val macList =
                it.data?.getStringArrayListExtra("KEY_SCAN_RESULT_VALUE")
            macList?.let {
                filterMACList.clear()
                filterMACList.addAll(macList)
                macAdapter.setList(filterMACList)
                addSpecialMacList()
            }
        }
    }

    override fun getViewBinding(): BusiMg7ActivityGatewayConfigParamsBinding {
        return BusiMg7ActivityGatewayConfigParamsBinding.inflate(layoutInflater)
    }

    /**
     * initData must set gatewayIp before getGatewayConfigParams uses it. The view setup runs
     * before the fetch so that bindDataWithView's setText and check calls reach the listeners and
     * flow into the request objects and save strings.
     */
    override fun initActivity() {
        initData()

        initToolbar()

        initServiceSettingView()

        initFilterView()

        initOtherSettingView()

        initBottomButton()

        getGatewayConfigParams()
    }

    /**
     * Missing extras fall back to empty strings, so both lateinit fields are initialized whenever
     * an intent is present.
     */
    private fun initData() {
        intent?.let {
            gatewayIp = it.getStringExtra("KEY_GATEWAY_IP") ?: ""
            gatewayMac = it.getStringExtra("KEY_GATEWAY_MAC") ?: ""
        }
        mHttpViewModel.lifecycleOwner = this@GatewayParamsConfigActivity
    }

    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(binding.root).apply {
            toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(R.string.busi_mg7_config_gateway)
            tvTitleRight.visibility = View.VISIBLE
            tvTitleRight.text = getString(R.string.busi_mg7_refresh)
            // Refresh reloads from the gateway. bindDataWithView clears the saved address parts
            // first, so address edits not yet committed are replaced by the gateway's values.
            tvTitleRight.setOnClickListener(ClickProxy {
                //刷新页面
                getGatewayConfigParams()
            })
            setToolbarReturnFun(toolbar, true) {
                finish()
            }
        }
    }

    private fun initMacView() {
        binding.gatewayMacTv.text = gatewayMac
    }

    private fun initServiceSettingView() {
        binding.serviceSettingLayout.apply {
            // Tapping the header toggles the section body and swaps the expand and fold icons; the
            // filter and other-settings sections repeat the same toggle.
            titleLayout.setOnClickListener(ClickProxy {
                if (binding.serviceSettingLayout.contentLayout.visibility == View.VISIBLE) {
                    binding.serviceSettingLayout.contentLayout.visibility = View.GONE
                    binding.serviceSettingLayout.expandIv.setBackgroundResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_expand)
                } else {
                    binding.serviceSettingLayout.contentLayout.visibility = View.VISIBLE
                    binding.serviceSettingLayout.expandIv.setBackgroundResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_fold)
                }
            })

            mqttMenuLayout.setOnClickListener(ClickProxy {
                switchMenu("mqtt")
            })
            httpMenuLayout.setOnClickListener(ClickProxy {
                switchMenu("http")
            })

            // The length limit and the number shown in the hint are kept equal; switchMenu resets
            // both when the tab changes, 136 for MQTT and 141 for HTTP.
            urlEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(136))
            urlEdit.hint = String.format(
                getString(R.string.busi_mg7_input_service_url),
                136
            )

            urlEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The URL box holds only the host for MQTT, or everything after the scheme for
                // HTTP. Its trimmed text goes into the active protocol's save string, never
                // straight into a request object.
                override fun afterTextChanged(s: Editable?) {
                    urlEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                    if (selectedProtocol == "mqtt") {
                        mqttUrlSave = s.toString().trim()
                    } else if (selectedProtocol == "http") {
                        httpUrlSave = s.toString().trim()
                    }
                }
            })
            // Clearing through the icon goes via setText, so the watcher above also stores the
            // empty value.
            urlEditCleanIcon.setOnClickListener(ClickProxy {
                urlEdit.setText("")
            })

            urlPortEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The port is stored only in MQTT mode. In HTTP mode the port row is hidden, and
                // any port stays inside httpUrlSave as part of the URL text.
                override fun afterTextChanged(s: Editable?) {
                    if (selectedProtocol == "mqtt") {
                        mqttUrlPortSave = s.toString().trim()
                    }
                    urlPortEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                }
            })
            urlPortEditCleanIcon.setOnClickListener(ClickProxy {
                urlPortEdit.setText("")
            })

            // Loads the scheme list for the starting protocol "mqtt" before the spinner listener
            // is attached.
            refreshSpinnerData(selectedProtocol)

            spinner.onItemSelectedListener = spinnerItemSelectedListener

            // The condition yields VISIBLE only when selectedProtocol is "http"; here it is still
            // "mqtt", so the authentication row starts hidden.
            authenticationLayout.visibility =
                if (selectedProtocol == "mqtt" || selectedProtocol != "http") View.GONE else View.VISIBLE
            // Choosing None hides the user name and password rows. auth_type becomes "Basic" only
            // for the Basic button, and any other id gives "None". If the check call below changes
            // the selection, this listener runs and creates http with auth_type "None".
            authenticationRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                binding.serviceSettingLayout.userAccountInfoLayout.visibility =
                    if (checkedId == R.id.None_radioBtn) View.GONE else View.VISIBLE
                http?.also {
                    it.auth_type = if (checkedId == R.id.Basic_radioBtn) "Basic" else "None"
                } ?: run {
                    http = RequestHttp().also {
                        it.auth_type = if (checkedId == R.id.Basic_radioBtn) "Basic" else "None"
                    }
                }
            }
            authenticationRadioGroup.check(R.id.None_radioBtn)

            userNameEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // User name and password inputs are shared by both tabs, so the text goes to mqtt
                // or http according to selectedProtocol. switchMenu's bind functions then refill
                // the inputs from the newly selected object.
                override fun afterTextChanged(s: Editable?) {
                    userNameEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                    if (selectedProtocol == "mqtt") {
                        mqtt?.also {
                            it.username = s.toString().trim()
                        } ?: run {
                            mqtt = RequestMqtt().also {
                                it.username = s.toString().trim()
                            }
                        }
                    } else if (selectedProtocol == "http") {
                        http?.also {
                            it.username = s.toString().trim()
                        } ?: run {
                            http = RequestHttp().also {
                                it.username = s.toString().trim()
                            }
                        }
                    }
                }
            })
            userNameEditCleanIcon.setOnClickListener(ClickProxy {
                userNameEdit.setText("")
            })

            passwordEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    passwordEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                    if (selectedProtocol == "mqtt") {
                        mqtt?.also {
                            it.password = s.toString().trim()
                        } ?: run {
                            mqtt = RequestMqtt().also {
                                it.password = s.toString().trim()
                            }
                        }
                    } else if (selectedProtocol == "http") {
                        http?.also {
                            it.password = s.toString().trim()
                        } ?: run {
                            http = RequestHttp().also {
                                it.password = s.toString().trim()
                            }
                        }
                    }
                }
            })
            passwordEditCleanIcon.setOnClickListener(ClickProxy {
                passwordEdit.setText("")
            })

            clientIDEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Client ID, the topics, keep-alive and offline message belong to the MQTT-only
                // part of the form, so they always write into mqtt, creating it on the first edit.
                override fun afterTextChanged(s: Editable?) {
                    clientIDEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                    mqtt?.also {
                        it.client_id = s.toString().trim()
                    } ?: run {
                        mqtt = RequestMqtt().also {
                            it.client_id = s.toString().trim()
                        }
                    }
                }
            })
            clientIDEditCleanIcon.setOnClickListener(ClickProxy {
                clientIDEdit.setText("")
            })

            publishTopicEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    publishTopicEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                    mqtt?.also {
                        it.publish_topic = s.toString().trim()
                    } ?: run {
                        mqtt = RequestMqtt().also {
                            it.publish_topic = s.toString().trim()
                        }
                    }
                }
            })
            publishTopicEditCleanIcon.setOnClickListener(ClickProxy {
                publishTopicEdit.setText("")
            })

            subscribeTopicEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    subscribeTopicEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                    mqtt?.also {
                        it.subscribe_topic = s.toString().trim()
                    } ?: run {
                        mqtt = RequestMqtt().also {
                            it.subscribe_topic = s.toString().trim()
                        }
                    }
                }
            })
            subscribeTopicEditCleanIcon.setOnClickListener(ClickProxy {
                subscribeTopicEdit.setText("")
            })

            replayTopicEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The replay field feeds response_topic, which checkOutParameterAndCommit requires
                // to be non-empty in MQTT mode.
                override fun afterTextChanged(s: Editable?) {
                    replayTopicEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                    mqtt?.also {
                        it.response_topic = s.toString().trim()
                    } ?: run {
                        mqtt = RequestMqtt().also {
                            it.response_topic = s.toString().trim()
                        }
                    }
                }
            })
            replayTopicEditCleanIcon.setOnClickListener(ClickProxy {
                replayTopicEdit.setText("")
            })

            keepAliveEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    keepAliveEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                    // For example, "3000000000" parses as a Long above Int.MAX_VALUE, so a toast
                    // is shown and keepalive keeps its previous value. An empty box stores 120,
                    // and values within Int range are stored through toInt.
                    if (!s.toString().isBlank() && (s.toString().trim().toLong() > Int.MAX_VALUE )) {
                        ToastUtils.showShort(getString(R.string.busi_mg7_keep_alive_range_message))
                        return
                    }
                    mqtt?.also {
                        it.keepalive = if (s.toString().isEmpty()) 120 else s?.toString()?.toInt() ?: 120
                    } ?: run {
                        mqtt = RequestMqtt().also {
                            it.keepalive = if (s.toString().isEmpty()) 120 else s?.toString()?.toInt() ?: 120
                        }
                    }
                }
            })
            keepAliveEditCleanIcon.setOnClickListener(ClickProxy {
                keepAliveEdit.setText("")
            })

            offlineMessageEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // The offline message is stored as lwt_msg with no validation, here or at
                    // commit.
                    offlineMessageEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                    mqtt?.also {
                        it.lwt_msg = s.toString().trim()
                    } ?: run {
                        mqtt = RequestMqtt().also {
                            it.lwt_msg = s.toString().trim()
                        }
                    }
                }
            })
            offlineMessageEditCleanIcon.setOnClickListener(ClickProxy {
                offlineMessageEdit.setText("")
            })
            // Writes use_ssl as 1 or 0 to the object of the active protocol. In HTTP mode it also
            // re-enables every QoS button.
            certificateCheckbox.setOnCheckedChangeListener { _, isChecked ->
                if (selectedProtocol == "mqtt") {
                    mqtt?.also {
                        it.use_ssl = if (isChecked) 1 else 0
                    } ?: run {
                        mqtt = RequestMqtt().also {
                            it.use_ssl = if (isChecked) 1 else 0
                        }
                    }
                } else if (selectedProtocol == "http") {
                    http?.also {
                        it.use_ssl = if (isChecked) 1 else 0
                    } ?: run {
                        http = RequestHttp().also {
                            it.use_ssl = if (isChecked) 1 else 0
                        }
                    }
                    useableRadioGroup(binding.serviceSettingLayout.qosRadioGroup)
                }
            }
            // The three QoS buttons map to 0, 1 and 2, and any other id stores 0. If check(QoS0)
            // below changes the selection, it gives mqtt a starting qos of 0.
            qosRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                mqtt?.also {
                    it.qos = when(checkedId){
                        R.id.QoS0_radioBtn -> 0
                        R.id.QoS1_radioBtn -> 1
                        R.id.QoS2_radioBtn -> 2
                        else -> 0
                    }
                } ?: run {
                    mqtt = RequestMqtt().also {
                        it.qos = when(checkedId){
                            R.id.QoS0_radioBtn -> 0
                            R.id.QoS1_radioBtn -> 1
                            R.id.QoS2_radioBtn -> 2
                            else -> 0
                        }
                    }
                }
            }
            qosRadioGroup.check(R.id.QoS0_radioBtn)

            serverConfigCheckbox.visibility = View.GONE
            urlCheckbox.visibility = View.GONE
            authenticationCheckbox.visibility = View.GONE
            userNameCheckbox.visibility = View.GONE
            passwordCheckbox.visibility = View.GONE
            certificateRightCheckbox.visibility = View.GONE
            clientIDCheckbox.visibility = View.GONE
            publishTopicCheckbox.visibility = View.GONE
            subscribeTopicCheckbox.visibility = View.GONE
            replayTopicCheckbox.visibility = View.GONE
            qosCheckbox.visibility = View.GONE
            keepAliveCheckbox.visibility = View.GONE
            offlineMessageCheckbox.visibility = View.GONE
        }
    }

    private fun disableRadioGroup(radioGroup: RadioGroup){
        val count = radioGroup.childCount
        for (i in 0 until count){
            radioGroup.getChildAt(i).isEnabled = false
        }
    }

    private fun disableRadioGroupByIndex(radioGroup: RadioGroup, arrIndex: List<Int>){
        val count = radioGroup.childCount
        for (i in 0 until count){
            radioGroup.getChildAt(i).isEnabled = !arrIndex.contains(i)
        }
    }

    /**
     * Enables every child of the group by walking childCount.
     */
    private fun useableRadioGroup(radioGroup: RadioGroup){
        val count = radioGroup.childCount
        for (i in 0 until count){
            radioGroup.getChildAt(i).isEnabled = true
        }
    }

    /**
     * Replaces both the array and a fresh adapter, so positions reported by the spinner index the
     * right list. Any type other than "http" gets the MQTT list, and chooseSchemeType is reset to
     * the first entry.
     */
    private fun refreshSpinnerData(type: String?) {
        schemeList = when(type){
            "mqtt" -> {
                resources.getStringArray(R.array.busi_mg7_mqtt_scheme_list)
            }
            "http" -> {
                resources.getStringArray(R.array.busi_mg7_http_scheme_list)
            }
            else -> {
                resources.getStringArray(R.array.busi_mg7_mqtt_scheme_list)
            }
        }

        schemeAdapter =
            ArrayAdapter(this@GatewayParamsConfigActivity, R.layout.busi_mg7_item_exposed_dropdown_popup, schemeList)

        binding.serviceSettingLayout.spinner.adapter = schemeAdapter
        chooseSchemeType = schemeList[0]
    }

    /**
     * selectedProtocol is set first because refreshSpinnerData and the bind call below trigger
     * listeners that route by it. common.protocol is set to match, since validation switches on
     * common.protocol while URL assembly switches on selectedProtocol. Any other menuType does
     * nothing.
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
            // MQTT has its own port field; HTTP hides it because the HTTP port stays inside the
            // URL text.
            binding.serviceSettingLayout.urlPortLayout.visibility = View.VISIBLE

            refreshSpinnerData(selectedProtocol)

            binding.serviceSettingLayout.urlEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(136))
            binding.serviceSettingLayout.urlEdit.hint = String.format(
                getString(R.string.busi_mg7_input_service_url),
                136
            )
            binding.serviceSettingLayout.passwordEdit.hint = getString(R.string.busi_mg7_password_hint_149)

            binding.serviceSettingLayout.authenticationLayout.visibility = View.GONE
            binding.serviceSettingLayout.mqttTopicLayout.visibility = View.VISIBLE

            common.protocol = "mqtt"

            // Refills the form from mqtt; if mqtt is still null, the inputs keep whatever text
            // they already had.
            bindMqttServiceSettingData()
        } else if (menuType == "http") {
            selectedProtocol = "http"
            binding.serviceSettingLayout.mqttIcon.setImageResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_circle_default)
            binding.serviceSettingLayout.mqttText.setTextColor(getColor(com.melrelix.v3.base.platform.common.R.color.common_color_888888))
            binding.serviceSettingLayout.mqttBlueLine.visibility = View.INVISIBLE

            binding.serviceSettingLayout.httpIcon.setImageResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_circle_selected)
            binding.serviceSettingLayout.httpText.setTextColor(getColor(com.melrelix.v3.base.common.R.color.common_color_app_theme))
            binding.serviceSettingLayout.httpBlueLine.visibility = View.VISIBLE
            binding.serviceSettingLayout.urlPortLayout.visibility = View.GONE

            refreshSpinnerData(selectedProtocol)

            binding.serviceSettingLayout.urlEdit.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(141))
            binding.serviceSettingLayout.urlEdit.hint = String.format(
                getString(R.string.busi_mg7_input_service_url),
                141
            )
            binding.serviceSettingLayout.passwordEdit.hint = getString(R.string.busi_mg7_password_hint_149)

            binding.serviceSettingLayout.authenticationLayout.visibility = View.VISIBLE
            // In HTTP mode the user name and password rows stay hidden unless the loaded auth_type
            // is "Basic", which bindHttpServiceSettingData decides.
            binding.serviceSettingLayout.userAccountInfoLayout.visibility = View.GONE
            binding.serviceSettingLayout.mqttTopicLayout.visibility = View.GONE

            common.protocol = "http"

            bindHttpServiceSettingData()
        }
    }

    private fun initFilterView() {
        binding.filterSettingLayout.apply {
            titleLayout.setOnClickListener(ClickProxy {
                if (binding.filterSettingLayout.contentLayout.visibility == View.VISIBLE) {
                    binding.filterSettingLayout.contentLayout.visibility = View.GONE
                    binding.filterSettingLayout.expandIv.setBackgroundResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_expand)
                } else {
                    binding.filterSettingLayout.contentLayout.visibility = View.VISIBLE
                    binding.filterSettingLayout.expandIv.setBackgroundResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_fold)
                }
            })

            macRegexEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The regex inputs write their trimmed text straight into common, with no checks
                // here or at commit.
                override fun afterTextChanged(s: Editable?) {
                    macRegexEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                    common.regex_mac = s.toString().trim()
                }
            })
            macRegexEditCleanIcon.setOnClickListener(ClickProxy {
                macRegexEdit.setText("")
            })

            rawDataEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    rawDataEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                    common.regex_raw = s.toString().trim()
                }
            })
            rawDataEditCleanIcon.setOnClickListener(ClickProxy {
                rawDataEdit.setText("")
            })

            rssiSeekbar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
                // For example, progress 20 gives rssiRange[20] = 50, the label "-50dBm" and
                // common.rssi = -50. Progress 70 gives 100, shown as "-100dBm" but stored as 0.
                override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                    rssiTv.text = "-${rssiRange[p1]}dBm"
                    if (rssiRange[p1] == 100){
                        common.rssi = 0
                    } else {
                        common.rssi = -rssiRange[p1]
                    }
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {}

                override fun onStopTrackingTouch(p0: SeekBar?) {}
            })
            // The starting value is written as -100 before progress is set. If setting progress to
            // the last index changes the bar, the listener above runs and replaces it with 0. Max
            // is 100 - 30 = 70, equal to lastIndex, so every progress value is a valid list index.
            common.rssi = -rssiRange[rssiRange.lastIndex]
            rssiSeekbar.max = rssiRange.last() - rssiRange.first()
            rssiSeekbar.progress = rssiRange.lastIndex
            rssiTv.text = "-${rssiRange[rssiRange.lastIndex]}dBm"

            macRecyclerView.apply {
                layoutManager = GridLayoutManager(context, 2)
                adapter = macAdapter
            }

            // Opens the filter conditions page with the current list and a limit of 10 entries;
            // the result returns through launcherActivityResultForPageFinished.
            ivMacAdd.setOnClickListener(ClickProxy {
                val intent = DRouter.build("/mg7/filter_conditions_activity")
                    .putStringArrayList(
                        "KEY_CONDITIONS_LIST_VALUE",
                        filterMACList as ArrayList<String>
                    )
                    .putExtra("KEY_FILTER_LIMIT_MAX_COUNT", 10)
                intent.setActivityResultLauncher(launcherActivityResultForPageFinished)
                intent.start(this@GatewayParamsConfigActivity)
            })

            //扫描二维码获取mac地址回调
            ivMacScan.setOnClickListener(ClickProxy {
                requestCameraPermission()
            })

            filterSettingCheckbox.visibility = View.GONE
            rssiCheckbox.visibility = View.GONE
            macFilterCheckbox.visibility = View.GONE
            macRegexCheckbox.visibility = View.GONE
            rawDataCheckbox.visibility = View.GONE
        }
    }

    /**
     * PermissionX shows the reason dialog before the system prompt and sends permanent denials to
     * a settings dialog. The scanner opens only when camera access is granted; otherwise a toast
     * is shown.
     */
    private fun requestCameraPermission() {
        PermissionX.init(this@GatewayParamsConfigActivity)
            .permissions(
                Manifest.permission.CAMERA
            )
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                if (beforeRequest) {
                    scope.showRequestReasonDialog(
                        deniedList,
                        getString(R.string.busi_mg7_request_camera_message_permission),
                        getString(com.melrelix.v3.base.platform.common.R.string.common_ok),
                        getString(com.melrelix.v3.base.platform.common.R.string.common_cancel)
                    )

                } else {
                    // After a denial the reason callback only shows a toast, and no further
                    // request is made from here.
                    ToastUtils.showShort(getString(R.string.busi_mg7_request_camera_permission_reject))
                }
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(R.string.busi_mg7_request_camera_permission_by_setting),
                    getString(com.melrelix.v3.base.platform.common.R.string.common_ok),
                    getString(com.melrelix.v3.base.platform.common.R.string.common_cancel)
                )
            }
            .request { allGranted, grantedList, _ ->
                if (allGranted) {
                    gotoScanMac()
                } else {
                    ToastUtils.showShort(getString(R.string.busi_mg7_request_camera_permission_reject))
                }
            }
    }

    /**
     * Passes the current MAC list and a 10-entry limit to the scanning page; the answer arrives in
     * launcherActivityResultForScan.
     */
    private fun gotoScanMac() {
        val intent = DRouter.build("/scan_qrcode/multi_scanning_activity")
            .putStringArrayList(
                "KEY_MAC_FILTER_VALUE",
                filterMACList as ArrayList<String>
            )
            .putExtra(
                "KEY_FILTER_LIMIT_MAX_COUNT",
                10
            )

        intent.setActivityResultLauncher(launcherActivityResultForScan)
        intent.start(this@GatewayParamsConfigActivity)
    }

    /**
     * Joins with ";" and no trailing separator: ["A","B","C"] gives "A;B;C", a single entry gives
     * just that entry, and an empty list gives "".
     */
    private fun addSpecialMacList() {
        val builder = StringBuilder()
        for (i in filterMACList.indices) {
            builder.append(filterMACList[i])
            if (i != filterMACList.size - 1) {
                builder.append(";")
            }
        }
        common.mac_list = builder.toString()
    }

    private fun initOtherSettingView() {
        binding.otherSettingLayout.apply {
            titleLayout.setOnClickListener(ClickProxy {
                if (binding.otherSettingLayout.contentLayout.visibility == View.VISIBLE) {
                    binding.otherSettingLayout.contentLayout.visibility = View.GONE
                    binding.otherSettingLayout.expandIv.setBackgroundResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_expand)
                } else {
                    binding.otherSettingLayout.contentLayout.visibility = View.VISIBLE
                    binding.otherSettingLayout.expandIv.setBackgroundResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_fold)
                }
            })
            uploadIntervalEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    uploadIntervalEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                    // For example, "0" and "abc" both become 0 through toIntOrNull, which is
                    // outside 1..600, so a toast is shown and upload_interval is not changed. An
                    // empty box stores 1. Commit re-checks the text against the same range.
                    if (!s.toString().isBlank() && (s.toString().trim().toIntOrNull() ?: 0) !in 1..600) {
                        ToastUtils.showShort(getString(R.string.busi_mg7_upload_interval_range_message))
                        return
                    }
                    common.upload_interval = if (s.toString().isEmpty()) 1 else s?.toString()?.toInt() ?: 1
                }
            })
            uploadIntervalEditCleanIcon.setOnClickListener(ClickProxy {
                uploadIntervalEdit.setText("")
            })

            scanIntervalEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    scanIntervalEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                    // The watcher accepts 1..10000, and an empty box stores 100.
                    // checkOutParameterAndCommit requires 10..10000, so a value such as 5 is
                    // stored here but stopped at commit.
                    if (!s.toString().isBlank() && (s.toString().trim().toIntOrNull() ?: 0) !in 1..10000) {
                        ToastUtils.showShort(getString(R.string.busi_mg7_scan_interval_range_message))
                        return
                    }
                    scan?.also {
                        it.itvl = if (s.toString().isEmpty()) 100 else s?.toString()?.toInt() ?: 100
                    } ?: run {
                        scan = RequestScan().also {
                            it.itvl = if (s.toString().isEmpty()) 100 else s?.toString()?.toInt() ?: 100
                        }
                    }
                }
            })
            scanIntervalEditCleanIcon.setOnClickListener(ClickProxy {
                scanIntervalEdit.setText("")
            })

            scanWindowEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    scanWindowEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                    // Same rules as the scan interval: 1..10000 is stored, an empty box means 100,
                    // and commit applies 10..10000 plus the window-not-above-interval check.
                    if (!s.toString().isBlank() && (s.toString().trim().toIntOrNull() ?: 0) !in 1..10000) {
                        ToastUtils.showShort(getString(R.string.busi_mg7_scan_window_range_message))
                        return
                    }
                    scan?.also {
                        it.window = if (s.toString().isEmpty()) 100 else s?.toString()?.toInt() ?: 100
                    } ?: run {
                        scan = RequestScan().also {
                            it.window = if (s.toString().isEmpty()) 100 else s?.toString()?.toInt() ?: 100
                        }
                    }
                }
            })
            scanWindowEditCleanIcon.setOnClickListener(ClickProxy {
                scanWindowEdit.setText("")
            })

            // The LED box is stored as led_on 1 or 0. If isChecked = true below flips the box,
            // other is created with led_on 1.
            ledCheckbox.setOnCheckedChangeListener { _, isChecked ->
                other?.also {
                    it.led_on = if (isChecked) 1 else 0
                } ?: run {
                    other = RequestOther().also {
                        it.led_on = if (isChecked) 1 else 0
                    }
                }
            }
            ledCheckbox.isChecked = true

            timezoneEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    timezoneEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                    // The timezone and NTP inputs store trimmed text; commit blocks only a
                    // non-null empty value, and only when other exists.
                    other?.also {
                        it.timezone = s.toString().trim()
                    } ?: run {
                        other = RequestOther().also {
                            it.timezone = s.toString().trim()
                        }
                    }
                }
            })
            timezoneEditCleanIcon.setOnClickListener(ClickProxy {
                timezoneEdit.setText("")
            })

            ntpServerEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    ntpServerEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                    other?.also {
                        it.timeserver = s.toString().trim()
                    } ?: run {
                        other = RequestOther().also {
                            it.timeserver = s.toString().trim()
                        }
                    }
                }
            })
            ntpServerEditCleanIcon.setOnClickListener(ClickProxy {
                ntpServerEdit.setText("")
            })

            otherSettingCheckbox.visibility = View.GONE
            uploadIntervalCheckbox.visibility = View.GONE
            scanIntervalCheckbox.visibility = View.GONE
            scanWindowCheckbox.visibility = View.GONE
            ledRightCheckbox.visibility = View.GONE
            timezoneCheckbox.visibility = View.GONE
            ntpServerCheckbox.visibility = View.GONE
        }
    }

    /**
     * Splits mqtt_url only when all three MQTT save strings are empty, which bindDataWithView
     * ensures after a fetch; otherwise earlier edits are restored. Each setText fires the
     * watchers, which write the values back into mqtt and the save strings, and setSelection moves
     * the cursor to the end.
     */
    private fun bindMqttServiceSettingData() {
        mqtt?.also { bindData ->
            binding.serviceSettingLayout.certificateCheckbox.isChecked = bindData.use_ssl == 1

            if (mqttSchemeSave.isEmpty() && mqttUrlSave.isEmpty() && mqttUrlPortSave.isEmpty()) {
                val splitString = splitMqttUrl(bindData.mqtt_url)
                mqttSchemeSave = "${splitString[0]}://"
                mqttUrlSave = splitString[1]
                mqttUrlPortSave = splitString[2]
            }

            // The lookup is in the list switchMenu has just installed, and it returns -1 when the
            // saved scheme is not in that array.
            val position = schemeList.indexOf(mqttSchemeSave)
            binding.serviceSettingLayout.spinner.setSelection(position)

            binding.serviceSettingLayout.urlEdit.setText(mqttUrlSave)
            binding.serviceSettingLayout.urlEdit.setSelection(binding.serviceSettingLayout.urlEdit.text!!.length)

            binding.serviceSettingLayout.urlPortEdit.setText(mqttUrlPortSave)
            binding.serviceSettingLayout.urlPortEdit.setSelection(binding.serviceSettingLayout.urlPortEdit.text!!.length)

            binding.serviceSettingLayout.userNameEdit.setText(bindData.username ?: "")
            binding.serviceSettingLayout.userNameEdit.setSelection(binding.serviceSettingLayout.userNameEdit.text!!.length)

            binding.serviceSettingLayout.passwordEdit.setText(bindData.password ?: "")
            binding.serviceSettingLayout.passwordEdit.setSelection(binding.serviceSettingLayout.passwordEdit.text!!.length)

            binding.serviceSettingLayout.clientIDEdit.setText(bindData.client_id ?: "")
            binding.serviceSettingLayout.clientIDEdit.setSelection(binding.serviceSettingLayout.clientIDEdit.text!!.length)

            binding.serviceSettingLayout.publishTopicEdit.setText(bindData.publish_topic ?: "")
            binding.serviceSettingLayout.publishTopicEdit.setSelection(binding.serviceSettingLayout.publishTopicEdit.text!!.length)

            binding.serviceSettingLayout.subscribeTopicEdit.setText(bindData.subscribe_topic ?: "")
            binding.serviceSettingLayout.subscribeTopicEdit.setSelection(binding.serviceSettingLayout.subscribeTopicEdit.text!!.length)

            binding.serviceSettingLayout.replayTopicEdit.setText(bindData.response_topic ?: "")
            binding.serviceSettingLayout.replayTopicEdit.setSelection(binding.serviceSettingLayout.replayTopicEdit.text!!.length)

            // qos 1 and 2 select their buttons; null or any other value selects QoS0.
            binding.serviceSettingLayout.qosRadioGroup.check(when(bindData.qos){
                1 -> R.id.QoS1_radioBtn
                2 -> R.id.QoS2_radioBtn
                else -> R.id.QoS0_radioBtn
            })

            // A null keepalive is shown as 120, the same value the watcher stores for an empty
            // box.
            binding.serviceSettingLayout.keepAliveEdit.setText((bindData.keepalive ?: 120).toString())
            binding.serviceSettingLayout.keepAliveEdit.setSelection(binding.serviceSettingLayout.keepAliveEdit.text!!.length)

            binding.serviceSettingLayout.offlineMessageEdit.setText(bindData.lwt_msg ?: "")
            binding.serviceSettingLayout.offlineMessageEdit.setSelection(binding.serviceSettingLayout.offlineMessageEdit.text!!.length)
        }
    }

    private fun bindHttpServiceSettingData() {
        http?.also { bindData ->
            binding.serviceSettingLayout.certificateCheckbox.isChecked = bindData.use_ssl == 1

            if (httpSchemeSave.isEmpty() && httpUrlSave.isEmpty()) {
                val splitString = splitHttpUrl(bindData.http_url)
                httpSchemeSave = "${splitString[0]}://"
                if (!splitString[1].isBlank() && !splitString[2].isBlank()){
                    httpUrlSave = splitString[1] + ":" + splitString[2]
                } else if (!splitString[1].isBlank() && splitString[2].isEmpty()){
                    httpUrlSave = splitString[1]
                }
            }

            val position = schemeList.indexOf(httpSchemeSave)
            binding.serviceSettingLayout.spinner.setSelection(position)

            binding.serviceSettingLayout.urlEdit.setText(httpUrlSave)
            binding.serviceSettingLayout.urlEdit.setSelection(binding.serviceSettingLayout.urlEdit.text!!.length)

            binding.serviceSettingLayout.authenticationRadioGroup.check(when(bindData.auth_type){
                "Basic" -> R.id.Basic_radioBtn
                "None" -> R.id.None_radioBtn
                else -> R.id.None_radioBtn
            })

            // The user name and password rows show only for "Basic"; a null auth_type hides them
            // and checks None.
            binding.serviceSettingLayout.userAccountInfoLayout.visibility = if (bindData.auth_type != "Basic"){
                View.GONE
            } else {
                View.VISIBLE
            }

            binding.serviceSettingLayout.userNameEdit.setText(bindData.username ?: "")
            binding.serviceSettingLayout.userNameEdit.setSelection(binding.serviceSettingLayout.userNameEdit.text!!.length)

            binding.serviceSettingLayout.passwordEdit.setText(bindData.password ?: "")
            binding.serviceSettingLayout.passwordEdit.setSelection(binding.serviceSettingLayout.passwordEdit.text!!.length)
        }
    }

    /**
     * Splits on every ":" and uses at most three pieces. "mqtts" becomes "ssl" and anything else
     * "tcp". The second piece loses "//", and pieces past the third are dropped. A second piece
     * shorter than 2 characters gives an empty host: "mqtt:x" yields ["tcp","",""].
     */
    private fun splitMqttUrl(scheme: String?): ArrayList<String> {
        val list = ArrayList<String>(3)
        if (scheme.isNullOrEmpty()) {
            list.add(0, "")
            list.add(1, "")
            list.add(2, "")
        } else {
            val split = scheme.split(":")
            if (split.size < 2) {
                list.add(0, "")
                list.add(1, "")
                list.add(2, "")
                return list
            }

            if (split[0] == "mqtts") {
                list.add(0, "ssl")
            } else {
                list.add(0, "tcp")
            }

            if (split[1].length >= 2) {
                list.add(1, split[1].replace("//", ""))
            } else {
                list.add(1, "")
            }

            if (split.size < 3){
                list.add(2, "")
            } else {
                list.add(2, split[2])
            }
        }
        return list
    }

    /**
     * Follows the same rules as splitMqttUrl but keeps "https" or "http" as the scheme. The third
     * piece carries the port and the path together, so "8080/a" stays whole. Text after any
     * further ":" in the path is dropped.
     */
    private fun splitHttpUrl(scheme: String?): ArrayList<String> {
        val list = ArrayList<String>(3)
        if (scheme.isNullOrEmpty()) {
            list.add(0, "")
            list.add(1, "")
            list.add(2, "")
        } else {
            val split = scheme.split(":")
            if (split.size < 2) {
                list.add(0, "")
                list.add(1, "")
                list.add(2, "")
                return list
            }

            if (split[0] == "https") {
                list.add(0, "https")
            } else {
                list.add(0, "http")
            }

            if (split[1].length >= 2) {
                list.add(1, split[1].replace("//", ""))
            } else {
                list.add(1, "")
            }

            if (split.size < 3){
                list.add(2, "")
            } else {
                list.add(2, split[2])
            }
        }
        return list
    }

    /**
     * A null scan or other leaves those inputs as they are. led_on null counts as on, because null
     * != 0. A missing timezone or time server shows a fixed default, which the watchers then write
     * into other.
     */
    private fun bindOtherSettingData() {
        scan?.also { bindData ->
            binding.otherSettingLayout.scanIntervalEdit.setText((bindData.itvl ?: 100).toString())
            binding.otherSettingLayout.scanIntervalEdit.setSelection(binding.otherSettingLayout.scanIntervalEdit.text!!.length)

            binding.otherSettingLayout.scanWindowEdit.setText((bindData.window ?: 100).toString())
            binding.otherSettingLayout.scanWindowEdit.setSelection(binding.otherSettingLayout.scanWindowEdit.text!!.length)
        }

        other?.also { bindData ->
            binding.otherSettingLayout.ledCheckbox.isChecked = bindData.led_on != 0

            binding.otherSettingLayout.timezoneEdit.setText(bindData.timezone  ?: "UTC-8")
            binding.otherSettingLayout.timezoneEdit.setSelection(binding.otherSettingLayout.timezoneEdit.text!!.length)

            binding.otherSettingLayout.ntpServerEdit.setText(bindData.timeserver ?: "cn.pool.ntp.org")
            binding.otherSettingLayout.ntpServerEdit.setSelection(binding.otherSettingLayout.ntpServerEdit.text!!.length)
        }
    }

    private fun bindCommonSettingData() {
        common.also { bindData ->
            binding.gatewayMacTv.text = gatewayMac

            // A null upload_interval is shown as 1, matching the watcher's default for an empty
            // box.
            binding.otherSettingLayout.uploadIntervalEdit.setText((bindData.upload_interval ?: 1).toString())
            binding.otherSettingLayout.uploadIntervalEdit.setSelection(binding.otherSettingLayout.uploadIntervalEdit.text!!.length)

            var rssiIndex = rssiRange.lastIndex
            // A missing rssi value, and values outside 30..100 by magnitude, including 0, fall back
            // to the last index and show -100dBm.
            val rssi = bindData.rssi
            // For example, rssi -65 has magnitude 65, which is in range, giving index 35, progress
            // 35 and the label "-65dBm".
            if (rssi != null && rssiRange.contains(rssi.absoluteValue)){
                rssiIndex = rssiRange.indexOf(rssi.absoluteValue)
            }
            // If this changes the bar's progress, the seekbar listener runs and rewrites
            // common.rssi from the index, so a fallback to index 70 stores 0.
            binding.filterSettingLayout.rssiSeekbar.progress = rssiIndex
            binding.filterSettingLayout.rssiTv.text = "-${rssiRange[rssiIndex]}dBm"

            binding.filterSettingLayout.macRegexEdit.setText(bindData.regex_mac ?: "")
            binding.filterSettingLayout.macRegexEdit.setSelection(binding.filterSettingLayout.macRegexEdit.text!!.length)

            binding.filterSettingLayout.rawDataEdit.setText(bindData.regex_raw?: "")
            binding.filterSettingLayout.rawDataEdit.setSelection(binding.filterSettingLayout.rawDataEdit.text!!.length)

            if (!TextUtils.isEmpty(bindData.mac_list)) {
                // The server string is uppercased and split on ";", so "ab;cd" fills the grid with
                // "AB" and "CD". common.mac_list itself is not rewritten here and keeps the
                // server's casing until the list is edited. An empty value clears the grid.
                val list = bindData.mac_list?.uppercase()?.split(";")
                list?.also {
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

    private fun initBottomButton() {
        //上一步
        binding.previousBtn.setOnClickListener(ClickProxy {
            // Leaves without saving; edits exist only in this activity's fields.
            finish()
        })
        //配置网关
        binding.configBtn.setOnClickListener(ClickProxy {
            checkOutParameterAndCommit()
        })
    }

    private fun getGatewayConfigParams() {
        // Runs on the main dispatcher with a loading dialog around the request. The result is
        // bound only when it is non-null with code 200; otherwise the form stays as it was and no
        // message is shown.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result = mHttpViewModel.getConfig(gatewayIp)
            LoadingDialogUtil.dismissLoadingDialog()
            result?.also {
                if (it.code == 200) {
                    bindDataWithView(it)
                }
            }
        }
    }

    private fun bindDataWithView(configResponse: ConfigResponse) {
        // The five save strings are cleared first so the bind functions re-split the URLs from the
        // fresh objects instead of restoring old edits.
        httpSchemeSave = ""
        httpUrlSave = ""
        mqttSchemeSave = ""
        mqttUrlSave = ""
        mqttUrlPortSave = ""

        // Each section is copied field by field into the existing object, created when null, so
        // the objects keep their identity. Sections missing from the response keep their current
        // values.
        configResponse.common?.also {
            common.also { common ->
                common.protocol = it.protocol
                common.rssi = it.rssi
                common.regex_mac = it.regex_mac
                common.regex_raw = it.regex_raw
                common.mac_list = it.mac_list
                common.upload_interval = it.upload_interval
            }
        }

        configResponse.mqtt?.also {
            (mqtt ?: RequestMqtt().also { created -> mqtt = created }).also { mqtt ->
                mqtt.mqtt_url = it.mqtt_url
                mqtt.keepalive = it.keepalive
                mqtt.qos = it.qos
                mqtt.publish_topic_radar = it.publish_topic_radar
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

        configResponse.http?.also {
            (http ?: RequestHttp().also { created -> http = created }).also { http ->
                http.http_url = it.http_url
                http.auth_type = it.auth_type
                http.username = it.username
                http.password = it.password
                http.use_ssl = it.use_ssl
            }
        }

        configResponse.other?.also {
            (other ?: RequestOther().also { created -> other = created }).also { other ->
                other.led_on = it.led_on
                other.timeserver = it.timeserver
                other.timezone = it.timezone
                other.wifi_force = it.wifi_force
                other.radar_trigger = it.radar_trigger
            }
        }

        configResponse.scan?.also {
            (scan ?: RequestScan().also { created -> scan = created }).also { scan ->
                scan.scan_on = it.scan_on
                scan.itvl = it.itvl
                scan.window = it.window
                scan.passive = it.passive
                scan.filter_duplicates = it.filter_duplicates
            }
        }

        // Wi-Fi settings are loaded into wifi, but commitSetting passes wifi = null to setConfig.
        configResponse.wifi?.also {
            (wifi ?: RequestWifi().also { created -> wifi = created }).also { wifi ->
                wifi.ssid = it.ssid
                wifi.password = it.password
                wifi.bssid_set = it.bssid_set
                wifi.bssid = it.bssid
            }
        }

        // A protocol other than "mqtt" or "http", null included, skips switchMenu, which leaves
        // the current tab and its inputs unbound.
        when(common.protocol){
            "mqtt" -> {
                switchMenu("mqtt")
            }
            "http" -> {
                switchMenu("http")
            }
        }

        bindCommonSettingData()

        bindOtherSettingData()
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Values are read from the
     * save strings, the request objects or the raw input text, depending on the field. The topic,
     * timezone and time-server checks block only a non-null empty string, so a null mqtt or other
     * passes them.
     */
    private fun checkOutParameterAndCommit() {
        when(common.protocol){
            "mqtt" -> {
                //判断服务器地址
                if (mqttUrlSave.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mg7_please_input_service_url))
                    return
                }

                //判断端口号
                if (mqttUrlPortSave.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mg7_please_input_service_url_port))
                    return
                }

                //判断Publish topic
                if (mqtt?.publish_topic?.isEmpty() == true) {
                    ToastUtils.showShort(getString(R.string.busi_mg7_please_input_publish_topic))
                    return
                }

                //判断Subscribe topic
                if (mqtt?.subscribe_topic?.isEmpty() == true) {
                    ToastUtils.showShort(getString(R.string.busi_mg7_please_input_subscribe_topic))
                    return
                }

                //判断Response topic
                if (mqtt?.response_topic?.isEmpty() == true) {
                    ToastUtils.showShort(getString(R.string.busi_mg7_please_input_response_topic))
                    return
                }

                // The raw text is checked again because the watchers leave the stored value
                // unchanged on bad input while the box still shows it.
                if (binding.serviceSettingLayout.keepAliveEdit.text.toString().isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mg7_keep_alive_range_null_message))
                    return
                }

                // Repeats the watcher's bound: text above Int.MAX_VALUE as a Long is refused.
                if (binding.serviceSettingLayout.keepAliveEdit.text.toString().trim().toLong() > Int.MAX_VALUE) {
                    ToastUtils.showShort(getString(R.string.busi_mg7_keep_alive_range_message))
                    return
                }
            }

            "http" -> {
                //判断服务器地址
                if (httpUrlSave.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mg7_please_input_service_url))
                    return
                }
            }
        }

        if (binding.otherSettingLayout.uploadIntervalEdit.text.toString().isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mg7_upload_interval_range_null_message))
            return
        } else {
            // Upload interval must be 1..600; unparsable text counts as 0 and fails.
            val value = binding.otherSettingLayout.uploadIntervalEdit.text.toString().trim().toIntOrNull() ?: 0
            if (value < 1 || value > 600) {
                ToastUtils.showShort(getString(R.string.busi_mg7_upload_interval_range_message))
                return
            }
        }

        if (binding.otherSettingLayout.scanIntervalEdit.text.toString().isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mg7_scan_interval_range_null_message))
            return
        } else {
            val value = binding.otherSettingLayout.scanIntervalEdit.text.toString().trim().toIntOrNull() ?: 0
            // Commit requires 10..10000 for the scan interval, a tighter lower bound than the
            // watcher's 1.
            if (value < 10 || value > 10000) {
                ToastUtils.showShort(getString(R.string.busi_mg7_scan_interval_range_message))
                return
            }
        }

        if (binding.otherSettingLayout.scanWindowEdit.text.toString().isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mg7_scan_window_range_null_message))
            return
        } else {
            val windowValue = binding.otherSettingLayout.scanWindowEdit.text.toString().trim().toIntOrNull() ?: 0
            val intervalValue = binding.otherSettingLayout.scanIntervalEdit.text.toString().trim().toIntOrNull() ?: 0
            if (windowValue < 10 || windowValue > 10000) {
                ToastUtils.showShort(getString(R.string.busi_mg7_scan_window_range_message))
                return
            }
            // For example, a window of 200 with an interval of 100 is refused, while a window of
            // 100 with an interval of 200 passes.
            if (windowValue > intervalValue) {
                ToastUtils.showShort(getString(R.string.busi_mg7_scan_window_less_than_interval))
                return
            }
        }

        //判断时区
        if (other?.timezone?.isEmpty() == true) {
            ToastUtils.showShort(getString(R.string.busi_mg7_timezone_null_hint))
            return
        }

        //判断NTP服务器
        if (other?.timeserver?.isEmpty() == true) {
            ToastUtils.showShort(getString(R.string.busi_mg7_server_null_hint))
            return
        }

        //如果是selectedProtocol是MQTT，再拼合mqtt的地址，如果是HTTP，拼合http的地址
        if (selectedProtocol == "mqtt") {
            mqtt?.also {
                it.mqtt_url =
                    if (mqttSchemeSave == "tcp://") "mqtt://$mqttUrlSave:$mqttUrlPortSave" else if (mqttSchemeSave == "ssl://") {
                        "mqtts://$mqttUrlSave:$mqttUrlPortSave"
                    } else "mqtt://$mqttUrlSave:$mqttUrlPortSave"
            } ?: run {
                mqtt = RequestMqtt().also {
                    it.mqtt_url =
                        if (mqttSchemeSave == "tcp://") "mqtt://$mqttUrlSave:$mqttUrlPortSave" else if (mqttSchemeSave == "ssl://") {
                            "mqtts://$mqttUrlSave:$mqttUrlPortSave"
                        } else "mqtt://$mqttUrlSave:$mqttUrlPortSave"
                }
            }

            // The inactive HTTP address is rebuilt only when both of its parts are non-empty.
            // After a fetch they are filled only if the HTTP tab was shown, so otherwise http_url
            // keeps the loaded value.
            if (httpSchemeSave.isNotEmpty() && httpUrlSave.isNotEmpty()) {
                http?.also {
                    it.http_url = httpSchemeSave + httpUrlSave
                } ?: run {
                    http = RequestHttp().also {
                        it.http_url = httpSchemeSave + httpUrlSave
                    }
                }
            }
        } else if (selectedProtocol == "http") {
            http?.also {
                it.http_url = httpSchemeSave + httpUrlSave
            } ?: run {
                http = RequestHttp().also {
                    it.http_url = httpSchemeSave + httpUrlSave
                }
            }

            // The inactive MQTT address is rebuilt only when all three parts are non-empty,
            // following the same rule as the HTTP case above.
            if (mqttSchemeSave.isNotEmpty() && mqttUrlSave.isNotEmpty() && mqttUrlPortSave.isNotEmpty()) {
                mqtt?.also {
                    it.mqtt_url =
                        if (mqttSchemeSave == "tcp://") "mqtt://$mqttUrlSave:$mqttUrlPortSave" else if (mqttSchemeSave == "ssl://") {
                            "mqtts://$mqttUrlSave:$mqttUrlPortSave"
                        } else "mqtt://$mqttUrlSave:$mqttUrlPortSave"
                } ?: run {
                    mqtt = RequestMqtt().also {
                        it.mqtt_url =
                            if (mqttSchemeSave == "tcp://") "mqtt://$mqttUrlSave:$mqttUrlPortSave" else if (mqttSchemeSave == "ssl://") {
                                "mqtts://$mqttUrlSave:$mqttUrlPortSave"
                            } else "mqtt://$mqttUrlSave:$mqttUrlPortSave"
                    }
                }
            }
        }

        showConfirmTipDialog()
    }

    private fun showConfirmTipDialog() {
        // The save runs only from the positive button; the negative button just closes the dialog.
        DialogUtil.showCommonDialog(
            this@GatewayParamsConfigActivity,
            getString(R.string.busi_mg7_config_gateway),
            getString(R.string.busi_mg7_whether_change_configuration),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                commitSetting()
            },
            negativeAction = { dialog -> dialog.dismiss() }
        )
    }

    private fun commitSetting() {
        // All request objects except wifi are sent in one call. On msgCode 200 a success toast is
        // shown, the reboot call is awaited and the device list opens. Any other code shows a
        // failure toast and stays on the page.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result = mHttpViewModel.setConfig(
                this@GatewayParamsConfigActivity,
                gatewayIp,
                common = common,
                http = http,
                mqtt = mqtt,
                other = other,
                scan = scan,
                wifi = null
            )
            LoadingDialogUtil.dismissLoadingDialog()

            when (result.msgCode) {
                200 -> {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
                    //配置成功，调retboot接口
                    val resultReboot = mHttpViewModel.reboot(this@GatewayParamsConfigActivity, gatewayIp)
                    // Navigation follows the reboot call whatever that call returns.
                    DRouter.build("/mg7/device_list_activity")
                        .start(this@GatewayParamsConfigActivity)
                }
                else -> {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Toasts that are still pending are cancelled so none appear after this screen is gone.
        ToastUtils.cancel()
    }
}
