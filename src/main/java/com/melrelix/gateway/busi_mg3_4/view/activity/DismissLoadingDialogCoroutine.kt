/*
 * Closes the shared loading dialog through LoadingDialogUtil.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil

internal fun dismissLoadingDialogCoroutine() {
    LoadingDialogUtil.dismissLoadingDialog()
}
