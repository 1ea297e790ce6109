/*
 * Singleton callback that closes whatever CustomDialog it receives by calling dismiss.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

object ConfirmDeleteGatewayDialogDismiss: (CustomDialog)->Unit {
    override fun invoke(dialog: CustomDialog) {
        dialog.dismiss()
    }
}
