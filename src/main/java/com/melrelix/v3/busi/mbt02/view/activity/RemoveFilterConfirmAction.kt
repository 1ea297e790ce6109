/*
 * Confirm callback that runs the wrapped removal action first and then dismisses the dialog; it
 * ignores the text argument.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

internal class RemoveFilterConfirmAction(
    private val action: () -> Unit,
) : (String?, CustomDialog) -> Unit {
    override fun invoke(text: String?, dialog: CustomDialog) {
        action()
        dialog.dismiss()
    }
}
