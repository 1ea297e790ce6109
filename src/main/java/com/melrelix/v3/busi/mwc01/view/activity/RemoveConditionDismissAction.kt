/*
 * Dismiss callback whose only effect is closing the CustomDialog passed in.
 */
package com.melrelix.v3.busi.mwc01.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

internal val RemoveConditionDismissAction: (dialog: CustomDialog) -> Unit =
    { dialog: CustomDialog ->
        dialog.dismiss()
    }
