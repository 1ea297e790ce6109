/*
 * Tips screen with a toolbar and a button that copies a fixed key string to the clipboard and
 * confirms with a short toast.
 */
package com.melrelix.v3.busi_policy.view.activity

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.busi_policy.R
import com.melrelix.v3.busi_policy.databinding.BusiPolicyActivitySensorTipBinding

class SensorTipActivity : BaseV3PlatformActivity<BusiPolicyActivitySensorTipBinding>() {
    override fun getViewBinding(): BusiPolicyActivitySensorTipBinding {
        return BusiPolicyActivitySensorTipBinding.inflate(layoutInflater)
    }

    override fun initActivity() {
        initToolbar()
        initTipsView()
    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        // The back icon comes from the shared platform resources, and tapping it finishes the
        // activity through setToolbarReturnFun.
        toolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.busi_policy_tips)
        setToolbarReturnFun(
            toolbarBinding.toolbar,
            displayHomeAsUpEnabled = true
        ) {
            this.finish()
        }
    }

    private fun initTipsView() {
        // Each tap copies the same literal, replacing what the clipboard held, then shows the
        // copy-success string.
        binding.copyKeyBtn.setOnClickListener(ClickProxy {
            ClipboardUtils.copyText("3141592653589793")
            ToastUtils.showShort(getString(R.string.busi_policy_copy_success))
        })
    }

    override fun onDestroy() {
        // Cancels any toast still showing so the confirmation does not stay on screen after this
        // activity is gone.
        super.onDestroy()
        ToastUtils.cancel()
    }
}
