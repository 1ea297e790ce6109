/*
 * Suspend function object that shows the loading dialog through LoadingDialogUtil and ignores the
 * CoroutineScope it receives.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import kotlinx.coroutines.CoroutineScope

class ShowLoadingDialogAction: suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadingDialogUtil.showLoadingDialog()
    }
}
