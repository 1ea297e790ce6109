/*
 * Edits a connected device's MQTT settings over BLE. On start it reads the current connection and
 * topic settings through the scan view model and fills the form. The configure button checks the
 * form and builds a fresh MQTTNanoLink from it. With TLS on, the screen first asks the device for
 * a certificate directory and then uploads the CA, client certificate and key in that order, each
 * upload started from the previous one's success callback; only then are the connection and topic
 * settings written. File picks go through a permission request and the system document picker, and
 * the slot number in jumpForSelectFile decides which certificate field the returned file fills.
 * The connection-state observer is attached in onStart and removed in onStop, and a disconnect
 * closes the screen.
 */
package com.melrelix.v3.busi.mwc03.view.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.melrelix.ble.combine.base.config.FileUploadConfig
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.DeviceType
import com.melrelix.ble.combine.base.interfaces.OnFileUploadListener
import com.melrelix.ble.combine.base.utils.CertCheckerUtil
import com.melrelix.ble.combine.base.utils.LogUtil
import com.melrelix.mwc03.bean.MQTTNanoLink
import com.melrelix.mwc03.bean.MWC03Model
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.filter.InputFilterMinMax
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.utils.FileUtil
import com.melrelix.v3.busi.mwc03.databinding.BusiMwc03ActivityMqttConfigBinding
import com.melrelix.v3.busi.mwc03.view.activity.base.MWC03BaseActivity
import com.melrelix.v3.busi.mwc03.viewmodel.MWC03ScanViewModel
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.melrelix.v3.base.platform.common.R as CommonR
import com.melrelix.v3.busi.mwc03.R as Mwc03R

/**
 * The generic binding type is the layout inflated by getViewBinding, and the base activity exposes
 * it as binding to every method below.
 */
