package com.melrelix.gateway.busi_mg3_4.view.activity

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import com.blankj.utilcode.util.ToastUtils
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.app.Constant
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityGatewayConfigParamsBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.valnora.lib.common.http.entity.RequestCommon
import com.valnora.lib.common.http.entity.RequestHttp
import com.valnora.lib.common.http.entity.RequestMqtt

class GatewayParamsConfigActivity : BaseV3PlatformActivity<BusiMg3ActivityGatewayConfigParamsBinding>() {

    private var isBatchConfig: Boolean = false
    private lateinit var common: RequestCommon
    private var mqtt: RequestMqtt? = null
    private var http: RequestHttp? = null
    private var selectedProtocol: String? = null
    private var mqttUrlSave: String? = null
    private var mqttUrlPortSave: String? = null
    private var httpUrlSave: String? = null
    private var chooseSchemeType: String? = null


    /**
     * Per-field batch flags for the MQTT section, keyed by the same names the request fields use
     * (for example "client_id", "qos"); written only when isBatchConfig is true.
     */
    private lateinit var mqttMaps: MutableMap<String, Boolean>
    /**
     * Per-field batch flags for the HTTP section, keyed like mqttMaps ("http_url", "auth_type",
     * "username", "password").
     */
    private lateinit var httpMaps: MutableMap<String, Boolean>

    private lateinit var spinnerItemSelectedListener: AdapterView.OnItemSelectedListener
    private lateinit var certificateRightCheckboxListener: CompoundButton.OnCheckedChangeListener
    private lateinit var serviceSettingCheckedChangListener: CompoundButton.OnCheckedChangeListener

