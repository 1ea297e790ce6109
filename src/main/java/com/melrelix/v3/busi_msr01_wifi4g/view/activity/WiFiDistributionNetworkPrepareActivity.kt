/*
 * Prepares the user for WiFi network provisioning: it inflates its layout, shows a titled toolbar
 * with a back arrow, and wires two bottom buttons. Exit closes the page. Next step routes to the
 * WiFi-choosing page through an activity-result launcher. When that page returns RESULT_OK, this
 * page closes too, so the flow unwinds together.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import android.app.Activity

import androidx.activity.result.contract.ActivityResultContracts

import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.busi_msr01_wifi4g.databinding.BusiMsr01Wifi4gActivityWifiDistributionNetworkPrepareBinding

/**
 * WiFi配网准备页
 */
class WiFiDistributionNetworkPrepareActivity : BaseV3PlatformActivity<BusiMsr01Wifi4gActivityWifiDistributionNetworkPrepareBinding>() {

    override fun getViewBinding(): BusiMsr01Wifi4gActivityWifiDistributionNetworkPrepareBinding {
        return BusiMsr01Wifi4gActivityWifiDistributionNetworkPrepareBinding.inflate(layoutInflater)
    }

    override fun initActivity() {
        // 初始化工具栏
        initToolbar()

        // 初始化底部按钮
        initBottomButton()
    }

    /**
     * 初始化工具栏
     */
    private fun initToolbar() {
        // The toolbar comes from an included layout, so it is bound from the root view rather than
        // through a generated field.
        val include = IncludeCommonToolbarBinding.bind(binding.root)
        include.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        include.tvTitle.text = getString(com.melrelix.v3.busi_msr01_wifi4g.R.string.busi_msr01_wifi4g_distribution_network)
        setToolbarReturnFun(include.toolbar, true) {
            finish()
        }
    }

    /**
     * 初始化底部按钮
     */
    private fun initBottomButton() {
        binding.exitBtn.setOnClickListener(ClickProxy {
            finish()
        })
        binding.nextStepBtn.setOnClickListener(ClickProxy {
            // The launcher is registered in a property initializer, which runs at construction.
            // This meets the rule that result launchers be registered before the activity is
            // started.
            DRouter.build("/msr01_wifi4g/wifi_distribution_network_choose_wifi")
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this)
        })
    }

    /**
     * 页面结束时，[result.resultCode == Activity.RESULT_OK]，结束当前页面
     */
    private val launcherActivityResultForPageFinished =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Any other result code, such as the user backing out, leaves this page open so
                // the user can retry.
                finish()
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any toast still showing so it does not outlive the page.
        ToastUtils.cancel()
    }
}
