/*
 * Wraps the call that shows the shared loading dialog in a suspend method.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil

class ShowLoadingAction {
    suspend fun run(){
        LoadingDialogUtil.showLoadingDialog()
    }
}
