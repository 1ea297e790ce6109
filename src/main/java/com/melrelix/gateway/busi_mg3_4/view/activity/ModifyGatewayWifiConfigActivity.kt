/*
 * Loads a gateway's current Wi-Fi settings over HTTP by its IP, fills the form with them, lets the
 * user edit the SSID, the password and an optional BSSID, and sends the result back to the gateway
 * after a confirmation dialog. One RequestWifi held in wifi is the shared state: each text watcher
 * and the BSSID radio group write their field into it, so it mirrors the form, including text set
 * by code. initActivity fixes the order: the intent extras must be read before the fetch uses
 * gatewayIp, and the listeners must exist before the fetched values are written into the views.
 * The confirm button validates the form, shows a dialog, and only its positive button submits
 * wifi.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import android.app.Activity
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityModifyWifiBinding
import com.melrelix.gateway.busi_mg3_4.room.entity.ConnectedWifi
import com.melrelix.gateway.busi_mg3_4.viewmodel.EasyHttpViewModel
import com.melrelix.gateway.busi_mg3_4.viewmodel.GatewayViewModel
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.valnora.lib.common.http.entity.RequestWifi
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.melrelix.v3.base.platform.common.R as CommonR

/**
 * 描述 : 配置网关连接的wifi参数
 * */
