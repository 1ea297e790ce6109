/*
 * Shows one gateway's details and lets the user rename it, switch its communication mode and run
 * remote actions against it, with the gateway identified by the IP, MAC and model passed in the
 * launching intent. initActivity runs setup in a fixed order, then starts two coroutines: one
 * fetches the gateway config over HTTP, and one loads the locally stored gateway record by MAC.
 * The fetched ConfigResponse is kept and later gates the radar-related actions on the gateway
 * reporting a non-empty Wi-Fi SSID. Each remote action runs in a main-dispatcher lifecycleScope
 * coroutine wrapped in the loading dialog, calls EasyHttpViewModel, and reports through a toast, a
 * dialog or by finishing the page.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import android.annotation.SuppressLint
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_msr01_wifi4g.R as BusiR
import com.melrelix.v3.busi_msr01_wifi4g.databinding.BusiMsr01Wifi4gActivityDeviceDetailBinding
import com.melrelix.v3.busi_msr01_wifi4g.room.entity.ConfigGateway
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.EasyHttpViewModel
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.GatewayViewModel
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Screen for a single gateway; the toolbar back button finishes it, and some successful actions
 * finish it too.
 */
class GatewayDetailActivity : BaseV3PlatformActivity<BusiMsr01Wifi4gActivityDeviceDetailBinding>() {

    /**
     * Filled from intent extras in initData, where a missing extra becomes an empty string;
     * initView and queryDeviceName read them, so initData must run before both.
     */
    private lateinit var gatewayIp: String
    private lateinit var gatewayMac: String
    private lateinit var gatewayModel: String

    /**
     * Local gateway record loaded by queryDeviceName; it stays null until that query returns, or
     * when no record matches the MAC, and a rename then only changes the label.
     */
    private var mConfigGateway: ConfigGateway? = null
    /**
     * Last result of getGatewayConfig, stored whatever its code; while it is null or has no SSID,
     * the radar config, other-functions and radar-reset actions only show a toast.
     */
    private var mConfigResponse: ConfigResponse? = null

