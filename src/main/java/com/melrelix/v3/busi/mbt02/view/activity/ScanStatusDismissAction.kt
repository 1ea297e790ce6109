/*
 * Singleton dialog callback whose only effect is dismissing the dialog it receives.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

internal object ScanStatusDismissAction : (CustomDialog) -> Unit {
    override fun invoke(it: CustomDialog) {
        it.dismiss()
    }
}
