/*
 * Cancel callback that only dismisses the dialog and leaves every filter list untouched.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

internal object RemoveFilterDismissAction : (CustomDialog) -> Unit {
    override fun invoke(dialog: CustomDialog) {
        dialog.dismiss()
    }
}
