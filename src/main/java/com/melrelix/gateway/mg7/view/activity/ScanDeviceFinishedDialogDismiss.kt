/*
 * Dismisses the CustomDialog and ignores the String argument, matching a (String?, CustomDialog)
 * -> Unit callback.
 */
package com.melrelix.gateway.mg7.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

internal object ScanDeviceFinishedDialogDismiss : (String?, CustomDialog) -> Unit {

    override fun invoke(s: String?, dialog: CustomDialog) {
        dialog.dismiss()
    }
}