    private val mHttpViewModel by viewModels<EasyHttpViewModel>()
    private val mGatewayViewModel by viewModels<GatewayViewModel>()
    /**
     * Turns the switch state into the wifi_force flag (checked gives 1, unchecked gives 0) and
     * sends it right away; getGatewayConfigParams detaches it while setting the switch from the
     * device so that syncing does not post the same value back.
     */
    private val mCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            var wifiForce = 0
            if (isChecked) {
                wifiForce = 1
            }
            toggleCommunicationMode(wifiForce)
        }

    /**
     * Finishes this page when an activity started through this launcher returns RESULT_OK.
     */
    private val launcherActivityResultForPageFinished =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                finish()
            }
        }


    override fun getViewBinding(): BusiMsr01Wifi4gActivityDeviceDetailBinding =
        BusiMsr01Wifi4gActivityDeviceDetailBinding.inflate(layoutInflater)

    /**
     * Order matters: initData sets the lateinit fields that initView, getGatewayConfigParams and
     * queryDeviceName read.
     */
    override fun initActivity() {
        initToolbar()
        initData()
        initView()
        getGatewayConfigParams()
        queryDeviceName(gatewayMac)
    }

    private fun initData() {
        intent?.let {
            gatewayIp = it.getStringExtra("KEY_GATEWAY_IP") ?: ""
            gatewayMac = it.getStringExtra("KEY_GATEWAY_MAC") ?: ""
            gatewayModel = it.getStringExtra("KEY_GATEWAY_MODEL") ?: ""
        }
        // The view model receives this activity as its lifecycle owner before any request below is
        // made.
        mHttpViewModel.lifecycleOwner = this
    }

    private fun initToolbar() {
        val toolbarViewBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarViewBinding.toolbar.setNavigationIcon(R.drawable.common_vector_drawable_back_black)
        toolbarViewBinding.tvTitle.text =
            getString(BusiR.string.busi_msr01_wifi4g_gateway_detail)
        setToolbarReturnFun(toolbarViewBinding.toolbar, true) {
            finish()
        }
    }


    private fun initView() {
        binding.tvDeviceMac.text = gatewayMac
        binding.deviceNameLayout.setOnClickListener(ClickProxy {
            showSetNameDialog()
        })
        // Only the exact model string MSR01_4G shows the mode switch; any other model hides it and
        // shows a fixed Wi-Fi label instead.
        if ("MSR01_4G" == gatewayModel) {
            binding.switchCommunicationMode.visibility = View.VISIBLE
            binding.switchCommunicationMode.setOnCheckedChangeListener(mCheckedChangeListener)
        } else {
            binding.switchCommunicationMode.visibility = View.GONE
            binding.tvCommunicationMode.text = getString(BusiR.string.busi_msr01_wifi4g_wifi)
        }
        // Radar configuration is offered only once the config shows the gateway on a Wi-Fi
        // network; it first reads the radar type in getRadarType, which then picks the target
        // page.
        binding.configRadarParamsLayout.setOnClickListener(ClickProxy {
            val ssid = mConfigResponse?.wifi?.ssid
            if (ssid.isNullOrEmpty()) {
                ToastUtils.showShort(getString(BusiR.string.busi_msr01_wifi4g_set_gateway_connected_wifi))
            } else {
                getRadarType()
            }
        })
        // The gateway parameters and modify-Wi-Fi pages both get the IP and MAC, while the
        // certificate and other-functions pages get only the IP.
        binding.configGatewayLayout.setOnClickListener(ClickProxy {
            DRouter.build("/msr01_wifi4g/gateway_params_config_activity")
                .putExtra("KEY_GATEWAY_IP", gatewayIp)
                .putExtra("KEY_GATEWAY_MAC", gatewayMac)
                .start(this)
        })
        binding.cleanWifiLayout.setOnClickListener(ClickProxy {
            showCleanGatewayWiFiTipDialog()
        })
        binding.modifyWifiLayout.setOnClickListener(ClickProxy {
            DRouter.build("/msr01_wifi4g/gateway_modify_wifi")
                .putExtra("KEY_GATEWAY_IP", gatewayIp)
                .putExtra("KEY_GATEWAY_MAC", gatewayMac)
                .start(this)
        })
        binding.uploadCertificateLayout.setOnClickListener(ClickProxy {
            DRouter.build("/msr01_wifi4g/upload_certificate_activity")
                .putExtra("KEY_GATEWAY_IP", gatewayIp)
                .start(this)
        })

        binding.otherFunctionsLayout.setOnClickListener(ClickProxy {
            val ssid = mConfigResponse?.wifi?.ssid
            if (ssid.isNullOrEmpty()) {
                ToastUtils.showShort(getString(BusiR.string.busi_msr01_wifi4g_set_gateway_connected_wifi))
            } else {
                DRouter.build("/msr01_wifi4g/other_functions")
                    .putExtra("KEY_GATEWAY_IP", gatewayIp)
                    .start(this)
            }
        })
        binding.resetGatewayLayout.setOnClickListener(ClickProxy {
            showResetGatewayTipDialog()
        })
        binding.resetRadarLayout.setOnClickListener(ClickProxy {
            val ssid = mConfigResponse?.wifi?.ssid
            if (ssid.isNullOrEmpty()) {
                ToastUtils.showShort(getString(BusiR.string.busi_msr01_wifi4g_set_gateway_connected_wifi))
            } else {
                showResetRadarTipDialog()
            }
        })
        binding.rebootGateway.setOnClickListener(ClickProxy {
            showRebootGatewayTipDialog()
        })
    }

    /**
     * Each confirmation dialog follows the same pattern: the positive button dismisses the dialog
     * and then runs the action, and the negative button only dismisses.
     */
    private fun showRebootGatewayTipDialog() {
        DialogUtil.showCommonDialog(
            context = this@GatewayDetailActivity,
            title = getString(R.string.common_tips),
            content = getString(BusiR.string.busi_msr01_wifi4g_reboot_gateway_tip),
            contentGravity = Gravity.CENTER,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                rebootGateway()
            },
            negativeAction = {
                it.dismiss()
            }
        )

    }

    private fun showResetGatewayTipDialog() {
        DialogUtil.showCommonDialog(
            context = this@GatewayDetailActivity,
            title = getString(R.string.common_tips),
            content = getString(BusiR.string.busi_msr01_wifi4g_reset_gateway_tip),
            contentGravity = Gravity.CENTER,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                resetGateway()
            },
            negativeAction = {
                it.dismiss()
            }
        )

    }

    private fun showResetRadarTipDialog() {
        DialogUtil.showCommonDialog(
            context = this@GatewayDetailActivity,
            title = getString(R.string.common_tips),
            content = getString(R.string.common_confirm_reset),
            contentGravity = Gravity.CENTER,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                resetRadar()
            },
            negativeAction = {
                it.dismiss()
            }
        )

    }


    private fun showCleanGatewayWiFiTipDialog() {
        DialogUtil.showCommonDialog(
            context = this@GatewayDetailActivity,
            title = getString(R.string.common_tips),
            content = getString(BusiR.string.busi_msr01_wifi4g_clean_wifi_tip),
            contentGravity = Gravity.CENTER,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                cleanWifi()
            },
            negativeAction = {
                it.dismiss()
            }
        )
    }

    /**
     * Shown after a mode change succeeds; it has a single button that only closes it.
     */
    private fun showToggleCommunicationModeTipDialog() {
        DialogUtil.showCommonSingleButtonDialog(
            context = this@GatewayDetailActivity,
            title = getString(R.string.common_tips),
            content = getString(BusiR.string.busi_msr01_wifi4g_toogle_communication_model_tip),
            buttonAction = { _, dialog ->
                dialog.dismiss()
            }
        )

    }

    /**
     * The stored record is keyed by MAC without colons, so AA:BB:CC:DD:EE:FF is looked up as
     * AABBCCDDEEFF; the label is set only when a record is found.
     */
    @SuppressLint("SetTextI18n")
    private fun queryDeviceName(mac: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            mConfigGateway =
                mGatewayViewModel.queryGatewayByMac(mac.replace(":", ""))
            mConfigGateway?.let {
                binding.tvDeviceName.text = it.name
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private fun setDeviceName(name: String) {
        // The in-memory record and the label change at once, and the write to storage follows in a
        // coroutine; with no loaded record, only the label changes.
        mConfigGateway?.name = name
        binding.tvDeviceName.text = name
        lifecycleScope.launch(Dispatchers.Main) {
            mConfigGateway?.let { mGatewayViewModel.updateGateway(it) }
        }
    }

    private fun showSetNameDialog() {
        // The input is prefilled with the trimmed current label and filtered against emoji and
        // special characters, with a cap of 16 characters, the same number shown in the hint.
        DialogUtil.showCommonInputButtonDialog(
            context = this@GatewayDetailActivity,
            title = getString(R.string.common_device_name),
            inputText = binding.tvDeviceName.text.toString().trim(),
            inputHint = String.format(
                getString(BusiR.string.busi_msr01_wifi4g_input_text_length_limit),
                16
            ),
            mInputFilters = arrayOf(
                RegexUtil.emojiFilter,
                RegexUtil.specApnCharfilter,
                RegexUtil.specAuthCnCharfilter,
                InputFilter.LengthFilter(16)
            ),
            isCancelable = false,
            okText = getString(R.string.common_ok),
            positiveAction = { name, dialog ->
                if (!name.isNullOrEmpty()) {
                    // The dialog is not cancelable and dismisses only on a non-empty name, so an
                    // empty submit leaves it open.
                    setDeviceName(name)
                    dialog.dismiss()
                }
            },
            cancelText = getString(R.string.common_cancel),
            negativeAction = {
                it.dismiss()
            }
        )
    }

    private fun getGatewayConfigParams() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // A null result leaves mConfigResponse and the switch unchanged; the loading dialog is
            // dismissed either way.
            val result = mHttpViewModel.getConfig(gatewayIp)
            LoadingDialogUtil.dismissLoadingDialog()
            result?.let { response ->
                this@GatewayDetailActivity.mConfigResponse = response
                // The switch is checked only when other.wifi_force equals 1; a missing other block
                // or any other value leaves it unchecked.
                if (response.code == 200) {
                    binding.switchCommunicationMode.setOnCheckedChangeListener(null)
                    binding.switchCommunicationMode.isChecked =
                        response.other?.wifi_force == 1
                    binding.switchCommunicationMode.setOnCheckedChangeListener(
                        mCheckedChangeListener
                    )
                }
            }
        }
    }

    private fun toggleCommunicationMode(wifiForceValue: Int) {
        // linkedMapOf keeps insertion order, so checking the switch sends action, requestId and
        // then other holding wifi_force 1, in that order.
        val params: MutableMap<String, Any> = linkedMapOf()
        params["wifi_force"] = wifiForceValue
        val postParams = linkedMapOf(
            "action" to "SetConfig",
            "requestId" to "abc",
            "other" to params
        )
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result = mHttpViewModel.setConfig(this@GatewayDetailActivity, gatewayIp, postParams)
            LoadingDialogUtil.dismissLoadingDialog()
            // A msgCode of 200 shows the tip dialog; any other code shows the returned message as
            // a toast.
            if (result.msgCode == 200) {
                showToggleCommunicationModeTipDialog()
            } else {
                ToastUtils.showShort(result.msg)
            }
        }
    }

    /**
     * The returned message is shown as a toast whatever the outcome.
     */
    private fun cleanWifi() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result = mHttpViewModel.cleanWifi(this@GatewayDetailActivity, gatewayIp)
            LoadingDialogUtil.dismissLoadingDialog()
            ToastUtils.showShort(result.msg)
        }
    }

    private fun resetGateway() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result = mHttpViewModel.reset(this@GatewayDetailActivity, gatewayIp)
            // Both branches dismiss the loading dialog; only success finishes the page, once the
            // reboot call has returned.
            if (result.msgCode == 200) {

                // A successful reset is followed by a reboot of the gateway, awaited before the
                // page finishes so that finish() cannot cancel it
                val res = mHttpViewModel.reboot(this@GatewayDetailActivity, gatewayIp)

                LoadingDialogUtil.dismissLoadingDialog()
                ToastUtils.showShort(getString(BusiR.string.busi_msr01_wifi4g_reset_message_success))
                finish()
            } else {
                LoadingDialogUtil.dismissLoadingDialog()
                ToastUtils.showShort(getString(BusiR.string.busi_msr01_wifi4g_reset_message_fail))
            }
        }
    }

    /**
     * Stop, restore and start run one after another, each awaited, and start runs whatever the
     * earlier results were; only the restore message reaches the user, and a null restore result
     * shows nothing.
     */
    private fun resetRadar() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val stopResult = mHttpViewModel.setRadarStop(this@GatewayDetailActivity, gatewayIp)
            val restoreResult = mHttpViewModel.restoreRadar(this@GatewayDetailActivity, gatewayIp)
            val startResult = mHttpViewModel.setRadarStart(this@GatewayDetailActivity, gatewayIp)

            LoadingDialogUtil.dismissLoadingDialog()
            LogUtils.d("stopResult=${stopResult}")
            LogUtils.d("restoreResult=${restoreResult}")
            LogUtils.d("startResult=${startResult}")
            restoreResult?.let {
                ToastUtils.showShort(restoreResult.message.toString())
            }
        }
    }

    /**
     * On msgCode 200 the page finishes after a success toast; otherwise it stays open with a
     * failure toast.
     */
    private fun rebootGateway() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result = mHttpViewModel.reboot(this@GatewayDetailActivity, gatewayIp)
            LoadingDialogUtil.dismissLoadingDialog()
            if (result.msgCode == 200) {
                ToastUtils.showShort(getString(BusiR.string.busi_msr01_wifi4g_reboot_gateway_success))
                finish()
            } else {
                ToastUtils.showShort(getString(BusiR.string.busi_msr01_wifi4g_reboot_gateway_fail))
            }
        }
    }

    /**
     * The radar is stopped, read and restarted in sequence; only the read result decides the next
     * step, and only when its code is 200 and its message is non-null.
     */
    private fun getRadarType() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val stopResult = mHttpViewModel.setRadarStop(this@GatewayDetailActivity, gatewayIp)
            val readResult = mHttpViewModel.setRadarRead(this@GatewayDetailActivity, gatewayIp)
            val startResult = mHttpViewModel.setRadarStart(this@GatewayDetailActivity, gatewayIp)
            LoadingDialogUtil.dismissLoadingDialog()
            LogUtils.d("stopResult=${stopResult}")
            LogUtils.d("readResult=${readResult}")
            LogUtils.d("startResult=${startResult}")
            readResult?.let {
                if (200 == readResult.code) {
                    readResult.message?.let {
                        try {
                            // The version key in the read result tells which radar type is attached
                            val jsonObject: JSONObject = JSONObject(readResult.message.toString())
                            val targetActivity: String?
                            if (jsonObject.has("SoftVerison")) {
                                targetActivity = "/msr01_wifi4g/radar_people_coordinates_config_activity"
                            } else if (jsonObject.has("PeopleCntSoftVerison")) {
                                targetActivity = "/msr01_wifi4g/radar_people_flow_config_activity"
                            } else targetActivity = ""
                            if (targetActivity.isNotEmpty()) {
                                DRouter.build(targetActivity)
                                    .putExtra("KEY_GATEWAY_IP", gatewayIp)
                                    .start(this@GatewayDetailActivity)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.showShort(readResult.message as String)
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels any pending toast so that it does not stay on screen after this page is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.cancel()
    }
}
