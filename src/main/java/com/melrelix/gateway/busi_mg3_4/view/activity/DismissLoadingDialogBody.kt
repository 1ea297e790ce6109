/*
 * Closes the activity's loading dialog by delegating to LoadingDialogUtil.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil

internal fun BatchConfigDevicesListActivity.dismissLoadingDialogBody() {
    LoadingDialogUtil.dismissLoadingDialog()
}