class MWC03MqttConfigActivity :
    MWC03BaseActivity<BusiMwc03ActivityMqttConfigBinding>() {

    /**
     * Set by changeSSLTLSSelect and by the sec value read back from the device. While true, the
     * configure click requires all three certificate paths and marks the link as TLS.
     */
    private var isEnableSSLTSL = false

    /**
     * Rebuilt from scratch on every configure click and null before the first one. If a check
     * fails partway, it keeps the fields set up to that point, but saveToDevice and saveConfig
     * only run after every check has passed.
     */
    private var mqttV4: MQTTNanoLink? = null

    private val mScanViewModel: MWC03ScanViewModel by viewModels()

    /**
     * Slot of the certificate being picked: 1 for CA, 2 for client certificate, 3 for client key,
     * and -1 until a pick button is pressed. Any value other than 1 to 3 makes handleFile read the
     * file name and then do nothing with it.
     */
    private var jumpForSelectFile = -1

    /**
     * Absolute local path of the chosen CA file. Empty means none is chosen; the clean icon resets
     * it and handleFile sets it.
     */
    private var selectCaFile = ""

    /**
     * Absolute local path of the chosen client certificate file. Empty means none is chosen.
     */
    private var selectClientCaFile = ""

    /**
     * Absolute local path of the chosen client key file. Empty means none is chosen.
     */
    private var selectClientKeyFile = ""

    /**
     * Device-side directory returned by getCertificatesPath. All three uploads of one save use it
     * as their devicePath, so it must be set before updateCertificatesCa starts the chain.
     */
    private var certificatesPaths = ""

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity starts. The callback handles only RESULT_OK with a non-null Uri, so a
     * cancelled picker leaves the form as it was.
     */
    private val launcherActivityResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Get Uri from Storage Access Framework.
                val fileUri = it.data?.data
                if (fileUri != null) {
                    // Perform operations on the document using its URI.
                    handleFile(fileUri)
                }
            }
        }

    override fun getViewBinding(): BusiMwc03ActivityMqttConfigBinding {
        return BusiMwc03ActivityMqttConfigBinding.inflate(
            layoutInflater
        )
    }

    /**
     * initData runs first so the view model holds the MAC address and device before the reads
     * below are launched. The listeners are attached before the reads fill the fields, so the
     * filled text also shows the clear icons.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initListener()
        initConfigListener()

        // getMQTTConnection invokes its action as soon as its own read returns, before it fills
        // any fields, so the topic read starts right after the connection read. The empty inner
        // lambda means nothing runs after the topic read, and the loading dialog opened by the
        // connection read is closed at the end of getMQTTTopic.
        getMQTTConnection {
            getMQTTTopic {

            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Attaching here and detaching in onStop means a disconnect only finishes the screen while
        // it is started; initLiveData runs again on every return to the foreground.
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    /**
     * Copies the MAC address into the view model, then picks the device type from the product id.
     * For example "0020" builds an MWC03_EUR model. Any other id, or a missing one, leaves
     * connectDevice as it was, while connectMacAddress is still overwritten, even with null.
     */
    private fun initData() {
        val intent = intent
        if (intent != null) {
            val macAddress = intent.getStringExtra("mac_key")
            val device_name =
                intent.getStringExtra("connected_device_type_device_name")
            val productID = intent.getStringExtra("connected_device_type_productid")
            mScanViewModel.connectMacAddress = macAddress

            when (productID) {
                "0010" -> {
                    mScanViewModel.connectDevice = MWC03Model(
                        macAddress,
                        device_name,
                        DeviceType.MWC03
                    )
                }
                "0020" -> {
                    mScanViewModel.connectDevice = MWC03Model(
                        macAddress,
                        device_name,
                        DeviceType.MWC03_EUR
                    )
                }
                "0021" -> {
                    mScanViewModel.connectDevice = MWC03Model(
                        macAddress,
                        device_name,
                        DeviceType.MWC03_USA
                    )
                }
            }
        }
    }

    private fun initToolbar() {
        // The toolbar is part of an included layout, so its binding is taken from the root view
        // rather than from the screen binding's own fields.
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(CommonR.string.common_mqtt_config)

        // Back navigation finishes without setting a result; only the disconnect path sets one.
        setToolbarReturnFun(toolbarBinding.toolbar, true) {
            finish()
        }
    }

    /**
     * Every text field follows one pattern: a watcher shows its clear icon only while the field
     * has text, the icon empties the field, and a filter array limits what can be typed.
     * Certificate fields differ because their real value is held in a separate path field, so
     * their clear icons reset that path as well.
     */
    private fun initListener() {
        binding.serverAddressEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.serverAddressCleanIcon.visibility = if (p0.toString().isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
        binding.serverAddressCleanIcon.setOnClickListener {
            // Setting empty text fires afterTextChanged, which hides the clear icon again, so the
            // click handler does not need to hide it.
            binding.serverAddressEt.setText("")
        }

        // Assigning filters replaces any filters set in the layout. The address keeps emoji and
        // Chinese characters out and stops at 255 characters.
        binding.serverAddressEt.filters = arrayOf(
            RegexUtil.emojiFilter,
            RegexUtil.cnCharFilter,
            InputFilter.LengthFilter(
                255
            )
        )


        binding.serverPortEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.serverPortCleanIcon.visibility = if (p0.toString().isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
        binding.serverPortCleanIcon.setOnClickListener {
            binding.serverPortEt.setText("")
        }

        // The port is limited to the 0 to 65535 range passed to InputFilterMinMax and to five
        // characters, which is exactly enough for 65535. The save step checks the same range again
        // before storing the text.
        binding.serverPortEt.filters = arrayOf(
            RegexUtil.emojiFilter,
            RegexUtil.specApnCharfilter,
            RegexUtil.specApnEnCharfilter,
            RegexUtil.specApnCnCharfilter,
            RegexUtil.cnCharFilter,
            InputFilterMinMax(
                "0",
                "65535"
            ),
            InputFilter.LengthFilter(
                5
            )
        )

        // The certificate pickers stay hidden until TLS is switched on, either by the user or by a
        // device that reports TLS.
        binding.selectFilesLayout.visibility = View.GONE

        // The check image and its label share one toggle, so a tap on either flips the state.
        binding.enableSslTlsCheck.setOnClickListener {
            changeSSLTLSSelect()
        }

        binding.enableSslTlsTv.setOnClickListener {
            changeSSLTLSSelect()
        }

        // The hint is reset and selectCaFile is emptied along with the text. Without emptying the
        // path, a cleared field would still pass the TLS check using the old file.
        binding.selectCaFileCleanIcon.setOnClickListener {
            binding.selectCaFileEt.setHint(CommonR.string.common_select_ca_file_hint)
            binding.selectCaFileEt.setText("")
            selectCaFile = ""
        }

        // This field shows only the file's display name; the path that is actually uploaded is
        // held in selectCaFile.
        binding.selectCaFileEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.selectCaFileCleanIcon.visibility = if (p0.toString().isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })

        // Same reset as the CA field, for the client certificate path held in selectClientCaFile.
        binding.selectClientCaFileCleanIcon.setOnClickListener {
            binding.selectClientCaFileEt.setHint(
                CommonR.string.common_select_client_ca_file_hint
            )
            binding.selectClientCaFileEt.setText("")
            selectClientCaFile = ""
        }

        binding.selectClientCaFileEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.selectClientCaFileCleanIcon.visibility = if (p0.toString().isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })

        // Same reset as the CA field, for the key path held in selectClientKeyFile.
        binding.selectClientKeyFileCleanIcon.setOnClickListener {
            binding.selectClientKeyFileEt.setHint(
                CommonR.string.common_select_client_key_file_hint
            )
            binding.selectClientKeyFileEt.setText("")
            selectClientKeyFile = ""
        }

        binding.selectClientKeyFileEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.selectClientKeyFileCleanIcon.visibility = if (p0.toString().isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })

        binding.heartBeatEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.heartBeatCleanIcon.visibility = if (p0.toString().isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
        binding.heartBeatCleanIcon.setOnClickListener {
            binding.heartBeatEt.setText("")
        }

        // The heart beat accepts 0 to 3600 and at most four characters; the save step checks the
        // same range before storing it as an Int.
        binding.heartBeatEt.filters = arrayOf(
            RegexUtil.emojiFilter,
            RegexUtil.specApnCharfilter,
            RegexUtil.specApnEnCharfilter,
            RegexUtil.specApnCnCharfilter,
            RegexUtil.cnCharFilter,
            InputFilterMinMax(
                "0",
                "3600"
            ),
            InputFilter.LengthFilter(
                4
            )
        )

        binding.clientIdEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.clientIdCleanIcon.visibility = if (p0.toString().isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
        binding.clientIdCleanIcon.setOnClickListener {
            binding.clientIdEt.setText("")
        }

        // Client id, user name and password only get a 255-character cap. They are optional, and
        // the save step stores them as empty strings when left blank.
        binding.clientIdEt.filters = arrayOf(
            InputFilter.LengthFilter(
                255
            )
        )

        binding.userNameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.userNameCleanIcon.visibility = if (p0.toString().isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
        binding.userNameCleanIcon.setOnClickListener {
            binding.userNameEt.setText("")
        }

        binding.userNameEt.filters = arrayOf(
            InputFilter.LengthFilter(
                255
            )
        )

        binding.pwdEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.pwdCleanIcon.visibility = if (p0.toString().isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
        binding.pwdCleanIcon.setOnClickListener {
            binding.pwdEt.setText("")
        }

        binding.pwdEt.filters = arrayOf(
            InputFilter.LengthFilter(
                255
            )
        )

        binding.dataReportTopicEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.dataReportTopicCleanIcon.visibility = if (p0.toString().isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
        binding.dataReportTopicCleanIcon.setOnClickListener {
            binding.dataReportTopicEt.setText("")
        }

        // All three topic fields share this filter set: emoji, Chinese characters and the
        // characters rejected by the MQTT-topic filters are blocked, with a 255-character cap.
        binding.dataReportTopicEt.filters = arrayOf(
            RegexUtil.emojiFilter,
            RegexUtil.specMqttTopicCharfilter,
            RegexUtil.specMqttTopicEnCharfilter,
            RegexUtil.specMqttTopicCnCharfilter,
            RegexUtil.cnCharFilter,
            InputFilter.LengthFilter(
                255
            )
        )

        binding.cmdRequestTopicEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.cmdRequestTopicCleanIcon.visibility = if (p0.toString().isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
        binding.cmdRequestTopicCleanIcon.setOnClickListener {
            binding.cmdRequestTopicEt.setText("")
        }

        binding.cmdRequestTopicEt.filters = arrayOf(
            RegexUtil.emojiFilter,
            RegexUtil.specMqttTopicCharfilter,
            RegexUtil.specMqttTopicEnCharfilter,
            RegexUtil.specMqttTopicCnCharfilter,
            RegexUtil.cnCharFilter,
            InputFilter.LengthFilter(
                255
            )
        )

        binding.cmdResponseTopicEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.cmdResponseTopicCleanIcon.visibility = if (p0.toString().isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
        binding.cmdResponseTopicCleanIcon.setOnClickListener {
            binding.cmdResponseTopicEt.setText("")
        }

        binding.cmdResponseTopicEt.filters = arrayOf(
            RegexUtil.emojiFilter,
            RegexUtil.specMqttTopicCharfilter,
            RegexUtil.specMqttTopicEnCharfilter,
            RegexUtil.specMqttTopicCnCharfilter,
            RegexUtil.cnCharFilter,
            InputFilter.LengthFilter(
                255
            )
        )


        // The numbers passed here are the slot values that handleFile matches on: 1 for CA, 2 for
        // client certificate, 3 for client key.
        binding.selectCaFileBt.setOnClickListener {
            jumpForSelectFile(1)
        }

        binding.selectClientCaFileBt.setOnClickListener {
            jumpForSelectFile(2)
        }

        binding.selectClientKeyFileBt.setOnClickListener {
            jumpForSelectFile(3)
        }
    }

    /**
     * The slot is stored before the permission request because the picker result arrives later
     * through launcherActivityResult, and handleFile reads the slot only then.
     */
    private fun jumpForSelectFile(jumpIndex: Int) {
        jumpForSelectFile = jumpIndex
        grantSDStoryPermissions()
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast: address,
     * port, TLS files, QoS, heart beat, then the three topics. Only when every required field
     * passes does saveToDevice run with the fully filled mqttV4.
     */
    private fun initConfigListener() {
        binding.configuration.setOnClickListener {
            mqttV4 = MQTTNanoLink()

            val serverAddress = binding.serverAddressEt.text.toString().trim()
            if (TextUtils.isEmpty(serverAddress)) {
                ToastUtils.showShort(getString(CommonR.string.common_server_address_not_null_tip))
                return@setOnClickListener
            } else {
                mqttV4!!.url = serverAddress
            }

            val serverPort = binding.serverPortEt.text.toString().trim()
            if (TextUtils.isEmpty(serverPort)) {
                ToastUtils.showShort(getString(CommonR.string.common_server_port_not_null_tip))
                return@setOnClickListener
            } else {
                // For example, a port of "8883" passes and is stored as text, while the heart beat
                // below is converted to an Int before it is stored.
                if (serverPort.toInt() < 0 ||
                    serverPort.toInt() > 65535) {
                    ToastUtils.showShort(getString(CommonR.string.common_server_port_over_range))
                    return@setOnClickListener
                } else {
                    mqttV4!!.port =serverPort
                }
            }

            // The default is "None", and it becomes "TLS" only after all three paths are present.
            // saveToDevice chooses its path by comparing this exact string.
            mqttV4!!.sec = "None"
            if (isEnableSSLTSL) {
                if (TextUtils.isEmpty(selectCaFile)) {
                    ToastUtils.showShort(getString(CommonR.string.common_select_ca_file_is_null))
                    return@setOnClickListener
                } else {
                    mqttV4!!.selectCaFile = selectCaFile
                }

                if (TextUtils.isEmpty(selectClientCaFile)) {
                    ToastUtils.showShort(getString(CommonR.string.common_select_client_ca_file_is_null))
                    return@setOnClickListener
                } else {
                    mqttV4!!.selectClientCaFile = selectClientCaFile
                }

                if (TextUtils.isEmpty(selectClientKeyFile)) {
                    ToastUtils.showShort(getString(CommonR.string.common_select_client_key_file_is_null))
                    return@setOnClickListener
                } else {
                    mqttV4!!.selectClientKeyFile = selectClientKeyFile
                }

                mqttV4!!.sec = "TLS"
            }

            // At least one QoS option must be checked. The mapping is MoreOnce to 0, LeastOnce to
            // 1 and OnlyOnce to 2; the checks run in that order, so the last checked option would
            // win if more than one were set.
            if (!binding.qosRadioMoreOnce.isChecked &&
                !binding.qosRadioLeastOnce.isChecked &&
                !binding.qosRadioOnlyOnce.isChecked) {
                ToastUtils.showShort(getString(CommonR.string.common_select_one_qos_is_null))
                return@setOnClickListener
            } else {
                if (binding.qosRadioMoreOnce.isChecked) {
                    mqttV4!!.qos = 0
                }

                if (binding.qosRadioLeastOnce.isChecked) {
                    mqttV4!!.qos = 1
                }

                if (binding.qosRadioOnlyOnce.isChecked) {
                    mqttV4!!.qos = 2
                }
            }

            val heartBeat = binding.heartBeatEt.text.toString().trim()
            if (TextUtils.isEmpty(heartBeat)) {
                ToastUtils.showShort(getString(CommonR.string.common_heart_beat_is_null))
                return@setOnClickListener
            } else {
                if (heartBeat.toInt() < 0 ||
                    heartBeat.toInt() > 3600) {
                    ToastUtils.showShort(getString(CommonR.string.common_heart_beat_over_range))
                    return@setOnClickListener
                } else {
                    mqttV4!!.intvl = heartBeat.toInt()
                }
            }

            // Blank optional fields are stored as empty strings rather than left unset, so the
            // device receives a defined value for each of them.
            val clientId = binding.clientIdEt.text.toString().trim()
            if (TextUtils.isEmpty(clientId)) {
                mqttV4!!.client_id = ""
            } else {
                mqttV4!!.client_id = clientId
            }

            val usrname = binding.userNameEt.text.toString().trim()
            if (TextUtils.isEmpty(usrname)) {
                mqttV4!!.usrname = ""
            } else {
                mqttV4!!.usrname = usrname
            }

            val pwd = binding.pwdEt.text.toString().trim()
            if (TextUtils.isEmpty(pwd)) {
                mqttV4!!.pwd = ""
            } else {
                mqttV4!!.pwd = pwd
            }

            // The data report, command request and command response topics are all required, and
            // they map to notify, req and rsp.
            val dataReportTopic = binding.dataReportTopicEt.text.toString().trim()
            if (TextUtils.isEmpty(dataReportTopic)) {
                ToastUtils.showShort(getString(CommonR.string.common_data_report_topic_not_null_tip))
                return@setOnClickListener
            } else {
                mqttV4!!.notify = dataReportTopic
            }

            val cmdRequestTopic = binding.cmdRequestTopicEt.text.toString().trim()
            if (TextUtils.isEmpty(cmdRequestTopic)) {
                ToastUtils.showShort(getString(CommonR.string.common_cmd_request_topic_not_null_tip))
                return@setOnClickListener
            } else {
                mqttV4!!.req = cmdRequestTopic
            }

            val cmdResponseTopic = binding.cmdResponseTopicEt.text.toString().trim()
            if (TextUtils.isEmpty(cmdResponseTopic)) {
                ToastUtils.showShort(getString(CommonR.string.common_cmd_response_topic_not_null_tip))
                return@setOnClickListener
            } else {
                mqttV4!!.rsp = cmdResponseTopic
            }

            saveToDevice()
        }
    }

    /**
     * With TLS, the certificate directory is fetched first and the upload chain follows; a null
     * result or an empty path ends the save with a failure toast. Without TLS, the settings are
     * written directly. A null mqttV4 does nothing.
     */
    private fun saveToDevice() {
        if (null != mqttV4) {
            if ("TLS" == mqttV4!!.sec) {
                lifecycleScope.launch(Dispatchers.Main) {
                    WaitDialog.show(getString(CommonR.string.common_get_certificates_path))
                    val info = mScanViewModel.getCertificatesPath()
                    if (null != info && !TextUtils.isEmpty(info.path)) {
                        certificatesPaths = info.path
                        updateCertificatesCa()
                    } else {
                        ToastUtils.showShort(getString(CommonR.string.common_config_fail))
                        WaitDialog.dismiss()
                    }
                }
            } else {
                saveConfig()
            }
        }
    }

    /**
     * First link of the upload chain. The CA goes to the device as "ca", and its success starts
     * the client certificate upload. Any failure shows a toast, closes the dialog and stops the
     * chain, so saveConfig is not reached.
     */
    private fun updateCertificatesCa() {
        updateCertificates(
            certificatesPaths,
            "ca",
            selectCaFile,
            object : OnFileUploadListener {
                // Progress arrives as 0 to 100 and is scaled for the dialog, so 45 becomes 0.45.
                // At 100 the dialog switches back to the plain message without a bar while the
                // success callback is pending.
                override fun onProgress(progress: Int) {
                    WaitDialog.show(
                        getString(CommonR.string.common_uploading) + " " + "ca",
                        progress / 100.0f
                    )
                    if (progress == 100) {
                        WaitDialog.show(getString(CommonR.string.common_uploading) + " " + "ca")
                    }
                }

                override fun onSuccess() {
                    updateCertificatesClientCa()
                }

                override fun onFailed() {
                    ToastUtils.showShort(getString(CommonR.string.common_config_fail))
                    WaitDialog.dismiss()
                }
            }
        )
    }

    /**
     * Second link of the chain: uploads the client certificate as "cert" and, on success, starts
     * the key upload.
     */
    private fun updateCertificatesClientCa() {
        updateCertificates(
            certificatesPaths,
            "cert",
            selectClientCaFile,
            object : OnFileUploadListener {
                override fun onProgress(progress: Int) {
                    WaitDialog.show(
                        getString(CommonR.string.common_uploading) + " " + "cert",
                        progress / 100.0f
                    )
                    if (progress == 100) {
                        WaitDialog.show(getString(CommonR.string.common_uploading) + " " + "cert")
                    }
                }

                override fun onSuccess() {
                    updateCertificatesClientKey()
                }

                override fun onFailed() {
                    ToastUtils.showShort(getString(CommonR.string.common_config_fail))
                    WaitDialog.dismiss()
                }
            }
        )
    }

    /**
     * Last link of the chain: uploads the key as "priv" and, on success, writes the MQTT settings
     * through saveConfig.
     */
    private fun updateCertificatesClientKey() {
        updateCertificates(
            certificatesPaths,
            "priv",
            selectClientKeyFile,
            object : OnFileUploadListener {
                override fun onProgress(progress: Int) {
                    WaitDialog.show(
                        getString(CommonR.string.common_uploading) + " " + "priv",
                        progress / 100.0f
                    )
                    if (progress == 100) {
                        WaitDialog.show(getString(CommonR.string.common_uploading) + " " + "priv")
                    }
                }

                override fun onSuccess() {
                    saveConfig()
                }

                override fun onFailed() {
                    ToastUtils.showShort(getString(CommonR.string.common_config_fail))
                    WaitDialog.dismiss()
                }
            }
        )
    }

    /**
     * Runs on the Default dispatcher and waits 100 ms before showing the upload message. It then
     * builds a FileUploadConfig with the device directory, the remote file name, the local path
     * and the MAC address, and passes it to the manager together with the listener that drives the
     * chain.
     */
    private fun updateCertificates(
        devicePath: String,
        deviceFileName: String,
        localFilePath: String,
        onFileUploadListener: OnFileUploadListener
    ) {
        lifecycleScope.launch(Dispatchers.Default) {
            delay(100L)
            WaitDialog.show(
                getString(CommonR.string.common_uploading) + " " + deviceFileName
            )

            val config = FileUploadConfig().setContext(this@MWC03MqttConfigActivity)
                .setDevicePath(devicePath)
                .setDeviceFileName(deviceFileName)
                .setLocalFilePath(localFilePath)
                .setMacAddress(mScanViewModel.connectMacAddress)
            mScanViewModel.manager.updateCertificates(mScanViewModel.connectMacAddress, config, onFileUploadListener)
        }
    }

    /**
     * Turning TLS off hides the pickers but keeps the chosen paths. They are ignored while TLS is
     * off because the configure click reads them only when isEnableSSLTSL is true.
     */
    private fun changeSSLTLSSelect() {
        if (isEnableSSLTSL) {
            isEnableSSLTSL = false
            binding.enableSslTlsCheck.setImageResource(
                Mwc03R.drawable.busi_mwc03_vector_drawable_circle_default
            )
            binding.selectFilesLayout.visibility = View.GONE
        } else {
            isEnableSSLTSL = true
            binding.enableSslTlsCheck.setImageResource(
                Mwc03R.drawable.busi_mwc03_vector_drawable_circle_selected
            )
            binding.selectFilesLayout.visibility = View.VISIBLE
        }
    }

    /**
     * From API 33 on, the request asks for the three media-read permissions; before that, it asks
     * for read and write external storage. The picker opens only if every permission is granted,
     * and a denial shows nothing.
     */
    private fun grantSDStoryPermissions() {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        PermissionX.init(this).permissions(permissions)
            .request(object : RequestCallback {
                override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                    if (allGranted) {
                        gotoSystemFilePage()
                    }
                }
            })
    }

    private fun gotoSystemFilePage() {
        val openFileIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        openFileIntent.type = "*/*"
        launcherActivityResult.launch(openFileIntent)
    }

    /**
     * Reads the display name through the content resolver, then resolves an absolute path with
     * FileUtil. An empty name shows the error toast. Slots 1 and 2 accept the file when isCertFile
     * passes and slot 3 when isX509PublicKey passes; a rejected file shows the error toast and
     * leaves the field and path unchanged.
     */
    private fun handleFile(fileUri: Uri) {
        LogUtil.e("MinewLog", " fileUri = $fileUri")

        var fileName: String = ""
        val cursor: Cursor? = contentResolver.query(fileUri, null, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                fileName = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        }
        cursor?.close()

        if (!TextUtils.isEmpty(fileName)) {
            LogUtil.e("MinewLog", "fileName = $fileName")
            val zipFilePath = FileUtil.getFileAbsolutePath(this, fileUri)
            LogUtil.e("MinewLog", "zipFilePath = $zipFilePath")

            // The slot chosen when the pick button was pressed decides which field and path
            // receive the file, so picking the CA sets only selectCaFile and its text field.
            when (jumpForSelectFile) {
                1 -> {
                    if (CertCheckerUtil.isCertFile(zipFilePath)) {
                        binding.selectCaFileEt.setText(fileName)
                        selectCaFile = zipFilePath!!
                    } else {
                        chooseFileError(Mwc03R.string.busi_mwc03_file_select_error)
                    }
                }

                2 -> {
                    if (CertCheckerUtil.isCertFile(zipFilePath)) {
                        binding.selectClientCaFileEt.setText(fileName)
                        selectClientCaFile = zipFilePath!!
                    } else {
                        chooseFileError(Mwc03R.string.busi_mwc03_file_select_error)
                    }
                }

                3 -> {
                    if (CertCheckerUtil.isX509PublicKey(zipFilePath)) {
                        binding.selectClientKeyFileEt.setText(fileName)
                        selectClientKeyFile = zipFilePath!!
                    } else {
                        chooseFileError(Mwc03R.string.busi_mwc03_file_select_error)
                    }
                }
            }
        } else {
            chooseFileError(Mwc03R.string.busi_mwc03_file_select_error)
        }
    }

    /**
     * The toast is launched on the Main dispatcher so it can be called from any context.
     */
    private fun chooseFileError(resourceId: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            Toast.makeText(this@MWC03MqttConfigActivity, resourceId, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only Disconnect acts: it sets result code 1111 and finishes the screen, which also drops any
     * form not yet saved. The other states are only logged.
     */
    private val connectStateObserver = Observer <BleConnectionState> { value ->
        when (value) {
            BleConnectionState.Connecting -> {
                Log.d("connectionListener", "ConnectionState.Connecting")
            }
            BleConnectionState.Connected -> {
                Log.d("connectionListener", "ConnectionState.Connected")
            }
            BleConnectionState.ConnectComplete -> {
                Log.d("connectionListener", "ConnectionState.ConnectComplete")
            }
            BleConnectionState.Disconnect -> {
                Log.d("connectionListener", "ConnectionState.Disconnect")
                setResult(1111)
                finish()
            }
            BleConnectionState.AuthenticateFail -> {
                Log.d("connectionListener", "ConnectionState.Connecting")
            }
            else -> {}
        }
    }

    /**
     * Registers the view model's connection listener with the manager before observing its
     * LiveData, so state changes reach connectStateObserver. The observer is tied to this
     * activity's lifecycle as well.
     */
    private fun initLiveData() {
        mScanViewModel.initBleManagerListener()
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
        mScanViewModel.connStateListenerLiveData.observe(this, connectStateObserver)
    }

    /**
     * Removing the observer in onStop pairs with adding it in onStart, so each start has exactly
     * one active registration.
     */
    private fun removeLiveData() {
        mScanViewModel.connStateListenerLiveData.removeObserver(connectStateObserver)
    }

    /**
     * Writes the connection settings first and the topics second, and stops at the first call that
     * returns false with a failure toast. After both succeed it calls networkConfigOn and shows
     * the success message. A null mqttV4 ends in the failure toast straight away.
     */
    private fun saveConfig() {
        if (mqttV4 != null) {
            lifecycleScope.launch(Dispatchers.Main) {
                WaitDialog.show(getString(CommonR.string.common_configing))
                val result = mScanViewModel.setMQTTConnection(mqttV4!!)
                if (!result) {
                    ToastUtils.showShort(getString(CommonR.string.common_config_fail))
                    WaitDialog.dismiss()
                    return@launch
                }

                WaitDialog.show(getString(CommonR.string.common_configing))
                val result1 = mScanViewModel.setMQTTTopic(mqttV4!!)
                if (!result1) {
                    ToastUtils.showShort(getString(CommonR.string.common_config_fail))
                    WaitDialog.dismiss()
                    return@launch
                }

                mScanViewModel.networkConfigOn()
                ToastUtils.showShort(getString(CommonR.string.common_config_success))
                WaitDialog.dismiss()
            }
        } else {
            ToastUtils.showShort(getString(CommonR.string.common_config_fail))
            WaitDialog.dismiss()
        }
    }

    /**
     * Fills the connection part of the form from the device. A null value leaves the form empty. A
     * sec value other than "None" or "TLS" leaves the TLS toggle as it is, and a qos outside 0 to
     * 2 leaves the radio buttons unchecked. Restoring TLS does not restore certificate paths, so a
     * TLS save in this session needs all three files picked again.
     */
    private fun getMQTTConnection(action: () -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            WaitDialog.show(getString(CommonR.string.common_loading))
            val value = mScanViewModel.getMQTTConnection()
            action.invoke()
            value?.let { link ->
                binding.serverAddressEt.setText(link.url)
                // The port is read back as text, matching the string that the save step stores in
                // port.
                binding.serverPortEt.setText(link.port)
                when (link.sec) {
                    "None" -> {
                        isEnableSSLTSL = false
                        binding.enableSslTlsCheck.setImageResource(
                            Mwc03R.drawable.busi_mwc03_vector_drawable_circle_default
                        )
                        binding.selectFilesLayout.visibility = View.GONE
                    }

                    "TLS" -> {
                        isEnableSSLTSL = true
                        binding.enableSslTlsCheck.setImageResource(
                            Mwc03R.drawable.busi_mwc03_vector_drawable_circle_selected
                        )
                        binding.selectFilesLayout.visibility = View.VISIBLE
                    }
                }

                when (link.qos) {
                    0 -> {
                        binding.qosRadioMoreOnce.isChecked = true
                    }

                    1 -> {
                        binding.qosRadioLeastOnce.isChecked = true
                    }

                    2 -> {
                        binding.qosRadioOnlyOnce.isChecked = true
                    }
                }

                // The interval is an Int and is turned into text for the field. Setting text here
                // fires the watchers, so the clear icons appear for the filled fields.
                binding.heartBeatEt.setText(link.intvl.toString())
                binding.clientIdEt.setText(link.client_id)
                binding.userNameEt.setText(link.usrname)
                binding.pwdEt.setText(link.pwd)
            }
        }
    }

    /**
     * Fills the three topic fields from the device and then closes the loading dialog. Both this
     * read and the connection read show that dialog, and this is the only place that closes it. A
     * null value leaves the topic fields empty.
     */
    private fun getMQTTTopic(action: () -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            WaitDialog.show(getString(CommonR.string.common_loading))
            val value = mScanViewModel.getMQTTTopic()

            action.invoke()
            value?.let { link ->
                binding.dataReportTopicEt.setText(link.notify)
                binding.cmdRequestTopicEt.setText(link.req)
                binding.cmdResponseTopicEt.setText(link.rsp)
            }
            WaitDialog.dismiss()
        }
    }
}
