/*
 * Suspending action that ignores the coroutine scope it is given and shows the shared loading
 * dialog through LoadingDialogUtil.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import kotlinx.coroutines.CoroutineScope

private object ShowLoadingDialogAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadingDialogUtil.showLoadingDialog()
    }
}
