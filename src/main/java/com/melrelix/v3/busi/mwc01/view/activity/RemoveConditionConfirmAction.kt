/*
 * Confirm callback that runs the wrapped action before dismissing the dialog. The text argument is
 * ignored.
 */
package com.melrelix.v3.busi.mwc01.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

internal class RemoveConditionConfirmAction(private val action: () -> Unit) :
    (String?, CustomDialog) -> Unit {
    override fun invoke(text: String?, dialog: CustomDialog) {
        action.invoke()
        dialog.dismiss()
    }
}
