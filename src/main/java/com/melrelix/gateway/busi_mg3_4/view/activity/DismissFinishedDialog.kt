/*
 * A two-argument callback that ignores its string and dismisses the given CustomDialog.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

object DismissFinishedDialog: (String?, CustomDialog) -> Unit {
    override fun invoke(s: String?, dialog: CustomDialog) {
        dialog.dismiss()
    }
}
