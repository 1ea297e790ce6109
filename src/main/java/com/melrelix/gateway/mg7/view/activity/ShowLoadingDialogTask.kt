/*
 * run shows the shared loading dialog through LoadingDialogUtil, with no other work.
 */
package com.melrelix.gateway.mg7.view.activity

import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil

internal class ShowLoadingDialogTask {

    fun run() {
        LoadingDialogUtil.showLoadingDialog()
    }
}
