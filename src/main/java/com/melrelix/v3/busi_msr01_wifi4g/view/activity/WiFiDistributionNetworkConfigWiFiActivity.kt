/*
 * Screen that collects the Wi-Fi password and a choice of whether to pin the router BSSID, shows
 * the phone's current SSID and BSSID, and fills in a password saved for that BSSID. initActivity
 * builds the views, runs a first network check and starts EspProvisioner syncing. Between onStart
 * and onStop, every network state change from HomeNetViewModel reruns checkNet, which enables or
 * disables Next and refreshes the Wi-Fi fields. Next routes to the working page with the password
 * and BSSID flag, and a RESULT_OK from that page finishes this one with RESULT_OK too.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import android.content.Intent
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.espressif.iot.esptouch2.provision.EspProvisioner
import com.espressif.iot.esptouch2.provision.TouchNetUtil
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.databinding.BusiMsr01Wifi4gActivityConfigWifiBinding
import com.melrelix.gateway.mg7.model.SyncListener
import com.melrelix.v3.busi_msr01_wifi4g.util.ConditionUtil
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.GatewayViewModel
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.HomeNetViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import com.melrelix.v3.base.platform.common.R as CommonR

class WiFiDistributionNetworkConfigWiFiActivity : BaseV3PlatformActivity<BusiMsr01Wifi4gActivityConfigWifiBinding>() {

    private val TAG = "WiFiDistributionNetworkConfigWiFiActivity"

    private val mGatewayViewModel by viewModels<GatewayViewModel>()
    private val mHomeNetViewModel by viewModels<HomeNetViewModel>()

    /**
     * Starts false to match the hidden-password input type set in initWifiView; flipped by the eye
     * icon.
     */
    private var isShowPassword = false
    /**
     * Set only from the radio group and passed to the next page as an extra.
     */
    private var isSpecifyBssid = false

    /**
     * Kept in a field because the same instance must be handed to both observe and removeObserver.
     */
    private val mNetObserver = Observer<String?> {
        checkNet()
    }

    /**
     * Created in initActivity and stopped, closed and cleared in onDestroy.
     */
    private var provisioner: EspProvisioner? = null

    override fun getViewBinding(): BusiMsr01Wifi4gActivityConfigWifiBinding {
        return BusiMsr01Wifi4gActivityConfigWifiBinding.inflate(layoutInflater)
    }

    override fun initActivity() {
        initToolbar()
        initWifiView()
        initBottomButton()
        // Gives the Next button and Wi-Fi fields a first state before the observer is attached in
        // onStart.
        checkNet()
        initEspProvisioner()
    }

    override fun onStart() {
        super.onStart()
        // Observing only between onStart and onStop means that coming back from system Wi-Fi
        // settings re-attaches the observer, which receives the latest state if the LiveData holds
        // one.
        initNetReceiver()
    }

    override fun onStop() {
        super.onStop()
        releaseNetReceiver()
    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.busi_msr01_wifi4g_distribution_network)
        // Back in the toolbar reports RESULT_OK, while the Previous button only finishes.
        setToolbarReturnFun(toolbarBinding.toolbar, true) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun initWifiView() {
        binding.wifiNameToggle.setOnClickListener(ClickProxy {
            jumpToSystemWifiPage()
        })
        binding.wifiPasswordTv.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.wifiPasswordStatus.setOnClickListener(ClickProxy {
            isShowPassword = !isShowPassword
            showOrHindPassword(isShowPassword)
        })
        binding.wifiPasswordTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The `!= false` check treats a null Editable like empty text, so the clear icon
                // shows only when there is text.
                binding.wifiPasswordClean.visibility =
                    if (s?.toString()?.isEmpty() != false) View.GONE else View.VISIBLE
            }

        })
        binding.wifiPasswordClean.setOnClickListener(ClickProxy {
            binding.wifiPasswordTv.setText("")
            binding.wifiPasswordTv.requestFocus()
            KeyboardUtils.showSoftInput(this)
        })
        // Only the yes button sets the flag and shows the BSSID label; the no button or any other
        // id, such as -1 when nothing is checked, clears the flag and hides it.
        binding.bssidRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            isSpecifyBssid = checkedId != R.id.no_radioBtn && checkedId == R.id.yes_radioBtn
            binding.bssidTv.visibility =
                if (checkedId == R.id.no_radioBtn || checkedId != R.id.yes_radioBtn) View.GONE else View.VISIBLE
        }
    }

    private fun initNetReceiver() {
        mHomeNetViewModel.registerNetReceiver(this)
        mHomeNetViewModel.stateLiveData.observe(this, mNetObserver)
    }

    private fun releaseNetReceiver() {
        mHomeNetViewModel.unregisterNetReceiver(this)
        mHomeNetViewModel.stateLiveData.removeObserver(mNetObserver)
    }

    private fun initEspProvisioner() {
        provisioner = EspProvisioner(this)
        val listener = SyncListener(provisioner!!)
        provisioner!!.startSync(listener)
    }

    private fun releaseProvision() {
        // stopSync runs before close, and the field is nulled so a repeat call does nothing.
        provisioner?.let {
            it.stopSync()
            it.close()
        }
        provisioner = null
    }

    private fun initBottomButton() {
        binding.previousBtn.setOnClickListener(ClickProxy {
            finish()
        })
        binding.nextStepBtn.setOnClickListener(ClickProxy {
            // Read at click time, so either the typed or the restored password is sent.
            val password = binding.wifiPasswordTv.text.toString()
            DRouter.build("/msr01_wifi4g/wifi_distribution_network_working")
                .putExtra("KEY_WIFI_PASSWORD_VALUE", password)
                .putExtra("KEY_WIFI_SPECIFY_BSSID_VALUE", isSpecifyBssid)
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this)
        })
    }

    private fun checkNet() {
        val resultBean = mGatewayViewModel.checkState(this)
        // A negative msgCode disables Next and shows the connect tip; resetWifiUi runs in both
        // cases.
        if (resultBean.msgCode < 0) {
            showConnectWiFiTipDialog()
            binding.nextStepBtn.isEnabled = false
        } else {
            binding.nextStepBtn.isEnabled = true
        }
        resetWifiUi()
    }

    private fun resetWifiUi() {
        lifecycleScope.launch(Dispatchers.Main) {
            val wifiInfo = ConditionUtil.obtainWifiInfo(this@WiFiDistributionNetworkConfigWiFiActivity)
            if (wifiInfo == null) {
                return@launch
            }
            // The BSSID is normalised before the lookup, e.g. "AA:BB:CC:DD:EE:FF" becomes
            // "aabbccddeeff". The coroutine returns early and leaves the fields untouched if there
            // is no Wi-Fi info or no BSSID.
            val bssid = wifiInfo.bssid?.replace(":", "")?.lowercase(Locale.getDefault())
            if (bssid == null) {
                return@launch
            }
            // Fill in the password saved for this BSSID, if any
            val wifiInfoDb = mGatewayViewModel.queryWifiInfo(bssid)
            Log.d(TAG, "wifi info query from db,found:${wifiInfoDb?.password != null}")
            wifiInfoDb?.password?.let {
                binding.wifiPasswordTv.setText(it)
            }
            // Wi-Fi info is fetched a second time here to get the SSID for the name field.
            var currentSsid = TouchNetUtil.getSsidString(ConditionUtil.obtainWifiInfo(this@WiFiDistributionNetworkConfigWiFiActivity))
            binding.wifiNameTv.setText(currentSsid)
            // The BSSID is already stripped and lowercased, so the label reads e.g.
            // "Bssid:aabbccddeeff".
            binding.bssidTv.text = "Bssid:" + bssid.replace(":", "").lowercase()
        }
    }

    /**
     * Registered in a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val launcherActivityResultForPageFinished =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any other result code leaves this screen open so the user can change the inputs.
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

    private fun jumpToSystemWifiPage() {
        // Toggles the soft keyboard before leaving for the system Wi-Fi settings page.
        KeyboardUtils.toggleSoftInput()
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /**
     * 显示或者隐藏wifi密码
     * @param isShowPwd true： 显示wifi密码 false：隐藏wifi密码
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
        // Changing inputType can move the cursor, so it is put back at the end of the text, or at
        // 0 when the text is null.
        binding.wifiPasswordTv.setSelection(binding.wifiPasswordTv.text?.length ?: 0)
    }

    private fun showConnectWiFiTipDialog() {
        // Both buttons only dismiss the dialog; Next stays disabled until a later checkNet passes.
        DialogUtil.showCommonDialog(this,
            title = getString(CommonR.string.common_tips),
            content = getString(R.string.busi_msr01_wifi4g_connect_wifi),
            contentGravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL,
            positiveAction = { _, dialog ->
                dialog.dismiss()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels toasts still pending from this screen before the provisioner is released.
        ToastUtils.cancel()
        releaseProvision()
    }
}
