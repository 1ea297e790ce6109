/*
 * Shows a preparation page that closes from its exit button or toolbar back action, while the
 * next-step button routes to the Wi-Fi choosing page with a result launcher, so this page also
 * finishes when that page returns RESULT_OK.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityWifiDistributionNetworkPrepareBinding
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity

class WiFiDistributionNetworkPrepareActivity : BaseV3PlatformActivity<BusiMg3ActivityWifiDistributionNetworkPrepareBinding>() {

    // Closes this page as well once the following page reports success
    private val launcherActivityResultForPageFinished = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other result code, such as a cancel from the back key, leaves this page open.
        if (it.resultCode == Activity.RESULT_OK) finish()
    }

    override fun getViewBinding(): BusiMg3ActivityWifiDistributionNetworkPrepareBinding {
        return BusiMg3ActivityWifiDistributionNetworkPrepareBinding.inflate(layoutInflater)
    }

    override fun initActivity() {
        initToolbar()
        initBottomButton()
    }

    private fun initToolbar() {
        // Binds the included common toolbar from the root view, so the page layout must contain
        // that include or binding throws.
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.busi_mg3_distribution_network)
        setToolbarReturnFun(toolbarBinding.toolbar, true) { finish() }
    }

    private fun initBottomButton() {
        binding.exitBtn.setOnClickListener(ClickProxy {
            finish()
        })
        binding.nextStepBtn.setOnClickListener(ClickProxy {
            // Passing the launcher starts the route for a result, which lets the callback above
            // close this page.
            DRouter.build("/mg3/wifi_distribution_network_choose_wifi")
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any toast still showing so it does not outlive the page.
        ToastUtils.cancel()
    }

}
