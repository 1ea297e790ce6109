/*
 * Callback that takes a CustomDialog and only dismisses it, with no other effect.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

private object ShowConfirmTipDialogDismiss : (CustomDialog) -> Unit {
    override fun invoke(dialog: CustomDialog) {
        dialog.dismiss()
    }
}
