package com.melrelix.gateway.busi_mg3_4.view.activity

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityGatewayConfigParamsBinding
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.valnora.lib.common.http.entity.RequestCommon
import com.valnora.lib.common.http.entity.RequestHttp
import com.valnora.lib.common.http.entity.RequestMqtt
import com.valnora.lib.common.http.entity.RequestOther
import com.valnora.lib.common.http.entity.RequestScan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GatewayParamsConfigActivity : BaseV3PlatformActivity<BusiMg3ActivityGatewayConfigParamsBinding>() {
    private val common = RequestCommon()
    private var http: RequestHttp? = null
    private var mqtt: RequestMqtt? = null
    private var other: RequestOther? = null
    private var scan: RequestScan? = null
    private lateinit var gatewayIp: String

	// Sends the configuration; on success reboots the gateway and returns to the device list.
	private fun commitSetting() {
		lifecycleScope.launch(Dispatchers.Main) {
			LoadingDialogUtil.showLoadingDialog()
			val mHttpViewModel = getMHttpViewModel()
			// Only the common section is always built here; the null http, mqtt, other and scan
			// sections are passed through as they stand, so a section is sent only once it has
			// been assigned.
			val setConfig = mHttpViewModel.setConfig(this@GatewayParamsConfigActivity, gatewayIp, common, http, mqtt, other, scan, null)
			LoadingDialogUtil.dismissLoadingDialog()
			// Any msgCode other than 200 counts as failure, so the gateway is not rebooted and the
			// screen stays open.
			if (setConfig.msgCode == 200) {
				ToastUtils.showShort(getString(R.string.common_config_success))
				val mHttpViewModel2 = getMHttpViewModel()
				// The reboot result is not checked, so the device list opens even if the reboot
				// request fails.
				mHttpViewModel2.reboot(this@GatewayParamsConfigActivity, gatewayIp)
	            DRouter.build("/mg3/device_list_activity").start(this@GatewayParamsConfigActivity)
			} else {
				ToastUtils.showShort(getString(R.string.common_config_fail))
			}
		}
	}

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending success or failure toast so it does not outlive the screen.
        ToastUtils.cancel()
    }

}
