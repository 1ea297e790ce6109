/*
 * Shows the detail screen for one gateway, identified by the IP, MAC and model taken from the
 * launching intent, and offers actions on it. Startup reads those extras and wires the click
 * handlers. It then starts three coroutines that do not wait for each other: one loads the
 * gateway's HTTP config into mConfigResponse, one fills the firmware label from the version info,
 * and one loads the local database record by MAC so the name can be shown and renamed. Some
 * actions open other screens and pass the gateway's IP and MAC as extras. Reset, reboot and
 * clear-WiFi first ask for confirmation, then call the HTTP view model while a loading dialog is
 * shown.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import android.text.InputFilter
import android.view.Gravity
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityDeviceDetailBinding
import com.melrelix.gateway.busi_mg3_4.room.entity.ConfigGateway
import com.melrelix.gateway.busi_mg3_4.viewmodel.EasyHttpViewModel
import com.melrelix.gateway.busi_mg3_4.viewmodel.GatewayViewModel
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GatewayDetailActivity : BaseV3PlatformActivity<BusiMg3ActivityDeviceDetailBinding>(){

    /**
     * Both view models are scoped to this activity through viewModels(), so they are shared by
     * every coroutine launched here.
     */
    private val mHttpViewModel: EasyHttpViewModel by viewModels()
    private val mGatewayViewModel: GatewayViewModel by viewModels()

    /**
     * Stays null until queryDeviceName finishes, and stays null for good if no stored row matches
     * the MAC; in that case a rename only changes the label.
     */
    private var mConfigGateway: ConfigGateway? = null

    /** 网关{IP} */
    private lateinit var gatewayIp: String

    /** 网关{MAC} */
    private lateinit var gatewayMac: String

    /** 网关{型号} */
    private var gatewayModel: String = ""

    /** 网关http config接口返回《mConfigResponse》 */
    private var mConfigResponse: ConfigResponse? = null

    override fun getViewBinding(): BusiMg3ActivityDeviceDetailBinding = BusiMg3ActivityDeviceDetailBinding.inflate(layoutInflater)

    /**
     * initData must run before initView and the loads, because they read the lateinit gatewayIp
     * and gatewayMac, and reading them unset throws UninitializedPropertyAccessException. The
     * three loads then finish in any order.
     */
    override fun initActivity() {
        initToolbar()
        initData()
        initView()
        getGatewayConfigParams()
        getGatewayVersion()
        queryDeviceName(gatewayMac)
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // A missing extra becomes an empty string through orEmpty, so the lateinit fields are set
        // even when the caller omits a key; only a null intent would leave them unset.
        intent?.let {
            gatewayIp = it.getStringExtra("KEY_GATEWAY_IP").orEmpty()
            gatewayMac = it.getStringExtra("KEY_GATEWAY_MAC").orEmpty()
            gatewayModel = it.getStringExtra("KEY_GATEWAY_MODEL").orEmpty()
        }
        // The HTTP view model gets this activity as its lifecycle owner here, before any request
        // is started from initActivity.
        mHttpViewModel.lifecycleOwner = this
    }

    private fun initToolbar() {
        // The toolbar is bound from the common toolbar layout included in this screen's root view,
        // so its title and back action are set up here rather than in the screen's own binding.
        val toolbar = IncludeCommonToolbarBinding.bind(binding.root)
        toolbar.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        toolbar.tvTitle.text = getString(R.string.busi_mg3_gateway_detail)
        setToolbarReturnFun(toolbar.toolbar, true){
            finish()
        }
    }

    private fun initView() {
        binding.tvDeviceMac.text = gatewayMac
        binding.deviceNameLayout.setOnClickListener(ClickProxy{
            showSetNameDialog()
        })
        //网关参数设置
        binding.configGatewayLayout.setOnClickListener(ClickProxy{
            DRouter.build("/mg3/gateway_params_config_activity")
                .run {
                    putExtra("KEY_GATEWAY_IP", gatewayIp)
                    putExtra("KEY_GATEWAY_MAC", gatewayMac)
                    putExtra("KEY_IS_BATCH_CONFIG", false)
                    start(this@GatewayDetailActivity)
                }
        })
        //清除WiFi
        binding.cleanWifiLayout.setOnClickListener(ClickProxy{
            showCleanGatewayWiFiTipDialog()
        })
        //修改WiFi
        binding.modifyWifiLayout.setOnClickListener(ClickProxy{
            DRouter.build("/mg3/gateway_modify_wifi")
                .run {
                    putExtra("KEY_GATEWAY_IP", gatewayIp)
                    putExtra("KEY_GATEWAY_MAC", gatewayMac)
                    start(this@GatewayDetailActivity)
                }
        })
        //上传证书
        binding.uploadCertificateLayout.setOnClickListener(ClickProxy{
            DRouter.build("/mg3/upload_certificate_activity")
                .run {
                    putExtra("KEY_GATEWAY_IP", gatewayIp)
                    start(this@GatewayDetailActivity)
                }
        })
        //网关恢复出厂设置
        binding.resetGatewayLayout.setOnClickListener(ClickProxy{
            showResetGatewayTipDialog()
        })
        //固件升级
        binding.upgradeFirmwareLayout.setOnClickListener(ClickProxy{
            // The upgrade is blocked with a toast only when the config says wifi_force == 1 and
            // has no SSID. For example, wifi_force 1 with ssid "" shows the toast and returns,
            // while wifi_force 0 goes on. If the config has not loaded yet, or failed,
            // mConfigResponse is null, the check is skipped and the upgrade screen opens.
            if (mConfigResponse?.other?.wifi_force == 1){
                if (mConfigResponse?.wifi?.ssid.isNullOrEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mg3_set_gateway_connected_wifi))
                    return@ClickProxy
                }
            }
            DRouter.build("/mg3/gateway_ota")
                .run {
                    putExtra("KEY_GATEWAY_IP", gatewayIp)
                    // This passes the label text. After a successful version request that text is
                    // "V" plus currentVersion; before that it is whatever the layout shows by
                    // default.
                    putExtra("KEY_GATEWAY_FIRMWARE_VERSION", binding.firmwareVersionTv.text.toString())
                    start(this@GatewayDetailActivity)
                }
        })
        //网关重启
        binding.rebootGateway.setOnClickListener(ClickProxy{
            showRebootGatewayTipDialog()
        })
    }

    /**
     * Each confirmation dialog dismisses itself before starting its request, so the loading dialog
     * shown by the request does not appear under it.
     */
    private fun showRebootGatewayTipDialog() {
        DialogUtil.showCommonDialog(this, title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = getString(R.string.busi_mg3_reboot_gateway_tip),
            Gravity.CENTER,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                rebootGateway()
            },
            negativeAction = {
                it.dismiss()
            })
    }

    /**
     * 网关恢复出厂设置
     */
    private fun showResetGatewayTipDialog() {
        DialogUtil.showCommonDialog(this, title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = getString(R.string.busi_mg3_reset_gateway_tip2),
            Gravity.CENTER,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                resetGateway()
            },
            negativeAction = {
                it.dismiss()
            })
    }

    /**
     * 清除WiFi
     */
    private fun showCleanGatewayWiFiTipDialog() {
        DialogUtil.showCommonDialog(this, title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = getString(R.string.busi_mg3_clean_wifi_tip),
            Gravity.CENTER,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                cleanWifi()
            },
            negativeAction = {
                it.dismiss()
            })
    }

    /**
     * Shows a one-button notice whose only action is to close the dialog.
     */
    private fun showToggleCommunicationModeTipDialog() {
        DialogUtil.showCommonSingleButtonDialog(this, title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = getString(R.string.busi_mg3_toogle_communication_model_tip),
            buttonAction = { _, dialog ->
                dialog.dismiss()
            })
    }

    /**
     * 获取设备名称
     */
    private fun queryDeviceName(mac: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Stored MACs are looked up without colons, so "AA:BB:CC:DD:EE:FF" is queried as
            // "AABBCCDDEEFF".
            mConfigGateway = mGatewayViewModel.queryGatewayByMac(mac.replace(":", ""))
            mConfigGateway?.let {
                binding.tvDeviceName.text = it.name
            }
        }
    }

    /**
     * The label changes at once. The new name is saved only when a record was loaded: this method
     * changes the name on that same object and then passes it to updateGateway.
     */
    private fun setDeviceName(name: String) {
        mConfigGateway?.name = name
        binding.tvDeviceName.text = name
        lifecycleScope.launch(Dispatchers.Main) {
            mConfigGateway?.let {
                mGatewayViewModel.updateGateway(it)
            }
        }
    }

    /**
     * 设置设备名称
     */
    private fun showSetNameDialog() {
        // Input is cut at 16 characters by LengthFilter, and the hint shows the same 16. The
        // RegexUtil filters remove emoji and special characters as the user types. An empty or
        // null value leaves the dialog open and saves nothing.
        DialogUtil.showCommonInputButtonDialog(this, title = getString(
            com.melrelix.v3.base.platform.common.R.string.common_device_name),
            inputText = binding.tvDeviceName.text.toString().trim(),
            inputHint = String.format(getString(R.string.busi_mg3_input_text_length_limit), 16),
            mInputFilters = arrayOf(
                RegexUtil.emojiFilter,
                RegexUtil.specApnCharfilter,
                RegexUtil.specAuthCnCharfilter,
                InputFilter.LengthFilter(16)
            ),
            okText = getString(com.melrelix.v3.base.platform.common.R.string.common_ok),
            positiveAction = { s, dialog ->
                if (!s.isNullOrEmpty()) {
                    setDeviceName(s)
                    dialog.dismiss()
                }
            },
            cancelText = getString(com.melrelix.v3.base.platform.common.R.string.common_cancel),
            negativeAction = {
                it.dismiss()
            }
        )
    }

    /**
     * 获取网关配置参数
     */
    private fun getGatewayConfigParams() {
        // The loading dialog covers only the config request. The result may be null, and the
        // firmware upgrade check reads it later.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            mConfigResponse = mHttpViewModel.getConfig(gatewayIp)
            LoadingDialogUtil.dismissLoadingDialog()
        }
    }

    /**
     * 获取网关升级版本信息
     */
    private fun getGatewayVersion() {
        lifecycleScope.launch(Dispatchers.Main) {
            val response = mHttpViewModel.getGatewayVersionInfo(gatewayIp)
            response?.let {
                // The label is updated only on code 200, so a failed or null response leaves the
                // previous text. For example, currentVersion "1.2.3" becomes "V1.2.3".
                if (it.code == 200) {
                    binding.firmwareVersionTv.text = "V${it.currentVersion}"
                }
            }
        }
    }

    //清除WiFi
    private fun cleanWifi() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // The toast shows the msg returned for the clear-WiFi request, whatever the outcome.
            val response = mHttpViewModel.cleanWifi(this@GatewayDetailActivity, gatewayIp)
            LoadingDialogUtil.dismissLoadingDialog()
            ToastUtils.showShort(response.msg)
        }
    }

    /**
     * 网关恢复出厂设置
     */
    private fun resetGateway() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val res = mHttpViewModel.reset(this@GatewayDetailActivity,gatewayIp)
            // On 200 a reboot follows, but its result is not checked before the success toast and
            // finish. The loading dialog is dismissed on both branches.
            if (res.msgCode == 200) {
                //成功后，要重启网关
                mHttpViewModel.reboot(this@GatewayDetailActivity,gatewayIp)
                LoadingDialogUtil.dismissLoadingDialog()
                ToastUtils.showShort(getString(R.string.busi_mg3_reset_message_success))
                finish()
            } else {
                LoadingDialogUtil.dismissLoadingDialog()
                ToastUtils.showShort(getString(R.string.busi_mg3_reset_message_fail))
            }
        }
    }

    /**
     * 重启网关
     */
    private fun rebootGateway() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // The screen closes only when the reboot reports 200; otherwise it stays open with a
            // failure toast.
            val res = mHttpViewModel.reboot(this@GatewayDetailActivity, gatewayIp)
            LoadingDialogUtil.dismissLoadingDialog()
            if (res.msgCode == 200) {
                ToastUtils.showShort(getString(R.string.busi_mg3_reboot_gateway_success))
                finish()
            } else {
                ToastUtils.showShort(getString(R.string.busi_mg3_reboot_gateway_fail))
            }
        }
    }

    /**
     * This launcher is registered as a field initializer, so registration happens before the
     * activity starts, as the Activity Result API requires. When a screen started through it
     * returns RESULT_OK, this screen closes too.
     */
    private val launcherActivityResultForPageFinished =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                finish()
            }
        }

    /**
     * Cancels the toast ToastUtils is showing, so it does not stay on screen after this activity
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.cancel()
    }
}