    /**
     * Sets up the service settings section: the server URL, MQTT and HTTP fields with their clear icons,
     * the authentication and QoS choices, and, in batch mode, the checkboxes that record which values are sent.
     */
    private fun initServiceSettingView() {
        // The title bar toggles the content between VISIBLE and GONE, and the arrow icon is
        // swapped to match.
        binding.serviceSettingLayout.titleLayout.setOnClickListener(ClickProxy {
            if (binding.serviceSettingLayout.contentLayout.visibility == View.VISIBLE) {
                binding.serviceSettingLayout.contentLayout.visibility = View.GONE
                binding.serviceSettingLayout.expandIv.setBackgroundResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_expand)
            } else {
                binding.serviceSettingLayout.contentLayout.visibility = View.VISIBLE
                binding.serviceSettingLayout.expandIv.setBackgroundResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_fold)
            }
        })


        binding.serviceSettingLayout.mqttMenuLayout.setOnClickListener(ClickProxy {
            switchMenu("mqtt")
        })

        binding.serviceSettingLayout.httpMenuLayout.setOnClickListener(ClickProxy {
            switchMenu("http")
        })

        // The 136-character limit is also formatted into the hint; change both together.
        binding.serviceSettingLayout.urlEdit.filters = arrayOf(InputFilter.LengthFilter(136))
        binding.serviceSettingLayout.urlEdit.hint = String.format(getString(R.string.busi_mg3_input_service_url), 136)

        binding.serviceSettingLayout.urlEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.serviceSettingLayout.urlEditCleanIcon.visibility =
                    if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE

                // The URL is saved per protocol, so each protocol keeps its own text when the menu
                // switches. If selectedProtocol is null or any other value, the edit is shown but
                // not saved.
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

        binding.serviceSettingLayout.urlEditCleanIcon.setOnClickListener(ClickProxy {
            binding.serviceSettingLayout.urlEdit.setText("")
        })

        binding.serviceSettingLayout.urlPortEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // Only MQTT keeps a port; under HTTP the typed port is not saved anywhere.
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


        // The spinner is filled for the current protocol before its selection listener is
        // assigned.
        refreshSpinnerData(selectedProtocol)
        binding.serviceSettingLayout.spinner.onItemSelectedListener = spinnerItemSelectedListener

        // Authentication applies only to HTTP; it is hidden for MQTT and when no protocol is set.
        binding.serviceSettingLayout.authenticationLayout.visibility =
            if (selectedProtocol == "mqtt") View.GONE else if (selectedProtocol == "http") View.VISIBLE else View.GONE

        binding.serviceSettingLayout.authenticationRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            binding.serviceSettingLayout.userAccountInfoLayout.visibility =
                if (checkedId == R.id.Basic_radioBtn) View.VISIBLE else if (checkedId == R.id.None_radioBtn) View.GONE else View.VISIBLE

            // mqtt and http are created on first use by whichever listener writes to them first,
            // so the `!!` that follows cannot hit null.
            if (http == null) {
                http = RequestHttp()
            }
            // Any checked id other than Basic_radioBtn, including a cleared group, is stored as
            // "None". The account layout above, however, is shown for every id except
            // None_radioBtn.
            http!!.auth_type = if (checkedId == R.id.Basic_radioBtn) "Basic" else "None"
        }
        // Checking after the listener is attached runs it once, so auth_type starts as "None" and
        // http is created before any user input.
        binding.serviceSettingLayout.authenticationRadioGroup.check(R.id.None_radioBtn)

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
                        // Stored values are trimmed, but the clean icon reacts to the untrimmed
                        // text, so a field of only spaces shows the icon while storing "".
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

        binding.serviceSettingLayout.clientIDEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.serviceSettingLayout.clientIDEditCleanIcon.visibility =
                    if (p0.toString().isNotEmpty()) View.VISIBLE else View.GONE

                // Client ID, topics, keepalive and offline message always write into mqtt,
                // whatever protocol is selected.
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
        // Topic hints are built from Constant.deviceType, so the suggested topic follows the
        // device type.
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

                // Values above Integer.MAX_VALUE (2147483647) only raise a toast and leave
                // mqtt.keepalive at its previous value. For example "3000000000" is rejected,
                // while "60" is stored as 60. Parsing as Long first lets an out-of-range number be
                // compared instead of failing the Int parse.
                if (p0.toString().isNotBlank() && p0.toString().trim().toLong() > Integer.MAX_VALUE) {
                    ToastUtils.showShort(getString(R.string.busi_mg3_keep_alive_range_message))
                } else {
                    if (mqtt == null) {
                        mqtt = RequestMqtt()
                    }
                    // An empty field falls back to 120, so clearing the box stores 120 rather than
                    // leaving the old value.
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

        // The certificate flag goes to the object of the current protocol, stored as 1 or 0. Only
        // the HTTP branch also updates the QoS group.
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

        binding.serviceSettingLayout.qosRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (mqtt == null) {
                mqtt = RequestMqtt()
            }
            // Any id other than the three QoS buttons maps to 0.
            mqtt!!.qos = when (checkedId) {
                R.id.QoS0_radioBtn -> 0
                R.id.QoS1_radioBtn -> 1
                R.id.QoS2_radioBtn -> 2
                else -> 0
            }
        }
        // As with authentication, this check runs the listener and stores qos 0 in a newly created
        // mqtt.
        binding.serviceSettingLayout.qosRadioGroup.check(R.id.QoS0_radioBtn)

        // Batch mode attaches a listener to every per-field checkbox. After each change,
        // setServiceSettingCheckAll runs so the overall state stays in step with the maps.
        if (isBatchConfig) {
            binding.serviceSettingLayout.serverConfigCheckbox.setOnCheckedChangeListener(serviceSettingCheckedChangListener)
            binding.serviceSettingLayout.urlCheckbox.setOnCheckedChangeListener { _, isChecked ->
                when (chooseSchemeType) {
                    "ssl://" -> mqttMaps["mqtt_url"] = isChecked
                    "tcp://" -> mqttMaps["mqtt_url"] = isChecked
                    "https://" -> httpMaps["http_url"] = isChecked
                    "http://" -> httpMaps["http_url"] = isChecked
                }
                setServiceSettingCheckAll()
            }
            binding.serviceSettingLayout.authenticationCheckbox.setOnCheckedChangeListener { _, isChecked ->
                httpMaps["auth_type"] = isChecked
                setServiceSettingCheckAll()
            }
            // Username and password flags follow the current protocol. With no protocol selected,
            // the checkbox changes no map.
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
            // Outside batch mode the per-field checkboxes are hidden and get no listeners, so
            // mqttMaps and httpMaps are never written from here.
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

}
