/*
 * Singleton two-argument callback that ignores the nullable String and dismisses the given
 * CustomDialog.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

object ScanDeviceFinishedDialogDismiss: (String?, CustomDialog)->Unit {
    override fun invoke(it: String?, dialog: CustomDialog) {
        dialog.dismiss()
    }
}
