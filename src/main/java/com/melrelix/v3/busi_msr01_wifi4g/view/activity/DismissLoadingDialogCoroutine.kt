/*
 * Hides the shared loading dialog on the main thread, so callers on background dispatchers can use
 * it.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 关闭 Loading 弹窗
 */
suspend fun ScanDevicesListActivity.dismissLoadingDialog() {
    withContext(Dispatchers.Main) {
        LoadingDialogUtil.dismissLoadingDialog()
    }
}
