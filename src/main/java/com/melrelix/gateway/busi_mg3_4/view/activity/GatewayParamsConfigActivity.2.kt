package com.melrelix.gateway.busi_mg3_4.view.activity

import android.view.View
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityGatewayConfigParamsBinding
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.valnora.lib.common.http.entity.RequestCommon

class GatewayParamsConfigActivity :
    BaseV3PlatformActivity<BusiMg3ActivityGatewayConfigParamsBinding>() {

    private lateinit var gatewayIp: String
    private lateinit var gatewayMac: String
    private val common = RequestCommon()
    private var isBatchConfig = false


    private fun initData() {
        intent?.let {
            // A missing extra becomes an empty string, so the lateinit fields are always set once
            // an intent exists; without an intent they stay unset and any read throws.
            gatewayIp = it.getStringExtra("KEY_GATEWAY_IP") ?: ""
            gatewayMac = it.getStringExtra("KEY_GATEWAY_MAC") ?: ""
            // Batch mode defaults to off, so a caller that omits the flag gets the single-gateway
            // layout.
            isBatchConfig = it.getBooleanExtra("KEY_IS_BATCH_CONFIG", false)
        }
        getMHttpViewModel().setLifecycleOwner(this)

    }

    private fun initToolbar() {
        val mToolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        mToolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        mToolbarBinding.tvTitle.text = getString(R.string.busi_mg3_config_gateway)
        // Refresh is shown only for a single gateway, since it reloads that gateway's own
        // parameters.
        mToolbarBinding.tvTitleRight.visibility = if (isBatchConfig) View.GONE else View.VISIBLE
        mToolbarBinding.tvTitleRight.text =getString(R.string.busi_mg3_refresh)
        mToolbarBinding.tvTitleRight.setOnClickListener(ClickProxy {
            getGatewayConfigParams()
        })
        setToolbarReturnFun(mToolbarBinding.toolbar, true) {
            finish()
        }
    }

    private fun initMacView() {
        // A batch config covers several gateways, so no single MAC is shown.
        binding.gatewayMacTv.visibility = if (isBatchConfig) View.GONE else View.VISIBLE
    }

}
