/*
 * Suspend wrapper that closes the shared loading dialog through LoadingDialogUtil.
 */
package com.melrelix.gateway.mg7.view.activity

import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil

suspend fun ScanDevicesListActivity.dismissLoadingDialogCoroutine() {
    LoadingDialogUtil.dismissLoadingDialog()

}
