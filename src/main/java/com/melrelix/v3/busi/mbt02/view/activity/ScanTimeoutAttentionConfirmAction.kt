/*
 * Singleton confirm callback that ignores the passed text and only dismisses the dialog, with no
 * further action.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

internal object ScanTimeoutAttentionConfirmAction : (String?, CustomDialog) -> Unit {

    override fun invoke(text: String?, dialog: CustomDialog) {
        dialog.dismiss()
    }
}
