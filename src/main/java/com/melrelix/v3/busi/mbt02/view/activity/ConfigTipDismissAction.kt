/*
 * Dialog callback that closes the given CustomDialog and does nothing else.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

internal object ConfigTipDismissAction : (CustomDialog) -> Unit {

    override fun invoke(it: CustomDialog) {
        it.dismiss()
    }
}