class ModifyGatewayWifiConfigActivity :
    BaseV3PlatformActivity<BusiMg3ActivityModifyWifiBinding>() {

    /**
     * Both view models are created lazily on first access and scoped to this activity.
     */
    private val mHttpViewModel: EasyHttpViewModel by viewModels()

    private val mGatewayViewModel: GatewayViewModel by viewModels()

    /** 网关IP地址 */
    private lateinit var gatewayIp: String

    /** 网关MAC地址 */
    private lateinit var gatewayMac: String

    /** 密码处理 默认不展示密码 */
    private var isShowPassword = false

    /** 是否指定基站BSSID */
    private var isSpecifyBssid = false

    /** 要提交的WIFI配置信息 */
    private var wifi: RequestWifi? = null

    override fun getViewBinding(): BusiMg3ActivityModifyWifiBinding =
        BusiMg3ActivityModifyWifiBinding.inflate(layoutInflater)

    /**
     * initWifiView runs before getGatewayConfigParams, so the fetched values pass through the
     * watchers and the radio listener. That keeps wifi, the clear buttons and the BSSID row
     * visibility in line with the form.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initWifiView()
        initBottomButton()
        getGatewayConfigParams()
    }

    private fun initData() {
        // Missing extras become empty strings. The lateinit fields are assigned only inside this
        // block, and getGatewayConfigParams reads gatewayIp right after it.
        intent?.let {
            gatewayIp = it.getStringExtra("KEY_GATEWAY_IP") ?: ""
            gatewayMac = it.getStringExtra("KEY_GATEWAY_MAC") ?: ""
        }
        mHttpViewModel.lifecycleOwner = this
    }

    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(binding.root).apply {
            toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(R.string.busi_mg3_modify_wifi)
            // The back action always returns RESULT_OK, whether or not a new configuration was
            // sent.
            setToolbarReturnFun(toolbar, true) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun initWifiView() {
        binding.apply {
            wifiNameTv.inputType = InputType.TYPE_CLASS_TEXT
            wifiNameTv.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                // The clear button shows only while the field has text. wifi is created here if no
                // earlier step made it, so the first keystroke can come before the fetch finishes.
                override fun afterTextChanged(s: Editable?) {
                    binding.wifiNameClean.visibility =
                        if (s?.toString()
                                ?.isNotEmpty() == true
                        ) View.VISIBLE else View.GONE
                    wifi = (wifi ?: RequestWifi()).also { it.ssid = s?.toString() ?: "" }
                }
            })
            // Setting empty text fires the watcher above, which hides this button and sets ssid to
            // "".
            wifiNameClean.setOnClickListener(ClickProxy {
                binding.wifiNameTv.setText("")
                binding.wifiNameTv.requestFocus()
                KeyboardUtils.showSoftInput(this@ModifyGatewayWifiConfigActivity)
            })
            // Starts masked, which matches isShowPassword = false.
            wifiPasswordTv.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // Each tap flips the flag and reapplies the input type. The password text stays as it
            // is.
            wifiPasswordStatus.setOnClickListener(ClickProxy {
                isShowPassword = !isShowPassword
                showOrHindPassword(isShowPassword)
            })
            wifiPasswordTv.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    binding.wifiPasswordClean.visibility =
                        if (s?.toString()
                                ?.isNotEmpty() == true
                        ) View.VISIBLE else View.GONE
                    // Stores the raw field text. The trim in initBottomButton applies only to the
                    // validation copy.
                    wifi = (wifi ?: RequestWifi()).also { it.password = s?.toString() ?: "" }
                }
            })
            wifiPasswordClean.setOnClickListener(ClickProxy {
                binding.wifiPasswordTv.setText("")
                binding.wifiPasswordTv.requestFocus()
                KeyboardUtils.showSoftInput(this@ModifyGatewayWifiConfigActivity)
            })
            bssidEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    binding.bssidClean.visibility =
                        if (s?.toString()
                                ?.isNotEmpty() == true
                        ) View.VISIBLE else View.GONE
                    wifi = (wifi ?: RequestWifi()).also { it.bssid = s?.toString() ?: "" }
                }
            })
            bssidClean.setOnClickListener(ClickProxy {
                binding.bssidEdit.setText("")
                binding.bssidEdit.requestFocus()
                KeyboardUtils.showSoftInput(this@ModifyGatewayWifiConfigActivity)
            })
            // Only yes_radioBtn turns BSSID on. Any other id, including -1 when the selection is
            // cleared, turns it off. For example, checking yes gives bssid_set = 1 and shows
            // bssidLayout.
            bssidRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                isSpecifyBssid =
                    when (checkedId) {
                        R.id.no_radioBtn -> {
                            false
                        }
                        R.id.yes_radioBtn -> {
                            true
                        }
                        else -> {
                            false
                        }
                    }
                // Hiding the row leaves the BSSID text and wifi.bssid unchanged.
                bssidLayout.visibility = if (isSpecifyBssid) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                wifi = (wifi ?: RequestWifi()).also { it.bssid_set = (if (isSpecifyBssid) 1 else 0) }
            }
        }
    }

    private fun initBottomButton() {
        binding.configBtn.setOnClickListener(ClickProxy {
            // These trimmed values are used only for the checks below. What gets sent is whatever
            // the watchers wrote into wifi.
            val ssid = binding.wifiNameTv.text.toString().trim()
            val password = binding.wifiPasswordTv.text.toString().trim()
            val bssid = binding.bssidEdit.text.toString().trim()
            if (ssid.isEmpty()) {
                ToastUtils.showShort(R.string.busi_mg3_please_enter_wifi_name)
                return@ClickProxy
            }
            // A BSSID is required only when the user chose to specify one.
            if (isSpecifyBssid && bssid.isEmpty()) {
                ToastUtils.showShort(R.string.busi_mg3_please_enter_wifi_bssid)
                return@ClickProxy
            }
            // Toggles the soft keyboard, so an open keyboard closes before the dialog appears.
            KeyboardUtils.toggleSoftInput()

            /*确认后发送修改信息*/
            showRebootWifiDialog()
        })
    }

    /**
     * 显示或隐藏密码
     */
    private fun showOrHindPassword(isShowPwd: Boolean) {
        if (isShowPwd) {
            binding.wifiPasswordStatus.setImageResource(CommonR.drawable.common_vector_drawable_password_show)
            binding.wifiPasswordTv.inputType =
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            binding.wifiPasswordStatus.setImageResource(CommonR.drawable.common_vector_drawable_password_hide)
            binding.wifiPasswordTv.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        // The ?: 0 covers a null text.
        binding.wifiPasswordTv.setSelection(binding.wifiPasswordTv.text?.length ?: 0)
    }

    /**
     * 获取网关参数配置
     */
    private fun getGatewayConfigParams() {
        // Runs on the main thread, so the views can be updated directly after the suspending call
        // returns. The loading dialog covers only the request.
        lifecycleScope.launch(Dispatchers.Main) {

            /*显示加载进度条*/
            LoadingDialogUtil.showLoadingDialog()

            /*获取配置参数*/
            val result = mHttpViewModel.getConfig(gatewayIp)

            /*销毁加载进度条*/
            LoadingDialogUtil.dismissLoadingDialog()
            // Only a non-null result with code 200 fills the form. On any other result the fields
            // stay as they are, and no message is shown.
            if (null != result && result.code == 200) {
                // Fills wifi directly, although the setText calls below also rewrite these fields
                // through the watchers.
                wifi = (wifi ?: RequestWifi()).apply {
                    ssid = result.wifi?.ssid
                    bssid_set = result.wifi?.bssid_set
                    password = result.wifi?.password
                    bssid = result.wifi?.bssid
                }
                binding.wifiNameTv.setText(result.wifi?.ssid ?: "")
                binding.wifiPasswordTv.setText(result.wifi?.password ?: "")
                binding.bssidEdit.setText(result.wifi?.bssid ?: "")
                // Only a bssid_set of exactly 1 selects yes. 0, null or any other value selects
                // no, and the radio listener then shows or hides bssidLayout.
                when (result.wifi?.bssid_set) {
                    1 -> binding.bssidRadioGroup.check(R.id.yes_radioBtn)
                    else -> binding.bssidRadioGroup.check(R.id.no_radioBtn)
                }
            }
        }
    }

    /**
     * 从数据库缓存获取WIFI信息
     */
    private fun getWifiInfoFromDataBase(mac: String) {
        // The lookup key is the MAC with its colons removed. For example, "AA:BB:CC:DD:EE:FF"
        // becomes "AABBCCDDEEFF".
        lifecycleScope.launch(Dispatchers.Main) {
            val wifiInfo = mGatewayViewModel.queryWifiInfo(
                mac.replace(":", ""))
            if (null != wifiInfo) {
                binding.wifiNameTv.setText(wifiInfo.ssid.toString())
                binding.wifiPasswordTv.setText(wifiInfo.password.toString())
                binding.bssidEdit.setText(wifiInfo.bssid ?: "")
                // Always selects no, which hides the BSSID row even when a BSSID was filled in.
                binding.bssidRadioGroup.check(R.id.no_radioBtn)
            }
        }
    }

    /**
     * 保存WIFI信息到数据库
     * mac 手机连接的热点WIFI
     * ssid 网关连接的WIFISSID
     * password 网关连接的WIFI密码
     * bssid 网关连接的WIFIBssid
     */
    private fun saveWifiInfoToDataBase(mac: String, ssid: String, password: String, bssid: String) {
        // Stores the entry under the MAC with colons removed and lowercased, so
        // "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff". The current time in milliseconds is saved
        // with it.
        lifecycleScope.launch(Dispatchers.Main) {
            mGatewayViewModel.updateWifiInfo(
                ConnectedWifi(
                    mac.replace(":", "").lowercase(Locale.getDefault()),
                    ssid,
                    password,
                    bssid,
                    System.currentTimeMillis()
                )
            )
        }
    }

    /*****************************提交配置*******************************/

    /**
     * 显示网关重启对话框
     */
    private fun showRebootWifiDialog() {
        // Nothing is sent unless the positive button is pressed. The negative button only closes
        // the dialog.
        DialogUtil.showCommonDialog(
            this,
            getString(CommonR.string.common_tips),
            getString(R.string.busi_mg3_modify_new_wifi_message),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                modifyGatewayWiFiInfo()
            },
            negativeAction = { dialog -> dialog.dismiss() }
        )
    }

    /**
     * 请求更新网关配置参数
     */
    private fun modifyGatewayWiFiInfo() {

        /*指定了BSSID时，去掉冒号并转为小写*/
        if (isSpecifyBssid) {
            // Normalizes the BSSID in place, so "AA:BB:CC:11:22:33" becomes "aabbcc112233". When
            // no BSSID is specified, wifi.bssid is sent as the watcher left it. A later edit of
            // the BSSID field writes raw text back into wifi.
            wifi = (wifi ?: RequestWifi()).apply { bssid = bssid?.replace(":", "")?.lowercase() }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            LogUtils.d("wifi ssid=${wifi?.ssid}, bssid=${wifi?.bssid}")
            // Passes null for the five middle parameters and wifi as the last one, so wifi is the
            // only configuration data supplied.
            val result = mHttpViewModel.setConfig(this@ModifyGatewayWifiConfigActivity,
                gatewayIp,
                null,
                null,
                null,
                null,
                null,
                wifi)
            LoadingDialogUtil.dismissLoadingDialog()
            // The returned message is shown whether the request succeeded or failed.
            ToastUtils.showShort(result.msg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any toast this screen left showing, so it does not stay after the activity is
        // gone.
        ToastUtils.cancel()
    }
}
