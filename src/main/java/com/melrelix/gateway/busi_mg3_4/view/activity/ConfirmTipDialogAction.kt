/*
 * Stateless singleton function that dismisses whichever CustomDialog it is given.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

private object ConfirmTipDialogAction : (CustomDialog) -> Unit {

    override fun invoke(it: CustomDialog) {
        it.dismiss()
    }
}
