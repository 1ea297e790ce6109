/*
 * Lets the user view and change a gateway's Wi-Fi settings (SSID, password and an optional BSSID)
 * and sends them to the gateway over HTTP. Startup reads the gateway IP and MAC from the launching
 * intent, wires up the input views, then fetches the current config and fills the fields. Every
 * text watcher and the radio group copy edits into the shared `wifi` object, which is created on
 * first use, so that object, not the views, is what gets sent. The save button checks the views,
 * asks for confirmation in a dialog, and calls setConfig only after the user accepts.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import android.app.Activity
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.databinding.BusiMsr01Wifi4gActivityModifyWifiBinding
import com.melrelix.v3.busi_msr01_wifi4g.room.entity.ConnectedWifi
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.EasyHttpViewModel
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.GatewayViewModel
import com.valnora.lib.common.http.entity.RequestWifi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ModifyGatewayWifiConfigActivity : BaseV3PlatformActivity<BusiMsr01Wifi4gActivityModifyWifiBinding>() {

    private val mHttpViewModel by viewModels<EasyHttpViewModel>()
    private val mGatewayViewModel by viewModels<GatewayViewModel>()

    /**
     * Set only by the radio group listener. It controls whether an empty BSSID is rejected on save
     * and whether the BSSID is normalised before sending.
     */
    private var isSpecifyBssid = false
    private var isShowPassword = false

    /**
     * Both are assigned only inside the intent null check in initData, and a missing extra becomes
     * an empty string. Reading them before initData runs would throw.
     */
    private lateinit var gatewayMac: String
    private lateinit var gatewayIp: String
    /**
     * Stays null until the first edit or a successful config load. Each writer creates it if it is
     * null, and it holds exactly the values passed to setConfig.
     */
    private var wifi: RequestWifi? = null

    override fun getViewBinding(): BusiMsr01Wifi4gActivityModifyWifiBinding {
        return BusiMsr01Wifi4gActivityModifyWifiBinding.inflate(layoutInflater)
    }


    /**
     * The order matters. initData must come before getGatewayConfigParams because the fetch reads
     * gatewayIp. The watchers are also attached before the fetch, so the setText calls that fill
     * loaded values go through them.
     */
    override fun initActivity() {

        initData()
        initToolbar()
        initWifiView()
        initBottomButton()
        getGatewayConfigParams()

    }

    private fun initData() {
        val intent = intent
        if (intent != null) {
            gatewayIp = intent.getStringExtra("KEY_GATEWAY_IP") ?:""
            gatewayMac = intent.getStringExtra("KEY_GATEWAY_MAC")?:""
        }
        mHttpViewModel.lifecycleOwner = this
    }

    private fun initToolbar() {
        val toolbarBinding: IncludeCommonToolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        val commonToolbar: Toolbar = toolbarBinding.toolbar
        val commonToolbarTitle: TextView = toolbarBinding.tvTitle
        commonToolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        commonToolbarTitle.text = getString(R.string.busi_msr01_wifi4g_modify_wifi)
        // Back navigation reports RESULT_OK whether or not anything was saved.
        setToolbarReturnFun(commonToolbar, true) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun initWifiView() {

        binding.wifiNameTv.inputType = InputType.TYPE_CLASS_TEXT
        binding.wifiNameTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The clear button is shown only while the field has text. For a null Editable,
                // the SSID is stored as an empty string.
                binding.wifiNameClean.visibility = if (s?.toString()?.isNotEmpty() == true) View.VISIBLE else View.GONE
                if (wifi == null) wifi = RequestWifi()
                wifi!!.ssid = s?.toString() ?: ""
            }
        })
        binding.wifiNameClean.setOnClickListener(
            ClickProxy(
                View.OnClickListener {
                    binding.wifiNameTv.setText("")
                    binding.wifiNameTv.requestFocus()
                    KeyboardUtils.showSoftInput(this@ModifyGatewayWifiConfigActivity)
                }
            )
        )

        // The password starts masked, which matches isShowPassword starting as false.
        binding.wifiPasswordTv.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.wifiPasswordStatus.setOnClickListener(
            ClickProxy(
                View.OnClickListener {
                    isShowPassword = !isShowPassword
                    showOrHindPassword(isShowPassword)
                }
            )
        )
        binding.wifiPasswordTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // This keeps wifi.password in step with every keystroke, including text filled in by
            // the config load.
            override fun afterTextChanged(s: Editable?) {
                binding.wifiPasswordClean.visibility = if (s?.toString()?.isNotEmpty() == true) View.VISIBLE else View.GONE
                if (wifi == null) wifi = RequestWifi()
                wifi!!.password = s?.toString() ?: ""
            }
        })
        binding.wifiPasswordClean.setOnClickListener(
            ClickProxy(
                View.OnClickListener {
                    binding.wifiPasswordTv.setText("")
                    binding.wifiPasswordTv.requestFocus()
                    KeyboardUtils.showSoftInput(this@ModifyGatewayWifiConfigActivity)
                }
            )
        )

        val bssidEdit = binding.bssidEdit
        bssidEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The BSSID is stored as typed, with colons and case kept. Normalisation happens only
            // when sending.
            override fun afterTextChanged(s: Editable?) {
                binding.bssidClean.visibility = if (s?.toString()?.isNotEmpty() == true) View.VISIBLE else View.GONE
                if (wifi == null) wifi = RequestWifi()
                wifi!!.bssid = s?.toString() ?: ""
            }
        })
        binding.bssidClean.setOnClickListener(
            ClickProxy(
                View.OnClickListener {
                    binding.bssidEdit.setText("")
                    binding.bssidEdit.requestFocus()
                    KeyboardUtils.showSoftInput(this@ModifyGatewayWifiConfigActivity)
                }
            )
        )

        binding.bssidRadioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            // Any id other than the two buttons counts as "no": the BSSID field is hidden and
            // bssid_set is 0.
            override fun onCheckedChanged(group: RadioGroup?, checkId: Int) {
                isSpecifyBssid = when (checkId) {
                    R.id.no_radioBtn -> false
                    R.id.yes_radioBtn -> true
                    else -> false
                }
                binding.bssidLayout.visibility = when (checkId) {
                    R.id.no_radioBtn -> View.GONE
                    R.id.yes_radioBtn -> View.VISIBLE
                    else -> View.GONE
                }
                if (wifi == null) wifi = RequestWifi()
                wifi!!.bssid_set = if (isSpecifyBssid) 1 else 0
            }
        })
    }

    private fun initBottomButton() {
        binding.configBtn.setOnClickListener(ClickProxy(View.OnClickListener {
            // The trimmed copies are used only for these checks. The request sends the untrimmed
            // values held in wifi.
            val ssid: String = binding.wifiNameTv.text.toString().trim()
            val password: String = binding.wifiPasswordTv.text.toString().trim()
            val bssid: String = binding.bssidEdit.text.toString().trim()

            if (ssid.isEmpty()) {
                ToastUtils.showShort(R.string.busi_msr01_wifi4g_please_enter_wifi_name)
                return@OnClickListener
            }

            // A BSSID is required only when "yes" is selected. With "no", any text left in the
            // hidden field is still carried in wifi.
            if (isSpecifyBssid && bssid.isEmpty()) {
                ToastUtils.showShort(R.string.busi_msr01_wifi4g_please_enter_wifi_bssid)
                return@OnClickListener
            }

            // The keyboard is toggled before the confirmation dialog appears. Nothing is sent
            // until the dialog's positive action runs.
            KeyboardUtils.toggleSoftInput()

            showRebootWifiDialog()
        }))
    }

    // 控制密码隐藏与显示
    private fun showOrHindPassword(isShowPwd: Boolean) {
        if (isShowPwd) {
            binding.wifiPasswordStatus.setImageResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_password_show)
            binding.wifiPasswordTv.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            binding.wifiPasswordStatus.setImageResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_password_hide)
            binding.wifiPasswordTv.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Changing inputType can move the cursor, so it is put back at the end of the text. An
        // empty field gives position 0.
        binding.wifiPasswordTv.setSelection(binding.wifiPasswordTv.text?.length ?: 0)
    }


    /* 获取网关参数 */
    private fun getGatewayConfigParams() {
        // A loading dialog covers the request. If the response is null or its code is not 200, the
        // fields stay as they are and no message is shown.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val bean = mHttpViewModel.getConfig(gatewayIp)
            LoadingDialogUtil.dismissLoadingDialog()
            if (bean != null) {
                if (bean.code == 200) {
                    if (wifi == null) wifi = RequestWifi()
                    // The values are copied into wifi first. The following setText calls then fire
                    // the watchers, which write the same strings again, turning a null field into
                    // "".
                    wifi?.ssid = bean.wifi?.ssid
                    wifi?.bssid_set = bean.wifi?.bssid_set
                    wifi?.password = bean.wifi?.password
                    wifi?.bssid = bean.wifi?.bssid

                    binding.wifiNameTv.setText(bean.wifi?.ssid ?: "")
                    binding.wifiPasswordTv.setText(bean.wifi?.password ?: "")
                    binding.bssidEdit.setText(bean.wifi?.bssid ?: "")
                    // A bssid_set of 1 selects "yes", while null or any other value selects "no".
                    // When this changes the selection, the radio listener updates isSpecifyBssid,
                    // the field's visibility and wifi.bssid_set.
                    binding.bssidRadioGroup.check(if (bean.wifi?.bssid_set == 1) R.id.yes_radioBtn else R.id.no_radioBtn)
                }
            }
        }
    }


    // 从数据库中查询WiFi信息
    private fun getWifiInfoFromDataBase(mac: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            val nicMac = mac.replace(":", "")
            val wifiDB: ConnectedWifi? = mGatewayViewModel.queryWifiInfo(nicMac)
            if (wifiDB != null) {
                binding.wifiNameTv.setText(wifiDB.ssid.toString())
                binding.wifiPasswordTv.setText(wifiDB.password.toString())
                binding.bssidEdit.setText(wifiDB.bssid ?: "")
                binding.bssidRadioGroup.check(R.id.no_radioBtn)
            }
        }
    }

    /**
     * Uses the same colon-free MAC key as the lookup. The record is stamped with the current time
     * in milliseconds.
     */
    private fun saveWifiInfoToDataBase(mac: String, ssid: String, password: String, bssid: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            val nicMac = mac.replace(":", "")
            val wifi = ConnectedWifi(nicMac, ssid, password, bssid, System.currentTimeMillis())
            mGatewayViewModel.updateWifiInfo(wifi)
        }
    }

    /* 重启WiFi Dialog */
    private fun showRebootWifiDialog() {
        val title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips)
        val message = getString(R.string.busi_msr01_wifi4g_modify_new_wifi_message)
        DialogUtil.showCommonDialog(this, title, message,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                modifyGatewayWiFiInfo()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            })
    }

    /* 修改网关WiFi参数 */
    private fun modifyGatewayWiFiInfo() {

        // When a BSSID is specified, colons are removed and letters are lowercased, so
        // "AA:BB:CC:DD:EE:FF" is sent as "aabbccddeeff". This rewrites wifi in place, and running
        // it a second time leaves the value the same.
        if (isSpecifyBssid) {
            if (wifi == null) wifi = RequestWifi()
            wifi?.bssid = wifi?.bssid?.replace(":", "")?.lowercase()
        }

        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            LogUtils.d("wifi ssid=${wifi?.ssid}, bssid=${wifi?.bssid}")
            // Only the Wi-Fi section is supplied; the five other parameters are passed as null.
            // The toast shows whatever message the result carries.
            val resultBean = mHttpViewModel.setConfig(
                this@ModifyGatewayWifiConfigActivity,
                gatewayIp,
                null,
                null,
                null,
                null,
                null,
                wifi
            )
            LoadingDialogUtil.dismissLoadingDialog()
            ToastUtils.showShort(resultBean.msg)
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending toast so it does not stay on screen after this screen is destroyed.
        ToastUtils.cancel()
    }

}
