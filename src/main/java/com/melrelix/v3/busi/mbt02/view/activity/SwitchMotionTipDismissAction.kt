/*
 * Stateless singleton callback that only dismisses the dialog it is given.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

internal object SwitchMotionTipDismissAction : (CustomDialog) -> Unit {
    override fun invoke(it: CustomDialog) {
        it.dismiss()
    }
}
