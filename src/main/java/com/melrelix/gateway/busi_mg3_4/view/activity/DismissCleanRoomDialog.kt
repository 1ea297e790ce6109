/*
 * A callback object that dismisses whichever CustomDialog it is invoked with.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

object DismissCleanRoomDialog: (CustomDialog) -> Unit {
    override fun invoke(it: CustomDialog) {
        it.dismiss()
    }
}
