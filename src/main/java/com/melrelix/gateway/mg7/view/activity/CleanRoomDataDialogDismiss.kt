/*
 * Dismisses the CustomDialog it receives, wherever a (CustomDialog) -> Unit callback is expected.
 */
package com.melrelix.gateway.mg7.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

internal object CleanRoomDataDialogDismiss : (CustomDialog) -> Unit {

    override fun invoke(dialog: CustomDialog) {
        dialog.dismiss()
    }
}
