/*
 * Callback object that takes a CustomDialog, dismisses it, and returns Unit.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

internal object ConfirmTipDialogDismiss : Function1<CustomDialog, Unit> {

    override fun invoke(it: CustomDialog) {
        it.dismiss()
    }
}
