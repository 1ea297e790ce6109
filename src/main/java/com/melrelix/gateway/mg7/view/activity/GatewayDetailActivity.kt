/*
 * Shows one gateway's details and runs its management actions against the gateway's local HTTP
 * interface, which is reached through the IP passed in the launching intent. initActivity reads
 * the intent extras first, because the config, version and name queries that follow all use
 * gatewayIp or gatewayMac. The config reply sets the communication-mode switch and the Wi-Fi rows.
 * After that, user flips of the switch send SetConfig through mHttpViewModel. The displayed name
 * comes from the gateway record kept by mGatewayViewModel, looked up by MAC. Confirmation dialogs
 * guard reboot, reset and Wi-Fi clearing, while the other rows open routed pages and pass them the
 * IP and MAC.
 */
package com.melrelix.gateway.mg7.view.activity

import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.databinding.BusiMg7ActivityDeviceDetailBinding
import com.melrelix.gateway.mg7.room.entity.ConfigGateway
import com.melrelix.gateway.mg7.viewmodel.EasyHttpViewModel
import com.melrelix.gateway.mg7.viewmodel.GatewayViewModel
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GatewayDetailActivity : BaseV3PlatformActivity<BusiMg7ActivityDeviceDetailBinding>() {
    /**
     * These are set in initData from intent extras and fall back to an empty string when an extra
     * is missing. Because they are lateinit, reading them before initData throws.
     */
    private lateinit var gatewayModel: String
    private lateinit var gatewayIp: String
    private lateinit var gatewayMac: String
    private val mHttpViewModel: EasyHttpViewModel by viewModels()
    private val mGatewayViewModel: GatewayViewModel by viewModels()
    /**
     * Holds the last config reply and stays null until getGatewayConfigParams returns. While it is
     * null, the upgrade row's Wi-Fi check does not block, since wifi_force == 1 is false.
     */
    private var mConfigResponse: ConfigResponse? = null
    /**
     * Holds the stored record for this gateway, filled by queryDeviceName. setDeviceName edits and
     * saves this object, and saves nothing while it is null.
     */
    private var mConfigGateway: ConfigGateway? = null

    /**
     * Maps the switch state to the wifi_force value sent to the gateway: checked sends 1 and shows
     * the Wi-Fi label, unchecked sends 0 and shows the other label. The label changes at once,
     * before the request's result is known.
     */
    private val mCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            toggleCommunicationMode(if (isChecked) 1 else 0)
            binding.communicationModeTv.text = if (isChecked) getString(R.string.busi_mg7_wifi)
            else getString(R.string.busi_mg7_ytw)
        }

    override fun getViewBinding(): BusiMg7ActivityDeviceDetailBinding {
        return BusiMg7ActivityDeviceDetailBinding.inflate(layoutInflater)
    }

    /**
     * Order matters here. initData must fill the IP and MAC before the three queries run, and
     * initView attaches the switch listener that getGatewayConfigParams later detaches and
     * re-attaches.
     */
    override fun initActivity() {
        initToolbar()
        initData()
        initView()
        getGatewayConfigParams()
        getGatewayVersion()
        queryDeviceName(gatewayMac)
    }

    private fun initData() {
        intent?.apply {
            gatewayIp = getStringExtra("KEY_GATEWAY_IP") ?: ""
            gatewayMac = getStringExtra("KEY_GATEWAY_MAC") ?: ""
            gatewayModel = getStringExtra("KEY_GATEWAY_MODEL") ?: ""
        }
        // Gives the HTTP view model this activity as its lifecycle owner before any request below
        // starts.
        mHttpViewModel.lifecycleOwner = this
    }

    private fun initToolbar() {
        // Binds the toolbar already included in the root layout instead of inflating a new one.
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        toolbarBinding.run {
            tvTitle.text = getString(R.string.busi_mg7_gateway_detail)
            setToolbarReturnFun(
                toolbar,
                true
            ) {
                finish()
            }
        }
    }

    private fun initView() {
        binding.apply {
            tvDeviceMac.text = gatewayMac
            deviceNameLayout.setOnClickListener(ClickProxy {
                showSetNameDialog()
            })
            switchCommunicationMode.apply {
                visibility = View.VISIBLE
                // The listener is attached before the config reply arrives, so a flip made before
                // then sends SetConfig straight away.
                setOnCheckedChangeListener(mCheckedChangeListener)
            }

            configGatewayLayout.setOnClickListener(ClickProxy {
                DRouter.build("/mg7/gateway_params_config_activity")
                    .apply {
                        putExtra("KEY_GATEWAY_IP", gatewayIp)
                        putExtra("KEY_GATEWAY_MAC", gatewayMac)
                    }.start(this@GatewayDetailActivity)
            })

            cleanWifiLayout.setOnClickListener(ClickProxy {
                showCleanGatewayWiFiTipDialog()
            })

            modifyWifiLayout.setOnClickListener(ClickProxy {
                DRouter.build("/mg7/gateway_modify_wifi")
                    .apply {
                        putExtra("KEY_GATEWAY_IP", gatewayIp)
                        putExtra("KEY_GATEWAY_MAC", gatewayMac)
                    }.start(this@GatewayDetailActivity)
            })

            uploadCertificateLayout.setOnClickListener(ClickProxy {
                // Only the IP goes to the certificate page; the MAC is not passed.
                DRouter.build("/mg7/upload_certificate_activity")
                    .apply {
                        putExtra("KEY_GATEWAY_IP", gatewayIp)
                    }.start(this@GatewayDetailActivity)
            })
            resetGatewayLayout.setOnClickListener(ClickProxy {
                showResetGatewayTipDialog()
            })

            upgradeFirmwareLayout.setOnClickListener(ClickProxy {
                // Wi-Fi mode requires the gateway to be connected to a Wi-Fi network before upgrading
                if (mConfigResponse?.other?.wifi_force == 1 && mConfigResponse?.wifi?.ssid.isNullOrEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mg7_set_gateway_connected_wifi))
                    return@ClickProxy
                }

                DRouter.build("/mg7/gateway_ota")
                    .apply {
                        putExtra("KEY_GATEWAY_IP", gatewayIp)
                        // Passes whatever the label shows: "V" plus currentVersion once
                        // getGatewayVersion has succeeded, otherwise the layout's own text.
                        putExtra("KEY_GATEWAY_FIRMWARE_VERSION", binding.firmwareVersionTv.text.toString())
                    }.start(this@GatewayDetailActivity)
            })
            rebootGateway.setOnClickListener(ClickProxy {
                showRebootGatewayTipDialog()
            })
        }
    }

    private fun showRebootGatewayTipDialog() {
        // Confirm dismisses the dialog and then calls rebootGateway; cancel only dismisses.
        DialogUtil.showCommonDialog(
            this,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(R.string.busi_mg7_reboot_gateway_tip),
            Gravity.CENTER,
            false,
            null,
            { _, dialog ->
                dialog.dismiss()
                rebootGateway()
            },
            null,
            { it.dismiss() })
    }

    private fun showResetGatewayTipDialog() {
        // Same pattern as the reboot dialog, but confirm calls resetGateway.
        DialogUtil.showCommonDialog(
            this,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(R.string.busi_mg7_reset_gateway_tip2),
            Gravity.CENTER,
            false,
            null,
            { _, dialog ->
                dialog.dismiss()
                resetGateway()
            },
            null,
            { it.dismiss() })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the current toast when the page is destroyed, for example the success toast
        // shown just before finish().
        ToastUtils.cancel()
    }

    private fun showCleanGatewayWiFiTipDialog() {
        // Confirm dismisses the dialog and then calls cleanWifi; cancel only dismisses.
        DialogUtil.showCommonDialog(
            this,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(R.string.busi_mg7_clean_wifi_tip),
            Gravity.CENTER,
            false,
            null,
            { _, dialog ->
                dialog.dismiss()
                cleanWifi()
            },
            null,
            { it.dismiss() })
    }

    private fun showToggleCommunicationModeTipDialog() {
        // Shown only after a successful mode change; its single button just closes it.
        DialogUtil.showCommonSingleButtonDialog(
            this,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(R.string.busi_mg7_toogle_communication_model_tip)
        ) { _, dialog ->
            dialog.dismiss()
        }
    }

    private fun queryDeviceName(mac: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Records are keyed by MAC without colons, so AA:BB:CC:DD:EE:FF is looked up as
            // AABBCCDDEEFF. The name label changes only when a record is found.
            mConfigGateway = mGatewayViewModel.queryGatewayByMac(mac.replace(":", ""))
            mConfigGateway?.apply {
                binding.tvDeviceName.text = name
            }
        }
    }

    private fun setDeviceName(name: String) {
        // The label updates even when no record exists; only the saved copy depends on
        // mConfigGateway.
        mConfigGateway?.name = name
        binding.tvDeviceName.text = name
        lifecycleScope.launch(Dispatchers.Main) {
            mConfigGateway?.let { mGatewayViewModel.updateGateway(it) }
        }
    }

    private fun showSetNameDialog() {
        // Prefills the current trimmed name, caps input at 16 characters and applies the three
        // RegexUtil filters. The same 16 fills the length placeholder in the hint text.
        DialogUtil.showCommonInputButtonDialog(
            this,
            this.getString(com.melrelix.v3.base.platform.common.R.string.common_device_name),
            binding.tvDeviceName.text.toString().trim(),
            String.format(
                getString(R.string.busi_mg7_input_text_length_limit),
                16
            ),
            arrayOf<InputFilter>(
                RegexUtil.getEmojiFilter(),
                RegexUtil.getSpecApnCharfilter(),
                RegexUtil.getSpecAuthCnCharfilter(),
                InputFilter.LengthFilter(
                    16
                )
            ),
            false,
            getString(com.melrelix.v3.base.platform.common.R.string.common_ok),
            { text: String?, dialog: CustomDialog ->
                if (!text.isNullOrEmpty()) {
                    // Empty or null input keeps the dialog open and changes nothing.
                    setDeviceName(text)
                    dialog.dismiss()
                }
            },
            getString(com.melrelix.v3.base.platform.common.R.string.common_cancel),
            { dialog: CustomDialog -> dialog.dismiss() })
    }

    private fun getGatewayConfigParams() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // The loading dialog closes whatever the reply. A null reply, or a code other than
            // 200, leaves the switch, label and rows in their layout state.
            mConfigResponse = mHttpViewModel.getConfig(gatewayIp)
            LoadingDialogUtil.dismissLoadingDialog()
            mConfigResponse?.let { config ->
                if (config.code != 200) return@let
                binding.apply {
                    // Detach the listener so setting the initial state does not send a config request
                    switchCommunicationMode.setOnCheckedChangeListener(null)
                    // A wifi_force of 1 means Wi-Fi mode: the switch is on, the Wi-Fi label shows
                    // and both Wi-Fi rows are visible. Any other value, or a missing other block,
                    // gives the opposite.
                    switchCommunicationMode.isChecked = (config.other?.wifi_force == 1)
                    communicationModeTv.text =
                        if (config.other?.wifi_force != 1) getString(R.string.busi_mg7_ytw)
                        else getString(R.string.busi_mg7_wifi)
                    cleanWifiLayout.visibility =
                        if (config.other?.wifi_force != 1) View.GONE else View.VISIBLE
                    modifyWifiLayout.visibility =
                        if (config.other?.wifi_force != 1) View.GONE else View.VISIBLE
                    switchCommunicationMode.setOnCheckedChangeListener(mCheckedChangeListener)
                }
            }
        }
    }

    private fun getGatewayVersion() {
        lifecycleScope.launch(Dispatchers.Main) {
            mHttpViewModel.getGatewayVersionInfo(gatewayIp)?.let {
                if (it.code != 200) return@let
                // Only a reply with code 200 updates the label, with a V prefix; otherwise the
                // label keeps its layout text.
                binding.firmwareVersionTv.text = "V${it.currentVersion}"
            }
        }
    }

    private fun toggleCommunicationMode(wifiForceValue: Int) {
        // The request body carries only other.wifi_force. For example, a switch to Wi-Fi sends
        // {action: SetConfig, requestId: ..., other: {wifi_force: 1}}.
        val configJsonMap: MutableMap<String, Any> = mutableMapOf()
        configJsonMap["action"] = "SetConfig"
        configJsonMap["requestId"] = "abc"
        configJsonMap["other"] = mutableMapOf<String, Any>().apply { put("wifi_force", wifiForceValue) }
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val bean = mHttpViewModel.setConfig(
                this@GatewayDetailActivity,
                gatewayIp,
                configJsonMap
            )
            LoadingDialogUtil.dismissLoadingDialog()
            // On a 200 msgCode, the Wi-Fi rows follow the value just sent; any other code shows
            // the returned msg instead.
            if (bean.msgCode == 200) {
                binding.cleanWifiLayout.visibility =
                    if (wifiForceValue == 1) View.VISIBLE else View.GONE
                binding.modifyWifiLayout.visibility =
                    if (wifiForceValue == 1) View.VISIBLE else View.GONE
                showToggleCommunicationModeTipDialog()
            } else {
                ToastUtils.showShort(bean.msg)
            }
        }
    }

    private fun cleanWifi() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val bean = mHttpViewModel.cleanWifi(
                this@GatewayDetailActivity,
                gatewayIp
            )
            LoadingDialogUtil.dismissLoadingDialog()
            // The reply's message is shown whether or not the clear succeeded, and the page stays
            // open.
            ToastUtils.showShort(bean.msg)
        }
    }

    private fun resetGateway() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // Success is judged only by msgCode 200. A failed reset keeps the page open.
            val bean = mHttpViewModel.reset(
                this@GatewayDetailActivity,
                gatewayIp
            )
            // The reboot is awaited before the loading dialog closes and the page finishes, so
            // finish() cannot cancel it.
            if (bean.msgCode == 200) {
                // Reboot after a successful reset; its result is not checked
                mHttpViewModel.reboot(
                    this@GatewayDetailActivity,
                    gatewayIp
                )
                LoadingDialogUtil.dismissLoadingDialog()
                ToastUtils.showShort(getString(R.string.busi_mg7_reset_message_success))
                finish()
            } else {
                LoadingDialogUtil.dismissLoadingDialog()
                ToastUtils.showShort(getString(R.string.busi_mg7_reset_message_fail))
            }
        }
    }

    private fun rebootGateway() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // Only a 200 msgCode shows the success toast and closes the page; any other code keeps
            // it open with the failure toast.
            val bean = mHttpViewModel.reboot(
                this@GatewayDetailActivity,
                gatewayIp
            )
            LoadingDialogUtil.dismissLoadingDialog()
            if (bean.msgCode == 200) {
                ToastUtils.showShort(getString(R.string.busi_mg7_reboot_gateway_success))
                finish()
            } else {
                ToastUtils.showShort(getString(R.string.busi_mg7_reboot_gateway_fail))
            }
        }
    }

    private val launcherActivityResultForPageFinished =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                finish()
            }
        }
}
