/*
 * Lets a user view and change the Wi-Fi settings a gateway uses, and send them back to the gateway
 * over HTTP. On start it reads the gateway's current config by IP, fills the SSID, password and
 * BSSID fields, and selects the BSSID radio button from bssid_set. Text watchers and the radio
 * group keep one shared RequestWifi object in step with the fields, and whichever handler runs
 * first creates it. The config button checks the name and, when a BSSID is required, the BSSID,
 * then asks for confirmation before it sends that object through setConfig and shows the returned
 * message.
 */
package com.melrelix.gateway.mg7.view.activity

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
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.databinding.BusiMg7ActivityModifyWifiBinding
import com.melrelix.gateway.mg7.room.entity.ConnectedWifi
import com.melrelix.gateway.mg7.viewmodel.EasyHttpViewModel
import com.melrelix.gateway.mg7.viewmodel.GatewayViewModel
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.R as CommonR
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.valnora.lib.common.http.entity.RequestWifi
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ModifyGatewayWifiConfigActivity : BaseV3PlatformActivity<BusiMg7ActivityModifyWifiBinding>() {

    /**
     * Set from the launching intent in initData, which must run before getGatewayConfigParams
     * reads it.
     */
    private lateinit var gatewayIp: String
    private lateinit var gatewayMac: String
    /**
     * The payload that setConfig sends; it stays null until a watcher, the radio group or the
     * config load first writes it, and each of these writers creates it when it is missing.
     */
    private var wifi: RequestWifi? = null
    private val mHttpViewModel: EasyHttpViewModel by viewModels()
    private val mGatewayViewModel: GatewayViewModel by viewModels()
    /**
     * Follows the radio group; it decides whether a BSSID is required on submit and whether it is
     * normalized before sending.
     */
    private var isSpecifyBssid = false//是否指定连接bssid
    private var isShowPassword = false//是否显示密码

    override fun getViewBinding(): BusiMg7ActivityModifyWifiBinding {
        return BusiMg7ActivityModifyWifiBinding.inflate(layoutInflater)
    }

    /**
     * The order matters: the listeners are attached before the config load, so the load's setText
     * and check calls also run them and fill in wifi and isSpecifyBssid.
     */
    override fun initActivity() {
        // 初始化数据
        initData()
        // 初始化标题栏
        initToolbar()
        // 初始化 WIFI 视图相关的各种监听器
        initWifiView()
        //初始化底部按钮
        initBottomButton()
        // 从网关读取配置参数
        getGatewayConfigParams()
    }

    private fun initData() {
        intent?.apply {
            // A missing extra leaves an empty IP or MAC rather than an unset lateinit.
            gatewayIp = getStringExtra("KEY_GATEWAY_IP") ?: ""
            gatewayMac = getStringExtra("KEY_GATEWAY_MAC") ?: ""
        }
        mHttpViewModel.lifecycleOwner = this
    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.apply {
            toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(R.string.busi_mg7_modify_wifi)
            // Going back always reports RESULT_OK, whether or not anything was sent.
            setToolbarReturnFun(toolbar, true) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun initWifiView() {

        binding.wifiNameTv.inputType = InputType.TYPE_CLASS_TEXT

        binding.wifiNameTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The clear button is shown only while the field has text.
                binding.wifiNameClean.visibility = if (s?.toString().isNullOrEmpty()) View.GONE else View.VISIBLE
                if (wifi == null) {
                    wifi = RequestWifi()
                }
                // The raw text is stored, so surrounding spaces are sent, while the submit check
                // looks only at the trimmed name.
                wifi!!.ssid = s?.toString() ?: ""
            }
        })

        // Setting empty text also runs the watcher above, which hides this button and stores an
        // empty SSID.
        binding.wifiNameClean.setOnClickListener(ClickProxy {
            binding.wifiNameTv.setText("")
            binding.wifiNameTv.requestFocus()
            KeyboardUtils.showSoftInput(this)
        })

        // The field starts masked, matching isShowPassword's initial false.
        binding.wifiPasswordTv.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        binding.wifiPasswordStatus.setOnClickListener(ClickProxy {
            isShowPassword = !isShowPassword
            showOrHindPassword(isShowPassword)
        })

        binding.wifiPasswordTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.wifiPasswordClean.visibility = if (s?.toString().isNullOrEmpty()) View.GONE else View.VISIBLE
                if (wifi == null) {
                    wifi = RequestWifi()
                }
                wifi!!.password = s?.toString() ?: ""
            }
        })

        binding.wifiPasswordClean.setOnClickListener(ClickProxy {
            binding.wifiPasswordTv.setText("")
            binding.wifiPasswordTv.requestFocus()
            KeyboardUtils.showSoftInput(this)
        })
        //指定wifi连接的bssid
        binding.bssidEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.bssidClean.visibility = if (s?.toString().isNullOrEmpty()) View.GONE else View.VISIBLE
                if (wifi == null) {
                    wifi = RequestWifi()
                }
                wifi!!.bssid = s?.toString() ?: ""
            }
        })

        binding.bssidClean.setOnClickListener(ClickProxy {
            binding.bssidEdit.setText("")
            binding.bssidEdit.requestFocus()
            KeyboardUtils.showSoftInput(this)
        })
        //是否指定wifi连接的bssid
        binding.bssidRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            run {
                // Only yes_radioBtn counts as specifying; no_radioBtn, a cleared group (-1) or any
                // other id all give false.
                val isSpecify = checkedId != R.id.no_radioBtn && checkedId == R.id.yes_radioBtn
                isSpecifyBssid = isSpecify
                binding.bssidLayout.visibility = if (isSpecify) View.VISIBLE else View.GONE
                if (wifi == null) {
                    wifi = RequestWifi()
                }
                // The gateway field uses 1 for a required BSSID and 0 for none.
                wifi?.bssid_set = if (isSpecify) 1 else 0
            }
        }
    }

    private fun initBottomButton() {
        binding.configBtn.setOnClickListener(ClickProxy {
            // Both values are trimmed for checking only; what is sent comes from wifi, which the
            // watchers fill.
            val wifiName = binding.wifiNameTv.text.toString().trim()
            val bssid = binding.bssidEdit.text.toString().trim()
            if (wifiName.isEmpty()) {
                ToastUtils.showShort(R.string.busi_mg7_please_enter_wifi_name)
                return@ClickProxy
            }
            // An empty BSSID blocks submit only when "yes" is selected.
            if (isSpecifyBssid && bssid.isEmpty()) {
                ToastUtils.showShort(R.string.busi_mg7_please_enter_wifi_bssid)
                return@ClickProxy
            }
            KeyboardUtils.toggleSoftInput()
            // Nothing is sent until the user confirms in this dialog.
            showRebootWifiDialog()
        })
    }

    /**
     * 显示或隐藏密码
     * @param isShowPwd Boolean
     */
    private fun showOrHindPassword(isShowPwd: Boolean) {
        if (isShowPwd) {
            binding.wifiPasswordStatus.setImageResource(CommonR.drawable.common_vector_drawable_password_show)
            //显示密码
            binding.wifiPasswordTv.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            binding.wifiPasswordStatus.setImageResource(CommonR.drawable.common_vector_drawable_password_hide)
            binding.wifiPasswordTv.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        }
        // Puts the cursor back at the end of the text after the input type is switched.
        binding.wifiPasswordTv.setSelection(binding.wifiPasswordTv.text?.length ?: 0)
    }

    /**
     * 从网关读取配置参数
     */
    private fun getGatewayConfigParams() {
        // The loading dialog is closed before the result is checked, so a failed or non-200 reply
        // just leaves the fields and wifi as they were, with no message.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val configBean = mHttpViewModel.getConfig(gatewayIp)
            LoadingDialogUtil.dismissLoadingDialog()
            if (configBean != null && configBean.code == 200) {
                //保存写参数用的wifi信息
                if (wifi == null) {
                    wifi = RequestWifi()
                }
                // The server values are copied as they are, nulls included; the setText calls
                // below then run the watchers, which write the field text into wifi again, so a
                // null SSID ends up as "".
                wifi!!.ssid = configBean.wifi?.ssid
                wifi!!.bssid_set = configBean.wifi?.bssid_set
                wifi!!.password = configBean.wifi?.password
                wifi!!.bssid = configBean.wifi?.bssid
                binding.wifiNameTv.setText(configBean.wifi?.ssid ?: "")
                binding.wifiPasswordTv.setText(configBean.wifi?.password ?: "")
                binding.bssidEdit.setText(configBean.wifi?.bssid ?: "")
                // A bssid_set of 1 selects "yes"; 0, null or any other value selects "no", and the
                // radio listener then updates isSpecifyBssid and bssid_set.
                binding.bssidRadioGroup.check(
                    if (configBean.wifi?.bssid_set == 1) R.id.yes_radioBtn else R.id.no_radioBtn
                )
            }
        }
    }

    /**
     * 从数据库中查询WIFI信息
     * @param mac String
     */
    private fun getWifiInfoFromDataBase(mac: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            //去掉mac中的":"
            val macNoColon = mac.replace(":", "")
            val wifiInfo = mGatewayViewModel.queryWifiInfo(macNoColon)
            if (wifiInfo != null) {
                binding.wifiNameTv.setText(wifiInfo.ssid.toString())
                binding.wifiPasswordTv.setText(wifiInfo.password.toString())
                binding.bssidEdit.setText(wifiInfo.bssid ?: "")
                // A record from the database always leaves the BSSID unspecified, even when it has
                // a stored BSSID.
                binding.bssidRadioGroup.check(R.id.no_radioBtn)
            }
        }
    }

    /**
     * 将WIFI信息保存到数据库中
     * @param mac String
     * @param wifiName String
     * @param wifiPwd String
     */
    private fun saveWifiInfoToDataBase(mac: String,wifiName:String,wifiPwd:String,bssid: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            //去掉mac中的":"
            val macNoColon = mac.replace(":", "")
            // The key is the MAC without colons and in lowercase, for example "AA:BB:CC:DD:EE:FF"
            // becomes "aabbccddeeff"; the creation time is the current epoch milliseconds.
            val connectedWifi = ConnectedWifi(
                mac = macNoColon.lowercase(),
                ssid = wifiName,
                password = wifiPwd,
                bssid = bssid,
                createTime = System.currentTimeMillis()
            )
            mGatewayViewModel.updateWifiInfo(connectedWifi)
        }
    }

    /**
     * 是否重启网关以适配新WiFi
     */
    private fun showRebootWifiDialog() {
        // The positive button closes the dialog and then sends; the negative button only closes
        // it.
        DialogUtil.showCommonDialog(
            context = this,
            title = getString(CommonR.string.common_tips),
            content = getString(R.string.busi_mg7_modify_new_wifi_message),
            positiveAction = { _, delayDialog ->
                delayDialog.dismiss()
                modifyGatewayWiFiInfo()
            },
            negativeAction = { delayDialog ->
                delayDialog.dismiss()
            },
        )
    }

    private fun modifyGatewayWiFiInfo() {
        //去掉bssid中的":"
        if (isSpecifyBssid) {
            if (wifi == null) {
                wifi = RequestWifi()
            }
            // A specified BSSID is sent without colons and in lowercase, for example
            // "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff"; the text field still shows the typed
            // form, and an unspecified BSSID is sent as it is.
            wifi!!.bssid = wifi!!.bssid?.replace(":", "")?.lowercase(Locale.ROOT)
        }
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            LogUtils.d("wifi=ssid:${wifi?.ssid}, bssid:${wifi?.bssid}, bssid_set:${wifi?.bssid_set}")
            // Only the Wi-Fi argument is given; the five other setting slots are passed as null.
            val setConfigBean = mHttpViewModel.setConfig(
                this@ModifyGatewayWifiConfigActivity,
                gatewayIp,
                null,
                null,
                null,
                null,
                null,
                wifi)
            LoadingDialogUtil.dismissLoadingDialog()
            // Shows the gateway's message whether the write succeeded or failed.
            ToastUtils.showShort(setConfigBean.msg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any toast still on screen so it does not stay after the screen closes.
        ToastUtils.cancel()
    }
}
