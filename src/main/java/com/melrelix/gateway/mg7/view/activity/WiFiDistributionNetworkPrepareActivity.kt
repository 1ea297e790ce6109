/*
 * Shows a preparation screen before Wi-Fi network setup, with a titled toolbar, an exit button and
 * a next-step button. The next step routes to the Wi-Fi choosing page through a result launcher,
 * and when that page returns RESULT_OK this screen finishes as well, so the user does not come
 * back to it.
 */
package com.melrelix.gateway.mg7.view.activity

import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.melrelix.gateway.mg7.databinding.BusiMg7ActivityWifiDistributionNetworkPrepareBinding
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity

class WiFiDistributionNetworkPrepareActivity :
    BaseV3PlatformActivity<BusiMg7ActivityWifiDistributionNetworkPrepareBinding>() {

    override fun getViewBinding(): BusiMg7ActivityWifiDistributionNetworkPrepareBinding {
        return BusiMg7ActivityWifiDistributionNetworkPrepareBinding.inflate(layoutInflater)
    }

    override fun initActivity() {
        initToolbar()
        initBottomButton()
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as
     * registerForActivityResult requires; any result code other than RESULT_OK leaves this screen
     * open.
     */
    private val launcherActivityResultForPageFinished = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            //下一步成功后，退回上一页
            finish()
        }
    }

    private fun initToolbar() {
        // The local name shadows the activity's binding inside this method.
        val binding = IncludeCommonToolbarBinding.bind(binding.root)
        binding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        binding.tvTitle.text = getString(com.melrelix.gateway.mg7.R.string.busi_mg7_distribution_network)
        this@WiFiDistributionNetworkPrepareActivity.setToolbarReturnFun(
            binding.toolbar, true
        ) {
            finish()
        }
    }

    private fun initBottomButton() {
        binding.exitBtn.setOnClickListener(ClickProxy {
            finish()
        })

        binding.nextStepBtn.setOnClickListener(
            ClickProxy {
                // Passing the launcher routes the chosen page's result to the callback above.
                DRouter.build("/mg7/wifi_distribution_network_choose_wifi")
                    .setActivityResultLauncher(launcherActivityResultForPageFinished)
                    .start(this@WiFiDistributionNetworkPrepareActivity)
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any toast still showing when this screen is destroyed.
        ToastUtils.cancel()
    }
}
