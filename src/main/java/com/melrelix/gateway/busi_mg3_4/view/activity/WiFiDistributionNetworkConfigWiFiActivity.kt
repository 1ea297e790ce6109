/*
 * Collects the Wi-Fi password and a choice about pinning the access point's BSSID, then opens the
 * distribution network working page through DRouter with those values as extras. While the
 * activity is started, HomeNetViewModel's network receiver feeds a LiveData, and each update
 * reruns checkNet. checkNet turns the next button on or off from GatewayViewModel.checkState, then
 * refreshes the SSID, the BSSID and any password stored for that BSSID. An EspProvisioner is
 * created and synced once in initActivity, and it is stopped, closed and cleared in onDestroy. A
 * RESULT_OK from the working page makes this screen finish with RESULT_OK as well.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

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
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityConfigWifiBinding
import com.melrelix.gateway.mg7.model.SyncListener
import com.melrelix.gateway.busi_mg3_4.util.ConditionUtil
import com.melrelix.gateway.busi_mg3_4.viewmodel.GatewayViewModel
import com.melrelix.gateway.busi_mg3_4.viewmodel.HomeNetViewModel
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.R as CommonR
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WiFiDistributionNetworkConfigWiFiActivity : BaseV3PlatformActivity<BusiMg3ActivityConfigWifiBinding>() {
    private val mGatewayViewModel: GatewayViewModel by viewModels()
    private val mHomeNetViewModel: HomeNetViewModel by viewModels()

    private val TAG = "WiFiDistributionNetworkConfigWiFiActivity"
    /**
     * Flipped by the eye icon, and the new value decides the masking in showOrHindPassword; it
     * starts false to match the masked input type set in initWifiView.
     */
    private var isShowPassword: Boolean = false
    /**
     * Changed only by the radio group and sent as an extra on next step; it stays false unless the
     * yes button is checked.
     */
    private var isSpecifyBssid: Boolean = false
    /**
     * Non-null from initEspProvisioner until releaseProvision runs in onDestroy.
     */
    private var provisioner: EspProvisioner? = null
    override fun getViewBinding(): BusiMg3ActivityConfigWifiBinding = BusiMg3ActivityConfigWifiBinding.inflate(
        layoutInflater
    )

    override fun initActivity() {
        initToolbar()
        initWifiView()
        initBottomButton()
        // Gives an initial state check at creation; onStart then re-checks whenever the network
        // LiveData emits.
        checkNet()
        initEspProvisioner()
    }

    override fun onStart() {
        super.onStart()
        // Paired with releaseNetReceiver in onStop, so network changes are watched only while the
        // screen is started. If the LiveData already holds a value, observing delivers it again on
        // each start.
        initNetReceiver()
    }

    override fun onStop() {
        super.onStop()
        releaseNetReceiver()
    }

    private fun initToolbar() {
        val includeBinding = IncludeCommonToolbarBinding.bind(binding.root)
        includeBinding.toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        includeBinding.tvTitle.text = getString(R.string.busi_mg3_distribution_network)
        // The toolbar back sets RESULT_OK before finishing, while previousBtn finishes without
        // setting a result.
        setToolbarReturnFun(includeBinding.toolbar, true){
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
                // A null text counts as empty, so the clear icon shows only when there is at least
                // one character.
                binding.wifiPasswordClean.visibility = if (s?.toString().isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        binding.wifiPasswordClean.setOnClickListener(ClickProxy {
            binding.wifiPasswordTv.setText("")
            binding.wifiPasswordTv.requestFocus()
            // Focus and the soft keyboard are restored so the user can retype straight away.
            KeyboardUtils.showSoftInput(this)
        })

        binding.bssidRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            isSpecifyBssid = when (checkedId) {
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
            // Only the yes button makes the BSSID label visible; any other id, including the no
            // button, hides it.
            binding.bssidTv.visibility = if (checkedId == R.id.no_radioBtn || checkedId != R.id.yes_radioBtn) View.GONE else View.VISIBLE
        }
    }

    /**
     * Kept as a field so that releaseNetReceiver removes the same instance it added; the emitted
     * String is ignored.
     */
    private val mNetObserver = Observer<String> {
        checkNet()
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
        // The listener passed to startSync is built from this same provisioner instance.
        provisioner!!.startSync(SyncListener(provisioner!!))
    }

    private fun releaseProvision() {
        // These safe calls are skipped if initEspProvisioner never ran. Clearing the field
        // afterwards makes a second call do nothing.
        provisioner?.stopSync()
        provisioner?.close()
        provisioner = null
    }

    private fun initBottomButton() {
        binding.previousBtn.setOnClickListener(ClickProxy {
            finish()
        })
        binding.nextStepBtn.setOnClickListener(ClickProxy {
            val wifi_password = "${binding.wifiPasswordTv.text}"
            // Starting through the result launcher lets launcherActivityResultForPageFinished see
            // the working page's result.
            DRouter.build("/mg3/wifi_distribution_network_working")
                .putExtra("KEY_WIFI_PASSWORD_VALUE", wifi_password)
                .putExtra("KEY_WIFI_SPECIFY_BSSID_VALUE", isSpecifyBssid)
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this)
        })
    }

    private fun checkNet() {
        val stateResult = mGatewayViewModel.checkState(this)
        // A negative msgCode shows the connect-Wi-Fi dialog and blocks next step; resetWifiUi
        // still runs in both branches.
        if (stateResult.msgCode < 0) {
            showConnectWiFiTipDialog()
            binding.nextStepBtn.isEnabled = false
        } else {
            binding.nextStepBtn.isEnabled = true
        }
        resetWifiUi()
    }

    private fun resetWifiUi() {
        // The coroutine is tied to the activity lifecycle and runs on the main thread, because it
        // writes to views.
        lifecycleScope.launch(Dispatchers.Main) {
            val wifiInfo = ConditionUtil.obtainWifiInfo(this@WiFiDistributionNetworkConfigWiFiActivity)
            // With no Wi-Fi info or no BSSID, the coroutine returns and leaves the fields as they
            // were.
            val bssid = wifiInfo?.bssid ?: return@launch
            val info = mGatewayViewModel.queryWifiInfo(bssid)
            Log.d(TAG,"wifi info query from db,result:${info?.password != null}")
            // A stored password replaces the typed text only when one is found for this BSSID;
            // otherwise the user's input is kept.
            info?.password?.let {password->
                binding.wifiPasswordTv.setText(password)
            }
            binding.wifiNameTv.text = TouchNetUtil.getSsidString(ConditionUtil.obtainWifiInfo(this@WiFiDistributionNetworkConfigWiFiActivity))
            // Colons are stripped and letters lower-cased, so AA:BB:CC:11:22:33 shows as
            // Bssid:aabbcc112233.
            binding.bssidTv.text = "Bssid:${bssid.replace(":","").lowercase()}"
        }
    }

    private fun jumpToSystemWifiPage() {
        KeyboardUtils.toggleSoftInput()
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        startActivity(intent)
    }

    private fun showOrHindPassword(isShowPwd: Boolean) {
        if (isShowPwd) {
            binding.wifiPasswordStatus.setImageResource(CommonR.drawable.common_vector_drawable_password_show)
            // The visible-password variation is set here without TYPE_CLASS_TEXT, unlike the
            // masked branch.
            binding.wifiPasswordTv.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            binding.wifiPasswordStatus.setImageResource(CommonR.drawable.common_vector_drawable_password_hide)
            binding.wifiPasswordTv.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Puts the cursor back at the end after the input type change, or at 0 when the text is
        // null.
        binding.wifiPasswordTv.setSelection(binding.wifiPasswordTv.text?.length ?: 0)
    }

    private fun showConnectWiFiTipDialog(){
        // Both buttons only dismiss the dialog; the disabled next button is what stops the user
        // from going on.
        DialogUtil.showCommonDialog(this,getString(CommonR.string.common_tips),getString(R.string.busi_mg3_connect_wifi),
            Gravity.CENTER,positiveAction = { _, dialog ->
            dialog.dismiss()
            },negativeAction = {
                it.dismiss()
            })
    }

    /**
     * The launcher is registered as a field initializer because registerForActivityResult must be
     * called before the activity is started. A null result or any other code leaves this screen
     * open.
     */
    private val launcherActivityResultForPageFinished = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result?.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending toast before the provisioner is released.
        ToastUtils.cancel()
        releaseProvision()
    }
}
