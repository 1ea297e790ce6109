/*
 * A Wi‑Fi provisioning screen where the user confirms the phone's current network, enters its
 * password and chooses whether to pin the access point's BSSID before moving to the next step.
 * initActivity binds the views, checks connectivity once and starts an EspProvisioner sync.
 * onStart and onStop add and remove a network observer that re-runs checkNet on each state change.
 * checkNet enables the next button only for a non-negative msgCode, then resetWifiUi fills in the
 * SSID, the BSSID and any stored password. A RESULT_OK from the following screen is passed back
 * up, and this one finishes too.
 */
package com.melrelix.gateway.mg7.view.activity

import android.app.Activity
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
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.databinding.BusiMg7ActivityConfigWifiBinding
import com.melrelix.gateway.mg7.model.SyncListener
import com.melrelix.gateway.mg7.util.ConditionUtil
import com.melrelix.gateway.mg7.viewmodel.GatewayViewModel
import com.melrelix.gateway.mg7.viewmodel.HomeNetViewModel
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class WiFiDistributionNetworkConfigWiFiActivity :
    BaseV3PlatformActivity<BusiMg7ActivityConfigWifiBinding>() {
    private val mGatewayViewModel by viewModels<GatewayViewModel>()
    private val mHomeNetViewModel by viewModels<HomeNetViewModel>()
    /**
     * Created in initEspProvisioner and set back to null in releaseProvision, so it is non-null
     * from initActivity until onDestroy.
     */
    private var provisioner: EspProvisioner? = null
    private val TAG = "WiFiDistributionNetworkConfigWiFiActivity"
    /**
     * Flipped by the eye icon; false means masked input, matching the inputType set in
     * initWifiView.
     */
    private var isShowPassword = false
    /**
     * Sent to the next screen as KEY_WIFI_SPECIFY_BSSID_VALUE; it is true only while yes_radioBtn
     * is checked.
     */
    private var isSpecifyBssid = false
    override fun getViewBinding(): BusiMg7ActivityConfigWifiBinding {
        return BusiMg7ActivityConfigWifiBinding.inflate(layoutInflater)
    }

    /**
     * Views are bound before checkNet runs, because checkNet toggles nextStepBtn and resetWifiUi
     * writes into the text fields.
     */
    override fun initActivity() {
        initToolbar()
        initWifiView()
        initBottomButton()
        checkNet()
        initEspProvisioner()
    }

    override fun onStart() {
        super.onStart()
        // If the LiveData already holds a value, observing delivers it at once, so coming back
        // from the system Wi‑Fi settings re-checks the network.
        initNetReceiver()
    }

    override fun onStop() {
        super.onStop()
        releaseNetReceiver()
    }

    private fun initToolbar() {
        val headerBinding = IncludeCommonToolbarBinding.bind(binding.root)
        headerBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        headerBinding.tvTitle.text = getString(R.string.busi_mg7_distribution_network)
        // The toolbar back arrow reports RESULT_OK, unlike previousBtn, which finishes without
        // setting a result.
        setToolbarReturnFun(headerBinding.toolbar, true) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun initWifiView() {
        binding.wifiNameToggle.setOnClickListener(ClickProxy {
            jumpToSystemWifiPage()
        })
        // Masked by default; showOrHindPassword switches between this type and the
        // visible-password variation.
        binding.wifiPasswordTv.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.wifiPasswordStatus.setOnClickListener(ClickProxy {
            isShowPassword = !isShowPassword
            showOrHindPassword(isShowPassword)
        })
        binding.wifiPasswordTv.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear button is shown only while there is text; null or empty text hides it.
                binding.wifiPasswordClean.visibility = if (s?.toString().isNullOrEmpty()) View.GONE else View.VISIBLE
            }

        })
        binding.wifiPasswordClean.setOnClickListener(ClickProxy {
            binding.wifiPasswordTv.setText("")
            binding.wifiPasswordTv.requestFocus()
            KeyboardUtils.showSoftInput(this)
        })
        // Any id other than the two radio buttons, such as -1 when the group is cleared, is
        // treated like "no": no BSSID pinning and the BSSID label hidden.
        binding.bssidRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.no_radioBtn) {
                isSpecifyBssid = false
            } else if (checkedId == R.id.yes_radioBtn) {
                isSpecifyBssid = true
            } else {
                isSpecifyBssid = false
            }
            binding.bssidTv.visibility =
                if (
                    checkedId == R.id.no_radioBtn
                ) {
                    View.GONE
                } else if (
                    checkedId == R.id.yes_radioBtn
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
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
        // The sync starts immediately and runs until releaseProvision stops it.
        provisioner!!.startSync(SyncListener(provisioner!!))
    }

    private fun releaseProvision() {
        // Does nothing if the provisioner was never created; setting it to null afterwards makes a
        // second call a no-op.
        provisioner?.run {
            stopSync()
            close()
        }
        provisioner = null
    }

    private fun initBottomButton() {
        binding.previousBtn.setOnClickListener(ClickProxy {
            finish()
        })
        binding.nextStepBtn.setOnClickListener(ClickProxy {
            // Read at click time, so it picks up both the user's edits and any password filled in
            // by resetWifiUi.
            val wifiPassword: String = binding.wifiPasswordTv.text.toString()
            val drouterJump =
                DRouter
                    .build("/mg7/wifi_distribution_network_working")
                    .putExtra("KEY_WIFI_PASSWORD_VALUE", wifiPassword)
                    .putExtra(
                        "KEY_WIFI_SPECIFY_BSSID_VALUE",
                        isSpecifyBssid
                    )
                    .setActivityResultLauncher(launcherActivityResultForPageFinished)
            drouterJump.start(this)
        })
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity is started,
     * as registerForActivityResult requires.
     */
    private val launcherActivityResultForPageFinished =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) {
            // Only RESULT_OK from the working page closes this screen and passes OK upward; any
            // other result leaves the user here to try again.
            if (it.resultCode == Activity.RESULT_OK){
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    /**
     * The emitted String is ignored; every change simply re-runs checkNet.
     */
    private val mNetObserver = Observer<String> {
        checkNet()
    }

    private fun checkNet() {
        val netResultBean = mGatewayViewModel.checkState(this)

        // A negative msgCode shows the connect-Wi‑Fi dialog and disables the next button; the
        // dialog can appear again on each state change while this holds.
        if (netResultBean.msgCode < 0) {
            showConnectWiFiTipDialog()
            binding.nextStepBtn.isEnabled = false
        } else {
            binding.nextStepBtn.isEnabled = true
        }
        // Runs in both branches, so the fields are refreshed even when the next button is
        // disabled.
        resetWifiUi()
    }

    private fun resetWifiUi() {
        lifecycleScope.launch(Dispatchers.Main) {

            // If either the Wi‑Fi info or the BSSID is null, the coroutine ends before any field
            // is changed.
            val wifiInfo = ConditionUtil.obtainWifiInfo(this@WiFiDistributionNetworkConfigWiFiActivity) ?: return@launch
            val bssid = wifiInfo.bssid ?: return@launch
            val wifi = mGatewayViewModel.queryWifiInfo(bssid)
            // Logs only a mask or null, so the password itself never reaches the log.
            Log.d(TAG, "wifi info query from db,result:${wifi?.password?.let { "******" }}")
            // Overwrites the field only when a saved record has a password; otherwise whatever the
            // user typed stays.
            wifi?.password?.let {
                //set password
                binding.wifiPasswordTv.setText(
                    it
                )
            }

            //set ssid
            binding.wifiNameTv.setText(
                TouchNetUtil.getSsidString(
                    ConditionUtil.obtainWifiInfo(this@WiFiDistributionNetworkConfigWiFiActivity)
                )
            )

            //set bssid
            binding.bssidTv.setText("Bssid:${bssid.replace(":","").lowercase(Locale.ROOT)}")
        }
    }

    private fun jumpToSystemWifiPage() {
        // Toggles the soft keyboard before handing off to the system Wi‑Fi settings; onStart then
        // re-checks the network on return.
        KeyboardUtils.toggleSoftInput()
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        startActivity(intent)
    }

    private fun showOrHindPassword(isShowPwd: Boolean) {
        if (isShowPwd) {
            binding.wifiPasswordStatus.setImageResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_password_show)
            binding.wifiPasswordTv.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            binding.wifiPasswordStatus.setImageResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_password_hide)
            binding.wifiPasswordTv.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Puts the cursor after the last character once the input type changes; null text gives
        // position 0.
        binding.wifiPasswordTv.setSelection(binding.wifiPasswordTv.text?.length ?: 0)
    }

    private fun showConnectWiFiTipDialog() {
        // Both buttons only dismiss the dialog, so the next button stays disabled until the
        // observer reports a usable network.
        DialogUtil.showCommonDialog(this,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(R.string.busi_mg7_connect_wifi),
            Gravity.CENTER,
            positiveAction = { _, dialog ->
                dialog.dismiss()
            },
            negativeAction = {
                it.dismiss()
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending toast, then stops and closes the provisioner.
        ToastUtils.cancel()
        releaseProvision()
    }
}
