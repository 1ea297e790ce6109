/*
 * Callback that dismisses the given CustomDialog and ignores the text argument passed with it.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

private object ShowConfigResultDialogDismiss : (String?, CustomDialog) -> Unit {
    override fun invoke(text: String?, dialog: CustomDialog) {
        dialog.dismiss()
    }
}
