/*
 * Shared stateless callback whose sole effect is dismissing the passed dialog.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

internal object SwitchPeriodicTipDismissAction : (CustomDialog) -> Unit {
    override fun invoke(it: CustomDialog) {
        it.dismiss()
    }
}
